/*
 * Implements PlatformHost with a standard AlertDialog for confirmations and a short Toast for
 * messages. Two private listener classes wrap the caller's lambdas so that each dialog button runs
 * its own task.
 */
package app.host.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

open class DialogToastHost(private val context: Context) : PlatformHost() {
    /**
     * Uses the context argument, not the constructor one. A null argument shows nothing, and
     * neither task ever runs.
     */
    override fun showConfirmDialog(context: Context?, title: String?, message: String?, okText: String?, cancelText: String?, okTask: (() -> Unit), cancelTask: (() -> Unit)) {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(okText, OkClickListener(okTask))
                    .setNegativeButton(cancelText, CancelClickListener(cancelTask))
                    .create()
                    .show()
        }
    }

    override fun showToast(message: String?, extra: String?) {
        // Uses the constructor context, and extra is ignored.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}

/**
 * Runs okTask on a click whatever the which value is; CancelClickListener below does the same for
 * cancelTask.
 */
private class OkClickListener(private val okTask: (() -> Unit)) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        okTask.invoke()
    }
}

private class CancelClickListener(private val cancelTask: (() -> Unit)) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancelTask.invoke()
    }
}
