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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.FileUtils;
import com.hyphenate.util.TextFormater;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfMessage;
import lib.image.loader.ImageHelper;
import lib.image.loader.ImageOptionsBuilder;
import lib.app.common.config.ImConfig;
import lib.image.loader.ImageLoader;
import com.core.base.util.setting.LoginManager;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import lib.tools.common.file.PathUtils;
import lib.tools.data.user.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.ShowNormalFileActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveChatActivity;
import org.json.JSONException;
import org.json.JSONObject;

import app.module.main.core.util.FileOpenUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChatActivityAdapter";

    private static final int TYPE_TEXT = 0;

    private static final int VIEW_TYPE_3= 3;

    private static final int VIEW_TYPE_7= 4;
    private static final int VIEW_TYPE_8= 5;
    private static final int TYPE_FILE = 26;



    private static final int VIEW_TYPE_21 = 18;
    private static final int VIEW_TYPE_39 = 39;


    private Custom2btnDialog confirmDialog;

    private String currentUserId;
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();

    private EMMessage[] messages = null;
    private final ClipboardManager clipboardManager;
    private final Handler handler;
    private ProgressDialog progressDialog;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private final String avatarUrl;
    private final String avatarUrl2;
    private final String chatTargetId;
    private final LayoutInflater inflater;
    private final Context context;
    private boolean playing = false;

    public Map<String, ItemVoice_ReceivedViewHolder> holderById =
            new HashMap<String, ItemVoice_ReceivedViewHolder>();
    private final ColorDrawable transparentDrawable =
            new ColorDrawable(Color.parseColor("#00000000"));

    public interface ChatActionListener {
        void onAction(String action, String info);
    }

    private static final int CLASSIFY_PADDING = 15;
    private static final int BUBBLE_PADDING = 20;
    private static final int MAX_VOICE_SECONDS = 38;
    private static final int MIN_VOICE_SECONDS = 10;
    private static final int MAX_CLASSIFY_LINES = 40;

    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Binds a received file message. A file name ending in ".GIF" is drawn as an animated image
     * sized from the name; any other file is shown as a name/size row that opens the file on tap.
     * The downloaded/not-downloaded label is set for both branches.
     */
    private void bindReceivedFile(RecyclerView.ViewHolder holder, final int position, final EMMessage message) {
        final ReceivedFileViewHolder fileHolder = (ReceivedFileViewHolder) holder;

        showTimestamp(fileHolder.timestamp, position);
        loadAvatarFromMessage(message, fileHolder.userHead);

        showSenderName(message, fileHolder.receiveName);


        final EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();


        final String localUrl = body.getLocalUrl();
        fileHolder.gifView.setVisibility(View.VISIBLE);
        // The match is case-sensitive: only an upper-case ".GIF" suffix takes the image branch, so
        // "x.gif" is shown as an ordinary file row.
        if (body.getFileName().endsWith(".GIF")) {
            fileHolder.fileContainer.setVisibility(View.GONE);
            fileHolder.gifView.setVisibility(View.VISIBLE);
            Uri uri;
            // GIF file names carry their size as "{width, height}.GIF"
            String gifOption = body.getFileName().replace("{", "").replace("}.GIF", "");
            ImageSize size = new ImageSize();
            size.height = 0;
            size.width = 0;
            // A non-numeric part leaves both sizes at 0 before computeScaledSize runs. A name with
            // no comma throws ArrayIndexOutOfBoundsException, which this catch does not handle, so
            // it escapes this method.
            try {
                size.width = Integer.parseInt(gifOption.split(",")[0]);
                size.height = Integer.parseInt(gifOption.split(",")[1].replace(" ", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Logger.e("adapter", "width==>" + size.width + "==>height==>" + size.height);

            ImageSize newImageSize = computeScaledSize(size);
            FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams((int) newImageSize.width, (int) newImageSize.height);
            fileHolder.gifView.setLayoutParams(gifParams);


            // A local copy is preferred over the remote URL so an already downloaded GIF is not
            // fetched again; the "" + prefix turns a null remote URL into the text "null" rather
            // than a null argument.
            if (new File(localUrl).exists()) {
                uri = Uri.parse("file://" + PathUtils.toUriPath(localUrl));
            } else {
                uri = Uri.parse("" + body.getRemoteUrl());
            }

            ImageHelper.INSTANCE.loadUri(fileHolder.gifView, uri,
                    ImageOptionsBuilder.Companion.create().errorColor(R.color.color_c3c3c3).placeholderDrawable(transparentDrawable).build());

            // The listener needs an effectively final copy, since uri is assigned in two branches.
            final Uri finalUri = uri;
            fileHolder.gifView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    Logger.e("setOnLongClickListener", "sdv_gif_receive");
                    // A received GIF passes its URI and mode 3 to the menu, while a sent GIF
                    // passes null and mode 2, so the menu can tell the two apart.
                    ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, fileHolder.gifView, finalUri, 3, position);
                    return true;
                }
            });


            fileHolder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url;
                    // The existence check runs again at tap time, so a file downloaded after
                    // binding is opened from disk.
                    if (!new File(localUrl).exists()) {
                        url = "" + body.getRemoteUrl();
                    } else {
                        url = localUrl;
                    }
                    // The preview only opens when this GIF's URL is among the collected URLs; its
                    // index in that list becomes the starting page, and every entry becomes one
                    // preview item in the same order.
                    if (ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).size() > 0
                            && ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).contains(url)) {
                        List<PhotoPreviewEntity> demos = new ArrayList<>();

                        for (int i = 0; i < ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).size(); i++) {
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = (String) ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).get(i);
                            demos.add(item);
                        }

                        if (demos.size() > 0) {
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getContext3(ChatActivityAdapter.this),
                                    demos, ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).indexOf(url), true);
                        }

                    }
                }
            });

        } else {
            fileHolder.fileContainer.setVisibility(View.VISIBLE);
            fileHolder.gifView.setVisibility(View.GONE);
            fileHolder.fileName.setText("" + body.getFileName());
            fileHolder.fileSize.setText("" + TextFormater.getDataSize(body.getFileSize()));
            fileHolder.fileContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = new File(localUrl);
                    if (file.exists()) {
                        // Opening a local file casts the context to Activity, so this adapter must
                        // be built with an Activity context.
                        FileUtils.openFile(file, (Activity) ChatActivityAdapter.getContext3(ChatActivityAdapter.this));
                    } else {
                        ChatActivityAdapter.getContext3(ChatActivityAdapter.this).startActivity(new Intent(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), ShowNormalFileActivity.class).putExtra("msgbody", body));

                    }
                    // A read acknowledgement is sent only in read-receipt mode 1, only for a
                    // received one-to-one message that is not yet acked; group and chat-room
                    // messages are skipped. The ack is sent on every tap until isAcked turns true.
                    if (LoginManager.getInstance().getReadReceiptMode() == 1) {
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
        String st11 = context.getResources().getString(R.string.Have_downloaded);
        String st12 = context.getResources().getString(R.string.Did_not_download);
        // This uses the local path resolved at bind time and is set for GIFs too, even though
        // their file row is hidden.
        if (new File(localUrl).exists()) {
            fileHolder.fileState.setText(st11);
        } else {
            fileHolder.fileState.setText(st12);
        }
    }


    /**
     * Binds a sent file message: the own avatar, the ack state, a GIF or file-row body, and the
     * send-status views.
     */
    private void bindSentFile(final RecyclerView.ViewHolder holder, final int position, final EMMessage message) {
        final SentFileViewHolder sentFileHolder = (SentFileViewHolder) holder;

        showTimestamp(sentFileHolder.timestamp, position);

        ImageLoader.INSTANCE.displayAvatar(sentFileHolder.userHead, Uri.parse("" + avatarUrl2));
        sentFileHolder.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), PersonHomeActivity.class);
                // The avatar opens the logged-in user's own home page, because sent messages
                // always belong to the current user.
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                ChatActivityAdapter.getContext3(ChatActivityAdapter.this).startActivity(intent);
            }
        });

        updateAckStatus(sentFileHolder.ackText, sentFileHolder.deliveredText, message);

        final EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();

        final String localUrl = body.getLocalUrl();
        // The same case-sensitive ".GIF" rule and "{width, height}" naming as on the receiving
        // side apply here.
        if (body.getFileName().endsWith(".GIF")) {
            sentFileHolder.fileContainer.setVisibility(View.GONE);
            sentFileHolder.gifContainer.setVisibility(View.VISIBLE);
            Uri uri;
            // GIF file names carry their size as "{width, height}.GIF"
            String gifOption = body.getFileName().replace("{", "").replace("}.GIF", "");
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

            // Unlike the received side, this branch only checks whether the local path is empty,
            // not whether the file still exists, so a path whose file was removed is still loaded
            // as a file URI.
            if (StringUtils.isEmpty(localUrl)) {
                uri = Uri.parse("" + body.getRemoteUrl());
            } else {
                uri = Uri.parse("file://" + PathUtils.toUriPath(localUrl));
            }

            ImageHelper.INSTANCE.loadUri(sentFileHolder.gifView, uri,
                    ImageOptionsBuilder.Companion.create().errorColor(R.color.color_c3c3c3).placeholderDrawable(transparentDrawable).build());


            sentFileHolder.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, sentFileHolder.gifView, null, 2, position);
                    return true;
                }
            });
            sentFileHolder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard requires localUrl itself to be in the list. When localUrl is empty
                    // that check rarely passes, so the remote-URL index in the ternary is only
                    // reached if an empty string was collected.
                    if (ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).size() > 0
                            && ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).contains(localUrl)) {
                        int index = StringUtils.isEmpty(localUrl)
                                ? ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).indexOf(body.getRemoteUrl())
                                : ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).indexOf(localUrl);
                        List<PhotoPreviewEntity> demos = new ArrayList<>();

                        for (int i = 0; i < ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).size(); i++) {
                            PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = (String) ChatActivityAdapter.getMessageIds(ChatActivityAdapter.this).get(i);
                            demos.add(item);
                        }

                        if (demos.size() > 0) {
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), demos, index, true);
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
                        FileUtils.openFile(file, (Activity) ChatActivityAdapter.getContext3(ChatActivityAdapter.this));
                    } else {
                        ChatActivityAdapter.getContext3(ChatActivityAdapter.this).startActivity(new Intent(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), ShowNormalFileActivity.class).putExtra("msgbody", body));
                    }
                    // The long-click handler is attached only after the first tap, so a long press
                    // before any tap does nothing here.
                    sentFileHolder.fileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            Toast.makeText(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), "\u957f\u6309\u4e86", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    });
                }
            });
        }

        // SUCCESS and FAIL hide the progress spinner, and only FAIL shows the status icon, which
        // re-sends through updateMessageAt. Any other status counts as in progress and shows the
        // spinner. The percentage text is never made visible in this method.
        switch (message.status()) {
            case SUCCESS:
                sentFileHolder.sendingProgress.setVisibility(View.GONE);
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
                        // The position captured at bind time is passed along, so it can be stale
                        // if items were inserted above this one since binding.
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
     * Binds a card message whose fields come from a JSON "card" extension. It is read from the
     * EMMessage when ImConfig.imType is 1, and from the QfMessage otherwise. Missing keys keep
     * their empty defaults.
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
            // Type 1 is the only value that shows the buy-gift row; 0 is also the value used when
            // "type" is absent.
            int messageType = 0;
            bindTimestamp(cardHolder.timestamp, position);
            loadAvatar(message, qfMessage, cardHolder.head);

            try {
                // When the card attribute is absent, jsonObject stays null and the has() call
                // throws a NullPointerException. Neither inner catch handles it, so it reaches the
                // outer catch and the whole card is left unbound, keeping whatever a recycled
                // holder showed.
                if (ImConfig.imType == 1) {
                    jsonObject = message.getJSONObjectAttribute("card");
                } else {
                    jsonObject = qfMessage.getJsonObjectExt("card");
                }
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


                // An empty icon string leads to the placeholder/error color rather than a cached
                // image.
                ImageHelper.INSTANCE.loadUrl(cardHolder.picture, imgUrl, ImageOptionsBuilder.Companion.create().placeholderColor(R.color.color_c3c3c3).errorColor(R.color.color_c3c3c3).build());
                cardHolder.giftName.setText(title);
                cardHolder.giftHot.setText(subtitle);
                cardHolder.giftValue.setText(price);
                // The detail text and its divider line are shown or hidden together, so an empty
                // "bottom" leaves no stray separator.
                if (!TextUtils.isEmpty(contentdesc)) {
                    cardHolder.detail.setVisibility(View.VISIBLE);
                    cardHolder.detail.setText(contentdesc);
                    cardHolder.detailLine.setVisibility(View.VISIBLE);
                } else {
                    cardHolder.detail.setVisibility(View.GONE);
                    cardHolder.detailLine.setVisibility(View.GONE);
                }
                // The empty default means a card without "url" still opens FileOpenUtils with an
                // empty string when tapped.
                final String finalClickUrl = clickUrl;
                cardHolder.pictureRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileOpenUtils.openUrl(ChatActivityAdapter.getContext3(ChatActivityAdapter.this), finalClickUrl, false);

                    }
                });

                if (messageType == 1) {
                    cardHolder.buyGiftLayout.setVisibility(View.VISIBLE);
                    // The click listener is set only when the row is visible. A recycled holder
                    // keeps its old listener while hidden, and that listener is harmless only
                    // because the row is GONE.
                    cardHolder.buyGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatActivityAdapter.refreshHandler(ChatActivityAdapter.this);
                        }
                    });
                } else {
                    cardHolder.buyGiftLayout.setVisibility(View.GONE);
                }


                cardHolder.pictureRow.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, cardHolder.pictureRow, null, 2, position);
                        return true;
                    }
                });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
