/*
 * Drives the registration form that follows phone verification, where the user sets a username, a
 * password and a gender, and may also have to fill an image captcha and accept a privacy consent.
 * The page is built only once LoginManager has its base settings, because the register verify mode
 * read there decides whether the captcha and terms rows appear. getAllowOpenImageVerify_v5 fetches
 * the captcha and stores its sessKey in a field, and register() later sends that key along with
 * the code the user typed. validateAndRegister checks the input in a fixed order before register()
 * posts the form. A successful post saves the user, tries an IM login when IM is available, and
 * then opens RegistUploadAvatarActivity with the chosen gender. The screen adds itself to
 * AccountManager's list of login activities in onCreate and removes itself in onDestroy.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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
import com.wangjing.dbhelper.model.UserDataEntity;

import common.base.core.http.HttpCallback;
import common.app.base.risk.BlackBoxHelper;
import common.app.base.util.UserDataStore;
import com.core.base.util.setting.LoginManager;
import com.core.base.util.setting.callback.BaseSettingListener;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import lib.core.util.StringUtils;
import lib.debug.function.DebugFunction;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.WarningView;

import app.feature.common.core.account.LoginSessionHelper;
import app.module.main.core.util.PrivacyPageOpener;
import app.feature.common.core.account.AccountManager;
import app.feature.common.core.widget.dialog.PrivacyDialog;
import app.feature.common.core.api.BindApi;
import app.feature.common.core.event.ReloadEvent;

import network.ResponseCall;

public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.username)
    public EditText mUsernameEditText;

    @BindView(R.id.password)
    public EditText mPasswordEditText;

    @BindView(R.id.et_check)
    public EditText et_check;

    @BindView(R.id.btn_next)
    public VariableStateButton btn_next;

    @BindView(R.id.icon_regist_baomi_userinfo)
    public ImageView icon_regist_baomi;

    @BindView(R.id.icon_regist_female)
    public ImageView icon_regist_female;

    @BindView(R.id.icon_regist_male)
    public ImageView icon_regist_male;

    @BindView(R.id.tv_baomi_label_userinfo)
    public TextView tv_baomi_label;

    @BindView(R.id.tv_female_label)
    public TextView tv_female_label;

    @BindView(R.id.tv_male_label)
    public TextView tv_male_label;

    @BindView(R.id.warningview)
    public WarningView mWarningView;

    @BindView(R.id.iv_select_privacy_register)
    public ImageView iv_isselect_privacy;

    @BindView(R.id.tv_des_privacy_register)
    public TextView tv_des_privacy;


    @BindView(R.id.tv_service)
    public TextView tv_service;

    @BindView(R.id.v_check_divider)
    public View v_check_divider;

    @BindView(R.id.v_password_divider)
    public View v_password_divider;

    @BindView(R.id.v_username_divider)
    public View v_username_divider;


    /**
     * Consent box state, flipped by the consent icon or set by the privacy dialog. It is only
     * checked when canStPrivacy is true.
     */
    private boolean privacyChecked = false;

    /**
     * choseGender sets these three flags so that exactly one is true for codes 0, 1 and 2. The
     * gender check in validateAndRegister reads them.
     */
    private boolean maleSelected = false;

    private boolean femaleSelected = false;

    private boolean secretSelected = false;

    private boolean defaultFlag = true;

    /**
     * Gender code as set by choseGender: 0 is the baomi option, 1 is male and 2 is female. It
     * defaults to 2, is sent to the server and is forwarded to the avatar screen.
     */
    private int gender = 2;
    /**
     * username and password are captured trimmed in validateAndRegister and read later by
     * register() and its success callback. phone comes from the intent extra read in initView.
     */
    private String username, password, phone;

    /**
     * Created in initView and shown for the length of the register request.
     */
    private ProgressDialog progressDialog;


    @BindView(R.id.ll_tiaokuan)
    public LinearLayout ll_tiaokuan;

    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;

    @BindView(R.id.imv_check)
    public ImageView imv_check;


    /**
     * The open flag from the last successful captcha response. A value of 1 shows the captcha row.
     */
    private int openImageVerify = 0;

    /**
     * Starts empty and is replaced by each successful captcha response. It is sent with the
     * registration and reused when the captcha is refreshed.
     */
    private String sessKey = "";            //验证码的校验值

    /**
     * Read from the "canStPrivacy" intent extra. When true, the consent icon is shown and
     * registration requires consent.
     */
    private boolean canStPrivacy = false;


    @Override
    public void setAppTheme() {

    }


    /**
     * Stores the code, then swaps the three icons and label colours so that only the chosen option
     * is highlighted. Any code other than 0, 1 or 2 is still stored, but the flags and views stay
     * unchanged.
     */
    public void choseGender(int gender) {
        this.gender = gender;
        switch (gender) {
            case 0: {
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);

                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            }
            case 1: {
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);

                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));

                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            }
            case 2: {
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);

                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
    }



    /**
     * Inflates and binds the views, then builds the page either at once or after the base settings
     * arrive. setupPage needs LoginManager's register verify mode.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        // Must run before anything touches a @BindView field.
        ButterKnife.bind(this);
        setSlideBack();
        if (LoginManager.getInstance().isBaseSettingLoaded()) {
            setupPage();
        } else {
            mLoadingView.showLoading(true);
            // Shows loading and defers setupPage until the settings callback. The
            // justLoadFromCache flag is not used to tell cached settings from fresh ones.
            LoginManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean justLoadFromCache) {
                    mLoadingView.dismissLoadingView();
                    setupPage();
                }
            });
        }

    }

    private void setupPage() {
        // Without an intent, canStPrivacy stays false and the consent icon keeps its layout
        // visibility.
        if (getIntent() != null) {
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", false);
            if (canStPrivacy) {
                tv_des_privacy.setText("阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }

        // Female is preselected, so a gender flag is set before the user taps anything.
        choseGender(2);
        initView();
        initListener();

        // Debug hook that forces the terms row to be visible.
        addDebugFunction(new DebugFunction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });

        // Mode 1 hides the captcha and terms rows and makes no captcha request, so sessKey stays
        // empty and the code sent is blank. Any other mode shows both rows and requests a captcha
        // with an empty key. In that case the loading view stays up until the request's callback
        // dismisses it.
        imageVerifyMode = LoginManager.getInstance().getRegisterVerifyMode();
        if (imageVerifyMode == 1) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }
    }

    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
            }
        });


        // Each of the three input fields colours its own divider as selected while it has focus
        // and as unselected otherwise.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

    }

    /**
     * Only shows a warning and never blocks submission. The real length and style checks run again
     * in validateAndRegister.
     */
    private void validatePassword() {
        String password = mPasswordEditText.getText().toString().trim();
        // 为空时不校验
        if (!StringUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            mWarningView.showWarning(getString(R.string.warn_password));
        }
    }

    private void initView() {
        // getExtras() returns null when the intent has no extras, so the catch also covers a
        // missing bundle and falls back to an empty phone.
        try {
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }

        // A spinner that a touch outside cannot dismiss, so the user cannot leave it while the
        // request runs.
        progressDialog = LoadingDialogHelper.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.btn_next, R.id.icon_regist_female, R.id.icon_regist_male, R.id.icon_regist_baomi_userinfo, R.id.tv_female_label, R.id.tv_male_label, R.id.tv_baomi_label_userinfo, R.id.iv_select_privacy_register, R.id.rl_finish, R.id.tv_privacy, R.id.tv_service})
    public void onClick(View v) {
        // Each gender icon and its label map to the same code, so either one selects that gender.
        switch (v.getId()) {
            case R.id.btn_next:
                validateAndRegister();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.tv_female_label:
            case R.id.icon_regist_female:
                choseGender(2);
                break;
            case R.id.tv_male_label:
            case R.id.icon_regist_male:
                choseGender(1);
                break;
            // Toggles the consent state and keeps its icon in step.
            case R.id.iv_select_privacy_register:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_privacy:
                PrivacyPageOpener.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(mContext);
                break;
        }
    }


    /**
     * Runs the checks in order and stops at the first failure with a single warning: username,
     * password, gender, then password length of 6 to 16, then style. For example, "abc" fails the
     * minimum, "123456" fails as digits only, "abcdef" fails as letters only, and "abc123" passes.
     */
    private void validateAndRegister() {
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();

            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            } else if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            } else if (!femaleSelected && !maleSelected && !secretSelected) {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
                return;
            } else if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));

                return;
            } else if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));

                return;
            } else if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            } else if (canStPrivacy && !privacyChecked) {
                PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
                privacyDialog.show(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        privacyChecked = true;
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                        validateAndRegister();
                        return null;
                    }
                });
            } else {
                register();
            }
        } catch (Exception e) {
            // Any exception is only logged, so nothing is sent and the inputs stay enabled.
            e.printStackTrace();
        }
    }


    private void register() {

        // Not trimmed. It is empty when the captcha row was hidden and never filled.
        String codes = et_check.getText().toString();
        // Sent with the form as the black_box value.
        String black_box = BlackBoxHelper.getBlackBox(getApplicationContext());


        // The dialog is shown and the inputs disabled before the request, so the next button
        // cannot start a second registration while this one is pending.
        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // The password bytes in the platform default charset are Base64 encoded, and encode=1
        // tells the server that this was done. For example, "abc123" becomes "YWJjMTIz" followed
        // by the line break that Base64.DEFAULT appends.
        map.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        map.put("gender", gender);
        map.put("sessKey", sessKey);
        map.put("phone", phone);
        map.put("needBindThird", 0);
        map.put("code", codes);
        map.put("black_box", black_box);
        map.put("encode", 1);

        HttpClient.getInstance().create(BindApi.class).register(map).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onFail(ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int error) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setViewEnableStatus(true);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // Unlike onFail, this dismiss has no null or showing check, so progressDialog must
                // exist here, which initView ensures.
                progressDialog.dismiss();
                // ret 10004 shows a dialog whose confirm button posts ReloadEvent on the app bus
                // and closes this screen. The inputs are not re-enabled on this path.
                if (ret == 10004) {
                    final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MyApplication.getBus().post(new ReloadEvent());
                            finish();
                        }
                    });

                } else {
                    // Any other non-zero ret fetches a fresh captcha with the current key, clears
                    // the typed code and re-enables the inputs so the user can try again.
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> loginEntityBaseEntity) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only ret 0 continues. A ret of 0 with null data shows a failure toast and stops.
                if (loginEntityBaseEntity.getRet() == 0) {
                    if (loginEntityBaseEntity.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    final UserDataEntity userData = loginEntityBaseEntity.getData();

                    // Persists the returned user data under the "phone" tag before any login
                    // bookkeeping.
                    UserDataStore.saveUserData(mContext, userData, "phone");


                    // When IM is available, the login is attempted first. Its success and failure
                    // callbacks run the same steps: save the login info with the plain password,
                    // update the user, request the IM account, then open the avatar screen with
                    // the gender. An IM failure therefore does not stop registration.
                    if (UserDataManager.getInstance().isImAvailable()) {
                        LoginSessionHelper.imLogin(new LoginSessionHelper.ImLoginCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                LoginSessionHelper.saveLoginInfo(userData, password);
                                LoginSessionHelper.updateUser(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                LoginSessionHelper.saveLoginInfo(userData, password);
                                LoginSessionHelper.updateUser(userData);
                                LoginActivity.getImAccount(false, userData.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        LoginSessionHelper.saveLoginInfo(userData, password);
                        LoginSessionHelper.updateUser(userData);
                        LoginActivity.getImAccount(false, userData.getUser_id());


                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", gender);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Enables or disables the username and password fields, the female and male icons, the service
     * link and the next button together.
     */
    private void setViewEnableStatus(boolean status) {
        mUsernameEditText.setEnabled(status);
        mPasswordEditText.setEnabled(status);
        icon_regist_female.setEnabled(status);
        icon_regist_male.setEnabled(status);
        tv_service.setEnabled(status);
        btn_next.setEnabled(status);
    }

    /**
     * Closes the screen directly, the same as the rl_finish button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeLoginActivity in onDestroy, so the screen stays in AccountManager's
        // list only while it is alive.
        AccountManager.getInstance().addLoginActivity(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeLoginActivity(this);

    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.password:
                    validatePassword();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Register verify mode read from LoginManager in setupPage. A value of 1 means the captcha and
     * terms rows are hidden.
     */
    private int imageVerifyMode;


    /**
     * 获取图片验证码，通过状态码判断(1是开启验证码模式）
     */
    private void getAllowOpenImageVerify_v5(String sessKey) {

        // The parameter hides the sessKey field. The callbacks use
        // RegistUserInfoActivity.this.sessKey so that retries and refreshes send the latest stored
        // key, not the one captured here.
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);

        HttpClient.getInstance().create(BindApi.class).getImageVerifyCode(map).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(ResponseCall<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int error) {
                try {
                    if (mLoadingView != null) {

                        mLoadingView.showFailed(error);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> imgVerifyCodeEntityBaseEntity, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> imgVerifyCodeEntityBaseEntity) {
                try {
                    // The new key replaces the old one before the open flag is checked, so even a
                    // response with the captcha off updates the key that register() sends.
                    RegistUserInfoActivity.this.sessKey = imgVerifyCodeEntityBaseEntity.getData().getSessKey();
                    openImageVerify = imgVerifyCodeEntityBaseEntity.getData().getOpen();
                    if (openImageVerify == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Strips the exact JPEG data-URI prefix and decodes the rest as Base64
                        // into a bitmap. Tapping the image requests a new captcha with the
                        // just-stored key.
                        String imageData = imgVerifyCodeEntityBaseEntity.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decode = Base64.decode(imageData, Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bmp);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                            }
                        });

                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

}
