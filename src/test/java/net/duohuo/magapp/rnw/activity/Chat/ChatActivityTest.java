/*
 * Drives ChatActivity for a one-to-one conversation with user 2 while user 1 is logged in, using
 * Robolectric and the Backend rule. Messages reach the screen in two ways: stored() writes
 * QfMessage rows into ImMessageDao before open(), and deliver() hands EMMessage objects to the IM
 * client's chatManager as a push after it. Each test lays the RecyclerView out by hand through
 * list() and row() to read row views. It then checks view types, texts, visibility, started
 * intents, and what the IM client and the DAO recorded.
 */
package net.duohuo.magapp.rnw.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import com.wangjing.dbhelper.model.im.content.QfVoiceMessageContent;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.rnw.activity.redpacket.SendRedPacketActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import app.utils.common.ClickUtils;
import billing.PayService;
import lib.base.chat.storage.ImMessageDao;
import lib.im.core.send.MessageSender;
import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * One minute in milliseconds, used to space send times so the gaps between time labels are
     * controlled.
     */
    private static final long MINUTE = 60_000;
    /**
     * Captured once per test instance, so every stored send time is relative to the same instant.
     */
    private final long now = System.currentTimeMillis();

    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        // User 1 must be logged in because stored() and the screen treat "1" as the local side.
        // Conversation 2 is emptied because the ImMessageDao singleton keeps messages from test to
        // test.
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t\"}", UserDataEntity.class));
        ImMessageDao.INSTANCE.getMessages("2").clear();
    }

    /**
     * Kept so that logOut can destroy the screen. It stays null when a test never opens the chat.
     */
    private ActivityController<ChatActivity> chat;

    @After
    public void logOut() {
        UserDatabase.getInstance().logout();
        if (chat != null) {
            chat.destroy(); // leaves the bus and the IM service's listeners
        }
    }

    private ChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "2").putExtra("nickname", "阿青").putExtra("headimagename", "");
        // setup() drives the screen through create and resume. The 100 ms idle that follows lets
        // the stored messages load into the list before any row is read.
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = chat.get();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    private static RecyclerView list(ChatActivity activity) {
        RecyclerView list = activity.findViewById(R.id.chat_list);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 480 by 8000 pixels. The tall height keeps every row of these short conversations bound,
        // which lets findViewHolderForAdapterPosition find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static View row(ChatActivity activity, int position, int id) {
        // If the position is not laid out, the view holder is null and this throws.
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A stored message of the conversation with user 2: direct 1 sent by user 1, else received. */
    private static QfMessage stored(String id, int type, int direct, long time, Object content) {
        QfMessage message = new QfMessage();
        message.setId(id);
        message.setType(type);
        message.setDirect(direct);
        // Chat type 1 and send status 2 mark the message as a one-to-one message that was sent;
        // the send tests below expect the same status 2 after a successful send.
        message.setChat_type(1);
        message.setFrom(direct == 1 ? "1" : "2");
        message.setTo(direct == 1 ? "2" : "1");
        message.setSend_time(time);
        message.setSend_status(2);
        // A null content leaves the content object unset, as recall row "d" of type -1 uses.
        if (content != null) {
            message.setContentObject(content);
        }
        // Inserted before open(), so the screen reads it among the conversation's stored messages.
        ImMessageDao.INSTANCE.insertMessage(message);
        return message;
    }

    @Test
    public void showsEachKindOfRowWithItsViewType() {
        // Stored times of ten, nine, nine and eight minutes ago keep these four in order ahead of
        // the pushed message.
        stored("a", 1, 1, now - 10 * MINUTE, MessageSender.createTextMessage("2", "你好").getContentObject());
        stored("b", 2, 0, now - 9 * MINUTE, new QfImageMessageContent());
        QfVoiceMessageContent voice = new QfVoiceMessageContent();
        voice.setLength(30);
        stored("c", 3, 0, now - 9 * MINUTE, voice);
        stored("d", -1, 1, now - 8 * MINUTE, null);
        // The received text is pushed after open(), so it ends last in the list, at position 4.
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.setFrom("2");
        incoming.addBody(new EMTextMessageBody("在吗"));
        ChatActivity activity = open();
        EMClient.getInstance().chatManager().deliver(incoming);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        // Four stored messages plus the one push give five rows; none is merged or dropped.
        assertEquals(5, adapter.getItemCount());
        int[] viewTypes = {1, 3, 7, 40, 0}; // sent text, received picture, received voice, recall, received text
        for (int i = 0; i < viewTypes.length; i++) {
            assertEquals(viewTypes[i], adapter.getItemViewType(i));
        }
        assertEquals("你好", ((TextView) row(activity, 0, R.id.tv_chatcontent)).getText().toString());
        // The voice length of 30 is shown followed by a double quote mark.
        assertEquals("30\"", ((TextView) row(activity, 2, R.id.tv_length)).getText().toString());
        assertEquals("你撤回了一条消息", ((TextView) row(activity, 3, R.id.tv_recall)).getText().toString());
        assertEquals("在吗", ((TextView) row(activity, 4, R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void sendsWhatIsTypedToThePeer() {
        ChatActivity activity = open();
        ((EditText) activity.findViewById(R.id.chat_input)).setText("晚上见");
        // Send should add one row, append the message to the IM client's conversation 2, and
        // record it in ImMessageDao with send status 2.
        activity.findViewById(R.id.chat_send).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("晚上见", ((TextView) row(activity, 0, R.id.tv_chatcontent)).getText().toString());
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("2").getAllMessages();
        assertEquals("晚上见", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
        // Index 0 is the only stored message, because logIn cleared the conversation.
        assertEquals(2, ImMessageDao.INSTANCE.getMessages("2").get(0).getSend_status());
    }

    @Test
    public void aFailedPictureOffersResendAndGoesOnceItsFileIsThere() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        // The file is deleted so that the first send fails for lack of a file; it is created
        // afterwards so that the resend can succeed.
        picture.delete();
        QfImageMessageContent content = new QfImageMessageContent();
        content.setLocal_path(picture.getPath());
        QfMessage message = new QfMessage();
        message.setType(2);
        message.setTo("2");
        message.setContentObject(content);
        MessageSender.Companion.getInstance().sendImage(1, message, null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, message.getSend_status()); // the stand-in refused it: no file
        assertTrue(picture.createNewFile());
        ChatActivity activity = open();
        // The row's status view is its resend control, and it shows while the message is in the
        // failed state 3.
        View status = row(activity, 0, R.id.msg_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Clicking it opens a two-button dialog, and the latest dialog's confirm button starts the
        // resend.
        status.performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.qianfanyun.base.wedgit.dialog.Custom2btnDialog) dialog).getConfirmButton().performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The same QfMessage object moves to status 2, and the row's status view is hidden.
        assertEquals(2, message.getSend_status());
        assertEquals(View.GONE, row(activity, 0, R.id.msg_status).getVisibility());
    }

    /** A message from user 2 as its MessageSender builds it, handed in as the IM service's push. */
    private static EMMessage deliver(String text, String key, Object value) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("2");
        message.addBody(new EMTextMessageBody(text));
        // qf_type 1 marks a text message, and the extra key and value set next are what make it a
        // copy, recall or packet message in these tests.
        message.setAttribute("qf_type", 1);
        message.ext().put(key, value);
        EMClient.getInstance().chatManager().deliver(message);
        // The idle lets the push reach the list before the caller reads rows.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return message;
    }

    private static View menuItem(int id) {
        // The long-press menu is a popup window, and the application shadow returns the latest one
        // shown, whose content view holds the menu items.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void aPeersTextIsCopiedAsTextAndItsAvatarOpensItsSendersPage() {
        ChatActivity activity = open();
        deliver("晚上一起吃饭吗", "qf_type", 1);
        // A long press on the bubble opens the menu that holds the copy and recall items.
        row(activity, 0, R.id.tv_chatcontent).performLongClick();
        menuItem(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("晚上一起吃饭吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(activity, 0, R.id.iv_userhead).performClick();
        // The avatar click should start PersonHomeActivity with the sender's id "2" as uid.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("uid"));
    }

    @Test
    public void aRecallShowsAtOnceOnBothSides() {
        ChatActivity activity = open();
        ((EditText) activity.findViewById(R.id.chat_input)).setText("发错了");
        activity.findViewById(R.id.chat_send).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Recalling one's own sent message turns that row into a recall row in place.
        row(activity, 0, R.id.tv_chatcontent).performLongClick();
        menuItem(R.id.tv_recall).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("你撤回了一条消息", ((TextView) row(activity, 0, R.id.tv_recall)).getText().toString());

        EMMessage peers = deliver("秘密", "qf_type", 1);
        // A push whose recall extra names an earlier message id replaces that message instead of
        // adding a row. The own recalled message plus the peer's recalled one give two rows.
        deliver("对方撤回了一条消息", "recall", peers.getMsgId());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("对方撤回了一条消息", ((TextView) row(activity, 1, R.id.tv_recall)).getText().toString());
    }

    @Test
    public void aReceivedPacketIsMarkedReadShowsItsGreetingAndOpensItsDetail() throws Exception {
        ChatActivity activity = open();
        EMMessage voice = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        voice.setFrom("2");
        voice.addBody(new EMVoiceMessageBody("v.amr", 3));
        // The voice is pushed first, so it sits at position 0 and the packet at position 1.
        EMClient.getInstance().chatManager().deliver(voice);
        // The red_packet extra carries a JSON object with the packet id and the greeting that the
        // row shows.
        deliver("红包", "red_packet", new JSONObject("{\"red_packet_id\":301,\"red_packet_msg\":\"恭喜发财，大吉大利\"}"));
        assertEquals(1, ImMessageDao.INSTANCE.getMessages("2").get(0).getStatus()); // the voice: read, not yet heard
        assertEquals("恭喜发财，大吉大利", ((TextView) row(activity, 1, R.id.tv_msg)).getText().toString());
        assertEquals("查看红包", ((TextView) row(activity, 1, R.id.tv_status)).getText().toString());
        // lastClickTime is set far into the past before the click, so the row's click handler sees
        // no recent click.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        row(activity, 1, R.id.row_rec_pic).performClick();
        // The detail opens only after a server reply, so the test waits until an activity is
        // queued.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RewardRedPackDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPacketPaidFromTheChatGoesToThePeer() {
        ChatActivity activity = open();
        // The packet button should start SendRedPacketActivity, whose intent is then launched
        // here.
        activity.findViewById(R.id.chat_red_packet).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendRedPacketActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SendRedPacketActivity> controller = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup();
        SendRedPacketActivity send = controller.get();
        // The send form's button is looked up only once waitFor sees it, because it is filled in
        // after the backend answers.
        Backend.waitFor(() -> send.findViewById(R.id.btn_send) != null);
        ((EditText) send.findViewById(R.id.et_amount)).setText("5");
        // PayService answers the next payment as PAID, so the send goes through without any
        // payment screen.
        PayService.answerNextWith(PayService.PAID);
        send.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        controller.destroy();

        // View type 26 marks a sent packet at position 0.
        assertEquals(26, list(activity).getAdapter().getItemViewType(0)); // a sent packet
        assertEquals("查看红包", ((TextView) row(activity, 0, R.id.tv_status)).getText().toString());
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("2").getAllMessages();
        // The last message in conversation 2 must carry the red_packet extra.
        assertTrue(sent.get(sent.size() - 1).ext().containsKey("red_packet"));
    }

    @Test
    public void timeLabelsReadMarksAndVoiceBubbleWidths() {
        // f and g were sent an hour ago, ten seconds apart. f is marked read by status 2, and g is
        // left as delivered.
        QfMessage read = stored("f", 1, 1, now - 60 * MINUTE, MessageSender.createTextMessage("2", "一").getContentObject());
        read.setStatus(2); // the peer has read it
        stored("g", 1, 1, now - 60 * MINUTE + 10_000, MessageSender.createTextMessage("2", "二").getContentObject());
        int[] lengths = {2, 30, 100};
        for (int i = 0; i < lengths.length; i++) {
            QfVoiceMessageContent voice = new QfVoiceMessageContent();
            voice.setLength(lengths[i]);
            // The voices of 2, 30 and 100 s are 30, 29 and 28 minutes old, so the first comes
            // about half an hour after g and the others a minute apart.
            stored("v" + i, 3, 0, now - (30 - i) * MINUTE, voice);
        }
        ChatActivity activity = open();

        // a label on the first row and after a gap; none for a row close to the one above
        assertEquals(View.VISIBLE, row(activity, 0, R.id.tv_time).getVisibility());
        assertEquals(View.GONE, row(activity, 1, R.id.tv_time).getVisibility());
        // Received rows show their label in a view with id timestamp, not the tv_time of sent
        // rows.
        assertEquals(View.VISIBLE, row(activity, 2, R.id.timestamp).getVisibility());
        // read receipts: 已读 on the read message, 送达 on the other
        assertEquals(View.VISIBLE, row(activity, 0, R.id.tv_ack).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 0, R.id.tv_delivered).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 1, R.id.tv_ack).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.tv_delivered).getVisibility());
        // voice bubbles: 60dp up to 2 s, 2dp more a second up to 60 s, 180dp beyond
        float density = activity.getResources().getDisplayMetrics().density;
        // By the rule above, 2 s gives 60dp, 30 s gives 60 + 2 × 30 = 120dp, and 100 s is over 60
        // s, so it gives 180dp. Each width is converted to pixels with the density and rounded.
        int[] widths = {60, 120, 180};
        for (int i = 0; i < widths.length; i++) {
            assertEquals(Math.round(widths[i] * density), row(activity, 2 + i, R.id.ll_voice).getLayoutParams().width);
        }
    }
}
