/*
 * Binds the third-party phone-binding screen's views to its activity. Seven views pass taps to the
 * activity's onClick: the back area, the next button, the privacy checkbox, the service link, the
 * country name, the bind-account link and the privacy link. The inputs, dividers, tip and labels
 * are plain fields. Lookups fail immediately on a missing id or wrong type. unbind() nulls each
 * field, detaches the seven listeners and throws if it runs twice.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ThirdLoginBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(), which uses the null value to reject a second call.
     */
    private ThirdLoginBindPhoneActivity target;

    /**
     * Each view field keeps one click source so unbind() can detach its listener after the
     * activity fields are cleared.
     */
    private View viewBtnNext;

    private View viewTvPrivacy;

    private View viewTvService;

    private View viewRlFinish;

    /**
     * The country name text is also a click source, so tapping it reaches onClick.
     */
    private View viewTvCountryName;

    /**
     * The bind-account link is held here as well as in the activity's tvBindAccount.
     */
    private View viewTvBindAccount;

    /**
     * This is the same object as the activity's iv_privacy, kept so its listener can still be
     * removed.
     */
    private View viewIvSelectPrivacyLogin;

    @UiThread
    public ThirdLoginBindPhoneActivity_ViewBinding(ThirdLoginBindPhoneActivity target) {
        // The decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Unlike the other login screens' bindings shown, here the back area is also stored in an
        // activity field, rlFinish.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onClick'");
        target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        viewRlFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The next button is found once, cast for the field and kept for unbinding, so all three
        // uses share one view.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
        viewBtnNext = view;
        // The debounced listener drops a repeat tap before the first is handled, then passes the
        // tapped view to onClick, which has only that view to tell the seven sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
        target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
        viewIvSelectPrivacyLogin = view;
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
        // Three separate inputs are bound under the ids et_phone, et_check_sms and et_check.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etChecksms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'etChecksms'", EditText.class);
        target.etCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'etCheck'", EditText.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        // Bound as plain View, so any view type under this id is accepted.
        target.countryDivider = Utils.findRequiredViewAsType(source, R.id.country_divider, "field 'countryDivider'", View.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The country name is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onClick'");
        target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        viewTvCountryName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
        target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        // The three dividers are plain View fields without click handling.
        target.v_phone_divider = Utils.findRequiredViewAsType(source, R.id.v_phone_divider, "field 'v_phone_divider'", View.class);
        target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
        target.v_sms_divider = Utils.findRequiredViewAsType(source, R.id.v_sms_divider, "field 'v_sms_divider'", View.class);
        // The bind-account link is a field and a click source at once.
        view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
        target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        viewTvBindAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGetMessage = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
        // The privacy link has only its click wired and no activity field.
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
        ThirdLoginBindPhoneActivity target = this.target;
        // A repeated unbind() fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference to the activity before the fields are cleared.
        this.target = null;

        target.rlFinish = null;
        target.btnNext = null;
        target.iv_privacy = null;
        target.tvService = null;
        target.etPhone = null;
        target.etChecksms = null;
        target.etCheck = null;
        target.imv_check = null;
        target.rl_check = null;
        target.countryDivider = null;
        target.warningView = null;
        target.tvPhone = null;
        target.tvCountryName = null;
        target.rlCountry = null;
        target.tvSmsCode = null;
        target.tv_tip = null;
        target.v_phone_divider = null;
        target.v_check_divider = null;
        target.v_sms_divider = null;
        target.tvBindAccount = null;
        target.tvGetMessage = null;

        // Removing each listener releases the anonymous listener that holds the activity, so the
        // detached views no longer keep it reachable.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
        viewTvCountryName.setOnClickListener(null);
        viewTvCountryName = null;
        viewTvBindAccount.setOnClickListener(null);
        viewTvBindAccount = null;
        viewIvSelectPrivacyLogin.setOnClickListener(null);
        viewIvSelectPrivacyLogin = null;
    }
}
