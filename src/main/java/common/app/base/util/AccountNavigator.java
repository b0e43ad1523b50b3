package common.app.base.util;

import android.content.Context;
import android.content.Intent;

import net.duohuo.magapp.rnw.activity.login.LoginSmsActivity;

import carrier.OneClickLoginService;

/**
 * Where the login pages lead: a forgotten password is got round by SMS login; the carrier's
 * one-click login is offered when its service is available on the device.
 */
public class AccountNavigator {
    public static boolean isForgetPasswordEnabled(Context context) {
        // Always on, as SMS login stands in for a password reset.
        return true;
    }

    public static void openForgetPassword(Context context) {
        // No new-task flag is set, so context must be an activity.
        context.startActivity(new Intent(context, LoginSmsActivity.class));
    }

    public static boolean isOneClickLoginEnabled(Context context) {
        // Asked on each call, so a change on the device is seen on the next call.
        return OneClickLoginService.isAvailable(context);
    }
}
