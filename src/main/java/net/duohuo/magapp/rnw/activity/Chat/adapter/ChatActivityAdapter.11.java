package net.duohuo.magapp.rnw.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import common.base.core.callback.data.DataCallback;
import app.base.core.map.MapHelper;
import app.common.util.ClickGuard;
import com.hyphenate.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import net.duohuo.magapp.rnw.R;

/**
 * Adapter for a chat list whose rows come in many layouts, each with its own holder type. Every
 * holder looks up its child views once at construction so that binding a recycled row does not
 * repeat findViewById.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BUBBLE_PADDING = 20;


    private String mediaPath;

    private String fansAvatarUrl;

    /**
     * Final, so it is fixed for the life of the adapter and every row is judged against the same
     * user.
     */
    private final String currentUserId;
    /**
     * Hashtable is synchronized, so a Timer task may touch this map off the main thread. It
     * rejects null keys and null values, so a message id and its Timer must both be non-null
     * before a put.
     */
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();

    /**
     * Holder for a received card row that shows a picture, gift name, hotness, value and a
     * buy-gift area. findViewById returns null for any id the inflated layout lacks, so binding
     * code must match this holder to its layout.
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
     * Holder for an outgoing row still in flight. It carries the fail icon, ack and delivered
     * labels and a progress bar so the send state can be shown.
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
     * Holder for a sent text row. status and ack let the row show send and read state.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

        // read and delivered acknowledgement TextViews - used only for sent messages.
        public ImageView status;
        public TextView ack;


        public SentTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            status = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);

        }
    }

    /**
     * Holder for a received text row. It has no status views, since acknowledgement applies only
     * to sent messages.
     */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            head = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Holder for a sent picture row. percentage and progress together report upload progress, and
     * status, ack and delivered report send state.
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
     * Holder for a received picture row. progress and percentage report download progress of the
     * picture.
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

            timestamp = itemView.findViewById(R.id.timestamp);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            pictureView = itemView.findViewById(R.id.iv_receive_Picture);
            progress = itemView.findViewById(R.id.progressBar);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Same view set as SentTextViewHolder, kept as a separate type so the in-flight state can use
     * its own view type.
     */
    public static class SendingTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public TextView content;

        // read and delivered acknowledgement TextViews - used only for sent messages.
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

    /**
     * Holder for a sent share of a user, showing an avatar, user name and message text.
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
     * Holder for a sent share with a title, content text and image.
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
     * Holder for the received side of a shared item. It uses row_rec_pic where the sent side uses
     * row_sent_pic.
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
     * Holder for a red packet row that includes send-state views (status, ack, delivered,
     * progress). statusText and packetLayout let the packet's state and background be shown.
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
     * Holder for a red packet row from another user. It has no send-state views, and receiveName
     * shows the sender.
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
     * Holder for a received user card with an avatar, user name and message. It uses row_recv_pic,
     * matching the other received rows.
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
     * Holder for a sent location row. locationLayout is the tap target for opening the map.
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
     * Holder for a received location row. It has the same tap target, rel_location, as the sent
     * side.
     */
    public static class LocationReceiveHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView timeView;
        public ImageView avatarView;
        public TextView location;
        public RelativeLayout locationLayout;

        public LocationReceiveHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_receive_name);
            timeView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            location = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Holder for a received text row with only timestamp, avatar and content. Its lookups are
     * identical to ReceivedTextViewHolder.
     */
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

    /**
     * Holder for a sent card with gift details plus send-state views. sendMore offers sending
     * again.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView head;
        public ImageView picture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;

        public TextView sendMore;

        public View detailLine;
        // read and delivered acknowledgement TextViews - used only for sent messages.
        public ImageView status;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progress;
        public LinearLayout pictureRow;

        public CardHolder(View itemView) {
            super(itemView);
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

    /**
     * Holder for a received row whose pictureRow is a RelativeLayout, unlike the LinearLayout rows
     * in the other holders. The type must match the layout or the assignment fails with a
     * ClassCastException.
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
     * Holder for a group notice row, which has no avatar or name, only a time and the notice text.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Same view set as GroupNoticeViewHolder, kept as a distinct type so the two can be given
     * different view types and layouts.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNotice;

        public GroupNoticeAltViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            groupNotice = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Kept as an inner, non-static class because onClick needs ChatActivityAdapter.this to obtain
     * a context. Each listener therefore holds a reference to the adapter for as long as a view
     * holds the listener.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        /**
         * latLng must be non-null, because onClick reads its fields without a check. address is
         * passed on as given, even when null.
         */
        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // ignore repeated quick taps
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The coordinates are turned into strings by concatenating them with "", for example
            // 31.2 becomes "31.2", because openLocation takes text rather than doubles. The
            // callback body is empty, so any result the map screen returns is dropped here.
            MapHelper.Launcher.openLocation(ChatActivityAdapter.getContext(ChatActivityAdapter.this), latLng.latitude + "", latLng.longitude + "", address, true, new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {

                }


            });
        }
    }

    /**
     * Callback for passing a chosen address string back to the caller.
     */
    public interface AddressSelectListener {
        void onItemSelected(String address);
    }

}
