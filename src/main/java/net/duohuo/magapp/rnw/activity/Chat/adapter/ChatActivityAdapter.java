package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import com.wangjing.dbhelper.model.im.content.QfVoiceMessageContent;

import lib.app.common.config.ImConfig;
import lib.image.loader.ImageLoader;
import core.im.chat.manager.ChatMessageManager;
import core.im.chat.manager.ConversationManager;
import core.im.chat.session.UserSession;
import lib.tools.data.user.UserDataManager;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.Chat.ServiceDetailActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import shared.chat.ui.kit.utils.ChatUtils;
import shared.chat.ui.kit.widget.media.voice.VoicePlayer;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ChatActionListener {
        void onAction(String uid, String nickname);
    }

    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;
        public ImageView status;
        public TextView ack;

        public SentTextViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(net.duohuo.magapp.rnw.R.id.timestamp);
            head = (ImageView) view.findViewById(net.duohuo.magapp.rnw.R.id.iv_userhead);
            content = (TextView) view.findViewById(net.duohuo.magapp.rnw.R.id.tv_chatcontent);
            status = (ImageView) view.findViewById(net.duohuo.magapp.rnw.R.id.msg_status);
            ack = (TextView) view.findViewById(net.duohuo.magapp.rnw.R.id.tv_ack);
        }
    }

    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

        public ReceivedTextViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(net.duohuo.magapp.rnw.R.id.timestamp);
            head = (ImageView) view.findViewById(net.duohuo.magapp.rnw.R.id.iv_userhead);
            content = (TextView) view.findViewById(net.duohuo.magapp.rnw.R.id.tv_chatcontent);
        }
    }

    public interface AddressSelectListener {
        void onItemSelected(String address);
    }

    /**
     * The view-type constants 0 to 40 are the keys that the view-type and bind logic use to choose
     * a layout. Changing a value moves which layout a message gets.
     */
    private static final int VIEW_TYPE_38 = 38;
    private static final int VIEW_TYPE_39 = 39;
    private static final int VIEW_TYPE_40 = 40;
    private static final int MESSAGE_REFRESH_LIST = 0;
    private static final int MESSAGE_SELECT_LAST = 1;
    private static final int MESSAGE_SEEK_TO = 2;
    private static final String TAG = "ChatActivityAdapter";
    private static final int VIEW_TYPE_0 = 0;
    private static final int VIEW_TYPE_1 = 1;
    private static final int VIEW_TYPE_2 = 2;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_4 = 4;
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_6 = 6;
    private static final int VIEW_TYPE_7 = 7;
    private static final int VIEW_TYPE_8 = 8;
    private static final int VIEW_TYPE_9 = 9;
    private static final int VIEW_TYPE_10 = 10;
    private static final int VIEW_TYPE_11 = 11;
    private static final int VIEW_TYPE_12 = 12;
    private static final int VIEW_TYPE_13 = 13;
    private static final int VIEW_TYPE_14 = 14;
    private static final int VIEW_TYPE_15 = 15;
    private static final int VIEW_TYPE_16 = 16;
    private static final int VIEW_TYPE_17 = 17;
    private static final int VIEW_TYPE_18 = 18;
    private static final int VIEW_TYPE_19 = 19;
    private static final int VIEW_TYPE_20 = 20;
    private static final int VIEW_TYPE_21 = 21;
    private static final int VIEW_TYPE_22 = 22;
    private static final int VIEW_TYPE_23 = 23;
    private static final int VIEW_TYPE_24 = 24;
    private static final int VIEW_TYPE_25 = 25;
    private static final int VIEW_TYPE_26 = 26;
    private static final int VIEW_TYPE_27 = 27;
    private static final int VIEW_TYPE_28 = 28;
    private static final int VIEW_TYPE_29 = 29;
    private static final int VIEW_TYPE_30 = 30;
    private static final int VIEW_TYPE_31 = 31;
    private static final int VIEW_TYPE_32 = 32;
    private static final int VIEW_TYPE_33 = 33;
    private static final int VIEW_TYPE_34 = 34;
    private static final int VIEW_TYPE_35 = 35;
    private static final int VIEW_TYPE_36 = 36;
    private static final int VIEW_TYPE_37 = 37;

    private AddressSelectListener chatHelper;
    private ChatActionListener itemListener;
    private Custom2btnDialog confirmDialog;
    private String currentUserId;
    private ProgressDialog progressDialog;
    private String mediaPath;

    public List<EMMessage> unlistenedVoices;
    public List<QfMessage> unlistenedQfVoices;

    /**
     * Hashtable is synchronized, so timers keyed by message id can be changed from timer threads.
     */
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();

    /**
     * This array stays null until the first refresh. For IM type 1, the scroll and bind code reads
     * its length, so that refresh has to run first.
     */
    private EMMessage[] messages = null;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private int playingPosition = -1;
    private boolean playing = false;
    private VoicePlayer voicePlayer = null;

    public Map<String, ItemVoice_ReceivedViewHolder> holderByMsgId = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> holderById = new HashMap<>();

    private List<QfMessage> qfMessages = new ArrayList<>();

    /**
     * Gray and transparent drawables are built once here and shared, so binding does not create
     * new ones.
     */
    private final ColorDrawable grayDrawable = new ColorDrawable(Color.parseColor("#c3c3c3"));
    private final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * what 0: reload the message list, 1: scroll to the last message, 2: scroll to position arg1
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message.what values match MESSAGE_REFRESH_LIST, MESSAGE_SELECT_LAST and
            // MESSAGE_SEEK_TO.
            switch (msg.what) {
                case 0:
                    refreshMessages();
                    break;
                case 1:
                    try {
                        if (accessActivity(ChatActivityAdapter.this) instanceof ChatActivity) {
                            LinearLayoutManager mLayoutManager = ((ChatActivity) accessActivity(ChatActivityAdapter.this)).getListView();
                            if (ImConfig.imType == 1) {
                                // Empty lists are skipped, because scrolling to index -1 would be
                                // invalid.
                                if (messages.length > 0) {
                                    // An offset of 0 puts the last message at the top edge of the
                                    // viewport when there is room.
                                    mLayoutManager.scrollToPositionWithOffset(messages.length - 1, 0);
                                }
                            } else {
                                if (accessQfMessages(ChatActivityAdapter.this).size() > 0) {
                                    mLayoutManager.scrollToPositionWithOffset(accessQfMessages(ChatActivityAdapter.this).size() - 1, 0);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // arg1 is passed to scrollToPosition unchecked; an index outside the list
                        // is left to the layout manager.
                        int position = msg.arg1;
                        if (accessActivity(ChatActivityAdapter.this) instanceof ChatActivity) {
                            ((ChatActivity) accessActivity(ChatActivityAdapter.this)).getListView().scrollToPosition(position);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        private void refreshMessages() {
            try {
                accessImageUrls(ChatActivityAdapter.this).clear();
                accessMessageIds(ChatActivityAdapter.this).clear();
                unlistenedVoices = new ArrayList<>();
                unlistenedQfVoices = new ArrayList<>();
                if (ImConfig.imType == 1) {
                    if (accessEmConversation(ChatActivityAdapter.this) != null) {
                        accessEmConversation(ChatActivityAdapter.this).markAllMessagesAsRead();
                    }

                    // The null check above only guards the mark-as-read call; when emConversation
                    // is null this line throws, the catch swallows it, and the list is not
                    // refreshed.
                    List<EMMessage> msgs = accessEmConversation(ChatActivityAdapter.this).getAllMessages();

                    ChatUtils.prepareMessages(msgs);
                    // The adapter reads this array snapshot, not the live list, so messages that
                    // arrive later show up only after the next refresh.
                    messages = (EMMessage[]) msgs.toArray(new EMMessage[msgs.size()]);
                    for (int i = 0; i < messages.length; i++) {
                        EMMessage message = messages[i];
                        EMMessage.Type itemType = message.getType();
                        EMMessage.Direct direct = message.direct();

                        if (itemType == EMMessage.Type.IMAGE) {
                            EMImageMessageBody imbody = (EMImageMessageBody) message.getBody();
                            if (direct == EMMessage.Direct.RECEIVE) {

                                //接收
                                accessImageUrls(ChatActivityAdapter.this).add(imbody.getThumbnailUrl());
                                Logger.d("remote image====>" + imbody.getThumbnailUrl());
                            } else {
                                //发送
                                if (imbody.getLocalUrl() != null && new File(imbody.getLocalUrl()).exists()) {
                                    accessImageUrls(ChatActivityAdapter.this).add(imbody.getLocalUrl());
                                } else {
                                    accessImageUrls(ChatActivityAdapter.this).add(imbody.getRemoteUrl());
                                }

                            }


                        } else if (itemType == EMMessage.Type.FILE) {
                            EMFileMessageBody filebody = (EMFileMessageBody) message.getBody();
                            // Only file names ending in upper-case ".GIF" go into the image list;
                            // a lower-case ".gif" file is not added.
                            if (filebody.getFileName().endsWith(".GIF")) {
                                // A sent GIF still on disk is shown from its local path; otherwise
                                // its remote URL is used.
                                if (new File(filebody.getLocalUrl()).exists()) {
                                    accessImageUrls(ChatActivityAdapter.this).add(filebody.getLocalUrl());
                                } else {
                                    accessImageUrls(ChatActivityAdapter.this).add(filebody.getRemoteUrl());
                                }
                            }

                        } else if (itemType == EMMessage.Type.TXT) {


                            // showType 200 marks a text message that carries an image entity as
                            // JSON in "showData"; its icon is added to the image list so it sits
                            // in order with the real images.
                            int showType = message.getIntAttribute("showType", -1);
                            if (showType == 200) {
                                String showData = (String) message.ext().get("showData");
                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                                accessImageUrls(ChatActivityAdapter.this).add(servicePushImageEntity.getIcon());
                            }

                        } else if (itemType == EMMessage.Type.VOICE) {
                            //收到的未播放的语音消息
                            if (direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
                                unlistenedVoices.add(message);
                            }
                        }
                    }
                } else {

                    // When qfConversation is null, qfMessages keeps its earlier contents, so the
                    // loop below walks the previous list again.
                    if (qfConversation != null) {
                        assignQfMessages(ChatActivityAdapter.this, qfConversation.getMessageList());
                        refreshQfMessages(accessQfMessages(ChatActivityAdapter.this));
                        // Messages are marked read only while the activity is alive, so a refresh
                        // posted after the screen closes does not clear unread counts.
                        if (!accessActivity(ChatActivityAdapter.this).isDestroyed()) {
                            qfConversation.markAllMessageRead(UserSession.INSTANCE.getUserId());
                        }
                    }

                    for (QfMessage message : (List<QfMessage>) accessQfMessages(ChatActivityAdapter.this)) {
                        int itemType = message.getType();
                        if (itemType == 2) {
                            QfImageMessageContent imbody = (QfImageMessageContent) message.getContentObject();
                            // Received images (direct 0), and sent images whose send_status is 2,
                            // are shown from their URL; any other sent image uses its local path.
                            if (message.getDirect() == 0 || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                                accessMessageIds(ChatActivityAdapter.this).add(imbody.getUrl());
                            } else {
                                accessMessageIds(ChatActivityAdapter.this).add(imbody.getLocal_path());
                            }

                            // Each image message records its index in messageIds, which ties the
                            // list item to its slot in the image list. For example, the third
                            // image gets position 2.
                            message.setImagePosition(accessMessageIds(ChatActivityAdapter.this).size() - 1);

                        }
                        if (itemType == 1) {
                            if (message.containsKey("showType") && message.getIntExt("showType") == 200) {

                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                                accessMessageIds(ChatActivityAdapter.this).add(servicePushImageEntity.getIcon());
                            }
                            // This runs for every text message, so a text without an image gets
                            // the index of the last image added before it, or -1 if none came
                            // first.
                            message.setImagePosition(accessMessageIds(ChatActivityAdapter.this).size() - 1);

                        }
                        if (itemType == 3) {
                            //收到的未播放的语音消息
                            if (message.getDirect() == 0 && !((QfVoiceMessageContent) message.getContentObject()).getListened()) {
                                unlistenedQfVoices.add(message);

                            }
                        }
                    }
                }
                // A single full rebind after every list is rebuilt keeps positions and image
                // indices in step.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final LayoutInflater inflater;
    private final Context context;
    private final Activity activity;
    private final String chatTargetId;
    private final String defaultAvatarUrl;
    private final String avatarUrl2;
    private final Handler handler;
    private final String avatarUrl;
    private final String eid;
    private final EMConversation emConversation;
    private final QfConversation qfConversation;
    private final ChatMessageManager.Callback dataCallback;
    private final ClipboardManager clipboardManager;
    private final float baseSize;
    private final float imageWidth;
    private final float density;
    private final float minBubbleWidth;
    private final float maxBubbleWidth;

    public ChatActivityAdapter(Context context, String chatTargetId, String avatarUrl,
                               String defaultAvatarUrl, String avatarUrl2, int imType, String eid, Handler handler, ChatMessageManager.Callback dataCallback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.chatTargetId = chatTargetId;
        this.defaultAvatarUrl = defaultAvatarUrl;
        this.avatarUrl2 = avatarUrl2;
        this.handler = handler;
        this.avatarUrl = avatarUrl;
        this.eid = eid;
        // Both conversations are looked up whatever ImConfig.imType is set to. Only the one for
        // the active type is used later.
        emConversation = EMClient.getInstance().chatManager().getConversation(chatTargetId, ChatUtils.getConversationType(imType));
        qfConversation = ConversationManager.INSTANCE.getConversation(chatTargetId, imType);
        // For the non-1 IM type, opening the adapter marks the conversation read at once, before
        // any refresh.
        if (ImConfig.imType != 1) {
            if (qfConversation != null) {
                qfConversation.markAllMessageRead(UserSession.INSTANCE.getUserId());
            }
        }
        this.dataCallback = dataCallback;

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sizes are derived from 145dp. For example, at density 2, baseSize is 290px, imageWidth
        // is about 317px, density is 362.5px, minBubbleWidth is about 127px and maxBubbleWidth is
        // 145px.
        baseSize = DensityUtil.dp2px(context, 145.0F);
        imageWidth = 1.094F * baseSize;
        density = baseSize * 1.25F;
        minBubbleWidth = imageWidth / 2.5F;
        maxBubbleWidth = density / 2.5F;
    }

    public static void accessHandleUri(ChatActivityAdapter adapter, Uri uri) {
        adapter.handleUri(uri);
    }

    private void showTimestamp(TextView timestamp, int position) {
        if (ImConfig.imType == 1) {
            bindEmTimeLabel(timestamp, position);
        } else {
            bindTimeLabel(timestamp, position);
        }
    }

    public static void accessHandleMessageEvent(ChatActivityAdapter adapter, String text, String extra, int index) {
        adapter.handleMessageEvent(text, extra, index);
    }

    private void bindEmAvatar(EMMessage message, ImageView view) {
        bindAvatar(message, null, view);
    }

    public static ProgressDialog accessProgressDialog(ChatActivityAdapter adapter) {
        return adapter.progressDialog;
    }

    /**
     * Loads the sender's avatar; a click opens the sender's home page, or the service page
     * when a service id is set; a long click in group chats reports the sender.
     */
    private void bindAvatar(EMMessage emMessage, QfMessage qfMessage, ImageView view) {
        String avatar;
        if (ImConfig.imType == 1) {
            // The avatar comes from a message attribute. When it is missing or empty, the default
            // avatar URL is loaded.
            avatar = emMessage.getStringAttribute("fheadimg", "");
        } else {
            avatar = qfMessage.getStringExt("from_avatar");
        }
        if (TextUtils.isEmpty(avatar)) {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + defaultAvatarUrl));
        } else {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + avatar));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A negative service id means an ordinary user chat and opens a person page;
                    // any other value opens the service detail page.
                    if (accessServiceId(ChatActivityAdapter.this) < 0) {
                        Intent intent = new Intent(accessContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                        if (ImConfig.imType == 1) {
                            // In one-to-one chats the profile shown is the chat target. In group
                            // chats it is the sender id taken from the "fromid" attribute, which
                            // can throw HyphenateException.
                            if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                                intent.putExtra("uid", "" + accessChatTargetId(ChatActivityAdapter.this));
                            } else {
                                intent.putExtra("uid", emMessage.getStringAttribute("fromid"));
                            }
                        } else {
                            intent.putExtra("uid", qfMessage.getStringExt("from_uid"));
                        }
                        accessContext(ChatActivityAdapter.this).startActivity(intent);
                    } else {
                        Intent intent = new Intent(accessContext(ChatActivityAdapter.this), ServiceDetailActivity.class);
                        intent.putExtra("service_id", accessServiceId(ChatActivityAdapter.this));
                        accessContext(ChatActivityAdapter.this).startActivity(intent);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ImConfig.imType == 1) {
                    // A long press only acts in group-type chats, passing the sender to the
                    // listener. It returns true either way, so a click never follows the long
                    // press.
                    if (emMessage.getChatType() != EMMessage.ChatType.Chat) {
                        try {
                            String nickname = emMessage.getStringAttribute("from");
                            if (accessItemListener(ChatActivityAdapter.this) != null) {
                                accessItemListener(ChatActivityAdapter.this).onAction(emMessage.getFrom(), nickname);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (qfMessage.getChat_type() != 1) {
                    String nickname = qfMessage.getStringExt("from_nickname");
                    String uid = qfMessage.getStringExt("from_uid");
                    if (accessItemListener(ChatActivityAdapter.this) != null) {
                        accessItemListener(ChatActivityAdapter.this).onAction(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    public static EMMessage[] accessMessages(ChatActivityAdapter adapter) {
        return adapter.messages;
    }

    private void bindReceivedText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        ReceivedTextViewHolder viewHolder = (ReceivedTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        bindEmAvatar(message, viewHolder.head);
        // This replaces the avatar click listener set by bindEmAvatar, so received text always
        // opens the chat target's page, even in group chats.
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(accessContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + accessChatTargetId(ChatActivityAdapter.this));
                accessContext(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Popup type 2 is passed with no message object. The menu works from the adapter
                // position alone.
                accessShowPopupMenu(ChatActivityAdapter.this, viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    public static EMMessage[] assignMessages(ChatActivityAdapter adapter, EMMessage[] messages) {
        adapter.messages = messages;
        return messages;
    }

    private void bindSentText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        SentTextViewHolder viewHolder = (SentTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        // Sent messages always show avatarUrl2 and open the current user's page, whatever the
        // message attributes say.
        ImageLoader.INSTANCE.loadImage(viewHolder.head, Uri.parse("" + avatarUrl2));
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(accessContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                accessContext(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                accessShowPopupMenu(ChatActivityAdapter.this, viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    public static QfConversation accessQfConversation(ChatActivityAdapter adapter) {
        return adapter.qfConversation;
    }
}
