/*
 * Binds the SMS login screen's views to the activity's fields and sends taps on the privacy
 * checkbox, the service link and the privacy link to the activity's onClick. Every lookup fails at
 * once if its id is missing from the source view or has the wrong type, so the layout and these
 * fields must change together. unbind() reverses the work: it nulls each field, detaches the three
 * listeners and refuses a second call.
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

public class LoginSmsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses it as its already-cleared flag.
     */
    private LoginSmsActivity target;

    /**
     * Kept only so unbind() can detach the listener; the service link has no field on the
     * activity.
     */
    private View viewTvService;

    private View viewTvPrivacy;

    /**
     * This is the same view object as the activity's iv_privacy, held here so its listener can be
     * removed even after the activity field is nulled.
     */
    private View viewIvSelectPrivacyLogin;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        // Binds against the window's decor view, so this constructor only finds the views once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the IllegalStateException thrown when the id
        // is not found or the view is of another type.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
        target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
        target.et_check_sms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'et_check_sms'", EditText.class);
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
        target.tv_get_message = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tv_get_message'", TextView.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.rlCheckSms = Utils.findRequiredViewAsType(source, R.id.rl_check_sms, "field 'rlCheckSms'", RelativeLayout.class);
        target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
        target.registTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_login, "field 'registTv'", TextView.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
        // The checkbox is found once as a plain View, then cast for the field and kept for
        // listener removal, so the field and the click source are one view.
        view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
        target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
        viewIvSelectPrivacyLogin = view;
        // ButterKnife's debouncing listener drops a repeat tap that comes before the first one is
        // handled. It then hands the tapped view to the activity's onClick, where that view is the
        // only thing telling the three click sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
        target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        // Only the click of the service link is wired; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The privacy link, like the service link, is a click source without a field.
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
        LoginSmsActivity target = this.target;
        // A second unbind() throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the activity before clearing the fields, so later calls see it as
        // unbound.
        this.target = null;

        target.et_phone = null;
        target.et_check = null;
        target.tv_regist = null;
        target.et_check_sms = null;
        target.tv_country = null;
        target.tv_phone = null;
        target.tv_forget = null;
        target.tv_get_message = null;
        target.rl_finish = null;
        target.rl_country = null;
        target.rl_check = null;
        target.rlCheckSms = null;
        target.tv_password_login = null;
        target.registTv = null;
        target.imv_check = null;
        target.warningView = null;
        target.btn_login = null;
        target.iv_privacy = null;
        target.tvDescPrivacy = null;
        target.givBg = null;
        target.tvTitle = null;
        target.llPhone = null;

        // Each listener is removed so that the view no longer keeps the activity reachable through
        // the anonymous listener that captured it.
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewIvSelectPrivacyLogin.setOnClickListener(null);
        viewIvSelectPrivacyLogin = null;
    }
}
