/*
 * Connects the views of a PersonHomeActivity layout to the activity's fields, sends six views'
 * clicks to its onClick, and undoes all of it in unbind. The two-argument constructor looks up
 * each id under a source view and stores the typed view in the target's field. A required view
 * that is missing or of the wrong type raises an error that includes the quoted description. The
 * clickable views are also kept in this object's own fields, so unbind can remove their listeners.
 * unbind may run once: it clears the target reference first, so a second call throws.
 */
package net.duohuo.magapp.rnw.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.myscrolllayout.ScrollableLayout;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;

/**
 * Holds the activity only between construction and unbind.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads its null value as the sign that the
     * bindings are already cleared.
     */
    private PersonHomeActivity target;

    /**
     * rl_finish has no field on the activity, so this is the only reference unbind can use to
     * remove its listener.
     */
    private View viewRlFinish;

    /**
     * The next five fields keep the other clickable views for the same purpose, even though the
     * activity also holds most of them.
     */
    private View viewRlShare;

    private View viewBtCareTop;

    private View viewIvActiveCompany;

    private View viewIvSayhiCompany;

    private View viewIvGiftCompany;

    @UiThread
    public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        viewRlFinish = view;
        // DebouncingOnClickListener drops a click that comes right after another handled one
        // before the main thread runs again, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        // castView checks that the view is a RelativeLayout before storing it, and fails with the
        // description if it is not.
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        viewRlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All six clickable views call the same target.onClick, which must tell them apart by the
        // view's id.
        view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
        target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
        viewBtCareTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
        target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
        viewIvActiveCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
        target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
        viewIvSayhiCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
        viewIvGiftCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and type-checked in one call and stored only in
        // the activity.
        target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        // The field ivTopAvatar is bound to the id iv_avatar, so the names do not match here.
        target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        // topSpace is bound to space_company.
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonHomeActivity target = this.target;
        // This guard makes a second unbind fail instead of running on views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the object no longer holds the activity
        // even if a later step throws.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer keeps views from
        // this layout.
        target.activeView = null;
        target.btTopFollow = null;
        target.cl_root = null;
        target.divider_bottom = null;
        target.flShopContainer = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.ivActive = null;
        target.ivGift = null;
        target.ivSayhi = null;
        target.ivTopAvatar = null;
        target.iv_black_msg = null;
        target.ll_blacklist = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.rl_share = null;
        target.rl_title = null;
        target.rv_header = null;
        target.scrollableLayout = null;
        target.topSpace = null;
        target.tv_black_msg = null;
        target.tv_title_bakname = null;
        target.tv_title_username = null;

        // Each kept view loses its click listener, so it can no longer call onClick on the
        // released activity. The reference is then dropped.
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
        viewRlShare.setOnClickListener(null);
        viewRlShare = null;
        viewBtCareTop.setOnClickListener(null);
        viewBtCareTop = null;
        viewIvActiveCompany.setOnClickListener(null);
        viewIvActiveCompany = null;
        viewIvSayhiCompany.setOnClickListener(null);
        viewIvSayhiCompany = null;
        viewIvGiftCompany.setOnClickListener(null);
        viewIvGiftCompany = null;
    }
}
