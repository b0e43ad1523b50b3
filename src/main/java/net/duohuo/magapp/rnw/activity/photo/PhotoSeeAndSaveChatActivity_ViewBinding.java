/*
 * Binds the pager, counter and image fields of PhotoSeeAndSaveChatActivity by id, failing if any
 * view is missing or of another type. unbind nulls the three fields and drops the activity
 * reference; a second call throws IllegalStateException.
 */
package net.duohuo.magapp.rnw.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveChatActivity_ViewBinding implements Unbinder {
    private PhotoSeeAndSaveChatActivity target;

    @UiThread
    public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target) {
        // Without a source view, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source,R.id.img, "field 'imageView'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        PhotoSeeAndSaveChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_num = null;
        target.imageView = null;
    }
}
