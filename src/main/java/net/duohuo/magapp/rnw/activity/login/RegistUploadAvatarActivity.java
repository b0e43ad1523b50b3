/*
 * The final registration screen. It greets the logged-in user by name, and its button closes the
 * login screens, plus the third-party info page when the "type" extra is "third". It then opens
 * the main tab page when the activity stack needs one, and finishes.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.feature.common.core.account.AccountManager;
import common.tools.util.ActivityStack;
import lib.tools.data.user.UserDataManager;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * 注册成功: the new user, logged in, with the default avatar; on to the main page, closing the login screens.
 */
public class RegistUploadAvatarActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_avatar);
        // Without a login the layout's default tip text stays.
        if (UserDataManager.getInstance().isLogin()) {
            ((TextView) findViewById(R.id.tv_avatar_tip)).setText("注册成功，欢迎 " + UserDataManager.getInstance().getUserDataEntity().getUsername());
        }
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            AccountManager.getInstance().finishLoginActivities();
            // Comparing from the literal side makes a missing "type" extra simply false instead of
            // a null dereference.
            if ("third".equals(getIntent().getStringExtra("type"))) {
                ActivityStack.finishActivity(ThirdLoginFillUserInfoActivity.class);
            }
            // The main page is started only when the stack reports it is needed, so an existing
            // one is not opened a second time.
            if (ActivityStack.needsMainActivity()) {
                startActivity(new Intent(this, MainTabActivity.class));
            }
            finish();
        });
    }

    @Override
    public void setAppTheme() {
    }
}
