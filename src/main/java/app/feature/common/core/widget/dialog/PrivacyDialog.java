package app.feature.common.core.widget.dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user to accept the service agreement and the privacy policy; what waits on the
 * consent runs only when the user agrees.
 */
public class PrivacyDialog extends Custom2btnDialog {
    public PrivacyDialog(Context context) {
        super(context);
    }

    public void show(final Function0<Unit> onAgreed) {
        // Each show sets the listener again, so only the latest onAgreed runs, and only after the
        // dialog is dismissed.
        getConfirmButton().setOnClickListener(v -> {
            dismiss();
            onAgreed.invoke();
        });
        showInfo("请阅读并同意《用户服务协议》和《隐私政策》", "同意", "不同意");
    }
}
