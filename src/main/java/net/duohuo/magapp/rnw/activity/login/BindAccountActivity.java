/*
 * Logs in with a typed username and password, then binds the third-party account described by the
 * intent extras to that user. The bind button calls login(). Its success callback saves the
 * returned user data and only then calls bind(), so binding never starts before a successful
 * login. Success of bind() closes the login screens and this page. Server refusals and network
 * failures in either step are shown on the same warning view, and the page stays open for another
 * try.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import app.feature.common.core.account.AccountManager;
import app.feature.common.core.api.BindApi;
import common.app.base.util.UserDataStore;
import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;
import shared.business.app.common.request.ThirdPartyBindRequest;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.WarningView;

/**
 * 绑定已有账号: logs in with an existing account and binds the third-party account to it.
 */
public class BindAccountActivity extends BaseActivity {
    /**
     * The one place where errors from both requests are shown. It is assigned in init before any
     * click can reach login() or bind().
     */
    private WarningView warningView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_account);
        setSlideBack();
        warningView = findViewById(R.id.warningview);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_bind).setOnClickListener(v -> login());
    }

    private void login() {
        // The password is read untrimmed while the username is trimmed, so spaces around a
        // password are sent exactly as typed.
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("username", ((EditText) findViewById(R.id.et_username)).getText().toString().trim());
        // The password is sent as Base64 of its platform-default-charset bytes, with "encode" set
        // to 1 alongside it. Base64.DEFAULT also appends a line break to the encoded text.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("encode", 1);
        HttpClient.getInstance().create(BindApi.class).setParams(params).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                // The user data is saved before bind() is called, so the logged-in user stays
                // stored even if the bind step then fails.
                UserDataStore.saveUserData(BindAccountActivity.this, entity.getData(), "password");
                bind();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // A non-success ret shows the server's own text and does not go on to bind().
                warningView.showWarning(entity.getText());
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                warningView.showWarning("网络错误");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void bind() {
        // The bind request gets the provider type, the fixed value 1, the open id, the union id
        // and the username from the intent extras. Any extra that is absent is passed as null.
        new ThirdPartyBindRequest().bind(getIntent().getStringExtra("third_login_type"), 1,
                getIntent().getStringExtra("third_login_open_id"), getIntent().getStringExtra("third_login_unionId"),
                getIntent().getStringExtra("third_login_username"), new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        Toast.makeText(BindAccountActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        // Closes all login screens through the account manager, then this activity
                        // itself.
                        AccountManager.getInstance().finishLoginActivities();
                        finish();
                    }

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
                });
    }

    @Override
    public void setAppTheme() {
    }
}
