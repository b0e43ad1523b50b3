package net.duohuo.magapp.rnw.activity.Chat.adapter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.qianfanyun.base.BaseView;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.FullyLinearLayoutManager;
import net.duohuo.magapp.rnw.wedgit.MaxWidthRecyclerView;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item type returned when a message does not match any of the specific layouts. Changing the
     * value changes which holder that case maps to, so it must not collide with another type
     * constant.
     */
    private static final int DEFAULT_ITEM_TYPE = 3;

    private String currentUserId;

    /**
     * Mutable pair of floats with public fields. Neither value is checked, so a caller may store
     * any float, including NaN or infinity.
     */
    public class FloatPair {
        public float first;
        public float second;
    }

    /**
     * Clickable span used to show link-coloured text without an underline.
     */
    public class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // The span keeps the paint's link colour, so the text still looks like a link even
            // though the underline is turned off.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去掉下划线

        }

        /**
         * Clicks do nothing here. Any click handling has to be supplied by overriding this method
         * in a subclass or by another listener.
         */
        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Holder for a recalled-message row, showing only a time and the recall notice. It extends
     * BaseView rather than RecyclerView.ViewHolder directly.
     */
    public class RecallViewHolder extends BaseView{
        public TextView timeText;
        public TextView recallText;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Holder for an incoming message that shows a list of keyword replies inside the bubble. It is
     * an inner class rather than static because it needs the outer adapter instance to get a
     * context.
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

            // Every keyword list gets its own vertical LinearLayoutManager built from the outer
            // adapter's context; a RecyclerView cannot share one layout manager with another list,
            // so each holder must create a fresh one.
            keyWordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.getContext(ChatActivityAdapter.this));

            keyWordList.setLayoutManager(keyWordLayoutManager);


            // A new KeyWordReplyAdapter is made per holder, so holders recycled by the outer list
            // each keep their own inner adapter and do not overwrite one another's data.
            keyWordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getContext(ChatActivityAdapter.this));

            keyWordList.setAdapter(keyWordAdapter);
        }
    }

    /**
     * Holder for a message that has a cover image with a title plus an embedded list of sub-items.
     * Callers reach the embedded adapter through getMixedAdapter to replace its data when binding.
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

            // The inner list scrolls vertically and is laid out with a context taken from the
            // outer adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getContext(ChatActivityAdapter.this)));

            mixedAdapter = new MixedItemAdapter(ChatActivityAdapter.getContext(ChatActivityAdapter.this));

            // The divider is added once here, when the holder is created. Adding it again on every
            // bind would stack one more decoration each time the holder is reused.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getContext(ChatActivityAdapter.this)));
            // Nested scrolling is turned off so that a drag inside this embedded list moves the
            // outer chat list instead of being consumed by the inner one.
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter is set last, after the layout manager and decoration, so the first
            // layout pass already has everything it needs.
            recyclerView.setAdapter(mixedAdapter);

        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Holder for a template message with title, date, body, an embedded item list and an optional
     * detail row separated by a divider.
     */
    public class TemplateItemViewHolder extends RecyclerView.ViewHolder{
        public TextView timestamp, title, date, content;
        public RecyclerView recyclerView;
        public RelativeLayout detailLayout;
        public View divider;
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

            // FullyLinearLayoutManager is used here instead of the plain LinearLayoutManager the
            // other nested lists use. The embedded list sits inside the outer scrolling list and
            // has nested scrolling turned off.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getContext(ChatActivityAdapter.this)));
            recyclerView.setNestedScrollingEnabled(false);

            // The field is final, so the adapter set here stays attached to this holder for its
            // whole life. Binding code must change its data through getTemplateAdapter rather than
            // swap the adapter.
            templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.getContext(ChatActivityAdapter.this));
            recyclerView.setAdapter(templateAdapter);

        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }


    /**
     * Static holder for a sent text row. Unlike the inner holders, it does not need an outer
     * adapter instance, so it can be created on its own.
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

        /**
         * Each sent row looks up the status icon, ack and delivered labels and the sending
         * progress bar. The binding code switches between these to show the send state.
         */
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



    //分类消息类型
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder  {
        public TextView timestamp;
        public ImageView userHead, classifyImage;
        public TextView content;
        public LinearLayout classifyRow;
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
     * Sent counterpart of the classify holder, adding the same send-state views the other sent
     * rows use.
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
     * Holder for an encounter card that shows both users' avatars, a cover and age, height and
     * distance fields, plus send-state views. It is an inner class, so creating it needs an
     * adapter instance.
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
     * Received version of the encounter card, with the same profile fields but no send-state
     * views.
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
     * Holder for a received say-hi message that mixes a picture with its upload progress and
     * percentage, profile fields and send-state views, split by two divider lines.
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
            // This id differs from the one ReceivedPictureViewHolder uses for its picture, so the
            // two holders depend on different layouts.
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
     * Holder for a received picture card. Its single divider field is bound to the layout's line2
     * view.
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
     * Holder for a sent file that can also show a GIF. The file container and the GIF container
     * are both looked up, so binding code decides which one is visible.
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
     * Received file holder. It reuses the pb_sending progress bar to show download or transfer
     * progress for the incoming file.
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
     * Holder for a sent image or video row, with size and length labels, a status button, upload
     * progress and a cover image.
     */
    public static class SentImageViewHolder extends RecyclerView.ViewHolder {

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
     * Received image or video row. It has no progress or ack views, only content, size, length,
     * status button and cover.
     */
    public static class ReceivedImageViewHolder extends RecyclerView.ViewHolder {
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
     * Holder for a sent voice message, with a playback icon, duration label and send-state views.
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
     * Holder for a received voice message. The unread icon marks a voice clip that has not been
     * played yet.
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

}
