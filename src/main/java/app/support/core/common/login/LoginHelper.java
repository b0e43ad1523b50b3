package app.support.core.common.login;

import android.content.Context;
import android.content.Intent;

import net.duohuo.magapp.rnw.activity.LoginActivity;

/** Sends a visitor to the login page. */
public class LoginHelper {

    /**
     * Opens LoginActivity from the caller's context with no extras or intent flags.
     */
    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
