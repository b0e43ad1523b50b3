package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.TextFormater;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfVideoMessageContent;
import com.wangjing.utilslibrary.video.VideoUtils;
import shared.imaging.core.ImageDisplayer;
import lib.image.loader.ImageOptionsBuilder;
import lib.app.common.config.ImConfig;
import lib.image.loader.ImageLoader;
import shared.app.base.util.MediaUtils;
import com.core.base.util.setting.LoginManager;
import shared.app.base.util.cache.BitmapCache;
import lib.tools.data.user.UserDataManager;
import shared.common.utils.file.FileUtils;
import common.tools.util.time.TimeFormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.activity.Pai.VideoPlayActivity;

import module.im.client.app.media.voice.play.VoicePlayer;
import module.im.client.app.task.video.VideoThumbLoadTask;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChatActivityAdapter";
    private static final int VIEW_TYPE_0 = 0;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_15 = 15;
    private static final int VIEW_TYPE_18 = 18;
    private static final int VIEW_TYPE_20 = 20;
    private static final int VIEW_TYPE_21 = 21;
    private static final int VIEW_TYPE_26 = 26;
    private static final int VIEW_TYPE_27 = 27;
    private static final int VIEW_TYPE_30 = 30;
    private static final int VIEW_TYPE_38 = 38;
    private static final int VIEW_TYPE_39 = 39;
    private static final int VIEW_TYPE_40 = 40;
    private static final int VIEW_TYPE_2 = 2;

    private final Context context;
    private final LayoutInflater inflater;//xml 转view
    private final Activity activity;
    private final String avatarUrl;
    private final String selfAvatarUrl;
    private final float density;
    private final float baseSize;
    private final float imageWidth;
    private final ClipboardManager clipboardManager;
    private final float minBubbleWidth;
    private final float maxBubbleWidth;
    private final String chatTargetId;
    /**
     * A Hashtable is used, so single reads and writes are synchronized if timers are touched from
     * callback threads.
     */
    private final Map<String, Timer> timers = new Hashtable<>();
    private EMMessage[] messages = null;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> messageIds = new ArrayList<>();
    private Custom2btnDialog confirmDialog;
    private ProgressDialog progressDialog;
    private String currentUserId;
    private boolean playing = false;
    private VoicePlayer voicePlayer = null;
    /**
     * Public map of received voice holders by id, so outside code can reach a bound voice row.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> holderById = new HashMap<>();
    private List<QfMessage> qfMessages = new ArrayList<>();
    /**
     * One shared gray drawable serves as the loading, placeholder and failure image for every
     * remote cover.
     */
    private final ColorDrawable grayDrawable = new ColorDrawable(Color.parseColor("#c3c3c3"));



    //接收文本消息
    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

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
        ReceivedVideoViewHolder viewHolder = (ReceivedVideoViewHolder) holder;
        bindTimestamp(viewHolder.timestamp, position);
        bindAvatar(message, qfMessage, viewHolder.userHead);
        bindSenderName(message, qfMessage, viewHolder.userName);
        // 1 为环信消息，否则为千帆消息
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The menu code 4 and the adapter position are captured when the row is bound;
                    // a recycled holder gets a new listener on the next bind, so the captured
                    // position follows the current row.
                    ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.coverImage, null, 4, position);
                    return true;
                }
            });
        } else {
            viewHolder.remoteCoverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.coverImage, null, 4, position);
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
        // Both sources are copied into the same locals so the duration, size and click handling
        // below can serve either IM type.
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
        // A non-positive duration or size leaves the previous text in place, so a recycled row can
        // keep the values of an earlier message.
        if (duration > 0.0F) {
            // The cast drops the fractional part, so a duration of 12.7 is formatted as 12.
            String durationText = TimeFormatUtils.formatDuration((int) duration);
            viewHolder.lengthText.setText("" + durationText);
        }
        if (videoFileLength > 0L) {
            String dataSize = TextFormater.getDataSize(videoFileLength);
            viewHolder.sizeText.setText(dataSize);
        }
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            viewHolder.remoteCoverImage.setVisibility(View.GONE);
            // The cover is only resolved once the thumbnail download is neither running nor
            // queued; otherwise the placeholder is shown and the status callback rebinds this
            // position when the state changes.
            if (body.thumbnailDownloadStatus() != EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                    && body.thumbnailDownloadStatus() != EMFileMessageBody.EMDownloadStatus.PENDING) {
                // The placeholder is set first so a recycled row never shows the previous
                // message's cover while the lookup below runs or finds nothing.
                viewHolder.coverImage.setImageResource(R.mipmap.preview_default);
                if (localThumb != null) {
                    Bitmap bitmap;
                    // Depending on MediaUtils, the cover is either taken as a frame from the local
                    // video file or read from the bitmap cache under the local thumbnail path.
                    // Either can return null.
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
                                intent.putExtra("video_path", videoBody.getRemoteUrl());
                                intent.putExtra("show_long_click_dialog", false);
                                intent.putExtra("cover_url", videoBody.getThumbnailUrl());
                                // The player gets the cover bitmap's dimensions, so width and
                                // height describe the thumbnail, not the video stream.
                                intent.putExtra("width", bitmap.getWidth());
                                intent.putExtra("height", bitmap.getHeight());
                                intent.putExtra("no_loop", false);
                                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                                // A read receipt is sent only when the read-ack setting is 1 and
                                // the message is an incoming, not yet acked one-to-one message.
                                // Group and chat-room messages are never acked here.
                                if (LoginManager.getInstance().getReadAckFlag() == 1) {
                                    if (message != null && message.direct() == EMMessage.Direct.RECEIVE
                                            && !message.isAcked()
                                            && message.getChatType() != EMMessage.ChatType.GroupChat
                                            && message.getChatType() != EMMessage.ChatType.ChatRoom) {
                                        // A failing ack is only logged, so the player has already
                                        // started and still plays.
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
                        // On a cache miss, the task loads the thumbnail from the local path or the
                        // remote URL into coverImage. This row gets no click listener until a
                        // later bind finds the bitmap.
                        new VideoThumbLoadTask().execute(localThumb, body.getThumbnailUrl(), viewHolder.coverImage, activity, message, this);
                    }
                }
            } else {
                viewHolder.coverImage.setImageResource(R.mipmap.preview_default);
                message.setMessageStatusCallback(new MessageStatusCallback(this, position));
            }
        } else {
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.remoteCoverImage.setVisibility(View.VISIBLE);
            // For the non-Hyphenate path, the cover always comes from the remote URL, with the
            // gray drawable shown while loading and on failure.
            Uri uri = Uri.parse(thumbnailUrl);
            ImageDisplayer.INSTANCE.display(viewHolder.remoteCoverImage, uri,
                    ImageOptionsBuilder.defaults.loadingDrawable(grayDrawable).failureDrawable(grayDrawable).build());
            viewHolder.remoteCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                    intent.putExtra("video_path", remoteUrl);
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", thumbnailUrl);
                    intent.putExtra("width", content.getWidth());
                    intent.putExtra("height", content.getHeight());
                    intent.putExtra("no_loop", false);
                    // The QfMessage is marked read before the player opens, so the read state is
                    // set even if the activity launch is cancelled.
                    ChatActivityAdapter.markQfMessageRead(ChatActivityAdapter.this, qfMessage);
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                }
            });
        }
    }

    //发送视频消息
    private void bindSentVideo(RecyclerView.ViewHolder holder, int position, EMMessage message, QfMessage qfMessage) {
        SentVideoViewHolder viewHolder = (SentVideoViewHolder) holder;
        bindTimestamp(viewHolder.timeText, position);
        bindSelfAvatar(viewHolder.headImage);
        bindAckStatus(viewHolder.ackText, viewHolder.deliveredText, message, qfMessage);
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
            // For a sent Hyphenate video, the size shown is read from the local file.
            // File.length() returns 0 for a missing file, which skips the size text below.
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
            // With no local thumbnail, coverImage keeps whatever the recycled view last showed and
            // gets no new click listener.
            if (localThumb != null) {
                Bitmap bitmap = MediaUtils.useVideoFrameThumbnail(context) ? VideoUtils.createVideoThumbnail(localUrl) : BitmapCache.getInstance().get(localThumb);
                if (bitmap != null) {
                    viewHolder.coverImage.setImageBitmap(bitmap);
                    viewHolder.coverImage.setClickable(true);
                    viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this),
                                    VideoPlayActivity.class);
                            // A sent video plays from the local file and local cover, not the
                            // remote copies.
                            intent.putExtra("video_path", localUrl);
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", localThumb);
                            intent.putExtra("width", bitmap.getWidth());
                            intent.putExtra("height", bitmap.getHeight());
                            intent.putExtra("no_loop", false);
                            // The message is outgoing on this path, so the RECEIVE check normally
                            // keeps the ack from being sent.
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
                    new VideoThumbLoadTask().execute(localThumb, "" + thumbnailUrl, viewHolder.coverImage, activity, message, this);
                }
            }
        } else {
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.remoteCoverImage.setVisibility(View.VISIBLE);
            // 优先使用本地封面
            Uri uri = !TextUtils.isEmpty(localThumb) ? Uri.parse("file://" + FileUtils.normalizePath(localThumb))
                    : Uri.parse(thumbnailUrl);
            ImageDisplayer.INSTANCE.display(viewHolder.remoteCoverImage, uri,
                    ImageOptionsBuilder.defaults.failureDrawable(grayDrawable).placeholderDrawable(grayDrawable).build());
            viewHolder.remoteCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path and cover are chosen at click time: the local path if it is
                    // non-empty, else the remote URL.
                    String videoPath = !TextUtils.isEmpty(localUrl) ? localUrl : remoteUrl;
                    String coverUrl = !TextUtils.isEmpty(localThumb) ? localThumb : thumbnailUrl;
                    Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                    intent.putExtra("video_path", videoPath);
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", coverUrl);
                    intent.putExtra("width", content.getWidth());
                    intent.putExtra("height", content.getHeight());
                    intent.putExtra("no_loop", false);
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                }
            });
        }
        if (duration > 0.0F) {
            String durationText = TimeFormatUtils.formatDuration((int) duration);
            viewHolder.lengthText.setText(durationText);
        }
        if (length > 0L) {
            String dataSize = TextFormater.getDataSize(length);
            viewHolder.sizeText.setText(dataSize);
        }
        if (ImConfig.imType == 1) {
            viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.coverImage, null, 2, position);
                    return true;
                }
            });
        } else {
            viewHolder.remoteCoverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.coverImage, null, 2, position);
                    return true;
                }
            });
        }
        // The shared helper sets the progress and status views first; the status switch below then
        // overrides them for this row.
        bindSendProgress(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        if (ImConfig.imType == 1) {
            switch (message.status()) {
                // SUCCESS sets the adapter-wide playing flag. A later onSuccess callback reads it
                // to decide whether to sync the message, then clears it.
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
                            ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, position);
                        }
                    });
                    break;
                default:
                    // Any exception in this block is logged and ends the switch, leaving the views
                    // as the helper set them.
                    try {
                        message.getTo();
                        viewHolder.statusIcon.setVisibility(View.GONE);
                        viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                        viewHolder.percentageText.setVisibility(View.VISIBLE);
                        // The label starts at 0% and is replaced by each progress callback.
                        viewHolder.percentageText.setText("0%");
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onError(int code, String error) {
                                // The SDK callbacks are forwarded with runOnUiThread because
                                // Android views may only be changed on the main thread.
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
                                // The message is synced to ChatActivity.toUserUid only if the
                                // playing flag is still set. The flag is cleared afterwards in
                                // every case, so at most one sync follows each SUCCESS bind.
                                if (ChatActivityAdapter.isPlaying(ChatActivityAdapter.this)) {
                                    ChatActivity.synMsg(message, ChatActivity.toUserUid, 0, null);
                                }
                                ChatActivityAdapter.setPlaying(ChatActivityAdapter.this, false);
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
            // The listener replaces any listener registered before, so only the most recently
            // bound holder receives updates.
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
            // Only the percentage is hidden here; sendingProgress and statusIcon keep the state
            // set by bindSendProgress.
            viewHolder.percentageText.setVisibility(View.GONE);
        }
    }

    //接收文本消息
    private void bindReceivedText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        ReceivedPlainTextViewHolder viewHolder = (ReceivedPlainTextViewHolder) holder;
        bindEmTimestamp(viewHolder.timestamp, position);
        bindEmAvatar(message, viewHolder.head);
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        // String concatenation turns a null message into the text "null" instead of throwing.
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    //发送文本消息
    private void bindSentText(RecyclerView.ViewHolder holder, int position, EMMessage message) {
        SendingTextViewHolder viewHolder = (SendingTextViewHolder) holder;
        bindEmTimestamp(viewHolder.timestamp, position);
        // The concatenation turns a null selfAvatarUrl into the text "null", so Uri.parse never
        // receives null.
        ImageLoader.INSTANCE.loadAvatar(viewHolder.head, Uri.parse("" + selfAvatarUrl));
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivityAdapter.getContext(ChatActivityAdapter.this), PersonHomeActivity.class);
                // The own avatar always opens the current user's profile, whatever message is
                // shown.
                intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
                ChatActivityAdapter.getContext(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        viewHolder.content.setText("" + body.getMessage());
        viewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatActivityAdapter.showLongClickMenu(ChatActivityAdapter.this, viewHolder.content, null, 2, position);
                return true;
            }
        });
    }

    /**
     * These static accessors let code outside the adapter read or replace its private state.
     * setQfMessages stores the given list itself, not a copy, and returns it.
     */
    public static List getQfMessages(ChatActivityAdapter adapter) {
        return adapter.qfMessages;
    }

    /**
     * Replacing the list does not notify the adapter; callers must refresh the view themselves.
     */
    public static List setQfMessages(ChatActivityAdapter adapter, List list) {
        adapter.qfMessages = list;
        return list;
    }

    public static Activity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Reads the flag that SUCCESS binds set and onSuccess callbacks clear.
     */
    public static boolean isPlaying(ChatActivityAdapter adapter) {
        return adapter.playing;
    }


}
