/*
 * These tests fill in the send-red-packet form for group, chat and share targets and pay through
 * the `PayService` test double. They check that a paid send posts a `SendPacketEvent` on the app
 * bus and closes the screen. They also cover the form's validation messages and the failure view
 * shown when the base settings cannot be loaded. The `Backend` rule serves the settings the form
 * needs before it builds its fields. Every test stores its `ActivityController` in `controller`,
 * so that `tearDown` can destroy it.
 */
package net.duohuo.magapp.rnw.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qianfanyun.base.entity.packet.SendPacketEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.module.main.common.event.SendPacketEvent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import billing.PayService;

@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A bus subscriber that records each `SendPacketEvent` posted while it is registered.
     */
    public static class Sent {
        public final List<SendPacketEvent> events = new ArrayList<>();

        public void onEvent(SendPacketEvent event) {
            events.add(event);
        }
    }

    /**
     * Registered in `open` and unregistered in `tearDown`, because the bus outlives the test.
     */
    private final Sent sent = new Sent();
    private ActivityController<SendRedPacketActivity> controller;

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(sent);
        // Requires every test to set `controller` first, including the one that builds the
        // activity without `open`.
        controller.destroy();
    }

    private SendRedPacketActivity open(int targetType) {
        SendPacketEntity entity = new SendPacketEntity();
        entity.setTargetType(targetType);
        entity.setTargetId("7");
        // The target id "7" is what the posted event must carry back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", entity);
        controller = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup();
        SendRedPacketActivity activity = controller.get();
        // The send button exists only after the base settings have loaded and the form has been
        // built.
        Backend.waitFor(() -> activity.findViewById(R.id.btn_send) != null);
        // Registered only after the form is ready, so just events from the send tap are recorded.
        MyApplication.getBus().register(sent);
        return activity;
    }

    private static void type(SendRedPacketActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String rule(SendRedPacketActivity activity) {
        // The single error line shows the first rule the current input breaks, or is empty when
        // none is broken.
        return ((TextView) activity.findViewById(R.id.tv_error)).getText().toString();
    }

    @Test
    public void aPaidPacketIsSentAndTheScreenCloses() {
        SendRedPacketActivity activity = open(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
        type(activity, R.id.et_num, "3");
        type(activity, R.id.et_amount, "10");
        // The amount field holds the total, not a per-packet sum: 3 packets with 10 entered give a
        // total of 10.00.
        assertEquals("¥ 10.00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        // Makes the next payment succeed. Without this call the payment comes back unpaid, as in
        // the next test.
        PayService.answerNextWith(PayService.PAID);
        activity.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.events.size());
        assertEquals(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, sent.events.get(0).getTargetType());
        assertEquals("7", sent.events.get(0).getTargetId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidAnswerKeepsTheScreenAndSendsNothing() {
        SendRedPacketActivity activity = open(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
        // A chat goes to one person, so no count field is built.
        assertEquals(null, activity.findViewById(R.id.et_num)); // one person: no count
        type(activity, R.id.et_amount, "5");
        activity.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sent.events.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFormKeepsItsRules() {
        SendRedPacketActivity activity = open(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_SHARE);
        Button send = activity.findViewById(R.id.btn_send);
        // Rules are checked in order: first the count, then the amount.
        assertEquals("请填写红包个数", rule(activity));
        type(activity, R.id.et_num, "101");
        // 101 is over the cap of 100 packets.
        assertEquals("一次最多发100个红包", rule(activity));
        type(activity, R.id.et_num, "3");
        assertEquals("请填写金额", rule(activity));
        type(activity, R.id.et_amount, "0.02");
        // 0.02 shared among 3 packets is about 0.0067 each, below the 0.01 minimum.
        assertEquals("单个红包金额不可低于0.01元", rule(activity));
        type(activity, R.id.et_amount, "1.234");
        assertEquals("金额最多两位小数", rule(activity));
        type(activity, R.id.et_amount, "200.01");
        // 200.01 is over the 200.00 cap on a single payment.
        assertEquals("单次支付总额不可超过200.00元", rule(activity));
        assertFalse(send.isEnabled());
        // 200 over 3 packets is about 66.67 each, which breaks no rule, so the message is empty
        // and send is enabled.
        type(activity, R.id.et_amount, "200");
        assertEquals("", rule(activity));
        assertTrue(send.isEnabled());
    }

    private static boolean shows(View view, String text) {
        // A matching `TextView` counts only if it is actually on screen. If it is not, the search
        // goes on among its siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withoutTheBaseSettingsTheFormWaitsForARetry() {
        // With the server stopped, the settings request fails and the form is never built.
        backend.server.stop();
        SendPacketEntity entity = new SendPacketEntity();
        entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
        // Built here without `open`, because `open` would wait for a send button that never comes.
        // `controller` is still set for `tearDown`.
        controller = Robolectric.buildActivity(SendRedPacketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", entity)).setup();
        View decor = controller.get().getWindow().getDecorView();
        // The failure view shows 9998 as its code.
        Backend.waitFor(() -> shows(decor, "加载失败，点击重试（9998）"));
        assertEquals(null, controller.get().findViewById(R.id.btn_send));
    }
}
