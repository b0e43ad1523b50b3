/*
 * Drives the post editor list: row 0 is one header view, and each later row shows data[row - 1] as
 * a text block with its own picture grid, so a list position is always one more than its data
 * index. TextHolder writes typed text straight into its block and shares the block's attaches list
 * with its ImageGridAdapter, so each edit, pick, drag or delete changes the data in place. Emoji,
 * mentions and topics inserted from outside go into the last focused input; addHeaderView must be
 * called before the list is first laid out.
 */
package net.duohuo.magapp.rnw.newforum.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.base.common.photo.select.PhotoSelectManager;
import lib.image.loader.ImageLoader;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.newforum.callback.ChooseImageTouchCallback;
import net.duohuo.magapp.rnw.newforum.callback.PostItemTouchCallback;

/**
 * The post being written: a header (title, types) at position 0, then one row a block. A text block
 * (type 7) has its text and a grid of its pictures (at most 9, then an add cell); blocks are dragged
 * by PostItemTouchCallback, pictures by ChooseImageTouchCallback. Emoji, @ and topics go into the
 * text block last focused; "add block" puts a new text block after it.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PostItemTouchCallback.ItemTouchAdapter {
    private static final int TYPE_HEADER = 0;
    /**
     * Picture limit per block: the grid shows an add cell only while a block has fewer pictures
     * than this, and the picker is told how much room is left.
     */
    private static final int MAX_IMAGES = 9;

    private final List<ForumItemEntity> data;
    private final RecyclerView recyclerView;
    private View headerView;
    /**
     * Set when a block's input gains focus and never cleared, so it keeps the last focused input;
     * null until any block has been focused.
     */
    private EditText focusedText;

    public ForumPublishAdapter(List<ForumItemEntity> data, RecyclerView recyclerView) {
        this.data = data;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : data.get(position - 1).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_publish_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(data.get(position - 1));
        }
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    public void addAtPerson(ContactsDetailEntity contactsDetailEntity) {
        insertText("@" + contactsDetailEntity.nickname + " ");
    }

    public void addTopic(InfoFlowTopicEntity infoFlowTopicEntity) {
        insertText("#" + infoFlowTopicEntity.name + "#");
    }

    /** Puts text at the cursor of the text block last focused, or at the end of the first one. */
    private void insertText(String text) {
        EditText editText = focusedText;
        if (editText == null) {
            // With no focused block, this falls back to the block at adapter position 1, the first
            // block; that holder is found only while its row is laid out, and otherwise nothing is
            // inserted.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(1);
            if (!(holder instanceof TextHolder)) {
                return;
            }
            editText = ((TextHolder) holder).etContent;
        }
        // getSelectionStart() is -1 when the text has no cursor, so the text then goes in at
        // offset 0; otherwise it goes in at the cursor.
        int start = Math.max(editText.getSelectionStart(), 0);
        // Editing the Editable fires the holder's TextWatcher, which stores the new text in
        // whichever block that holder currently shows.
        editText.getText().insert(start, text);
    }

    @Override
    public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder) {
        // from and to are adapter positions, so one is subtracted for the header before the data
        // is swapped; e.g. moving row 2 to row 3 swaps data[1] and data[2].
        Collections.swap(data, from - 1, to - 1);
        notifyItemMoved(from, to);
    }

    @Override
    public void onSwiped(int position) {
        // Here position is used directly as a data index, and the removed row is position + 1;
        // e.g. position 0 removes the first block, which is row 1.
        data.remove(position);
        notifyItemRemoved(position + 1);
    }

    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * One holder per visible block row; holders are recycled, so bind points item, the text and
     * the picture grid at a new block each time.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        final EditText etContent;
        final RecyclerView rvImages;
        final TextView tvAddBlock;
        final ImageGridAdapter imageAdapter = new ImageGridAdapter();
        ForumItemEntity item;

        TextHolder(View itemView) {
            super(itemView);
            etContent = itemView.findViewById(R.id.et_content);
            rvImages = itemView.findViewById(R.id.rv_images);
            tvAddBlock = itemView.findViewById(R.id.tv_add_block);
            rvImages.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            rvImages.setAdapter(imageAdapter);
            new ItemTouchHelper(new ChooseImageTouchCallback(imageAdapter)).attachToRecyclerView(rvImages);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // item is null while bind calls setText, so a block's text being loaded is not
                    // written into the block this holder showed before.
                    if (item != null) {
                        item.content = s.toString();
                        item.contentWithOutHtml = s.toString();
                    }
                }
            });
            etContent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedText = etContent;
                }
            });
            tvAddBlock.setOnClickListener(v -> {
                ForumItemEntity block = new ForumItemEntity();
                block.setType(7);
                block.attaches = new ArrayList<>();
                // The new block goes right after this holder's block: a block at data index 2 puts
                // it at data index 3, which is adapter row 4. If item is not in data, indexOf
                // gives -1 and the new block becomes the first.
                int index = data.indexOf(item) + 1;
                data.add(index, block);
                notifyItemInserted(index + 1);
            });
        }

        void bind(ForumItemEntity item) {
            // item is cleared before setText so that the TextWatcher skips the text being loaded.
            this.item = null;
            etContent.setText(item.content);
            this.item = item;
            // A missing list is created and stored on the block, so pictures added through the
            // grid are kept with it.
            if (item.attaches == null) {
                item.attaches = new ArrayList<>();
            }
            // The grid works on the block's own list, not a copy, so each change in the grid is a
            // change to the block.
            imageAdapter.attaches = item.attaches;
            imageAdapter.notifyDataSetChanged();
        }
    }

    /** The pictures of one block, then an add cell while there are fewer than 9. */
    static class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChooseImageTouchCallback.ItemTouchAdapter {
        List<CommonAttachEntity> attaches = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Example: 4 pictures give 5 cells, the last one being the add cell; 9 pictures give 9
            // cells and no add cell.
            return attaches.size() < MAX_IMAGES ? attaches.size() + 1 : attaches.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_publish_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
            TextView tvAdd = holder.itemView.findViewById(R.id.tv_add_image);
            View ivDelete = holder.itemView.findViewById(R.id.iv_delete);
            // The cell just after the last picture is the add cell; it exists only while there are
            // fewer than 9 pictures.
            if (position == attaches.size()) {
                ivImage.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> pickImages(v.getContext()));
                return;
            }
            CommonAttachEntity attach = attaches.get(position);
            ivImage.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // Clears a click listener left over from when this recycled cell was the add cell.
            holder.itemView.setOnClickListener(null);
            ImageLoader.INSTANCE.loadImage(ivImage, attach.getUrl());
            // Removes the captured entry rather than a position, so it still hits the right
            // picture after drags, which move cells without binding them again.
            ivDelete.setOnClickListener(v -> {
                attaches.remove(attach);
                notifyDataSetChanged();
            });
        }

        /** Picks pictures with the photo picker; they join the block's pictures in the picked order. */
        private void pickImages(Context context) {
            // Asks for at most the room left: with 4 pictures, up to 5 more. The add cell shows
            // only below 9, so this is at least 1.
            PhotoSelectManager.getInstance().setMaxSelectCount(MAX_IMAGES - attaches.size()).start(context, new PhotoSelectManager.SelectCallback() {
                @Override
                public void onSelect(List<FileEntity> files) {
                    for (FileEntity file : files) {
                        CommonAttachEntity attach = new CommonAttachEntity();
                        // The local file path is stored as the url that the picture cell later
                        // loads.
                        attach.setUrl(file.getPath());
                        attach.setType(file.getType());
                        attach.setWidth(file.getWidth());
                        attach.setHeight(file.getHeight());
                        attaches.add(attach);
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void cancel() {
                }
            });
        }

        @Override
        public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder) {
            Collections.swap(attaches, from, to);
            notifyItemMoved(from, to);
        }

        @Override
        public void onSwiped(int position) {
            attaches.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {
        }

        @Override
        public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {
        }
    }
}
