/*
 * These tests open the reward red-packet detail screen both from the packet-records list and
 * directly with details fetched from the test backend. They check what it shows for received and
 * expired packets and where its buttons lead. The `Backend` rule supplies the server answers.
 * `logIn` and `UserDatabase.logout` switch between a user and a visitor, and that choice changes
 * both the server's answer and the screen's navigation. `detail` loads a packet through the app's
 * own HTTP client, so the screen is fed exactly what the server returns for the current login.
 */
package net.duohuo.magapp.rnw.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.base.api.RedPacketApi;
import com.google.gson.Gson;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.RedPacketListActivity;
import net.duohuo.magapp.rnw.activity.My.wallet.MyWalletDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class RewardRedPackDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static void logIn() {
        // Saves user 1 as the logged-in user. The token from this record is what the app sends to
        // the backend.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
    }

    private static Intent nextStarted() {
        // Read from the application's shadow, so it picks up activities started from any of the
        // test's activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The packet's detail as the backend gives it to whoever is logged in now. */
    private static EnvelopeDetail detail(int id) {
        AtomicReference<EnvelopeDetail> detail = new AtomicReference<>();
        // Calls the app's own red-packet API, with its usual headers and base URL, rather than
        // building the detail object by hand.
        HttpClient.getInstance().create(RedPacketApi.class).getEnvelopeDetail(id).enqueue(new HttpCallback<BaseEntity<EnvelopeDetail>>() {
            public void onSuc(BaseEntity<EnvelopeDetail> entity) {
                // Only `onSuc` stores a value. On a failing or non-success answer the reference
                // stays null and `waitFor` keeps polling.
                detail.set(entity.getData());
            }

            public void onOtherRet(BaseEntity<EnvelopeDetail> entity, int ret) {
            }

            public void onFail(ResponseCall<BaseEntity<EnvelopeDetail>> call, Throwable t, int httpCode) {
            }

            public void onAfter() {
            }
        });
        Backend.waitFor(() -> detail.get() != null);
        return detail.get();
    }

    private static RewardRedPackDetailActivity open(EnvelopeDetail detail) {
        // `navToActivity` is given a plain activity as the caller. Its started intent, carrying
        // the detail, then builds the real screen.
        RewardRedPackDetailActivity.navToActivity(Robolectric.setupActivity(Activity.class), detail, null);
        return Robolectric.buildActivity(RewardRedPackDetailActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void aReceivedPacketOpensFromTheRecordsWithItsTwoReceivers() {
        logIn();
        RedPacketListActivity list = Robolectric.buildActivity(RedPacketListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketListActivity.class).putExtra("type", 0)).setup().get();
        // The list fills in only after its request is answered, so the test waits before counting
        // rows.
        Backend.waitFor(() -> list.llList.getChildCount() > 0);
        assertEquals(1, list.llList.getChildCount());
        assertEquals("恭喜发财，大吉大利 阿梅 6.20元", text(list.llList.getChildAt(0)));

        list.llList.getChildAt(0).performClick();
        Backend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        RewardRedPackDetailActivity activity = Robolectric.buildActivity(RewardRedPackDetailActivity.class, nextStarted()).setup().get();
        assertEquals("阿梅", text(activity.tvBrandName));
        assertEquals("恭喜发财，大吉大利", text(activity.tvBrandDesc));
        assertEquals("6.20元", text(activity.tvMoney));
        // Two of three packets have been taken, and their sums, 6.20 + 3.80, make the 10.00 total.
        assertEquals("已领取2/3个，共10.00/10.00元", text(activity.tvAwardDesc));
        assertEquals("小林 6.20元、阿梅 3.80元", text(activity.tvOtherJiangli));
        // One banner page per receiver.
        assertEquals(2, activity.bannerViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.indicatorItemHeadline.getVisibility());
        // For a received packet the movable panel starts open.
        assertTrue(activity.moveGroupView.isOpened());

        activity.tvGoToAccount.performClick();
        assertEquals(RedPacketListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theWalletOpensForAUserAndTheLoginForAVisitor() {
        UserDatabase.getInstance().logout(); // the user database outlives a test: an earlier one may have logged in
        RewardRedPackDetailActivity visitor = open(detail(301));
        // Packet 301, as seen by a visitor, is one they did not receive.
        assertEquals("没有领到这个红包", text(visitor.tvExpire));
        visitor.ivShare.performClick();
        // For a visitor, the share icon leads to login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        open(detail(301)).ivShare.performClick();
        // For a logged-in user, the same icon opens the wallet detail, which then loads its
        // balance and entries.
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class, nextStarted()).setup().get();
        Backend.waitFor(() -> wallet.llList.getChildCount() > 0);
        assertEquals("52.30", text(wallet.tvBalance));
        assertEquals("红包收入 阿梅 +6.20", text(wallet.llList.getChildAt(0)));
        assertEquals("发红包 新年快乐 -5.00", text(wallet.llList.getChildAt(1)));
    }

    @Test
    public void anExpiredPacketShowsOnlyItsNotice() {
        logIn();
        RewardRedPackDetailActivity activity = open(detail(302));
        assertEquals(View.GONE, activity.tvMoney.getVisibility());
        assertEquals(View.GONE, activity.tvGoToAccount.getVisibility());
        assertEquals("该红包已过期。如已领取，\n可在“红包记录”中查看。", text(activity.tvExpire));
        // An expired packet without story content hides the brand icon.
        assertEquals(View.GONE, activity.ivBrandName.getVisibility()); // no story
        // An expired packet leaves the panel closed.
        assertTrue(!activity.moveGroupView.isOpened());
    }
}
