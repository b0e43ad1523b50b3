/*
 * Binds the four view fields of PhotoSeeAndSaveActivity by id, searching the window's decor view
 * unless a source view is given; each lookup fails if the view is missing or of another type.
 * unbind nulls those fields and drops the activity reference.
 */
package net.duohuo.magapp.rnw.activity.photo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveActivity_ViewBinding implements Unbinder {
    private PhotoSeeAndSaveActivity target;

    @UiThread
    public PhotoSeeAndSaveActivity_ViewBinding(PhotoSeeAndSaveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoSeeAndSaveActivity_ViewBinding(PhotoSeeAndSaveActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.btn_save = Utils.findRequiredViewAsType(source,R.id.btn_save, "field 'btn_save'", Button.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        PhotoSeeAndSaveActivity target = this.target;
        // A cleared target marks the binding as released, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_num = null;
        target.btn_save = null;
        target.tvContent = null;
    }
}
