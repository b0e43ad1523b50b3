package net.duohuo.magapp.rnw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lib.app.common.config.ImConfig;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

import common.tools.util.ActivityStack;

/**
 * 登录页: hosts the login fragment of the site's login style.
 */
public class LoginActivity extends BaseActivity {
    /** The chat account of the logged-in user, set by getImAccount. */
    public static String imAccount;

    /** The site's login page style: "1" the plain style, anything else the default one. */
    public static String getLoginStyle(Context context) {
        return "2";
    }

    /** Takes the chat account of the user who just logged in (the user's id on the chat service). */
    public static void getImAccount(boolean relogin, int userId) {
        if (ImConfig.imType == 1 || relogin) {
            imAccount = String.valueOf(userId);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setAppTheme() {
    }

    /** Closes the login page, back to the caller or to the main page when nothing is below it. */
    public void finishActivity() {
        if (ActivityStack.getTopActivity() == this && !ActivityStack.contains(MainTabActivity.class)) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
