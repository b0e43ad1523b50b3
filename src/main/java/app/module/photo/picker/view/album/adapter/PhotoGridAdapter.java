/*
 * Backs the picker grid with one folder's files, plus a camera cell at position 0 when the folder
 * is "allimgs". It edits the caller's selectedFiles list in place and reports to the picker screen
 * through the given Handler. Each change sends CHANGE_NUM with the new count, and video taps send
 * MSG_VIEW_VIDEO with the file. When checks are allowed, selecting goes through toggle, which
 * enforces the count cap and the video size limit. Otherwise a tap replaces the selection with
 * that one file and posts a PhotoCommitEvent on the bus.
 */
package app.module.photo.picker.view.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.photo.FileEntity;

import common.base.core.callback.data.DataCallback;
import lib.base.common.photo.select.PhotoSelectManager;
import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.module.photo.picker.event.PhotoCommitEvent;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.photo.PhotoAndVideoPreviewActivity;
import net.duohuo.magapp.rnw.activity.photo.refactor.NewPhotoActivity;

/**
 * The picker's grid of one folder's files. In the "allimgs" folder the first cell opens the
 * camera. A file's check box selects it (up to maxSelectCount, videos up to the size limit) and the
 * count goes to the picker as CHANGE_NUM; a tap on a video views it, on a selected image previews
 * the selection, on another image selects it. Without allowCheck a tap picks that one file.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileEntity> files;
    private final boolean withCamera;
    /**
     * The same list the caller passed in, changed in place by clear, add and remove, so the caller
     * sees every change.
     */
    private List<FileEntity> selectedFiles;
    private final Handler handler;
    private final int maxSelectCount;
    private final boolean allowCheck;
    private List<FileEntity> imageFiles = new ArrayList<>();

    public PhotoGridAdapter(Context context, List<FileEntity> files, String dir, List<FileEntity> selectedFiles,
                            Handler handler, Activity activity, int maxSelectCount, boolean allowCheck) {
        this.context = context;
        // A null file list becomes empty, so getCount and getItem never see null.
        this.files = files == null ? new ArrayList<FileEntity>() : files;
        this.withCamera = "allimgs".equals(dir);
        this.selectedFiles = selectedFiles;
        this.handler = handler;
        this.maxSelectCount = maxSelectCount;
        this.allowCheck = allowCheck;
    }

    public void setImageFiles(List<FileEntity> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public List<FileEntity> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(List<FileEntity> selectedFiles) {
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }

    /**
     * Drops every pending message on the handler, including CHANGE_NUM messages not yet handled.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getCount() {
        // The camera cell adds one: 10 files in "allimgs" make 11 cells.
        return files.size() + (withCamera ? 1 : 0);
    }

    @Override
    public FileEntity getItem(int position) {
        // With the camera cell, position 0 is null and the others shift back by one, so position 3
        // shows files[2].
        return withCamera ? (position == 0 ? null : files.get(position - 1)) : files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so each branch below sets the visibility, label and click listeners
        // again.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_photo_grid, parent, false);
        ImageView image = view.findViewById(R.id.iv_image);
        ImageView check = view.findViewById(R.id.iv_check);
        TextView label = view.findViewById(R.id.tv_label);
        final FileEntity file = getItem(position);
        // A null item is the camera cell. It clears any recycled image and sends only the
        // handler's empty message.
        if (file == null) {
            image.setImageDrawable(null);
            check.setVisibility(View.GONE);
            label.setText("拍照");
            view.setOnClickListener(v -> handler.sendEmptyMessage(1567));
            return view;
        }
        ImageLoader.INSTANCE.loadImage(image, file.getPath());
        // A type-2 file gets whole seconds: a duration of 15400 shows "15s". Any other type gets
        // no label.
        label.setText(file.getType() == 2 ? (file.getDuration() / 1000) + "s" : "");
        check.setVisibility(allowCheck ? View.VISIBLE : View.GONE);
        // The checked state depends on contains, which uses FileEntity's equals.
        check.setImageResource(selectedFiles.contains(file) ? R.mipmap.pictures_selected : R.mipmap.picture_unselected);
        check.setOnClickListener(v -> toggle(file));
        view.setOnClickListener(v -> {
            // Without allowCheck, the tapped file becomes the only selection and is committed at
            // once.
            if (!allowCheck) {
                selectedFiles.clear();
                selectedFiles.add(file);
                MyApplication.getBus().post(new PhotoCommitEvent());
            } else if (file.getType() == 2) {
                handler.obtainMessage(NewPhotoActivity.MSG_VIEW_VIDEO, file).sendToTarget();
            } else if (selectedFiles.contains(file)) {
                // The preview gets a copy of the selection and starts at this file's index. The
                // index it hands back is then removed from the live list.
                PhotoAndVideoPreviewActivity.navToActivity(context, new ArrayList<>(selectedFiles), selectedFiles.indexOf(file), new DataCallback<Integer>() {
                    @Override
                    public void getData(Integer index) {
                        // The cast picks remove(int index) over remove(Object), so the element at
                        // that index is removed.
                        selectedFiles.remove((int) index);
                        changed();
                    }
                });
            } else {
                toggle(file);
            }
        });
        return view;
    }

    /**
     * Removal is checked first, so a full selection can still drop a file. When maxSelectCount is
     * 9 and 9 files are chosen, adding a tenth shows the toast and changes nothing. The video size
     * limit applies only while maxVideoSize is above 0.
     */
    private void toggle(FileEntity file) {
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
        } else if (selectedFiles.size() >= maxSelectCount) {
            Toast.makeText(context, context.getString(R.string.add_image_tips, "" + maxSelectCount), Toast.LENGTH_SHORT).show();
            return;
        } else if (file.getType() == 2 && PhotoSelectManager.getInstance().maxVideoSize > 0
                && file.getSize() > PhotoSelectManager.getInstance().maxVideoSize) {
            Toast.makeText(context, "视频过大", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedFiles.add(file);
        }
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        // Sends the new count as arg1 after the grid is redrawn.
        handler.obtainMessage(NewPhotoActivity.CHANGE_NUM, selectedFiles.size(), 0).sendToTarget();
    }
}
