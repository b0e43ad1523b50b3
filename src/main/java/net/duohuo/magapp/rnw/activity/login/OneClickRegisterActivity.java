package net.duohuo.magapp.rnw.activity.login;

import android.content.Intent;
import android.os.Bundle;

import common.app.base.util.AccountNavigator;

import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * 一键注册: registers the SIM's number through the carrier's one-click service; where the service
 * is not available it hands on to registering by SMS code.
 */
public class OneClickRegisterActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        if (!AccountNavigator.isOneClickLoginEnabled(this)) {
            // All extras of the incoming intent are forwarded to SMS registration.
            startActivity(new Intent(this, RegistIdentifyPhoneActivity.class).putExtras(getIntent()));
        }
        // This screen finishes on every path, so it never stays on the back stack.
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
