/*
 * Keeps a working copy of the passed attachments as the cover candidates. They show in a
 * horizontal list that dragging reorders and an add cell extends, next to a row of style buttons.
 * Every change of candidates or selection redraws the style row, where a style is enabled only
 * when coverOf finds enough matching candidates. Confirm passes the selected style and its coverOf
 * result to the static callback, so the list's order decides which candidates are taken.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.base.common.photo.select.PhotoSelectManager;
import lib.image.loader.ImageLoader;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.newforum.callback.ChooseImageTouchCallbackForPublish;
import net.duohuo.magapp.rnw.newforum.entity.CoverStyle;
import net.duohuo.magapp.rnw.newforum.entity.CoverStyleEntity;

/**
 * Sets a post's cover: its style (no image, one image, three images, a video: a style needs that
 * many pictures or a video among the candidates) and the candidates' order, dragged in a row that
 * ends in a fixed add cell. "完成" hands the cover's attachments (the first ones of the style) and
 * the style to the caller.
 */
public class SetCoverActivity extends BaseActivity {
    /**
     * Static because an Intent cannot carry it; navToActivity sets it before the screen starts,
     * and each call replaces it.
     */
    private static CoverCallback callback;

    private final List<CoverStyleEntity> styles = new ArrayList<>();
    private List<CommonAttachEntity> candidates;
    private LinearLayout llStyles;
    private CoverAdapter adapter;

    public interface CoverCallback {
        void onCover(List<CommonAttachEntity> attaches, int showType);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attachEntities, String title, CoverCallback coverCallback) {
        callback = coverCallback;
        context.startActivity(new Intent(context, SetCoverActivity.class)
                .putExtra("attaches", (Serializable) attachEntities).putExtra("title", title));
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_cover);
        // Copied into a new list, so reordering and adding never touch the list the extra
        // returned.
        candidates = new ArrayList<>((List<CommonAttachEntity>) getIntent().getSerializableExtra("attaches"));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        llStyles = findViewById(R.id.ll_styles);
        String[] names = {"无图", "单图", "三图", "视频"};
        // Filled in style order from NOIMAGE. names[style] and styles.get(CoverStyle.NOIMAGE) both
        // treat the style value as the index, so the values must run from 0 to 3.
        for (int style = CoverStyle.NOIMAGE; style <= CoverStyle.VIDEO; style++) {
            CoverStyleEntity entity = new CoverStyleEntity();
            entity.style = style;
            entity.name = names[style];
            // No image starts selected. It needs no candidates, so it is always enabled.
            entity.isSelect = style == CoverStyle.NOIMAGE;
            styles.add(entity);
        }
        RecyclerView rvCover = findViewById(R.id.rv_cover);
        rvCover.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CoverAdapter();
        rvCover.setAdapter(adapter);
        new ItemTouchHelper(new ChooseImageTouchCallbackForPublish(adapter)).attachToRecyclerView(rvCover);
        showStyles();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Falls back to no image when no entry is selected; the click handler in showStyles
            // keeps exactly one selected.
            int style = CoverStyle.NOIMAGE;
            for (CoverStyleEntity entity : styles) {
                if (entity.isSelect) {
                    style = entity.style;
                }
            }
            callback.onCover(coverOf(style), style);
            finish();
        });
    }

    /** The candidates that make the cover of the style, in the row's order. */
    private List<CommonAttachEntity> coverOf(int style) {
        // Example with candidates [image A, video V, image B, image C]: THREEIMAGE gives A, B, C;
        // ONEIMAGE gives A; VIDEO gives V; NOIMAGE gives nothing. Type 2 counts as video and all
        // other types as pictures.
        List<CommonAttachEntity> cover = new ArrayList<>();
        for (CommonAttachEntity attach : candidates) {
            boolean video = attach.getType() == 2;
            int wanted = style == CoverStyle.ONEIMAGE ? 1 : style == CoverStyle.THREEIMAGE ? 3 : style == CoverStyle.VIDEO ? 1 : 0;
            // Candidates are taken in list order until the style's count is reached, and only of
            // the kind the style needs, so dragging changes the cover.
            if (cover.size() < wanted && video == (style == CoverStyle.VIDEO)) {
                cover.add(attach);
            }
        }
        return cover;
    }

    private void showStyles() {
        llStyles.removeAllViews();
        for (CoverStyleEntity entity : styles) {
            // These are the same counts as in coverOf, so a style is enabled exactly when coverOf
            // can fill it. No image needs 0 and is never disabled.
            int wanted = entity.style == CoverStyle.THREEIMAGE ? 3 : entity.style == CoverStyle.NOIMAGE ? 0 : 1;
            entity.isEnable = coverOf(entity.style).size() >= wanted;
            // A selected style that can no longer be filled hands the selection back to no image.
            if (!entity.isEnable && entity.isSelect) {
                entity.isSelect = false;
                styles.get(CoverStyle.NOIMAGE).isSelect = true;
            }
            TextView tvStyle = (TextView) getLayoutInflater().inflate(R.layout.item_forum_type, llStyles, false);
            tvStyle.setText(entity.name);
            // A disabled button does not run its click listener, so an unfillable style cannot be
            // chosen.
            tvStyle.setEnabled(entity.isEnable);
            tvStyle.setSelected(entity.isSelect);
            tvStyle.setOnClickListener(v -> {
                for (CoverStyleEntity other : styles) {
                    other.isSelect = other == entity;
                }
                showStyles();
            });
            llStyles.addView(tvStyle);
        }
    }

    /** The candidates, then the fixed add cell. */
    private class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChooseImageTouchCallbackForPublish.ItemTouchAdapter {

        @Override
        public int getItemCount() {
            // One cell more than the candidates: the add cell, always last.
            return candidates.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_publish_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
            holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            boolean add = position == candidates.size();
            ivImage.setVisibility(add ? View.GONE : View.VISIBLE);
            holder.itemView.findViewById(R.id.tv_add_image).setVisibility(add ? View.VISIBLE : View.GONE);
            // The listener is set or cleared on every bind because holders are reused between
            // image cells and the add cell.
            holder.itemView.setOnClickListener(add ? v -> pickImages() : null);
            if (!add) {
                ImageLoader.INSTANCE.loadImage(ivImage, candidates.get(position).getUrl());
            }
        }

        private void pickImages() {
            // The limit of 9 applies to each pick; picked files are appended after the existing
            // candidates.
            PhotoSelectManager.getInstance().setMaxSelectCount(9).start(mContext, new PhotoSelectManager.SelectCallback() {
                @Override
                public void onSelect(List<FileEntity> files) {
                    for (FileEntity file : files) {
                        CommonAttachEntity attach = new CommonAttachEntity();
                        attach.setUrl(file.getPath());
                        // The file's path stands as its url and its type is kept, so coverOf can
                        // tell videos (type 2) from pictures.
                        attach.setType(file.getType());
                        candidates.add(attach);
                    }
                    notifyDataSetChanged();
                    // New candidates may make more styles fillable, so the style row is redrawn.
                    showStyles();
                }

                @Override
                public void cancel() {
                }
            });
        }

        @Override
        public void onMove(int from, int to, RecyclerView.ViewHolder viewHolder) {
            // Swapping the two positions keeps candidates in the order shown, which coverOf reads
            // on confirm.
            Collections.swap(candidates, from, to);
            notifyItemMoved(from, to);
        }

        @Override
        public void onSwiped(int position) {
        }

        @Override
        public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {
        }

        @Override
        public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {
        }
    }
}
