/*
 * Looks up each view of SystemWebviewActivity's layout by id, stores it in the matching activity
 * field, and clears all of those fields again in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set; the two-argument one
 * takes any root view. Every lookup is required, so a missing id or a view of the wrong class
 * fails at once. unbind may run only once per binding.
 */
package net.duohuo.magapp.rnw.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.binding.webview.DelegateBottomReplayComponent;

import net.duohuo.magapp.rnw.R;

public class SystemWebviewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private SystemWebviewActivity target;

    @UiThread
    public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target) {
        // The decor view contains the whole window, so every id in the activity's content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the view is missing or has
        // another class.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.title_miniProgram = Utils.findRequiredViewAsType(source, R.id.titletv_miniProgram, "field 'title_miniProgram'", TextView.class);
        target.backIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.backiv_miniProgram, "field 'backIv_miniProgram'", ImageView.class);
        // Field and id names differ here: backRl_miniProgram comes from ll_share_left, and that
        // view must be a RelativeLayout.
        target.backRl_miniProgram = Utils.findRequiredViewAsType(source, R.id.ll_share_left, "field 'backRl_miniProgram'", RelativeLayout.class);
        target.deleteIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.deleteiv_miniProgram, "field 'deleteIv_miniProgram'", ImageView.class);
        target.refleshIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.refleshiv_miniProgram, "field 'refleshIv_miniProgram'", ImageView.class);
        target.shareIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.shareiv_miniProgram, "field 'shareIv_miniProgram'", ImageView.class);
        target.closeIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.closeiv_miniProgram, "field 'closeIv_miniProgram'", ImageView.class);
        target.title_classify = Utils.findRequiredViewAsType(source, R.id.titletv_classify, "field 'title_classify'", TextView.class);
        target.backIv_classify = Utils.findRequiredViewAsType(source, R.id.backiv_classify, "field 'backIv_classify'", ImageView.class);
        // Likewise, backRl_classify is bound to the view with id rl_finish.
        target.backRl_classify = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'backRl_classify'", RelativeLayout.class);
        target.deleteIv_classify = Utils.findRequiredViewAsType(source, R.id.deleteiv_classify, "field 'deleteIv_classify'", ImageView.class);
        target.refleshIv_classify = Utils.findRequiredViewAsType(source, R.id.refleshiv_classify, "field 'refleshIv_classify'", ImageView.class);
        target.shareIv_classify = Utils.findRequiredViewAsType(source, R.id.shareiv_classify, "field 'shareIv_classify'", ImageView.class);
        target.closeIv_classify = Utils.findRequiredViewAsType(source, R.id.closeiv_classify, "field 'closeIv_classify'", ImageView.class);
        // A custom view class; the view with this id must be a DelegateBottomReplayComponent, or
        // the lookup fails.
        target.bottom_replay_component = Utils.findRequiredViewAsType(source, R.id.bottom_replay_component, "field 'bottom_replay_component'", DelegateBottomReplayComponent.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // The AndroidX Toolbar is expected here, not the platform one.
        target.toolbarMiniProgram = Utils.findRequiredViewAsType(source, R.id.toolbar_miniProgram, "field 'toolbarMiniProgram'", Toolbar.class);
        // ll_topbar comes from the id layout_topbar.
        target.ll_topbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'll_topbar'", LinearLayout.class);
        target.ll_share_and_close = Utils.findRequiredViewAsType(source, R.id.ll_share_and_close, "field 'll_share_and_close'", LinearLayout.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
        target.rel_novideo = Utils.findRequiredViewAsType(source, R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
        // Kept as a plain View, so no class check is made for view_line.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemWebviewActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding no longer holds the activity.
        this.target = null;

        // Each bound field is set back to null, so the activity no longer points at its views.
        target.ll_main = null;
        target.title_miniProgram = null;
        target.backIv_miniProgram = null;
        target.backRl_miniProgram = null;
        target.deleteIv_miniProgram = null;
        target.refleshIv_miniProgram = null;
        target.shareIv_miniProgram = null;
        target.closeIv_miniProgram = null;
        target.title_classify = null;
        target.backIv_classify = null;
        target.backRl_classify = null;
        target.deleteIv_classify = null;
        target.refleshIv_classify = null;
        target.shareIv_classify = null;
        target.closeIv_classify = null;
        target.bottom_replay_component = null;
        target.progressbar = null;
        target.toolbarMiniProgram = null;
        target.ll_topbar = null;
        target.ll_share_and_close = null;
        target.rel_root = null;
        target.frame_full_video = null;
        target.rel_novideo = null;
        target.view_line = null;
    }
}
