package net.duohuo.magapp.rnw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;

import app.feature.common.core.account.AccountManager;
import lib.app.common.config.ImConfig;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

import common.kit.util.ThirdPartyConfig;
import common.tools.util.ActivityStack;

import net.duohuo.magapp.rnw.fragment.LoginFragment;
import net.duohuo.magapp.rnw.fragment.LoginWxFragment;

/**
 * 登录页: the WeChat login page when the site offers WeChat login, else the account login page.
 */
public class LoginActivity extends BaseActivity {
    /** The chat account of the logged-in user, set by getImAccount. */
    public static String imAccount;

    /** The site's login page style: "1" the plain style, anything else the default one. */
    public static String getLoginStyle(Context context) {
        try {
            Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
            // A missing login setting, or any exception while reading the config, gives "2", the
            // default style.
            return login == null ? "2" : login.getStyle();
        } catch (Exception e) {
            return "2";
        }
    }

    /** Takes the chat account of the user who just logged in (the user's id on the chat service). */
    public static void getImAccount(boolean relogin, int userId) {
        // Set only when imType is 1 or on relogin; otherwise imAccount keeps its earlier value.
        if (ImConfig.imType == 1 || relogin) {
            imAccount = String.valueOf(userId);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Registered while this page lives; onDestroy removes it, so the account manager holds no
        // destroyed login pages.
        AccountManager.getInstance().addLoginActivity(this);
        // Only on first creation; after a recreation the fragment manager restores the login
        // fragment.
        if (savedInstanceState == null) {
            // The intent's extras become the fragment's arguments, or an empty Bundle when there
            // are none.
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_login, ThirdPartyConfig.isEnabled(R.string.has_weixin)
                            ? LoginWxFragment.newInstance(arguments) : LoginFragment.newInstance(arguments))
                    .commit();
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeLoginActivity(this);
    }

    /** Closes the login page, back to the caller or to the main page when nothing is below it. */
    public void finishActivity() {
        // When ActivityStack reports the main page is needed, it is started before finishing, so
        // closing login does not leave the app with no page.
        if (ActivityStack.needsMainActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
