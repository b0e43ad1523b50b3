/*
 * Builds a one-button notice on Custom2btnDialog. The setters either store the title and text or
 * style the parent's views directly, and each returns the dialog for chaining. show() then writes
 * title and text into the content view and hides the cancel button before showing.
 */
package feature.app.main.core.ui.dialog;

import android.content.Context;
import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A notice with a title, a text and one confirm button.
 */
public class AlertDialogHelper extends Custom2btnDialog {
    private String title = "";
    private String content = "";

    /**
     * Private, so instances come only from create().
     */
    private AlertDialogHelper(Context context) {
        super(context);
    }

    public static AlertDialogHelper create(Context context) {
        return new AlertDialogHelper(context);
    }

    /**
     * Only stored here; show() writes it into the content text view.
     */
    public AlertDialogHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogHelper setContent(String content) {
        this.content = content;
        return this;
    }

    public AlertDialogHelper setContentColor(int color) {
        getContentTextView().setTextColor(color);
        return this;
    }

    public AlertDialogHelper setConfirmText(String text) {
        getConfirmButton().setText(text);
        return this;
    }

    public AlertDialogHelper setConfirmColor(int color) {
        getConfirmButton().setTextColor(color);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        getConfirmButton().setOnClickListener(listener);
    }

    @Override
    public void show() {
        // Without a title the text appears alone; otherwise the title sits on the line above it.
        // An empty title counts as no title.
        getContentTextView().setText(title.isEmpty() ? content : title + "\n" + content);
        getCancelButton().setVisibility(View.GONE);
        super.show();
    }
}
