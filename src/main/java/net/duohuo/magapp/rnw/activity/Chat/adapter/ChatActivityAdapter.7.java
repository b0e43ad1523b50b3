package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfVideoMessageContent;
import lib.base.chat.manager.ChatMessageManager;
import lib.base.chat.storage.ImMessageDao;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import lib.app.common.config.ImConfig;
import app.base.common.net.download.manager.FileDownloader;
import lib.tools.data.user.UserDataManager;
import lib.core.util.StringUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import org.json.JSONException;
import org.json.JSONObject;

import app.module.main.core.util.FileOpenUtils;
import ext.site.app.main.feature.chat.voice.VoicePlayer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String eid;
    private final EMConversation emConversation;
    private final String chatTargetId;
    private final String defaultAvatarUrl;
    private final String avatarUrl;
    private final String avatarUrl2;
    private final QfConversation qfConversation;
    private String currentUserId;
    private final Handler handler;
    private ChatHelper chatHelper;

    private static final int VIEW_TYPE_34 = 31;
    private static final int VIEW_TYPE_35 = 32;
    private static final int VIEW_TYPE_36 = 33;
    private String mediaPath;
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();
    private EMMessage[] messages = null;
    private final List<String> messageIds = new ArrayList<String>();
    private boolean playing = false;
    private VoicePlayer voicePlayer = null;
    private List<QfMessage> qfMessages = new ArrayList<>();
    private final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    private Custom2btnDialog confirmDialog;


    private static final int BUBBLE_PADDING = 20;
    private static final int CLASSIFY_PADDING = 15;
    private static final int MAX_CLASSIFY_LINES = 40;

    private static final int MAX_VOICE_SECONDS = 38;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int TYPE_TEXT = 0;


    private final LayoutInflater inflater;

    private void saveRedPacketEntity(EMMessage emMessage,QfMessage qfMsg) {
        // The handler is signalled with code 4 before the fast-click check, so that signal goes
        // out even when a rapid repeat tap is then ignored.
        handler.sendEmptyMessage(4);
        // A second tap that arrives too soon after the previous one returns here, so a red packet
        // is opened at most once per burst of taps.
        if (StringUtils.isFastClick()){
            return;
        }
        try {
            JSONObject redPacketJson = null;
            // ImConfig.imType selects the message backend: 1 reads the EMMessage, and any other
            // value reads the QfMessage. Only the object for the active backend needs to be
            // non-null.
            if (ImConfig.imType == 1) {
                if (emMessage.ext().containsKey("red_packet")) {
                    redPacketJson = emMessage.getJSONObjectAttribute("red_packet");
                } else {
                    return;
                }
            } else {
                if (qfMsg.containsKey("red_packet")) {
                    redPacketJson = qfMsg.getJsonObjectExt("red_packet");
                } else {
                    return;
                }
            }
            // A message whose red_packet extension is absent or null is not a red packet, so
            // nothing is opened.
            if (redPacketJson == null){
                return;
            }
            // Each field keeps its default (0 or empty) when the key is missing, so a partial
            // payload still opens with whatever data it has.
            int pid = 0;
            String msg = "";
            String failureMsg = "";
            int status = 0;
            if (redPacketJson.has("red_packet_id")){
                pid = redPacketJson.getInt("red_packet_id");
            }
            if (redPacketJson.has("red_packet_msg")){
                msg = redPacketJson.getString("red_packet_msg");
            }
            if (redPacketJson.has("red_packet_status")){
                status = redPacketJson.getInt("red_packet_status");
            }
            if (redPacketJson.has("red_packet_failure_msg")){
                failureMsg = redPacketJson.getString("red_packet_failure_msg");
            }
            ChatRedPacketEntity entity = new ChatRedPacketEntity();
            if (ImConfig.imType == 1) {
                entity.setEmMessageId(emMessage.getMsgId());
            } else {
                entity.setEmMessageId(qfMsg.getId());
            }
            entity.setEid(eid);
            // A one-to-one chat is EMMessage.ChatType.Chat on one backend and chat_type 1 on the
            // other. Every other chat type is treated as a group.
            if ((ImConfig.imType == 1 && emMessage.getChatType() == EMMessage.ChatType.Chat) || (ImConfig.imType != 1 && qfMsg.getChat_type() == 1)) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                // Direction SEND (or direct 1) means the current user sent the packet, so the
                // sender's identity comes from the logged-in user.
                if ((ImConfig.imType == 1 && emMessage.direct() == EMMessage.Direct.SEND) || (ImConfig.imType != 1 && qfMsg.getDirect() == 1)) {
                    entity.setUid(UserDataManager.getInstance().getUid());
                    entity.setUserName(UserDataManager.getInstance().getUserName());
                    entity.setUserAvatar(avatarUrl2);
                }else{
                    // ChatActivity.toUserUid must hold a numeric uid. Otherwise parseInt throws
                    // NumberFormatException, which the catch below absorbs, and the packet is not
                    // opened.
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(avatarUrl);
                    entity.setUserAvatar(defaultAvatarUrl);
                }
            } else {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if ((ImConfig.imType == 1 && emMessage.direct() == EMMessage.Direct.SEND) || (ImConfig.imType != 1 && qfMsg.getDirect() == 1)) {
                    entity.setUid(UserDataManager.getInstance().getUid());
                    entity.setUserName(UserDataManager.getInstance().getUserName());
                    entity.setUserAvatar(avatarUrl2);
                }else{
                    // In a group the sender is taken from the message's own extension fields,
                    // because the peer is not a single fixed user.
                    int uid =0;
                    if (ImConfig.imType == 1){
                        // An empty fromid attribute makes parseInt throw. The method then ends in
                        // the NumberFormatException catch without opening anything.
                        uid = Integer.parseInt(emMessage.getStringAttribute("fromid", ""));
                    }else{
                        uid = Integer.parseInt(qfMsg.getStringExt("from_uid"));
                    }
                    entity.setUid(uid);
                    if (ImConfig.imType == 1){
                        entity.setUserName(emMessage.getStringAttribute("from", ""));
                    }else{
                        entity.setUserName(qfMsg.getStringExt("from_nickname"));
                    }

                    if (ImConfig.imType == 1){
                        entity.setUserAvatar(emMessage.getStringAttribute("fheadimg", ""));
                    }else{
                        entity.setUserAvatar(qfMsg.getStringExt("from_avatar"));
                    }
                }
            }
            entity.setPid(pid);
            entity.setStatus(status);
            entity.setMsg(msg);
            entity.setFailureMsg(failureMsg);
            // This is reached only after every field is filled. Any exception above skips it, so a
            // partly built entity is never opened.
            FileDownloader.openRedPacket(entity);
        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * This static forwarder lets anonymous listeners resend through an explicit adapter reference.
     */
    public static void resendEmMessage(ChatActivityAdapter chatActivityAdapter, EMMessage emMessage, int index) {
        chatActivityAdapter.resendMessage(emMessage, index);
    }

    public static void resendQfMessage(ChatActivityAdapter chatActivityAdapter, QfMessage qfMessage, int index) {
        chatActivityAdapter.retrySendQfMessage(qfMessage, index);
    }

    /**
     * Binds a received share message: timestamp, avatar, sender name, then the share card built
     * from the shareInfo extension.
     */
    private void bindShareViewHolder(RecyclerView.ViewHolder holder, final int position, EMMessage message, QfMessage qfMessage) {
        try {
            final ReceivedShareImageViewHolder shareImageViewHolder = (ReceivedShareImageViewHolder) holder;
            bindTimestamp(shareImageViewHolder.timestamp, position);
            loadAvatar(message, qfMessage, shareImageViewHolder.head);
            setSenderNameView(message, qfMessage, shareImageViewHolder.receiveName);
            // The inner try keeps a malformed shareInfo payload from stopping the long-click
            // binding below. The card shows only the fields that were set before the failure.
            try {
                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("shareInfo")) {
                        final JSONObject jsonObject = message.getJSONObjectAttribute("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String content = "";
                            String imageUrl = "";
                            String directUrl = "";
                            String url = "";
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareContent")) {
                                content = jsonObject.getString("shareContent");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }

                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            if (jsonObject.has("shareURL")) {
                                url = jsonObject.getString("shareURL");
                            }
                            // An empty description falls back to a fixed prompt, so the card never
                            // shows a blank second line.
                            if (TextUtils.isEmpty(content)) {
                                content = "点击查看详情";
                            }
                            shareImageViewHolder.shareTitle.setText(title);
                            shareImageViewHolder.shareContent.setText(content);
                            // Without an image URL, the launcher icon is shown in place of an
                            // empty image view.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            // These final copies exist only because the anonymous click listener
                            // can capture final or effectively final locals only.
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // The shareDirect link wins whenever it is non-empty.
                                    // Otherwise the plain shareURL is opened.
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl:finalUrl, false);
                                }
                            });
                        }
                    }
                } else {
                    if (qfMessage.containsKey("shareInfo")) {
                        final JSONObject jsonObject = qfMessage.getJsonObjectExt("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String content = "";
                            String imageUrl = "";
                            String directUrl = "";
                            String url = "";
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareContent")) {
                                content = jsonObject.getString("shareContent");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }

                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            if (jsonObject.has("shareURL")) {
                                url = jsonObject.getString("shareURL");
                            }
                            if (TextUtils.isEmpty(content)) {
                                content = "点击查看详情";
                            }
                            shareImageViewHolder.shareTitle.setText(title);
                            shareImageViewHolder.shareContent.setText(content);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl:finalUrl, false);
                                }
                            });
                        }
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The long-click listener is bound outside the inner try so it is set even when the
            // share payload fails to parse.
            shareImageViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Menu type 2 shows only a cancel action next to delete, because share cards
                    // have no copy action.
                    openMessageMenu(ChatActivityAdapter.this, shareImageViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the long-press popup for the message at position. The type selects the
     * extra action: 1 copy text, 2 cancel, 3 save the uri, 4 save video, 5 no extra action,
     * anything else cancel.
     */
    private void showMessageMenu(View view, final Uri uri, final int type, final int position) {
        final EMMessage message;
        final QfMessage qfMessage;
        // Only the message for the active backend is looked up. The other stays null, and each
        // listener below checks the one it uses.
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
            qfMessage = null;
        } else {
            qfMessage = qfMessages.get(position);
            message = null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.chat_popwindow_choose, null);
        final TextView tvCopy = (TextView) contentView.findViewById(R.id.tv_copy);//复制
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);//删除
        View divierCopy = contentView.findViewById(R.id.divier);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The final true makes the popup
        // focusable, so back and outside taps dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                -1,-2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable must be set for setOutsideTouchable to dismiss the popup on older
        // platform versions. Colour 0 keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        switch (type) {
            case 1:  //点击文本消息
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (getClipboardManager(ChatActivityAdapter.this) != null) {
                            try {
                                if (ImConfig.imType == 1) {
                                    if (message != null) {
                                        // The text is read back from the conversation by message
                                        // id instead of from the captured object, so the copy
                                        // reflects the stored body.
                                        EMTextMessageBody messageBody = (EMTextMessageBody) getEmConversation(ChatActivityAdapter.this).getMessage(message.getMsgId(), true).getBody();
                                        // Appending an empty string turns a null body text into
                                        // the literal "null" instead of failing.
                                        getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, messageBody.getMessage() + ""));
                                        Toast.makeText(tvCopy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (qfMessage != null) {
                                        getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, qfMessage.getContent() + ""));
                                        Toast.makeText(tvCopy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });

                break;
            case 2:
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("取消");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("保存");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleUri(ChatActivityAdapter.this, uri);
                        popupWindow.dismiss();
                    }
                });

                break;
            case 4:  //点击视频消息
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("保存");
                tvCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the save prompt is shown, so the two never
                        // overlap.
                        popupWindow.dismiss();
                        String videoPath = "";
                        String videoShieldUrl = "";
                        if (ImConfig.imType == 1) {
                            EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) message.getBody();
                            videoPath = videoMessageBody.getRemoteUrl();
                            // On the Hyphenate backend the body's file name becomes the save name.
                            // The other backend has no name, so a timestamp-based one is
                            // generated, for example qf_im_video_ followed by the current
                            // milliseconds.
                            videoShieldUrl = videoMessageBody.getFileName();
                        } else {
                            QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) qfMessage.getContentObject();
                            videoPath = videoMessageContent.getUrl();
                            videoShieldUrl = "qf_im_video_"+System.currentTimeMillis();
                        }
                        showPromptFor(ChatActivityAdapter.this, videoPath, videoShieldUrl, position);
                    }
                });
                break;
            case 5:
                tvCopy.setVisibility(View.GONE);
                divierCopy.setVisibility(View.GONE);
                break;
            default:
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("取消");
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        View divierRecall = contentView.findViewById(R.id.divier_recall);
        TextView tvRecall = (TextView) contentView.findViewById(R.id.tv_recall);
        // Recall exists only on the non-Hyphenate backend, and only for messages the current user
        // sent (direct 1).
        if (ImConfig.imType == 1) {
            divierRecall.setVisibility(View.GONE);
            tvRecall.setVisibility(View.GONE);
        } else {
            if (qfMessage.getDirect() == 1) {
                divierRecall.setVisibility(View.VISIBLE);
                tvRecall.setVisibility(View.VISIBLE);
                tvRecall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Conversation type 1 is a one-to-one chat and uses the chat recall call.
                        // Every other type uses the group recall call.
                        if (getQfConversation(ChatActivityAdapter.this).getType() == 1) {
                            ChatMessageManager.INSTANCE.recallChatMessage(qfMessage);
                        } else {
                            ChatMessageManager.INSTANCE.recallGroupMessage(qfMessage);
                        }
                        popupWindow.dismiss();
                    }
                });
            } else {
                divierRecall.setVisibility(View.GONE);
                tvRecall.setVisibility(View.GONE);
            }
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (ImConfig.imType == 1) {
                        if (message != null) {
                            getEmConversation(ChatActivityAdapter.this).removeMessage(message.getMsgId());
                        }
                    }
                    else {
                        if (qfMessage != null) {
                            // The in-memory list is trimmed by position and the stored row by
                            // message. Both must be removed, or the message reappears on the next
                            // reload or stays until refresh.
                            getQfConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                            ImMessageDao.INSTANCE.deleteMessage(qfMessage);
                        }
                    }
                    // Code 0 refreshes the list, and code 2 then scrolls to the last item. arg1 is
                    // computed after the removal, so it already reflects the shorter list.
                    uiHandler.sendEmptyMessage(0);
                    Message handlerMsg = uiHandler.obtainMessage(2);
                    handlerMsg.arg1 = getItemCount() - 1;
                    uiHandler.sendMessage(handlerMsg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Gravity 0 places the popup at absolute screen coordinates, raised by its height so it
        // sits above the pressed view. getHeight may be 0 before the first layout, in which case
        // it sits at the view's top.
        popupWindow.showAtLocation(view, 0, location[0], location[1] - popupWindow.getHeight());
    }

    /**
     * Binds a sent share message. Unlike the received variant it shows the ack and delivery state
     * and the send progress, and has no sender name.
     */
    private void bindShareCardViewHolder(RecyclerView.ViewHolder holder, final int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final SentShareImageViewHolder shareImageViewHolder = (SentShareImageViewHolder) holder;
            bindTimestamp(shareImageViewHolder.timestamp, position);
            loadAvatar(message, qfMessage, shareImageViewHolder.head);
            bindMessageText(shareImageViewHolder.ack, shareImageViewHolder.delivered, message, qfMessage);
            bindProgress(position, shareImageViewHolder.progress, shareImageViewHolder.status);
            try {
                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("shareInfo")) {
                        final JSONObject jsonObject = message.getJSONObjectAttribute("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String content = "";
                            String imageUrl = "";
                            String directUrl = "";
                            String url = "";
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareContent")) {
                                content = jsonObject.getString("shareContent");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }
                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            if (jsonObject.has("shareURL")) {
                                url = jsonObject.getString("shareURL");
                            }
                            if (TextUtils.isEmpty(content)) {
                                content = "点击查看详情";
                            }
                            shareImageViewHolder.shareTitle.setText(title);
                            shareImageViewHolder.shareContent.setText(content);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl: finalUrl,false);
                                }
                            });
                        }
                    }

                } else {
                    if (qfMessage.containsKey("shareInfo")) {
                        final JSONObject jsonObject = qfMessage.getJsonObjectExt("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String content = "";
                            String imageUrl = "";
                            String directUrl = "";
                            String url = "";
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareContent")) {
                                content = jsonObject.getString("shareContent");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }
                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            if (jsonObject.has("shareURL")) {
                                url = jsonObject.getString("shareURL");
                            }
                            if (TextUtils.isEmpty(content)) {
                                content = "点击查看详情";
                            }
                            shareImageViewHolder.shareTitle.setText(title);
                            shareImageViewHolder.shareContent.setText(content);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl: finalUrl,false);
                                }
                            });
                        }
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // In a sent message the avatar is always the current user's, so the profile opened is
            // the logged-in user's own.
            shareImageViewHolder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //个人信息
                    Intent intent = new Intent(getAdapterContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                    // The uid is passed as a string extra. The empty-string concatenation converts
                    // the numeric uid.
                    intent.putExtra("uid", UserDataManager.getInstance().getUid() + "");
                    getAdapterContext(ChatActivityAdapter.this).startActivity(intent);
                }
            });


            // The menu is anchored on the card row with no uri, so only the cancel action and
            // delete are offered.
            shareImageViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    openMessageMenu(ChatActivityAdapter.this, shareImageViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created lazily once and reused. Its button listeners are replaced on every
     * call, so each click acts on the latest message and position.
     */
    private void showResendDialog(final EMMessage message, final int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(context);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before resending so it is not left open while the list
                // refreshes.
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
                resendEmMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    /**
     * Static accessor used by the anonymous listeners to reach the conversation through an
     * explicit adapter reference.
     */
    public static EMConversation getEmConversation(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.emConversation;
    }

    //名片
    private void bindCardViewHolder(RecyclerView.ViewHolder holder, final int position, EMMessage message, QfMessage qfMessage) {
        try {
            final CardViewHolder2 cardViewHolder = (CardViewHolder2) holder;
            bindTimestamp(cardViewHolder.timestamp, position);
            loadAvatar(message, qfMessage, cardViewHolder.head);
            setSenderNameView(message, qfMessage, cardViewHolder.receiveName);
            try {
                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("shareInfo")) {
                        final JSONObject jsonObject = message.getJSONObjectAttribute("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String imageUrl = "";
                            String directUrl = "";
                            int is_user = 1;
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }
                            if (jsonObject.has("is_user")) {
                                is_user = jsonObject.getInt("is_user");
                            }
                            // Any is_user value other than 1 is labelled as an organisation card.
                            if (is_user == 1) {
                                cardViewHolder.msg.setText("个人名片");
                            } else {
                                cardViewHolder.msg.setText("企业名片");
                            }
                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            cardViewHolder.userName.setText(title);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(cardViewHolder.avatar, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(cardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            cardViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cards open only shareDirect. With no direct link an empty
                                    // URL is passed, and there is no fallback as there is for
                                    // share cards.
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), finalDirectUrl,false);
                                }
                            });
                        }
                    }
                } else {
                    if (qfMessage.containsKey("shareInfo")) {
                        final JSONObject jsonObject = qfMessage.getJsonObjectExt("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String imageUrl = "";
                            String directUrl = "";
                            int is_user = 1;
                            if (jsonObject.has("shareTitle")) {
                                title = jsonObject.getString("shareTitle");
                            }
                            if (jsonObject.has("shareImageURL")) {
                                imageUrl = jsonObject.getString("shareImageURL");
                            }
                            if (jsonObject.has("is_user")) {
                                is_user = jsonObject.getInt("is_user");
                            }
                            if (is_user == 1) {
                                cardViewHolder.msg.setText("个人名片");
                            } else {
                                cardViewHolder.msg.setText("企业名片");
                            }
                            if (jsonObject.has("shareDirect")) {
                                directUrl = jsonObject.getString("shareDirect");
                            }
                            cardViewHolder.userName.setText(title);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadUrl(cardViewHolder.avatar, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(cardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            cardViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.openUrl(getAdapterContext(ChatActivityAdapter.this), finalDirectUrl,false);
                                }
                            });
                        }
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long-click listener is bound after the inner try so it is set even when the card
            // payload fails to parse.
            cardViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    openMessageMenu(ChatActivityAdapter.this, cardViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
