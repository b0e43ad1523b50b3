/*
 * Connects the registration info screen to its activity. The text fields, dividers, terms block,
 * check box and warning view are stored in fields. Eleven views send taps to the activity's
 * onClick: the next button, three choice icons with their three labels, the privacy checkbox, the
 * back area, and the service and privacy links. A missing id or wrong view type fails at once.
 * unbind() clears each field, detaches all eleven listeners and throws if it is called a second
 * time.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.WarningView;

public class RegistUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind(), which uses it to detect a repeated
     * call.
     */
    private RegistUserInfoActivity target;

    /**
     * Each view field here holds one click source only so that unbind() can remove its listener
     * after the activity fields are nulled.
     */
    private View viewBtnNext;

    private View viewIconRegistFemale;

    private View viewIconRegistMale;

    private View viewIconRegistBaomiUserinfo;

    private View viewTvFemaleLabel;

    private View viewTvMaleLabel;

    private View viewTvBaomiLabelUserinfo;

    private View viewIvSelectPrivacyRegister;

    /**
     * The back area and the privacy link have no activity field. These references are the only
     * handle on them.
     */
    private View viewRlFinish;

    private View viewTvPrivacy;

    private View viewTvService;

    @UiThread
    public RegistUserInfoActivity_ViewBinding(RegistUserInfoActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistUserInfoActivity_ViewBinding(final RegistUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each description string names the field in the IllegalStateException thrown when the id
        // is absent or the view has another type.
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
        target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
        // The next button is found once as a View, cast into the activity field and kept for
        // listener removal, so both roles refer to one object.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
        viewBtnNext = view;
        // The debounced listener drops a repeat tap before the first is handled, then passes the
        // tapped view to onClick, where that view is the only way to tell the eleven sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of the three choices is bound twice, as an icon and as a text label, and both views
        // reach the same onClick as separate click sources.
        view = Utils.findRequiredView(source, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi' and method 'onClick'");
        target.icon_regist_baomi = Utils.castView(view, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi'", ImageView.class);
        viewIconRegistBaomiUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_regist_female, "field 'icon_regist_female' and method 'onClick'");
        target.icon_regist_female = Utils.castView(view, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
        viewIconRegistFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_regist_male, "field 'icon_regist_male' and method 'onClick'");
        target.icon_regist_male = Utils.castView(view, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
        viewIconRegistMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The label for the same choice as the icon above is bound with its own listener, so a tap
        // on either view reaches onClick.
        view = Utils.findRequiredView(source, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label' and method 'onClick'");
        target.tv_baomi_label = Utils.castView(view, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label'", TextView.class);
        viewTvBaomiLabelUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female_label, "field 'tv_female_label' and method 'onClick'");
        target.tv_female_label = Utils.castView(view, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
        viewTvFemaleLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male_label, "field 'tv_male_label' and method 'onClick'");
        target.tv_male_label = Utils.castView(view, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
        viewTvMaleLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The warning view is a plain field with no click handling.
        target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
        // The privacy checkbox is both a field and a click source. Its id differs from the login
        // screens' privacy checkbox.
        view = Utils.findRequiredView(source, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy' and method 'onClick'");
        target.iv_isselect_privacy = Utils.castView(view, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
        viewIvSelectPrivacyRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy_register, "field 'tv_des_privacy'", TextView.class);
        // The service link is held both as the activity's tv_service and here for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
        target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three dividers are bound as plain View, so any view type under these ids is
        // accepted.
        target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
        target.v_password_divider = Utils.findRequiredViewAsType(source, R.id.v_password_divider, "field 'v_password_divider'", View.class);
        target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
        target.ll_tiaokuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaokuan, "field 'll_tiaokuan'", LinearLayout.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        // The back area only routes its tap to onClick; closing the page is left to the activity.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        viewRlFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        viewTvPrivacy = view;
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
        RegistUserInfoActivity target = this.target;
        // Throws on a second call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding releases the activity before any field is cleared.
        this.target = null;

        target.mUsernameEditText = null;
        target.mPasswordEditText = null;
        target.et_check = null;
        target.btn_next = null;
        target.icon_regist_baomi = null;
        target.icon_regist_female = null;
        target.icon_regist_male = null;
        target.tv_baomi_label = null;
        target.tv_female_label = null;
        target.tv_male_label = null;
        target.mWarningView = null;
        target.iv_isselect_privacy = null;
        target.tv_des_privacy = null;
        target.tv_service = null;
        target.v_check_divider = null;
        target.v_password_divider = null;
        target.v_username_divider = null;
        target.ll_tiaokuan = null;
        target.rl_check = null;
        target.imv_check = null;

        // The listeners come off in a different order from binding. Each removal is independent,
        // so the order has no effect.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewIconRegistFemale.setOnClickListener(null);
        viewIconRegistFemale = null;
        viewIconRegistMale.setOnClickListener(null);
        viewIconRegistMale = null;
        viewIconRegistBaomiUserinfo.setOnClickListener(null);
        viewIconRegistBaomiUserinfo = null;
        viewTvFemaleLabel.setOnClickListener(null);
        viewTvFemaleLabel = null;
        viewTvMaleLabel.setOnClickListener(null);
        viewTvMaleLabel = null;
        viewTvBaomiLabelUserinfo.setOnClickListener(null);
        viewTvBaomiLabelUserinfo = null;
        viewIvSelectPrivacyRegister.setOnClickListener(null);
        viewIvSelectPrivacyRegister = null;
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        // After this the binding holds no views and cannot be used again.
        viewTvService.setOnClickListener(null);
        viewTvService = null;
    }
}
