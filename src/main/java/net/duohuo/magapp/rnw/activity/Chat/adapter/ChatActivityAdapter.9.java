package net.duohuo.magapp.rnw.activity.Chat.adapter;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import lib.app.common.config.ImConfig;
import common.tools.util.Logger;
import chat.kit.core.module.message.util.MessageTypeUtils;
import chat.kit.core.module.voice.play.helper.VoicePlayer;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.qianfanyun.base.BaseView;
import com.wangjing.dbhelper.model.im.QfMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids must stay unique, and every value getItemViewType returns needs a matching
     * case in onCreateViewHolder. Some ids are only written as literals or offsets: 10, 11, 12
     * (VIEW_TYPE_16 - 1), 19 (VIEW_TYPE_21 + 1), 23 to 25, 30, 38 and 39 (VIEW_TYPE_37x + 1 and +
     * 2) and 40. Check these before adding a new constant.
     */
    private static final int VIEW_TYPE_0 = 0; // 收到的普通文本消息
    private static final int VIEW_TYPE_1 = 1; // 发送的普通文本消息
    private static final int VIEW_TYPE_2 = 2; // 发送的图片消息
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int VIEW_TYPE_3 = 3;  // 接收的图片消息
    private static final int VIEW_TYPE_7 = 4; // 发送的地理位置消息
    private static final int VIEW_TYPE_8 = 5;    // 接收的地理位置消息
    private static final int VIEW_TYPE_9 = 6;    // 发送的语音消息
    private static final int VIEW_TYPE_10 = 7;   // 接收的语音消息
    private static final int VIEW_TYPE_11 = 8;   // 发送的视频消息
    private static final int VIEW_TYPE_12 = 9;   // 接收的视频消息
    private static final int VIEW_TYPE_16 = 13;     //接收的语音通话消息
    private static final int VIEW_TYPE_17 = 14;     //发送的视频通话消息
    private static final int CLASSIFY_PADDING = 15;  //接收的视频通话消息
    private static final int VIEW_TYPE_20 = 17;
    private static final int VIEW_TYPE_21 = 18;  // 接收的 encounter 消息
    private static final int BUBBLE_PADDING = 20;  // 接收的打招呼消息
    private static final int VIEW_TYPE_24 = 21;  // 发送的打招呼消息
    private static final int TYPE_GROUP_NOTICE = 22;  // 群通知
    private static final int TYPE_FILE = 26;        //发送的红包消息
    private static final int TYPE_SYSTEM = 27;      //系统提示消息
    private static final int VIEW_TYPE_31 = 28;    // 接收的分享消息
    private static final int VIEW_TYPE_32 = 29;    // 发送的分享消息
    private static final int VIEW_TYPE_34 = 31;   // 发送的用户分享消息
    private static final int VIEW_TYPE_35 = 32;   // 发送的分类信息
    private static final int VIEW_TYPE_36 = 33;   // 接收的分类信息
    private static final int VIEW_TYPE_37 = 34;   // 本地分类信息
    private static final int VIEW_TYPE_35x = 35;   // showType 100
    private static final int VIEW_TYPE_36x = 36;   // showType 200
    private static final int VIEW_TYPE_37x = 37;   // 推送模板消息
    private AddressSelectListener chatHelper;
    private ChatActionListener itemListener;
    private String mediaPath;
    /**
     * Hashtable is synchronized, so timers can be reached from more than one thread without extra
     * locking.
     */
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();
    private EMMessage[] messages = null;
    /**
     * Starts at -1, which is not a valid adapter position, so no row matches it until
     * setPlayingPosition is called.
     */
    private int playingPosition = -1;
    private VoicePlayer voicePlayer = null;
    private List<QfMessage> qfMessages = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;

    public class RecallViewHolder extends BaseView {
        public TextView recallText;
        public TextView timeText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.recallText = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public TextView timestamp;
        public ImageView classifyImage;
        public LinearLayout classifyRow;
        public TextView content;
        public ReceivedClassifyViewHolder(View root) {
            super(root);
            timestamp = root.findViewById(R.id.timestamp);
            userHead = root.findViewById(R.id.iv_userhead);
            classifyImage = root.findViewById(R.id.sdv_classify);
            content = root.findViewById(R.id.tv_content);
            classifyRow = root.findViewById(R.id.row_recv_classify);
        }
    }
    public static class LocationReceiveHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public ImageView avatarView;
        public RelativeLayout locationLayout;
        public TextView location;

        public LocationReceiveHolder(View root) {
            super(root);
            nameView = root.findViewById(R.id.tv_receive_name);
            timeView = root.findViewById(R.id.timestamp);
            avatarView = root.findViewById(R.id.iv_userhead);
            location = root.findViewById(R.id.tv_location);
            locationLayout = root.findViewById(R.id.rel_location);
        }
    }
    public static class ReceiveImageHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progress;
        public TextView percentage;

        public ReceiveImageHolder(View root) {
            super(root);
            timestamp = root.findViewById(R.id.timestamp);
            receiveName = root.findViewById(R.id.tv_receive_name);
            avatarView = root.findViewById(R.id.iv_userhead);
            pictureView = root.findViewById(R.id.iv_receive_Picture);
            progress = root.findViewById(R.id.progressBar);
            percentage = root.findViewById(R.id.percentage);
        }
    }
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;
        public ImageView status;
        public TextView ack;
        public SentTextViewHolder(View root) {
            super(root);
            timestamp = root.findViewById(R.id.timestamp);
            head = root.findViewById(R.id.iv_userhead);
            content = root.findViewById(R.id.tv_chatcontent);
            status = root.findViewById(R.id.msg_status);
            ack = root.findViewById(R.id.tv_ack);
        }
    }
    public interface AddressSelectListener {
        void onSelected(String value);
    }
    /**
     * Posts what=0 first, then what=2 with the row index in arg1. Both go to the same handler
     * queue, so they are handled in that order.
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
     * ImConfig.imType == 1 selects the EMMessage array; any other value selects the QfMessage
     * list. A null backing collection counts as zero rows.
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
     * Maps a message to a layout id from the backend chosen by ImConfig.imType. Within each branch
     * the checks run in a fixed order and the first match wins. Reordering them changes which
     * layout a message with several ext keys gets. A null message returns -1, and
     * onCreateViewHolder has no case for -1, so it returns null.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = null;
        QfMessage qfMessage = null;
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
        } else {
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
            // Messages that MessageTypeUtils treats as text skip all ext-based special layouts.
            if (MessageTypeUtils.showsAsText(message)) {
                return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_0 : VIEW_TYPE_1;
            }
            switch (msgType) {
                case TXT:
                    // A missing key or a HyphenateException while reading "encounter" or "sayHi"
                    // leaves the object null, and the message falls through to the later checks.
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

                    // This runs before the call, encounter and other ext checks. A group message
                    // with an empty or absent "fromid" is always shown as a group notice, whatever
                    // else it carries.
                    if ((message.getChatType() == EMMessage.ChatType.GroupChat) &&
                            TextUtils.isEmpty(message.getStringAttribute("fromid", ""))) {
                        return TYPE_GROUP_NOTICE;
                    }

                    if (message.getBooleanAttribute("is_voice_call", false)) {
                        // The sent voice-call id is VIEW_TYPE_16 - 1, which is 12.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_16 : VIEW_TYPE_16 - 1;
                    } else if (message.getBooleanAttribute("is_video_call", false)) {
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? CLASSIFY_PADDING : VIEW_TYPE_17;
                    } else if (encounterInfo != null && encounterInfo.length() > 0) {

                        // The sent encounter id is VIEW_TYPE_21 + 1, which is 19.
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_21 : VIEW_TYPE_21 + 1;
                    } else if (sayHiInfo != null && sayHiInfo.length() > 0) {

                        return (msgDirection == EMMessage.Direct.RECEIVE) ? BUBBLE_PADDING : VIEW_TYPE_24;
                    } else if (message.ext().containsKey("card")) {
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? 23 : 24;
                    } else if (message.ext().containsKey("red_packet")) {
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? 25 : TYPE_FILE;
                    } else if (message.ext().containsKey("classify_temp")) {
                        return VIEW_TYPE_37;
                    } else if (message.ext().containsKey("classify_info")) {
                        return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_36 : VIEW_TYPE_35;
                    } else if (message.ext().containsKey("shareInfo")) {
                        // If "shareInfo" cannot be read or has no int "shareType", the flag stays
                        // false and the ordinary share layout is used. Only shareType 5 selects
                        // the user/group share rows (30 received, 31 sent).
                        boolean isShareGroup = false;
                        try {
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
                            return (msgDirection == EMMessage.Direct.RECEIVE) ? 30 : VIEW_TYPE_34;
                        } else {
                            return (msgDirection == EMMessage.Direct.RECEIVE) ? VIEW_TYPE_31 : VIEW_TYPE_32;
                        }
                    } else if (message.ext().containsKey("sys_msg")) {
                        return TYPE_SYSTEM;
                    } else if (message.ext().containsKey("showType")) {
                        // VIEW_TYPE_37x is 37, so 101 maps to 37, 201 to 38 and 300 to 39. 100 and
                        // 200 reuse the received text and received picture holders (35 and 36 in
                        // onCreateViewHolder). Any other showType value falls back to the picture
                        // layouts.
                        Logger.log("EMMessage_Ext", message.ext().toString());
                        switch (message.getIntAttribute("showType", -1)) {
                            case 100:
                                return VIEW_TYPE_35x;
                            case 200:
                                return VIEW_TYPE_36x;
                            case 201:
                                return VIEW_TYPE_37x + 1;
                            case 101:
                                return VIEW_TYPE_37x;
                            case 300:
                                return VIEW_TYPE_37x + 2;
                            default:
                                return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_3 : VIEW_TYPE_2;
                        }
                    }


                    // A TXT message with none of the recognized ext keys is shown as plain text.
                    return msgDirection != EMMessage.Direct.RECEIVE ? VIEW_TYPE_1 : VIEW_TYPE_0;

                case IMAGE:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_3 : VIEW_TYPE_2;
                case LOCATION:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_8 : VIEW_TYPE_7;
                case VOICE:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_10 : VIEW_TYPE_9;
                case VIDEO:
                    return msgDirection == EMMessage.Direct.RECEIVE ? VIEW_TYPE_12 : VIEW_TYPE_11;
                case FILE:
                    // File rows use literal ids: 11 for received, 10 for sent.
                    return msgDirection == EMMessage.Direct.RECEIVE ? 11 : 10;
                // unsupported message types
                default:
                    return -1;
            }
        } else {
            // In this branch getDirect() == 0 means a received message, matching VIEW_TYPE_0 for
            // received text.
            if (MessageTypeUtils.qfShowsAsText(qfMessage)) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_0 : VIEW_TYPE_1;
            }

            switch (qfMessage.getType()) {
                // Type -1 selects the recall row, id 40.
                case -1:
                    return 40;
                // Types 0 and 1 break out of the switch so the ext-key checks below decide the
                // layout. Types 2 to 5 map straight to media and location layouts. Any other type
                // is shown as text.
                case 0:
                    if (qfMessage.containsKey("sys_msg")) {
                        return TYPE_SYSTEM;
                    }
                    break;
                case 1:
                    break;
                case 2:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_3 : VIEW_TYPE_2;
                case 3:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_10 : VIEW_TYPE_9;
                case 4:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_12 : VIEW_TYPE_11;
                case 5:
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_8 : VIEW_TYPE_7;
                default:
                    return qfMessage.getDirect() != 0 ? VIEW_TYPE_1 : VIEW_TYPE_0;
            }
            // Order differs from the EMMessage branch: red packet and card are tested before
            // sayHi, encounter and the group-notice check. A qf message carrying several keys can
            // map differently than it would from the other backend.
            if (qfMessage.containsKey("red_packet")) {
                return qfMessage.getDirect() == 0 ? 25 : TYPE_FILE;
            } else if (qfMessage.containsKey("card")) {
                return qfMessage.getDirect() == 0 ? 23 : 24;
            } else if (qfMessage.containsKey("sayHi") && !TextUtils.isEmpty(qfMessage.getStringExt("sayHi"))) {
                return qfMessage.getDirect() == 0 ? BUBBLE_PADDING : VIEW_TYPE_24;
            } else if (qfMessage.containsKey("encounter") && qfMessage.getJsonObjectExt("encounter") != null && qfMessage.getJsonObjectExt("encounter").length() > 0) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_21 : VIEW_TYPE_21 + 1;
            } else if (qfMessage.containsKey("sys_msg")) {
                return TYPE_SYSTEM;
            } else if (qfMessage.getChat_type() == 2 && TextUtils.isEmpty(qfMessage.getStringExt("from_uid"))) {
                return TYPE_GROUP_NOTICE;
            }
            // Unlike the EMMessage branch, an unrecognized showType does not return here. It
            // continues to the classify, share and group-notice checks.
            if (qfMessage.containsKey("showType")) {
                switch (qfMessage.getIntExt("showType")) {
                    case 100:
                        return VIEW_TYPE_35x;
                    case 200:
                        return VIEW_TYPE_36x;
                    case 201:
                        return VIEW_TYPE_37x + 1;
                    case 101:
                        return VIEW_TYPE_37x;
                    case 300:
                        return VIEW_TYPE_37x + 2;
                }
            }
            if (qfMessage.containsKey("classify_temp")) {
                return VIEW_TYPE_37;
            } else if (qfMessage.containsKey("classify_info")) {
                return qfMessage.getDirect() == 0 ? VIEW_TYPE_36 : VIEW_TYPE_35;
            } else if (qfMessage.containsKey("shareInfo")) {
                boolean isShareGroup = false;
                if (qfMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType") == 5) {
                    isShareGroup = true;
                } else {
                    isShareGroup = false;
                }
                if (isShareGroup) {
                    return qfMessage.getDirect() == 0 ? 30 : VIEW_TYPE_34;
                } else {
                    return qfMessage.getDirect() == 0 ? VIEW_TYPE_31 : VIEW_TYPE_32;
                }
            } else if (qfMessage.getChat_type() == 2 && qfMessage.getIntExt("group_notice") == 1) {
                return TYPE_GROUP_NOTICE;
            }
            return qfMessage.getDirect() != 0 ? VIEW_TYPE_1 : VIEW_TYPE_0;
        }

    }
    /**
     * Removes pending what=0 and what=1 messages before re-posting them 50 ms later. A burst of
     * calls therefore ends in one pair of updates, 50 ms after the last call.
     */
    public void scheduleUiUpdates() {
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0,50);
        uiHandler.sendEmptyMessageDelayed(1,50);
    }
    public void setChatHelper(AddressSelectListener chatHelper) {
        this.chatHelper = chatHelper;
    }
    public void setItemListener(ChatActionListener itemListener) {
        this.itemListener = itemListener;
    }
    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
    /**
     * Only the active backend's message is non-null. The other argument is passed as null, so
     * every bind method, ackMessageRead2 and uploadMessage must accept a null for the unused
     * backend. Received rows also trigger read acknowledgement and upload on each bind, so
     * rebinding the same row repeats those calls.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EMMessage message = null;
        QfMessage qfMessage = null;
        if (ImConfig.imType == 1) {
            message = getMessageAt(position);
        } else {
            qfMessage = qfMessages.get(position);
        }


        if (holder instanceof SendingImageViewHolder) {
            bindTextHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedMessageRowViewHolder) {

            bindReceivedTextHolder(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentPictureViewHolder) {

            bindImageHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceiveImageHolder) {

            bindImageMessage(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        }  else if (holder instanceof SentVoiceViewHolder) {  //发送的语音

            bindSentVoice(holder, position, message ,qfMessage );
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {  //接收的语音
            bindReceivedVoice(holder, position, message ,qfMessage );
            ackMessageRead2(message);

            // 发送的短视频
        } else if (holder instanceof SentImageViewHolder) {
            bindSentImageHolder(holder, position, message ,qfMessage );

            //接收的短视频
        } else if (holder instanceof ReceivedImageViewHolder) {
            bindReceivedImageHolder(holder, position, message ,qfMessage );
            ackMessageRead2(message);
        } else if (holder instanceof SentLocationViewHolder) {  //发送 的位置
            bindLocationSendHolder(holder, position, message , qfMessage);

        } else if (holder instanceof LocationReceiveHolder) {  // 接收的位置
            bindLocationReceiveHolder(holder, position, message , qfMessage);
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof RecallViewHolder) {
            //撤回消息
            bindRecallItem(holder, position, qfMessage);
        } else if (holder instanceof ReceivedPacketViewHolder) { //接收的红包

            bindRedPacketItem(holder, position, message , qfMessage);
            ackMessageRead2(message);
            uploadMessage(qfMessage);

            //发送的红包
        } else if (holder instanceof RedPacketReceiverViewHolder) {
            bindRedPacketReceivedItem(holder, position, message ,  qfMessage);
            //接收的语音通话
        } else if (holder instanceof ReceivedPlainTextViewHolder) {
            bindReceivedPlainText(holder, position, message );
            ackMessageRead2(message);

            //发送的语音通话
        } else if (holder instanceof SendingTextViewHolder) {


            bindSendingText(holder, position, message);
            //接收的视频通话
        } else if (holder instanceof ReceivedTextViewHolder) {

            bindReceivedText(holder, position, message);
            ackMessageRead2(message);


            //发送的视频通话
        } else if (holder instanceof SentTextViewHolder) {

            bindSentText(holder, position, message);

        } else if (holder instanceof ReceivedFileViewHolder) {

            bindReceivedFile(holder, position, message);  //接收的文件
            ackMessageRead2(message);

        } else if (holder instanceof SentFileViewHolder) {

            bindSentFile(holder, position, message);

            // 接收的打招呼
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindSayHiSend(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);

            // 发送的打招呼
        } else if (holder instanceof ReceiveSayHiHolder) {
            bindSayHiReceive(holder, position, message ,qfMessage );
        }  else if (holder instanceof ReceivedCardViewHolder) {
            bindEncounterHolder(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        }  else if (holder instanceof  EncounterViewHolder) {
            bindEncounterItem(holder, position, message ,qfMessage );
        } else if (holder instanceof  GroupNoticeAltViewHolder ) {
            bindGroupNotice(holder, position, message ,qfMessage );
            // 提示信息
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindGroupNoticeItem(holder, position, message ,qfMessage );
        } else if (holder instanceof CardViewHolder) {
            bindGiftCard(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof CardHolder) {
            bindCardMessage(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedShareImageViewHolder) {
            bindShareViewHolder(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentShareImageViewHolder) {
            bindShareCardViewHolder(holder, position, message ,qfMessage);
        } else if (holder instanceof CardViewHolder2 ) {
            bindCardViewHolder(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof  SentShareViewHolder) {
            bindShareCardHolder(holder, position, message ,qfMessage );
        }  else if (holder instanceof SentTextViewHolder2) {
            bindClassifyHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof ReceivedClassifyViewHolder) {
            bindReceivedClassify(holder, position, message ,qfMessage );
            ackMessageRead2(message);
            uploadMessage(qfMessage);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindSentClassify(holder, position, message ,qfMessage );
        } else if (holder instanceof TemplateItemViewHolder) {
            bindTemplateHolder(holder, position, message ,qfMessage );
        } else if (holder instanceof MixedItemViewHolder) {
            bindServicePushHolder(holder, position, message ,qfMessage );
        }else if (holder instanceof ReceivedKeyWordViewHolder ) {
            bindCardHolder(holder, position, message , qfMessage);
        }
    }
    /**
     * Each case must match an id produced by getItemViewType. Unknown ids, including -1, return
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // showType 100 (id 35) reuses the received text row.
            case VIEW_TYPE_0:
            case VIEW_TYPE_35x:
                return new ReceivedMessageRowViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case VIEW_TYPE_1:
                return new SendingImageViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case VIEW_TYPE_2:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            // showType 200 (id 36) reuses the received picture row.
            case VIEW_TYPE_3:
            case VIEW_TYPE_36x:
                return new ReceiveImageHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            case VIEW_TYPE_7:
                return new SentLocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            case VIEW_TYPE_8:
                return new LocationReceiveHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            case VIEW_TYPE_9:
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            case VIEW_TYPE_10:
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            case VIEW_TYPE_11:
                return new SentImageViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case VIEW_TYPE_12:
                return new ReceivedImageViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            case 10:
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            case 11:
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            case VIEW_TYPE_16 - 1:
                return new SendingTextViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case VIEW_TYPE_16:
                return new ReceivedPlainTextViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case VIEW_TYPE_17:
                return new SentTextViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case CLASSIFY_PADDING:
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            case VIEW_TYPE_21:
                return new ReceivedCardViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            case VIEW_TYPE_21 + 1:
                return new EncounterViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            case BUBBLE_PADDING:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case VIEW_TYPE_24:
                return new ReceiveSayHiHolder(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            case TYPE_GROUP_NOTICE:
                return new GroupNoticeAltViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            case 23:
                return new CardViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            case 24:
                return new CardHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            case 25:
                return new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case TYPE_FILE:
                return new RedPacketReceiverViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            case TYPE_SYSTEM:
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case VIEW_TYPE_31:
                return new ReceivedShareImageViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case VIEW_TYPE_32:
                return new SentShareImageViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            case 30:
                return new CardViewHolder2(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case VIEW_TYPE_34:
                return new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case VIEW_TYPE_35:
                return new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case VIEW_TYPE_36:
                return new ReceivedClassifyViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case VIEW_TYPE_37:
                return new SentTextViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case VIEW_TYPE_37x:
                return new TemplateItemViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case VIEW_TYPE_37x + 1:
                return new MixedItemViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case VIEW_TYPE_37x + 2:
                return new ReceivedKeyWordViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case 40:
                return new RecallViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            default:
                return null;
        }
    }
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }
    public void setVoicePlayer(VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }
    /**
     * Sorts the caller's list in place by ascending send time. Collections.sort is stable, so
     * messages with equal send times keep their relative order.
     */
    public void setQfMessages(List<QfMessage> qfMessages) {
        // The comparator compares with < and > instead of subtracting, so large send-time
        // differences cannot overflow into a wrong sign.
        Collections.sort(qfMessages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {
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
    public interface ChatActionListener {
        void onAction(String actionType, String object);
    }

}
