/*
 * Runs a password login screen. It fills the user-name and password fields from saved login
 * accounts, offers a pop-up list for picking or deleting those accounts, and posts the entered
 * credentials to the server. Third-party buttons start an outside authorization whose result comes
 * back as an event on the application bus and is then posted to the server. getLayoutId sets
 * loginStyle before the views exist, and initData waits for the base settings before initLoginView
 * registers on the bus and sets up the views. When the privacy box is shown but unchecked, every
 * login path first goes through checkPrivacyThenLogin, and a successful login ends in
 * navigateAfterLogin.
 */
package net.duohuo.magapp.rnw.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import common.base.core.http.HttpCallback;
import common.app.base.push.PushAliasManager;
import common.app.base.risk.BlackBoxHelper;
import common.app.base.util.AccountNavigator;
import common.base.core.util.ScreenUtils;
import common.app.base.util.UserDataStore;
import com.core.base.util.setting.callback.BaseSettingListener;
import com.core.base.util.setting.LoginManager;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import com.qianfanyun.base.wedgit.LoadingView;
import vendor.toolkit.database.UserDatabase;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import i.i0.i.g0.DrawableTintUtils;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;
import common.kit.util.ThirdPartyConfig;
import lib.core.util.StringUtils;
import common.kit.util.prefs.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.adapter.LoginDropDownAdapter;
import net.duohuo.magapp.rnw.activity.login.LoginSmsActivity;
import net.duohuo.magapp.rnw.activity.login.ThirdLoginBindPhoneActivity;
import net.duohuo.magapp.rnw.activity.login.ThirdLoginFillUserInfoActivity;
import net.duohuo.magapp.rnw.js.system.SystemCookieUtil;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.ClearableEditText;
import net.duohuo.magapp.rnw.wedgit.WarningView;

import app.feature.common.core.api.BindApi;
import feature.app.main.core.event.LoginSuccessEvent;
import feature.app.main.core.event.UserRemovedEvent;
import app.feature.common.core.account.LoginSessionHelper;
import app.module.main.core.util.PrivacyPageOpener;
import feature.app.main.core.login.ThirdPartyLoginHelper;
import client.app.shared.common.util.ViewBackgroundHelper;
import feature.app.main.core.ui.dialog.AlertDialogHelper;
import app.feature.common.core.widget.dialog.PrivacyDialog;

public class  LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.warningview)
    public WarningView warningView;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.username)
    public ClearableEditText etUserName;
    @BindView(R.id.password)
    public ClearableEditText etPassword;
    @BindView(R.id.forget)
    public TextView tvForget;

    @BindView(R.id.btn_login)
    public VariableStateButton btnLogin;
    @BindView(R.id.regist)
    public TextView tvRegister;
    @BindView(R.id.tv_sms_login)
    public TextView tvSmsLogin;
    @BindView(R.id.btn_weixin)
    public ImageView btnWeixin;
    @BindView(R.id.btn_qq)
    public ImageView btnQq;
    @BindView(R.id.btn_weibo)
    public ImageView btnWeibo;
    @BindView(R.id.rl_drop)
    public RelativeLayout rlDrop;
    @BindView(R.id.image_dropdown)
    public ImageView imageDropdown;
    @BindView(R.id.linear_name)
    public LinearLayout linearName;
    @BindView(R.id.ll_input_password)
    public LinearLayout llInputPassword;
    @BindView(R.id.con)
    public RelativeLayout rlThirdloginTip;
    @BindView(R.id.ll_third)
    public LinearLayout llThird;
    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;
    @BindView(R.id.tv_service)
    public VariableStateButton tvService;
    @BindView(R.id.tv_privacy)
    public VariableStateButton tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    public TextView tvDescPrivacy;
    /**
     * Looked up only when loginStyle is "1", and focus listeners touch it only in that style, so
     * it stays null in the other layout.
     */
    public View usernameLine;
    public View passwordLine;
    /**
     * Spinner shown while a third-party authorization result is being posted to the server, and
     * dismissed in that request's onAfter.
     */
    private ProgressDialog authProgressDialog;
    /**
     * Spinner shown by startLogin and dismissed by every completion branch of
     * requestPasswordLogin.
     */
    private ProgressDialog loginProgressDialog;
    /**
     * Created lazily in onEvent and cancelled in the third-party request's onAfter.
     */
    private Toast toast;
    private PopupWindow dropDownPopup;
    /**
     * Becomes true after the first general login failure, so the first failure shows a snackbar
     * and each later one shows the fail dialog instead.
     */
    private boolean snackbarShown = false;
    private LoadingView requestHelper;
    /**
     * Set in getLayoutId from the host activity; "1" selects the no-background layout and untinted
     * privacy and arrow icons, and any other value selects the tinted variants.
     */
    private String loginStyle;
    /**
     * Read from the "fill_account" argument with a default of true; when false, saved accounts
     * still fill the drop-down list but the first one is not copied into the fields.
     */
    private boolean fillAccount = true;
    /**
     * initLoginView overwrites it from the "canStPrivacy" argument, which defaults to true when a
     * bundle exists but lacks the key.
     */
    private boolean canStPrivacy = false;   //是否显示隐私协议勾选
    private boolean privacyChecked = false;   //是否已勾选隐私协议

    /**
     * The bundle becomes the fragment arguments; initLoginView does all view setup only when
     * arguments are present, and the SMS-login branch of onClick writes into this same bundle.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View view) {

        switch (view.getId()) {
            // Flips privacyChecked and swaps the icon; in styles other than "1" the icon is tinted
            // white to match the layout.
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(
                                ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                                ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            // Delegates to the host activity's back handling, guarded because the fragment may
            // already be detached.
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.forget:
                AccountNavigator.openForgetPassword(context);
                break;
            case R.id.tv_privacy:
                PrivacyPageOpener.openPrivacyPolicy(context);
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(context);
                break;
            // The popup exists only after showAccountDropDown ran, which happens only when saved
            // accounts exist, so a null popup makes this a no-op. Opening flips the arrow to "up";
            // the popup's dismiss listener flips it back.
            case R.id.rl_drop:
                Logger.e("linear_dropdown", "linear_dropdown");
                if (dropDownPopup != null) {
                    if (dropDownPopup.isShowing()) {
                        dropDownPopup.dismiss();
                    } else {
                        // Anchors the list under the user-name field, 15 dp lower.
                        dropDownPopup.showAsDropDown(etUserName, 0, DensityUtil.dp2px(context, 15));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    }
                }
                break;
            // When the privacy box is shown but unchecked, the privacy dialog runs first and
            // resumes the qq login after acceptance; otherwise the login starts at once.
            case R.id.btn_qq:
                if (canStPrivacy && !privacyChecked) {
                    checkPrivacyThenLogin("qq");
                } else {
                    ThirdPartyLoginHelper.loginQq(context, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (canStPrivacy && !privacyChecked) {
                    checkPrivacyThenLogin("weibo");
                } else {
                    ThirdPartyLoginHelper.loginWeibo(context, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (canStPrivacy && !privacyChecked) {
                    checkPrivacyThenLogin("wechat");
                } else {
                    ThirdPartyLoginHelper.loginWechat(context, getActivity(), true);
                }
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            // interceptRegister returns true when it handles or blocks registration itself, in
            // which case the register page is not opened.
            case R.id.regist:
                if (!LoginSessionHelper.interceptRegister(context)) {
                    PrivacyPageOpener.openRegister(context);
                }
                break;
            // With one-click login enabled, the same argument bundle gets comeType "pwd" and is
            // handed to the replacement fragment; otherwise the SMS login screen opens and the
            // host activity closes, through finishActivity when it is a LoginActivity.
            case R.id.tv_sms_login:
                if (AccountNavigator.isOneClickLoginEnabled(context)) {
                    getArguments().putString("comeType", "pwd");
                    replaceFragment(OneClickLoginFragment.newInstance(getArguments()));
                } else {
                    startActivity(new Intent(context, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        LoginActivity activity = (LoginActivity) getActivity();
                        activity.finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order: empty name, empty password, unchecked privacy, then interceptLogin.
     * Emptiness is judged on trimmed text, so a name of only spaces counts as empty. Only when
     * every check passes and the login is not intercepted does the request start.
     */
    private void attemptLogin() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (StringUtils.isEmpty(userName)) {
            warningView.showWarning("用户名不能为空！");
        } else if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
        } else if (canStPrivacy && !privacyChecked) {
            checkPrivacyThenLogin("account");
        } else {
            if (!LoginSessionHelper.interceptLogin(context, userName)) {
                // Inputs stay disabled until a failure callback of requestPasswordLogin re-enables
                // them; on success the screen is left instead.
                setInputEnabled(false);
                startLogin(etUserName.getText().toString(), etPassword.getText().toString());
            }
        }
    }

    /**
     * Collects a device risk token from BlackBoxHelper and sends it with the credentials as
     * black_box; the progress dialog shown here is closed by the request callbacks.
     */
    private void startLogin(String etUserName, String etPassword) {
        String bbString = BlackBoxHelper.getBlackBox(getContext());

        Logger.e("LoginFragment", bbString);
        loginProgressDialog.show();
        requestPasswordLogin(etUserName, etPassword, bbString);
    }

    /**
     * Opens MainTabActivity first when the activity stack needs one, so closing the login host
     * does not leave the app empty. The host is finished only while the fragment is still added,
     * and any exception is swallowed so navigation failures do not crash the callback that called
     * it.
     */
    private void navigateAfterLogin() {
        try {
            if (ActivityStack.needsMainActivity()) {
                startActivity(new Intent(context, MainTabActivity.class));
            }
            if (LoginFragment.this.isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    LoginActivity activity = (LoginActivity) getActivity();
                    activity.finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin entry point from onEvent into the server request for a third-party authorization.
     */
    private void startThirdPartyLogin(String type, String openId, String unionId, String etUserName) {
        requestThirdPartyLogin(type, openId, unionId, etUserName);
    }

    /**
     * Builds the two progress dialogs, keeps the soft keyboard hidden, shows the forget-password
     * link per settings, lays out the third-party row, attaches listeners, and then loads saved
     * accounts into the fields and the drop-down.
     */
    private void setupLoginViews() {
        authProgressDialog = LoadingDialogHelper.create(context);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");

        loginProgressDialog = LoadingDialogHelper.create(context);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        if (AccountNavigator.isForgetPasswordEnabled(context)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }

        boolean hasQq = ThirdPartyConfig.isEnabled(R.string.has_qq);
        boolean hasWeixin = ThirdPartyConfig.isEnabled(R.string.has_weixin);
        boolean hasWeibo = ThirdPartyConfig.isEnabled(R.string.has_weibo);

        // The tip and the row are hidden only when all three flags are off. Example: only has_qq
        // enabled leaves the tip and row visible with just the qq button shown.
        if (!hasQq && !hasWeixin && !hasWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }

        setListeners();
        // Runs before any prefill so the button starts unclickable; the text watchers update it
        // again when prefill sets the fields.
        updateLoginButtonState();
        List<UserLoginEntity> userList = LoginSessionHelper.getLoginUsers();
        // Removes the account that is currently logged in from the list. Example: saved uids [5,
        // 7] while logged in as 5 leaves [7], so uid 7 is prefilled. When a uid appears more than
        // once, the loop keeps the last match, and only that entry is removed.
        if (UserDataManager.getInstance().isLogin()) {
            int index = -1;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUid() == UserDataManager.getInstance().getUid()) {
                    index = i;
                }
            }
            if (index >= 0) {
                userList.remove(index);
            }
        }
        if (userList != null && userList.size() > 0) {
            if (fillAccount) {
                UserLoginEntity userLoginEntity = userList.get(0);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // An expired account gets its name filled but an empty password, forcing the user
                // to type it again.
                if (LoginSessionHelper.isAccountExpired(userLoginEntity.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
            }
            // The drop-down is built whenever accounts remain, even when fillAccount is false.
            showAccountDropDown(userList);

        } else {
            // With no saved accounts the toggle is hidden, so rl_drop clicks cannot reach a null
            // popup.
            rlDrop.setVisibility(View.GONE);
        }

    }

    private void setListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action on the password field triggers a login attempt; returning false lets
        // the keyboard's default handling continue.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the name also clears the password, since a filled password belongs to the
        // account that was named.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                LoginFragment.this.etUserName.setText("");
                LoginFragment.this.etPassword.setText("");
            }
        });

        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                LoginFragment.this.etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name by any means, typing included, wipes the password for the same
                // reason.
                if (StringUtils.isEmpty(s.toString())) {
                    LoginFragment.this.etPassword.setText("");
                }
                updateLoginButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // The focus highlight lines exist only in style "1", which is why these listeners are
        // attached only there.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Account type 0 selects the hint that includes a phone number, and any other type selects the
     * hint without it; the SMS login link is always made visible.
     */
    private void refreshAccountHint() {
        if (LoginManager.getInstance().getLoginAccountType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Only clickability changes, so the button looks the same either way. The keyboard action path
     * bypasses this state and relies on attemptLogin's own empty checks.
     */
    private void updateLoginButtonState() {
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    /**
     * Builds the saved-account popup over userList. Picking an entry fills the fields, and
     * deleting one asks for confirmation before removing it from the store, the bus listeners and
     * the list. The popup height depends on how many accounts there are.
     */
    private void showAccountDropDown(final List<UserLoginEntity> userList) {
        final LoginDropDownAdapter loginDropDownAdapter = new LoginDropDownAdapter(context, userList);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_loginlist, null, false);
        ListView listView = contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(loginDropDownAdapter);
        loginDropDownAdapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final UserLoginEntity userLoginEntity = userList.get(position);
                LoginFragment.this.etUserName.setText(userLoginEntity.getUserName());
                LoginFragment.this.etUserName.setSelection(userLoginEntity.getUserName().length());
                // An expired entry fills only the name, clears the password and shows a security
                // notice that the account must sign in again.
                if (LoginSessionHelper.isAccountExpired(userLoginEntity.getUid())) {
                    LoginFragment.this.etPassword.setText("");
                    final AlertDialogHelper alertDialog = AlertDialogHelper.create(LoginFragment.this.context);
                    alertDialog.setTitle("安全提示").setContent("账号信息已失效，请重新登录")
                            .setContentColor(ContextCompat.getColor(LoginFragment.this.context, R.color.color_account_dialog_content)).setConfirmText("确定").setConfirmColor(ContextCompat.getColor(LoginFragment.this.context, R.color.color_account_dialog_confirm)
                    );
                    alertDialog.show();
                    alertDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    LoginFragment.this.etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        LoginFragment.this.etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
                // Dismissing here also triggers the dismiss listener, which resets the arrow icon.
                dropDownPopup.dismiss();
            }
        });
        loginDropDownAdapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                final String userName = userList.get(position).getUserName();
                final Custom2btnDialog dialog = new Custom2btnDialog(LoginFragment.this.context);
                dialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                dialog.getContentTextView().setTextColor(ContextCompat.getColor(LoginFragment.this.context, R.color.color_account_dialog_content));
                dialog.getCancelButton().setTextColor(ContextCompat.getColor(LoginFragment.this.context, R.color.color_account_dialog_confirm));
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getConfirmButton().setTextColor(ContextCompat.getColor(LoginFragment.this.context, R.color.color_account_dialog_confirm));
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are cleared only when the deleted account is the one
                        // currently shown.
                        if (userName.equals(LoginFragment.this.etUserName.getText().toString())) {
                            LoginFragment.this.etUserName.setText("");
                            LoginFragment.this.etPassword.setText("");
                        }

                        // The uid is read while position still indexes the list; userList.remove
                        // must come after the event, the store deletion and this read.
                        UserRemovedEvent event = new UserRemovedEvent();
                        event.setUid(userList.get(position).getUid());
                        MyApplication.getBus().post(event);
                        LoginSessionHelper.deleteLoginUser(userList.get(position).getUid());
                        userList.remove(position);
                        dropDownPopup.dismiss();
                        // Once the last account is gone the toggle is hidden, so the empty popup
                        // can no longer be opened.
                        if (userList.size() == 0) {
                            LoginFragment.this.rlDrop.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        // More than four accounts get a fixed 200 dp popup that scrolls, and four or fewer wrap
        // their content. Example: five saved accounts give a 200 dp list.
        if (userList.size() > 4) {
            // The last constructor argument makes the popup focusable, so it takes key input such
            // as back while shown.
            dropDownPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 200), true);
        } else {
            dropDownPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        dropDownPopup.setTouchable(true);
        // Lets a touch outside the popup dismiss it, which also runs the dismiss listener.
        dropDownPopup.setOutsideTouchable(true);
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        dropDownPopup.setBackgroundDrawable(new ColorDrawable(0xc6c2c2));
        // Restores the "down" arrow on every dismissal, whether it comes from selection, deletion,
        // outside touch or the toggle.
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }


    /**
     * Toggles the same seven input views together. The login button is not among them and keeps
     * following updateLoginButtonState. Exceptions are caught and printed.
     */
    private void setInputEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centers the text of a Material snackbar by reaching its internal snackbar_text view.
     */
    private void setSnackbarGravity(Snackbar snackbar, int gravity) {
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setGravity(gravity);
    }


    /**
     * Reuses one lazily created dialog and rebinds both buttons on each call. The confirm button
     * opens SMS login without closing this screen, and the cancel button only dismisses.
     */
    private void showLoginFailDialog(final String text) {
        if (failDialog == null) {
            failDialog = new Custom2btnDialog(context);
        }
        failDialog.showInfo("登录失败，尝试短信快捷登录\n" + text, "确定", "取消");
        failDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment.this.failDialog.dismiss();
            }
        });

        failDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivity(intent);
                LoginFragment.this.failDialog.dismiss();

            }
        });
    }

    private Custom2btnDialog failDialog;

    /**
     * When base settings are already loaded the views are set up at once. Otherwise a loading view
     * covers the screen until the settings request answers, and initLoginView runs whether or not
     * that request succeeded. A click on the failure view leaves the screen through
     * navigateAfterLogin.
     */
    @Override
    public void initData() {
        if (LoginManager.getInstance().isBaseSettingLoaded()) {
            initLoginView();
        } else {
            errorView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateAfterLogin();
                }
            });

            errorView.showLoading();
            LoginManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    errorView.dismissLoadingView();
                    errorView.dismissLoadingView();
                    initLoginView();
                }
            });
        }
    }

    private void initLoginView() {

        // Reads the style again into a local variable; the field of the same name was already set
        // in getLayoutId.
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameLine = rootView.findViewById(R.id.v_edit_username);
            passwordLine = rootView.findViewById(R.id.v_edit_pwd);
        }

        // Registers for bus events such as Webview_ThirdWebLoginEvent; onDestroy undoes this.
        MyApplication.getBus().register(this);
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tint(
                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                    ContextCompat.getColor(context, R.color.white)));
        }
        // Without arguments none of the setup below runs, so listeners, dialogs and the privacy
        // state stay uninitialized.
        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String username = getArguments().getString("username", "");
            canStPrivacy = getArguments().getBoolean("canStPrivacy", true);
            if (AccountNavigator.isOneClickLoginEnabled(context)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            setupLoginViews();  //设置登录控件，属性。。。
            ViewBackgroundHelper.loadBackground(givBg);
            // An explicit username argument is applied after setupLoginViews, so it overrides any
            // prefilled saved account and clears its password.
            if (!StringUtils.isEmpty(username)) {
                etUserName.setText(username);
                etUserName.setSelection(username.length());
                etPassword.setText("");
            }
            if (canStPrivacy) {
                tvDescPrivacy.setText("阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            refreshAccountHint();
        }
    }

    /**
     * Shows the privacy dialog and, through the function given to show, runs on acceptance: the
     * box is marked checked, the icon updated, and the requested login resumed. Any type other
     * than "qq", "weibo" or "wechat", including "account", falls back to the password login,
     * repeating interceptLogin but not the empty-field checks.
     */
    private void checkPrivacyThenLogin(final String type) {

        new PrivacyDialog(context).show(
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        privacyChecked = true;
                        if ("1".equals(loginStyle)) {
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                        } else {
                            iv_privacy.setImageDrawable(DrawableTintUtils.tint(
                                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected),
                                    ContextCompat.getColor(context, R.color.white)));
                        }
                        if (type.equals("qq")) {
                            ThirdPartyLoginHelper.loginQq(context, getActivity(), true);
                        } else if (type.equals("weibo")) {
                            ThirdPartyLoginHelper.loginWeibo(context, getActivity(), true);
                        } else if (type.equals("wechat")) {
                            ThirdPartyLoginHelper.loginWechat(context, getActivity(), true);
                        } else {
                            if (!LoginSessionHelper.interceptLogin(context, etUserName.getText().toString().trim())) {
                                setInputEnabled(false);
                                startLogin(etUserName.getText().toString(), etPassword.getText().toString());
                            }
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Posts the third-party type, openId, unionId and nickname to the server. Inputs are disabled
     * and the auth spinner is shown only if it is not already up. onAfter undoes both whatever the
     * outcome.
     */
    private void requestThirdPartyLogin(final String type, final String openId, final String unionId, final String etUserName) {
        setInputEnabled(false);
        if (authProgressDialog != null && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", type);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickname", etUserName);

        HttpClient.getInstance().create(BindApi.class).setPostParams(params)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> data) {
                        try {
                            // A ret of 0 resets the session state, clearing cookies, the cached
                            // forum list and the user manager, before saving the returned user.
                            // The LoginSuccessEvent is posted after navigation has started.
                            if (data.getRet() == 0) {
                                LoginManager.getInstance().refreshAfterLogin();
                                SystemCookieUtil.removeCookie();
                                MyApplication.getParentForumsList().clear();
                                UserDataManager.getInstance().reset();
                                UserDataEntity userDataEntity = data.getData();
                                LoginSessionHelper.recordLoginType(type, userDataEntity.getUser_id());
                                UserDatabase.getInstance().saveUser(userDataEntity);
                                navigateAfterLogin();
                                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                                MyApplication.getBus().post(loginSuccessEvent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(network.ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int errType) {
                        String msg = "onFail:" + errType;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> data, int errCode) {
                        String msg = "onOtherRet:" + errCode;
                        // Ret 1008 sends the user to a follow-up screen carrying the third-party
                        // identifiers. Bind type 1 opens phone binding, and any other type opens
                        // the fill-user-info screen with comeType "phone". The server's text is
                        // shown as a toast first.
                        if (data.getRet() == 1008) {
                            Intent intent;
                            String nickname = data.getData().getNickname();
                            if (LoginManager.getInstance().getThirdLoginBindType() == 1) {
                                intent = new Intent(context, ThirdLoginBindPhoneActivity.class);
                            } else {
                                intent = new Intent(context, ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                            }
                            intent.putExtra("third_login_open_id", openId);
                            intent.putExtra("third_login_type", type);
                            intent.putExtra("third_login_username", nickname);
                            intent.putExtra("third_login_unionId", unionId);
                            Toast.makeText(context, "" + data.getText(), Toast.LENGTH_SHORT).show();
                            context.startActivity(intent);
                        }

                    }

                    // Runs after either outcome, re-enabling inputs, hiding the auth spinner and
                    // cancelling the authorization toast that onEvent showed before this request
                    // started.
                    @Override
                    public void onAfter() {
                        try {
                            setInputEnabled(true);
                            if (authProgressDialog != null && authProgressDialog.isShowing()) {
                                authProgressDialog.dismiss();
                            }
                            toast.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Bus subscriber for third-party authorization results; only events whose fromType is
     * "from_login" are handled, so results meant for other screens are ignored.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {  //点击微信、微博、QQ登录之后的操作！！！
        if ("from_login".equals(event.getFromType())) {
            String type = event.getThirdLoginPlatType();
            String openid = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            String etUserName = event.getUsername();
            Logger.e("Webview_ThirdWebLoginEvent", "type: " + (type) + "; openid: " + (openid) + "; unionId: " + unionId + "; etUserName: " + etUserName);
            if (toast == null) {
                toast = Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            startThirdPartyLogin(type, openid, unionId, etUserName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Besides choosing the layout, this is where the loginStyle field gets its value, so it must
     * run before any click, dismiss or privacy handler reads the field.
     */
    @Override
    public int getLayoutId() {
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        } else {
            return R.layout.fragment_login;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The password is sent Base64-encoded from the platform default charset with DEFAULT flags,
     * which append a line break, and "encode" 1 is sent with it. Example: "abc" is sent as "YWJj"
     * plus a newline. The plain password is kept for saveLoginAccount.
     */
    private void requestPasswordLogin(final String username, final String loginPassword, final String bbString) {
        final String tmpPassword = Base64.encodeToString(loginPassword.getBytes(), Base64.DEFAULT);
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", tmpPassword);
        params.put("black_box", bbString);
        params.put("encode", 1);
        HttpClient.getInstance().create(BindApi.class).setParams(params)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> data) {   //返回码是0
                        // The logged-in flag is stored at once, before the delayed work below
                        // runs.
                        SharedPreferencesHelper.getInstance().putBoolean("is_logined", true);
                        // Everything after success waits 1000 ms, posted on the login button's
                        // handler.
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final UserDataEntity dataEntity = data.getData();//从返回体中获取数据
                                    // Saves the returned user first; the push alias is then built
                                    // from the uid that UserDataManager reports.
                                    UserDataStore.saveUserData(context, dataEntity, "password");
                                    PushAliasManager.getInstance().setAlias(String.valueOf(UserDataManager.getInstance().getUid()));
                                    LoginManager.getInstance().refreshAfterLogin();
                                    SystemCookieUtil.removeCookie();
                                    // When a user is logged in, SSO sync runs first, and its
                                    // success and failure callbacks both finish the login the same
                                    // way. Otherwise the same steps run directly. Each path saves
                                    // the account with its plain password, records the login type,
                                    // updates user info, requests the IM account, closes the
                                    // spinner and navigates away.
                                    if (UserDataManager.getInstance().isLogin()) {
                                        LoginSessionHelper.syncSsoLogin(new LoginSessionHelper.SyncCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                LoginSessionHelper.recordLoginType(null, dataEntity.getUser_id());
                                                LoginSessionHelper.saveLoginAccount(dataEntity, loginPassword);
                                                LoginSessionHelper.updateUserInfo(dataEntity);
                                                LoginActivity.getImAccount(false, dataEntity.getUser_id());
                                                loginProgressDialog.dismiss();
                                                navigateAfterLogin();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                LoginSessionHelper.saveLoginAccount(dataEntity, loginPassword);
                                                LoginSessionHelper.recordLoginType(null, dataEntity.getUser_id());
                                                LoginSessionHelper.updateUserInfo(dataEntity);
                                                LoginActivity.getImAccount(false, dataEntity.getUser_id());
                                                loginProgressDialog.dismiss();
                                                navigateAfterLogin();
                                            }
                                        });
                                    } else {
                                        LoginSessionHelper.saveLoginAccount(dataEntity, loginPassword);
                                        LoginSessionHelper.recordLoginType(null, dataEntity.getUser_id());
                                        LoginSessionHelper.updateUserInfo(dataEntity);
                                        LoginActivity.getImAccount(false, dataEntity.getUser_id());
                                        loginProgressDialog.dismiss();
                                        navigateAfterLogin();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);

                    }

                    // Network failure only re-enables the inputs and closes the spinner; no
                    // message is shown.
                    @Override
                    public void onFail(network.ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int errType) {
                        setInputEnabled(true);
                        loginProgressDialog.dismiss();
                        String msg = "onFail:" + errType;
                    }

                    // Also delayed 1000 ms. Ret 4 and ret 5 only restore the inputs without a
                    // message. Any other code shows the server text, as a centered snackbar the
                    // first time and as the dialog offering SMS login on each later failure.
                    // Example: a first wrong password gives a snackbar, and a second one gives the
                    // dialog.
                    @Override
                    public void onOtherRet(final BaseEntity<UserDataEntity> data, int errCode) {   //返回码不是0
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (data.getRet() == 4) {
                                        setInputEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else if (data.getRet() == 5) {
                                        setInputEnabled(true);
                                        loginProgressDialog.dismiss();
                                    } else {   //其他的回调数据
                                        if (snackbarShown) {
                                            showLoginFailDialog(data.getText());
                                        } else {
                                            Snackbar snackbar = Snackbar.make(btnLogin, data.getText() + "", Snackbar.LENGTH_LONG);
                                            setSnackbarGravity(snackbar, Gravity.CENTER);
                                            snackbar.show();
                                            snackbarShown = true;
                                        }
                                        setInputEnabled(true);
                                        loginProgressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);

                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
