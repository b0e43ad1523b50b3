/*
 * Registers a multiple-content picker with the activity's result registry, so the context must be
 * a ComponentActivity. A web view hands over its file callback and accepted types through
 * setFileCallback or setX5FileCallback. The choose button dismisses the dialog and launches the
 * picker with the first accepted type. answer passes the picked URIs, or null on cancel, to each
 * callback that is set, then clears it.
 */
package net.duohuo.magapp.rnw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

/**
 * A page's file input: choose files of the type it accepts, or cancel. The chosen files (none
 * when cancelled) go to the web view's callback.
 */
public class PhotoDialog extends Dialog {
    private android.webkit.ValueCallback<Uri[]> fileCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri[]> x5FileCallback;
    private String acceptType = "*/*";
    private final ActivityResultLauncher<String> chooser;

    public PhotoDialog(Context context) {
        super(context);
        // The form of register that takes no lifecycle owner can be called after the activity has
        // started, unlike registerForActivityResult.
        chooser = ((ComponentActivity) context).getActivityResultRegistry().register("photo_dialog",
                new ActivityResultContracts.GetMultipleContents(), this::answer);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button choose = new Button(context);
        choose.setText("选择文件");
        choose.setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so the callbacks wait for the picker's
            // result instead of getting null.
            dismiss();
            chooser.launch(acceptType);
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> cancel());
        content.addView(choose);
        content.addView(cancel);
        setContentView(content);
        // Cancelling by the button or the back key ends here, with null, so the page learns that
        // nothing was chosen.
        setOnCancelListener(d -> answer(null));
    }

    public void setFileCallback(android.webkit.ValueCallback<Uri[]> callback, android.webkit.WebChromeClient.FileChooserParams params) {
        fileCallback = callback;
        setAcceptType(params == null ? null : params.getAcceptTypes());
    }

    public void setX5FileCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        x5FileCallback = callback;
        setAcceptType(params == null ? null : params.getAcceptTypes());
    }

    private void setAcceptType(String[] types) {
        acceptType = types == null || types.length == 0 || types[0].isEmpty() ? "*/*" : types[0];
    }

    private void answer(List<Uri> uris) {
        // A null list, from cancelling, stays null; any list, even an empty one, becomes an array.
        Uri[] files = uris == null ? null : uris.toArray(new Uri[0]);
        if (fileCallback != null) {
            fileCallback.onReceiveValue(files);
            // Each callback is cleared after one answer, so it gets exactly one value for its
            // request.
            fileCallback = null;
        }
        if (x5FileCallback != null) {
            x5FileCallback.onReceiveValue(files);
            x5FileCallback = null;
        }
    }
}
