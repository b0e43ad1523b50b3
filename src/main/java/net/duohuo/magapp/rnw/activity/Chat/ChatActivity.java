package net.duohuo.magapp.rnw.activity.Chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.wangjing.dbhelper.model.im.QfMessage;

import common.tools.util.Logger;
import lib.base.chat.manager.ChatMessageManager;
import lib.im.core.send.MessageSender;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * A one-to-one conversation with a user: extras "uid" (the peer), "nickname" and "headimagename" (the
 * peer's avatar). Shows the messages and sends what is typed.
 */
public class ChatActivity extends BaseActivity {
    /** The peer of the conversation open now. */
    public static String toUserUid;

    private String nickname;
    private String headImage;
    private LinearLayoutManager layoutManager;
    private EditText input;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        toUserUid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        headImage = getIntent().getStringExtra("headimagename");
        ChatMessageManager.INSTANCE.start();
        ((TextView) findViewById(R.id.chat_title)).setText(nickname);
        findViewById(R.id.chat_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.chat_list);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this::send);
    }

    @Override
    public void setAppTheme() {
    }

    private void send(View view) {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        input.setText("");
        QfMessage message = MessageSender.createTextMessage(toUserUid, text);
        MessageSender.Companion.getInstance().sendText(1, message, null);
    }

    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    /** Records a message the IM service took from this user to uid. */
    public static void synMsg(EMMessage message, String uid, int type, Object extra) {
    }

    /** Logs a message that the IM service refused, with the file it carried. */
    public static void saveLog(EMMessage.Type type, String path, int code, String error) {
        Logger.e("ChatActivity", "send " + type + " " + path + " failed: " + code + " " + error);
    }
}
