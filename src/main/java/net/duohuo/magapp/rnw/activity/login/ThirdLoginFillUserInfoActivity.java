/*
 * Collects a username and gender after a third-party login and registers the account with the
 * server. initView fills the form from intent extras: the pre-filled username, the third-party
 * gender and a phone number, which decides whether the bind-account link and privacy row show.
 * Pressing next goes through privacy consent when needed, then attemptSubmit validates and
 * submitUserInfo sends a thirdRegister request whose answer arrives in ThirdLoginRegisterCallback.
 * On success the user data is saved and RegistUploadAvatarActivity opens, either directly or after
 * a LoginUtil login task run through AccountBindCallback. The gender flags and the loading dialog
 * are shared between the activity and its nested callback classes.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.module.base.core.api.LoginService;
import app.module.base.core.event.RemoveCodeCacheFrontEvent;
import common.tools.util.ActivityStack;
import app.module.main.core.util.PrivacyPageOpener;
import app.module.base.core.util.LoginUtil;
import app.feature.common.core.widget.dialog.PrivacyDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import common.base.core.http.HttpCallback;
import common.app.base.risk.BlackBoxHelper;
import common.app.base.util.UserDataStore;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import lib.common.http.HttpClient;
import lib.core.util.StringUtils;

import lib.tools.data.user.UserDataManager;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.ClearableEditText;

import network.ResponseCall;

/**
 * 第三方注册填写用户名，性别页面
 */
public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_username)
    public ClearableEditText mUsernameEditText;
    @BindView(R.id.v_username_divider)
    public View v_username_divider;
    @BindView(R.id.icon_regist_male)
    public ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    public ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi)
    public ImageView icon_regist_baomi;
    @BindView(R.id.btn_next)
    public VariableStateButton btn_next;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_bind_account)
    public TextView tvBindAccount;
    @BindView(R.id.ll_service)
    public LinearLayout llService;
    @BindView(R.id.iv_privacy_userinfo)
    public ImageView iv_isselect_privacy;
    @BindView(R.id.tv_female_label)
    public TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    public TextView tv_male_label;
    @BindView(R.id.tv_baomi_label)
    public TextView tv_baomi_label;
    /**
     * Gender code sent to the server: 1 male, 2 female, 0 for the baomi option. It is written by
     * choseGender and replaced in initView before the user sees it.
     */
    private int gender = 2;
    /**
     * Toggled by the privacy image or set by accepting PrivacyDialog; it is only consulted when
     * llService is visible.
     */
    private boolean privacyChecked = false;
    /**
     * After any choseGender call with 0, 1 or 2, exactly one of these three flags is true.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;
    private boolean baomiSelected = false;
    /**
     * Created in initView, shown in submitUserInfo and dismissed by ThirdLoginRegisterCallback,
     * which reaches it through its activity reference.
     */
    private ProgressDialog dialog;
    /**
     * The username extra as received; it is sent as nickname even if the user edits the field, and
     * it is forwarded to BindAccountActivity.
     */
    private String thirdLoginUsername;

    /**
     * Called with false just before each attemptSubmit and with true wherever a submission stops
     * without leaving the screen, so input is locked while a request is in flight.
     */
    public void setViewEnableStatus(boolean flag) {
        mUsernameEditText.setEnabled(flag);
        icon_regist_female.setEnabled(flag);
        icon_regist_male.setEnabled(flag);
        btn_next.setEnabled(flag);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.tv_bind_account, R.id.iv_privacy_userinfo, R.id.tv_service})
    public void onClick(View view) {
        // Handles every ButterKnife-bound click; the gender icons and labels get their own
        // listeners in initListener.
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next:
                // When the service row is visible, meaning no phone extra was given, registration
                // needs privacy consent; when it is hidden, submission goes ahead without any
                // consent check.
                if (llService.getVisibility() == View.VISIBLE) {
                    if (privacyChecked) {
                        setViewEnableStatus(false);
                        attemptSubmit();
                    } else {
                        // Accepting the dialog ticks the privacy box and submits in one step, so
                        // the user does not have to press next again.
                        new PrivacyDialog(mContext).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyChecked = true;
                                iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                setViewEnableStatus(false);
                                attemptSubmit();
                                return null;
                            }
                        });
                    }
                } else {
                    setViewEnableStatus(false);
                    attemptSubmit();
                }
                break;
            case R.id.iv_privacy_userinfo:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_bind_account:
                // The third-party identity extras are passed on unchanged so BindAccountActivity
                // can link them to an existing account; this local gender string hides the int
                // field.
                String type = getIntent().getStringExtra("third_login_type");
                String open_id = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String nickName = getIntent().getStringExtra("third_login_nickname");
                String gender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                // Uses the username as first received, not the possibly edited text in the field.
                intent.putExtra("third_login_username", thirdLoginUsername);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", open_id);
                intent.putExtra("third_login_type", type);
                intent.putExtra("third_login_nickname", nickName);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_service:
                PrivacyPageOpener.openServiceAgreement(mContext);
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before initView, because initView touches
        // the bound views.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityStack only holds this screen while
        // it exists.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void initView() {
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);
        // Created once per screen; its spinner and registering message are shown for each submit
        // attempt.
        dialog = LoadingDialogHelper.create(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(getString(R.string.registering));

        // 从第三方登录那里获取性别值来决定性别的初始值.
        String gender = getIntent().getStringExtra("third_login_gender");
        // Only the exact value "男" gives 1; null, empty or any other value gives 2. For example, a
        // missing extra sets gender 2, so the form never starts on the baomi option.
        if (StringUtils.isEmpty(gender) || !gender.equals("男")) {
            this.gender = 2;
        } else {
            this.gender = 1;
        }
        // choseGender also sets the selected flags and icons, so one gender is already selected
        // when the form first appears.
        choseGender(this.gender);
        String phone = getIntent().getStringExtra("phone");
        //如果没有绑定手机号，显示绑定账号的按钮和服务协议.
        //如果绑定了就隐藏
        if (StringUtils.isEmpty(phone)) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener() {
        // Focus changes on the username field come back to onFocusChange, which recolours the
        // divider below it.
        mUsernameEditText.setOnFocusChangeListener(this);

        // Icons and their text labels map to the same codes: male 1, female 2, baomi 0.
        icon_regist_male.setOnClickListener(new View.OnClickListener() { //点击了男生的图标
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });

        icon_regist_female.setOnClickListener(new View.OnClickListener() { //点击了女生的图标
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        tv_male_label.setOnClickListener(new View.OnClickListener() { //点击了男生的文字
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });

        tv_female_label.setOnClickListener(new View.OnClickListener() { //点击了女生的文字
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        icon_regist_baomi.setOnClickListener(new View.OnClickListener() { //点击了保密图标
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });

        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });

        // All three callbacks are empty; the username is only read again in updateNextButtonState
        // after a gender change, and in attemptSubmit.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //更新下一步按钮的clickable状态
    private void updateNextButtonState() {
        // Looks at the untrimmed text through StringUtils.isEmpty, while attemptSubmit trims
        // before its own check.
        if ((maleSelected || femaleSelected || baomiSelected) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    /**
     * Each failed check shows a toast and re-enables the views, because the caller disabled them
     * before calling here.
     */
    private void attemptSubmit() {
        // Trimmed first, so a name made only of spaces becomes empty and is rejected.
        String userName = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        }
        if (!femaleSelected && !maleSelected && !baomiSelected) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        }
        //如果没有绑定手机号，拿来login的phone参数也是空
        String phone = getIntent().getExtras().getString("phone");
        // The risk token from BlackBoxHelper is sent to the server as black_box.
        String black_box = BlackBoxHelper.getBlackBox(getApplicationContext());
        String type = getIntent().getStringExtra("third_login_type");
        String open_id = getIntent().getStringExtra("third_login_open_id");
        String unionId = getIntent().getStringExtra("third_login_unionId");
        String avatar = getIntent().getStringExtra("third_login_usericon");

        // needBindThird is always 1 from here; the gender argument is the field last set by
        // choseGender.
        submitUserInfo(userName, gender, phone, 1, type, open_id, unionId, avatar, black_box);
    }

    /**
     * Builds the thirdRegister form and sends it asynchronously; the dialog shown first is
     * dismissed only by the callback.
     */
    private void submitUserInfo(final String userName, final int gender, final String phone, final int needBindThird, final String thirdPartyType, final String open_id, String unionId, final String avatar, String blackBox) {
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("gender", gender);

        // Prefixing with "" turns a missing extra into the string "null", so the equals check
        // never meets null. The umeng branch sends umeng_record_id instead of phone, never both.
        String comeType = "" + getIntent().getStringExtra("comeType");
        if ("umeng".equals(comeType)) {
            params.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            params.put("phone", "" + phone);
        }
        params.put("needBindThird", needBindThird);
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", open_id);
        params.put("unionId", unionId);
        params.put("black_box", blackBox);
        // The nickname is the original third-party username, while username is the edited, trimmed
        // text.
        params.put("nickname", thirdLoginUsername);
        // The callback keeps the activity together with the type, ids, avatar and gender it needs
        // after a successful registration.
        HttpClient.getInstance().create(LoginService.class).thirdRegister(params).enqueue(new ThirdLoginRegisterCallback(this, thirdPartyType, open_id, unionId, avatar,gender));
    }

    /**
     * Each case clears the other two flags and resets their icons and label colours before
     * updating the next button. For example, choseGender(1) sets maleSelected and gives the male
     * label color_male_selected. Any other value changes only the gender field.
     */
    public void choseGender(int gender) { //修改性别逻辑. 男 1 ， 保密 0， 女 2
        this.gender = gender;
        switch (gender) {
            case 0:
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
            case 1: //选择的是男生
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2: //选择的是女生
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Back does the same as the rl_finish button and simply closes the screen.
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only et_username registers this listener in the code here, so that is the only case
        // handled.
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
        }
    }

    /**
     * Static nested callback that holds a direct reference to the activity and carries the
     * third-party type, ids, avatar and gender through to the post-registration steps.
     */
    public static class ThirdLoginRegisterCallback extends HttpCallback<BaseEntity<UserDataEntity>> {
        private final ThirdLoginFillUserInfoActivity activity;
        private final String thirdLoginType;
        private final String openId;
        private final String unionId;
        private final String avatar ;
        private final int gender;

        public ThirdLoginRegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdLoginType ,String openId ,String unionId ,String avatar,int gender) {
            this.activity = activity;
            this.thirdLoginType = thirdLoginType;
            this.openId = openId;
            this.unionId = unionId;
            this.avatar = avatar;
            this.gender = gender;
        }

        @Override
        public void onFail(ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int what) {
            // On a transport failure the form is unlocked, and the dialog is dismissed only if it
            // exists and is still showing.
            activity.setViewEnableStatus(true);
            if (activity.dialog!=null&&activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        }

        @Override
        public void onAfter() {

        }

        @Override
        public void onOtherRet(BaseEntity<UserDataEntity> userDataEntityBaseEntity, int ret) {
            // For ret 10004 the views stay disabled and a two-button dialog offers to go back. Any
            // other ret unlocks the form so the user can retry.
            activity.dialog.dismiss();
            if (ret == 10004) {
                final Custom2btnDialog dialog = new Custom2btnDialog(activity.mContext);
                dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                // The confirm button closes the dialog and this activity through
                // ReturnToCodeClickListener.
                dialog.getConfirmButton().setOnClickListener(new ReturnToCodeClickListener(this, dialog));
            }else {
                activity.setViewEnableStatus(true);
            }
        }

        @Override
        public void onSuc(BaseEntity<UserDataEntity> entity) {
            int ret = entity.getRet();
            activity.dialog.dismiss();
            // Only ret 0 continues; for any other ret, this method does nothing beyond dismissing
            // the dialog.
            if (ret == 0) {
                // The passport type follows the login type, except that "sinaweibo" is saved as
                // "sina"; any other type is saved as an empty string.
                String passportType = "";
                if ("qq".equals(thirdLoginType)) {
                    passportType = "qq";
                } else if ("wechat".equals(thirdLoginType)) {
                    passportType = "wechat";
                } else if ("sinaweibo".equals(thirdLoginType)) {
                    passportType = "sina";
                }
                UserDataEntity data = entity.getData();
                UserDataStore.saveUserData(activity.mContext, data, passportType);
                // 开启时先执行登录任务，不论成败都进入上传头像页
                if (UserDataManager.getInstance().isImAvailable()) {
                    LoginUtil.runLoginTask(new AccountBindCallback(this, data));
                } else {
                    LoginUtil.saveThirdPartyInfo(data, thirdLoginType, openId, unionId);
                    LoginUtil.storeUserData(data);
                    LoginActivity.getImAccount(false, data.getUser_id());

                    Intent intent = new Intent(activity.mContext, RegistUploadAvatarActivity.class);
                    // The avatar page receives the third-party avatar, the gender code and the
                    // type "third".
                    intent.putExtra("THIRD_AVATER", avatar);
                    intent.putExtra("regist_key_gender",gender);
                    intent.putExtra("type","third");
                    activity.startActivity(intent);
                }
            }
        }

    }

    /**
     * Continues after the LoginUtil login task; success and failure run identical steps, so
     * registration always goes on to the avatar upload page.
     */
    public static class AccountBindCallback implements LoginUtil.LoginTaskCallback {
        private final ThirdLoginRegisterCallback registerCallback;
        private final UserDataEntity userData;

        public AccountBindCallback(ThirdLoginRegisterCallback registerCallback, UserDataEntity userData) {
            this.registerCallback = registerCallback;
            this.userData = userData;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            // Reads the type, ids, avatar and activity from the register callback, whose private
            // fields are reachable here because both classes are nested in the same outer class.
            LoginUtil.saveThirdPartyInfo(userData, registerCallback.thirdLoginType, registerCallback.openId, registerCallback.unionId);
            LoginUtil.storeUserData(userData);
            LoginActivity.getImAccount(false, userData.getUser_id());
            Intent intent = new Intent(registerCallback.activity.mContext, RegistUploadAvatarActivity.class);
            intent.putExtra("THIRD_AVATER", registerCallback.avatar);
            intent.putExtra("regist_key_gender",registerCallback.gender);
            intent.putExtra("type","third");
            registerCallback.activity.startActivity(intent);
        }

        @Override
        public void onFailure(String errorMsg) {
            // errorMsg is ignored; a failed login task still saves the data and moves on, as the
            // existing comment before runLoginTask states.
            LoginUtil.saveThirdPartyInfo(userData, registerCallback.thirdLoginType, registerCallback.openId, registerCallback.unionId);
            LoginUtil.storeUserData(userData);
            LoginActivity.getImAccount(false, userData.getUser_id());
            Intent intent = new Intent(registerCallback.activity.mContext, RegistUploadAvatarActivity.class);
            intent.putExtra("THIRD_AVATER", registerCallback.avatar);
            intent.putExtra("regist_key_gender",registerCallback.gender);
            intent.putExtra("type","third");
            registerCallback.activity.startActivity(intent);
        }

    }

    /**
     * Runs the confirm action of the dialog shown after a ret 10004 answer.
     */
    public static class ReturnToCodeClickListener implements View.OnClickListener {
        private final ThirdLoginRegisterCallback registerCallback;
        private final Custom2btnDialog dialog;

        public ReturnToCodeClickListener(ThirdLoginRegisterCallback registerCallback, Custom2btnDialog dialog) {
            this.registerCallback = registerCallback;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The event is posted on the application bus before the activity finishes, so any
            // subscriber can clear its cached code before the previous screen shows again.
            RemoveCodeCacheFrontEvent event = new RemoveCodeCacheFrontEvent();
            MyApplication.getBus().post(event);
            registerCallback.activity.finish();
        }
    }

}
