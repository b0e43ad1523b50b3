package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;
import lib.im.core.send.MessageSender;
import lib.app.common.config.ImConfig;
import lib.image.loader.ImageLoader;
import lib.base.core.util.PhoneValidator;
import com.core.base.util.setting.LoginManager;
import lib.tools.data.user.UserDataManager;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;
import lib.base.util.date.DateUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.entity.chat.ChatAdminDirectEntity;
import net.duohuo.magapp.rnw.util.SmileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ext.chat.ui.common.util.TimeFormatter;

/**
 * 聊天界面会话窗口Adapter
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MAX_VOICE_SECONDS = 38;
    private static final int MAX_CLASSIFY_LINES = 40;

    private static final int TYPE_TEXT = 0;
    private static final int VIEW_TYPE_3 = 3;

    private static final int BUBBLE_PADDING = 20;


    private static final int TYPE_GROUP_NOTICE = 22;
    private static final int TEXT_SIZE = 23;
    private static final int TYPE_RED_PACKET_RECEIVED = 24;
    private static final int TYPE_VOICE2 = 25;
    private static final int TYPE_FILE = 26;
    private static final int TYPE_SYSTEM = 27;
    private static final int VIEW_TYPE_31 = 28;
    private static final int VIEW_TYPE_32 = 29;
    private static final int IMAGE_SIZE = 30;


    private Custom2btnDialog confirmDialog;

    private String toChatUsername;

    private ProgressDialog progressDialog;

    /**
     * Timers are keyed by string and kept in a Hashtable, so access from different threads is
     * synchronized per call.
     */
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();
    private EMMessage[] messages = null;

    private final List<String> imageUrls = new ArrayList<String>();
    private final List<String> messageIds = new ArrayList<String>();

    private List<QfMessage> qfMessages = new ArrayList<>();

    private final LayoutInflater inflater;
    private final Context context;

    private final String chatTargetId;
    private final String defaultAvatarUrl;
    private final String avatarUrl2;

    private final Handler handler;

    private final String currentUserId;
    private final String avatarUrl;

    private final QfConversation qfConversation;
    private final MessageSender.SendCallback dataCallback;
    private final ClipboardManager clipboardManager;

    private final float minBubbleWidth;

    private final float maxBubbleWidth;

    public class RecallViewHolder extends BaseView {
        public TextView timeText, recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(net.duohuo.magapp.rnw.R.id.tv_time);
            recallText = itemView.findViewById(net.duohuo.magapp.rnw.R.id.tv_recall);

        }
    }

    /**
     * Marks the message as sending (1) before handing it to the sender, so the rebind below shows
     * the spinner. Types 1 text, 2 image, 3 card, 4 red packet and 5 link each go to their own
     * send call. Any other type is only marked and refreshed.
     */
    private void sendMessage2(QfMessage qfMessage, int position) {

        qfMessage.setSend_status(1);
        switch (qfMessage.getType()) {
            case 1:
                MessageSender.Companion.getInstance().sendText(qfConversation.getType(), qfMessage, dataCallback);
                break;
            case 5:
                MessageSender.Companion.getInstance().sendLink(qfConversation.getType(), qfMessage, dataCallback);
                break;
            case 3:
                MessageSender.Companion.getInstance().sendCard(qfConversation.getType(), qfMessage, dataCallback);
                break;
            case 4:
                MessageSender.Companion.getInstance().sendRedPacket(qfConversation.getType(), qfMessage, dataCallback);
                break;
            case 2:
                MessageSender.Companion.getInstance().sendImage(qfConversation.getType(), qfMessage, dataCallback);
                break;
        }
        // The row is refreshed right away so the status change shows without waiting for the
        // callback.
        notifyItemAt(position);
    }

    /**
     * Static accessors let the owning activity and callbacks reach private state and methods of
     * this adapter.
     */
    public static List getPendingNames(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.messageIds;
    }

    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(net.duohuo.magapp.rnw.R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(net.duohuo.magapp.rnw.R.id.tv_group_notice);
        }
    }

    /**
     * Binds an encounter card. The extra data is read from the SDK message when imType is 1,
     * otherwise from the local message. If the lookup throws, jsonObject stays null and the age,
     * distance and height all stay empty.
     */
    private void bindEncounterItem(RecyclerView.ViewHolder viewHolder, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final EncounterViewHolder EncounterViewHolder = (EncounterViewHolder) viewHolder;
            bindTimestamp(EncounterViewHolder.timestamp, position);
            bindMessageText(EncounterViewHolder.ackText, EncounterViewHolder.deliveredText, message, qfMessage);
            bindSendStatus(position, EncounterViewHolder.sendingProgress, EncounterViewHolder.statusIcon);
            String age = "", distance = "", height = "";

            JSONObject jsonObject = null;

            try {
                if (ImConfig.imType == 1) {
                    jsonObject = message.getJSONObjectAttribute("encounter");
                } else {
                    jsonObject = qfMessage.getJsonObjectExt("encounter");
                }
            } catch (HyphenateException e) {

            }


            if (jsonObject != null) {
                age = jsonObject.getString("age");
                distance = jsonObject.getString("distance");
                height = jsonObject.getString("height");

                // Missing fields are turned into empty strings so setText below never receives
                // null.
                if (age == null) {
                    age = "";
                }

                if (distance == null) {
                    distance = "";
                }
                if (height == null) {
                    height = "";
                }
            }

            String jiayou_avatar = "";
            try {

                if (ImConfig.imType == 1) {
                    jiayou_avatar = message.getStringAttribute("theadimg");

                } else {
                    jiayou_avatar = qfMessage.getStringExt("from_avatar");
                }
            } catch (HyphenateException e) {

            }

            // Concatenating with "" turns a null URL into the text "null" rather than passing null
            // to Uri.parse.
            ImageLoader.INSTANCE.load(EncounterViewHolder.userHead, Uri.parse("" + defaultAvatarUrl));
            ImageLoader.INSTANCE.load(EncounterViewHolder.myHeader, Uri.parse("" + avatarUrl2));
            ImageLoader.INSTANCE.load(EncounterViewHolder.heHeader, Uri.parse("" + jiayou_avatar));

            EncounterViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //我
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    context.startActivity(intent);
                }
            });

            EncounterViewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //对方
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        // The other party's id is passed with enter_type "enter_jiayou". Failures
                        // while starting the activity are logged rather than thrown.
                        intent.putExtra("uid", String.valueOf(getUserUid(ChatActivityAdapter.this)));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // An age of exactly "0岁" hides both the age and its divider. Any other value,
            // including an empty one, shows them.
            if ("0岁".equals(age)) {
                EncounterViewHolder.ageText.setVisibility(View.GONE);
                EncounterViewHolder.line1Divider.setVisibility(View.GONE);
            } else {
                EncounterViewHolder.ageText.setVisibility(View.VISIBLE);
                EncounterViewHolder.line1Divider.setVisibility(View.VISIBLE);
                EncounterViewHolder.ageText.setText(age);
            }
            EncounterViewHolder.distanceText.setText(distance);
            EncounterViewHolder.heightText.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drives the row state from the SDK send callbacks. onProgress sets the playing flag and
     * refreshes. onSuccess refreshes, syncs the message when shouldSyncMessage allows it, then
     * clears the flag. onError refreshes and logs details only for voice messages, using the
     * body's local file path.
     */
    private void setSendCallback(final EMMessage message) {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshView();
                if (shouldSyncMessage(ChatActivityAdapter.this)) {
                    ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                }
                setPlayingFlag(ChatActivityAdapter.this, false);
            }

            @Override
            public void onProgress(int progress, String status) {
                setPlayingFlag(ChatActivityAdapter.this, true);
                refreshView();
            }

            @Override
            public void onError(int code, String error) {
                refreshView();
                if (message.getType() == EMMessage.Type.VOICE) {
                    EMFileMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
                    ChatActivity.saveLog(message.getType(), voiceMessageBody.getLocalUrl(), code, error);
                }
            }

        });
    }

    public static void updateStatusViews(ChatActivityAdapter chatActivityAdapter, TextView textView1, TextView textView2, EMMessage message, QfMessage qfMessage) {
        chatActivityAdapter.bindMessageText(textView1, textView2, message, qfMessage);

    }

    /**
     * Read and delivered markers appear only when the read-receipt setting is 1, chat_type is 1
     * and send_status is 2 (sent). A status of 2 shows the read marker; any other status shows the
     * delivered marker. In every other case both are hidden. Either view may be null for layouts
     * that lack it, so each one is checked before use.
     */
    private void updateReadStatus(TextView ackText, TextView deliveredText, QfMessage qfMessage) {
        if (LoginManager.getInstance().getReadReceiptStatus() == 1) {
            if (qfMessage.getChat_type() == 1 && qfMessage.getSend_status() == 2) {
                if (qfMessage.getStatus() == 2) {
                    if (deliveredText != null) {
                        deliveredText.setVisibility(View.INVISIBLE);
                    }
                    if (ackText != null) {
                        ackText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ackText != null) {
                        ackText.setVisibility(View.INVISIBLE);
                    }
                    if (deliveredText != null) {
                        deliveredText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (ackText != null) {
                    ackText.setVisibility(View.INVISIBLE);
                }
                if (deliveredText != null) {
                    deliveredText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (ackText != null) {
                ackText.setVisibility(View.INVISIBLE);
            }
            if (deliveredText != null) {
                deliveredText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sizes a voice bubble by its duration in seconds. Up to 2 s it stays at the 60dp base. From 3
     * to 60 s it grows by 2dp per second, so a 30 s clip is 60 + 2 × 30 = 120dp. Above 60 s it is
     * capped at 180dp, the same width a 60 s clip gets (60 + 120), so the width never jumps at the
     * cap.
     */
    private void setBubbleWidth(int durtion, RelativeLayout bubbleLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubbleLayout.getLayoutParams();
        int maxTextViewWidth = DensityUtil.dp2px(context, 60);
        int perSecond = DensityUtil.dp2px(context, 2);
        // The three ranges together cover every int, so lp.width is always assigned. The sizes go
        // through dp2px so the bubble has the same physical width at any screen density.
        if (durtion <= 2) {
            lp.width = maxTextViewWidth;
        } else if (durtion > 2 && durtion <= 60) {
            lp.width = maxTextViewWidth + perSecond * durtion;
        } else if (durtion > 60) {
            lp.width = DensityUtil.dp2px(context, 180);
        }
        bubbleLayout.setLayoutParams(lp);
    }


    public static void updateMessageAt(ChatActivityAdapter chatActivityAdapter, EMMessage message, int i) {
        chatActivityAdapter.showResendDialog(message, i);
    }

    /**
     * Only messages with direct == 1 get a send indicator; for other messages both views are left
     * untouched. Status 3 (failed) shows the retry icon, which opens the resend dialog for this
     * position. Status 2 (sent) hides both views. Any other value, including the 1 set just before
     * sending, shows the spinner.
     */
    private void bindSendStatus2(int position, ProgressBar progressBar, ImageView imageView) {

        QfMessage qfMessage = qfMessages.get(position);
        if (1 == qfMessage.getDirect()) {
            int status = qfMessage.getSend_status();
            switch (status) {
                case 3://发送失败
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    //点击展示发送菜单
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openResendDialog(ChatActivityAdapter.this, qfMessage, position);
                        }
                    });
                    break;
                case 2://发送成功
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    break;
                default:
                    progressBar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }

    }

    public static void processMessage(ChatActivityAdapter chatActivityAdapter, QfMessage qfmessage) {
        chatActivityAdapter.uploadMessage(qfmessage);
    }

    /**
     * A time label is shown on the first row, and on any row whose send time is not within
     * DateUtil's interval of the row above it. Grouped messages therefore share one label. Both
     * branches set the visibility, because recycled views may still hold the previous state.
     */
    private void bindTimeLabel(TextView timeText, int position) {
        QfMessage qfMessage = qfMessages.get(position);
        long msgTime = qfMessage.getSend_time();
        if (position == 0) {
            timeText.setText(TimeFormatter.format(new Date(msgTime)));
            timeText.setVisibility(View.VISIBLE);
        } else {
            QfMessage prevMessage = qfMessages.get(position - 1);
            // A null previous entry counts as a break in the group, so the label is shown instead
            // of comparing against nothing.
            if (prevMessage == null || !DateUtil.isWithinInterval(msgTime, prevMessage.getSend_time())) {
                timeText.setText(TimeFormatter.format(new Date(msgTime)));
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);

            }
        }
    }

    public static Context getContext3(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.context;
    }

    private void bindRecallItem(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        final RecallViewHolder recallViewHolder = (RecallViewHolder) holder;
        bindTimestamp(recallViewHolder.timeText, position);
        if (qfMessage.getDirect() == 1) {
            recallViewHolder.recallText.setText(context.getString(net.duohuo.magapp.rnw.R.string.send_recall));
        } else {
            String content = qfMessage.getContent();
            recallViewHolder.recallText.setText(content);
        }

    }

    /**
     * Returns the other party's id, which is used when opening their profile.
     */
    public static String getUserUid(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.chatTargetId;
    }

    /**
     * Renders a group notice. The body text is the default. A sys_msg entry overrides it with its
     * own text and supplies a type; when it is absent the type stays 0.
     */
    private void bindGroupNoticeItem(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
            GroupNoticeViewHolder groupNoticeViewHolder = (GroupNoticeViewHolder) holder;

            bindTimestamp(groupNoticeViewHolder.timestamp, position);


            String content = "";
            if (ImConfig.imType == 1) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                content = body.getMessage();
            } else {
                content = qfMessage.getContent();
            }

            JSONObject sysMsg = null;
            int type = 0;

            try {


                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("sys_msg")) {

                        sysMsg = message.getJSONObjectAttribute("sys_msg");
                        type = sysMsg.getInt("type");
                        content = sysMsg.getString("text");
                    }
                } else {
                    if (qfMessage.containsKey("sys_msg")) {
                        sysMsg = qfMessage.getJsonObjectExt("sys_msg");
                        type = sysMsg.getInt("type");
                        content = sysMsg.getString("text");
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Type 0 clears any icon left over from a recycled row. Type 1 prefixes the red packet
            // icon.
            if (type == 0) {
                groupNoticeViewHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = context.getResources().getDrawable(net.duohuo.magapp.rnw.R.mipmap.icon_chat_red_packet);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeViewHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                groupNoticeViewHolder.groupNotice.setCompoundDrawablePadding(14);
            }


            // Emoji are expanded first, and redirect links are then applied to that same
            // spannable. This order keeps the links on the final text.
            SpannableStringBuilder spannable = SmileUtils.getSmiledText(context, content, groupNoticeViewHolder.groupNotice, net.duohuo.magapp.rnw.R.color.color_15bfff);

            JSONArray jsonArray = null;
            if (ImConfig.imType == 1) {

                if (message.ext().containsKey("redirct")) {
                    jsonArray = message.getJSONArrayAttribute("redirct");
                }

            } else {
                if (qfMessage.containsKey("redirct")) {
                    try {
                        jsonArray = qfMessage.getJsonArrayExt("redirct");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Each redirect entry turns its name into a link to its URL inside the notice text.
            if (jsonArray != null) {
                List<ChatAdminDirectEntity> chatInfoEntities = JSON.parseArray(jsonArray.toString(), ChatAdminDirectEntity.class);

                for (ChatAdminDirectEntity entity : chatInfoEntities) {
                    PhoneValidator.addLink(context, groupNoticeViewHolder.groupNotice, spannable, entity.getRedirect_name(), entity.getRedirct_url(), net.duohuo.magapp.rnw.R.color.color_15bfff);
                }
            }


            groupNoticeViewHolder.groupNotice.setText(spannable);
        } catch (Exception e) {
        }

    }

    public static void requestRefresh(ChatActivityAdapter chatActivityAdapter) {
        chatActivityAdapter.sendRefreshMessage();
    }

    /**
     * Binds an incoming red packet. Status 2 (claimed), 3 (all claimed) and 4 (expired) use the
     * faded background. Any other value, including the default 0 when the field is missing, shows
     * "查看红包" in full color.
     */
    private void bindRedPacketItem(RecyclerView.ViewHolder convertView, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final ReceivedPacketViewHolder holder = (ReceivedPacketViewHolder) convertView;
            bindTimestamp(holder.timestamp, position);


            loadAvatar(message, qfMessage, holder.head);
            setSenderNameView(message, qfMessage, holder.receiveName);


            String msgStr = "";
            int red_packet_status = 0;
            if (ImConfig.imType == 1) {
                try {
                    if (message.ext().containsKey("red_packet")) {
                        JSONObject redPacketObj = message.getJSONObjectAttribute("red_packet");
                        if (redPacketObj.has("red_packet_msg")) {
                            msgStr = redPacketObj.getString("red_packet_msg");
                        }
                        if (redPacketObj.has("red_packet_status")) {
                            red_packet_status = redPacketObj.getInt("red_packet_status");
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // On this path the red_packet entry is read without a containsKey check; the outer
                // catch covers any failure.
                com.alibaba.fastjson.JSONObject redPacketObj = qfMessage.getFastJsonObjectExt("red_packet");
                msgStr = redPacketObj.getString("red_packet_msg");
                if (redPacketObj.containsKey("red_packet_status")) {
                    red_packet_status = redPacketObj.getIntValue("red_packet_status");
                }
            }

            holder.msg.setText(msgStr);

            switch (red_packet_status) {
                case 2:
                    holder.statusText.setText("已领取");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                case 3:
                    holder.statusText.setText("红包已领完");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                case 4:
                    holder.statusText.setText("红包已失效");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                default:
                    holder.statusText.setText("查看红包");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f));
                    break;
            }

            holder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacketClick(ChatActivityAdapter.this, message, qfMessage);
                }
            });

            holder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 5 selects the menu variant for red packet rows, and no text view is passed.
                    showMessageMenu(ChatActivityAdapter.this, holder.pictureRow, null, 5, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleRedPacketClick(ChatActivityAdapter chatActivityAdapter, EMMessage emmessage, QfMessage qfmessage) {

        chatActivityAdapter.saveRedPacketEntity(emmessage, qfmessage);
    }

    /**
     * Outgoing red packet row. Unlike the incoming row it shows the send status and the current
     * user's own avatar. Its status values map to the same labels and colors.
     */
    private void bindRedPacketReceivedItem(RecyclerView.ViewHolder convertView, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final RedPacketReceiverViewHolder holder = (RedPacketReceiverViewHolder) convertView;
            bindTimestamp(holder.timestamp, position);
            bindAvatar(holder.head);
            bindSendStatus(position, holder.progress, holder.status);

            String msgStr = "";
            int red_packet_status = 0;

            JSONObject redPacketObj = null;
            try {


                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("red_packet")) {
                        redPacketObj = message.getJSONObjectAttribute("red_packet");
                    }
                } else {
                    if (qfMessage.containsKey("red_packet")) {
                        redPacketObj = qfMessage.getJsonObjectExt("red_packet");
                    }
                }


                if (redPacketObj.has("red_packet_msg")) {
                    msgStr = redPacketObj.getString("red_packet_msg");
                }
                if (redPacketObj.has("red_packet_status")) {
                    red_packet_status = redPacketObj.getInt("red_packet_status");
                }
                // The parsed red packet object is logged to help trace status changes.
                Logger.debug("绑定红包状态 -->" + redPacketObj.toString());
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.msg.setText(msgStr);
            switch (red_packet_status) {
                case 2:
                    holder.statusText.setText("已领取");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                case 3:
                    holder.statusText.setText("红包已领完");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                case 4:
                    holder.statusText.setText("红包已失效");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f_40));
                    break;
                default:
                    holder.statusText.setText("查看红包");
                    holder.packetLayout.setBackgroundColor(context.getResources().getColor(net.duohuo.magapp.rnw.R.color.color_cf3a3f));
                    break;
            }

            holder.sentPictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacketClick(ChatActivityAdapter.this, message, qfMessage);
                }
            });

            holder.sentPictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(ChatActivityAdapter.this, holder.sentPictureRow, null, 5, position);
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Posts message 2 to the owner's handler, which performs the list refresh on that handler's
     * thread.
     */
    private void sendRefreshMessage() {
        handler.sendEmptyMessage(2);
    }

    public static Custom2btnDialog getDialog(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.confirmDialog;
    }

    /**
     * Always loads the current user's avatar and opens their own profile when tapped.
     */
    private void bindAvatar(ImageView imageView) {
        ImageLoader.INSTANCE.load(imageView, Uri.parse("" + avatarUrl2));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                context.startActivity(intent);
            }
        });
    }
}
