package net.duohuo.magapp.rnw.activity.Chat.adapter;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import lib.app.common.config.ImConfig;
import lib.base.common.util.AvatarLoader;
import com.core.base.util.setting.LoginManager;
import lib.tools.data.user.UserDataManager;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import lib.core.util.image.ImageUrlUtils;
import app.module.main.core.util.live.TimeUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveChatActivity;
import org.json.JSONException;
import org.json.JSONObject;

import app.module.main.core.util.DateFormatUtils;
import app.module.main.core.util.FileOpenUtils;

/*
 * Adapter behind the chat message list. Binds the rows for the different message kinds
 * (text, picture, card, sayHi, group notice) and shows timestamps, sender names and send status.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private final String chatTargetId;
    private final String avatarUrl;
    private final String avatarUrl2;
    private final ClipboardManager clipboardManager;
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();
    private EMMessage[] messages = null;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private ChatActionListener itemListener;
    private AddressSelectListener chatHelper;
    private boolean playing = false;
    private String currentUserId;
    private ProgressDialog progressDialog;
    private Custom2btnDialog confirmDialog;
    private final ColorDrawable grayDrawable = new ColorDrawable(Color.parseColor("#c3c3c3"));
    private final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    private static final int IMAGE_SIZE = 30;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 3;
    private static final int MIN_VOICE_SECONDS = 10;
    private static final int MAX_VOICE_SECONDS = 38;
    private static final int MAX_CLASSIFY_LINES = 40;
    private static final int CLASSIFY_PADDING = 15;
    private static final int BUBBLE_PADDING = 20;
    private static final int VIEW_TYPE_9 = 6;
    private static final int VIEW_TYPE_10 = 7;
    private static final int VIEW_TYPE_11 = 8;
    private static final int VIEW_TYPE_12 = 9;
    private static final int VIEW_TYPE_14 = 11;
    private static final int VIEW_TYPE_16 = 13;
    private static final int VIEW_TYPE_21 = 18;

    public interface ChatActionListener {
        void onAction(String type, String payload);
    }

    public interface AddressSelectListener {
        void onItemSelected(String value);
    }

    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Binds a card row. Every card field defaults to an empty string, and a missing key is skipped
     * by the has() checks. A failed attribute lookup or JSON read leaves the fields parsed so far
     * and the defaults for the rest, and the row is still bound. Any other exception stops the
     * binding partway, so the row may keep values from an earlier message.
     */
    private void bindCardMessage(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        try {
            final CardHolder cardHolder = (CardHolder) holder;
            bindTimestamp(cardHolder.timestamp, position);
            bindAvatar(cardHolder.head);
            bindProgress(position, cardHolder.progress, cardHolder.status);
            String iconUrl = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String clickUrl = "";
            try {
                // With imType 1 the card comes from the EMMessage attribute. Otherwise it comes
                // from the QfMessage ext, so item must be non-null on that path and msg must be
                // non-null on the first.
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
                // The type value is read but not kept. A non-numeric type throws JSONException and
                // jumps to the catch. Because type is checked last, the fields read before it are
                // kept.
                if (card.has("type")) {
                    card.getInt("type");
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The click listener needs an effectively-final copy. clickUrl is reassigned inside
            // the try, so it cannot be captured directly.
            final String clickUrl2 = clickUrl;
            ImageLoader.INSTANCE.loadImage(cardHolder.picture, iconUrl, ImageOptionsBuilder.Companion.newBuilder()
                            .errorImage(R.color.color_c3c3c3)
                            .placeholderImage(R.color.color_c3c3c3)
                            .build());
            cardHolder.receiveName.setText(title);
            cardHolder.detailLine.setText(desc);
            cardHolder.giftName.setText(right);
            // The bottom text and the hot icon are shown or hidden together. Both branches set
            // them, so a recycled holder does not keep the state from an earlier card.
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
                    FileOpenUtils.open(getContext(ChatActivityAdapter.this), clickUrl2, false);
                }
            });
            cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The arguments null and 2 are passed through to the menu for card rows. The
                    // image rows pass the image Uri and 3 instead.
                    showMessageMenu(ChatActivityAdapter.this, cardHolder.pictureRow, null, 2, position);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Binds the sending-side sayHi picture row. A missing sayHi attribute leaves every field as an
     * empty string. The image then loads from ImageUrlUtils.format("") and falls back to the
     * failure icon.
     */
    private void bindSayHiSend(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceivedPictureViewHolder pictureHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimestamp(pictureHolder.timestamp, position);
            loadAvatar(msg, item, pictureHolder.userHead);
            String age = "";
            String distance = "";
            String height = "";
            String picData = "";
            String content = "";
            JSONObject sayHo = null;
            try {
                // A HyphenateException is dropped, and sayHo stays null, so the defaults are used.
                sayHo = ImConfig.imType == 1 ? msg.getJSONObjectAttribute("sayHi") : item.getJsonObjectExt("sayHi");
            } catch (HyphenateException e) {
            }
            if (sayHo != null) {
                // getString on this JSONObject is used as if a missing key could give null, and
                // null values are mapped to empty strings below. If it throws instead, the outer
                // catch ends the binding.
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
            ImageLoader.INSTANCE.loadImage(pictureHolder.pictureView, ImageUrlUtils.format(picData), ImageOptionsBuilder.Companion.newBuilder()
                            .placeholder(transparentDrawable)
                            .errorImage(R.mipmap.icon_pai_friend_failure)
                            .build());
            pictureHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = null;
                    try {
                        i = new Intent(getContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                        // The cover opens the profile of the uid from getUserUid. The extra
                        // enter_type marks how the profile was entered. The avatar click below
                        // sends the same uid without that extra.
                        i.putExtra("uid", String.valueOf(getUserUid(ChatActivityAdapter.this)));
                        i.putExtra("enter_type", "enter_jiayou");
                        getContext(ChatActivityAdapter.this).startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            pictureHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                    i.putExtra("uid", "" + getUserUid(ChatActivityAdapter.this));
                    getContext(ChatActivityAdapter.this).startActivity(i);
                }
            });
            // The position is stored as a tag on the progress bar so other code can match the bar
            // to its row.
            pictureHolder.progressBar.setTag(position);
            pictureHolder.ageText.setText(age);
            pictureHolder.distanceText.setText(distance);
            pictureHolder.heightText.setText(height);
            pictureHolder.content.setText(content);
            // The divider sits between height and distance. It is only shown when both are
            // non-empty. INVISIBLE keeps its space in the layout so the row does not shift.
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
     * Binds the receiving-side sayHi row. It uses the same field rules as bindSayHiSend, and also
     * sets the send progress and the ack or delivered labels.
     */
    private void bindSayHiReceive(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceiveSayHiHolder sayHiHolder = (ReceiveSayHiHolder) holder;
        try {
            bindTimestamp(sayHiHolder.timestamp, position);
            bindProgress(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            bindMessageText(sayHiHolder.ackText, sayHiHolder.deliveredText, msg, item);
            String age = "";
            String distance = "";
            String height = "";
            String picData = "";
            String content = "";
            JSONObject sayHi = null;
            try {
                // A lookup failure is dropped, and the row shows empty fields.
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
            // The avatar always comes from the avatarUrl given to the adapter, not from the
            // message. Concatenating with "" turns a null URL into the text "null" instead of
            // passing null to Uri.parse.
            AvatarLoader.INSTANCE.loadAvatar(sayHiHolder.userHead, Uri.parse("" + avatarUrl));
            ImageLoader.INSTANCE.loadImage(sayHiHolder.pictureView, ImageUrlUtils.format(picData), ImageOptionsBuilder.Companion.newBuilder()
                            .placeholder(transparentDrawable)
                            .errorImage(R.mipmap.icon_pai_friend_failure)
                            .build());
            sayHiHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = null;
                    try {
                        i = new Intent(getContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                        // Both clicks open the profile of the logged-in user taken from
                        // UserDataManager, not of the message sender.
                        i.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                        i.putExtra("enter_type", "enter_jiayou");
                        getContext(ChatActivityAdapter.this).startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            sayHiHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                    i.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                    getContext(ChatActivityAdapter.this).startActivity(i);
                }
            });
            // An age of exactly "0岁" hides both the age and its divider. Any other value,
            // including an empty one, keeps them visible.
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
            if (TextUtils.isEmpty(height) || TextUtils.isEmpty(distance)) {
                sayHiHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                sayHiHolder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Shows the sender name only in non one-to-one chats. With imType 1 the name comes from the
     * "from" attribute, with "" as the default. Otherwise a QfMessage with chat_type 1 hides the
     * name. A null qfMessage leaves the view unchanged, so a recycled row can still show an old
     * name. showSenderName always passes null here.
     */
    private void setSenderNameView(EMMessage msg, QfMessage qfMessage, TextView senderName) {
        if (ImConfig.imType == 1) {
            if (msg.getChatType() == EMMessage.ChatType.Chat) {
                senderName.setVisibility(View.GONE);
            } else {
                senderName.setVisibility(View.VISIBLE);
                senderName.setText(msg.getStringAttribute("from", ""));
            }
        } else {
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
     * Binds a group notice row. With imType 1 the message body must be an EMTextMessageBody, and a
     * cast failure lands in the catch, leaving the old notice text.
     */
    private void bindGroupNotice(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        try {
            GroupNoticeAltViewHolder altholder = ((GroupNoticeAltViewHolder) holder);
            bindTimestamp(altholder.timestamp, position);
            String content = "";
            if (ImConfig.imType == 1) {//环信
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
     * Read acks are shown only when the login switch equals 1.
     */
    private boolean isAckEnabled() {
        return LoginManager.getInstance().getReadAckSwitch() == 1;
    }

    /**
     * Picks at most one of the ack and delivered labels to show. Group chats and a disabled switch
     * hide both. Either view may be null, and it is then skipped. INVISIBLE is used so the layout
     * keeps its width.
     */
    private void updateAckStatus(@Nullable TextView ackText, @Nullable TextView deliveredText, EMMessage msg) {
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
     * Sets the send state only for outgoing messages. Incoming rows are left untouched, so their
     * views must already be hidden in the layout. SUCCESS hides both views. FAIL shows the retry
     * icon. Any other status shows the spinner.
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
                            // The retry listener captures msg and position from this bind. The
                            // holder is rebound on the next bind, so the captured values get
                            // replaced then.
                            updateMessageAt(ChatActivityAdapter.this, msg, position);
                        }
                    });
                    break;
                default:
                    progressBar.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Opens the image gallery. With imType 1 the URL must be in imageUrls, and the gallery starts
     * at its first index. Otherwise it starts at item.getImagePosition(), which must be 0 or more.
     * messageIds are used as the image sources on this path. An empty list opens nothing.
     */
    private void openImagePreview(final String imageUrl, final QfMessage item) {
        if (ImConfig.imType == 1) {//环信
            if (imageUrls.size() > 0 && imageUrls.contains(imageUrl)) {
                List<PhotoPreviewEntity> photoEntities = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    PhotoPreviewEntity entity = new PhotoPreviewEntity();
                    entity.src = imageUrls.get(i);
                    photoEntities.add(entity);
                }
                if (photoEntities.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(context, photoEntities, imageUrls.indexOf(imageUrl), true);
                }
            }
        } else {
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
     * The first row always shows its time. Later rows hide it when TimeUtils says they are close
     * to the previous message. A null previous message forces the time to show.
     */
    private void showTimestamp(TextView timestamp, int position) {
        EMMessage msg = getMessageAt(position);
        long msgTime = msg.getMsgTime();
        if (position == 0) {
            String timestampString = DateFormatUtils.format(new Date(msgTime));
            timestamp.setText(timestampString);
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // hide the time stamp when this message is close in time to the previous one
            EMMessage prevMessage = getMessageAt((position - 1));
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
     * Does nothing when no listener has been set.
     */
    private void notifyItemSelected(String item) {
        if (chatHelper != null) {
            chatHelper.onItemSelected(item);
        }
    }

    /**
     * Binds a picture row. viewType 3 is an ordinary image message. Every other type handled here
     * reads a ServicePushImageEntity from the "showData" JSON, where one icon URL serves as both
     * the thumbnail and the full image. Missing or bad JSON throws, and the catch ends the
     * binding.
     */
    private void bindImageMessage(final RecyclerView.ViewHolder holder, final int position, final EMMessage msg, final QfMessage item) {
        final ReceiveImageHolder imageHolder = (ReceiveImageHolder) holder;
        try {
            bindTimestamp(imageHolder.timestamp, position);
            loadAvatar(msg, item, imageHolder.avatarView);
            setSenderNameView(msg, item, imageHolder.receiveName);
            imageHolder.progress.setTag(position);
            int viewType = getItemViewType(position);
            String imageUrl;
            String localUrl;
            int width = 0;
            int height = 0;
            // This is the literal value of TYPE_IMAGE.
            if ((viewType == 3)) {
                if (ImConfig.imType == 1) {//环信
                    final EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
                    width = body.getWidth();
                    height = body.getHeight();
                    localUrl = body.getThumbnailUrl();
                    imageUrl = body.getRemoteUrl();
                } else {
                    final QfImageMessageContent contentObject = (QfImageMessageContent) item.getContentObject();
                    width = contentObject.getWidth();
                    height = contentObject.getHeight();
                    localUrl = contentObject.getCover();
                    imageUrl = contentObject.getUrl();
                    // When the message has no cover, the full image URL is used as the thumbnail
                    // so that something loads.
                    if (StringUtils.isEmpty(localUrl)) {
                        localUrl = imageUrl;
                    }
                }
            } else {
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
            // The reported width and height are scaled by computeScaledSize before use. The
            // results are truncated to int pixels for the layout params, so a zero-sized source
            // depends on how that method handles it.
            imageSize = computeScaledSize(imageSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) imageSize.width, (int) imageSize.height);
            imageHolder.pictureView.setLayoutParams(layoutParams);
            // Appending "" turns a null thumbnail URL into the text "null", which Uri.parse
            // accepts and the loader then fails on, showing the error colour.
            final Uri uri = Uri.parse(localUrl + "");
            ImageLoader.INSTANCE.loadImageUri(imageHolder.pictureView, uri, ImageOptionsBuilder.Companion.newBuilder()
                    .placeholder(ImConfig.imType == 1 ? transparentDrawable : grayDrawable)
                    .errorImage(R.color.color_c3c3c3)
                    .build());
            //设置图片点击事件
            imageHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleMessageAction(ChatActivityAdapter.this, imageUrl, item);
                }
            });
            imageHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.e("setOnLongClickListener", "iv_receive_Picture");
                    // A null imageUrl makes Uri.parse throw inside the listener, outside the
                    // bind's try.
                    showMessageMenu(ChatActivityAdapter.this, imageHolder.pictureView, Uri.parse(imageUrl), 3, position);
                    return true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Holder for group notice rows. The ids must exist in the layout used for that view type.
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
     * Holder shared by image and pushed-image rows. The percentage view is looked up here, but the
     * binding code above never writes to it.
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
}
