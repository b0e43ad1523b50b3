/*
 * Binds the fragment's pullRecyclerView field to the view with id R.id.pull_recyclerView under the
 * given root, and sets that field back to null on unbind.
 */
package net.duohuo.magapp.rnw.activity.My.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

import net.duohuo.magapp.rnw.R;

public class PublishUploadingFragment_ViewBinding implements Unbinder {
    private PublishUploadingFragment target;

    @UiThread
    public PublishUploadingFragment_ViewBinding(PublishUploadingFragment target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is missing or the view is not a
        // PullRefreshRecycleView, so a wrong layout fails here at bind time.
        target.pullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recyclerView, "field 'pullRecyclerView'", PullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishUploadingFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRecyclerView = null;
    }
}
