/*
 * Drives an SMS-code login screen: the user enters a phone number, optionally an image captcha
 * answer, requests a text code, then logs in with phone plus code. init picks a layout from the
 * skin config, binds views, wires listeners and dialogs, then asks LoginManager for base settings.
 * onBaseSettingReceived then lays out the country row and queries whether an image captcha is
 * needed, which sets the captchaStatus and sessKey used by the send-code request. The get-code
 * label cycles through ready, resend and counting states under a 90-second CountDownTimer, and
 * setSmsButtonState ignores changes while that timer runs. A successful login stores the user
 * data, runs session and account follow-ups, and closes the screen.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

import common.base.core.http.HttpCallback;
import common.app.base.push.PushAliasManager;
import common.app.base.util.AccountNavigator;
import lib.base.core.util.PhoneValidator;
import common.app.base.util.UserDataStore;
import com.core.base.util.setting.LoginManager;
import com.core.base.util.setting.callback.BaseSettingListener;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import app.utils.common.DensityUtil;
import lib.core.util.StringUtils;
import i.i0.i.g0.DrawableTintUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.login.CountryDetailEntity;
import net.duohuo.magapp.rnw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.WarningView;

import app.feature.common.core.api.BindApi;
import app.feature.common.core.account.AccountManager;
import client.app.shared.common.util.LoginPresenter;
import app.feature.common.core.account.LoginSessionHelper;
import app.shared.core.base.util.PhoneNumberUtils;
import app.module.main.core.util.PrivacyPageOpener;
import client.app.shared.common.util.ViewBackgroundHelper;
import app.feature.common.core.widget.dialog.PrivacyDialog;

import network.ResponseCall;

/**
 * DESC：短信登入页面
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {
    /**
     * Labels for the three looks of the get-code label passed to setSmsButtonState: READY and
     * RESEND keep it clickable, COUNTING makes it unclickable and starts the countdown.
     */
    private static final int STATE_READY = 1;
    private static final int STATE_RESEND = 2;
    private static final int STATE_COUNTING = 3;
    /**
     * Length of the resend lockout; startCountDown turns it into 90 * 1000 = 90000 ms with a tick
     * every 1000 ms.
     */
    private static final int COUNTDOWN_SECONDS = 90;
    /**
     * Non-null only while a countdown runs; setSmsButtonState returns early while it is set, so
     * text watchers cannot overwrite the ticking label, and onFinish clears it before switching to
     * RESEND.
     */
    private CountDownTimer countDownTimer;
    /**
     * Cancelled on resume and on destroy whenever it is set.
     */
    private LoginPresenter presenter;

    /**
     * Phone digits only, without the prefix shown in tv_phone; its max length is set by
     * updateCountryView and onEvent.
     */
    @BindView(R.id.et_phone)
    public EditText et_phone;
    /**
     * Image captcha answer; only required when captchaStatus is 1.
     */
    @BindView(R.id.et_check)
    public EditText et_check;
    @BindView(R.id.tv_regist)
    public TextView tv_regist;
    /**
     * SMS code typed by the user; cleared each time a new code is requested.
     */
    @BindView(R.id.et_check_sms)
    public EditText et_check_sms;
    /**
     * Country name, passed to loginByPhone and stored on the user data when the country switch is
     * on.
     */
    @BindView(R.id.tv_country)
    public TextView tv_country;
    /**
     * With the country switch on it shows the mobile prefix, and that text is read back as the
     * prefix for validation and for the composed phone string; in style 1 with the switch off it
     * shows a fixed label instead.
     */
    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    @BindView(R.id.tv_forget)
    public TextView tv_forget;
    @BindView(R.id.tv_get_message)
    public TextView tv_get_message;
    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;
    @BindView(R.id.rl_country)
    public RelativeLayout rl_country;
    /**
     * Row holding the image captcha, shown only when the captcha query reports it open.
     */
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;
    @BindView(R.id.rl_check_sms)
    public RelativeLayout rlCheckSms;
    @BindView(R.id.tv_password_login)
    public TextView tv_password_login;
    @BindView(R.id.tv_regist_login)
    public TextView registTv;
    @BindView(R.id.imv_check)
    public ImageView imv_check;
    private Context context;
    @BindView(R.id.warningview)
    public WarningView warningView;
    /**
     * Clickability follows whether the required fields are filled, as decided by
     * updateLoginButton.
     */
    @BindView(R.id.btn_login)
    public VariableStateButton btn_login;
    private Activity activity;
    private ProgressDialog sendingDialog;
    private ProgressDialog loginDialog;
    /**
     * 1 when the server reports an image captcha is open, 0 otherwise; set by
     * isAllowOpenImageVerify_v5 and read by updateLoginButton, requestSmsCode and the get-code
     * click.
     */
    private int captchaStatus = 0;
    /**
     * Key returned by the captcha query and sent with the SMS request; starts empty, and the first
     * captcha query is made with that empty key.
     */
    private String sessKey = "";
    /**
     * Login page style from the skin config; "1" selects the layout without a background image,
     * which also has the underline views and blue text colours, while any other value uses the
     * default layout with white-tinted icons.
     */
    public String loginStyle="2";
    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;
    @BindView(R.id.tv_des_privacy)
    public TextView tvDescPrivacy;
    /**
     * Whether the consent checkbox is shown and must be ticked before login; read from the
     * launching intent in init.
     */
    private boolean canStPrivacy = false;
    /**
     * Whether the user has ticked consent; toggled by the checkbox and set by the privacy dialog's
     * accept callback.
     */
    private boolean hasSelPrivacy = false;
    /**
     * Underline views found only in the style-1 layout; they stay null otherwise, which is why
     * their focus listeners are attached only for that style.
     */
    public View phoneLine;
    public View codeLine;
    public View smsLine;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;

    /**
     * Makes the login button clickable only when phone and SMS code are filled, plus the captcha
     * answer when captchaStatus is not 0. Example: captchaStatus 1 with phone and SMS code filled
     * but an empty captcha leaves it unclickable.
     */
    private void updateLoginButton() {
        String phone = "" + et_phone.getText().toString();
        String check = "" + et_check.getText().toString();
        String smsCheck = "" + et_check_sms.getText().toString();
        if (captchaStatus == 0) {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(smsCheck)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(smsCheck) || StringUtils.isEmpty(check)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }
    }

    /**
     * Applies the country-switch setting from LoginManager: when it is 1, shows the country row
     * with the default country and prefix, caps phone length by that prefix and adjusts margins;
     * otherwise it hides the row and caps input at 11 digits.
     */
    private void updateCountryView() {
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(LoginManager.getInstance().getDefaultCountry());
            tv_phone.setText(LoginManager.getInstance().getDefaultMobilePrefix());
            rl_country.setOnClickListener(this);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            // Margins are given in dp and converted to pixels for the current screen density.
            itemParams.setMargins(0, DensityUtil.dp2px(this, 25), 0, 0);
            btn_login.setLayoutParams(itemParams);
            // Max length comes from PhoneNumberUtils.getPhoneLength for the prefix; onEvent
            // reapplies it when another country arrives.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getPhoneLength(LoginManager.getInstance().getDefaultMobilePrefix()))};
            et_phone.setFilters(filters);//设置编辑框的最大值
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.setMargins(0, DensityUtil.dp2px(this, 35), 0, 0);
            tvTitle.setLayoutParams(titleParams);
        } else {
            rl_country.setVisibility(View.GONE);
            // Style 1 without the country switch shows a fixed label in place of a prefix; other
            // styles hide it.
            if (loginStyle.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);//设置编辑框的最大值
        }
    }

    /**
     * Ticks once a second, writing the remaining whole seconds into the label, e.g. 89500 ms left
     * shows 89.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            public void onFinish() {
                // Must be cleared before the state change, since setSmsButtonState ignores every
                // call while a timer reference exists.
                countDownTimer = null;
                setSmsButtonState(STATE_RESEND);
            }
        }.start();
    }

    /**
     * Checks the form in order, phone format, empty phone, empty SMS code, an interception hook,
     * then consent, and stops at the first failure; only when all pass does it lock inputs, show
     * the login dialog and call loginByPhone.
     */
    private void validateAndLogin() {
        String countryCode = "";
        String phone;
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            countryCode = tv_phone.getText().toString().trim();
            // With the country switch on, the phone sent to the server is the prefix, a space and
            // the digits, e.g. prefix P and digits D give "P D", and the prefix is also passed on
            // as countryCode.
            phone = countryCode + " " + et_phone.getText().toString().trim();
        } else {
            phone = et_phone.getText().toString().trim();
        }
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            if (!PhoneNumberUtils.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            // Without the switch, validation uses PhoneNumberUtils.DEFAULT_PREFIX while the phone
            // sent stays the bare digits and countryCode stays empty.
            if (!PhoneNumberUtils.isPhoneValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String checkCode = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(checkCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // If LoginSessionHelper intercepts this phone, login stops here with no further message
        // from this class.
        if (LoginSessionHelper.interceptLogin(context, phone)) {
            return;
        }
        // Unticked consent opens the privacy dialog, whose accept callback ticks the box and calls
        // this method again, so validation restarts from the top.
        if (canStPrivacy && !hasSelPrivacy) {
            showPrivacyDialog();
            return;
        }
        // Inputs stay locked until loginByPhone's failure callbacks re-enable them; on success the
        // screen finishes instead.
        setInputsEnabled(false);
        loginDialog.show();
        loginByPhone(phone, checkCode, countryCode, tv_country.getText().toString());
    }

    /**
     * Posts phone, captcha answer, type and sessKey to BindApi.sendSmsCode. Ret 0 starts the
     * countdown; return code 709 opens registration with the typed phone carried over; other codes
     * fetch a new captcha when one is open and clear the captcha answer.
     */
    private void verifySmsCode(String phone, String checkCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", checkCode);
        params.put("type", 2);
        // Ties the request to the captcha last fetched by isAllowOpenImageVerify_v5; empty until
        // that query succeeds.
        params.put("sessKey", sessKey);
        HttpClient.getInstance().create(BindApi.class)
                .sendSmsCode(params).enqueue(new HttpCallback<BaseEntity<String>>() {

            @Override
            public void onFail(ResponseCall<BaseEntity<String>> call, Throwable t, int stateCode) {

            }

            @Override
            public void onAfter() {
                // Closes the sending dialog that requestSmsCode opened, whatever the outcome.
                if (sendingDialog != null && sendingDialog.isShowing()) {
                    sendingDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int rcode) {
                if (rcode == 709) {
                    openRegisterPage(true);
                } else {
                    // Fetches a new captcha image and key, and the answer field is cleared to
                    // match it.
                    if (captchaStatus == 1) {
                        isAllowOpenImageVerify_v5(sessKey);
                    }
                    et_check.setText("");
                }
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    if (data.getRet() == 0) {
                        // Counting state makes the label unclickable and starts the 90-second
                        // timer.
                        setSmsButtonState(STATE_COUNTING);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Validates the phone format, and the captcha answer when captchaStatus is 1, then shows the
     * sending dialog, clears any previous SMS code and hands off to verifySmsCode. checkCode stays
     * null when no captcha is open, so the request map holds null for code.
     */
    private void requestSmsCode() {
        String phone;
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isPhoneValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String checkCode = null;
        if (captchaStatus == 1) {
            checkCode = et_check.getText().toString();
            if (StringUtils.isEmpty(checkCode)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        sendingDialog.show();
        et_check_sms.setText("");
        verifySmsCode(phone, checkCode);
    }


    /**
     * 根据配置打开注册页面
     *
     * @param syncPhone 是否同步已填写手机号
     */
    private void openRegisterPage(boolean syncPhone) {
        // Register type 1 goes to phone-based registration, choosing the one-click screen when
        // AccountNavigator allows it and optionally passing the typed phone; any other type opens
        // the user-info registration screen with canStPrivacy set.
        if (LoginManager.getInstance().getRegisterType() == 1) {
            Intent intent;
            if (AccountNavigator.isOneClickLoginEnabled(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (syncPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * Runs after views are bound and listeners set: it starts the login button unclickable,
     * creates both spinner dialogs that every later request reuses, and puts the get-code label in
     * its ready state.
     */
    private void initDialogs() {
        btn_login.setClickable(false);
        sendingDialog = LoadingDialogHelper.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        loginDialog = LoadingDialogHelper.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        setSmsButtonState(STATE_READY);

    }

    /**
     * Posts phone and code to smsLogin. Failures and non-zero return codes close the login dialog
     * and re-enable inputs. On ret 0, after a 1000 ms delay, it stores the user data with country
     * fields, sets the push alias to the uid, and runs the account follow-ups either after session
     * setup or directly.
     */
    private void loginByPhone(final String phone, String verifyCode, final String intelCode, final String country) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        HttpClient.getInstance().create(BindApi.class)
                .smsLogin(params).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onFail(ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int stateCode) {
                setInputsEnabled(true);
                loginDialog.dismiss();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> data, int rcode) {
                loginDialog.dismiss();
                setInputsEnabled(true);
            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> data) {

                if (data.getRet() == 0) {
                    if (data != null) {
                        // Posting through the button runs the delayed block on the main thread, so
                        // the view and dialog calls inside are on the UI thread.
                        btn_login.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserDataEntity userdata = data.getData();
                                // Country and prefix are stored only when the country switch is
                                // on; otherwise both are set to empty strings.
                                if (LoginManager.getInstance().getCountrySwitch() == 1) {
                                    userdata.setCountry(country + "");
                                    userdata.setIntelcode(intelCode + "");
                                } else {
                                    userdata.setCountry("");
                                    userdata.setIntelcode("");
                                }
                                UserDataStore.saveUserData(context, userdata, "phone");
                                PushAliasManager.getInstance().setAlias(String.valueOf(UserDataManager.getInstance().getUid()));
                                // When UserDataManager reports a logged-in user, the follow-ups
                                // wait for initSession; its success and failure callbacks run the
                                // same steps, so a session failure still completes login.
                                // Otherwise the steps run at once.
                                if (UserDataManager.getInstance().isLogin()) {
                                    LoginSessionHelper.initSession(new LoginSessionHelper.SessionCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            LoginSessionHelper.saveAccount(userdata, phone);
                                            LoginSessionHelper.reportLogin("SMS", userdata.getUser_id());
                                            LoginSessionHelper.updateUserInfo(userdata);
                                            LoginActivity.getImAccount(false, userdata.getUser_id());
                                            AccountManager.getInstance().finishLoginActivities();
                                            // Opens the main tab screen if needed, sets result
                                            // 1001 and closes this screen; the login dialog is
                                            // dismissed afterwards.
                                            finishActivity();
                                            loginDialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LoginSessionHelper.reportLogin("SMS", userdata.getUser_id());
                                            LoginSessionHelper.saveAccount(userdata, phone);
                                            LoginSessionHelper.updateUserInfo(userdata);
                                            LoginActivity.getImAccount(false, userdata.getUser_id());
                                            AccountManager.getInstance().finishLoginActivities();
                                            //登录完成
                                            finishActivity();
                                            loginDialog.dismiss();
                                        }
                                    });

                                } else {
                                    LoginSessionHelper.saveAccount(userdata, phone);
                                    LoginSessionHelper.reportLogin("SMS", userdata.getUser_id());
                                    LoginSessionHelper.updateUserInfo(userdata);
                                    LoginActivity.getImAccount(false, userdata.getUser_id());
                                    AccountManager.getInstance().finishLoginActivities();
                                    finishActivity();
                                    loginDialog.dismiss();
                                }


                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                openRegisterPage(false);
                break;
            case R.id.tv_forget:
                AccountNavigator.openForgetPassword(this);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_login:
                validateAndLogin();
                break;
            case R.id.tv_password_login:
                // Passes on fill_account from this screen's intent (default true), sets
                // check_login false and isPwd true for LoginActivity, then closes this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                this.finish();
                break;
            case R.id.rl_country:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_get_message:
                // These toasts run before requestSmsCode's own checks, which use the warning view
                // instead.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (captchaStatus == 1) {
                    if (StringUtils.isEmpty(et_check.getText().toString())) {
                        Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                requestSmsCode();
                break;
            case R.id.iv_select_privacy_login:
                // Toggles consent and swaps the icon; style 1 uses the plain image, other styles
                // tint it white.
                if (hasSelPrivacy) {
                    hasSelPrivacy = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }

                } else {
                    hasSelPrivacy = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.tv_regist_login:
                openRegisterPage(false);
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                PrivacyPageOpener.openPrivacyPolicy(mContext);
                break;
            default:
                break;


        }
    }


    /**
     * Locks or unlocks the phone field, captcha field and the register and forget links around a
     * login request; the SMS code field and login button are left as they are. Any exception is
     * printed and swallowed.
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches click listeners and three text watchers. Each edit re-evaluates the login button,
     * and edits to phone or captcha also set the get-code label to RESEND when a phone is present
     * or READY when it is empty, a change setSmsButtonState ignores while counting down.
     */
    private void setListeners() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only warns with a toast; the non-numeric text stays in the field.
                if (!PhoneValidator.isNumeric(charSequence.toString())) {
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(editable.toString())) {
                    setSmsButtonState(STATE_RESEND);
                } else {
                    setSmsButtonState(STATE_READY);
                }
                updateLoginButton();
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                {
                    if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                        setSmsButtonState(STATE_RESEND);
                    } else {
                        setSmsButtonState(STATE_READY);
                    }
                    updateLoginButton();
                }
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        //手机号
        if (loginStyle.equals("1")) {
            // Focus colouring of the underlines exists only in style 1, where phoneLine, codeLine
            // and smsLine were found in init.
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }

                }
            });
            //图片验证码
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }

                }
            });
            //短信验证码
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }

                }
            });

        }


    }

    /**
     * Applies one of the three label states, but returns immediately while a countdown timer
     * exists; e.g. typing in the phone field with 40 s left leaves the countdown text intact.
     */
    private void setSmsButtonState(int state) {
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case STATE_READY:
                tv_get_message.setClickable(true);
                if (loginStyle.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                }
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_RESEND:
                tv_get_message.setClickable(true);
                tv_get_message.setTextColor(Color.parseColor("#507daf"));
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_COUNTING:
                tv_get_message.setClickable(false);
                if (loginStyle.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                } else {
                    // -1 is the int value of opaque white, 0xFFFFFFFF.
                    tv_get_message.setTextColor(-1);
                }
                // Initial text shown until the timer's ticks take over.
                tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                startCountDown();
                break;
            default:
                break;
        }
    }

    /**
     * The accept callback marks consent, updates the icon and reruns validateAndLogin, which now
     * passes the consent check.
     */
    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(mContext);
        dialog.show(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                hasSelPrivacy = true;
                if ("1".equals(loginStyle)) {
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                } else {
                    iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                }
                validateAndLogin();
                return null;
            }
        });
    }

    /**
     * ActivityStack decides whether the main tab screen must be started first; 1001 is the result
     * this screen returns after login.
     */
    private void finishActivity() {
        if (ActivityStack.needsMainActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        setResult(1001);
        activity.finish();
    }


    /**
     * Sets the layout from the skin config's login style, falling back to the default layout when
     * the config has no login entry or throws. The layout must be set before ButterKnife.bind, and
     * the bus registration here is undone in onDestroy.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // 检测是否登录页样式配置
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneLine = findViewById(R.id.v_edit_num);
                    codeLine = findViewById(R.id.v_edit_codeIv);
                    smsLine = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        // activity and context are needed by later callbacks and by the icon tint just below, so
        // they are assigned before it.
        activity = this;
        context = LoginSmsActivity.this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        // A phone extra prefills the field before setListeners runs, so it fires no watcher;
        // initDialogs then still sets the label to READY.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            // Consent is required by default; passing canStPrivacy false hides the checkbox, and
            // the login check then skips the dialog.
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (canStPrivacy) {
                tvDescPrivacy.setText("阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }
        setListeners();
        initDialogs();
        // The loading view stays up while base settings load; the captcha query's onAfter
        // dismisses it, or a failed settings request replaces it with a retry view.
        mLoadingView.showLoading(false);
        ViewBackgroundHelper.loadBackground(givBg);
        // The result arrives in onBaseSettingReceived through BaseSettingListener.
        LoginManager.getInstance().requestBaseSetting(this);
    }

    /**
     * Fetches captcha status for the given key (empty on the first call). On success it stores the
     * returned key and open flag; when open it decodes the base64 JPEG after removing its data-URI
     * prefix, shows it, and makes a tap on the image fetch a fresh one with the new key. onAfter
     * removes the loading view whatever the result.
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sessKey);
        HttpClient.getInstance().create(BindApi.class)
                .getImageVerifyCode(params).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(ResponseCall<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int stateCode) {

            }

            @Override
            public void onAfter() {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int rcode) {

            }

            @Override
            public void onSuc(final BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    LoginSmsActivity.this.sessKey = data.getData().getSessKey();
                    captchaStatus = data.getData().getOpen();
                    if (captchaStatus == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The value is a data URI, and only the part after the prefix is base64
                        // that Base64.decode accepts.
                        byte[] decode = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Bus event handler: updates the country name, the prefix and the phone length cap for that
     * prefix.
     */
    public void onEvent(CountryDetailEntity event) {
        if (event != null) {
            tv_country.setText(event.getCountry());
            String mobile_prefix = event.getMobile_prefix();
            tv_phone.setText(mobile_prefix);
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneNumberUtils.getPhoneLength(mobile_prefix))});
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any presenter work is cancelled each time the screen resumes.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void setAppTheme() {
        // Only with a white login status bar config: style 1 asks for dark status bar icons, other
        // styles clear the flags.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeLoginActivity in onDestroy.
        AccountManager.getInstance().addLoginActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑eventbus
        MyApplication.getBus().unregister(this);
        if (presenter != null) {
            presenter.cancel();
        }
        AccountManager.getInstance().removeLoginActivity(this);
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {

        // Success lays out the country row and makes the first captcha query with an empty key;
        // failure swaps the loading view for a retry view that repeats requestBaseSetting.
        if (isSuccess) {
            updateCountryView();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, 0);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }
}
