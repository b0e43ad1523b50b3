package com.qianfanyun.base.wedgit.dialog.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.duohuo.magapp.rnw.R;

/**
 * Tells why the storage permission is asked, before the system asks it; the caller sets what
 * cancel and confirm do.
 */
public class StoragePermissionDialog extends Dialog {
    private final View root;

    public StoragePermissionDialog(Context context) {
        super(context);
        // Inflated in the constructor, so the caller can reach the buttons and set their actions
        // before show.
        root = View.inflate(context, R.layout.dialog_storage_permission, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(root);
        // Back and outside taps do not close it; what ends it is left to the caller's button
        // actions.
        setCancelable(false);
    }

    public TextView getCancelView() {
        return (Button) root.findViewById(R.id.btn_cancel);
    }

    public TextView getConfirmView() {
        return (Button) root.findViewById(R.id.btn_confirm);
    }
}
