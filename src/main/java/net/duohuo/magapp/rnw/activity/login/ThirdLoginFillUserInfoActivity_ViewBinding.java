/*
 * Wires the fill-in-profile screen's views into fields of the given activity and sends clicks from
 * five views to its one onClick method. The constructor looks up each view by id under a source
 * view and stores it in the target's field. For the clickable views it also keeps the view in a
 * private field here, which unbind later uses to remove the listeners; unbind also nulls every
 * field it set. The binding must be built before the target reads any bound field, and unbind may
 * be called only once.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.ClearableEditText;

public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private ThirdLoginFillUserInfoActivity target;

    /**
     * Held only so unbind can remove this view's click listener; the other private view fields
     * below have the same role.
     */
    private View viewBtnNext;

    private View viewRlFinish;

    private View viewTvBindAccount;

    private View viewIvPrivacyUserinfo;

    private View viewTvService;

    @UiThread
    public ThirdLoginFillUserInfoActivity_ViewBinding(ThirdLoginFillUserInfoActivity target) {
        // With only the activity given, lookups search its window's decor view, so the content
        // view must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another type, so the layout and the field types must agree.
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
        target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
        target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
        target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
        target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
        // Clickable views are found once and then cast, so the same View object fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
        viewBtnNext = view;
        // The debouncing listener drops taps that come in quick succession. Every other click goes
        // to the one onClick, which must tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
        target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        viewTvBindAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy' and method 'onClick'");
        target.iv_isselect_privacy = Utils.castView(view, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
        viewIvPrivacyUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
        target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
        target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
        // rl_finish has no field on the activity and is bound only for its click, so unbind clears
        // its listener but sets no target field.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        viewRlFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdLoginFillUserInfoActivity target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which also marks this binding as used.
        this.target = null;

        // Nulling the view fields lets the activity drop its views; any code that reads them
        // afterwards sees null.
        target.mUsernameEditText = null;
        target.v_username_divider = null;
        target.icon_regist_male = null;
        target.icon_regist_female = null;
        target.icon_regist_baomi = null;
        target.btn_next = null;
        target.tvService = null;
        target.tvBindAccount = null;
        target.llService = null;
        target.iv_isselect_privacy = null;
        target.tv_female_label = null;
        target.tv_male_label = null;
        target.tv_baomi_label = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
        viewTvBindAccount.setOnClickListener(null);
        viewTvBindAccount = null;
        viewIvPrivacyUserinfo.setOnClickListener(null);
        viewIvPrivacyUserinfo = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
    }
}
