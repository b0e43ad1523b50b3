/*
 * Reuses the two-button dialog for a single button. showMessage fills in the message and confirm
 * text, then hides the cancel button.
 */
package app.shared.core.base.dialog;

import android.content.Context;
import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A message with one button.
 */
public class TipDialog extends Custom2btnDialog {
    public TipDialog(Context context) {
        super(context);
    }

    public void showMessage(String message, String confirmText) {
        showInfo(message, confirmText, "");
        getCancelButton().setVisibility(View.GONE);
    }
}
