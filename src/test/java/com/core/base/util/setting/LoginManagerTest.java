/*
 * Checks that loading base settings from the Backend rule fills the list of allowed cookie
 * domains. It then checks that a saved user's id and token are written as a cookie only for a URL
 * on an allowed domain.
 */
package com.core.base.util.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.js.system.SystemCookieUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void baseSettingsGiveTheDomainsThatGetTheUsersCookie() {
        // A one-element array lets the callback lambda hand back its result; it stays null until
        // the callback runs, which is what waitFor polls.
        Boolean[] received = new Boolean[1];
        LoginManager.getInstance().requestBaseSetting(success -> received[0] = success);
        Backend.waitFor(() -> received[0] != null);
        assertTrue(received[0]);
        assertTrue(LoginManager.getInstance().isBaseSettingLoaded());
        assertFalse(SystemCookieUtil.getAllowdomainsIsEmpty());

        // User 1 with token t-8f2c1a becomes the signed-in user whose values make up the cookie.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        SystemCookieUtil.syncBBSCookie(null, "http://127.0.0.1:1/bbs");
        SystemCookieUtil.syncBBSCookie(null, "http://other.example/bbs");
        assertEquals("uid=1; token=t-8f2c1a", CookieManager.getInstance().getCookie("http://127.0.0.1/bbs"));
        assertNull(CookieManager.getInstance().getCookie("http://other.example/bbs"));
    }
}
