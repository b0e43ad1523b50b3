package app.module.main.core.util;

import android.content.Context;
import android.content.Intent;

import com.core.base.util.setting.LoginManager;

import common.app.base.util.AccountNavigator;
import lib.common.http.HttpClient;

/**
 * Opens the account pages: the privacy policy and the service agreement (web pages of the site,
 * shown in the app's web view), the registration and the login screens.
 */
public class PrivacyPageOpener {
    /**
     * The screens are named by class name, so the intents below need no reference to those
     * classes.
     */
    private static final String WEB_VIEW = "net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity";
    private static final String LOGIN = "net.duohuo.magapp.rnw.activity.LoginActivity";
    private static final String REGISTER = "net.duohuo.magapp.rnw.activity.login.RegistUserInfoActivity";
    private static final String REGISTER_PHONE = "net.duohuo.magapp.rnw.activity.login.RegistIdentifyPhoneActivity";
    private static final String ONE_CLICK_REGISTER = "net.duohuo.magapp.rnw.activity.login.OneClickRegisterActivity";

    /** The site's page of that name, under the server's base URL. */
    public static String pageUrl(String page) {
        return System.getProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:8080/") + "page/" + page + ".html";
    }

    public static void openPrivacyPolicy(Context context) {
        start(context, new Intent().setClassName(context, WEB_VIEW).putExtra("url", pageUrl("privacy")));
    }

    public static void openServiceAgreement(Context context) {
        start(context, new Intent().setClassName(context, WEB_VIEW).putExtra("url", pageUrl("agreement")));
    }

    /** Registers by the site's register type: 1 starts with the phone, else the user info page asks the consent. */
    public static void openRegister(Context context) {
        if (LoginManager.getInstance().getRegisterType() == 1) {
            // The one-click screen when that login is enabled on this device, else the phone check
            // screen.
            start(context, new Intent().setClassName(context, AccountNavigator.isOneClickLoginEnabled(context) ? ONE_CLICK_REGISTER : REGISTER_PHONE));
        } else {
            start(context, new Intent().setClassName(context, REGISTER).putExtra("canStPrivacy", true));
        }
    }

    /** The login screen, for an action that needs a signed-in user. */
    public static void open(Context context) {
        start(context, new Intent().setClassName(context, LOGIN));
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so the screen needs a new
        // one.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
