/*
 * Dismisses a two-button dialog and then acts on its action. "living" and "closelive" mark the
 * live end as notified and request the live status with true or false. "location" opens the system
 * settings, and any other action does nothing more.
 */
package net.duohuo.magapp.rnw.activity.live

import android.content.Intent
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class DialogConfirmClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        when (action) {
            "living" -> { activity.isLiveEndNotified = true; activity.requestLiveStatus(true) }
            "closelive" -> { activity.isLiveEndNotified = true; activity.requestLiveStatus(false) }
            "location" -> activity.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }
}
