package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;
import lib.image.loader.ImageOptionsBuilder;
import lib.image.loader.ImageLoader;
import lib.app.base.config.ImSwitch;
import app.base.common.net.download.manager.FileDownloader;
import lib.base.core.util.PhoneValidator;
import app.utils.common.DensityUtil;
import lib.common.util.ResourceUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.entity.chat.ChatAdminDirectEntity;
import net.duohuo.magapp.rnw.util.SmileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.module.main.core.util.FileOpenUtils;
import module.base.app.main.chat.voice.player.VoicePlayer;
import module.base.app.main.message.check.MessageChecks;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ClipboardManager clipboardManager;
    private String currentUserId;
    private final String chatTargetId;
    private final float minBubbleWidth;
    private final float imageWidth;
    private final float baseSize;
    private final float maxBubbleWidth;
    private final EMConversation emConversation;
    private final QfConversation qfConversation;
    private static final int TYPE_TEXT = 0;
    private static final int VIEW_TYPE_35x = 35;
    private static final int VIEW_TYPE_36x = 36;
    private static final int VIEW_TYPE_37x = 37;
    private static final int VIEW_TYPE_34 = 34;
    private static final int IMAGE_SIZE = 30;
    private static final int VIEW_TYPE_3 = 3;
    private static final int MAX_VOICE_SECONDS = 38;
    private static final int CLASSIFY_PADDING = 15;
    private static final int MAX_CLASSIFY_LINES = 40;
    private final float density;
    private final Map<String, Timer> timers = new Hashtable<>();
    private final List<String> idList = new ArrayList<>();
    public Map<String, ItemVoice_ReceivedViewHolder> holderByMsgId = new HashMap<String, ItemVoice_ReceivedViewHolder>();
    public Map<String, ItemVoice_ReceivedViewHolder> holderById = new HashMap<String, ItemVoice_ReceivedViewHolder>();
    // 语音播放
    private int playingPosition = -1;
    private boolean playing = false;
    private VoicePlayer voicePlayer = null;
    private String mediaPath;
    private ChatActionListener itemListener;
    private Custom2btnDialog confirmDialog;
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Scales an image's reported size, in place, into the bubble size drawn in the chat list and
     * returns the same object. A zero width or height is replaced by baseSize first, so the ratio
     * never divides by zero; a missing dimension is treated as square.
     */
    public ImageSize computeScaledSize(ImageSize size) {
        float scaledWidth;
        float scaledHeight;
        float width = size.width;
        float height = size.height;
        if (width == 0) {
            width = baseSize;
        }
        if (height == 0) {
            height = baseSize;
        }
        // Wide images: up to 2:1 the width is pinned to baseSize and the height follows the ratio.
        // For example, with a 400x200 image and a baseSize of 120, the result is 120 wide by 60
        // high.
        if (width > height) {
            float ratio = width / height;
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
            // Tall or square images mirror the wide case. Here the boundary is strict (< 2), so an
            // exact 1:2 image takes the second branch, while an exact 2:1 wide image stays in the
            // first.
            float ratio = height / width;
            if (ratio < 2) {
                scaledHeight = baseSize;
                scaledWidth = scaledHeight / ratio;
            } else {
                scaledHeight = density;
                scaledWidth = scaledHeight / ratio;
                if (scaledWidth < maxBubbleWidth) {
                    scaledWidth = maxBubbleWidth;
                }
            }
        }
        // The result is written back into the argument, so a caller holding the original ImageSize
        // sees the scaled values.
        size.height = scaledHeight;
        size.width = scaledWidth;
        return size;
    }
    private List<QfMessage> qfMessages = new ArrayList<>();
    public QfMessage getFirstMessage() {
        return qfMessages.get(0);
    }
    /**
     * Returns null for any position past the end, or before messages has been set. A negative
     * position is not checked and would throw.
     */
    public EMMessage getMessageAt(int pos) {
        return messages != null && pos < messages.length ? messages[pos] : null;
    }

    public String getVideoFilePath(String remoteUrl) {

        return remoteUrl.contains("/")
                ? PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/"
                + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1)
                + ".mp4" : PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/"
                + remoteUrl + ".mp4";
    }

    public int getMessageCount() {
        return emConversation != null ? emConversation.getAllMessages().size() : 0;
    }
    /**
     * Returns mediaPath despite the name. hasTargetId checks the same field.
     */
    public String getTargetId() {
        return mediaPath;
    }
    public QfConversation getConversation3() {
        return qfConversation;
    }

    public VoicePlayer getVoicePlayer() {
        return voicePlayer;
    }

    public boolean hasTargetId() {
        return mediaPath != null;
    }

    /**
     * Coalesces refresh requests. If a what=0 message is already queued, nothing more is posted,
     * so a burst of calls causes only one refresh.
     */
    public void requestRefresh() {
        // 已有待处理的刷新消息时不再重复发送
        if (uiHandler.hasMessages(0)) {
            return;
        }
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    /**
     * Linear search by message id over the current messages array, which is re-read on each step.
     * An unknown id returns without refreshing anything. messages must not be null here, and every
     * entry must have a non-null id.
     */
    public void refreshMessage(String msgId) {
        int index = 0;
        while (true) {
            EMMessage[] all = messages;
            if (index >= all.length) {
                return;
            }
            if (all[index].getMsgId().equals(msgId)) {
                break;
            }
            index++;
        }
        refreshAt(index);
    }
    private EMMessage[] messages = null;
    private final LayoutInflater inflater;
    private final String avatarUrl;
    private final String avatarUrl2;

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
     * The single dialog is created lazily and reused. Its button listeners are replaced on each
     * call, so they always act on the latest message and position.
     */
    private void showResendDialog(QfMessage qfMessage, int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(context);
        }
        confirmDialog.l("重发该消息？", "重发", "取消");
        confirmDialog.d().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ChatActivityAdapter.this).dismiss();
                resendQfMessage(ChatActivityAdapter.this, qfMessage, position);
            }
        });
        confirmDialog.a().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    public interface ChatActionListener {
        void onAction(String chatTargetId, String action);
    }
    public static int getPlayingPosition(ChatActivityAdapter adapter) {
        return adapter.playingPosition;
    }
    public static ClipboardManager getClipboardManager(ChatActivityAdapter adapter) {
        return adapter.clipboardManager;
    }
    public static ChatActionListener getItemListener(ChatActivityAdapter adapter) {
        return adapter.itemListener;
    }
    /**
     * Binds an outgoing share card. ImSwitch.flag == 1 reads the "shareInfo" ext from the
     * EMMessage; any other value reads it from the QfMessage. Only the matching one of the two
     * message arguments needs to be non-null.
     */
    private void bindShareCardHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            final SentShareViewHolder shareViewHolder = (SentShareViewHolder) vh;
            bindTimestamp(shareViewHolder.timestamp, position);
            bindAvatar(shareViewHolder.head);
            bindProgress(position, shareViewHolder.progress, shareViewHolder.status);

            try {
                if (ImSwitch.flag == 1 ? message.ext().containsKey("shareInfo") : qfMessage.containsKey("shareInfo")) {
                    JSONObject shareInfo;
                    if (ImSwitch.flag == 1) {
                        shareInfo=  message.getJSONObjectAttribute("shareInfo");
                    } else {
                        shareInfo = qfMessage.getJsonObjectExt("shareInfo");
                    }
                    // Missing keys fall back to empty strings, and is_user defaults to 1, which
                    // shows a personal card.
                    String shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    String shareImageURL = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    int is_user = shareInfo.has("is_user") ? shareInfo.getInt("is_user") : 1;
                    if (is_user == 1) {
                        shareViewHolder.msg.setText("个人名片");
                    } else {
                        shareViewHolder.msg.setText("企业名片");
                    }
                    String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";

                    shareViewHolder.userName.setText(shareTitle);
                    // An empty image URL loads the launcher icon, so a recycled holder never keeps
                    // the previous card's avatar.
                    if (!TextUtils.isEmpty(shareImageURL)) {
                        ImageLoader.INSTANCE.loadUrl(shareViewHolder.avatar, shareImageURL, ImageOptionsBuilder.INSTANCE.create().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(shareViewHolder.avatar, R.mipmap.ic_launcher, ImageOptionsBuilder.INSTANCE.create().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }


                    // If there is no shareInfo, the click listener is not reassigned, so a
                    // recycled view may keep the listener from the item bound before it. The
                    // long-press listener is always set.
                    final String url = shareDirect;
                    shareViewHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                FileOpenUtils.openLink(getContext3(ChatActivityAdapter.this), url, false);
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
                    showMessageMenu(ChatActivityAdapter.this, shareViewHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds a service template push from the JSON in the "showData" ext. There is no try/catch, so
     * missing or bad JSON surfaces as an exception from onBind.
     */
    private void bindTemplateHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        TemplateItemViewHolder templateViewHolder = (TemplateItemViewHolder) vh;
        bindTimestamp(templateViewHolder.timestamp, position);
        String showData = ImSwitch.flag == 1 ? (String) message.ext().get("showData") : qfMessage.getStringExt("showData");
        final ServicePushTemplateEntity entity = JSON.parseObject(showData, ServicePushTemplateEntity.class);
        templateViewHolder.title.setText(entity.getTitle());
        templateViewHolder.date.setText(entity.getDate());
        if (entity.getSetting() != null && entity.getSetting().size() > 0) {
            templateViewHolder.recyclerView.setVisibility(View.VISIBLE);
            templateViewHolder.getTemplateAdapter().setData(entity.getSetting());
        } else {
            templateViewHolder.recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getContent())) {
            templateViewHolder.content.setVisibility(View.VISIBLE);
            templateViewHolder.content.setText(entity.getContent());
            // The top margin is only needed when the settings list is visible above the content.
            // With the list gone, the margin is 0 so the content sits directly under the header.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) templateViewHolder.content.getLayoutParams();
            if (templateViewHolder.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = DensityUtil.dpToPx(context, ResourceUtil.getDimension(R.dimen.template_content_margin_top));
            }
        } else {
            templateViewHolder.content.setVisibility(View.GONE);
        }

        // The whole item is clickable only when there is a URL. With no URL the old listener is
        // left in place, so a recycled view can keep an earlier item's click target.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            templateViewHolder.detailLayout.setVisibility(View.VISIBLE);
            templateViewHolder.divider.setVisibility(View.VISIBLE);
            templateViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                       FileOpenUtils.openLink(getContext3(ChatActivityAdapter.this), entity.getUrl(), false);
                }
            });
        } else {
            templateViewHolder.detailLayout.setVisibility(View.GONE);
            templateViewHolder.divider.setVisibility(View.GONE);
        }
    }

    private void saveImage(Uri uri) {
        FileDownloader.download(uri.toString(), new FileDownloader.DownloadCallback() {
            @Override
            public void onError(String error) {
                Toast.makeText(getContext3(ChatActivityAdapter.this), error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String path) {
                Toast.makeText(getContext3(ChatActivityAdapter.this), "保存成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void openResendDialog(ChatActivityAdapter adapter, QfMessage qfMessage, int position) {
        adapter.showResendDialog(qfMessage, position);
    }

    /**
     * Binds a received text bubble, or a service text push when the view type is not TYPE_TEXT, in
     * which case the text comes from the "showData" JSON content.
     */
    private void bindReceivedTextHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            final ReceivedMessageRowViewHolder holder = (ReceivedMessageRowViewHolder) vh;
            // 群组消息时，显示接收的消息来源用户名
            bindTimestamp(holder.timestamp, position);

            loadAvatar(message, qfMessage, holder.avatarView);
            setSenderNameView(message, qfMessage, holder.nameView);

            String text;
            SpannableStringBuilder span = new SpannableStringBuilder();
            if (ImSwitch.flag == 1) {
                if (getItemViewType(position) == TYPE_TEXT) {
                    text = ((EMTextMessageBody) message.getBody()).getMessage();
                } else {
                    text = JSON.parseObject((String) message.ext().get("showData"), ServicePushTextEntity.class).getContent();
                }
            } else {
                if (getItemViewType(position) == TYPE_TEXT) {
                    // Non-text Qf content reaching this row falls back to an empty string instead
                    // of failing the cast.
                    if (qfMessage.getContentObject() instanceof QfTextMessageContent) {
                        text = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
                    } else {
                        text = "";//自定义消息进到这里防止报错
                    }
                } else {
                    text = JSON.parseObject(qfMessage.getStringExt("showData"), ServicePushTextEntity.class).getContent();
                }
            }
            // Only the EMMessage path checks the media placeholder strings. Text that fully
            // matches one of those patterns (String.matches needs a full match) is replaced with
            // the error text and rendered without link highlighting.
            if (ImSwitch.flag == 1) {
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
                // Limited messages show their "limitedStr" ext. When it is absent or empty, the
                // default notice is used.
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

            // Redirect links are added on top of the already built span. Parse failures are caught
            // here so the text still shows, only without the extra links.
            try {
                JSONArray redirct;
                if (ImSwitch.flag == 1) {
                    redirct = message.getJSONArrayAttribute("redirct");
                } else {
                    redirct = qfMessage.getJsonArrayExt("redirct");//跳转链接
                }
                if (redirct != null) {
                    List<ChatAdminDirectEntity> directEntityList = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    for (ChatAdminDirectEntity directEntity : directEntityList) {
                        PhoneValidator.addLink(context, holder.content, span, directEntity.getRedirect_name(), directEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The SPANNABLE buffer and LinkMovementMethod are both needed for the clickable spans
            // to respond to taps.
            holder.content.setText(span, TextView.BufferType.SPANNABLE);
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());

            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(ChatActivityAdapter.this, holder.content, null, 1, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds an outgoing text bubble. Unlike the received version, the Qf path casts the content
     * without an instanceof check, and the placeholder checks run for both SDK paths. Any cast
     * failure is caught by the outer catch, which leaves the holder partly bound.
     */
    private void bindTextHolder(final RecyclerView.ViewHolder vh, final int position, final EMMessage message, final QfMessage qfMessage) {
        try {
            final SendingImageViewHolder holder = (SendingImageViewHolder) vh;
            bindTimestamp(holder.time, position);
            bindAvatar(holder.head);
            bindMessageText(holder.ack, holder.delivered, message, qfMessage);
            bindProgress(position, holder.progress, holder.sendFail);
            String text;
            if (ImSwitch.flag == 1) {
                text = ((EMTextMessageBody) message.getBody()).getMessage();
            } else {
                text = ((QfTextMessageContent) qfMessage.getContentObject()).getMessageText();
            }
            SpannableStringBuilder span;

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
                // When neither limited check applies, the normal text is highlighted with the
                // outgoing link color, which differs from the received bubble's color.
                if (ImSwitch.flag == 1 && MessageChecks.isLimited(message)) {
                    span = SmileUtils.getSmiledText(context, message.getStringAttribute("limitedStr", "暂不支持此类型消息"));
                } else if(ImSwitch.flag != 1 && MessageChecks.isLimitedQf(qfMessage)) {
                    String limitedStr = qfMessage.getStringExt("limitedStr");
                    if(TextUtils.isEmpty(limitedStr)) {
                        limitedStr = "暂不支持此类型消息";
                    }
                    span = SmileUtils.getSmiledText(context, limitedStr);
                } else {
                    span = SmileUtils.getSmiledText(context, text, holder.content, R.color.color_b0edff);
                }
            }
            // 设置内容
            holder.content.setText(span, TextView.BufferType.SPANNABLE);
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());

            holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(ChatActivityAdapter.this, holder.content, null, 1, position);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
