package net.duohuo.magapp.rnw.js.system;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.core.base.util.setting.LoginManager;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import lib.tools.data.user.UserDataManager;

/**
 * The web view's cookies of the signed-in user: pages of the site's allowed domains get the
 * user's id and token, so that the site knows the user; signing out takes them away.
 */
public class SystemCookieUtil {

    /** Whether the base settings name no allowed domain (then they are still to be asked for). */
    public static boolean getAllowdomainsIsEmpty() {
        // Empty means the base settings have not yet named a domain, so there is nowhere to set
        // the user's cookies.
        return LoginManager.getInstance().getAllowDomains().isEmpty();
    }

    /** Sets the user's cookies on every allowed domain. */
    public static void syncCookie() {
        for (String domain : LoginManager.getInstance().getAllowDomains()) {
            setUserCookies(domain);
        }
        // flush() writes the cookie store to disk, so the cookies are not lost if the app is
        // killed soon after.
        CookieManager.getInstance().flush();
    }

    /** Sets the user's cookies for the page, when its host is of an allowed domain. */
    public static void syncBBSCookie(Context context, String url) {
        // A null url, or one with no host (a relative path or "about:blank"), leaves the cookies
        // untouched.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return;
        }
        List<String> domains = LoginManager.getInstance().getAllowDomains();
        for (String domain : domains) {
            // Matches the domain itself or any subdomain: "bbs.example.com" matches "example.com".
            // The leading dot keeps "xexample.com" from matching. The first matching domain ends
            // the loop.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                // The cookies go to the page's own host, not to the matching domain.
                setUserCookies(host);
                CookieManager.getInstance().flush();
                return;
            }
        }
    }

    /** Takes every cookie away (on signing out). */
    public static void removeCookie() {
        // Removes every cookie of every site, not just uid and token. No callback is passed, so
        // nothing waits for the removal to finish.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private static void setUserCookies(String domain) {
        UserDataEntity user = UserDataManager.getInstance().getUserDataEntity();
        CookieManager cookies = CookieManager.getInstance();
        // There is one CookieManager per app, so this turns cookie acceptance on for every web
        // view.
        cookies.setAcceptCookie(true);
        String url = "http://" + domain;
        // With no signed-in user, Max-Age=0 expires any uid and token already set for this host.
        if (user == null) {
            cookies.setCookie(url, "uid=; Max-Age=0; path=/");
            cookies.setCookie(url, "token=; Max-Age=0; path=/");
        } else {
            // No Domain attribute is set, so each cookie applies only to this exact host and not
            // to its subdomains.
            cookies.setCookie(url, "uid=" + user.getUser_id() + "; path=/");
            cookies.setCookie(url, "token=" + user.getToken() + "; path=/");
        }
    }
}
