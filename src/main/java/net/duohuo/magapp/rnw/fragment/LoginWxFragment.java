/*
 * Shows a login screen whose main button either starts WeChat sign-in or, when WeChat is not
 * installed, hands over to the account-and-password LoginFragment. getLayoutId picks the layout
 * and stores loginStyle. initViews then sets the button text and privacy-box visibility from
 * whether the WeChat package is installed, and onClick dispatches every click by view id. WeChat
 * sign-in needs the privacy box checked, and privacyChecked carries that state between the
 * checkbox, the dialog callback and the login branch. The LoginPresenter created for a sign-in is
 * kept so onDestroy can release it.
 */
package net.duohuo.magapp.rnw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qianfanyun.base.BaseFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import i.i0.i.AppUtils;
import i.i0.i.g0.DrawableTintUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;

import client.app.shared.common.util.LoginPresenter;
import app.module.main.core.util.PrivacyPageOpener;
import client.app.shared.common.util.ViewBackgroundHelper;
import app.feature.common.core.widget.dialog.PrivacyDialog;

public class LoginWxFragment extends BaseFragment  implements View.OnClickListener {
    @BindView(R.id.btn_login)
    public VariableStateButton btnLogin;

    @BindView(R.id.tv_login_more)
    public TextView tvLoginMore;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    public ImageView iv_privacy;

    /**
     * Starts unchecked on each new instance. It is set true by the checkbox or the privacy dialog
     * callback, and set false only by the checkbox.
     */
    private boolean privacyChecked = false; //勾选隐私

    /**
     * Replaced on every WeChat sign-in attempt, so onDestroy releases only the latest one.
     */
    private LoginPresenter ssoLogin;
    //登录样式
    public String loginStyle = "1";

    /**
     * The bundle given here is later passed unchanged to LoginFragment when the user switches to
     * password login.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes this fragment's own arguments on, so the password screen receives the same launch
     * data, then swaps it in with replaceFragment.
     */
    private void loginWithArguments() {
        LoginFragment fragment = LoginFragment.newInstance(getArguments());
        replaceFragment(fragment);
    }


    /**
     * Clicks arrive from the generated binding (tv_privacy, rl_finish, the checkbox) and from
     * listeners set in initViews (btn_login, tv_login_more, tv_service). Any other id falls to
     * default and does nothing.
     */
    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_login: {
                // The button text decides the action. initViews sets login_account_password only
                // when WeChat is missing, so in that case a click opens LoginFragment instead of
                // starting WeChat sign-in.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    loginWithArguments();
                } else {
                    // Without consent, the dialog is shown and the method returns. Sign-in then
                    // proceeds only if PrivacyDialog invokes the callback, which first checks the
                    // box and sets its icon the same way a checkbox click does.
                    if (!(privacyChecked)) {
                        new PrivacyDialog(context).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyChecked = true;
                                if ("1".equals(loginStyle)) {
                                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                } else {
                                    iv_privacy.setImageDrawable(
                                            DrawableTintUtils.tint(
                                                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected),
                                                    ContextCompat.getColor(context, R.color.white)
                                            )
                                    );
                                }
                                String supportSSoWeixin = getString(R.string.support_sso_weixin);
                                // Boolean.valueOf yields true only for the text "true" in any
                                // letter case. A resource of "true" therefore passes false here,
                                // and any other text passes true.
                                ssoLogin = new LoginPresenter(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(supportSSoWeixin), getActivity());
                                ssoLogin.login();
                                return null;
                            }
                        });
                        return;
                    }
                    // Consent was already given, so the presenter is set up exactly as in the
                    // dialog callback and login starts at once.
                    String supportSSoWeixin = getString(R.string.support_sso_weixin);
                    ssoLogin = new LoginPresenter(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(supportSSoWeixin), getActivity());
                    ssoLogin.login();
                }
            }
            break;
            case R.id.iv_select_privacy_loginwx:
                // Each click flips privacyChecked and shows the matching icon. Style "1" uses the
                // icons as they are, and any other style tints the same icons white.
                if ("1".equals(loginStyle)) {
                    if (privacyChecked) {
                        privacyChecked = false;
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        privacyChecked = true;
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }
                } else {
                    if (privacyChecked) {
                        privacyChecked = false;
                        iv_privacy.setImageDrawable(
                                DrawableTintUtils.tint(
                                        ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                                        ContextCompat.getColor(context, R.color.white)
                                )
                        );
                    } else {
                        privacyChecked = true;
                        iv_privacy.setImageDrawable(
                                DrawableTintUtils.tint(
                                        ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected),
                                        ContextCompat.getColor(context, R.color.white)
                                )
                        );
                    }
                }

                break;
            case R.id.tv_login_more:
                loginWithArguments();
                break;
            // getActivity returns null once the fragment is detached, and the back press is
            // skipped in that case.
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(context);
                break;
            case R.id.tv_privacy:
                PrivacyPageOpener.openPrivacyPolicy(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Null when no WeChat sign-in was attempted; released before super.onDestroy runs.
        if (ssoLogin != null) {
            ssoLogin.release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // 样式 1 使用无背景布局
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        // initViews and onClick branch on the loginStyle stored just above. Style "1" gets the
        // no-background layout and plain icons, and every other value gets the background layout
        // and white-tinted icons.
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        } else {
            return R.layout.fragment_login_wx;
        }
    }

    @Override
    public void initViews() {
        // The package check shapes the whole screen. With WeChat, the button reads login_wx and
        // the more-options link and privacy box show. Without it, only password login is offered
        // and the checkbox is hidden.
        if (AppUtils.isInstalled(context, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(
                        DrawableTintUtils.tint(
                                ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                                ContextCompat.getColor(context, R.color.white)
                        )
                );
            }
        } else {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        }

        ViewBackgroundHelper.loadBackground(givBg);
        // The binding class wires no listeners for btn_login, tv_login_more and tv_service, so
        // clicks on them reach onClick only through these three calls.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}
