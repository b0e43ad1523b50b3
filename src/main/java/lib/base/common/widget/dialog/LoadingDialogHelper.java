package lib.base.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of a request: a touch outside does not close it, so it stays up until the
 * caller dismisses it.
 */
public class LoadingDialogHelper {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
