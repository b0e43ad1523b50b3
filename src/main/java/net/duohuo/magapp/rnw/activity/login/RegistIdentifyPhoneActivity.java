/*
 * Two-step phone check before registration. The code button validates the number and asks the
 * server to text a code. The next button sends the phone and the typed code for verification. Both
 * requests use the Answer callback, which shows refusals and network errors on the warning view. A
 * verified code opens the user info page with the phone and closes this page. A "phone" extra,
 * when present, prefills the number field.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import app.feature.common.core.api.BindApi;
import app.shared.core.base.util.PhoneNumberUtils;
import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.WarningView;

/**
 * 注册第一步: the phone to register gets a code by SMS; the right code leads on to the user info
 * page with the phone.
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etCode;
    private WarningView warningView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_phone);
        setSlideBack();
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        warningView = findViewById(R.id.warningview);
        if (getIntent().getStringExtra("phone") != null) {
            etPhone.setText(getIntent().getStringExtra("phone"));
        }
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.tv_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_next).setOnClickListener(v -> verifyCode());
    }

    /**
     * Read afresh on each call, so verifyCode() sends whatever number is in the field at that
     * moment, which may differ from the one the code was sent to.
     */
    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private void sendCode() {
        // Only the default prefix is checked. An invalid number stops here with a warning, and no
        // request is made.
        if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, phone())) {
            warningView.showWarning("请输入正确的手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone());
        // The code request is sent with type 1.
        params.put("type", 1);
        HttpClient.getInstance().create(BindApi.class).sendSmsCode(params).enqueue(new Answer() {
            // Only the label changes on success. The view keeps its click listener, so another tap
            // sends another code.
            @Override
            public void onSuc(BaseEntity<String> entity) {
                ((TextView) findViewById(R.id.tv_get_code)).setText("已发送");
            }
        });
    }

    private void verifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone());
        params.put("code", etCode.getText().toString().trim());
        // There is no local check here: an empty phone or code goes to the server, and its refusal
        // appears through Answer.
        HttpClient.getInstance().create(BindApi.class).verifySmsCode(params).enqueue(new Answer() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Passes the phone as "regist_key_phone_number" and "canStPrivacy" as true, then
                // finishes so that Back from the next page skips this step.
                startActivity(new Intent(RegistIdentifyPhoneActivity.this, RegistUserInfoActivity.class)
                        .putExtra("regist_key_phone_number", phone())
                        .putExtra("canStPrivacy", true));
                finish();
            }
        });
    }

    /** Shows the server's refusal. */
    private abstract class Answer extends HttpCallback<BaseEntity<String>> {
        /**
         * Subclasses supply only onSuc. Every other outcome ends in a warning and leaves the page
         * as it is.
         */
        @Override
        public void onOtherRet(BaseEntity<String> entity, int ret) {
            warningView.showWarning(entity.getText());
        }

        @Override
        public void onFail(ResponseCall<BaseEntity<String>> call, Throwable t, int httpCode) {
            warningView.showWarning("网络错误");
        }

        @Override
        public void onAfter() {
        }
    }

    @Override
    public void setAppTheme() {
    }
}
