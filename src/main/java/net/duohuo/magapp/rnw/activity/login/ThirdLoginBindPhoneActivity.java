/*
 * Runs the phone-binding step that follows a third-party login. The user types a phone number,
 * with a selectable country prefix when the country switch is on, and may also need an image
 * captcha. The user then asks for an SMS code and submits the phone number and code to bind them.
 * Setup binds the views and reads the third-party profile from the intent. Once the base login
 * settings are loaded, it fetches the captcha switch, which sets smsState and sessKey; these steer
 * the SMS request and go with every phone check. A successful bind either closes the screen and
 * reports to the web page that opened it, or marks the user as logged in and opens the
 * profile-fill screen with the third-party data.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

import lib.base.common.api.InitIndexApi;
import common.base.core.http.HttpCallback;
import com.core.base.util.setting.callback.BaseSettingListener;
import com.core.base.util.setting.LoginManager;
import lib.base.core.util.PhoneValidator;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import lib.common.http.HttpClient;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import common.kit.util.prefs.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.login.CountryDetailEntity;
import net.duohuo.magapp.rnw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.WarningView;

import app.feature.common.core.account.AccountManager;
import app.shared.core.base.util.PhoneNumberUtils;
import app.module.main.core.util.PrivacyPageOpener;
import app.feature.common.core.widget.dialog.PrivacyDialog;
import app.shared.core.base.dialog.TipDialog;
import app.feature.common.core.api.BindApi;
import app.shared.core.base.event.RefreshEvent;

import network.ResponseCall;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    //KEY
    public static final String KEY_PHONE = "phone";

    //个人信息
    private String username;
    /**
     * These third-party profile values come from intent extras in init and are forwarded unchanged
     * to ThirdLoginFillUserInfoActivity after a bind or to BindAccountActivity from the
     * bind-account link.
     */
    private String thirdLoginType;
    private String unionId;
    private String openId;
    private String nickname;
    private String gender;
    private String userIcon;
    /**
     * Created in initView and reused by BindPhoneCallback to show the ret 705 message with its own
     * confirm listener.
     */
    private TipDialog tipDialog;
    // 0 未绑定，1 绑定成功 (a binding a web page started, extra webview_bind_phone)
    private int bindPhoneStatus = 0;

    @BindView(R.id.rl_finish)
    public RelativeLayout rlFinish;

    @BindView(R.id.btn_next)
    public VariableStateButton btnNext;

    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;

    @BindView(R.id.tv_service)
    public TextView tvService;

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_check_sms)
    public EditText etChecksms;
    @BindView(R.id.et_check)
    public EditText etCheck;
    @BindView(R.id.imv_check)
    public ImageView imv_check;
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;

    @BindView(R.id.country_divider)
    public View countryDivider;

    /**
     * States for updateSmsButton: IDLE and READY both leave the send label clickable with the
     * default text, and COUNTING locks it and starts the timer.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_COUNTING = 3; //倒计时

    private static final int MOBILE_LENGTH = 11;
    /**
     * Overwritten from the captcha response's open value; when 1 the captcha row is shown and the
     * send button demands captcha input before requesting an SMS.
     */
    private int smsState = 0;//判断是否要显示图片验证码，1显示，0不显示
    /**
     * Null until the first captcha response arrives; after that, the key from the server is sent
     * with every captcha refresh and phone check.
     */
    private String sessKey;

    @BindView(R.id.warningview)
    public WarningView warningView;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_country_name)
    public TextView tvCountryName;

    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;

    @BindView(R.id.tv_sms_code)
    public TextView tvSmsCode;
    private ProgressDialog sendingDialog;

    private ProgressDialog requestDialog;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.v_phone_divider)
    public View v_phone_divider;

    @BindView(R.id.v_check_divider)
    public View v_check_divider;

    @BindView(R.id.v_sms_divider)
    public View v_sms_divider;


    //CountDown
    private static final int COUNTDOWN_SECONDS = 90;//90秒
    /**
     * Non-null exactly while a countdown runs; updateSmsButton ignores every state change while it
     * is set, so the text watchers cannot re-enable the send label mid-count.
     */
    private CountDownTimer countDownTimer;

    /**
     * 更新下一步按钮样式
     */
    private void updateNextButton() {
        String phone = "" + etPhone.getText().toString();
        String code = "" + etCheck.getText().toString();
        String smsCode = "" + etChecksms.getText().toString();
        // In both branches the button is clickable only when the phone and SMS code fields are
        // non-empty; the captcha field never affects it, and validateAndBind repeats its own
        // checks anyway.
        if (smsState == 0) { //手机号、短信验证码，不依赖于图形验证码的状态
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {

                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
            return;
        }
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
            btnNext.setClickable(true);
        } else {
            btnNext.setClickable(false);
        }
    }

    /**
     * 更新手机号验证视图
     */
    private void updateCountryView() {
        // With the switch at 1 the country row is shown and tvPhone holds the dialing prefix,
        // which the request methods later read back to build the full number; otherwise tvPhone is
        // just a label and the default prefix sets the length.
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(LoginManager.getInstance().getDefaultCountry());
            tvPhone.setText(LoginManager.getInstance().getDefaultMobilePrefix());

            tvCountryName.setOnClickListener(this);
            // The length cap comes from the prefix, so each prefix allows its own maximum digit
            // count; setFilters replaces any filter set before.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(LoginManager.getInstance().getDefaultMobilePrefix()))};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(getString(R.string.login_sms_account));
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
        }
    }


    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Counts 90000 ms in 1000 ms ticks, and the label shows whole seconds left, e.g. 45300 ms
        // remaining gives 45300 / 1000 = 45 and the text "45秒后重获".
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before the state change because updateSmsButton returns at once while a
                // timer exists, so the READY call would otherwise be dropped.
                countDownTimer = null;
                updateSmsButton(STATE_READY);
            }
        }.start();
    }

    /**
     * 更新短信按钮的状态
     */
    private void updateSmsButton(int state) {
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            // Reached only from BindPhoneCallback.onSuc with ret 0; the initial label is set here
            // because the first tick arrives only after the timer starts.
            case STATE_COUNTING:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText("90秒后重获");
                startCountdown();
                break;
            case STATE_IDLE:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_READY:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
        }
    }

    @BindView(R.id.tv_bind_account)
    public TextView tvBindAccount;

    @BindView(R.id.tv_get_message)
    public TextView tvGetMessage;

    /**
     * 更新手机号输入提示
     */
    private void updateHintView() {
        // Runs after the base settings load, so with the switch off it replaces the label that
        // updateCountryView set with the verify_phone text.
        if (LoginManager.getInstance().getCountrySwitch() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 请求短信
     */
    private void requestSmsCode() {
        // With the country switch on the number is the shown prefix, a space, then the digits,
        // e.g. prefix "+44" and input "7700900123" give "+44 7700900123"; otherwise the digits
        // alone are sent.
        String phone = "";
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // This path is used when no captcha is required, so the SMS-code field's text goes as the
        // code and smsRequest is true, which keeps rejections from refreshing the captcha.
        String smsCode = etChecksms.getText().toString();
        sendingDialog.show();
        checkPhoneAvailable(phone, smsCode, true);
    }

    /**
     * 发送短信到后台
     */
    private void sendSmsWithImageCode() {
        String phone = "";
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // The captcha text is required here and sent as the code with smsRequest false, so any
        // rejection fetches a fresh captcha; the SMS field is cleared because a new code is about
        // to be sent.
        String code = etCheck.getText().toString();
        if (StringUtils.isEmpty(code)) {
            warningView.showWarning("请先填写图片验证码");
            return;
        }
        etChecksms.setText("");
        sendingDialog.show();
        checkPhoneAvailable(phone, code, false);
    }

    /**
     * Posts phone, code, type 0 and the current sessKey; callers show sendingDialog first and
     * BindPhoneCallback.onAfter dismisses it, while smsRequest tells the callback whether to
     * refresh the captcha on rejection.
     */
    private void checkPhoneAvailable(String phone, String code, final boolean smsRequest) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        HttpClient.getInstance().create(BindApi.class).checkPhone(map).enqueue(new BindPhoneCallback(this, smsRequest));
    }

    /**
     * 下一步 验证短信验证码
     */
    private void validateAndBind() {
        // phone and smsCode are final so the privacy dialog's callback below can capture them and
        // bind after the user accepts.
        final String phone;
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        final String smsCode = etChecksms.getText().toString();
        // Format validation uses the prefix shown in tvPhone when the country switch is on, or the
        // default prefix otherwise, against the bare digits without the prefix.
        if (LoginManager.getInstance().getCountrySwitch() == 1) {
            String phonecode = tvPhone.getText().toString().trim();
            boolean isValid = PhoneNumberUtils.isValid(phonecode, etPhone.getText().toString());
            if (!isValid) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            boolean isValid = PhoneNumberUtils.isValid(
                    PhoneNumberUtils.DEFAULT_PREFIX,
                    etPhone.getText().toString());
            if (!isValid) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // If the privacy box is unticked, the dialog's accept action ticks it, updates the icon
        // and binds; returning null satisfies Kotlin's Function0 returning Unit.
        if (!privacyChecked) {
            new PrivacyDialog(mContext).show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    bindPhone(phone, smsCode);
                    return null;
                }
            });
        } else {
            bindPhone(phone, smsCode);
        }

    }

    /**
     * Handles checkPhone results for both SMS paths and reaches the activity through an explicit
     * reference instead of an implicit outer instance; onAfter always dismisses sendingDialog,
     * whatever the outcome.
     */
    public static class BindPhoneCallback extends HttpCallback<BaseEntity<String>> {
        private final ThirdLoginBindPhoneActivity activity;
        private final boolean smsRequest;

        public BindPhoneCallback(ThirdLoginBindPhoneActivity activity, boolean smsRequest) {
            this.activity = activity;
            this.smsRequest = smsRequest;
        }

        @Override
        public void onFail(ResponseCall<BaseEntity<String>> call, Throwable error, int errorCode) {

        }

        @Override
        public void onAfter() {
            activity.sendingDialog.dismiss();
        }

        @Override
        public void onOtherRet(BaseEntity<String> s, int ret) {
            String text = s.getText();
            // ret 705 shows the server text, or a default message saying the phone is already
            // registered when the text is empty, and swaps the dialog's confirm action for
            // RegisteredDialogListener.
            if (ret == 705) {
                if (StringUtils.isEmpty(text)) {
                    text = "该手机已被注册";
                }
                activity.tipDialog.showMessage(text, "确定");

                RegisteredDialogListener listener = new RegisteredDialogListener(this);
                activity.tipDialog.getConfirmButton().setOnClickListener(listener);

                // On the captcha path a new captcha is fetched with the stored sessKey right away,
                // whatever ret was returned.
                if (!smsRequest) {
                    activity.getAllowOpenImageVerify_v5(activity.sessKey);
                }
            } else {
                // Other non-success rets on the captcha path also clear both code fields so the
                // user must enter the new captcha and request again.
                if (!smsRequest) {
                    activity.getAllowOpenImageVerify_v5(activity.sessKey);
                    activity.etChecksms.setText("");
                    activity.etCheck.setText("");
                }
            }
        }

        @Override
        public void onSuc(BaseEntity<String> s) {
            // Only ret 0 starts the 90-second countdown; the sending dialog is already handled by
            // onAfter.
            if (s.getRet() == 0) {
                activity.updateSmsButton(STATE_COUNTING);
            }
        }
    }

    /**
     * Confirm action for the ret 705 dialog: it clears the phone field so a different number must
     * be entered, closes the dialog, and on the captcha path fetches a new captcha and clears both
     * code fields.
     */
    private static class RegisteredDialogListener implements View.OnClickListener {
        private final BindPhoneCallback callback;

        private RegisteredDialogListener(BindPhoneCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            callback.activity.etPhone.setText("");
            callback.activity.tipDialog.dismiss();

            if (!callback.smsRequest) {
                callback.activity.getAllowOpenImageVerify_v5(callback.activity.sessKey);
                callback.activity.etChecksms.setText("");
                callback.activity.etCheck.setText("");
            }
        }
    }

    /**
     * requestDialog is shown here and dismissed in onAfter; the body carries the full phone string
     * as built by validateAndBind and the SMS code as verifyCode.
     */
    private void bindPhone(String phone, String smsCode) {
        requestDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", smsCode);
        HttpClient.getInstance().create(BindApi.class).bindPhone(map).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onFail(ResponseCall<BaseEntity<String>> call, Throwable exception, int errorCode) {
            }

            @Override
            public void onAfter() {
                requestDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> s, int ret) {
                // A rejected bind fetches a fresh captcha and clears only the captcha field,
                // leaving the phone and SMS code for another try.
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onSuc(BaseEntity<String> s) {
                // For a web-started bind the cached user's phone is updated in UserDatabase when a
                // user record exists, and the status is set before finish() because finish() reads
                // it.
                if (s.getRet() == 0 && getIntent().getBooleanExtra("webview_bind_phone", false)) {
                    UserDataEntity user = UserDataManager.getInstance().getUserDataEntity();
                    if (user != null) {
                        user.setPhone(phone);
                        UserDatabase.getInstance().update(user);
                    }
                    bindPhoneStatus = 1;
                    finish();
                } else if (s.getRet() == 0) {
                    SharedPreferencesHelper.getInstance().putBoolean("is_logined", true);
                    Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra("phone", phone);
                    intent.putExtra("third_login_unionId", unionId);
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", thirdLoginType);
                    intent.putExtra("third_login_username", username);
                    intent.putExtra("third_login_nickname", nickname);
                    intent.putExtra("third_login_gender", gender);
                    intent.putExtra("third_login_usericon", userIcon);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind since every view used here is bound; the dialogs are created
     * before any request can show them, and the send label starts IDLE before the watchers attach.
     */
    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        tipDialog = new TipDialog(mContext);
        btnNext.setClickable(false);
        rl_check.setVisibility(View.GONE);
        sendingDialog = LoadingDialogHelper.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        requestDialog = LoadingDialogHelper.create(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");

        updateSmsButton(STATE_IDLE);
        updateCountryView();


        rlFinish.setOnClickListener(this);
        tvGetMessage.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows a toast on every change whose whole text is not numeric per
                // PhoneValidator, e.g. after pasting a number with spaces; the text is not
                // altered.
                if (!PhoneValidator.isNumeric(charSequence.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Both branches give the same result: a non-empty phone makes the send label
                // READY, an empty one IDLE, and both are ignored during a countdown.
                if (smsState == 0) { // 不显示图形验证码的状态
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        updateSmsButton(STATE_READY);
                    } else {
                        updateSmsButton(STATE_IDLE);
                    }
                } else {
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        updateSmsButton(STATE_READY);
                    } else {
                        updateSmsButton(STATE_IDLE);
                    }
                }
                updateNextButton();
            }
        });

        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // The send label turns READY when a phone is present or no captcha is required,
                // otherwise IDLE; the next button is then re-evaluated.
                if (!StringUtils.isEmpty(etPhone.getText().toString()) || smsState == 0) {
                    updateSmsButton(STATE_READY);
                } else {
                    updateSmsButton(STATE_IDLE);
                }
                updateNextButton();
            }
        });

        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                updateNextButton();
            }
        });

        // The three focus listeners tint each field's divider with the selected color while that
        // field has focus and the unselected color when it loses it.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

    }

    /**
     * 获取图片验证码的开关和图片
     */
    public void getAllowOpenImageVerify_v5(String sessionKey) {
        // Fetches the captcha switch and image for the given session key, and the response's
        // sessKey replaces the stored one, so later refreshes and phone checks carry the server's
        // key.
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessionKey);
        HttpClient.getInstance().create(BindApi.class).getImageVerifyCode(map).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<ImgVerifyCodeEntity>> call, Throwable exception, final int errorCode) {
                try {
                    // On failure the loading view shows the error code, and its retry fetches
                    // again with the stored sessKey instead of the key first passed in.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> bean, int ret) {
                // A non-success ret only dismisses the loading view, leaving smsState, sessKey and
                // the captcha row as they were.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> bean) {
                try {
                    // Exceptions while reading the response are caught and printed, so fields set
                    // before the failing step keep their new values.
                    sessKey = bean.getData().getSessKey();
                    smsState = bean.getData().getOpen();
                    if (smsState == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The captcha arrives as a JPEG data URI; stripping the data-URI header
                        // leaves plain Base64, which is decoded to bytes and then to a Bitmap.
                        byte[] input = Base64.decode(bean.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image fetches a fresh captcha with the latest sessKey.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        // With the switch off the captcha row is hidden and smsState 0 lets the
                        // send button request an SMS without a captcha.
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Order matters: the layout is set before ButterKnife.bind, views are bound before initView,
     * and the intent extras are read before any bind or forward can use them.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        ButterKnife.bind(this);

        // The isRegistered check avoids registering twice on the bus; onDestroy unregisters, so
        // the onEvent methods receive events only while the activity exists.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        initView();

        unionId = getIntent().getStringExtra("third_login_unionId");
        Logger.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        thirdLoginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");

        Logger.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname + "\n" + "third_login_gender===>" + gender);


        // Captcha data and hints depend on the country switch from the base settings, so they load
        // only after the settings are present, either already cached or after requestBaseSetting
        // answers.
        if (LoginManager.getInstance().isBaseSettingLoaded()) {
            loadVerifyData();
        } else {
            mLoadingView.showLoading(true);
            LoginManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                // The listener loads the captcha data whether or not the settings request
                // succeeded.
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    loadVerifyData();
                }
            });
        }
        getTip(this);
    }

    /**
     * The loading view shown here is dismissed by the captcha callback; the first request sends an
     * empty key, and the response supplies the sessKey used afterwards.
     */
    private void loadVerifyData() {
        mLoadingView.showLoading();

        getAllowOpenImageVerify_v5("");
        updateHintView();
    }

    /**
     * Fetches the login notice independently of the captcha flow; failure and non-success rets
     * leave tv_tip as the layout set it.
     */
    public void getTip(Context context) {
        HttpClient.getInstance().create(InitIndexApi.class).getLoginTip().enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<FindPwdEntity>> call, Throwable exception, final int errorCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> bean, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> bean) {
                // A non-empty notice is rendered as HTML with clickable links, while an empty one
                // makes the view INVISIBLE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(bean.getData().getLogin_tip())) {//登录须知
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(bean.getData().getLogin_tip()));

                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /** A binding a web page started tells the page (tag, functionName) whether the phone was bound. */
    @Override
    public void finish() {
        // Every exit route (back, the close button and a web-started bind success) comes through
        // here, so a web page always gets an answer, with bindSuccess false unless the bind
        // succeeded.
        super.finish();
        if (getIntent().getBooleanExtra("webview_bind_phone", false)) {
            QfH5_JumpBindMobileEvent event = new QfH5_JumpBindMobileEvent(getIntent().getStringExtra("tag"));
            event.setBindSuccess(bindPhoneStatus == 1);
            event.setFunctionName(getIntent().getStringExtra("functionName"));
            MyApplication.getBus().post(event);
        }
    }

    @Override
    public void onBackPressed() {
        // Routed to finish() directly so that backing out still posts the web-page event.
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Starts false, so the first bind shows PrivacyDialog unless the user ticked the box; the
     * checkbox click toggles it, and accepting the dialog sets it.
     */
    private boolean privacyChecked = false;//隐私政策

    @Override
    @OnClick({R.id.btn_next, R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.tv_country_name, R.id.tv_bind_account, R.id.iv_select_privacy_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                validateAndBind();
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                PrivacyPageOpener.openPrivacyPolicy(mContext);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_country_name:
                // The chosen country comes back as a CountryDetailEntity through onEvent, not as
                // an activity result.
                startActivity(new Intent(ThirdLoginBindPhoneActivity.this, SelectCountryActivity.class));
                break;
            case R.id.iv_select_privacy_login: //隐私政策
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_get_message:
                // A phone is required before any SMS request; smsState 1 further requires captcha
                // text, smsState 0 sends directly, and any other value does nothing.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (smsState == 1) {
                    if (StringUtils.isEmpty(etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsWithImageCode();
                } else if (smsState == 0) {
                    requestSmsCode();
                }
                break;
            case R.id.tv_bind_account:
                // Forwards the third-party profile so the user can link it to an existing account
                // instead of binding a new phone.
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", username);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", thirdLoginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the AccountManager list of login activities, and onDestroy removes it from that
        // list again.
        AccountManager.getInstance().addLoginActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops pending ticks from writing to the label after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AccountManager.getInstance().removeLoginActivity(this);
    }

    /**
     * 使用EventBus切换手机号
     */
    public void onEvent(CountryDetailEntity countryEntity) {
        // Applies the picked country: name, the prefix in tvPhone that the request methods read
        // back, and a new length cap for that prefix.
        if (countryEntity != null) {
            tvCountryName.setText(countryEntity.getCountry());
            String prefix = countryEntity.getMobile_prefix();
            tvPhone.setText(prefix);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(prefix))};
            etPhone.setFilters(filters);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新图片验证码并清除已输入的验证码
     */
    public void onEvent(RefreshEvent event) {
        // Fetches a new captcha with the stored key and clears both code fields, since any earlier
        // captcha or SMS entry belongs to the old session.
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }
}
