/*
 * Drives the bind-conflict screen end to end against the test backend. A user is saved as logged
 * in, then an image captcha and an SMS code are requested for a phone the backend already maps to
 * another account. The resulting bind info reaches BindExceptionActivity through the "beanData"
 * extra. The test instance registers itself on the application bus so onEvent can record the
 * BindSuccessEvent. The test releases the old binding first and binds second, then checks that the
 * backend now maps the phone to the logged-in user's name.
 */
package net.duohuo.magapp.rnw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.Gson;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.feature.common.core.api.BindApi;
import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.entity.login.v5_0.BindInfoEntity;
import network.ResponseCall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shared.business.app.common.event.BindSuccessEvent;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class BindExceptionActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set only by onEvent from the bus; the test polls it for non-null, so each test instance
     * starts with it empty.
     */
    public final AtomicReference<BindSuccessEvent> bound = new AtomicReference<>();

    /**
     * Bus subscriber; it can fire only between the register and unregister calls in the test.
     */
    public void onEvent(BindSuccessEvent event) {
        bound.set(event);
    }

    /**
     * Only onSuc flips done, so the wait ends on a successful response; onOtherRet and onFail
     * leave it false.
     */
    private static <T> void call(ResponseCall<BaseEntity<T>> request) {
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        request.enqueue(new HttpCallback<BaseEntity<T>>() {
            public void onSuc(BaseEntity<T> entity) {
                done.set(true);
            }

            public void onOtherRet(BaseEntity<T> entity, int ret) {
            }

            public void onFail(ResponseCall<BaseEntity<T>> call, Throwable t, int httpCode) {
            }

            public void onAfter() {
            }
        });
        // Waiting here keeps the requests strictly in order, so the captcha exists before
        // sendSmsCode quotes it.
        Backend.waitFor(done::get);
    }

    /** 阿梅 binds 小林's phone anyway: the old binding is released, the phone bound to her, BindSuccessEvent posted. */
    @Test
    public void bindingAnywayMovesThePhoneToTheLoggedInUser() {
        // Stores a logged-in user with uid 2 and a token, so the bind requests are made on that
        // user's behalf.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":2,\"username\":\"阿梅\",\"token\":\"t-3d94be\"}", UserDataEntity.class));
        BindApi api = HttpClient.getInstance().create(BindApi.class);
        Map<String, Object> ask = new HashMap<>();
        ask.put("sessKey", "bind-1");
        // Requests the image code under session key "bind-1"; the backend then returns it through
        // captcha("bind-1") for the SMS request below.
        call(api.getImageVerifyCode(ask));
        Map<String, Object> send = new HashMap<>();
        send.put("phone", "13800000001");
        send.put("type", 0);
        send.put("sessKey", "bind-1");
        send.put("code", backend.server.login.captcha("bind-1"));
        call(api.sendSmsCode(send));
        String code = backend.server.login.smsCode("13800000001");
        // Built from JSON as the server would send it, with the SMS code just issued as phone_code
        // and the other account's username.
        BindInfoEntity info = new Gson().fromJson("{\"phone\":\"13800000001\",\"phone_code\":\"" + code
                + "\",\"bindType\":0,\"has_other_login\":1,\"unbind_max_num\":3,\"username\":\"小林\"}", BindInfoEntity.class);
        // Registered before the screen starts, so the success event cannot be posted before the
        // test listens.
        MyApplication.getBus().register(this);

        ActivityController<BindExceptionActivity> screen = Robolectric.buildActivity(BindExceptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindExceptionActivity.class).putExtra("beanData", info)).setup();
        BindExceptionActivity activity = screen.get();
        activity.findViewById(R.id.relieve_bindexception).performClick();
        // The phone still resolved to a user before the release click; the wait ends once the
        // backend maps it to no one.
        Backend.waitFor(() -> backend.server.login.findUser("13800000001") == null);
        // The bind click comes only after the release has reached the backend.
        activity.findViewById(R.id.bind_bt_bindexception).performClick();
        Backend.waitFor(() -> bound.get() != null);
        MyApplication.getBus().unregister(this);
        screen.destroy();
        assertNotNull(backend.server.login.findUser("13800000001"));
        // The phone now resolves to the logged-in user's name, not the previous owner's.
        assertEquals("阿梅", backend.server.login.findUser("13800000001").get("username").getAsString());
    }
}
