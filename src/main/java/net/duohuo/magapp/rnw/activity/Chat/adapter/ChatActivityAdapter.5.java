package net.duohuo.magapp.rnw.activity.Chat.adapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import com.wangjing.dbhelper.model.im.content.QfLocationMessageContent;
import i.e.a.s.k.p_2;
import common.base.core.callback.data.DataCallback;
import lib.app.common.config.ImConfig;
import lib.base.core.map.MapNavigator;
import lib.base.common.util.AvatarLoader;
import com.core.base.util.setting.LoginManager;
import shared.core.chat.manager.ChatMessageManager;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import shared.toolkit.util.ClickUtil;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import shared.toolkit.util.file.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import org.json.JSONObject;

import app.module.main.core.util.FileOpenUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ChatActionListener itemListener;
    private static final int VIEW_TYPE_0 = 0;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_14 = 11;
    private static final int VIEW_TYPE_17 = 14;
    private static final int VIEW_TYPE_20 = 17;
    private static final int VIEW_TYPE_21 = 18;
    private static final int VIEW_TYPE_24 = 21;
    private static final int VIEW_TYPE_GROUP_NOTICE = 22;
    private static final int VIEW_RED_PACKET_RECEIVED = 24;

    private static final int TYPE_TEXT = 0;
    private static final int IMAGE_SIZE = 30;

    private final Map<String, Timer> timers = new Hashtable();
    private EMMessage[] messages = null;
    private final String userHead;
    private final String myMail;
    private final String myMail2;
    private final Context context;
    private final LayoutInflater inflater;
    private final String toChatUsername;
    private final List<String> imageUrls = new ArrayList<String>();
    private final List<String> messageIds = new ArrayList<String>();
    private boolean playing = false;
    private Custom2btnDialog confirmDialog;
    private ProgressDialog progressDialog;
    private String currentUserId;

    private final float density;
    private final ColorDrawable grayDrawable = new ColorDrawable(Color.parseColor("#c3c3c3"));
    private final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    public class ImageSize {
        public float width;
        public float height;
    }

    private static final int MAX_VOICE_SECONDS = 38;

    private static final int MAX_CLASSIFY_LINES = 40;

    private static final int CLASSIFY_PADDING = 15;

    private static final int BUBBLE_PADDING = 20;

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

    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            MapNavigator.Launcher.showLocation(ChatActivityAdapter.getContext2(ChatActivityAdapter.this), latLng.latitude + "", latLng.longitude + "", address, true, new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    private void bindImageHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
            final SentPictureViewHolder picHolder = (SentPictureViewHolder) holder;
            bindTimestamp(picHolder.time, position);
            bindAvatar(picHolder.head);
            bindMessageText(picHolder.ack, picHolder.delivered, message,qfMessage);
            //判断是im1 还是im2
            String filePath;
            String remoteUrl = null;
            String remoteUrl2 = null;
            EMImageMessageBody imgBody = null;
            QfImageMessageContent qfImageMessageContent = null;

            if (ImConfig.imVersion == 1) {
                imgBody = (EMImageMessageBody) message.getBody();
                filePath = imgBody.getLocalUrl(); // filePath为图片本地路径
            } else {
                qfImageMessageContent = (QfImageMessageContent) qfMessage.getContentObject();//获取图片地址内容
                filePath = qfImageMessageContent.getLocal_path();
            }


            // A local file is preferred when it still exists on disk, so a just-sent picture shows
            // from the device without a network fetch; otherwise the remote branch below is used.
            if (filePath != null && new File(filePath).exists()) {
                Logger.e("图片", "文件存在");
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // Bounds-only decoding reads the width and height without allocating pixel memory,
                // so measuring a large photo here does not load the whole bitmap.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, bitmapOptions);
                ImageSize imageSize = new ImageSize();
                imageSize.width = Float.valueOf(bitmapOptions.outWidth);
                imageSize.height = Float.valueOf(bitmapOptions.outHeight);
                Logger.e("bitmap", "bitmapWidth==>" + imageSize.width);
                Logger.e("bitmap", "bitmapHeight==>" + imageSize.height);
                // A file that cannot be decoded reports zero or negative bounds; such a file falls
                // back to a fixed 200 by 200 box instead of being scaled.
                if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                    imageSize = computeScaledSize(imageSize);
                } else {
                    imageSize.width = 200;
                    imageSize.height = 200;
                }
                // Sent pictures sit on the right side of the row, matching the sender's side of
                // the conversation.
                picHolder.pictureLayout.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams phlp = new LinearLayout.LayoutParams((int) imageSize.width, (int) imageSize.height);
                picHolder.picture.setLayoutParams(phlp);

                Uri filePathUri = UriUtil.fromFile(context, filePath);

                ImageLoader.INSTANCE.displayUri(picHolder.picture,
                        filePathUri,
                        ImageOptionsBuilder.Companion
                                .centerCrop()
                                .error(R.color.color_c3c3c3)
                                .placeholder(ImConfig.imVersion == 1 ? transparentDrawable : grayDrawable)
                                .build());
                picHolder.picture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The local path, not a remote URL, is handed to the click action, so
                        // opening the picture reads the on-disk file.
                        ChatActivityAdapter.handleMessageAction(ChatActivityAdapter.this, filePath, qfMessage);
                    }
                });
                bindMessageText(picHolder.ack, picHolder.delivered, message,qfMessage);
            } else {

                // The two IM versions store the full image and its thumbnail in different places;
                // the second URL is the one actually displayed in the bubble.
                if (ImConfig.imVersion == 1) {
                    remoteUrl = imgBody.getRemoteUrl();
                    remoteUrl2 = imgBody.getThumbnailUrl();
                } else {
                    remoteUrl = qfImageMessageContent.getUrl();
                    remoteUrl2 = qfImageMessageContent.getCover();
                    // Version 2 messages may have no cover, so the full image URL stands in as the
                    // displayed one when the cover is empty.
                    if (StringUtils.isEmpty(remoteUrl2)) {
                        remoteUrl2 = remoteUrl;
                    }

                }

                // Version 1 gives no size up front, so a 200 by 200 box is used until the loaded
                // image reports its real size; version 2 carries width and height in the message
                // content, so the box is sized before loading.
                if(ImConfig.imVersion == 1){
                    LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( 200, 200);
                    picHolder.picture.setLayoutParams(phlp);
                }else{
                    ImageSize imageSize1 = new ImageSize();
                    imageSize1.width = qfImageMessageContent.getWidth();
                    imageSize1.height = qfImageMessageContent.getHeight();
                    computeScaledSize(imageSize1);
                    LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( (int)imageSize1.width, (int)imageSize1.height);
                    picHolder.picture.setLayoutParams(phlp);
                }


                // The captured copy is needed because the click listener below can only read an
                // effectively final variable.
                String finalRemoteUrl = remoteUrl;
                i.e.a.c_2.E(picHolder.picture).c(Uri.parse(remoteUrl2))
                        .D0(ImConfig.imVersion == 1 ? transparentDrawable : grayDrawable)
                        .h()
                        .y(R.color.color_c3c3c3)
                        .s1(new i.e.a.s.g_2<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, p_2<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, p_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // Only version 1 resizes here, once the downloaded drawable
                                // reveals its real dimensions; version 2 was already sized from
                                // the message content.
                                if(ImConfig.imVersion == 1){
                                    if (resource == null) {
                                        return false;
                                    }
                                    // Drawables without an intrinsic size report zero or less, and
                                    // resizing to that would collapse the view, so the placeholder
                                    // box is kept.
                                    if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                        ImageSize imageSize1 = new ImageSize();
                                        imageSize1.width = resource.getIntrinsicWidth();
                                        imageSize1.height = resource.getIntrinsicHeight();
                                        computeScaledSize(imageSize1);
                                        LinearLayout.LayoutParams phlp =new LinearLayout.LayoutParams( (int)imageSize1.width, (int)imageSize1.height);
                                        picHolder.picture.setLayoutParams(phlp);
                                    }
                                }

                                // Returning false after this lets the loader still place the image
                                // into the view itself; the listener only adds side work.
                                updateStatusViews(ChatActivityAdapter.this, picHolder.ack, picHolder.delivered, message,qfMessage);
                                return false;
                            }
                        })
                        .q1(picHolder.picture);

                picHolder.picture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opening a picture that is not on disk passes its full remote URL, not
                        // the thumbnail URL shown in the bubble.
                        ChatActivityAdapter.handleMessageAction(ChatActivityAdapter.this, finalRemoteUrl, qfMessage);
                    }
                });
            }

            picHolder.picture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The menu is anchored to the picture view; the third argument is 2 here and
                    // for both location holders.
                    ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, picHolder.picture, null, 2, position);
                    return true;
                }
            });

            // Spinner and failure icon are set from the position's send state for the active IM
            // version before the per-message progress callbacks below take over.
            bindProgress(position, picHolder.progress,picHolder.status);
            if (ImConfig.imVersion == 1) {
                // Percentage text is only shown while a version 1 message is still being sent; the
                // callback below drives it from 0% until success or error.
                if (message.status() == EMMessage.Status.INPROGRESS) {
                    picHolder.percentage.setVisibility(View.VISIBLE);
                    picHolder.percentage.setText("0%");

                    // Copied so the error callback can log the path; the original variable is not
                    // effectively final.
                    String finalFilePath = filePath;
                    message.setMessageStatusCallback(new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // On success the message is synced through the chat activity before
                            // the progress views are hidden.
                            ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                            // Send callbacks may arrive off the main thread, so every view change
                            // is posted to the activity's UI thread.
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
                            // Logging runs outside the UI post, so it does not wait for the main
                            // thread.
                            ChatActivity.saveLog(message.getType(), finalFilePath, code, error);
                        }
                    });
                } else {
                    picHolder.percentage.setVisibility(View.GONE);
                }
            } else {
                // For version 2 a send status of 1 is the in-progress state that gets the live
                // percentage display.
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
     * Read receipts go out only when the user's switch is 1, and only for one-to-one messages not
     * yet acked and not flagged as voice calls; group and chat room messages are never acked here.
     */
    private void ackMessageRead2(EMMessage message) {
        if (LoginManager.getInstance().getReadReceiptSwitch()==1) {
            if (message != null && !message.isAcked() && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom && !message.getBooleanAttribute("is_voice_call", false)) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    Logger.print("标记已读内容" + message.getBody().toString() + "msgId--->" + message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    private void bindCardHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        ReceivedKeyWordViewHolder reCentTextViewHolder = (ReceivedKeyWordViewHolder) holder;
        List<KeyWordReplyEntity> mixedRecommenEntitys = null;
        // The keyword list is JSON text under "showData", read from the message attributes in
        // version 1 and from the extension in version 2.
        if (ImConfig.imVersion == 1) {
            mixedRecommenEntitys = JSON.parseArray((String) message.ext().get("showData"), KeyWordReplyEntity.class);
        }else{
            mixedRecommenEntitys = JSON.parseArray(qfMessage.getStringExt("showData"), KeyWordReplyEntity.class);
        }
        // 设置时间戳
        bindTimestamp(reCentTextViewHolder.timestamp, position);
        bindReceivedAvatar(message, qfMessage, reCentTextViewHolder.userHead);
        bindSenderName(message, qfMessage, reCentTextViewHolder.receiveName);

        // With a missing or empty list the adapter keeps whatever keywords it already had.
        if (mixedRecommenEntitys != null && mixedRecommenEntitys.size() > 0) {
            reCentTextViewHolder.keyWordAdapter.setKeyWords(mixedRecommenEntitys);
            reCentTextViewHolder.keyWordAdapter.setOnKeyWordClickListener(title -> notifyItemSelected(title));
        }
    }

    private void uploadMessage(QfMessage qfMessage){
        // Only messages whose status is not 2 and whose chat type is 1 are uploaded; null is
        // ignored.
        if(qfMessage!=null && qfMessage.getStatus()!=2 && qfMessage.getChat_type()==1){
            ChatMessageManager.INSTANCE.upload(qfMessage);
        }
    }

    private void bindClassifyHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        SentClassifyViewHolder sentClassifyViewHolder = (SentClassifyViewHolder) holder;

        bindTimestamp(sentClassifyViewHolder.timestamp, position);
        try {
            JSONObject infoObject = null;
            if (ImConfig.imVersion == 1) {
                if (message.ext().containsKey("classify_temp")) {
                    infoObject = message.getJSONObjectAttribute("classify_temp");
                }
            } else {
                if (qfMessage.containsKey("classify_temp")) {
                    infoObject = qfMessage.getJsonObjectExt("classify_temp");
                }
            }
            // Without a "classify_temp" object nothing beyond the timestamp is bound.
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
            // The direct value is read but not used; only content and image reach the views.
            if (infoObject.has("classify_info_direct")) {
                infoObject.getString("classify_info_direct");
            }
            sentClassifyViewHolder.content.setText(content + "");

            ImageLoader.INSTANCE.displayUrl(sentClassifyViewHolder.imageView, image,
                    ImageOptionsBuilder.Companion
                            .placeholder(R.mipmap.bg_classify_noimage)
                            .error(R.mipmap.bg_classify_noimage)
                            .fitCenter()
                            .build());


            sentClassifyViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The send button posts an event on the app bus instead of sending directly,
                    // so a subscriber performs the send.
                    MyApplication.getBus().post(new SendClassifyEvent());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindLocationReceiveHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        final LocationReceiveHolder locationHolder = (LocationReceiveHolder) holder;
        String address = "";
        double latitude;
        double longitude;
        bindTimestamp(locationHolder.timeView, position);
        bindReceivedAvatar(message, qfMessage, locationHolder.avatarView);
        bindSenderName(message, qfMessage, locationHolder.nameView);
        // Both IM versions yield address, latitude and longitude; only where they are read from
        // differs.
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
        // LatLng takes latitude first, so the stored longitude is passed second.
        LatLng loc = new LatLng(latitude, longitude);
        locationHolder.locationLayout.setOnClickListener(new ChatActivityAdapter.LocationClickListener(loc, address));
        locationHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, locationHolder.location, null, 2, position);
                return true;
            }
        });
    }

    private void bindLocationSendHolder(RecyclerView.ViewHolder holder, int position,  EMMessage message, QfMessage qfMessage) {
        final SentLocationViewHolder locationHolder = (SentLocationViewHolder) holder;
        bindTimestamp(locationHolder.time, position);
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
                ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, locationHolder.location, null, 2, position);
                return true;
            }
        });
        bindProgress(position, locationHolder.sendingProgress, locationHolder.status);
    }

    /**
     * Chooses the send-status binder for the active IM version; both take the same spinner and
     * status icon.
     */
    private void bindProgress(int position, final ProgressBar progress, final ImageView status) {
        if(ImConfig.imVersion == 1){
            bindSendStatus(position, progress, status);
        }else{
            bindSendStatus2(position, progress, status);
        }

    }

    private void bindServicePushHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        MixedItemViewHolder mixedViewHolder = (MixedItemViewHolder) holder;
        List<ServicePushMixedEntity> mixedRecommenEntitys = null;
        if(ImConfig.imVersion == 1){
            mixedRecommenEntitys = JSON.parseArray((String) message.ext().get("showData"), ServicePushMixedEntity.class);
        }else{
            mixedRecommenEntitys = JSON.parseArray(qfMessage.getStringExt("showData"), ServicePushMixedEntity.class);
        }

        bindTimestamp(mixedViewHolder.timestamp, position);

        // Only the first entry fills the top image and title; entries after it go to the nested
        // list.
        if (mixedRecommenEntitys.size() > 0) {
            ServicePushMixedEntity servicePushMixedEntity = mixedRecommenEntitys.get(0);
            ImageLoader.INSTANCE.displayUrl(mixedViewHolder.topImage, servicePushMixedEntity.getIcon(),
                    ImageOptionsBuilder.Companion
                            .centerCrop()
                            .error(R.color.color_c3c3c3)
                            .fallback(R.color.color_c3c3c3)
                            .crossFade(true)
                            .build());

            mixedViewHolder.topImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FileOpenUtils.open(ChatActivityAdapter.getContext2(ChatActivityAdapter.this), servicePushMixedEntity.getDirect(), false);
                }
            });
            // A single entry puts its title outside the image and hides the nested list; with
            // more, the title sits inside the image and the list shows entries 2 onward, e.g. 4
            // entries give a list of 3.
            if (mixedRecommenEntitys.size() == 1) {
                mixedViewHolder.topInnerTitle.setVisibility(View.GONE);
                mixedViewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topOuterTitle.setText(servicePushMixedEntity.getTitle());
                mixedViewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FileOpenUtils.open(ChatActivityAdapter.getContext2(ChatActivityAdapter.this), servicePushMixedEntity.getDirect(), false);
                    }
                });
                mixedViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                mixedViewHolder.topOuterTitle.setVisibility(View.GONE);
                mixedViewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedViewHolder.topInnerTitle.setText(servicePushMixedEntity.getTitle());
                mixedViewHolder.recyclerView.setVisibility(View.VISIBLE);
                mixedViewHolder.getMixedAdapter().setData(mixedRecommenEntitys.subList(1, mixedRecommenEntitys.size()));
            }

        }
    }

    private void resendMessage( EMMessage message, int position) {
        // Resetting the status to CREATE lets the chat manager send the same message again; the
        // row is then refreshed to show the new state.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        notifyItemAt(position);
    }


    public static List getMessageIds(ChatActivityAdapter adapter) {
        return adapter.imageUrls;
    }

    private void bindEncounterHolder(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        try {
        EncounterViewHolder encounterHolder = (EncounterViewHolder) holder;

            bindTimestamp(encounterHolder.timestamp, position);

            String age = "";
            String distance = "";
            String height = "";

            JSONObject encounterObject = null;
            // A missing or unreadable attribute is swallowed so the card still binds with empty
            // fields.
            try {
                if (ImConfig.imVersion == 1) {
                    encounterObject = message.getJSONObjectAttribute("encounter");
                } else {
                    encounterObject = qfMessage.getJsonObjectExt("encounter");
                }
            } catch (HyphenateException e) {
            }
            if (encounterObject != null) {
                age = encounterObject.getString("age");
                distance = encounterObject.getString("distance");
                height = encounterObject.getString("height");
                // Each field may be absent, so null is turned into an empty string before it
                // reaches the text views.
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
            // Prefixing "" turns a null value into the text "null" instead of throwing while the
            // Uri is parsed.
            avatarLoader.loadAvatar(encounterHolder.myHeader, Uri.parse("" + userHead));
            avatarLoader.loadAvatar(encounterHolder.heHeader, Uri.parse("" + theadimg));
            avatarLoader.loadAvatar(encounterHolder.userHead, Uri.parse("" + userHead));

            encounterHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext2(ChatActivityAdapter.this), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getToUserUid(ChatActivityAdapter.this));
                    ChatActivityAdapter.getContext2(ChatActivityAdapter.this).startActivity(intent);
                }
            });
            encounterHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(ChatActivityAdapter.getContext2(ChatActivityAdapter.this), PersonHomeActivity.class);
                        intent.putExtra("uid", String.valueOf(ChatActivityAdapter.getToUserUid(ChatActivityAdapter.this)));
                        intent.putExtra("enter_type", "enter_jiayou");
                        ChatActivityAdapter.getContext2(ChatActivityAdapter.this).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // An age of exactly "0岁" hides the age text together with its divider.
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

    }

}
