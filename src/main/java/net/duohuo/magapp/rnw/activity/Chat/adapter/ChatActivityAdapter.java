/*
 * Shows the messages of one conversation in the chat screen's RecyclerView, using one of two
 * message stores: when ImConfig.imType is 1 it reads Hyphenate EMMessage objects from an
 * EMConversation into the messages array, otherwise it reads QfMessage objects from a
 * QfConversation into qfMessages. A what-0 message on uiHandler reloads that data. The reload also
 * rebuilds the image lists used for full-screen preview and the lists of received voices not yet
 * played, then calls notifyDataSetChanged; what 1 and what 2 scroll the host activity's list.
 * getItemViewType turns each message's type, direction and ext keys into an integer id,
 * onCreateViewHolder inflates the layout and holder for that id, and onBindViewHolder picks a bind
 * method by the holder's class. The bind methods share helpers for the time label, the avatar,
 * send progress, read receipts and the long-press popup, and the voice bubbles share the playing
 * and playingPosition fields with the VoicePlayer set from outside.
 */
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
import lib.base.chat.manager.ChatMessageManager;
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
import chat.kit.core.module.voice.play.helper.VoicePlayer;
import android.graphics.Bitmap;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.TextFormater;
import com.wangjing.dbhelper.model.im.content.QfVideoMessageContent;
import com.wangjing.utilslibrary.video.VideoUtils;
import lib.image.loader.ImageOptionsBuilder;
import shared.app.base.util.MediaUtils;
import com.core.base.util.setting.LoginManager;
import shared.app.base.util.cache.BitmapCache;
import common.tools.util.time.TimeFormatUtils;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Pai.VideoPlayActivity;
import module.im.client.app.task.video.VideoThumbLoadTask;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.util.FileUtils;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import lib.core.util.StringUtils;
import lib.tools.common.file.PathUtils;
import net.duohuo.magapp.rnw.activity.Chat.ShowNormalFileActivity;
import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveChatActivity;
import org.json.JSONException;
import org.json.JSONObject;
import app.module.main.core.util.FileOpenUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import lib.base.common.util.AvatarLoader;
import lib.core.util.image.ImageUrlUtils;
import app.module.main.core.util.live.TimeUtils;
import java.util.Date;
import app.module.main.core.util.DateFormatUtils;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.dbhelper.model.im.content.QfLocationMessageContent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import common.base.core.callback.data.DataCallback;
import lib.base.core.map.MapNavigator;
import app.utils.common.ClickUtils;
import net.duohuo.magapp.rnw.MyApplication;
import android.text.SpannableStringBuilder;
import androidx.annotation.NonNull;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.qianfanyun.base.BaseView;
import lib.im.core.send.MessageSender;
import lib.base.core.util.PhoneValidator;
import net.duohuo.magapp.rnw.entity.chat.ChatAdminDirectEntity;
import net.duohuo.magapp.rnw.util.SmileUtils;
import org.json.JSONArray;
import android.content.ClipData;
import android.widget.PopupWindow;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import lib.base.chat.storage.ImMessageDao;
import app.base.common.net.download.manager.FileDownloader;
import android.text.method.LinkMovementMethod;
import com.hyphenate.util.PathUtil;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;
import lib.common.util.ResourceUtil;
import module.base.app.main.message.check.MessageChecks;
import android.view.ViewGroup;
import chat.kit.core.module.message.util.MessageTypeUtils;
import java.util.Collections;
import java.util.Comparator;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.Button;
import net.duohuo.magapp.rnw.wedgit.FullyLinearLayoutManager;
import net.duohuo.magapp.rnw.wedgit.MaxWidthRecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ImConfig.imType is read on every call rather than stored, so each method uses whichever backend
 * that value selects at that moment; a few bind methods test ImConfig.imVersion instead. The
 * message of the backend not in use is passed around as null.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Called with the sender's uid and nickname when the avatar on a group message is
     * long-pressed; bindAvatar fires it only for chats that are not one-to-one, and only when a
     * listener has been set.
     */
    public interface ChatActionListener {
        void onAction(String uid, String nickname);
    }

    /**
     * Holder for the sent video-call row (view type 14, layout row_sent_video_call); bindSentText
     * fills its time, avatar and text.
     */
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

    /**
     * Holder for the received video-call row (VIEW_TYPE_RECEIVED_VIDEO_CALL, 15, layout
     * row_received_video_call); bindReceivedText fills it.
     */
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

    /**
     * Set through setChatHelper. notifyItemSelected passes it the title of a keyword tapped in a
     * keyword-reply row (showType 300), and does nothing while it is null.
     */
    public interface AddressSelectListener {
        void onItemSelected(String address);
    }

    private static final int VIEW_TYPE_38 = 38;
    private static final int VIEW_TYPE_39 = 39;
    private static final int VIEW_TYPE_40 = 40;
    /**
     * Named forms of the codes uiHandler handles: 0 reloads, 1 scrolls to the last row, 2 scrolls
     * to msg.arg1. The callers in this class post the bare literals rather than these names.
     */
    private static final int MESSAGE_REFRESH_LIST = 0;
    private static final int MESSAGE_SELECT_LAST = 1;
    private static final int MESSAGE_SEEK_TO = 2;
    private static final String TAG = "ChatActivityAdapter";

    /**
     * View-type ids must stay unique, and every value getItemViewType returns needs a matching
     * case in onCreateViewHolder. Some ids are only written as literals or offsets: 10, 11, 12
     * (VIEW_TYPE_RECEIVED_VOICE_CALL - 1), 19 (VIEW_TYPE_RECEIVED_ENCOUNTER + 1), 23 to 25, 30, 38 and 39 (VIEW_TYPE_PUSH_TEMPLATE + 1 and +
     * 2) and 40. Check these before adding a new constant.
     */
    private static final int VIEW_TYPE_RECEIVED_TEXT = 0; // 收到的普通文本消息
    /**
     * Also the fallback for sent messages that match no more specific rule in getItemViewType.
     */
    private static final int VIEW_TYPE_SENT_TEXT = 1; // 发送的普通文本消息
    /**
     * Sent pictures; for Hyphenate it is also used for a sent message whose showType value has no
     * row of its own.
     */
    private static final int VIEW_TYPE_SENT_PICTURE = 2;
    /**
     * bindImageMessage compares the bound row's view type against this value to tell a real
     * received picture from a showType 200 push image, which uses the same holder.
     */
    private static final int VIEW_TYPE_RECEIVED_PICTURE = 3;
    private static final int VIEW_TYPE_4 = 4;
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_6 = 6;  // 接收的图片消息
    /**
     * Shares the value 4 with VIEW_TYPE_4. onCreateViewHolder switches on the value, so both names
     * lead to the sent-location row; the same holds for the other pairs with equal values below.
     */
    private static final int VIEW_TYPE_SENT_LOCATION = 4; // 发送的地理位置消息
    private static final int VIEW_TYPE_RECEIVED_LOCATION = 5;    // 接收的地理位置消息
    /**
     * Same value as VIEW_TYPE_6, so 6 always inflates the sent voice row whichever name a caller
     * uses.
     */
    private static final int VIEW_TYPE_SENT_VOICE = 6;    // 发送的语音消息
    private static final int VIEW_TYPE_RECEIVED_VOICE = 7;   // 接收的语音消息
    private static final int VIEW_TYPE_SENT_VIDEO = 8;   // 发送的视频消息
    private static final int VIEW_TYPE_RECEIVED_VIDEO = 9;
    private static final int VIEW_TYPE_13 = 13;
    private static final int VIEW_TYPE_14 = 14;
    private static final int VIEW_TYPE_15 = 15;   // 接收的视频消息
    /**
     * Shares 13 with VIEW_TYPE_13. The sent voice call is returned and matched as this value minus
     * 1.
     */
    private static final int VIEW_TYPE_RECEIVED_VOICE_CALL = 13;     //接收的语音通话消息
    /**
     * Same value as VIEW_TYPE_14; it selects the sent video-call row, paired with
     * VIEW_TYPE_RECEIVED_VIDEO_CALL (15), which is declared further down.
     */
    private static final int VIEW_TYPE_SENT_VIDEO_CALL = 14;
    private static final int VIEW_TYPE_18 = 18;
    private static final int VIEW_TYPE_19 = 19;  //接收的视频通话消息
    private static final int VIEW_TYPE_20 = 17;
    /**
     * Received encounter row; the sent one is this value plus 1 in both getItemViewType and
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_RECEIVED_ENCOUNTER = 18;
    private static final int VIEW_TYPE_22 = 22;
    private static final int VIEW_TYPE_23 = 23;  // 接收的打招呼消息
    /**
     * Sent greeting row; the received counterpart, VIEW_TYPE_RECEIVED_SAY_HI (20), is declared
     * among the later constants.
     */
    private static final int VIEW_TYPE_SENT_SAY_HI = 21;
    private static final int VIEW_TYPE_25 = 25;
    private static final int VIEW_TYPE_26 = 26;
    private static final int VIEW_TYPE_27 = 27;
    private static final int VIEW_TYPE_28 = 28;
    private static final int VIEW_TYPE_29 = 29;
    private static final int VIEW_TYPE_30 = 30;      //系统提示消息
    /**
     * Received ordinary share (shareInfo whose shareType is not 5). Its value 28 is also
     * VIEW_TYPE_28, and VIEW_TYPE_SENT_SHARE has the value of VIEW_TYPE_29.
     */
    private static final int VIEW_TYPE_RECEIVED_SHARE = 28;    // 接收的分享消息
    private static final int VIEW_TYPE_SENT_SHARE = 29;
    private static final int VIEW_TYPE_33 = 33;    // 发送的分享消息
    /**
     * Sent user card (shareInfo with shareType 5); the received user card is the literal 30.
     */
    private static final int VIEW_TYPE_SENT_USER_SHARE = 31;   // 发送的用户分享消息
    /**
     * Sent and received classify_info cards use this id and VIEW_TYPE_RECEIVED_CLASSIFY; the name
     * VIEW_TYPE_33 also has the value 33.
     */
    private static final int VIEW_TYPE_SENT_CLASSIFY = 32;   // 发送的分类信息
    private static final int VIEW_TYPE_RECEIVED_CLASSIFY = 33;   // 接收的分类信息
    /**
     * Picked for any message with a classify_temp ext, in either direction; it has no
     * sent/received pair and opens SentTextViewHolder2.
     */
    private static final int VIEW_TYPE_LOCAL_CLASSIFY = 34;

    /**
     * Null until setChatHelper is called; notifyItemSelected checks it before calling.
     */
    private AddressSelectListener chatHelper;
    /**
     * Null until setItemListener is called; the avatar long-press checks it before calling
     * onAction.
     */
    private ChatActionListener itemListener;
    /**
     * Created by the first showResendDialog call and reused by both overloads, which set new
     * button listeners each time, so the message last passed in is the one a confirm resends.
     */
    private Custom2btnDialog confirmDialog;
    private String currentUserId;
    private ProgressDialog progressDialog;
    /**
     * Set by setMediaPath and returned by getTargetId; hasTargetId tests it for null.
     */
    private String mediaPath;

    /**
     * Rebuilt by every reload as the received Hyphenate voice messages not yet listened to;
     * bindVoice removes a message when it is tapped. It is null until the first reload runs.
     */
    public List<EMMessage> unlistenedVoices;
    /**
     * QfMessage counterpart of unlistenedVoices: received (direct 0) voice messages whose content
     * is not marked listened, rebuilt by each reload and trimmed by bindVoice.
     */
    public List<QfMessage> unlistenedQfVoices;

    private final Map<String, Timer> timers = new Hashtable<String, Timer>();

    /**
     * Snapshot of the Hyphenate conversation taken by refreshMessages. When imType is 1, adapter
     * positions index this array. It stays null until the first reload, which getItemCount and
     * getMessageAt treat as an empty list.
     */
    private EMMessage[] messages = null;
    /**
     * Image sources in message order for the Hyphenate preview: the thumbnail URL for received
     * pictures, the local file or remote URL for sent ones, .GIF files and push-image icons. The
     * preview opens at indexOf the tapped URL, so with duplicates it opens at the first match.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Image URLs or local paths in message order for the QfMessage preview, reached from outside
     * through getPendingNames. Each image message stores its index in this list through
     * setImagePosition, and openImagePreview opens the preview at that index.
     */
    private final List<String> messageIds = new ArrayList<>();
    /**
     * Adapter position of the voice that is playing, or -1 when none is; bindVoice sets it from
     * the player's result and clears it in the stop listener.
     */
    private int playingPosition = -1;
    /**
     * Shared by two features: bindVoice keeps it true while a voice plays, and the Hyphenate send
     * callbacks set it during progress and test it on success before calling ChatActivity.synMsg,
     * then clear it.
     */
    private boolean playing = false;
    /**
     * Must be set through setVoicePlayer before a voice bubble is tapped, because bindVoice calls
     * play and stop on it directly.
     */
    private VoicePlayer voicePlayer = null;

    public Map<String, ItemVoice_ReceivedViewHolder> holderByMsgId = new HashMap<>();
    /**
     * bindReceivedVoice stores here the holder last bound for each message id (Hyphenate msgId or
     * QfMessage id), so a later bind of the same message replaces the entry; this class does not
     * remove entries.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> holderById = new HashMap<>();

    /**
     * The QfMessage list shown when imType is not 1. refreshMessages replaces it with the
     * conversation's message list and then sorts it by send time.
     */
    private List<QfMessage> qfMessages = new ArrayList<>();

    /**
     * Gray fill used as placeholder and error image for remote video covers, sent pictures and
     * QfMessage pictures.
     */
    private final ColorDrawable grayDrawable = new ColorDrawable(Color.parseColor("#c3c3c3"));
    /**
     * Fully transparent fill used as a placeholder for Hyphenate pictures, GIFs and greeting
     * images, so nothing shows until the image arrives.
     */
    private final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * what 0: reload the message list, 1: scroll to the last message, 2: scroll to position arg1
     */
    public Handler uiHandler = new Handler() {

        // Runs on the Looper of the thread that created the adapter, since the Handler was built
        // with the no-argument constructor; in this class the codes are posted by requestRefresh,
        // notifyItemAt, scheduleUiUpdates and the delete action of the popup.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A full reload; requestRefresh, notifyItemAt and the popup's delete action post
                // it, and scheduleUiUpdates posts it 50 ms ahead of a scroll.
                case 0:
                    refreshMessages();
                    break;
                // Puts the last row at the top of the list with offset 0; scheduleUiUpdates queues
                // it right after a reload so it scrolls over fresh data.
                case 1:
                    try {
                        // Only a ChatActivity host exposes the list's LinearLayoutManager; with
                        // any other host the scroll is skipped.
                        if (getActivity(ChatActivityAdapter.this) instanceof ChatActivity) {
                            LinearLayoutManager mLayoutManager = ((ChatActivity) getActivity(ChatActivityAdapter.this)).getListView();
                            if (ImConfig.imType == 1) {
                                // Guards the empty conversation, where length - 1 would be -1. A
                                // null array before the first reload throws here and is swallowed
                                // by the catch.
                                if (messages.length > 0) {
                                    mLayoutManager.scrollToPositionWithOffset(messages.length - 1, 0);
                                }
                            } else {
                                // In the QfMessage branch the count comes from the adapter's own
                                // sorted list, which is what positions index.
                                if (getQfMessages(ChatActivityAdapter.this).size() > 0) {
                                    mLayoutManager.scrollToPositionWithOffset(getQfMessages(ChatActivityAdapter.this).size() - 1, 0);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // arg1 carries the target adapter position set by notifyItemAt or by the
                        // popup's delete action.
                        int position = msg.arg1;
                        if (getActivity(ChatActivityAdapter.this) instanceof ChatActivity) {
                            ((ChatActivity) getActivity(ChatActivityAdapter.this)).getListView().scrollToPosition(position);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        // Clears both preview lists and replaces the unheard-voice lists, then scans every message
        // of the active backend. Any exception is printed and notifyDataSetChanged is then
        // skipped, so the screen keeps showing the previous data.
        private void refreshMessages() {
            try {
                // The preview lists are cleared first so their indexes line up with the messages
                // scanned below; they are reached through their static accessors.
                getImageUrls(ChatActivityAdapter.this).clear();
                getPendingNames(ChatActivityAdapter.this).clear();
                // Fresh lists rather than clear(), so a reference taken before the reload keeps
                // its old contents.
                unlistenedVoices = new ArrayList<>();
                unlistenedQfVoices = new ArrayList<>();
                if (ImConfig.imType == 1) {
                    // Marks everything read when a Hyphenate conversation exists. The next line
                    // still reads it, so with no conversation the reload ends in the catch below.
                    if (getEmConversation(ChatActivityAdapter.this) != null) {
                        getEmConversation(ChatActivityAdapter.this).markAllMessagesAsRead();
                    }

                    // getAllMessages gives the messages the SDK currently holds for this
                    // conversation; the array built from them is what adapter positions index.
                    List<EMMessage> msgs = getEmConversation(ChatActivityAdapter.this).getAllMessages();

                    // ChatUtils.prepareMessages runs over the list before it is copied into the
                    // array.
                    ChatUtils.prepareMessages(msgs);
                    // The array is a snapshot: messages the SDK adds later appear only after the
                    // next reload.
                    messages = (EMMessage[]) msgs.toArray(new EMMessage[msgs.size()]);
                    // One pass in message order, so the order of imageUrls matches the order of
                    // rows on screen.
                    for (int i = 0; i < messages.length; i++) {
                        EMMessage message = messages[i];
                        EMMessage.Type itemType = message.getType();
                        EMMessage.Direct direct = message.direct();

                        // Pictures add one preview entry each, chosen by direction below.
                        if (itemType == EMMessage.Type.IMAGE) {
                            EMImageMessageBody imbody = (EMImageMessageBody) message.getBody();
                            // Received pictures contribute their thumbnail URL.
                            if (direct == EMMessage.Direct.RECEIVE) {

                                //接收
                                getImageUrls(ChatActivityAdapter.this).add(imbody.getThumbnailUrl());
                                Logger.d("remote image====>" + imbody.getThumbnailUrl());
                            } else {
                                //发送
                                if (imbody.getLocalUrl() != null && new File(imbody.getLocalUrl()).exists()) {
                                    getImageUrls(ChatActivityAdapter.this).add(imbody.getLocalUrl());
                                } else {
                                    getImageUrls(ChatActivityAdapter.this).add(imbody.getRemoteUrl());
                                }

                            }


                        } else if (itemType == EMMessage.Type.FILE) {
                            EMFileMessageBody filebody = (EMFileMessageBody) message.getBody();
                            // Only file names ending in the upper-case ".GIF" count as images, the
                            // same test the file bind methods use to draw a GIF.
                            if (filebody.getFileName().endsWith(".GIF")) {
                                // Local GIF file when it exists, else the remote URL; the received
                                // file row's tap makes the same choice, so its indexOf finds this
                                // entry.
                                if (new File(filebody.getLocalUrl()).exists()) {
                                    getImageUrls(ChatActivityAdapter.this).add(filebody.getLocalUrl());
                                } else {
                                    getImageUrls(ChatActivityAdapter.this).add(filebody.getRemoteUrl());
                                }
                            }

                        } else if (itemType == EMMessage.Type.TXT) {


                            // showType 200 marks a service push image; its icon URL comes from the
                            // JSON in the showData ext.
                            int showType = message.getIntAttribute("showType", -1);
                            if (showType == 200) {
                                String showData = (String) message.ext().get("showData");
                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                                getImageUrls(ChatActivityAdapter.this).add(servicePushImageEntity.getIcon());
                            }

                        } else if (itemType == EMMessage.Type.VOICE) {
                            //收到的未播放的语音消息
                            if (direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
                                unlistenedVoices.add(message);
                            }
                        }
                    }
                } else {

                    // QfMessage branch: take the conversation's message list, sort it by send
                    // time, then mark the conversation read unless the activity is already
                    // destroyed.
                    if (qfConversation != null) {
                        setQfMessages(ChatActivityAdapter.this, qfConversation.getMessageList());
                        // The instance overload only sorts the list in place, ascending by
                        // send_time; it does not assign anything.
                        setQfMessages(getQfMessages(ChatActivityAdapter.this));
                        // Skips marking read after the host activity has been destroyed.
                        if (!getActivity(ChatActivityAdapter.this).isDestroyed()) {
                            // Marks read on behalf of the current user id held by UserSession.
                            qfConversation.markAllMessageRead(UserSession.INSTANCE.getUserId());
                        }
                    }

                    // Walks the list just sorted, so the stored image positions follow send order.
                    for (QfMessage message : (List<QfMessage>) getQfMessages(ChatActivityAdapter.this)) {
                        int itemType = message.getType();
                        // Type 2 is a picture. Received messages (direct 0) and sent ones whose
                        // send_status is 2 use the uploaded url; other sent pictures still use
                        // their local path.
                        if (itemType == 2) {
                            QfImageMessageContent imbody = (QfImageMessageContent) message.getContentObject();
                            if (message.getDirect() == 0 || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                                getPendingNames(ChatActivityAdapter.this).add(imbody.getUrl());
                            } else {
                                getPendingNames(ChatActivityAdapter.this).add(imbody.getLocal_path());
                            }

                            // Records this picture's index in messageIds so openImagePreview can
                            // open the preview right at it.
                            message.setImagePosition(getPendingNames(ChatActivityAdapter.this).size() - 1);

                        }
                        // Type 1: a showType 200 push image adds its icon. The position is set
                        // either way, so a plain text message receives the index of the last image
                        // added so far, or -1 when none has been.
                        if (itemType == 1) {
                            // containsKey guards getIntExt, so text without a showType skips the
                            // JSON parse.
                            if (message.containsKey("showType") && message.getIntExt("showType") == 200) {

                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                                getPendingNames(ChatActivityAdapter.this).add(servicePushImageEntity.getIcon());
                            }
                            message.setImagePosition(getPendingNames(ChatActivityAdapter.this).size() - 1);

                        }
                        if (itemType == 3) {
                            //收到的未播放的语音消息
                            if (message.getDirect() == 0 && !((QfVoiceMessageContent) message.getContentObject()).getListened()) {
                                // Received voice whose content is not marked listened; bindVoice
                                // removes it from this list once tapped.
                                unlistenedQfVoices.add(message);

                            }
                        }
                    }
                }
                // One full redraw, because any position and view type may have changed.
                notifyDataSetChanged();
            } catch (Exception e) {
                // On failure the list keeps its previous contents and is not redrawn.
                e.printStackTrace();
            }
        }
    };

    /**
     * Built once from the constructor's context and used by onCreateViewHolder for every row.
     */
    private final LayoutInflater inflater;
    private final Context context;
    private final Activity activity;
    /**
     * Conversation id; getUserUid returns it as the other user's uid for the profile taps on
     * received rows.
     */
    private final String chatTargetId;
    /**
     * Fallback avatar when a received message has no sender avatar, and the avatar on the
     * encounter rows' user head.
     */
    private final String defaultAvatarUrl;
    /**
     * Current user's avatar, loaded on every sent row and on the encounter rows.
     */
    private final String myAvatarUrl;
    /**
     * Owned by the caller and separate from uiHandler; sendRefreshMessage posts what 2 and
     * saveRedPacketEntity posts what 4 to it.
     */
    private final Handler handler;
    /**
     * Loaded as the avatar of the sent greeting row in bindSayHiReceive.
     */
    private final String avatarUrl;
    /**
     * Copied into every ChatRedPacketEntity that saveRedPacketEntity posts.
     */
    private final String eid;
    /** The service account this chat is with, -1 for a chat with a user. */
    private int serviceId = -1;
    /**
     * Looked up whatever the backend; only read when imType is 1.
     */
    private final EMConversation emConversation;
    /**
     * Looked up whatever the backend; used for the QfMessage list, mark-read, recall and resend.
     */
    private final QfConversation qfConversation;
    /**
     * Handed to MessageSender for every QfMessage resend in sendQfMessage.
     */
    private final ChatMessageManager.Callback dataCallback;
    private final ClipboardManager clipboardManager;
    /**
     * 145 dp in pixels: the base edge of picture and GIF bubbles in computeScaledSize.
     */
    private final float baseSize;
    /**
     * 1.094 × baseSize: the width given to images more than twice as wide as tall.
     */
    private final float imageWidth;
    /**
     * 1.25 × baseSize: the height given to images at least twice as tall as wide.
     */
    private final float density;
    /**
     * imageWidth / 2.5: the smallest height a very wide image may get.
     */
    private final float minBubbleWidth;
    /**
     * density / 2.5: the smallest width a very tall image may get.
     */
    private final float maxBubbleWidth;

    /**
     * context must be an Activity, because it is cast for the activity field. Both conversations
     * are looked up whichever backend is active, and only the one ImConfig.imType selects is used
     * afterwards.
     */
    public ChatActivityAdapter(Context context, String chatTargetId, String avatarUrl,
                               String defaultAvatarUrl, String myAvatarUrl, int imType, String eid, Handler handler, ChatMessageManager.Callback dataCallback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = (Activity) context;
        this.chatTargetId = chatTargetId;
        this.defaultAvatarUrl = defaultAvatarUrl;
        this.myAvatarUrl = myAvatarUrl;
        this.handler = handler;
        this.avatarUrl = avatarUrl;
        this.eid = eid;
        // ChatUtils.getConversationType maps the imType argument to the Hyphenate conversation
        // type used for the lookup.
        emConversation = EMClient.getInstance().chatManager().getConversation(chatTargetId, ChatUtils.getConversationType(imType));
        qfConversation = ConversationManager.INSTANCE.getConversation(chatTargetId, imType);
        // Clears the QfConversation's unread state as soon as the adapter is built;
        // refreshMessages does the same again on each reload.
        if (ImConfig.imType != 1) {
            if (qfConversation != null) {
                qfConversation.markAllMessageRead(UserSession.INSTANCE.getUserId());
            }
        }
        this.dataCallback = dataCallback;

        // Kept for the copy action of the long-press popup.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Worked numbers at a density of 3: 145 dp is 435 px, so imageWidth ≈ 475.9, density ≈
        // 543.75, minBubbleWidth ≈ 190.4 and maxBubbleWidth = 217.5.
        baseSize = DensityUtil.dp2px(context, 145.0F);
        imageWidth = 1.094F * baseSize;
        density = baseSize * 1.25F;
        minBubbleWidth = imageWidth / 2.5F;
        maxBubbleWidth = density / 2.5F;
    }

    /**
     * Static route to the private saveImage; the save button of the popup (menu type 3) calls it
     * with the image URI.
     */
    public static void accessHandleUri(ChatActivityAdapter adapter, Uri uri) {
        adapter.saveImage(uri);
    }

    /**
     * Chooses the Hyphenate or QfMessage version of the time label; both show the time on the
     * first row and hide it when a row is close in time to the one above.
     */
    private void showTimestamp(TextView timestamp, int position) {
        if (ImConfig.imType == 1) {
            bindEmTimeLabel(timestamp, position);
        } else {
            bindTimeLabel(timestamp, position);
        }
    }

    /**
     * Example: if TimeUtils.isCloseInTime judges 10:00:00 and 10:01:00 close, the second of two
     * rows sent at those times shows no label and the first shows one.
     */
    private void bindEmTimeLabel(TextView timestamp, int position) {
        EMMessage msg = getMessageAt(position);
        long msgTime = msg.getMsgTime();
        // The first row has nothing above it, so it always shows its time.
        if (position == 0) {
            String timestampString = DateFormatUtils.format(new Date(msgTime));
            timestamp.setText(timestampString);
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // hide the time stamp when this message is close in time to the previous one
            EMMessage prevMessage = getMessageAt((position - 1));
            // getMessageAt returns null past the array end, and a null previous row shows the
            // label.
            if (prevMessage != null && TimeUtils.isCloseInTime(msgTime, prevMessage.getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                String timestampString = DateFormatUtils.format(new Date(msg.getMsgTime()));
                timestamp.setText(timestampString);
                timestamp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static route to handleMessageEvent, used by the save button of the video popup (menu type
     * 4).
     */
    public static void accessHandleMessageEvent(ChatActivityAdapter adapter, String text, String extra, int index) {
        adapter.handleMessageEvent(text, extra, index);
    }

    /**
     * Hyphenate-only wrapper. The null QfMessage is not read while imType is 1, since bindAvatar
     * only touches it in the other branches.
     */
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
        // The avatar comes from the fheadimg attribute for Hyphenate and the from_avatar ext
        // otherwise.
        String avatar;
        if (ImConfig.imType == 1) {
            avatar = emMessage.getStringAttribute("fheadimg", "");
        } else {
            avatar = qfMessage.getStringExt("from_avatar");
        }
        // A missing or empty sender avatar falls back to defaultAvatarUrl.
        if (TextUtils.isEmpty(avatar)) {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + defaultAvatarUrl));
        } else {
            ImageLoader.INSTANCE.loadImage(view, Uri.parse("" + avatar));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no service id (serviceId below 0) a tap opens the sender's profile;
                    // otherwise it opens the service detail page.
                    if (serviceId < 0) {
                        Intent intent = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                        if (ImConfig.imType == 1) {
                            // In a one-to-one Hyphenate chat the profile is the conversation
                            // target; in groups it is the fromid attribute, read without a
                            // default, so a HyphenateException from that read lands in the catch
                            // and nothing opens.
                            if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                                intent.putExtra("uid", "" + getUserUid(ChatActivityAdapter.this));
                            } else {
                                intent.putExtra("uid", emMessage.getStringAttribute("fromid"));
                            }
                        } else {
                            // QfMessage profiles use the from_uid ext in every chat type.
                            intent.putExtra("uid", qfMessage.getStringExt("from_uid"));
                        }
                        contextOf(ChatActivityAdapter.this).startActivity(intent);
                    } else {
                        Intent intent = new Intent(contextOf(ChatActivityAdapter.this), ServiceDetailActivity.class);
                        intent.putExtra("service_id", serviceId);
                        contextOf(ChatActivityAdapter.this).startActivity(intent);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        // The long press reports the sender to the ChatActionListener in group chats.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ImConfig.imType == 1) {
                    // One-to-one Hyphenate chats ignore the long press but still consume it.
                    if (emMessage.getChatType() != EMMessage.ChatType.Chat) {
                        try {
                            String nickname = emMessage.getStringAttribute("from");
                            if (getItemListener(ChatActivityAdapter.this) != null) {
                                getItemListener(ChatActivityAdapter.this).onAction(emMessage.getFrom(), nickname);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (qfMessage.getChat_type() != 1) {
                    String nickname = qfMessage.getStringExt("from_nickname");
                    String uid = qfMessage.getStringExt("from_uid");
                    if (getItemListener(ChatActivityAdapter.this) != null) {
                        getItemListener(ChatActivityAdapter.this).onAction(uid, nickname);
                    }
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public static EMMessage[] accessMessages(ChatActivityAdapter adapter) {
        return adapter.messages;
    }

    /**
     * Fills the received video-call row. The click that bindEmAvatar sets on the avatar is
     * replaced right after, so a tap always opens the conversation target's profile.
     */
    private void bindReceivedText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        ReceivedTextViewHolder viewHolder = (ReceivedTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        bindEmAvatar(message, viewHolder.head);
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + getUserUid(ChatActivityAdapter.this));
                contextOf(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        // The cast holds because call rows come only from TXT messages carrying is_video_call.
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Menu type 2: the first button only dismisses; delete is still offered.
                showMessageMenu(viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    /**
     * Static setter for the snapshot array; it returns the array it stored.
     */
    public static EMMessage[] assignMessages(ChatActivityAdapter adapter, EMMessage[] messages) {
        adapter.messages = messages;
        return messages;
    }

    /**
     * Fills the sent video-call row (view type 14).
     */
    private void bindSentText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        SentTextViewHolder viewHolder = (SentTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        // Sent messages always show myAvatarUrl and open the current user's page, whatever the
        // message attributes say.
        ImageLoader.INSTANCE.loadImage(viewHolder.head, Uri.parse("" + myAvatarUrl));
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                contextOf(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    public static QfConversation accessQfConversation(ChatActivityAdapter adapter) {
        return adapter.qfConversation;
    }



    //接收文本消息
    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

        /**
         * Holder for the received voice-call row (view type 13), filled by bindReceivedPlainText.
         */
        public ReceivedPlainTextViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);

        }
    }



    //发送文本消息
    public static class SendingTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;
        public ImageView status;
        public TextView ack;

        /**
         * Holder for the sent voice-call row (view type 12), filled by bindSendingText; status and
         * ack are looked up but this adapter does not fill them.
         */
        public SendingTextViewHolder(View itemView) {
            super(itemView);

            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);

        }
    }

    //接收视频消息
    private void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        // Fills the received video row (view type 9) from whichever backend is active; Hyphenate
        // draws a bitmap cover, the other backend loads a remote cover image.
        ReceivedImageViewHolder viewHolder = (ReceivedImageViewHolder) holder;
        showTimestamp(viewHolder.timestamp, position);
        // Avatar and sender name come from the message, the name only in group chats.
        bindAvatar(message, qfMessage, viewHolder.userHead);
        setSenderNameView(message, qfMessage, viewHolder.receiveName);
        // 1 为环信消息，否则为千帆消息
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder.coverImage, null, 4, position);
                    return true;
                }
            });
        } else {
            // Hyphenate rows show coverImage and the others remoteCoverImage, so the long press is
            // placed on whichever view is visible; the popup itself is anchored at coverImage in
            // both cases.
            viewHolder.remoteCoverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder.coverImage, null, 4, position);
                    return true;
                }
            });
        }
        QfVideoMessageContent content;
        String remoteUrl;
        String localThumb;
        float duration;
        long videoFileLength;
        EMVideoMessageBody body;
        String thumbnailUrl;
        String localUrl;
        // Pulls the same fields from whichever backend is active so the drawing below is shared.
        // body stays null outside Hyphenate and content stays null inside it, and the code below
        // reads each only in its own branch.
        if (ImConfig.imType == 1) {
            body = (EMVideoMessageBody) message.getBody();
            localUrl = body.getLocalUrl();
            remoteUrl = body.getRemoteUrl();
            thumbnailUrl = body.getThumbnailUrl();
            localThumb = body.getLocalThumb();
            duration = body.getDuration();
            videoFileLength = body.getVideoFileLength();
            content = null;
        } else {
            content = (QfVideoMessageContent) qfMessage.getContentObject();
            localUrl = content.getLocal_path();
            localThumb = content.getLocal_cover();
            remoteUrl = content.getUrl();
            thumbnailUrl = content.getCover();
            duration = content.getLength();
            videoFileLength = content.getSize();
            body = null;
        }
        // A zero duration leaves the length text as the recycled holder had it.
        if (duration > 0.0F) {
            // formatDuration receives a whole number; the cast drops any fraction of the duration.
            String durationText = TimeFormatUtils.formatDuration((int) duration);
            viewHolder.lengthText.setText("" + durationText);
        }
        if (videoFileLength > 0L) {
            // TextFormater.getDataSize turns the byte count into a readable size text.
            String dataSize = TextFormater.getDataSize(videoFileLength);
            viewHolder.sizeText.setText(dataSize);
        }
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            viewHolder.remoteCoverImage.setVisibility(View.GONE);
            // The cover is drawn only once the thumbnail is neither downloading nor queued; until
            // then a placeholder shows and setSendCallback asks the caller's handler for refreshes
            // as the transfer reports.
            if (body.thumbnailDownloadStatus() != EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                    && body.thumbnailDownloadStatus() != EMFileMessageBody.EMDownloadStatus.PENDING) {
                // The default preview is set first, so a recycled holder never shows another
                // message's cover while the real one loads.
                viewHolder.coverImage.setImageResource(R.mipmap.preview_default);
                if (localThumb != null) {
                    Bitmap bitmap;
                    // MediaUtils.useVideoFrameThumbnail chooses between a frame taken from the
                    // local video and the bitmap cached under the local thumbnail path.
                    if (MediaUtils.useVideoFrameThumbnail(context)) {
                        bitmap = VideoUtils.createVideoThumbnail(localUrl);
                    } else {
                        bitmap = BitmapCache.getInstance().get(localThumb);
                    }
                    if (bitmap != null) {
                        viewHolder.coverImage.setImageBitmap(bitmap);
                        viewHolder.coverImage.setClickable(true);
                        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
                                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this),
                                        VideoPlayActivity.class);
                                // The player receives the remote URL, the thumbnail URL as cover,
                                // and the bitmap's size as width and height.
                                intent.putExtra("video_path", videoBody.getRemoteUrl());
                                intent.putExtra("show_long_click_dialog", false);
                                intent.putExtra("cover_url", videoBody.getThumbnailUrl());
                                intent.putExtra("width", bitmap.getWidth());
                                intent.putExtra("height", bitmap.getHeight());
                                intent.putExtra("no_loop", false);
                                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                                // With read receipts on (status 1), tapping a received one-to-one
                                // video that is not yet acked sends a read ack; group and
                                // chat-room messages are skipped.
                                if (LoginManager.getInstance().getReadReceiptStatus() == 1) {
                                    if (message != null && message.direct() == EMMessage.Direct.RECEIVE
                                            && !message.isAcked()
                                            && message.getChatType() != EMMessage.ChatType.GroupChat
                                            && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                                        try {
                                            EMClient.getInstance().chatManager()
                                                    .ackMessageRead(message.getFrom(), message.getMsgId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // No bitmap yet: VideoThumbLoadTask gets the local thumbnail path, the
                        // remote thumbnail URL, the view, the activity and the message to fetch
                        // and draw it.
                        new VideoThumbLoadTask().execute(localThumb, body.getThumbnailUrl(), viewHolder.coverImage, activity, message, this);
                    }
                }
            } else {
                viewHolder.coverImage.setImageResource(R.mipmap.preview_default);
                setSendCallback(message);
            }
        } else {
            // Non-Hyphenate path: only the remote cover view is shown.
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.remoteCoverImage.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(thumbnailUrl);
            // The gray fill serves as both placeholder and error image.
            ImageLoader.INSTANCE.loadImage(viewHolder.remoteCoverImage, uri,
                    ImageOptionsBuilder.create().placeholder(grayDrawable).error(grayDrawable).build());
            viewHolder.remoteCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                    intent.putExtra("video_path", remoteUrl);
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", thumbnailUrl);
                    // content is non-null here, because this listener is only installed when
                    // imType is not 1.
                    intent.putExtra("width", content.getWidth());
                    intent.putExtra("height", content.getHeight());
                    intent.putExtra("no_loop", false);
                    // processMessage hands the QfMessage to ChatMessageManager.upload when its
                    // status is not 2 and it is a one-to-one message, before the player opens.
                    ChatActivityAdapter.processMessage(ChatActivityAdapter.this, qfMessage);
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                }
            });
        }
    }

    //发送视频消息
    private void bindSentVideo(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        // Fills the sent video row (view type 8): cover, length and size like the received row,
        // plus the upload percentage and the retry icon.
        SentImageViewHolder viewHolder = (SentImageViewHolder) holder;
        showTimestamp(viewHolder.timeText, position);
        // Sent rows always show the current user's avatar.
        bindAvatar(viewHolder.headImage);
        bindMessageText(viewHolder.ackText, viewHolder.deliveredText, message, qfMessage);
        String localUrl;
        String localThumb;
        long length;
        QfVideoMessageContent content;
        float duration;
        String thumbnailUrl;
        String remoteUrl;
        if (ImConfig.imType == 1) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            localUrl = body.getLocalUrl();
            remoteUrl = body.getRemoteUrl();
            thumbnailUrl = body.getThumbnailUrl();
            localThumb = body.getLocalThumb();
            duration = body.getDuration();
            // The Hyphenate size is read from the local file; a missing file gives 0 and the size
            // text is then left as it was.
            length = new File(localUrl).length();
            content = null;
        } else {
            content = (QfVideoMessageContent) qfMessage.getContentObject();
            localUrl = content.getLocal_path();
            localThumb = content.getLocal_cover();
            remoteUrl = content.getUrl();
            thumbnailUrl = content.getCover();
            duration = content.getLength();
            length = content.getSize();
        }
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            viewHolder.remoteCoverImage.setVisibility(View.GONE);
            if (localThumb != null) {
                // Same cover choice as the received row: a frame from the local video or the
                // bitmap cached under the thumbnail path.
                Bitmap bitmap = MediaUtils.useVideoFrameThumbnail(context) ? VideoUtils.createVideoThumbnail(localUrl) : BitmapCache.getInstance().get(localThumb);
                if (bitmap != null) {
                    viewHolder.coverImage.setImageBitmap(bitmap);
                    viewHolder.coverImage.setClickable(true);
                    viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this),
                                    VideoPlayActivity.class);
                            // A sent Hyphenate video plays from its local file with its local
                            // thumbnail as cover.
                            intent.putExtra("video_path", localUrl);
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", localThumb);
                            intent.putExtra("width", bitmap.getWidth());
                            intent.putExtra("height", bitmap.getHeight());
                            intent.putExtra("no_loop", false);
                            // This row holds sent messages, so the RECEIVE test keeps the ack call
                            // from firing for them.
                            if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                                    && message.getChatType() != EMMessage.ChatType.GroupChat
                                    && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                                try {
                                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                        }
                    });
                } else {
                    // The "" + keeps a null thumbnail URL from reaching the task as null; it
                    // becomes the text "null".
                    new VideoThumbLoadTask().execute(localThumb, "" + thumbnailUrl, viewHolder.coverImage, activity, message, this);
                }
            }
        } else {
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.remoteCoverImage.setVisibility(View.VISIBLE);
            // 优先使用本地封面
            Uri uri = !TextUtils.isEmpty(localThumb) ? Uri.parse("file://" + PathUtils.toUriPath(localThumb))
                    : Uri.parse(thumbnailUrl);
            ImageLoader.INSTANCE.loadImage(viewHolder.remoteCoverImage, uri,
                    ImageOptionsBuilder.create().error(grayDrawable).placeholder(grayDrawable).build());
            viewHolder.remoteCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays the local file when a path is recorded and falls back to the remote
                    // URL; the cover follows the same rule.
                    String videoPath = !TextUtils.isEmpty(localUrl) ? localUrl : remoteUrl;
                    String coverUrl = !TextUtils.isEmpty(localThumb) ? localThumb : thumbnailUrl;
                    Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                    intent.putExtra("video_path", videoPath);
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", coverUrl);
                    // content is non-null in this branch, which only runs when imType is not 1.
                    intent.putExtra("width", content.getWidth());
                    intent.putExtra("height", content.getHeight());
                    intent.putExtra("no_loop", false);
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                }
            });
        }
        // A zero duration leaves the length text as the recycled holder had it.
        if (duration > 0.0F) {
            String durationText = TimeFormatUtils.formatDuration((int) duration);
            viewHolder.lengthText.setText(durationText);
        }
        if (length > 0L) {
            String dataSize = TextFormater.getDataSize(length);
            viewHolder.sizeText.setText(dataSize);
        }
        // Long press on whichever cover is visible; menu type 2 only offers dismiss and delete.
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder.coverImage, null, 2, position);
                    return true;
                }
            });
        } else {
            viewHolder.remoteCoverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder.coverImage, null, 2, position);
                    return true;
                }
            });
        }
        // Sets the spinner and retry icon from the send status before the percentage handling
        // below.
        bindProgress(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        // Hyphenate status decides the widgets: SUCCESS hides them, FAIL shows the retry icon, and
        // any other status shows 0% and follows the upload through a callback.
        if (ImConfig.imType == 1) {
            switch (message.status()) {
                case SUCCESS:
                    playing = true;
                    viewHolder.sendingProgress.setVisibility(View.GONE);
                    viewHolder.statusIcon.setVisibility(View.GONE);
                    viewHolder.percentageText.setVisibility(View.GONE);
                    break;
                case FAIL:
                    viewHolder.sendingProgress.setVisibility(View.GONE);
                    viewHolder.percentageText.setVisibility(View.GONE);
                    viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the failed icon resends at once, without the confirm dialog
                            // the file and status helpers use.
                            ChatActivityAdapter.resendEmMessage(ChatActivityAdapter.this, message, position);
                        }
                    });
                    break;
                default:
                    try {
                        message.getTo();
                        viewHolder.statusIcon.setVisibility(View.GONE);
                        viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                        viewHolder.percentageText.setVisibility(View.VISIBLE);
                        viewHolder.percentageText.setText("0%");
                        // Each callback posts its view changes through runOnUiThread, so the
                        // widgets are touched on the main thread whatever thread reports.
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onError(int code, String error) {
                                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewHolder.sendingProgress.setVisibility(View.GONE);
                                        viewHolder.percentageText.setVisibility(View.GONE);
                                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewHolder.percentageText.setText(progress + "%");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewHolder.sendingProgress.setVisibility(View.GONE);
                                        viewHolder.percentageText.setVisibility(View.GONE);
                                    }
                                });
                                // Syncs the message through ChatActivity.synMsg only when playing
                                // is still set, then clears the flag.
                                if (ChatActivityAdapter.isPlaying(ChatActivityAdapter.this)) {
                                    ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                                }
                                playing = false;
                            }
                        });
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
            }
        } else if (qfMessage.getSend_status() == 1) {
            viewHolder.percentageText.setVisibility(View.VISIBLE);
            viewHolder.percentageText.setText("0%");
            // The listener holds this holder, so its updates go to the views bound at this moment.
            qfMessage.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String error) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.sendingProgress.setVisibility(View.GONE);
                            viewHolder.percentageText.setVisibility(View.GONE);
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.percentageText.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.sendingProgress.setVisibility(View.GONE);
                            viewHolder.percentageText.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            viewHolder.percentageText.setVisibility(View.GONE);
        }
    }

    //接收文本消息
    private void bindReceivedPlainText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        // Fills the received voice-call row (view type 13): time, sender avatar and the body text.
        ReceivedPlainTextViewHolder viewHolder = (ReceivedPlainTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        bindEmAvatar(message, viewHolder.head);
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Menu type 2: dismiss and delete only, no copy.
                showMessageMenu(viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    //发送文本消息
    private void bindSendingText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        // Fills the sent voice-call row (view type 12) with the current user's avatar and the body
        // text.
        SendingTextViewHolder viewHolder = (SendingTextViewHolder) holder;
        bindEmTimeLabel(viewHolder.timestamp, position);
        // The concatenation turns a null myAvatarUrl into the text "null", so Uri.parse never
        // receives null.
        AvatarLoader.INSTANCE.loadAvatar(viewHolder.head, Uri.parse("" + myAvatarUrl));
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    /**
     * Raw-typed accessor for qfMessages, used by the reload and scroll code.
     */
    public static List getQfMessages(ChatActivityAdapter adapter) {
        return adapter.qfMessages;
    }

    /**
     * Assigns without sorting; the instance setQfMessages(List) is the one that sorts.
     */
    public static List setQfMessages(ChatActivityAdapter adapter, List list) {
        adapter.qfMessages = list;
        return list;
    }

    public static Activity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    public static boolean isPlaying(ChatActivityAdapter adapter) {
        return adapter.playing;
    }

    /**
     * Has the value of VIEW_TYPE_RECEIVED_TEXT; bindReceivedTextHolder compares against it to tell
     * plain received text from a showType 100 push, which shares the holder.
     */
    private static final int TYPE_TEXT = 0;  // 群通知
    /**
     * Sent red packet id 26; the received packet is the literal 25.
     */
    private static final int VIEW_TYPE_SENT_RED_PACKET = 26;
    /**
     * Received video call id 15, paired with VIEW_TYPE_SENT_VIDEO_CALL (14).
     */
    private static final int VIEW_TYPE_RECEIVED_VIDEO_CALL = 15;
    /**
     * Received greeting id 20, paired with VIEW_TYPE_SENT_SAY_HI (21).
     */
    private static final int VIEW_TYPE_RECEIVED_SAY_HI = 20;
    private static final int MAX_VOICE_SECONDS = 38;
    private static final int MIN_VOICE_SECONDS = 10;
    private static final int MAX_CLASSIFY_LINES = 40;

    /**
     * Mutable width and height pair; computeScaledSize writes its result back into the instance it
     * is given.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Received FILE rows. Names ending in ".GIF" show an inline animated image sized from the
     * name; any other file shows its name and size, and a tap opens it or the download page. A
     * read ack follows the tap when receipts are on.
     */
    private void bindReceivedFile(RecyclerView.ViewHolder holder, final int position, final EMMessage message) {
        final ReceivedFileViewHolder fileHolder = (ReceivedFileViewHolder) holder;

        showTimestamp(fileHolder.timestamp, position);
        bindEmAvatar(message, fileHolder.userHead);

        showSenderName(message, fileHolder.receiveName);


        final EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();


        final String localUrl = body.getLocalUrl();
        fileHolder.gifView.setVisibility(View.VISIBLE);
        if (body.getFileName().endsWith(".GIF")) {
            fileHolder.fileContainer.setVisibility(View.GONE);
            fileHolder.gifView.setVisibility(View.VISIBLE);
            Uri uri;
            // GIF file names carry their size as "{width, height}.GIF"
            String gifOption = body.getFileName().replace("{", "").replace("}.GIF", "");
            // Both sides start at 0 and keep that value when their part of the name does not
            // parse.
            ImageSize size = new ImageSize();
            size.height = 0;
            size.width = 0;
            try {
                // Example: for "{320, 240}.GIF" the replacements leave "320, 240", the split gives
                // "320" and " 240", and the spaces are stripped from the second, so width is 320
                // and height 240.
                size.width = Integer.parseInt(gifOption.split(",")[0]);
                size.height = Integer.parseInt(gifOption.split(",")[1].replace(" ", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Logger.e("adapter", "width==>" + size.width + "==>height==>" + size.height);

            // Example with baseSize 435: 320×240 has ratio 1.33, not above 2, so the GIF gets
            // width 435 and height 326.
            ImageSize newImageSize = computeScaledSize(size);
            FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams((int) newImageSize.width, (int) newImageSize.height);
            fileHolder.gifView.setLayoutParams(gifParams);


            // Local file when it exists, else the remote URL; the tap below and refreshMessages
            // make the same choice, so the preview's indexOf finds this entry.
            if (new File(localUrl).exists()) {
                uri = Uri.parse("file://" + PathUtils.toUriPath(localUrl));
            } else {
                uri = Uri.parse("" + body.getRemoteUrl());
            }

            // The gray color is the error image, the transparent fill the placeholder.
            ImageLoader.INSTANCE.loadImage(fileHolder.gifView, uri,
                    ImageOptionsBuilder.create().error(R.color.color_c3c3c3).placeholder(transparentDrawable).build());

            // Copied into a final local so the long-press listener can capture it.
            final Uri finalUri = uri;
            fileHolder.gifView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    Logger.e("setOnLongClickListener", "sdv_gif_receive");
                    // Menu type 3 offers a save button that downloads finalUri.
                    showMessageMenu(fileHolder.gifView, finalUri, 3, position);
                    return true;
                }
            });


            fileHolder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url;
                    if (!new File(localUrl).exists()) {
                        url = "" + body.getRemoteUrl();
                    } else {
                        url = localUrl;
                    }
                    // The preview opens only when the URL is in imageUrls. That list was built by
                    // the last reload, so a file downloaded since then is looked up by its remote
                    // URL but listed under the old choice.
                    if (ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).size() > 0
                            && ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).contains(url)) {
                        List<PhotoPreviewEntity> demos = new ArrayList<>();

                        // Every collected image goes into the preview, not only this one, so the
                        // user can swipe through the conversation's pictures.
                        for (int i = 0; i < ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).size(); i++) {
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = (String) ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).get(i);
                            demos.add(item);
                        }

                        if (demos.size() > 0) {
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.contextOf(ChatActivityAdapter.this),
                                    demos, ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).indexOf(url), true);
                        }

                    }
                }
            });

        } else {
            // Ordinary file: show the name and size container and hide the GIF view.
            fileHolder.fileContainer.setVisibility(View.VISIBLE);
            fileHolder.gifView.setVisibility(View.GONE);
            fileHolder.fileName.setText("" + body.getFileName());
            fileHolder.fileSize.setText("" + TextFormater.getDataSize(body.getFileSize()));
            fileHolder.fileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a downloaded file with FileUtils.openFile; otherwise
                    // ShowNormalFileActivity receives the message body.
                    File file = new File(localUrl);
                    if (file.exists()) {
                        FileUtils.openFile(file, (Activity) ChatActivityAdapter.contextOf(ChatActivityAdapter.this));
                    } else {
                        ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), ShowNormalFileActivity.class).putExtra("msgbody", body));

                    }
                    // After the tap, a read ack goes out for an unacked one-to-one received file
                    // when receipts are on.
                    if (LoginManager.getInstance().getReadReceiptStatus() == 1) {
                        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                            try {
                                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        // The state text tells whether localUrl exists on disk at bind time; it is set for GIFs as
        // well.
        String downloadedText = context.getResources().getString(R.string.Have_downloaded);
        String notDownloadedText = context.getResources().getString(R.string.Did_not_download);
        if (new File(localUrl).exists()) {
            fileHolder.fileState.setText(downloadedText);
        } else {
            fileHolder.fileState.setText(notDownloadedText);
        }
    }


    /**
     * Sent FILE rows: the same GIF and ordinary-file split as the received side, plus read labels
     * and the Hyphenate send status.
     */
    private void bindSentFile(final RecyclerView.ViewHolder holder, final int position, final EMMessage message) {
        final SentFileViewHolder sentFileHolder = (SentFileViewHolder) holder;

        showTimestamp(sentFileHolder.timestamp, position);

        // Sent rows show the current user's avatar, and a tap opens the current user's profile.
        AvatarLoader.INSTANCE.loadAvatar(sentFileHolder.userHead, Uri.parse("" + myAvatarUrl));
        sentFileHolder.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(intent);
            }
        });

        // Read and delivered labels from the Hyphenate ack state.
        updateAckStatus(sentFileHolder.ackText, sentFileHolder.deliveredText, message);

        final EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();

        final String localUrl = body.getLocalUrl();
        if (body.getFileName().endsWith(".GIF")) {
            sentFileHolder.fileContainer.setVisibility(View.GONE);
            sentFileHolder.gifContainer.setVisibility(View.VISIBLE);
            Uri uri;
            // GIF file names carry their size as "{width, height}.GIF"
            String gifOption = body.getFileName().replace("{", "").replace("}.GIF", "");
            // Sizes parsed from the name as in bindReceivedFile; an unparsed side stays 0 and
            // computeScaledSize turns it into baseSize.
            ImageSize size = new ImageSize();
            size.height = 0;
            size.width = 0;
            try {
                size.width = Integer.parseInt(gifOption.split(",")[0]);
                size.height = Integer.parseInt(gifOption.split(",")[1].replace(" ", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Logger.e("adapter", "width==>" + size.width + "==>height==>" + size.height);

            ImageSize newImageSize = computeScaledSize(size);
            LinearLayout.LayoutParams gifParams = new LinearLayout.LayoutParams((int) newImageSize.width, (int) newImageSize.height);

            sentFileHolder.gifView.setLayoutParams(gifParams);

            // A sent GIF uses the local path whenever one is recorded, without checking that the
            // file still exists, and the remote URL otherwise.
            if (StringUtils.isEmpty(localUrl)) {
                uri = Uri.parse("" + body.getRemoteUrl());
            } else {
                uri = Uri.parse("file://" + PathUtils.toUriPath(localUrl));
            }

            // Gray on error, transparent while loading.
            ImageLoader.INSTANCE.loadImage(sentFileHolder.gifView, uri,
                    ImageOptionsBuilder.create().error(R.color.color_c3c3c3).placeholder(transparentDrawable).build());


            sentFileHolder.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent GIFs get menu type 2 (dismiss and delete only), not the save button the
                    // received side offers.
                    showMessageMenu(sentFileHolder.gifView, null, 2, position);
                    return true;
                }
            });
            sentFileHolder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).size() > 0
                            && ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).contains(localUrl)) {
                        // The preview opens at the index of the local path, or of the remote URL
                        // when no local path is recorded.
                        int index = StringUtils.isEmpty(localUrl)
                                ? ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).indexOf(body.getRemoteUrl())
                                : ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).indexOf(localUrl);
                        List<PhotoPreviewEntity> demos = new ArrayList<>();

                        for (int i = 0; i < ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).size(); i++) {
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = (String) ChatActivityAdapter.getImageUrls(ChatActivityAdapter.this).get(i);
                            demos.add(item);
                        }

                        if (demos.size() > 0) {
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), demos, index, true);
                        }
                    }
                }
            });

        } else {
            sentFileHolder.gifContainer.setVisibility(View.GONE);
            sentFileHolder.fileContainer.setVisibility(View.VISIBLE);
            sentFileHolder.fileName.setText(body.getFileName());
            sentFileHolder.fileSize.setText(TextFormater.getDataSize(body.getFileSize()));
            sentFileHolder.fileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(localUrl);
                    if (file.exists()) {
                        FileUtils.openFile(file, (Activity) ChatActivityAdapter.contextOf(ChatActivityAdapter.this));
                    } else {
                        // The body is handed to ShowNormalFileActivity as an extra; that relies on
                        // the body being parcelable.
                        ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), ShowNormalFileActivity.class).putExtra("msgbody", body));
                    }
                    // The long-press listener is installed by the first tap, not at bind time; it
                    // only shows a short toast.
                    sentFileHolder.fileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            Toast.makeText(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), "\u957f\u6309\u4e86", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    });
                }
            });
        }

        // Hyphenate send status of the file: SUCCESS hides the spinner and icon, FAIL shows the
        // retry icon, anything else shows the spinner.
        switch (message.status()) {
            case SUCCESS:
                sentFileHolder.sendingProgress.setVisibility(View.GONE);
                // INVISIBLE, not GONE, keeps the percentage's space in the layout.
                sentFileHolder.percentageText.setVisibility(View.INVISIBLE);
                sentFileHolder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                sentFileHolder.sendingProgress.setVisibility(View.GONE);
                sentFileHolder.percentageText.setVisibility(View.INVISIBLE);
                sentFileHolder.statusIcon.setVisibility(View.VISIBLE);
                sentFileHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failed file goes through the resend confirmation dialog before being
                        // sent again.
                        ChatActivityAdapter.updateMessageAt(ChatActivityAdapter.this, message, position);
                    }
                });
                break;
            default:
                sentFileHolder.statusIcon.setVisibility(View.GONE);
                sentFileHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Received card rows (view type 23) read the JSON "card" ext: icon, title, desc, right,
     * bottom, url and type. A key that is absent keeps its empty default, and a type of 1 reveals
     * the buy button.
     */
    private void bindCardContent(RecyclerView.ViewHolder holder, final int position,
                                 final EMMessage message, QfMessage qfMessage) {
        try {

            final CardViewHolder cardHolder = (CardViewHolder) holder;
            JSONObject jsonObject = null;
            String imgUrl = "";
            String clickUrl = "";
            String title = "";
            String subtitle = "";
            String price = "";
            String contentdesc = "";
            int messageType = 0;
            showTimestamp(cardHolder.timestamp, position);
            bindAvatar(message, qfMessage, cardHolder.head);

            try {
                if (ImConfig.imType == 1) {
                    // A failure while reading the card ends in the catches below, leaving the
                    // fields not yet read at their defaults.
                    jsonObject = message.getJSONObjectAttribute("card");
                } else {
                    jsonObject = qfMessage.getJsonObjectExt("card");
                }
                // has() guards each getString, so a missing key leaves the default rather than
                // throwing.
                if (jsonObject.has("icon"))
                    imgUrl = jsonObject.getString("icon");

                if (jsonObject.has("title"))
                    title = jsonObject.getString("title");

                if (jsonObject.has("desc"))
                    subtitle = jsonObject.getString("desc");

                if (jsonObject.has("right"))
                    price = jsonObject.getString("right");

                if (jsonObject.has("bottom"))
                    contentdesc = jsonObject.getString("bottom");

                if (jsonObject.has("url"))
                    clickUrl = jsonObject.getString("url");

                if (jsonObject.has("type"))
                    messageType = jsonObject.getInt("type");

            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


                // Gray color as both placeholder and error image.
                ImageLoader.INSTANCE.loadImage(cardHolder.picture, imgUrl, ImageOptionsBuilder.create().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                cardHolder.giftName.setText(title);
                cardHolder.giftHot.setText(subtitle);
                cardHolder.giftValue.setText(price);
                // The bottom detail and its divider line appear only when that text is non-empty.
                if (!TextUtils.isEmpty(contentdesc)) {
                    cardHolder.detail.setVisibility(View.VISIBLE);
                    cardHolder.detail.setText(contentdesc);
                    cardHolder.detailLine.setVisibility(View.VISIBLE);
                } else {
                    cardHolder.detail.setVisibility(View.GONE);
                    cardHolder.detailLine.setVisibility(View.GONE);
                }
                final String finalClickUrl = clickUrl;
                cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card's url goes to FileOpenUtils.open as is, even when it is empty.
                        FileOpenUtils.open(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), finalClickUrl, false);

                    }
                });

                // Type 1 shows the buy button; any other value hides its layout.
                if (messageType == 1) {
                    cardHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                    cardHolder.buyGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The buy button only sends what 2 to the caller's handler through
                            // sendRefreshMessage.
                            ChatActivityAdapter.requestRefresh(ChatActivityAdapter.this);
                        }
                    });
                } else {
                    cardHolder.buyGiftLayout.setVisibility(View.GONE);
                }


                cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Menu type 2: dismiss and delete only.
                        showMessageMenu(cardHolder.pictureRow, null, 2, position);
                        return true;
                    }
                });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int IMAGE_SIZE = 30; // 发送的图片消息
    private static final int TYPE_IMAGE = 1;

    /**
     * Sent card rows (view type 24): the same card keys as bindCardContent, laid out on
     * CardHolder's own views, with the current user's avatar and the send status.
     */
    private void bindCardMessage(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        try {
            final CardHolder cardHolder = (CardHolder) holder;
            showTimestamp(cardHolder.timestamp, position);
            bindAvatar(cardHolder.head);
            bindProgress(position, cardHolder.progress, cardHolder.status);
            String iconUrl = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String clickUrl = "";
            try {
                // The card comes from the message attribute for Hyphenate and the ext for the
                // other backend.
                JSONObject card = ImConfig.imType == 1 ? msg.getJSONObjectAttribute("card") : item.getJsonObjectExt("card");
                if (card.has("icon")) {
                    iconUrl = card.getString("icon");
                }
                if (card.has("title")) {
                    title = card.getString("title");
                }
                if (card.has("desc")) {
                    desc = card.getString("desc");
                }
                if (card.has("right")) {
                    right = card.getString("right");
                }
                if (card.has("bottom")) {
                    bottom = card.getString("bottom");
                }
                if (card.has("url")) {
                    clickUrl = card.getString("url");
                }
                if (card.has("type")) {
                    card.getInt("type");
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String clickUrl2 = clickUrl;
            ImageLoader.INSTANCE.loadImage(cardHolder.picture, iconUrl, ImageOptionsBuilder.Companion.newBuilder()
                            .error(R.color.color_c3c3c3)
                            .placeholder(R.color.color_c3c3c3)
                            .build());
            // The views are filled in this order: receiveName takes the title, detailLine the
            // desc, and giftName the right-hand text.
            cardHolder.receiveName.setText(title);
            cardHolder.detailLine.setText(desc);
            cardHolder.giftName.setText(right);
            // The bottom text and the giftHot view show only when bottom is non-empty.
            if (!TextUtils.isEmpty(bottom)) {
                cardHolder.sendMore.setVisibility(View.VISIBLE);
                cardHolder.giftHot.setVisibility(View.VISIBLE);
                cardHolder.sendMore.setText(bottom);
            } else {
                cardHolder.sendMore.setVisibility(View.GONE);
                cardHolder.giftHot.setVisibility(View.GONE);
            }
            cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), clickUrl2, false);
                }
            });
            cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(cardHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills the received greeting row (view type 20, ReceivedPictureViewHolder) from the "sayHi"
     * JSON: age, distance, height, image and msg.
     */
    private void bindSayHiSend(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceivedPictureViewHolder pictureHolder = (ReceivedPictureViewHolder) holder;
        try {
            showTimestamp(pictureHolder.timestamp, position);
            bindAvatar(msg, item, pictureHolder.userHead);
            String age = "";
            String distance = "";
            String height = "";
            String picData = "";
            String content = "";
            JSONObject sayHo = null;
            try {
                // A HyphenateException leaves sayHo null, and every field then stays empty.
                sayHo = ImConfig.imType == 1 ? msg.getJSONObjectAttribute("sayHi") : item.getJsonObjectExt("sayHi");
            } catch (HyphenateException e) {
            }
            if (sayHo != null) {
                // JSONObject.getString throws when a key is missing, which jumps to the outer
                // catch and leaves the rest of the row unbound.
                age = sayHo.getString("age");
                distance = sayHo.getString("distance");
                height = sayHo.getString("height");
                picData = sayHo.getString("image");
                content = sayHo.getString("msg");
                if (age == null) {
                    age = "";
                }
                if (distance == null) {
                    distance = "";
                }
                if (height == null) {
                    height = "";
                }
                if (picData == null) {
                    picData = "";
                }
                if (content == null) {
                    content = "";
                }
            }
            // ImageUrlUtils.format prepares the image URL; the failure image is the friend-failure
            // icon.
            ImageLoader.INSTANCE.loadImage(pictureHolder.pictureView, ImageUrlUtils.format(picData), ImageOptionsBuilder.Companion.newBuilder()
                            .placeholder(transparentDrawable)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());
            // The cover opens the conversation target's profile with enter_type "enter_jiayou".
            pictureHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = null;
                    try {
                        i = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                        i.putExtra("uid", String.valueOf(getUserUid(ChatActivityAdapter.this)));
                        i.putExtra("enter_type", "enter_jiayou");
                        contextOf(ChatActivityAdapter.this).startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            pictureHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                    i.putExtra("uid", "" + getUserUid(ChatActivityAdapter.this));
                    contextOf(ChatActivityAdapter.this).startActivity(i);
                }
            });
            // Tags the progress bar with the row position.
            pictureHolder.progressBar.setTag(position);
            pictureHolder.ageText.setText(age);
            pictureHolder.distanceText.setText(distance);
            pictureHolder.heightText.setText(height);
            pictureHolder.content.setText(content);
            // The divider between height and distance is drawn only when both are present;
            // otherwise it is INVISIBLE, keeping its space.
            if (TextUtils.isEmpty(height) || TextUtils.isEmpty(distance)) {
                pictureHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                pictureHolder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    private void showSenderName(EMMessage msg, TextView senderName) {
        setSenderNameView(msg, null, senderName);
    }

    /**
     * Fills the sent greeting row (view type 21, ReceiveSayHiHolder): the same sayHi fields as the
     * received row, plus send status and read labels.
     */
    private void bindSayHiReceive(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceiveSayHiHolder sayHiHolder = (ReceiveSayHiHolder) holder;
        try {
            showTimestamp(sayHiHolder.timestamp, position);
            // Spinner and retry icon from the send status of the active backend.
            bindProgress(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            bindMessageText(sayHiHolder.ackText, sayHiHolder.deliveredText, msg, item);
            String age = "";
            String distance = "";
            String height = "";
            String picData = "";
            String content = "";
            JSONObject sayHi = null;
            try {
                sayHi = ImConfig.imType == 1 ? msg.getJSONObjectAttribute("sayHi") : item.getJsonObjectExt("sayHi");
            } catch (HyphenateException e) {
            }
            if (sayHi != null) {
                age = sayHi.getString("age");
                distance = sayHi.getString("distance");
                height = sayHi.getString("height");
                picData = sayHi.getString("image");
                content = sayHi.getString("msg");
                if (age == null) {
                    age = "";
                }
                if (distance == null) {
                    distance = "";
                }
                if (height == null) {
                    height = "";
                }
                if (picData == null) {
                    picData = "";
                }
                if (content == null) {
                    content = "";
                }
            }
            // This row loads avatarUrl rather than myAvatarUrl.
            AvatarLoader.INSTANCE.loadAvatar(sayHiHolder.userHead, Uri.parse("" + avatarUrl));
            ImageLoader.INSTANCE.loadImage(sayHiHolder.pictureView, ImageUrlUtils.format(picData), ImageOptionsBuilder.Companion.newBuilder()
                            .placeholder(transparentDrawable)
                            .error(R.mipmap.icon_pai_friend_failure)
                            .build());
            // Both the cover and the avatar open the current user's profile, the cover with
            // enter_type "enter_jiayou".
            sayHiHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = null;
                    try {
                        i = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                        i.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                        i.putExtra("enter_type", "enter_jiayou");
                        contextOf(ChatActivityAdapter.this).startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            sayHiHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                    i.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                    contextOf(ChatActivityAdapter.this).startActivity(i);
                }
            });
            // An age of exactly "0岁" hides the age text and its divider.
            if ("0岁".equals(age)) {
                sayHiHolder.ageText.setVisibility(View.GONE);
                sayHiHolder.line1Divider.setVisibility(View.GONE);
            } else {
                sayHiHolder.ageText.setVisibility(View.VISIBLE);
                sayHiHolder.line1Divider.setVisibility(View.VISIBLE);
                sayHiHolder.ageText.setText(age);
            }
            sayHiHolder.distanceText.setText(distance);
            sayHiHolder.heightText.setText(height);
            sayHiHolder.content.setText(content);
            // Same rule as the received row: the second divider shows only when height and
            // distance are both present.
            if (TextUtils.isEmpty(height) || TextUtils.isEmpty(distance)) {
                sayHiHolder.line2Divider.setVisibility(View.INVISIBLE);
            } else {
                sayHiHolder.line2Divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Sender names appear only in group rows: Hyphenate reads the "from" attribute, the other
     * backend the from_nickname ext. With a null QfMessage outside Hyphenate the view is left as
     * it was.
     */
    private void setSenderNameView(EMMessage msg, QfMessage qfMessage, TextView senderName) {
        if (ImConfig.imType == 1) {
            // A one-to-one Hyphenate chat hides the name.
            if (msg.getChatType() == EMMessage.ChatType.Chat) {
                senderName.setVisibility(View.GONE);
            } else {
                senderName.setVisibility(View.VISIBLE);
                senderName.setText(msg.getStringAttribute("from", ""));
            }
        } else {
            // chat_type 1 is one-to-one here.
            if (qfMessage != null && qfMessage.getChat_type() == 1) {
                senderName.setVisibility(View.GONE);
            } else {
                if (qfMessage != null) {
                    senderName.setVisibility(View.VISIBLE);
                    senderName.setText(qfMessage.getStringExt("from_nickname"));
                }
            }
        }
    }

    /**
     * Group notice row (TYPE_GROUP_NOTICE, 22): the message text and its time label.
     */
    private void bindGroupNotice(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        try {
            GroupNoticeAltViewHolder altholder = ((GroupNoticeAltViewHolder) holder);
            showTimestamp(altholder.timestamp, position);
            String content = "";
            if (ImConfig.imType == 1) {//环信
                // Hyphenate notices keep their text in the body; the other backend's in
                // getContent.
                EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                content = body.getMessage();
            } else {
                content = item.getContent();
            }
            altholder.groupNotice.setText(content);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Read receipts are on when the login settings report status 1.
     */
    private boolean isAckEnabled() {
        return LoginManager.getInstance().getReadReceiptStatus() == 1;
    }

    /**
     * Three states: receipts off or a group chat hides both labels, an acked message shows only
     * the read label, and any other shows only the delivered label. Either view may be null.
     */
    private void updateAckStatus(@Nullable TextView ackText, @Nullable TextView deliveredText, EMMessage msg) {
        // INVISIBLE rather than GONE keeps the labels' space, so the bubble does not shift when a
        // receipt arrives.
        if (!isAckEnabled() || msg.getChatType() == EMMessage.ChatType.GroupChat) {
            if (ackText != null) {
                ackText.setVisibility(View.INVISIBLE);
            }
            if (deliveredText != null) {
                deliveredText.setVisibility(View.INVISIBLE);
            }
        } else if (msg.isAcked()) {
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
    }


    /**
     * Hyphenate send widgets, applied only to sent messages; received messages leave both views
     * untouched. It reads the message from the messages array by position.
     */
    private void bindSendStatus(final int position, final ProgressBar progressBar, final ImageView statusIcon) {
        final EMMessage msg = getMessageAt(position);
        if (msg.direct() == EMMessage.Direct.SEND) {
            switch (msg.status()) {
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A failed message asks for confirmation before it is resent.
                            updateMessageAt(ChatActivityAdapter.this, msg, position);
                        }
                    });
                    break;
                // CREATE and INPROGRESS show the spinner.
                default:
                    progressBar.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Hyphenate: finds imageUrl in imageUrls and opens the preview at its index, doing nothing
     * when it is absent. Other backend: opens at the message's stored image position in
     * messageIds, doing nothing when that is negative.
     */
    private void openImagePreview(final String imageUrl, final QfMessage item) {
        if (ImConfig.imType == 1) {//环信
            // contains is checked first, so indexOf below never yields -1.
            if (imageUrls.size() > 0 && imageUrls.contains(imageUrl)) {
                List<PhotoPreviewEntity> photoEntities = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    PhotoPreviewEntity entity = new PhotoPreviewEntity();
                    entity.src = imageUrls.get(i);
                    photoEntities.add(entity);
                }
                if (photoEntities.size() > 0) {
                    // The last argument is passed as true to the preview activity.
                    PhotoSeeAndSaveChatActivity.navToActivity(context, photoEntities, imageUrls.indexOf(imageUrl), true);
                }
            }
        } else {
            // The stored position comes from the last reload; a message added since then still has
            // its default position.
            if (messageIds.size() > 0 && item.getImagePosition() >= 0) {
                List<PhotoPreviewEntity> photoEntities = new ArrayList<>();
                for (int i = 0; i < messageIds.size(); i++) {
                    PhotoPreviewEntity entity = new PhotoPreviewEntity();
                    entity.src = messageIds.get(i);
                    photoEntities.add(entity);
                }
                if (photoEntities.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(context, photoEntities, item.getImagePosition(), true);
                }
            }
        }

    }

    /**
     * Forwards a tapped keyword title to the AddressSelectListener when one is set.
     */
    private void notifyItemSelected(String item) {
        if (chatHelper != null) {
            chatHelper.onItemSelected(item);
        }
    }

    /**
     * Received picture rows and showType 200 push images share this holder.
     */
    private void bindImageMessage(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceiveImageHolder imageHolder = (ReceiveImageHolder) holder;
        try {
            showTimestamp(imageHolder.timestamp, position);
            bindAvatar(msg, item, imageHolder.avatarView);
            setSenderNameView(msg, item, imageHolder.receiveName);
            imageHolder.progress.setTag(position);
            // The view type tells a real picture (3) from a push image (36), whose size and URL
            // come from the showData JSON.
            int viewType = getItemViewType(position);
            String imageUrl;
            String localUrl;
            int width = 0;
            int height = 0;
            if ((viewType == VIEW_TYPE_RECEIVED_PICTURE)) {
                if (ImConfig.imType == 1) {//环信
                    final EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
                    width = body.getWidth();
                    height = body.getHeight();
                    // For Hyphenate the thumbnail is drawn and a tap previews the full remote URL.
                    localUrl = body.getThumbnailUrl();
                    imageUrl = body.getRemoteUrl();
                } else {
                    final QfImageMessageContent contentObject = (QfImageMessageContent) item.getContentObject();
                    width = contentObject.getWidth();
                    height = contentObject.getHeight();
                    localUrl = contentObject.getCover();
                    imageUrl = contentObject.getUrl();
                    // Without a cover, the full image URL is drawn.
                    if (StringUtils.isEmpty(localUrl)) {
                        localUrl = imageUrl;
                    }
                }
            } else {
                // A push image takes its width, height and the URL it draws and previews from
                // showData.
                String data = ImConfig.imType == 1 ? (String) msg.ext().get("showData") : item.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(data, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                localUrl = servicePushImageEntity.getIcon();
                imageUrl = servicePushImageEntity.getIcon();
            }

            ImageSize imageSize = new ImageSize();
            imageSize.width = width;
            imageSize.height = height;
            // Scales the reported size into the bubble; a 0 from a message without a size becomes
            // baseSize.
            imageSize = computeScaledSize(imageSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) imageSize.width, (int) imageSize.height);
            imageHolder.pictureView.setLayoutParams(layoutParams);
            // The + "" turns a null path into the text "null" instead of passing null to
            // Uri.parse.
            final Uri uri = Uri.parse(localUrl + "");
            // Transparent placeholder for Hyphenate and gray otherwise; errors show the gray color
            // either way.
            ImageLoader.INSTANCE.loadImage(imageHolder.pictureView, uri, ImageOptionsBuilder.Companion.newBuilder()
                    .placeholder(ImConfig.imType == 1 ? transparentDrawable : grayDrawable)
                    .error(R.color.color_c3c3c3)
                    .build());
            //设置图片点击事件
            imageHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview looks up the full image URL, not the drawn thumbnail.
                    openImagePreview(imageUrl, item);
                }
            });
            imageHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.e("setOnLongClickListener", "iv_receive_Picture");
                    // Menu type 3 offers saving the full-size image.
                    showMessageMenu(imageHolder.pictureView, Uri.parse(imageUrl), 3, position);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Group notice row (TYPE_GROUP_NOTICE, 22), filled by bindGroupNotice.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeAltViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Shared by received pictures (3) and showType 200 push images (36).
     */
    public static class ReceiveImageHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progress;
        public TextView percentage;

        public ReceiveImageHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
        }
    }
    /**
     * Same value as TYPE_GROUP_NOTICE.
     */
    private static final int VIEW_TYPE_GROUP_NOTICE = 22;
    /**
     * Same value as TYPE_RED_PACKET_RECEIVED.
     */
    private static final int VIEW_RED_PACKET_RECEIVED = 24;

    /**
     * Received location row (view type 5), filled by bindLocationReceiveHolder.
     */
    public static class LocationReceiveHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public ImageView avatarView;
        public TextView location;
        public RelativeLayout locationLayout;

        public LocationReceiveHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_receive_name);
            timeView = view.findViewById(R.id.timestamp);
            avatarView = view.findViewById(R.id.iv_userhead);
            location = view.findViewById(R.id.tv_location);
            locationLayout = view.findViewById(R.id.rel_location);
        }
    }

    /**
     * Opens the map page for a fixed point and address; the result callback is empty.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Drops a tap that ClickUtils counts as too soon after the previous one.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates go as strings built by concatenation, so 39.9 becomes "39.9".
            MapNavigator.Launcher.showLocation(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), latLng.latitude + "", latLng.longitude + "", address, true, new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    /**
     * Sent picture rows. A local file that still exists is measured and drawn directly; otherwise
     * the thumbnail is loaded with Glide and, for Hyphenate, the bubble is resized once Glide
     * reports the image size.
     */
    private void bindImageHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
            final SentPictureViewHolder picHolder = (SentPictureViewHolder) holder;
            showTimestamp(picHolder.time, position);
            bindAvatar(picHolder.head);
            bindMessageText(picHolder.ack, picHolder.delivered, message,qfMessage);
            //判断是im1 还是im2
            String filePath;
            String remoteUrl = null;
            String thumbnailUrl = null;
            EMImageMessageBody imgBody = null;
            QfImageMessageContent qfImageMessageContent = null;

            // This method chooses the backend by ImConfig.imVersion; 1 reads the Hyphenate image
            // body.
            if (ImConfig.imVersion == 1) {
                imgBody = (EMImageMessageBody) message.getBody();
                filePath = imgBody.getLocalUrl(); // filePath为图片本地路径
            } else {
                qfImageMessageContent = (QfImageMessageContent) qfMessage.getContentObject();//获取图片地址内容
                filePath = qfImageMessageContent.getLocal_path();
            }


            // The local branch requires both a recorded path and an existing file.
            if (filePath != null && new File(filePath).exists()) {
                Logger.e("图片", "文件存在");
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating pixels.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, bitmapOptions);
                ImageSize imageSize = new ImageSize();
                imageSize.width = Float.valueOf(bitmapOptions.outWidth);
                imageSize.height = Float.valueOf(bitmapOptions.outHeight);
                Logger.e("bitmap", "bitmapWidth==>" + imageSize.width);
                Logger.e("bitmap", "bitmapHeight==>" + imageSize.height);
                // A file that cannot be decoded reports non-positive sizes, and a fixed 200×200 px
                // box is used then.
                if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                    imageSize = computeScaledSize(imageSize);
                } else {
                    imageSize.width = 200;
                    imageSize.height = 200;
                }
                // Keeps the picture against the right edge, the sent side.
                picHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams phlp = new LinearLayout.LayoutParams((int) imageSize.width, (int) imageSize.height);
                picHolder.picture.setLayoutParams(phlp);

                // Uri.fromFile builds a file: URI from the path.
                Uri filePathUri = Uri.fromFile(new File(filePath));

                ImageLoader.INSTANCE.loadImage(picHolder.picture,
                        filePathUri,
                        ImageOptionsBuilder.create()
                                .centerCrop()
                                .error(R.color.color_c3c3c3)
                                .placeholder(ImConfig.imVersion == 1 ? transparentDrawable : grayDrawable)
                                .build());
                picHolder.picture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A tap previews the local path, the entry refreshMessages recorded for a
                        // sent Hyphenate picture whose file exists.
                        openImagePreview(filePath, qfMessage);
                    }
                });
                bindMessageText(picHolder.ack, picHolder.delivered, message,qfMessage);
            } else {

                // Remote branch: the full URL for the preview and a thumbnail for drawing.
                if (ImConfig.imVersion == 1) {
                    remoteUrl = imgBody.getRemoteUrl();
                    thumbnailUrl = imgBody.getThumbnailUrl();
                } else {
                    remoteUrl = qfImageMessageContent.getUrl();
                    thumbnailUrl = qfImageMessageContent.getCover();
                    // Without a cover, the full image is drawn.
                    if (StringUtils.isEmpty(thumbnailUrl)) {
                        thumbnailUrl = remoteUrl;
                    }

                }

                // Hyphenate starts at a 200×200 px box until Glide reports the image; the other
                // backend has its own width and height.
                if(ImConfig.imVersion == 1){
                    LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( 200, 200);
                    picHolder.picture.setLayoutParams(phlp);
                }else{
                    ImageSize imageSize = new ImageSize();
                    imageSize.width = qfImageMessageContent.getWidth();
                    imageSize.height = qfImageMessageContent.getHeight();
                    // computeScaledSize changes imageSize itself, so the returned reference is not
                    // needed.
                    computeScaledSize(imageSize);
                    LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( (int)imageSize.width, (int)imageSize.height);
                    picHolder.picture.setLayoutParams(phlp);
                }


                String finalRemoteUrl = remoteUrl;
                // The thumbnail URL must be non-null for Uri.parse.
                Glide.with(picHolder.picture).load(Uri.parse(thumbnailUrl))
                        .placeholder(ImConfig.imVersion == 1 ? transparentDrawable : grayDrawable)
                        .centerCrop()
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on to show the error image.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Only Hyphenate bubbles are resized here, and only when the
                                // drawable has a positive intrinsic size.
                                if(ImConfig.imVersion == 1){
                                    if (resource == null) {
                                        return false;
                                    }
                                    if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                        ImageSize imageSize = new ImageSize();
                                        imageSize.width = resource.getIntrinsicWidth();
                                        imageSize.height = resource.getIntrinsicHeight();
                                        computeScaledSize(imageSize);
                                        LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( (int)imageSize.width, (int)imageSize.height);
                                        picHolder.picture.setLayoutParams(phlp);
                                    }
                                }

                                // Re-applies the read labels once the image has loaded.
                                updateStatusViews(ChatActivityAdapter.this, picHolder.ack, picHolder.delivered, message,qfMessage);
                                // Returning false lets Glide set the drawable on the target as
                                // usual.
                                return false;
                            }
                        })
                        .into(picHolder.picture);

                // A tap previews the remote URL.
                picHolder.picture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openImagePreview(finalRemoteUrl, qfMessage);
                    }
                });
            }

            // Menu type 2: dismiss and delete only.
            picHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(picHolder.picture, null, 2, position);
                    return true;
                }
            });

            // Spinner and retry icon from the send status.
            bindProgress(position, picHolder.progress,picHolder.status);
            if (ImConfig.imVersion == 1) {
                // Only an INPROGRESS Hyphenate message gets a progress callback; otherwise the
                // percentage is hidden.
                if (message.status() == EMMessage.Status.INPROGRESS) {
                    picHolder.percentage.setVisibility(View.VISIBLE);
                    picHolder.percentage.setText("0%");

                    String finalFilePath = filePath;
                    message.setMessageStatusCallback(new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // Syncs the sent picture through ChatActivity.synMsg before hiding the
                            // progress.
                            ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.progress.setVisibility(View.GONE);
                                    picHolder.percentage.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onProgress(final int progress, String status) {
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.percentage.setText(progress + "%");
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.progress.setVisibility(View.GONE);
                                    picHolder.percentage.setVisibility(View.GONE);
                                    picHolder.status.setVisibility(View.VISIBLE);
                                }
                            });
                            // A failed upload is logged through ChatActivity.saveLog with the
                            // message type, the file path, the error code and text.
                            ChatActivity.saveLog(message.getType(), finalFilePath, code, error);
                        }
                    });
                } else {
                    picHolder.percentage.setVisibility(View.GONE);
                }
            } else {
                // QfMessage send_status 1 is sending: show 0% and follow the listener.
                if (qfMessage.getSend_status() == 1) {
                    picHolder.percentage.setVisibility(View.VISIBLE);
                    picHolder.percentage.setText("0%");

                    qfMessage.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                        @Override
                        public void onProgress(int progress) {

                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.percentage.setText(progress + "%");
                                }
                            });

                        }

                        @Override
                        public void onSuccess() {
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.progress.setVisibility(View.GONE);
                                    picHolder.percentage.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {//发送失败的时候
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    picHolder.progress.setVisibility(View.GONE);
                                    picHolder.percentage.setVisibility(View.GONE);
                                    picHolder.status.setVisibility(View.VISIBLE);

                                }
                            });
                        }
                    });
                } else {
                    picHolder.percentage.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Hyphenate read ack for an unacked one-to-one message when receipts are on;
     * voice-call messages are excluded. A null message, as passed for the other backend, is
     * skipped.
     */
    private void ackMessageRead(EMMessage message) {
        if (LoginManager.getInstance().getReadReceiptStatus()==1) {
            // Group and chat-room messages never get a per-message read ack here.
            if (message != null && !message.isAcked() && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom && !message.getBooleanAttribute("is_voice_call", false)) {
                try {
                    // The ack names the sender and the message id.
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    Logger.print("标记已读内容" + message.getBody().toString() + "msgId--->" + message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Keyword-reply rows (showType 300): the showData JSON array becomes the list of tappable
     * keywords, and each tap passes its title to the AddressSelectListener.
     */
    private void bindCardHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        ReceivedKeyWordViewHolder reCentTextViewHolder = (ReceivedKeyWordViewHolder) holder;
        List<KeyWordReplyEntity> mixedRecommenEntitys = null;
        // Chooses by ImConfig.imVersion; both parse the showData text as a KeyWordReplyEntity
        // array.
        if (ImConfig.imVersion == 1) {
            mixedRecommenEntitys = JSON.parseArray((String) message.ext().get("showData"), KeyWordReplyEntity.class);
        }else{
            mixedRecommenEntitys = JSON.parseArray(qfMessage.getStringExt("showData"), KeyWordReplyEntity.class);
        }
        // 设置时间戳
        showTimestamp(reCentTextViewHolder.timestamp, position);
        bindAvatar(message, qfMessage, reCentTextViewHolder.userHead);
        setSenderNameView(message, qfMessage, reCentTextViewHolder.receiveName);

        // A missing or empty array leaves the nested list as the recycled holder had it.
        if (mixedRecommenEntitys != null && mixedRecommenEntitys.size() > 0) {
            reCentTextViewHolder.keyWordAdapter.setKeyWords(mixedRecommenEntitys);
            // A tapped keyword title is forwarded through notifyItemSelected.
            reCentTextViewHolder.keyWordAdapter.setOnKeyWordClickListener(title -> notifyItemSelected(title));
        }
    }

    /**
     * Hands a QfMessage to ChatMessageManager.upload when it belongs to a one-to-one chat and its
     * status is not 2; null is ignored, so the Hyphenate path can call it freely. onBindViewHolder
     * calls it on every bind of a received row.
     */
    private void uploadMessage(QfMessage qfMessage){
        if(qfMessage!=null && qfMessage.getStatus()!=2 && qfMessage.getChat_type()==1){
            ChatMessageManager.INSTANCE.upload(qfMessage);
        }
    }

    /**
     * Local classify rows (classify_temp): content, image and a send button that posts a
     * SendClassifyEvent on the app bus. Without the ext the method returns after the time label.
     */
    private void bindClassifyHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        SentTextViewHolder2 sentClassifyViewHolder = (SentTextViewHolder2) holder;

        showTimestamp(sentClassifyViewHolder.timestamp, position);
        try {
            JSONObject infoObject = null;
            // The backend is chosen by ImConfig.imVersion.
            if (ImConfig.imVersion == 1) {
                if (message.ext().containsKey("classify_temp")) {
                    infoObject = message.getJSONObjectAttribute("classify_temp");
                }
            } else {
                if (qfMessage.containsKey("classify_temp")) {
                    infoObject = qfMessage.getJsonObjectExt("classify_temp");
                }
            }
            if (infoObject == null) {
                return;
            }
            String content = "";
            String image = "";
            if (infoObject.has("classify_info_content")) {
                content = infoObject.getString("classify_info_content");
            }
            if (infoObject.has("classify_info_image")) {
                image = infoObject.getString("classify_info_image");
            }
            // classify_info_direct is read but not shown on this row.
            if (infoObject.has("classify_info_direct")) {
                infoObject.getString("classify_info_direct");
            }
            sentClassifyViewHolder.content.setText(content + "");

            // Missing and failed images show the no-image classify background; fitCenter keeps the
            // whole image visible.
            ImageLoader.INSTANCE.loadImage(sentClassifyViewHolder.imageView, image,
                    ImageOptionsBuilder.create()
                            .placeholder(R.mipmap.bg_classify_noimage)
                            .error(R.mipmap.bg_classify_noimage)
                            .fitCenter()
                            .build());


            sentClassifyViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops rapid repeat taps.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The event carries no fields.
                    MyApplication.getBus().post(new SendClassifyEvent());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Received location rows: address text, and a tap that opens the map at the point.
     */
    private void bindLocationReceiveHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        final LocationReceiveHolder locationHolder = (LocationReceiveHolder) holder;
        String address = "";
        double latitude;
        double longitude;
        showTimestamp(locationHolder.timeView, position);
        bindAvatar(message, qfMessage, locationHolder.avatarView);
        setSenderNameView(message, qfMessage, locationHolder.nameView);
        // The backend is chosen by ImConfig.imVersion.
        if (ImConfig.imVersion == 1) {
            EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
            address = locBody.getAddress();
            longitude = locBody.getLongitude();
            latitude = locBody.getLatitude();
        }else{
            QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) qfMessage.getContentObject();
            address =  qfLocationMessageContent.getAddress();
            longitude = qfLocationMessageContent.getLng();
            latitude = qfLocationMessageContent.getLat();
        }

        locationHolder.location.setText(address);
        LatLng loc = new LatLng(latitude, longitude);
        // LocationClickListener keeps the point and address it was built with.
        locationHolder.locationLayout.setOnClickListener(new ChatActivityAdapter.LocationClickListener(loc, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is anchored at the address text; menu type 2.
                showMessageMenu(locationHolder.location, null, 2, position);
                return true;
            }
        });
    }

    /**
     * Sent location rows: same data as the received row, plus read labels and send status.
     */
    private void bindLocationSendHolder(RecyclerView.ViewHolder holder, int position,  EMMessage message, QfMessage qfMessage) {
        final SentLocationViewHolder locationHolder = (SentLocationViewHolder) holder;
        showTimestamp(locationHolder.time, position);
        bindAvatar(locationHolder.head);
        bindMessageText(locationHolder.ack, locationHolder.delivered, message,qfMessage);
        String address = "";
        double latitude;
        double longitude;
        if(ImConfig.imVersion == 1){
            EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
            address = locBody.getAddress();
            longitude = locBody.getLongitude();
            latitude = locBody.getLatitude();
        }
        else{
            QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) qfMessage.getContentObject();
            address =  qfLocationMessageContent.getAddress();
            longitude = qfLocationMessageContent.getLng();
            latitude = qfLocationMessageContent.getLat();
        }


        locationHolder.location.setText(address);
        LatLng loc = new LatLng(latitude, longitude);
        locationHolder.locationLayout.setOnClickListener(new LocationClickListener(loc, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showMessageMenu(locationHolder.location, null, 2, position);
                return true;
            }
        });
        // Spinner and retry icon from the send status.
        bindProgress(position, locationHolder.sendingProgress, locationHolder.status);
    }

    /**
     * Routes to bindSendStatus for Hyphenate (imVersion 1) and to bindQfSendStatus otherwise; both
     * only touch sent messages.
     */
    private void bindProgress(int position, final ProgressBar progress, final ImageView status) {
        if(ImConfig.imVersion == 1){
            bindSendStatus(position, progress, status);
        }else{
            bindQfSendStatus(position, progress, status);
        }

    }

    /**
     * Mixed push rows (showType 201): the first entry gives the top image and title, the rest fill
     * the nested list. With one entry the title sits outside the image and the list is hidden.
     */
    private void bindServicePushHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        MixedItemViewHolder mixedViewHolder = (MixedItemViewHolder) holder;
        List<ServicePushMixedEntity> mixedRecommenEntitys = null;
        // The backend is chosen by ImConfig.imVersion.
        if(ImConfig.imVersion == 1){
            mixedRecommenEntitys = JSON.parseArray((String) message.ext().get("showData"), ServicePushMixedEntity.class);
        }else{
            mixedRecommenEntitys = JSON.parseArray(qfMessage.getStringExt("showData"), ServicePushMixedEntity.class);
        }

        showTimestamp(mixedViewHolder.timestamp, position);

        // An empty array leaves the holder as the recycled row had it.
        if (mixedRecommenEntitys.size() > 0) {
            ServicePushMixedEntity servicePushMixedEntity = mixedRecommenEntitys.get(0);
            ImageLoader.INSTANCE.loadImage(mixedViewHolder.topImage, servicePushMixedEntity.getIcon(),
                    ImageOptionsBuilder.create()
                            .centerCrop()
                            .error(R.color.color_c3c3c3)
                            .error(R.color.color_c3c3c3)
                            .build());

            // Tapping the top image opens the first entry's direct link.
            mixedViewHolder.topImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FileOpenUtils.open(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), servicePushMixedEntity.getDirect(), false);
                }
            });
            // With a single entry there is nothing for the nested list.
            if (mixedRecommenEntitys.size() == 1) {
                mixedViewHolder.topInnerTitle.setVisibility(View.GONE);
                mixedViewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topOuterTitle.setText(servicePushMixedEntity.getTitle());
                mixedViewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FileOpenUtils.open(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), servicePushMixedEntity.getDirect(), false);
                    }
                });
                mixedViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                mixedViewHolder.topOuterTitle.setVisibility(View.GONE);
                mixedViewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topInnerTitle.setText(servicePushMixedEntity.getTitle());
                mixedViewHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList(1, size) is a view of the parsed list without the first entry.
                mixedViewHolder.getMixedAdapter().setData(mixedRecommenEntitys.subList(1, mixedRecommenEntitys.size()));
            }

        }
    }

    /**
     * Sets the status back to CREATE and sends the same message again through the Hyphenate chat
     * manager, then queues a reload and a scroll to its position.
     */
    private void resendMessage( EMMessage message, int position) {
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        notifyItemAt(position);
    }


    /**
     * Raw-typed accessor for the Hyphenate preview list.
     */
    public static List getImageUrls(ChatActivityAdapter adapter) {
        return adapter.imageUrls;
    }

    /**
     * Received encounter rows (view type 18): age, distance and height from the "encounter" JSON,
     * and three avatars: the current user's, the other party's theadimg or from_avatar, and
     * defaultAvatarUrl.
     */
    private void bindEncounterHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
        ReceivedCardViewHolder encounterHolder = (ReceivedCardViewHolder) holder;

            showTimestamp(encounterHolder.timestamp, position);

            String age = "";
            String distance = "";
            String height = "";

            JSONObject encounterObject = null;
            try {
                // The backend is chosen by ImConfig.imVersion.
                if (ImConfig.imVersion == 1) {
                    encounterObject = message.getJSONObjectAttribute("encounter");
                } else {
                    encounterObject = qfMessage.getJsonObjectExt("encounter");
                }
            } catch (HyphenateException e) {
            }
            // JSONObject.getString throws on a missing key, and the outer catch then ends the
            // bind.
            if (encounterObject != null) {
                age = encounterObject.getString("age");
                distance = encounterObject.getString("distance");
                height = encounterObject.getString("height");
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
            // The other party's avatar: theadimg for Hyphenate, from_avatar otherwise; a failed
            // read keeps the empty default.
            String theadimg = "";
            try {
                if (ImConfig.imVersion == 1) {
                    theadimg = message.getStringAttribute("theadimg");
                } else {
                    theadimg = qfMessage.getStringExt("from_avatar");
                }
            } catch (HyphenateException e) {
            }

            AvatarLoader avatarLoader = AvatarLoader.INSTANCE;
            // The "" + keeps Uri.parse from receiving null.
            avatarLoader.loadAvatar(encounterHolder.myHeader, Uri.parse("" + myAvatarUrl));
            avatarLoader.loadAvatar(encounterHolder.heHeader, Uri.parse("" + theadimg));
            avatarLoader.loadAvatar(encounterHolder.userHead, Uri.parse("" + defaultAvatarUrl));

            // Both the avatar and the cover open the conversation target's profile, the cover with
            // enter_type "enter_jiayou".
            encounterHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getUserUid(ChatActivityAdapter.this));
                    ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(intent);
                }
            });
            encounterHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(ChatActivityAdapter.contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(ChatActivityAdapter.getUserUid(ChatActivityAdapter.this)));
                        intent.putExtra("enter_type", "enter_jiayou");
                        ChatActivityAdapter.contextOf(ChatActivityAdapter.this).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // An age of exactly "0岁" hides the age and its divider.
            if ("0岁".equals(age)) {
                encounterHolder.ageText.setVisibility(View.GONE);
                encounterHolder.line1Divider.setVisibility(View.GONE);
            } else {
                encounterHolder.ageText.setVisibility(View.VISIBLE);
                encounterHolder.line1Divider.setVisibility(View.VISIBLE);
                encounterHolder.ageText.setText(age);
            }

            encounterHolder.distanceText.setText(distance);
            encounterHolder.heightText.setText(height);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }  // 发送的打招呼消息
    /**
     * Group notice id, the same value as VIEW_TYPE_GROUP_NOTICE.
     */
    private static final int TYPE_GROUP_NOTICE = 22;
    private static final int TEXT_SIZE = 23;
    private static final int TYPE_RED_PACKET_RECEIVED = 24;
    private static final int TYPE_VOICE2 = 25;        //发送的红包消息
    /**
     * System rows for messages with a sys_msg ext; onCreateViewHolder gives them
     * GroupNoticeViewHolder.
     */
    private static final int TYPE_SYSTEM = 27;

    /**
     * Recall row for QfMessage type -1 (view type 40); it extends BaseView and is an inner class.
     */
    public class RecallViewHolder extends BaseView {
        public TextView recallText;
        public TextView timeText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Marks the message as sending (1) and sends it again through MessageSender, picking the call
     * by getType(); a type with no case is only marked and redrawn.
     */
    private void sendQfMessage(QfMessage qfMessage, int position) {

        // The status is set before sending so the redraw shows the spinner.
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
        // Queues a reload and a scroll back to the message's position.
        notifyItemAt(position);
    }

    /**
     * Raw-typed accessor for messageIds, the QfMessage preview list.
     */
    public static List getPendingNames(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.messageIds;
    }

    /**
     * System-message row (TYPE_SYSTEM, 27), filled by bindGroupNoticeItem.
     */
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
     * Sent encounter rows (view type 19): the same encounter fields and avatars as the received
     * row, plus read labels and the Hyphenate send status.
     */
    private void bindEncounterItem(RecyclerView.ViewHolder viewHolder, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final EncounterViewHolder EncounterViewHolder = (EncounterViewHolder) viewHolder;
            showTimestamp(EncounterViewHolder.timestamp, position);
            // Read labels from the active backend.
            bindMessageText(EncounterViewHolder.ackText, EncounterViewHolder.deliveredText, message, qfMessage);
            // Calls the Hyphenate status helper directly rather than going through bindProgress.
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


            // getString throws on a missing key, which ends the bind in the outer catch.
            if (jsonObject != null) {
                age = jsonObject.getString("age");
                distance = jsonObject.getString("distance");
                height = jsonObject.getString("height");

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

            // The other party's avatar, read the same way as in bindEncounterHolder.
            String jiayou_avatar = "";
            try {

                if (ImConfig.imType == 1) {
                    jiayou_avatar = message.getStringAttribute("theadimg");

                } else {
                    jiayou_avatar = qfMessage.getStringExt("from_avatar");
                }
            } catch (HyphenateException e) {

            }

            // Unlike the received row, these use ImageLoader rather than AvatarLoader.
            ImageLoader.INSTANCE.loadImage(EncounterViewHolder.userHead, Uri.parse("" + defaultAvatarUrl));
            ImageLoader.INSTANCE.loadImage(EncounterViewHolder.myHeader, Uri.parse("" + myAvatarUrl));
            ImageLoader.INSTANCE.loadImage(EncounterViewHolder.heHeader, Uri.parse("" + jiayou_avatar));

            // The avatar opens the current user's profile.
            EncounterViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //我
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                    context.startActivity(intent);
                }
            });

            // The cover opens the conversation target's profile with enter_type "enter_jiayou".
            EncounterViewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //对方
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(getUserUid(ChatActivityAdapter.this)));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // An age of exactly "0岁" hides the age and its divider.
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
     * Hyphenate status callback that asks the caller's handler for a refresh (what 2) on progress,
     * success and error. onProgress sets playing, so the following onSuccess syncs the message
     * through ChatActivity.synMsg; voice failures are logged with their local path.
     */
    private void setSendCallback(final EMMessage message) {
        // Installed by the received video row while its thumbnail is in transfer and by sent
        // voices still uploading.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // A refresh is requested before the sync.
                sendRefreshMessage();
                if (isPlaying(ChatActivityAdapter.this)) {
                    ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                }
                // Cleared after each success, so the next upload must report progress again before
                // it is synced.
                playing = false;
            }

            @Override
            public void onProgress(int progress, String status) {
                // Set on every progress report.
                playing = true;
                sendRefreshMessage();
            }

            @Override
            public void onError(int code, String error) {
                sendRefreshMessage();
                // Only voice messages are logged; other types only request the refresh.
                if (message.getType() == EMMessage.Type.VOICE) {
                    EMFileMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
                    ChatActivity.saveLog(message.getType(), voiceMessageBody.getLocalUrl(), code, error);
                }
            }

        });
    }

    /**
     * Static route to bindMessageText, used by the Glide listener in bindImageHolder.
     */
    public static void updateStatusViews(ChatActivityAdapter chatActivityAdapter, TextView textView1, TextView textView2, EMMessage message, QfMessage qfMessage) {
        chatActivityAdapter.bindMessageText(textView1, textView2, message, qfMessage);

    }

    /**
     * QfMessage read labels: with receipts on, a one-to-one message that was sent (send_status 2)
     * shows the read label when its status is 2 and the delivered label otherwise; every other
     * case hides both.
     */
    private void updateReadStatus(TextView ackText, TextView deliveredText, QfMessage qfMessage) {
        if (LoginManager.getInstance().getReadReceiptStatus() == 1) {
            if (qfMessage.getChat_type() == 1 && qfMessage.getSend_status() == 2) {
                // status 2 is the read state, the same value uploadMessage treats as already done.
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
     * Voice bubble width grows with length: 60 dp up to 2 seconds, 60 dp plus 2 dp per second up
     * to 60 seconds, and 180 dp beyond that.
     */
    private void setBubbleWidth(int durtion, RelativeLayout bubbleLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubbleLayout.getLayoutParams();
        int maxTextViewWidth = DensityUtil.dp2px(context, 60);
        int perSecond = DensityUtil.dp2px(context, 2);
        // Example: 2 seconds gives 60 dp, 3 seconds jumps to 66 dp, 10 seconds gives 80 dp.
        if (durtion <= 2) {
            lp.width = maxTextViewWidth;
        } else if (durtion > 2 && durtion <= 60) {
            // At 60 seconds this gives 60 + 120 = 180 dp, the same as the cap below, so the width
            // does not jump there.
            lp.width = maxTextViewWidth + perSecond * durtion;
        } else if (durtion > 60) {
            // Anything over 60 seconds is capped at 180 dp.
            lp.width = DensityUtil.dp2px(context, 180);
        }
        bubbleLayout.setLayoutParams(lp);
    }


    /**
     * Opens the Hyphenate resend confirmation for the message at position i.
     */
    public static void updateMessageAt(ChatActivityAdapter chatActivityAdapter, EMMessage message, int i) {
        chatActivityAdapter.showResendDialog(message, i);
    }

    /**
     * Sent QfMessages (direct 1): status 3 shows the retry icon, which opens the resend dialog;
     * status 2 hides both views; any other status shows the spinner. Received messages are left
     * untouched.
     */
    private void bindQfSendStatus(int position, ProgressBar progressBar, ImageView imageView) {

        QfMessage qfMessage = qfMessages.get(position);
        // direct 1 is a sent message, 0 a received one.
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

    /**
     * Static route to uploadMessage, used when a received QfMessage video is opened.
     */
    public static void processMessage(ChatActivityAdapter chatActivityAdapter, QfMessage qfmessage) {
        chatActivityAdapter.uploadMessage(qfmessage);
    }

    /**
     * QfMessage version of the time label, comparing send_time with the row above.
     */
    private void bindTimeLabel(TextView timeText, int position) {
        QfMessage qfMessage = qfMessages.get(position);
        long msgTime = qfMessage.getSend_time();
        // The first row always shows its time.
        if (position == 0) {
            timeText.setText(DateFormatUtils.format(new Date(msgTime)));
            timeText.setVisibility(View.VISIBLE);
        } else {
            QfMessage prevMessage = qfMessages.get(position - 1);
            // Shows the time when the row above is missing or not close in time.
            if (prevMessage == null || !TimeUtils.isCloseInTime(msgTime, prevMessage.getSend_time())) {
                timeText.setText(DateFormatUtils.format(new Date(msgTime)));
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Static accessor for the Context the adapter was built with.
     */
    public static Context contextOf(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.context;
    }

    /**
     * Recall rows: a recall by the current user (direct 1) shows the send_recall string; any other
     * shows the message's content.
     */
    private void bindRecallItem(RecyclerView.ViewHolder holder, int position, final QfMessage qfMessage) {
        final RecallViewHolder recallViewHolder = (RecallViewHolder) holder;
        showTimestamp(recallViewHolder.timeText, position);
        if (qfMessage.getDirect() == 1) {
            recallViewHolder.recallText.setText(context.getString(net.duohuo.magapp.rnw.R.string.send_recall));
        } else {
            String content = qfMessage.getContent();
            recallViewHolder.recallText.setText(content);
        }

    }

    /**
     * Returns chatTargetId, which the profile taps use as the other user's uid.
     */
    public static String getUserUid(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.chatTargetId;
    }

    /**
     * System rows: the message text, replaced by sys_msg.text when that ext exists; sys_msg.type 1
     * adds a red-packet icon on the left. Names in the "redirct" array become links, and any
     * exception leaves the row partly bound.
     */
    private void bindGroupNoticeItem(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
            GroupNoticeViewHolder groupNoticeViewHolder = (GroupNoticeViewHolder) holder;

            showTimestamp(groupNoticeViewHolder.timestamp, position);


            String content = "";
            // Starting text: the Hyphenate body or the QfMessage content.
            if (ImConfig.imType == 1) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                content = body.getMessage();
            } else {
                content = qfMessage.getContent();
            }

            JSONObject sysMsg = null;
            int type = 0;

            try {


                // sys_msg overrides both the text and the type.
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


            // Type 0 clears any icon the recycled holder had.
            if (type == 0) {
                groupNoticeViewHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = context.getResources().getDrawable(net.duohuo.magapp.rnw.R.mipmap.icon_chat_red_packet);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeViewHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                // setCompoundDrawablePadding takes pixels, so 14 is not scaled by density.
                groupNoticeViewHolder.groupNotice.setCompoundDrawablePadding(14);
            }


            // SmileUtils builds the styled text, passing the TextView and color_15bfff.
            SpannableStringBuilder spannable = SmileUtils.getSmiledText(context, content, groupNoticeViewHolder.groupNotice, net.duohuo.magapp.rnw.R.color.color_15bfff);

            JSONArray jsonArray = null;
            if (ImConfig.imType == 1) {

                // containsKey guards the read, so a message without redirct shows the text without
                // links.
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

            if (jsonArray != null) {
                // The array is turned into ChatAdminDirectEntity items through its JSON text.
                List<ChatAdminDirectEntity> chatInfoEntities = JSON.parseArray(jsonArray.toString(), ChatAdminDirectEntity.class);

                for (ChatAdminDirectEntity entity : chatInfoEntities) {
                    // Each entry's name in the text becomes a link to its URL in color_15bfff.
                    PhoneValidator.addLink(context, groupNoticeViewHolder.groupNotice, spannable, entity.getRedirect_name(), entity.getRedirct_url(), net.duohuo.magapp.rnw.R.color.color_15bfff);
                }
            }


            // setText runs after all links are added, so the view gets the finished text.
            groupNoticeViewHolder.groupNotice.setText(spannable);
        } catch (Exception e) {
        }

    }

    /**
     * Static route to sendRefreshMessage, used by the card row's buy button.
     */
    public static void requestRefresh(ChatActivityAdapter chatActivityAdapter) {
        chatActivityAdapter.sendRefreshMessage();
    }

    /**
     * Received red packet rows (view type 25): the packet's message, a status text and color by
     * red_packet_status, a tap that posts the packet entity, and menu type 5 on long press.
     */
    private void bindRedPacketItem(RecyclerView.ViewHolder convertView, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final ReceivedPacketViewHolder holder = (ReceivedPacketViewHolder) convertView;
            showTimestamp(holder.timestamp, position);


            // Avatar and name of the sender, the name only in group chats.
            bindAvatar(message, qfMessage, holder.head);
            setSenderNameView(message, qfMessage, holder.receiveName);


            String msgStr = "";
            int red_packet_status = 0;
            // Hyphenate reads the red_packet attribute with org.json; the other backend reads it
            // with fastjson.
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
                // getFastJsonObjectExt gives a fastjson object, which uses containsKey and
                // getIntValue instead of has and getInt.
                com.alibaba.fastjson.JSONObject redPacketObj = qfMessage.getFastJsonObjectExt("red_packet");
                msgStr = redPacketObj.getString("red_packet_msg");
                if (redPacketObj.containsKey("red_packet_status")) {
                    red_packet_status = redPacketObj.getIntValue("red_packet_status");
                }
            }

            holder.msg.setText(msgStr);

            // Statuses 2, 3 and 4 dim the packet with the _40 color; anything else, including the
            // default 0, keeps the full color.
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

            // A tap builds and posts the packet entity through saveRedPacketEntity.
            holder.pictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacketClick(ChatActivityAdapter.this, message, qfMessage);
                }
            });

            holder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Menu type 5 hides the first button, leaving only delete and, for own
                    // QfMessages, recall.
                    showMessageMenu(holder.pictureRow, null, 5, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static route to saveRedPacketEntity.
     */
    public static void handleRedPacketClick(ChatActivityAdapter chatActivityAdapter, EMMessage emmessage, QfMessage qfmessage) {

        chatActivityAdapter.saveRedPacketEntity(emmessage, qfmessage);
    }

    /**
     * Sent red packet rows (VIEW_TYPE_SENT_RED_PACKET, 26): the same status text and colors as the
     * received row, plus the current user's avatar and the send status.
     */
    private void bindRedPacketReceivedItem(RecyclerView.ViewHolder convertView, int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final RedPacketReceiverViewHolder holder = (RedPacketReceiverViewHolder) convertView;
            showTimestamp(holder.timestamp, position);
            bindAvatar(holder.head);
            // Spinner and retry icon from the send status.
            bindProgress(position, holder.progress, holder.status);

            String msgStr = "";
            int red_packet_status = 0;

            JSONObject redPacketObj = null;
            try {


                // containsKey guards each read; without the ext redPacketObj stays null.
                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("red_packet")) {
                        redPacketObj = message.getJSONObjectAttribute("red_packet");
                    }
                } else {
                    if (qfMessage.containsKey("red_packet")) {
                        redPacketObj = qfMessage.getJsonObjectExt("red_packet");
                    }
                }


                // With redPacketObj null here, the exception ends the bind in the empty outer
                // catch.
                if (redPacketObj.has("red_packet_msg")) {
                    msgStr = redPacketObj.getString("red_packet_msg");
                }
                if (redPacketObj.has("red_packet_status")) {
                    red_packet_status = redPacketObj.getInt("red_packet_status");
                }
                Logger.debug("绑定红包状态 -->" + redPacketObj.toString());
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Status texts and colors follow the same 2, 3, 4 and default mapping as
            // bindRedPacketItem.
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

            // Tapping a sent packet posts its entity as well.
            holder.sentPictureRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRedPacketClick(ChatActivityAdapter.this, message, qfMessage);
                }
            });

            holder.sentPictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(holder.sentPictureRow, null, 5, position);
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Posts what 2 to the handler passed to the constructor, not to uiHandler.
     */
    private void sendRefreshMessage() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Static accessor for the shared resend dialog, used by its button listeners.
     */
    public static Custom2btnDialog getDialog(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.confirmDialog;
    }

    /**
     * Current user's avatar for sent rows; a tap opens the current user's profile.
     */
    private void bindAvatar(ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(imageView, Uri.parse("" + myAvatarUrl));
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
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Builds a ChatRedPacketEntity from the red_packet ext and posts it on the app bus. The user
     * fields describe the packet's sender: the current user for sent packets, the conversation
     * target in one-to-one chats, and the fromid or from_uid sender in groups.
     */
    private void saveRedPacketEntity(EMMessage emMessage,QfMessage qfMsg) {
        // Sends what 4 to the caller's handler on every tap, before the fast-click check.
        handler.sendEmptyMessage(4);
        // Repeat taps in quick succession stop here, after the handler post.
        if (ClickUtils.isFastClick()){
            return;
        }
        try {
            JSONObject redPacketJson = null;
            // Without a red_packet ext nothing is posted.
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
            if (redPacketJson == null){
                return;
            }
            int pid = 0;
            String msg = "";
            String failureMsg = "";
            int status = 0;
            // has() guards each field, so a missing key keeps 0 or an empty string.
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
            // The id stored is the Hyphenate msgId or the QfMessage id.
            if (ImConfig.imType == 1) {
                entity.setEmMessageId(emMessage.getMsgId());
            } else {
                entity.setEmMessageId(qfMsg.getId());
            }
            entity.setEid(eid);
            // The target type is chat for one-to-one conversations and group otherwise.
            if ((ImConfig.imType == 1 && emMessage.getChatType() == EMMessage.ChatType.Chat) || (ImConfig.imType != 1 && qfMsg.getChat_type() == 1)) {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                // For a packet the current user sent, the entity carries the current user's uid,
                // name and avatar.
                if ((ImConfig.imType == 1 && emMessage.direct() == EMMessage.Direct.SEND) || (ImConfig.imType != 1 && qfMsg.getDirect() == 1)) {
                    entity.setUid(UserDataManager.getInstance().getUid());
                    entity.setUserName(UserDataManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatarUrl);
                }else{
                    // ChatActivity.toUserUid must be numeric; a NumberFormatException lands in the
                    // catch below and nothing is posted.
                    entity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    entity.setUserName(avatarUrl);
                    entity.setUserAvatar(defaultAvatarUrl);
                }
            } else {
                entity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if ((ImConfig.imType == 1 && emMessage.direct() == EMMessage.Direct.SEND) || (ImConfig.imType != 1 && qfMsg.getDirect() == 1)) {
                    entity.setUid(UserDataManager.getInstance().getUid());
                    entity.setUserName(UserDataManager.getInstance().getUserName());
                    entity.setUserAvatar(myAvatarUrl);
                }else{
                    int uid =0;
                    if (ImConfig.imType == 1){
                        // An empty fromid makes parseInt throw NumberFormatException, caught
                        // below, so no entity is posted.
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
            // The packet id, status and both messages come from the ext fields read above.
            entity.setPid(pid);
            entity.setStatus(status);
            entity.setMsg(msg);
            entity.setFailureMsg(failureMsg);
            // Whatever subscribes to ChatRedPacketEntity on the bus receives it.
            MyApplication.getBus().post(entity);
        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static route to resendMessage.
     */
    public static void resendEmMessage(ChatActivityAdapter chatActivityAdapter, EMMessage emMessage, int index) {
        chatActivityAdapter.resendMessage(emMessage, index);
    }

    /**
     * Static route to sendQfMessage.
     */
    public static void resendQfMessage(ChatActivityAdapter chatActivityAdapter, QfMessage qfMessage, int index) {
        chatActivityAdapter.sendQfMessage(qfMessage, index);
    }

    /**
     * Received share rows (view type 28): title, content with a fixed default text when empty,
     * image (the launcher icon when none), and a tap that opens shareDirect when set, else
     * shareURL. Both backends read the same shareInfo keys.
     */
    private void bindShareViewHolder(RecyclerView.ViewHolder holder, final int position, EMMessage message, QfMessage qfMessage) {
        try {
            final ReceivedShareImageViewHolder shareImageViewHolder = (ReceivedShareImageViewHolder) holder;
            showTimestamp(shareImageViewHolder.timestamp, position);
            bindAvatar(message, qfMessage, shareImageViewHolder.head);
            setSenderNameView(message, qfMessage, shareImageViewHolder.receiveName);
            try {
                // The two branches differ only in where shareInfo is read from.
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
                            // Empty content is replaced by a fixed default text.
                            if (TextUtils.isEmpty(content)) {
                                content = "点击查看详情";
                            }
                            shareImageViewHolder.shareTitle.setText(title);
                            shareImageViewHolder.shareContent.setText(content);
                            // Without an image URL the launcher icon is loaded from resources.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageLoader.INSTANCE.loadImage(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            // Copied into final locals so the click listener can capture them.
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // shareDirect wins over shareURL when it is set.
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl:finalUrl, false);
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
                                ImageLoader.INSTANCE.loadImage(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl:finalUrl, false);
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


            // Menu type 2: dismiss and delete only.
            shareImageViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(shareImageViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-press popup shown at the pressed view's screen position. type picks the first button: 1
     * copies the text, 2 and any other value only dismiss, 3 saves the image at uri, 4 saves the
     * video, 5 hides the button. Own QfMessages also get a recall button, and delete removes the
     * message, reloads and scrolls to the last row.
     */
    private void showMessageMenu(View view, final Uri uri, final int type, final int position) {
        final EMMessage message;
        final QfMessage qfMessage;
        // The message is looked up by position in the active backend's data, the same position the
        // row was bound with.
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
            qfMessage = null;
        } else {
            qfMessage = qfMessages.get(position);
            message = null;
        }
        // Inflated without a parent, since the popup supplies its own window.
        View contentView = LayoutInflater.from(context).inflate(R.layout.chat_popwindow_choose, null);
        final TextView tvCopy = (TextView) contentView.findViewById(R.id.tv_copy);//复制
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_delete);//删除
        View divierCopy = contentView.findViewById(R.id.divier);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the last argument makes the popup
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                -1,-2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        // Screen coordinates of the pressed view, used for placement below.
        view.getLocationOnScreen(location);
        switch (type) {
            case 1:  //点击文本消息
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Copy needs the clipboard service obtained in the constructor.
                        if (getClipboardManager(ChatActivityAdapter.this) != null) {
                            try {
                                if (ImConfig.imType == 1) {
                                    if (message != null) {
                                        // The text is reread from the conversation by message id,
                                        // not from the bound message.
                                        EMTextMessageBody messageBody = (EMTextMessageBody) getEmConversation(ChatActivityAdapter.this).getMessage(message.getMsgId(), true).getBody();
                                        getClipboardManager(ChatActivityAdapter.this).setPrimaryClip(ClipData.newPlainText(null, messageBody.getMessage() + ""));
                                        Toast.makeText(tvCopy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // QfMessage copies use getContent.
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
            // Type 2 relabels the first button so it only dismisses.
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
                        // Downloads the image through saveImage.
                        accessHandleUri(ChatActivityAdapter.this, uri);
                        popupWindow.dismiss();
                    }
                });

                break;
            // Video: the button saves the video by URL.
            case 4:  //点击视频消息
                tvCopy.setVisibility(View.VISIBLE);
                divierCopy.setVisibility(View.VISIBLE);
                tvCopy.setText("保存");
                tvCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the download starts.
                        popupWindow.dismiss();
                        String videoPath = "";
                        String videoShieldUrl = "";
                        // Hyphenate passes the body's file name; the other backend builds a name
                        // from the current time in milliseconds.
                        if (ImConfig.imType == 1) {
                            EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) message.getBody();
                            videoPath = videoMessageBody.getRemoteUrl();
                            videoShieldUrl = videoMessageBody.getFileName();
                        } else {
                            QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) qfMessage.getContentObject();
                            videoPath = videoMessageContent.getUrl();
                            videoShieldUrl = "qf_im_video_"+System.currentTimeMillis();
                        }
                        // handleMessageEvent starts the download with the URL chosen here.
                        accessHandleMessageEvent(ChatActivityAdapter.this, videoPath, videoShieldUrl, position);
                    }
                });
                break;
            // Type 5 hides the first button and its divider.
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
        // Hyphenate rows never offer recall here.
        if (ImConfig.imType == 1) {
            divierRecall.setVisibility(View.GONE);
            tvRecall.setVisibility(View.GONE);
        } else {
            // Only messages the current user sent (direct 1) can be recalled.
            if (qfMessage.getDirect() == 1) {
                divierRecall.setVisibility(View.VISIBLE);
                tvRecall.setVisibility(View.VISIBLE);
                tvRecall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Conversation type 1 recalls through the chat path, others through the
                        // group path.
                        if (accessQfConversation(ChatActivityAdapter.this).getType() == 1) {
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
                    // Hyphenate: the message is removed from the conversation by id.
                    if (ImConfig.imType == 1) {
                        if (message != null) {
                            getEmConversation(ChatActivityAdapter.this).removeMessage(message.getMsgId());
                        }
                    }
                    else {
                        if (qfMessage != null) {
                            // Removes by adapter position from the conversation's list, then
                            // deletes from the database; the reload that follows reads the list
                            // again.
                            accessQfConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                            ImMessageDao.INSTANCE.deleteMessage(qfMessage);
                        }
                    }
                    // Queues a reload (what 0) and then a scroll (what 2) to the last row; both
                    // run in order.
                    uiHandler.sendEmptyMessage(0);
                    Message handlerMsg = uiHandler.obtainMessage(2);
                    // getItemCount is read now, before the queued reload has run.
                    handlerMsg.arg1 = getItemCount() - 1;
                    uiHandler.sendMessage(handlerMsg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Gravity 0 (NO_GRAVITY) places the popup at the given screen offsets from the top-left.
        popupWindow.showAtLocation(view, 0, location[0], location[1] - popupWindow.getHeight());
    }

    /**
     * Sent share rows (view type 29): the same shareInfo reading as the received version, plus
     * read labels and send status; the avatar tap opens the current user's profile.
     */
    private void bindShareCardViewHolder(RecyclerView.ViewHolder holder, final int position, final EMMessage message, QfMessage qfMessage) {
        try {
            final SentShareImageViewHolder shareImageViewHolder = (SentShareImageViewHolder) holder;
            showTimestamp(shareImageViewHolder.timestamp, position);
            bindAvatar(message, qfMessage, shareImageViewHolder.head);
            // Read labels from the active backend.
            bindMessageText(shareImageViewHolder.ack, shareImageViewHolder.delivered, message, qfMessage);
            // Spinner and retry icon from the send status.
            bindProgress(position, shareImageViewHolder.progress, shareImageViewHolder.status);
            try {
                // The two branches differ only in where shareInfo is read from.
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
                                ImageLoader.INSTANCE.loadImage(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl: finalUrl,false);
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
                                ImageLoader.INSTANCE.loadImage(shareImageViewHolder.image, imageUrl, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(shareImageViewHolder.image, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            final String finalUrl = url;
                            shareImageViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), !TextUtils.isEmpty(finalDirectUrl)?finalDirectUrl: finalUrl,false);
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
            // Replaces the click that bindAvatar set with one that opens the current user's
            // profile.
            shareImageViewHolder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //个人信息
                    Intent intent = new Intent(contextOf(ChatActivityAdapter.this), PersonHomeActivity.class);
                    intent.putExtra("uid", UserDataManager.getInstance().getUid() + "");
                    contextOf(ChatActivityAdapter.this).startActivity(intent);
                }
            });


            shareImageViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(shareImageViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hyphenate resend confirmation. The shared dialog's buttons are set again each time, so
     * confirm resends the message of the last call.
     */
    private void showResendDialog(final EMMessage message, final int position) {
        // The dialog is created once and reused.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(context);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before resending, through the static accessor.
                getDialog(ChatActivityAdapter.this).dismiss();
                resendEmMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    /**
     * Static accessor for the Hyphenate conversation.
     */
    public static EMConversation getEmConversation(ChatActivityAdapter chatActivityAdapter) {
        return chatActivityAdapter.emConversation;
    }

    //名片
    private void bindCardViewHolder(RecyclerView.ViewHolder holder, final int position, EMMessage message, QfMessage qfMessage) {
        try {
            // Received user or company card rows (view type 30, shareType 5): title, avatar, a
            // label chosen by is_user, and a tap that opens shareDirect.
            final CardViewHolder2 cardViewHolder = (CardViewHolder2) holder;
            showTimestamp(cardViewHolder.timestamp, position);
            bindAvatar(message, qfMessage, cardViewHolder.head);
            setSenderNameView(message, qfMessage, cardViewHolder.receiveName);
            try {
                // The two branches differ only in where shareInfo is read from.
                if (ImConfig.imType == 1) {
                    if (message.ext().containsKey("shareInfo")) {
                        final JSONObject jsonObject = message.getJSONObjectAttribute("shareInfo");
                        if (jsonObject != null) {
                            String title = "";
                            String imageUrl = "";
                            String directUrl = "";
                            // is_user defaults to 1 when the key is missing.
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
                            // is_user 1 picks the first label, any other value the second.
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
                                ImageLoader.INSTANCE.loadImage(cardViewHolder.avatar, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(cardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            // Copied into a final local so the listener can capture it; an empty
                            // value is still passed to FileOpenUtils.open.
                            final String finalDirectUrl = directUrl;
                            cardViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), finalDirectUrl,false);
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
                                ImageLoader.INSTANCE.loadImage(cardViewHolder.avatar, imageUrl, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            } else {
                                ImageLoader.INSTANCE.loadResource(cardViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                            }
                            final String finalDirectUrl = directUrl;
                            cardViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FileOpenUtils.open(contextOf(ChatActivityAdapter.this), finalDirectUrl,false);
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
            cardViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(cardViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }   // 本地分类信息
    private static final int VIEW_TYPE_PUSH_TEXT = 35;   // showType 100
    private static final int VIEW_TYPE_PUSH_IMAGE = 36;   // showType 200
    private static final int VIEW_TYPE_PUSH_TEMPLATE = 37;
    private final List<String> idList = new ArrayList<>();

    /**
     * Fits an image into a chat bubble keeping its aspect ratio, and writes the result into size.
     * Landscape images up to 2:1 get width baseSize; wider ones get imageWidth with height floored
     * at minBubbleWidth. Portrait or square images under 1:2 get height baseSize; taller ones get
     * height density with width floored at maxBubbleWidth.
     */
    public ImageSize computeScaledSize(ImageSize size) {
        float scaledWidth;
        float scaledHeight;
        float width = size.width;
        float height = size.height;
        // A missing side counts as baseSize, so a 0×0 image comes out as a baseSize square.
        if (width == 0) {
            width = baseSize;
        }
        if (height == 0) {
            height = baseSize;
        }
        // Example with baseSize 435: 1000×250 has ratio 4, so width 475.9 and height 119, which
        // the floor raises to 190.4.
        if (width > height) {
            float ratio = width / height;
            // A ratio of exactly 2 still counts as moderate here: 800×400 becomes 435×217.5.
            if (ratio <= 2) {
                scaledWidth = baseSize;
                scaledHeight = scaledWidth / ratio;
            } else {
                scaledWidth = imageWidth;
                scaledHeight = scaledWidth / ratio;
                if (scaledHeight < minBubbleWidth) {
                    scaledHeight = minBubbleWidth;
                }
            }
        } else {
            // Example with baseSize 435: 300×600 has ratio exactly 2, which is not under 2, so
            // height 543.75 and width 271.9; 300×500 (ratio 1.67) gets height 435 and width 261.
            float ratio = height / width;
            if (ratio < 2) {
                scaledHeight = baseSize;
                scaledWidth = scaledHeight / ratio;
            } else {
                scaledHeight = density;
                scaledWidth = scaledHeight / ratio;
                // Example: 100×1000 has ratio 10, so width 54.4, raised to the floor 217.5.
                if (scaledWidth < maxBubbleWidth) {
                    scaledWidth = maxBubbleWidth;
                }
            }
        }
        // The result goes back into the object passed in, so callers may ignore the return value.
        size.height = scaledHeight;
        size.width = scaledWidth;
        return size;
    }
    /**
     * Throws IndexOutOfBoundsException when the QfMessage list is empty.
     */
    public QfMessage getFirstMessage() {
        return qfMessages.get(0);
    }
    /**
     * Null for positions at or past the array end, or before the first reload; callers pass a
     * non-negative position.
     */
    public EMMessage getMessageAt(int pos) {
        return messages != null && pos < messages.length ? messages[pos] : null;
    }

    /**
     * Example: a remote path ending in "a/b/clip" maps to the SDK video folder plus "/clip.mp4"; a
     * value with no slash is used whole as the name before ".mp4".
     */
    public String getVideoFilePath(String remoteUrl) {

        return remoteUrl.contains("/")
                ? PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/"
                + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1)
                + ".mp4" : PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/"
                + remoteUrl + ".mp4";
    }

    /**
     * Counts the Hyphenate conversation's messages directly rather than the adapter's snapshot; 0
     * when there is no conversation.
     */
    public int getMessageCount() {
        return emConversation != null ? emConversation.getAllMessages().size() : 0;
    }
    /**
     * Returns the value stored by setMediaPath.
     */
    public String getTargetId() {
        return mediaPath;
    }
    /**
     * The QfConversation looked up in the constructor.
     */
    public QfConversation getQfConversation() {
        return qfConversation;
    }

    /**
     * The player set through setVoicePlayer, or null.
     */
    public VoicePlayer getVoicePlayer() {
        return voicePlayer;
    }

    /**
     * True once setMediaPath has stored a non-null value.
     */
    public boolean hasTargetId() {
        return mediaPath != null;
    }

    public void requestRefresh() {
        // 已有待处理的刷新消息时不再重复发送
        if (uiHandler.hasMessages(0)) {
            return;
        }
        // obtainMessage reuses a pooled Message for what 0.
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    /**
     * Linear search of the Hyphenate snapshot for msgId. When found, it queues a reload and a
     * scroll to that index; when not found it returns quietly. messages must be non-null.
     */
    public void refreshMessage(String msgId) {
        int index = 0;
        while (true) {
            EMMessage[] all = messages;
            if (index >= all.length) {
                return;
            }
            // The first match wins, so duplicate ids resolve to the earliest row.
            if (all[index].getMsgId().equals(msgId)) {
                break;
            }
            index++;
        }
        // Redraws everything and scrolls to the match.
        notifyItemAt(index);
    }

    /**
     * Shared by received text (0) and text push (35) rows, filled by bindReceivedTextHolder.
     */
    public static class ReceivedMessageRowViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatarView;
        public TextView nameView;
        public TextView content;
        public LinearLayout messageLayout;
        public RelativeLayout pictureRow;

        public ReceivedMessageRowViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            nameView = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
        }

    }
    /**
     * QfMessage resend confirmation; like the Hyphenate overload it reuses the shared dialog and
     * sets its buttons again.
     */
    private void showResendDialog(QfMessage qfMessage, int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(context);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ChatActivityAdapter.this).dismiss();
                resendQfMessage(ChatActivityAdapter.this, qfMessage, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }
    /**
     * Static accessor for the position of the voice that is playing.
     */
    public static int getPlayingPosition(ChatActivityAdapter adapter) {
        return adapter.playingPosition;
    }
    /**
     * Static accessor for the clipboard service used by the copy action.
     */
    public static ClipboardManager getClipboardManager(ChatActivityAdapter adapter) {
        return adapter.clipboardManager;
    }
    /**
     * Static accessor for the avatar long-press listener, or null.
     */
    public static ChatActionListener getItemListener(ChatActivityAdapter adapter) {
        return adapter.itemListener;
    }
    /**
     * Binds an outgoing share card. ImConfig.imType == 1 reads the "shareInfo" ext from the
     * EMMessage; any other value reads it from the QfMessage. Only the matching one of the two
     * message arguments needs to be non-null.
     */
    private void bindShareCardHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            // Sent user-card rows (view type 31): the same card fields as the received user card,
            // plus the current user's avatar and the send status.
            final SentShareViewHolder shareViewHolder = (SentShareViewHolder) vh;
            showTimestamp(shareViewHolder.timestamp, position);
            bindAvatar(shareViewHolder.head);
            bindProgress(position, shareViewHolder.progress, shareViewHolder.status);

            try {
                // shareInfo is read only when the active backend's message carries it.
                if (ImConfig.imType == 1 ? message.ext().containsKey("shareInfo") : qfMessage.containsKey("shareInfo")) {
                    JSONObject shareInfo;
                    if (ImConfig.imType == 1) {
                        shareInfo=  message.getJSONObjectAttribute("shareInfo");
                    } else {
                        shareInfo = qfMessage.getJsonObjectExt("shareInfo");
                    }
                    String shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    String shareImageURL = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    // is_user defaults to 1, the first label.
                    int is_user = shareInfo.has("is_user") ? shareInfo.getInt("is_user") : 1;
                    if (is_user == 1) {
                        shareViewHolder.msg.setText("个人名片");
                    } else {
                        shareViewHolder.msg.setText("企业名片");
                    }
                    String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";

                    shareViewHolder.userName.setText(shareTitle);
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        ImageLoader.INSTANCE.loadImage(shareViewHolder.avatar, shareImageURL, ImageOptionsBuilder.create().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(shareViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.create().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }


                    final String url = shareDirect;
                    shareViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                FileOpenUtils.open(contextOf(ChatActivityAdapter.this), url, false);
                        }
                    });
                }
            } catch (HyphenateException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            shareViewHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(shareViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Template push rows (showType 101): title, date, a key-value list from setting when present,
     * optional content, and a detail strip with a row tap when a url exists.
     */
    private void bindTemplateHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        TemplateItemViewHolder templateViewHolder = (TemplateItemViewHolder) vh;
        showTimestamp(templateViewHolder.timestamp, position);
        // showData is parsed as a ServicePushTemplateEntity.
        String showData = ImConfig.imType == 1 ? (String) message.ext().get("showData") : qfMessage.getStringExt("showData");
        final ServicePushTemplateEntity entity = JSON.parseObject(showData, ServicePushTemplateEntity.class);
        templateViewHolder.title.setText(entity.getTitle());
        templateViewHolder.date.setText(entity.getDate());
        // The nested list shows only when setting has entries.
        if (entity.getSetting() != null && entity.getSetting().size() > 0) {
            templateViewHolder.recyclerView.setVisibility(View.VISIBLE);
            templateViewHolder.getTemplateAdapter().setData(entity.getSetting());
        } else {
            templateViewHolder.recyclerView.setVisibility(View.GONE);
        }

        // Content shows only when non-empty.
        if (!TextUtils.isEmpty(entity.getContent())) {
            templateViewHolder.content.setVisibility(View.VISIBLE);
            templateViewHolder.content.setText(entity.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) templateViewHolder.content.getLayoutParams();
            // With the list hidden the content's top margin is 0 so no gap is left; otherwise it
            // comes from the template_content_margin_top dimension.
            if (templateViewHolder.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = DensityUtil.dp2px(context, ResourceUtil.getDimension(R.dimen.template_content_margin_top));
            }
        } else {
            templateViewHolder.content.setVisibility(View.GONE);
        }

        // The detail strip, the divider and the row tap exist only when a url is present.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            templateViewHolder.detailLayout.setVisibility(View.VISIBLE);
            templateViewHolder.divider.setVisibility(View.VISIBLE);
            templateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                       FileOpenUtils.open(contextOf(ChatActivityAdapter.this), entity.getUrl(), false);
                }
            });
        } else {
            templateViewHolder.detailLayout.setVisibility(View.GONE);
            templateViewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the URI's text through FileDownloader and shows the error text or a success toast.
     */
    private void saveImage(Uri uri) {
        FileDownloader.download(uri.toString(), new FileDownloader.DownloadCallback() {
            @Override
            public void onError(String error) {
                Toast.makeText(contextOf(ChatActivityAdapter.this), error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String path) {
                Toast.makeText(contextOf(ChatActivityAdapter.this), "保存成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Static route to the QfMessage resend dialog, used by the failed-status icon.
     */
    public static void openResendDialog(ChatActivityAdapter adapter, QfMessage qfMessage, int position) {
        adapter.showResendDialog(qfMessage, position);
    }

    /**
     * Received text and text-push rows. Plain text comes from the body, showType 100 text from
     * showData's content; Hyphenate text matching one of the chat_file, chat_map, chat_picture,
     * chat_voice or chat_video patterns has that part replaced by replace_chat_error, limited
     * messages show limitedStr or a fixed fallback, and names in "redirct" become links.
     */
    private void bindReceivedTextHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            final ReceivedMessageRowViewHolder holder = (ReceivedMessageRowViewHolder) vh;
            // 群组消息时，显示接收的消息来源用户名
            showTimestamp(holder.timestamp, position);

            // Avatar and sender name, the name only in group chats.
            bindAvatar(message, qfMessage, holder.avatarView);
            setSenderNameView(message, qfMessage, holder.nameView);

            String text;
            SpannableStringBuilder span = new SpannableStringBuilder();
            if (ImConfig.imType == 1) {
                // getItemViewType is asked again: TYPE_TEXT (0) means plain received text, and any
                // other value here is the push type 35.
                if (getItemViewType(position) == TYPE_TEXT) {
                    text = ((EMTextMessageBody) message.getBody()).getMessage();
                } else {
                    text = JSON.parseObject((String) message.ext().get("showData"), ServicePushTextEntity.class).getContent();
                }
            } else {
                if (getItemViewType(position) == TYPE_TEXT) {
                    // A QfMessage whose content is not QfTextMessageContent shows an empty text
                    // instead of failing the cast.
                    if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
                        text = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
                    } else {
                        text = "";//自定义消息进到这里防止报错
                    }
                } else {
                    text = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTextEntity.class).getContent();
                }
            }
            if (ImConfig.imType == 1) {
                // String.matches treats the resource text as a regular expression that must match
                // the whole message, while replace then swaps the literal text.
                if (text.matches(context.getResources().getString(R.string.chat_file))) {
                    String replace_text = text.replace(context.getResources().getString(R.string.chat_file), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, replace_text);
                } else if (text.matches(context.getResources().getString(R.string.chat_map))) {
                    String replace_text = text.replace(context.getResources().getString(R.string.chat_map), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, replace_text);
                } else if (text.matches(context.getResources().getString(R.string.chat_picture))) {
                    String replace_text = text.replace(context.getResources().getString(R.string.chat_picture), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, replace_text);
                } else if (text.matches(context.getResources().getString(R.string.chat_voice))) {
                    String replace_text = text.replace(context.getResources().getString(R.string.chat_voice), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, replace_text);
                } else if (text.matches(context.getResources().getString(R.string.chat_video))) {
                    String replace_text = text.replace(context.getResources().getString(R.string.chat_video), context.getResources().getString(R.string.replace_chat_error));
                    span = SmileUtils.getSmiledText(context, replace_text);
                } else if (MessageChecks.isLimited(message)) {
                    span = SmileUtils.getSmiledText(context, message.getStringAttribute("limitedStr", "暂不支持此类型消息"));
                } else {
                    span = SmileUtils.getSmiledText(context, text, holder.content, R.color.color_15bfff);
                }
            } else {
                // The other backend uses isLimitedQf and falls back to the same fixed text when
                // limitedStr is empty.
                if (MessageChecks.isLimitedQf(qfMessage)) {
                    String limitedStr = qfMessage.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(limitedStr)) {
                        limitedStr = "暂不支持此类型消息";
                    }
                    span = SmileUtils.getSmiledText(context, limitedStr);
                } else {
                    span = SmileUtils.getSmiledText(context, text, holder.content, R.color.color_15bfff);
                }
            }

            // A failure reading redirct is printed and the text is shown without links.
            try {
                JSONArray redirct;
                if (ImConfig.imType == 1) {
                    redirct = message.getJSONArrayAttribute("redirct");
                } else {
                    redirct = qfMessage.getJsonArrayExt("redirct");//跳转链接
                }
                // Each entry's name becomes a link to its URL.
                if (redirct != null) {
                    List<ChatAdminDirectEntity> directEntityList = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    for (ChatAdminDirectEntity directEntity : directEntityList) {
                        PhoneValidator.addLink(context, holder.content, span, directEntity.getRedirect_name(), directEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // SPANNABLE keeps the spans editable for the movement method.
            holder.content.setText(span, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod makes the clickable spans in the text respond to taps.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());

            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Menu type 1 adds the copy button.
                    showMessageMenu(holder.content, null, 1, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sent text rows: the same pattern replacement and limited-message handling as the received
     * side, without redirect links, and with color_b0edff passed where the received side passes
     * color_15bfff.
     */
    private void bindTextHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            final SendingImageViewHolder holder = (SendingImageViewHolder) vh;
            showTimestamp(holder.time, position);
            bindAvatar(holder.head);
            bindMessageText(holder.ack, holder.delivered, message, qfMessage);
            // Spinner and failure icon from the send status.
            bindProgress(position, holder.progress, holder.sendFail);
            String text;
            if (ImConfig.imType == 1) {
                text = ((EMTextMessageBody) message.getBody()).getMessage();
            } else {
                text = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
            }
            SpannableStringBuilder span;

            // The pattern checks apply to both backends here, unlike the received side, which runs
            // them only for Hyphenate.
            if (text.matches(context.getResources().getString(R.string.chat_file))) {
                String replace_text = text.replace(context.getResources().getString(R.string.chat_file), context.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(context, replace_text);
            } else if (text.matches(context.getResources().getString(R.string.chat_map))) {
                String replace_text = text.replace(context.getResources().getString(R.string.chat_map), context.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(context, replace_text);
            } else if (text.matches(context.getResources().getString(R.string.chat_picture))) {
                String replace_text = text.replace(context.getResources().getString(R.string.chat_picture), context.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(context, replace_text);
            } else if (text.matches(context.getResources().getString(R.string.chat_voice))) {
                String replace_text = text.replace(context.getResources().getString(R.string.chat_voice), context.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(context, replace_text);
            } else if (text.matches(context.getResources().getString(R.string.chat_video))) {
                String replace_text = text.replace(context.getResources().getString(R.string.chat_video), context.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(context, replace_text);
            } else {
                // The limited checks match the backend: isLimited for Hyphenate, isLimitedQf
                // otherwise.
                if (ImConfig.imType == 1 && MessageChecks.isLimited(message)) {
                    span = SmileUtils.getSmiledText(context, message.getStringAttribute("limitedStr", "暂不支持此类型消息"));
                } else if(ImConfig.imType != 1 && MessageChecks.isLimitedQf(qfMessage)) {
                    String limitedStr = qfMessage.getStringExt("limitedStr");
                    if(TextUtils.isEmpty(limitedStr)) {
                        limitedStr = "暂不支持此类型消息";
                    }
                    span = SmileUtils.getSmiledText(context, limitedStr);
                } else {
                    // Ordinary text goes through SmileUtils with the light link color.
                    span = SmileUtils.getSmiledText(context, text, holder.content, R.color.color_b0edff);
                }
            }
            // 设置内容
            holder.content.setText(span, TextView.BufferType.SPANNABLE);
            // Lets links in the sent text respond to taps.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());

            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(holder.content, null, 1, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static final int TYPE_VOICE = 2;



    //分类消息类型
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder  {
        public TextView timestamp;
        public ImageView userHead, classifyImage;
        public TextView content;
        public LinearLayout classifyRow;
        /**
         * Holder for received classify rows (view type 33), filled by bindReceivedClassify.
         */
        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            content = itemView.findViewById(R.id.tv_content);
            classifyRow = itemView.findViewById(R.id.row_recv_classify);
        }
    }
    /**
     * Queues a full reload (what 0) and then a scroll to index (what 2); a Handler runs them in
     * that order, so the scroll happens after the reload.
     */
    public void notifyItemAt(int index) {
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message msg = uiHandler.obtainMessage(2);
        msg.arg1 = index;
        uiHandler.sendMessage(msg);
    }
    public Context getContext() {
        return context;
    }
    /**
     * Size of the active backend's data, 0 while it is null.
     */
    @Override
    public int getItemCount() {
        int commend = 0;
        if (ImConfig.imType == 1) {
            return messages != null ? messages.length : commend;
        } else {
            return qfMessages != null ? qfMessages.size() : commend;
        }
    }
    /**
     * Returns -1 for a missing message or an unsupported Hyphenate type; onCreateViewHolder has no
     * case for -1 and returns null for it.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = null;
        QfMessage qfMessage = null;
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
        } else {
            // get throws IndexOutOfBoundsException for a position outside the list.
            qfMessage = qfMessages.get(position);
        }

        if (ImConfig.imType == 1) {
            if (message == null) {
                return -1;
            }
        } else {
            if (qfMessage == null) {
                return -1;
            }
        }
        if (ImConfig.imType == 1) {
            EMMessage.Type msgType = message.getType();
            EMMessage.Direct msgDirection = message.direct();
            // MessageTypeUtils.showsAsText takes precedence over every rule below and sends the
            // message to the text rows.
            if (MessageTypeUtils.showsAsText(message)) {
                return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_TEXT : VIEW_TYPE_SENT_TEXT;
            }
            switch (msgType) {
                // TXT messages are told apart by ext keys in a fixed order: group notice, voice
                // call, video call, encounter, sayHi, card, red_packet, classify_temp,
                // classify_info, shareInfo, sys_msg and showType. The first match wins, so a
                // message with both card and red_packet gets a card row.
                case TXT:
                    // A HyphenateException while reading leaves the object null, so that rule does
                    // not match.
                    JSONObject encounterInfo = null;
                    try {
                        if (message.ext().containsKey("encounter")) {
                            encounterInfo = message.getJSONObjectAttribute("encounter");
                        }

                    } catch (HyphenateException e) {
                    }
                    JSONObject sayHiInfo = null;
                    try {
                        if (message.ext().containsKey("sayHi")) {
                            sayHiInfo = message.getJSONObjectAttribute("sayHi");
                        }
                    } catch (HyphenateException e) {
                    }

                    // A group message without a fromid is a notice from the group itself.
                    if ((message.getChatType() == EMMessage.ChatType.GroupChat) &&
                            TextUtils.isEmpty(message.getStringAttribute("fromid", ""))) {
                        return TYPE_GROUP_NOTICE;
                    }

                    if (message.getBooleanAttribute("is_voice_call", false)) {
                        // The sent voice-call id is VIEW_TYPE_RECEIVED_VOICE_CALL - 1, which is 12.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_VOICE_CALL : VIEW_TYPE_RECEIVED_VOICE_CALL - 1;
                    } else if (message.getBooleanAttribute("is_video_call", false)) {
                        // Video calls map to 15 received and 14 sent.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_VIDEO_CALL : VIEW_TYPE_SENT_VIDEO_CALL;
                    } else if (encounterInfo != null && encounterInfo.length() > 0) {

                        // The sent encounter id is VIEW_TYPE_RECEIVED_ENCOUNTER + 1, which is 19.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_ENCOUNTER : VIEW_TYPE_RECEIVED_ENCOUNTER + 1;
                    } else if (sayHiInfo != null && sayHiInfo.length() > 0) {

                        // Greetings map to 20 received and 21 sent.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_SAY_HI : VIEW_TYPE_SENT_SAY_HI;
                    } else if (message.ext().containsKey("card")) {
                        // 23 and 24 are the received and sent card ids, written as literals.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? 23 : 24;
                    } else if (message.ext().containsKey("red_packet")) {
                        // 25 is the received red packet, 26 the sent one.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? 25 : VIEW_TYPE_SENT_RED_PACKET;
                    } else if (message.ext().containsKey("classify_temp")) {
                        // classify_temp rows use one id whatever the direction.
                        return VIEW_TYPE_LOCAL_CLASSIFY;
                    } else if (message.ext().containsKey("classify_info")) {
                        // classify_info maps to 33 received and 32 sent.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_CLASSIFY : VIEW_TYPE_SENT_CLASSIFY;
                    } else if (message.ext().containsKey("shareInfo")) {
                        boolean isShareGroup = false;
                        try {
                            // shareType 5 picks the user-card rows; a failed read leaves
                            // isShareGroup false and the ordinary share rows.
                            int shareType = message.getJSONObjectAttribute("shareInfo").getInt("shareType");
                            if (shareType == 5) {
                                isShareGroup = true;
                            } else {
                                isShareGroup = false;
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isShareGroup) {
                            // 30 is the received user-card id.
                            return (msgDirection == EMMessage.Direct.RECEIVE) ? 30 : VIEW_TYPE_SENT_USER_SHARE;
                        } else {
                            return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_RECEIVED_SHARE : VIEW_TYPE_SENT_SHARE;
                        }
                    } else if (message.ext().containsKey("sys_msg")) {
                        // sys_msg rows use the system row, 27.
                        return TYPE_SYSTEM;
                    } else if (message.ext().containsKey("showType")) {
                        // VIEW_TYPE_PUSH_TEMPLATE is 37, so 101 maps to 37, 201 to 38 and 300 to 39. 100 and
                        // 200 reuse the received text and received picture holders (35 and 36 in
                        // onCreateViewHolder). Any other showType value falls back to the picture
                        // layouts.
                        Logger.log("EMMessage_Ext", message.ext().toString());
                        // showType uses -1 as the default for the read.
                        switch (message.getIntAttribute("showType", -1)) {
                            case 100:
                                return VIEW_TYPE_PUSH_TEXT;
                            case 200:
                                return VIEW_TYPE_PUSH_IMAGE;
                            case 201:
                                return VIEW_TYPE_PUSH_TEMPLATE + 1;
                            case 101:
                                return VIEW_TYPE_PUSH_TEMPLATE;
                            case 300:
                                return VIEW_TYPE_PUSH_TEMPLATE + 2;
                            default:
                                return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_PICTURE : VIEW_TYPE_SENT_PICTURE;
                        }
                    }


                    // Plain TXT with none of the keys above.
                    return msgDirection != EMMessage.Direct.RECEIVE ? VIEW_TYPE_SENT_TEXT : VIEW_TYPE_RECEIVED_TEXT;

                // Picture, location, voice and video each map to a received/sent pair by
                // direction.
                case IMAGE:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_PICTURE : VIEW_TYPE_SENT_PICTURE;
                case LOCATION:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_LOCATION : VIEW_TYPE_SENT_LOCATION;
                case VOICE:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_VOICE : VIEW_TYPE_SENT_VOICE;
                case VIDEO:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_RECEIVED_VIDEO : VIEW_TYPE_SENT_VIDEO;
                // 11 and 10 are the received and sent file ids.
                case FILE:
                    return msgDirection == EMMessage.Direct.RECEIVE ? 11 : 10;
                // unsupported message types
                default:
                    // Any other Hyphenate type, which onCreateViewHolder cannot build.
                    return -1;
            }
        } else {
            // In this branch getDirect() == 0 means a received message, matching VIEW_TYPE_RECEIVED_TEXT for
            // received text.
            if (MessageTypeUtils.qfShowsAsText(qfMessage)) {
                // Text-like QfMessages skip every rule below.
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_TEXT : VIEW_TYPE_SENT_TEXT;
            }

            // QfMessage types: -1 is a recall (40), 0 is checked for sys_msg, 1 falls through to
            // the ext checks, 2 is a picture, 3 voice, 4 video, 5 location, and anything else is
            // text.
            switch (qfMessage.getType()) {
                case -1:
                    return 40;
                case 0:
                    if (qfMessage.containsKey("sys_msg")) {
                        return TYPE_SYSTEM;
                    }
                    // A type 0 without sys_msg continues to the ext checks below, as type 1 does.
                    break;
                case 1:
                    break;
                case 2:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_PICTURE : VIEW_TYPE_SENT_PICTURE;
                case 3:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_VOICE : VIEW_TYPE_SENT_VOICE;
                case 4:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_VIDEO : VIEW_TYPE_SENT_VIDEO;
                case 5:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_LOCATION : VIEW_TYPE_SENT_LOCATION;
                default:
                    return qfMessage.getDirect() != 0 ? VIEW_TYPE_SENT_TEXT : VIEW_TYPE_RECEIVED_TEXT;
            }
            // The ext order differs from the Hyphenate branch: red_packet, card, sayHi, encounter,
            // sys_msg and the group notice come before showType, classify and shareInfo.
            if (qfMessage.containsKey("red_packet")) {
                return qfMessage.getDirect() == 0 ? 25 : VIEW_TYPE_SENT_RED_PACKET;
            } else if (qfMessage.containsKey("card")) {
                return qfMessage.getDirect() == 0 ? 23 : 24;
            } else if (qfMessage.containsKey("sayHi") && !TextUtils.isEmpty(qfMessage.getStringExt("sayHi"))) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_SAY_HI : VIEW_TYPE_SENT_SAY_HI;
            } else if (qfMessage.containsKey("encounter") && qfMessage.getJsonObjectExt("encounter") != null && qfMessage.getJsonObjectExt("encounter").length() > 0) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_ENCOUNTER : VIEW_TYPE_RECEIVED_ENCOUNTER + 1;
            } else if (qfMessage.containsKey("sys_msg")) {
                return TYPE_SYSTEM;
            } else if (qfMessage.getChat_type() == 2 && TextUtils.isEmpty(qfMessage.getStringExt("from_uid"))) {
                return TYPE_GROUP_NOTICE;
            }
            // An unlisted showType falls through to the remaining checks instead of picking a
            // picture row as the Hyphenate branch does.
            if (qfMessage.containsKey("showType")) {
                switch (qfMessage.getIntExt("showType")) {
                    case 100:
                        return VIEW_TYPE_PUSH_TEXT;
                    case 200:
                        return VIEW_TYPE_PUSH_IMAGE;
                    case 201:
                        return VIEW_TYPE_PUSH_TEMPLATE + 1;
                    case 101:
                        return VIEW_TYPE_PUSH_TEMPLATE;
                    case 300:
                        return VIEW_TYPE_PUSH_TEMPLATE + 2;
                }
            }
            // classify_temp rows use one id whatever the direction.
            if (qfMessage.containsKey("classify_temp")) {
                return VIEW_TYPE_LOCAL_CLASSIFY;
            } else if (qfMessage.containsKey("classify_info")) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_CLASSIFY : VIEW_TYPE_SENT_CLASSIFY;
            } else if (qfMessage.containsKey("shareInfo")) {
                // shareType 5 picks the user-card rows.
                boolean isShareGroup = false;
                if (qfMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType") == 5) {
                    isShareGroup = true;
                } else {
                    isShareGroup = false;
                }
                if (isShareGroup) {
                    return qfMessage.getDirect() == 0 ? 30 : VIEW_TYPE_SENT_USER_SHARE;
                } else {
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_RECEIVED_SHARE : VIEW_TYPE_SENT_SHARE;
                }
            } else if (qfMessage.getChat_type() == 2 && qfMessage.getIntExt("group_notice") == 1) {
                // group_notice 1 in a group chat also gives the notice row.
                return TYPE_GROUP_NOTICE;
            }
            // Anything left is text, by direction.
            return qfMessage.getDirect() != 0 ? VIEW_TYPE_SENT_TEXT : VIEW_TYPE_RECEIVED_TEXT;
        }

    }
    /**
     * Drops any pending reload and scroll-to-end messages, then queues both again 50 ms out, so a
     * burst of calls yields one reload followed by one scroll to the last row.
     */
    public void scheduleUiUpdates() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        // The reload is queued before the scroll, so with equal delays it runs first.
        uiHandler.sendEmptyMessageDelayed(0,50);
        uiHandler.sendEmptyMessageDelayed(1,50);
    }
    /**
     * Listener for keyword taps in keyword-reply rows.
     */
    public void setChatHelper(AddressSelectListener chatHelper) {
        this.chatHelper = chatHelper;
    }
    /**
     * Listener for avatar long-presses in group chats.
     */
    public void setItemListener(ChatActionListener itemListener) {
        this.itemListener = itemListener;
    }
    /**
     * Value later returned by getTargetId.
     */
    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
    /**
     * Only the active backend's message is non-null. The other argument is passed as null, so
     * every bind method, ackMessageRead and uploadMessage must accept a null for the unused
     * backend. Received rows also trigger read acknowledgement and upload on each bind, so
     * rebinding the same row repeats those calls.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EMMessage message = null;
        QfMessage qfMessage = null;
        // Only the active backend's message is looked up.
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
        } else {
            qfMessage = qfMessages.get(position);
        }


        // The chain tests holder classes, not view types, so each holder class must map to one
        // bind method.
        if (holder instanceof SendingImageViewHolder) {
            bindTextHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedMessageRowViewHolder) {

            // Received rows are bound, then acked (Hyphenate) and uploaded (QfMessage).
            bindReceivedTextHolder(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentPictureViewHolder) {

            bindImageHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceiveImageHolder) {

            bindImageMessage(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        }  else if (holder instanceof SentVoiceViewHolder) {  //发送的语音

            // Sent rows are only bound, with no ack or upload.
            bindSentVoice(holder, position, message ,qfMessage );
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {  //接收的语音
            // Received voice rows are acked on the Hyphenate side but skip uploadMessage.
            bindReceivedVoice(holder, position, message ,qfMessage );
            ackMessageRead(message);

            // 发送的短视频
        } else if (holder instanceof SentImageViewHolder) {
            bindSentVideo(holder, position, message ,qfMessage );

            //接收的短视频
        } else if (holder instanceof ReceivedImageViewHolder) {
            // Received video rows are acked here; the QfMessage upload happens when the video is
            // opened.
            bindReceivedVideo(holder, position, message ,qfMessage );
            ackMessageRead(message);
        } else if (holder instanceof SentLocationViewHolder) {  //发送 的位置
            bindLocationSendHolder(holder, position, message , qfMessage);

        } else if (holder instanceof LocationReceiveHolder) {  // 接收的位置
            bindLocationReceiveHolder(holder, position, message , qfMessage);
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof RecallViewHolder) {
            //撤回消息
            bindRecallItem(holder, position, qfMessage);
        } else if (holder instanceof ReceivedPacketViewHolder) { //接收的红包

            bindRedPacketItem(holder, position, message , qfMessage);
            ackMessageRead(message);
            uploadMessage(qfMessage);

            //发送的红包
        } else if (holder instanceof RedPacketReceiverViewHolder) {
            // RedPacketReceiverViewHolder holds the sent red packet row.
            bindRedPacketReceivedItem(holder, position, message ,  qfMessage);
            //接收的语音通话
        } else if (holder instanceof ReceivedPlainTextViewHolder) {
            // The received voice-call row.
            bindReceivedPlainText(holder, position, message );
            ackMessageRead(message);

            //发送的语音通话
        } else if (holder instanceof SendingTextViewHolder) {


            bindSendingText(holder, position, message);
            //接收的视频通话
        } else if (holder instanceof ReceivedTextViewHolder) {

            // The received video-call row.
            bindReceivedText(holder, position, message);
            ackMessageRead(message);


            //发送的视频通话
        } else if (holder instanceof SentTextViewHolder) {

            bindSentText(holder, position, message);

        } else if (holder instanceof ReceivedFileViewHolder) {

            // Received files are acked on bind as well as on tap.
            bindReceivedFile(holder, position, message);  //接收的文件
            ackMessageRead(message);

        } else if (holder instanceof SentFileViewHolder) {

            bindSentFile(holder, position, message);

            // 接收的打招呼
        } else if (holder instanceof ReceivedPictureViewHolder) {
            // ReceivedPictureViewHolder holds the received greeting row, which bindSayHiSend
            // fills.
            bindSayHiSend(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);

            // 发送的打招呼
        } else if (holder instanceof ReceiveSayHiHolder) {
            // ReceiveSayHiHolder holds the sent greeting row.
            bindSayHiReceive(holder, position, message ,qfMessage );
        }  else if (holder instanceof ReceivedCardViewHolder) {
            // Received encounter row.
            bindEncounterHolder(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        }  else if (holder instanceof  EncounterViewHolder) {
            // Sent encounter row.
            bindEncounterItem(holder, position, message ,qfMessage );
        } else if (holder instanceof  GroupNoticeAltViewHolder ) {
            // Group notice row.
            bindGroupNotice(holder, position, message ,qfMessage );
            // 提示信息
        } else if (holder instanceof GroupNoticeViewHolder) {
            // System-message row.
            bindGroupNoticeItem(holder, position, message ,qfMessage );
        } else if (holder instanceof CardViewHolder) {
            // Received card row.
            bindCardContent(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof CardHolder) {
            // Sent card row.
            bindCardMessage(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedShareImageViewHolder) {
            bindShareViewHolder(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentShareImageViewHolder) {
            bindShareCardViewHolder(holder, position, message ,qfMessage);
        } else if (holder instanceof CardViewHolder2 ) {
            bindCardViewHolder(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof  SentShareViewHolder) {
            // Sent user-card row.
            bindShareCardHolder(holder, position, message ,qfMessage );
        }  else if (holder instanceof SentTextViewHolder2) {
            // Local classify row with the send button.
            bindClassifyHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            // Received classify rows are acked and uploaded like the other received rows.
            bindReceivedClassify(holder, position, message ,qfMessage );
            ackMessageRead(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentClassifyViewHolder) {
            // Sent classify row.
            bindSentClassify(holder, position, message ,qfMessage );
        } else if (holder instanceof TemplateItemViewHolder) {
            // Template push row.
            bindTemplateHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof MixedItemViewHolder) {
            // Mixed push row.
            bindServicePushHolder(holder, position, message ,qfMessage );
        }else if (holder instanceof ReceivedKeyWordViewHolder ) {
            // Keyword-reply row; it is not acked or uploaded.
            bindCardHolder(holder, position, message , qfMessage);
        }
    }
    /**
     * Each case inflates one row layout with attachToRoot false, as RecyclerView requires; the ids
     * here must match the values getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Received text and the showType 100 push (35) share this row.
            case VIEW_TYPE_RECEIVED_TEXT:
            case VIEW_TYPE_PUSH_TEXT:
                return new ReceivedMessageRowViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case VIEW_TYPE_SENT_TEXT:
                // The sent text row uses SendingImageViewHolder.
                return new SendingImageViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case VIEW_TYPE_SENT_PICTURE:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case VIEW_TYPE_RECEIVED_PICTURE:
            // Received pictures and the showType 200 push (36) share this row.
            case VIEW_TYPE_PUSH_IMAGE:
                return new ReceiveImageHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            case VIEW_TYPE_SENT_LOCATION:
                return new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            case VIEW_TYPE_RECEIVED_LOCATION:
                return new LocationReceiveHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            case VIEW_TYPE_SENT_VOICE:
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            case VIEW_TYPE_RECEIVED_VOICE:
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            case VIEW_TYPE_SENT_VIDEO:
                return new SentImageViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case VIEW_TYPE_RECEIVED_VIDEO:
                return new ReceivedImageViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            // File rows use the literal ids 10 (sent) and 11 (received).
            case 10:
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            case 11:
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            // 12: the sent voice-call row.
            case VIEW_TYPE_RECEIVED_VOICE_CALL - 1:
                return new SendingTextViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case VIEW_TYPE_RECEIVED_VOICE_CALL:
                return new ReceivedPlainTextViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case VIEW_TYPE_SENT_VIDEO_CALL:
                return new SentTextViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case VIEW_TYPE_RECEIVED_VIDEO_CALL:
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            case VIEW_TYPE_RECEIVED_ENCOUNTER:
                return new ReceivedCardViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            // 19: the sent encounter row.
            case VIEW_TYPE_RECEIVED_ENCOUNTER + 1:
                return new EncounterViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            case VIEW_TYPE_RECEIVED_SAY_HI:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case VIEW_TYPE_SENT_SAY_HI:
                return new ReceiveSayHiHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            // Value 22, shared with VIEW_TYPE_GROUP_NOTICE.
            case TYPE_GROUP_NOTICE:
                return new GroupNoticeAltViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            case 23:
                return new CardViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            case 24:
                return new CardHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            case 25:
                return new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case VIEW_TYPE_SENT_RED_PACKET:
                return new RedPacketReceiverViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            // System messages (27) use the red-packet hint layout.
            case TYPE_SYSTEM:
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case VIEW_TYPE_RECEIVED_SHARE:
                return new ReceivedShareImageViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case VIEW_TYPE_SENT_SHARE:
                return new SentShareImageViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            // 30: received user card.
            case 30:
                return new CardViewHolder2(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case VIEW_TYPE_SENT_USER_SHARE:
                return new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case VIEW_TYPE_SENT_CLASSIFY:
                return new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case VIEW_TYPE_RECEIVED_CLASSIFY:
                return new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case VIEW_TYPE_LOCAL_CLASSIFY:
                return new SentTextViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case VIEW_TYPE_PUSH_TEMPLATE:
                return new TemplateItemViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case VIEW_TYPE_PUSH_TEMPLATE + 1:
                return new MixedItemViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case VIEW_TYPE_PUSH_TEMPLATE + 2:
                return new ReceivedKeyWordViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            // 40: QfMessage recall row.
            case 40:
                return new RecallViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            // Unknown ids, including -1, get no holder.
            default:
                return null;
        }
    }
    /**
     * Lets the host set or clear the playing position.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }
    /**
     * Must be called before any voice bubble is tapped, since bindVoice uses the player without a
     * null check.
     */
    public void setVoicePlayer(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }
    /**
     * Sorts the given list in place by send_time, earliest first; it does not store the list.
     * Collections.sort is stable, so messages with equal times keep their order.
     */
    public void setQfMessages(List<QfMessage> qfMessages) {
        Collections.sort(qfMessages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {
                // Compares with > and < rather than subtracting, which could overflow when long
                // times are squeezed into an int result.
                if (o1.getSend_time() > o2.getSend_time()) {
                    return 1;
                } else if (o1.getSend_time() < o2.getSend_time()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    private static final int DEFAULT_ITEM_TYPE = 3;

    public class FloatPair {
        public float first;
        public float second;
    }

    /**
     * A clickable span drawn in the paint's link color without an underline; its onClick is empty.
     */
    public class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the link color the TextView supplies.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去掉下划线

        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Inner class so it can reach the adapter's context; each holder builds its own
     * KeyWordReplyAdapter once, and bindCardHolder gives it the keywords.
     */
    public class ReceivedKeyWordViewHolder extends BaseView {
        public TextView timestamp;

        public ImageView userHead;
        public TextView receiveName;
        public RelativeLayout receivePicRow;
        public LinearLayout receivedMessageLayout;

        public MaxWidthRecyclerView keyWordList;
        public LinearLayoutManager keyWordLayoutManager;

        public KeyWordReplyAdapter keyWordAdapter;
        public ReceivedKeyWordViewHolder(@NonNull View itemView) {
            super(itemView);

            timestamp = getView(R.id.timestamp);
            userHead = getView(R.id.iv_userhead);
            receiveName = getView(R.id.tv_receive_name);
            receivePicRow = getView(R.id.row_recv_pic);

            receivedMessageLayout = getView(R.id.ll_received_message);

            keyWordList = getView(R.id.rlv_keyword_list);

            // A vertical LinearLayoutManager for the keyword list.
            keyWordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.contextOf(ChatActivityAdapter.this));

            keyWordList.setLayoutManager(keyWordLayoutManager);


            // The adapter is created once per holder and reused on every bind.
            keyWordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.contextOf(ChatActivityAdapter.this));

            keyWordList.setAdapter(keyWordAdapter);
        }
    }

    /**
     * Holds a nested list for the push entries after the first, with its own MixedItemAdapter and
     * divider decoration.
     */
    public class MixedItemViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;

        public TextView topOuterTitle;
        public RecyclerView recyclerView;

        public MixedItemAdapter mixedAdapter;

        public MixedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitle = itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = itemView.findViewById(R.id.tv_top_outer_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // Vertical layout for the entries after the first.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.contextOf(ChatActivityAdapter.this)));

            mixedAdapter = new MixedItemAdapter(ChatActivityAdapter.contextOf(ChatActivityAdapter.this));

            // The divider decoration is added once, in the constructor, so rebinding does not
            // stack dividers.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.contextOf(ChatActivityAdapter.this)));
            // Nested scrolling is off so the outer chat list handles the swipe.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);

        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Template push row holder; its nested list uses FullyLinearLayoutManager and its own
     * TemplateItemAdapter.
     */
    public class TemplateItemViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp, title, date, content;
        public RecyclerView recyclerView;
        public RelativeLayout detailLayout;
        public View divider;
        /**
         * Created once per holder; bindTemplateHolder hands it the setting entries.
         */
        private final TemplateItemAdapter templateAdapter;

        public TemplateItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            content = itemView.findViewById(R.id.tv_content);
            detailLayout= itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);

            // FullyLinearLayoutManager lays out the setting list inside the row.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.contextOf(ChatActivityAdapter.this)));
            // Nested scrolling is off so the chat list handles the swipe.
            recyclerView.setNestedScrollingEnabled(false);

            templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.contextOf(ChatActivityAdapter.this));
            recyclerView.setAdapter(templateAdapter);

        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }


    /**
     * Local classify row (view type 34) with the send button; bindClassifyHolder fills it.
     */
    public static class SentTextViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public ImageView imageView;
        public TextView content;
        public Button sendButton;

        public SentTextViewHolder2(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            imageView = itemView.findViewById(R.id.imageView);
            content = itemView.findViewById(R.id.tv_content);
            sendButton = itemView.findViewById(R.id.btn_send);
        }

    }

    /**
     * Sent classify row (view type 32), filled by bindSentClassify.
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder  {
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout sentClassifyRow;
        public ImageView classifyImage;
        public TextView content;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SentClassifyViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            sentClassifyRow= itemView.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
            content = itemView.findViewById(R.id.tv_content);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);

            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Sent encounter row (view type 19), filled by bindEncounterItem.
     */
    public class EncounterViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead, myHeader, heHeader;

        public ImageView cover;
        public TextView ageText;
        public TextView heightText;
        public TextView distanceText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public View line1Divider;

        public EncounterViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            cover = itemView.findViewById(R.id.smv_cover);

            ageText = itemView.findViewById(R.id.tv_age);
            heightText = itemView.findViewById(R.id.tv_height);
            distanceText= itemView.findViewById(R.id.tv_distance);

            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);

            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            line1Divider = itemView.findViewById(R.id.line1);

        }

    }

    /**
     * Received encounter row (view type 18), filled by bindEncounterHolder.
     */
    public class ReceivedCardViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead, myHeader, heHeader;
        public ImageView cover;

        public TextView ageText;
        public View line1Divider;
        public TextView heightText;
        public TextView distanceText;

        public ReceivedCardViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            cover = itemView.findViewById(R.id.smv_cover);
            ageText = itemView.findViewById(R.id.tv_age);
            line1Divider = itemView.findViewById(R.id.line1);
            heightText = itemView.findViewById(R.id.tv_height);
            distanceText= itemView.findViewById(R.id.tv_distance);
        }
    }

    /**
     * Sent greeting row (view type 21), filled by bindSayHiReceive.
     */
    public class ReceiveSayHiHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead, pictureView;
        public ImageView cover;
        public TextView ageText;
        public TextView heightText;
        public TextView distanceText;
        public TextView content;
        public ProgressBar progressBar;
        public TextView percentageText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public View line2Divider;
        public View line1Divider;

        public ReceiveSayHiHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
            cover = itemView.findViewById(R.id.smv_cover);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentageText = (TextView) itemView.findViewById(R.id.percentage);
            ageText = itemView.findViewById(R.id.tv_age);

            heightText = itemView.findViewById(R.id.tv_height);
            distanceText= itemView.findViewById(R.id.tv_distance);
            content = itemView.findViewById(R.id.tv_content);

            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            line2Divider = itemView.findViewById(R.id.line2);
            line1Divider = itemView.findViewById(R.id.line1);

        }

    }


    /**
     * Received greeting row (view type 20), filled by bindSayHiSend.
     */
    public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead, pictureView;
        public ImageView cover;
        public TextView ageText;
        public TextView heightText;
        public TextView distanceText;
        public TextView content;
        public ProgressBar progressBar;
        public TextView percentageText;
        public View divider;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            cover = itemView.findViewById(R.id.smv_cover);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentageText = (TextView) itemView.findViewById(R.id.percentage);

            ageText = itemView.findViewById(R.id.tv_age);

            heightText = itemView.findViewById(R.id.tv_height);
            distanceText= itemView.findViewById(R.id.tv_distance);
            content = itemView.findViewById(R.id.tv_content);
            divider = itemView.findViewById(R.id.line2);

        }
    }

    /**
     * Sent file row (view type 10); gifContainer and fileContainer are toggled for GIF and
     * ordinary files.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName, fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public TextView percentageText;
        public LinearLayout gifContainer;
        public ImageView  gifView;

        public SentFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);

            fileState = itemView.findViewById(R.id.tv_file_state);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);

            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            percentageText = itemView.findViewById(R.id.percentage);
            gifContainer = itemView.findViewById(R.id.fl_gif);
            gifView = itemView.findViewById(R.id.sdv_gif);

        }


    }

    /**
     * Received file row (view type 11).
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public LinearLayout fileContainer;
        public TextView fileName, fileSize, fileState;
        public ProgressBar sendingProgress;
        public ImageView gifView;

        public ReceivedFileViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            fileState = itemView.findViewById(R.id.tv_file_state);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            gifView = itemView.findViewById(R.id.sdv_gif);

        }

    }

    /**
     * Sent video row (view type 8); coverImage serves Hyphenate and remoteCoverImage the other
     * backend.
     */
    public static class SentImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView remoteCoverImage;

        public TextView timeText;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar sendingProgress;
        public TextView percentageText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ImageView coverImage;


        public SentImageViewHolder(View itemView) {
            super(itemView);
            remoteCoverImage = itemView.findViewById(R.id.sdv_remote_cover);

            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            coverImage = itemView.findViewById(R.id.sdv_cover);
        }

    }

    /**
     * Received video row (view type 9), with the same two cover views.
     */
    public static class ReceivedImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView remoteCoverImage;
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userHead;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;

        public ImageView coverImage;

        public ReceivedImageViewHolder(View itemView) {
            super(itemView);
            remoteCoverImage = itemView.findViewById(R.id.sdv_remote_cover);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            coverImage = itemView.findViewById(R.id.sdv_cover);
        }

    }

    /**
     * Sent voice row (view type 6).
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            lengthText = (TextView) itemView.findViewById(R.id.tv_length);

            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }

    }

    /**
     * Received voice row (view type 7); holderById keeps the last one bound per message.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userHead;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView unreadVoiceIcon;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View itemView) {
            super(itemView);

            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
            lengthText = (TextView) itemView.findViewById(R.id.tv_length);
            unreadVoiceIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);

        }

    }

    private String fansAvatarUrl;

    /**
     * Received card row (view type 23), filled by bindCardContent.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView receiveName;
        public TextView content;
        public LinearLayout messageLayout;
        public View detailLine;
        public LinearLayout pictureRow;
        public ImageView picture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView buyGift;
        public TextView detail;
        public FrameLayout buyGiftLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            picture = itemView.findViewById(R.id.iv_receive_Picture);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detail = itemView.findViewById(R.id.tv_detail);
            buyGift = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }

    /**
     * Sent text row (view type 1), filled by bindTextHolder; sendFail is the retry icon.
     */
    public static class SendingImageViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView head;
        public TextView content;
        public ImageView sendFail;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;

        public SendingImageViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFail = itemView.findViewById(R.id.imv_send_fail);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Sent picture row (view type 2), filled by bindImageHolder.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView head;
        public LinearLayout pictureLayout;

        public LinearLayout sentMessageLayout;
        public ImageView picture;
        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public TextView percentage;
        public ProgressBar progress;
        public SentPictureViewHolder(View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(R.id.ll_sent_message);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);

            pictureLayout = itemView.findViewById(R.id.rl_picture);
            picture = itemView.findViewById(R.id.iv_sendPicture);
            progress = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Sent user-card row (view type 31).
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;

        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;
        public LinearLayout pictureRow;
        public ImageView avatar;
        public TextView userName;
        public TextView msg;

        public SentShareViewHolder(View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            avatar = itemView.findViewById(R.id.smv_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }


    /**
     * Sent share row (view type 29).
     */
    public static class SentShareImageViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;

        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;
        public LinearLayout pictureRow;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView image;

        public SentShareImageViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progress = itemView.findViewById(R.id.pb_sending);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            image = itemView.findViewById(R.id.smv_image);
        }
    }


    /**
     * Received share row (view type 28).
     */
    public static class ReceivedShareImageViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView head;
        public LinearLayout pictureRow;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView image;

        public ReceivedShareImageViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            pictureRow = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            image = itemView.findViewById(R.id.smv_image);
        }
    }


    /**
     * Sent red packet row (view type 26), filled by bindRedPacketReceivedItem.
     */
    public static class RedPacketReceiverViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;

        public LinearLayout sentPictureRow;
        public TextView msg;
        public TextView statusText;
        public ConstraintLayout packetLayout;

        public RedPacketReceiverViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progress = itemView.findViewById(R.id.pb_sending);

            msg = itemView.findViewById(R.id.tv_msg);

            sentPictureRow = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }


    /**
     * Received red packet row (view type 25), filled by bindRedPacketItem.
     */
    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView receiveName;
        public TextView msg;
        public TextView statusText;
        public LinearLayout pictureRow;
        public ConstraintLayout packetLayout;

        public ReceivedPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            msg = itemView.findViewById(R.id.tv_msg);
            pictureRow = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Received user-card row (view type 30).
     */
    public static class CardViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView head;
        public TextView timestamp;
        public ImageView avatar;
        public TextView receiveName;
        public TextView userName;

        public LinearLayout pictureRow;
        public TextView msg;


        public CardViewHolder2(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_userhead);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.smv_avatar);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            pictureRow = itemView.findViewById(R.id.row_recv_pic);
            msg = itemView.findViewById(R.id.tv_msg);
        }
    }


    /**
     * Sent location row (view type 4).
     */
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public ImageView head;
        public TextView location;
        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;

        public RelativeLayout locationLayout;
        public SentLocationViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            head = itemView.findViewById(R.id.sdv_head);
            location = itemView.findViewById(R.id.tv_location);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Sent card row (view type 24), filled by bindCardMessage.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView head;
        public ImageView picture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;

        public TextView sendMore;

        public TextView detailLine;
        // read and delivered acknowledgement TextViews - used only for sent messages.
        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;
        public LinearLayout pictureRow;

        public CardHolder(View itemView) {
            super(itemView);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            picture = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progress = itemView.findViewById(R.id.pb_sending);
            sendMore = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureRow = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /** Read receipts of a sent message, on the active IM service's state. */
    private void bindMessageText(TextView ackText, TextView deliveredText, EMMessage message, QfMessage qfMessage) {
        // Hyphenate uses the message's ack state; the other backend its send_status and status.
        if (ImConfig.imType == 1) {
            updateAckStatus(ackText, deliveredText, message);
        } else {
            updateReadStatus(ackText, deliveredText, qfMessage);
        }
    }

    /**
     * Sent voice rows. A Hyphenate voice still uploading gets setSendCallback, so progress and
     * completion ask the caller's handler for a refresh.
     */
    private void bindSentVoice(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        SentVoiceViewHolder voiceHolder = (SentVoiceViewHolder) holder;
        showTimestamp(voiceHolder.timeText, position);
        bindAvatar(voiceHolder.headImage);
        // Length, width and the play tap are shared with the received row through bindVoice.
        bindVoice(position, message, qfMessage, voiceHolder.voiceLayout, voiceHolder.voiceIcon, voiceHolder.lengthText);
        bindProgress(position, voiceHolder.sendingProgress, voiceHolder.statusIcon);
        bindMessageText(voiceHolder.ackText, voiceHolder.deliveredText, message, qfMessage);
        // Only INPROGRESS Hyphenate voices need the callback.
        if (ImConfig.imType == 1 && message.status() == EMMessage.Status.INPROGRESS) {
            setSendCallback(message);
        }
    }

    /**
     * Received voice rows: records the holder in holderById, hides the spinner and shows the
     * unread dot until the voice has been listened to.
     */
    private void bindReceivedVoice(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        showTimestamp(voiceHolder.timestamp, position);
        bindAvatar(message, qfMessage, voiceHolder.userHead);
        setSenderNameView(message, qfMessage, voiceHolder.receiveName);
        // Keyed by the Hyphenate msgId or the QfMessage id.
        holderById.put(ImConfig.imType == 1 ? message.getMsgId() : qfMessage.getId(), voiceHolder);
        voiceHolder.sendingProgress.setVisibility(View.GONE);
        // Read from the message for Hyphenate and from the voice content otherwise.
        boolean listened = ImConfig.imType == 1 ? message.isListened() : ((QfVoiceMessageContent) qfMessage.getContentObject()).getListened();
        // INVISIBLE keeps the dot's space, so the bubble does not move once heard.
        voiceHolder.unreadVoiceIcon.setVisibility(listened ? View.INVISIBLE : View.VISIBLE);
        bindVoice(position, message, qfMessage, voiceHolder.voiceLayout, voiceHolder.voiceIcon, voiceHolder.lengthText);
    }

    /**
     * A voice bubble: its length and width by length; a tap plays it through the voice player (a tap
     * on the one playing stops it) and marks a received voice listened.
     */
    private void bindVoice(final int position, final EMMessage message, final QfMessage qfMessage, RelativeLayout voiceLayout, ImageView voiceIcon, TextView lengthText) {
        int length;
        String localPath;
        String remoteUrl;
        // Length and both paths come from the active backend's voice data.
        if (ImConfig.imType == 1) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            length = body.getLength();
            localPath = body.getLocalUrl();
            remoteUrl = body.getRemoteUrl();
        } else {
            QfVoiceMessageContent content = (QfVoiceMessageContent) qfMessage.getContentObject();
            length = content.getLength();
            localPath = content.getLocal_path();
            remoteUrl = content.getUrl();
        }
        // Plays the local file when it exists, else the remote URL.
        final String path = !TextUtils.isEmpty(localPath) && new File(localPath).exists() ? localPath : remoteUrl;
        // Example: a length of 12 shows 12 followed by a double quote, and setBubbleWidth gives 60
        // + 24 = 84 dp.
        lengthText.setText(length + "\"");
        setBubbleWidth(length, voiceLayout);
        // The icon's selected state marks the bubble that is playing.
        voiceIcon.setSelected(playing && playingPosition == position);
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bubble that is playing only calls voicePlayer.stop() and returns.
                if (playing && playingPosition == position) {
                    voicePlayer.stop();
                    return;
                }
                // Hyphenate marks the message listened and drops it from unlistenedVoices.
                if (ImConfig.imType == 1) {
                    message.setListened(true);
                    unlistenedVoices.remove(message);
                } else if (qfMessage.getDirect() == 0) {
                    // Received QfMessage voices store the listened flag back into the message's
                    // content.
                    QfVoiceMessageContent content = (QfVoiceMessageContent) qfMessage.getContentObject();
                    content.setListened(true);
                    qfMessage.setContentObject(content);
                    unlistenedQfVoices.remove(qfMessage);
                }
                // play reports whether playback started; the stop listener clears both fields and
                // redraws.
                playing = voicePlayer.play(path, new VoicePlayer.OnStopListener() {
                    @Override
                    public void onStop() {
                        // The listener resets the shared state so no bubble stays selected.
                        playing = false;
                        playingPosition = -1;
                        notifyDataSetChanged();
                    }
                });
                // A failed start leaves no playing position.
                playingPosition = playing ? position : -1;
                // A full redraw so the previously selected bubble loses its selected icon and the
                // unread dot goes away.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sent classify rows: the card from classify_info, the current user's avatar, send status and
     * read labels.
     */
    private void bindSentClassify(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        SentClassifyViewHolder classifyHolder = (SentClassifyViewHolder) holder;
        showTimestamp(classifyHolder.timestamp, position);
        bindAvatar(classifyHolder.userHead);
        // The classify card is shared with the received row through bindClassifyInfo.
        bindClassifyInfo(message, qfMessage, classifyHolder.classifyImage, classifyHolder.content, classifyHolder.sentClassifyRow);
        bindProgress(position, classifyHolder.sendingProgress, classifyHolder.statusIcon);
        bindMessageText(classifyHolder.ackText, classifyHolder.deliveredText, message, qfMessage);
    }

    /**
     * Received classify rows: the sender's avatar and the card from classify_info.
     */
    private void bindReceivedClassify(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        ReceivedClassifyViewHolder classifyHolder = (ReceivedClassifyViewHolder) holder;
        showTimestamp(classifyHolder.timestamp, position);
        bindAvatar(message, qfMessage, classifyHolder.userHead);
        bindClassifyInfo(message, qfMessage, classifyHolder.classifyImage, classifyHolder.content, classifyHolder.classifyRow);
    }

    /** A classify info card ("classify_info": content, image, and the page a tap opens). */
    private void bindClassifyInfo(EMMessage message, QfMessage qfMessage, ImageView image, TextView content, View row) {
        JSONObject infoObject;
        try {
            // A HyphenateException means no card, and the method returns without touching the
            // views.
            infoObject = ImConfig.imType == 1 ? message.getJSONObjectAttribute("classify_info") : qfMessage.getJsonObjectExt("classify_info");
        } catch (HyphenateException e) {
            infoObject = null;
        }
        if (infoObject == null) {
            return;
        }
        // optString gives an empty string for a missing key, so the card draws blanks rather than
        // failing.
        content.setText(infoObject.optString("classify_info_content"));
        // Missing or failed images show the no-image classify background; fitCenter keeps the
        // whole image visible.
        ImageLoader.INSTANCE.loadImage(image, infoObject.optString("classify_info_image"),
                ImageOptionsBuilder.create().placeholder(R.mipmap.bg_classify_noimage).error(R.mipmap.bg_classify_noimage).fitCenter().build());
        // The target link is fixed when the row is bound.
        final String direct = infoObject.optString("classify_info_direct");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target makes the tap do nothing.
                if (!TextUtils.isEmpty(direct)) {
                    FileOpenUtils.open(context, direct, false);
                }
            }
        });
    }

    /** Saves a video message's video (from the menu's 保存) to the app's files. */
    private void handleMessageEvent(String videoUrl, String fileName, int position) {
        // FileDownloader fetches the video by URL and reports the saved path or an error text.
        FileDownloader.download(videoUrl, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                // The toast shows the path FileDownloader reports.
                Toast.makeText(context, "视频已保存到" + path, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, "保存失败：" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
