/*
 * Runs a one-to-one chat screen: init reads the peer from the Intent, starts ChatMessageManager,
 * listens to the IM service and the event bus, and wires the list adapter, input and buttons.
 * Every change, whether a send, a send result, a received message, a recall or a paid red packet,
 * ends in adapter.scheduleUiUpdates(). Sending takes one of two paths chosen by ImConfig.imType,
 * and onDestroy undoes the listener and bus registrations made in init.
 */
package net.duohuo.magapp.rnw.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.api.RedPacketApi;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.wangjing.dbhelper.model.im.QfMessage;

import java.util.List;

import chat.kit.core.module.voice.play.helper.VoicePlayer;
import common.base.core.http.HttpCallback;
import common.tools.util.Logger;
import lib.app.common.config.ImConfig;
import lib.base.chat.manager.ChatMessageManager;
import lib.base.chat.storage.ImMessageDao;
import lib.common.http.HttpClient;
import lib.im.core.send.MessageSender;
import lib.tools.data.user.UserDataManager;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.adapter.ChatActivityAdapter;
import net.duohuo.magapp.rnw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.rnw.activity.redpacket.SendRedPacketActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import network.ResponseCall;
import org.module.main.common.event.SendPacketEvent;

/**
 * A one-to-one conversation with a user (extras "uid", "nickname", "headimagename" the peer's avatar),
 * on the IM service ImConfig.imType names: its messages through ChatActivityAdapter, the peer's new
 * messages as they come, and what is typed sent on 发送. A red packet tapped in the list opens its detail;
 * 发红包 sends one to the peer once it is paid.
 */
public class ChatActivity extends BaseActivity implements EMMessageListener {
    /** The peer of the conversation open now. */
    public static String toUserUid;

    private LinearLayoutManager layoutManager;
    private EditText input;
    private ChatActivityAdapter adapter;
    /**
     * One player owned by the screen and lent to the adapter; onDestroy stops it.
     */
    private final VoicePlayer voicePlayer = new VoicePlayer();

    /** what 2: the adapter asks for a refresh. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 2) {
                adapter.scheduleUiUpdates();
            }
        }
    };

    /**
     * The same callback is handed to MessageSender and to the adapter; either outcome only asks
     * the adapter to refresh, as MessageSender has already set the message's status.
     */
    private final ChatMessageManager.Callback sendCallback = new ChatMessageManager.Callback() {
        @Override
        public void onSuccess(QfMessage message) {
            adapter.scheduleUiUpdates();
        }

        @Override
        public void onFailure(QfMessage message, int statusCode, String description) {
            adapter.scheduleUiUpdates();
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        // toUserUid is static, so it holds the peer of the chat opened last; another chat screen
        // opening replaces it.
        toUserUid = getIntent().getStringExtra("uid");
        String nickname = getIntent().getStringExtra("nickname");
        ChatMessageManager.INSTANCE.start();
        // The activity registers as the service's message listener and as a bus subscriber here;
        // onDestroy removes both.
        EMClient.getInstance().chatManager().addMessageListener(this);
        MyApplication.getBus().register(this);
        ((TextView) findViewById(R.id.chat_title)).setText(nickname);
        findViewById(R.id.chat_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.chat_list);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // Chat type 1 matches the one-to-one sends below; the adapter also receives the handler,
        // whose what 2 it can post, and sendCallback.
        adapter = new ChatActivityAdapter(this, toUserUid, nickname, getIntent().getStringExtra("headimagename"),
                UserDataManager.getInstance().getFaceUrl(), 1, null, handler, sendCallback);
        adapter.setVoicePlayer(voicePlayer);
        // Text the adapter sends goes through sendText, the same path as the send button.
        adapter.setChatHelper(this::sendText);
        list.setAdapter(adapter);
        input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this::send);
        // The packet targets this peer as a chat packet; once it is paid, the SendPacketEvent that
        // onEvent matches on type and peer sends the message.
        findViewById(R.id.chat_red_packet).setOnClickListener(v -> {
            SendPacketEntity packet = new SendPacketEntity();
            packet.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
            packet.setTargetId(toUserUid);
            startActivity(new Intent(this, SendRedPacketActivity.class).putExtra("red_packet_entity", packet));
        });
        adapter.scheduleUiUpdates();
    }

    @Override
    public void setAppTheme() {
    }

    private void send(View view) {
        String text = input.getText().toString();
        // Whitespace-only input is ignored and left in the box; otherwise the box is cleared first
        // and the untrimmed text is sent.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        input.setText("");
        sendText(text);
    }

    private void sendText(String text) {
        // imType 1 sends straight through the service with the sender's avatar attached and copies
        // the message into the local store only after success; any other type goes through
        // MessageSender, which stores it before sending.
        if (ImConfig.imType == 1) {
            final EMMessage message = EMMessage.createTxtSendMessage(text, toUserUid);
            message.setAttribute("fheadimg", UserDataManager.getInstance().getFaceUrl());
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    synMsg(message, toUserUid, 0, null);
                    adapter.scheduleUiUpdates();
                }

                @Override
                public void onError(int code, String error) {
                    adapter.scheduleUiUpdates();
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
        } else {
            MessageSender.Companion.getInstance().sendText(1, MessageSender.createTextMessage(toUserUid, text), sendCallback);
        }
        // A refresh is asked for right after the send starts, and again when its result arrives.
        adapter.scheduleUiUpdates();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The adapter is refreshed on the UI thread, whatever thread the service calls this from.
        runOnUiThread(() -> adapter.scheduleUiUpdates());
    }

    /** A red packet paid for this chat's peer: its message goes to the peer. */
    public void onEvent(SendPacketEvent event) {
        // Only chat packets for the peer open here count; a group packet or one for another user
        // is ignored.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT && toUserUid.equals(event.getTargetId())) {
            QfMessage message = MessageSender.createTextMessage(toUserUid, getString(R.string.send_red_packet));
            // The packet's status starts at 0 in the ext JSON, which MessageSender copies key by
            // key into the service message.
            message.setExt("{\"red_packet\":{\"red_packet_status\":0}}");
            MessageSender.Companion.getInstance().sendRedPacket(1, message, sendCallback);
            adapter.scheduleUiUpdates();
        }
    }

    /** A message of the chat recalled: its row shows the recall. */
    public void onEvent(QfMessage recalled) {
        adapter.scheduleUiUpdates();
    }

    /** A red packet tapped in the conversation: its detail page, from the server. */
    public void onEvent(ChatRedPacketEntity entity) {
        // The detail opens only on success; other server results and failures leave the screen as
        // it is.
        HttpClient.getInstance().create(RedPacketApi.class).getEnvelopeDetail(entity.getPid()).enqueue(new HttpCallback<BaseEntity<EnvelopeDetail>>() {
            @Override
            public void onSuc(BaseEntity<EnvelopeDetail> result) {
                RewardRedPackDetailActivity.navToActivity(ChatActivity.this, result.getData(), null);
            }

            @Override
            public void onOtherRet(BaseEntity<EnvelopeDetail> result, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<EnvelopeDetail>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping playback and removing both registrations undo what init set up, so no callback
        // reaches the finished screen.
        voicePlayer.stop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    /** Keeps a message the IM service took from this user to uid in the app's own message store too. */
    public static void synMsg(EMMessage message, String uid, int type, Object extra) {
        // The stored copy is what ChatMessageManager.toQfMessage makes of the service message.
        ImMessageDao.INSTANCE.insertMessage(ChatMessageManager.toQfMessage(message));
    }

    /** Logs a message that the IM service refused, with the file it carried. */
    public static void saveLog(EMMessage.Type type, String path, int code, String error) {
        // Logged at error level under the tag ChatActivity.
        Logger.e("ChatActivity", "send " + type + " " + path + " failed: " + code + " " + error);
    }
}
