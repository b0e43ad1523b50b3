package app.module.main.core.util;

import android.content.Context;
import android.content.Intent;

import lib.common.http.HttpClient;

/**
 * Opens the account pages: the privacy policy and the service agreement (web pages of the site,
 * shown in the app's web view), the registration and the login screens.
 */
public class PrivacyPageOpener {
    private static final String WEB_VIEW = "net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity";
    private static final String LOGIN = "net.duohuo.magapp.rnw.activity.LoginActivity";
    private static final String REGISTER = "net.duohuo.magapp.rnw.activity.login.RegistUserInfoActivity";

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

    public static void openRegister(Context context) {
        start(context, new Intent().setClassName(context, REGISTER));
    }

    /** The login screen, for an action that needs a signed-in user. */
    public static void open(Context context) {
        start(context, new Intent().setClassName(context, LOGIN));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
