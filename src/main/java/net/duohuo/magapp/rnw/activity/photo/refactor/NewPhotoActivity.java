/*
 * Shows a grid picker for the device's photos and videos and hands the final selection to the
 * shared PhotoSelectManager singleton. After the storage check in init, setupAndLoad wires the
 * views and starts a background scan of MediaStore that fills the image, video, combined and
 * per-folder lists. The scan then posts MSG_SCAN_DONE to mainHandler, which builds the grid
 * adapter, the folder popup and the commit button state on the UI thread. Selection state lives in
 * PhotoSelectManager and is shared with the adapter, the edit, crop and video screens; onCommit is
 * the single exit that either opens cropping or calls finishSelect.
 */
package net.duohuo.magapp.rnw.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;

import lib.base.common.photo.select.PhotoSelectManager;
import lib.base.common.util.ActionRecorder;
import com.core.base.util.setting.LoginManager;
import lib.base.common.util.PermissionUtils;
import app.utils.common.ClickUtils;
import common.tools.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.photo.NewCropImageActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.photo.FolderBean;
import net.duohuo.magapp.rnw.wedgit.slideback.SwipePanel;

import app.module.photo.picker.view.album.FolderPopupWindow;
import app.module.photo.picker.view.album.adapter.PhotoGridAdapter;
import app.module.photo.picker.event.PhotoCommitEvent;

/**
 * Most settings are copied from PhotoSelectManager in initView, so that call must run before the
 * scan and before any adapter is built.
 */
public class NewPhotoActivity extends BaseActivity {
    public PhotoGridAdapter imageAdapter;
    /**
     * GridView
     */
    private GridView gridView;
    private RelativeLayout bottomLayout;

    /**
     * The message codes here are also used as the what values handled by mainHandler and, for
     * MSG_VIEW_VIDEO, as a request code checked in onActivityResult.
     */
    private static final int MSG_SCAN_DONE = 0x110;
    private static final int REQUEST_COMMIT = 526;
    private static final int REQUEST_EDIT = 527;
    public static final int CHANGE_NUM = 5678;
    /**
     * 启动请求权限
     */
    private static final int MSG_REQUEST_PERMISSION = 1567;
    /**
     * 手机没有读取 SD卡 权限
     */
    private static final int MSG_NO_STORAGE_PERMISSION = 666;
    /**
     * 视频查看
     */
    public static final int MSG_VIEW_VIDEO = 888;

    /**
     * 选择返回请求码
     */
    public static final int onActivityResult_Select = 6321;

    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<FolderBean> folders = new ArrayList<>();

    /**
     * 记录所有照片
     */
    private List<FileEntity> imageFiles = new ArrayList<>();
    /**
     * 记录所有视频
     */
    private List<FileEntity> videoFiles = new ArrayList<>();
    /**
     * 汇聚所有文件
     */
    private List<FileEntity> allFiles = new ArrayList<>();
    /**
     * 当前选中的图片
     */
    public List<FileEntity> selectedFiles = new ArrayList<>();

    /**
     * Values passed as selection arguments to the image query. The choice among these arrays
     * decides whether GIFs, or only GIFs, appear in the grid.
     */
    private static String[] JPEG_PNG_HEIC_MIME_TYPES = {"image/jpg", "image/jpeg", "image/png", "image/heic"};

    private static String[] GIF_MIME_TYPES = {"image/gif"};

    private static String[] ALL_IMAGE_MIME_TYPES = {"image/jpg", "image/jpeg", "image/png", "image/heic", "image/gif"};

    /**
     * Number of images found by the last image scan; it stays 0 when only videos are scanned,
     * which is one of the conditions for the "nothing found" toast.
     */
    private int imageCount = 0;

    /**
     * 照片列表
     */
    private List<String> imagePaths = new ArrayList<>();

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.btn_commit)
    public Button btn_commit;

    @BindView(R.id.tv_yulan)
    public TextView tv_yulan;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;
    @BindView(R.id.ll_orginal_pic)
    public LinearLayout ll_orginal_pic;
    @BindView(R.id.iv_show_orginal)
    public ImageView iv_show_orginal;

    /**
     * Copied from the manager in initView; a value of -1 there is turned into 9, and this limit
     * blocks the camera once that many files are selected.
     */
    private int maxSelectCount;
    private boolean allowCheck = true;
    private boolean includeGif = true;
    /**
     * 视频大小上限
     */
    private long maxVideoSize = 0;
    /**
     * 是否自定义选择
     */
    private boolean isCustomPick = false;

    private JsUploadOptions uploadOptions;

    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main thread; the scan thread posts its failure runnables here so the dialog, toast and
     * finish happen on the UI thread.
     */
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_NO_STORAGE_PERMISSION) {
                loadingDialog.dismiss();
                Toast.makeText(mContext, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };
    /**
     * 加载中的进度框
     */
    private ProgressDialog loadingDialog;
    /**
     * 主线程
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Dispatches work that must run on the UI thread: scan completion, opening the video
            // viewer, the camera request (routed through 1586) and commit-count updates delivered
            // with the count in arg1.
            switch (msg.what) {
                case MSG_SCAN_DONE:
                    // 做图片展示工作
                    refreshImageView();
                    setupFolderPopup();
                    updateCommitButton();
                    loadingDialog.dismiss();
                    break;
                case MSG_VIEW_VIDEO:
                    Intent intent = new Intent(NewPhotoActivity.this, NewViewVideoActivity.class);
                    // The viewer receives the whole video list through the singleton and the
                    // tapped item's index; indexOf returns -1 if the tapped entity is not in
                    // videoFiles.
                    PhotoSelectManager.getInstance().videoFiles = videoFiles;
                    FileEntity imageFile = (FileEntity) msg.obj;
                    int position = videoFiles.indexOf(imageFile);
                    intent.putExtra("position", position);
                    intent.putExtra("VIDEO_MAX_SIZE", maxVideoSize);
                    startActivity(intent);
                    break;

                case MSG_REQUEST_PERMISSION:
                    mainHandler.sendEmptyMessage(1586);
                    break;
                case 1586:
                    // With maxSelectCount 9 and 9 files already selected, the toast is shown and
                    // the camera stays closed; at 8 selected the camera opens.
                    if (imageAdapter.getSelectedFiles() != null && imageAdapter.getSelectedFiles().size() > 0 && imageAdapter.getSelectedFiles().size() >= maxSelectCount) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.add_image_tips, "" + (maxSelectCount)), Toast.LENGTH_SHORT).show();
                    } else {
                        PhotoSelectManager.getInstance().openCamera(NewPhotoActivity.this);
                    }

                    break;
                case CHANGE_NUM:
                    setCommitText(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Single exit for a finished selection, reached from the commit button, a PhotoCommitEvent and
     * results from the edit and video screens.
     */
    private void onCommit() {
        // Repeated quick taps are ignored so the crop screen or finishSelect is not triggered
        // twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Cropping is offered only when the manager asks for it and exactly one file is selected;
        // with two or more files the selection is finished directly.
        if (PhotoSelectManager.getInstance().needCrop && PhotoSelectManager.getInstance().selectedFiles.size() == 1) {
            startActivity(new Intent(mContext, NewCropImageActivity.class));
            return;
        }
        ActionRecorder.getInstance().record("相册选择图片完成,点击了完成按钮");
        PhotoSelectManager.getInstance().finishSelect();
    }

    /**
     * 按所在文件夹路径归类的图片
     */
    public HashMap<String, List<FileEntity>> folderImages = new HashMap<>();

    /**
     * Compares the lower-cased path against a fixed set of endings, so "A.JPG" and "a.jpg" give
     * the same result.
     */
    private boolean isImageFile(String filePath) {
        String lowerCasePath = filePath.toLowerCase();
        return lowerCasePath.endsWith(".jpg") ||
                lowerCasePath.endsWith(".jpeg") ||
                lowerCasePath.endsWith("png") ||
                lowerCasePath.endsWith(".gif") ||
                lowerCasePath.endsWith(".heic");
    }


    /**
     * Runs on the UI thread after the scan. It fixes the cover and type of the first folder entry
     * and then builds the grid adapter over allFiles.
     */
    private void refreshImageView() {
        // 为View绑定数据
        if ((imageFiles.isEmpty() || imageCount == 0) && videoFiles.isEmpty()) {
            // The toast appears when no video was found and either no image was found or images
            // were not scanned.
            Toast.makeText(mContext, "未扫描到任何图片", Toast.LENGTH_SHORT).show();
        }
        // 初始化，默认显示所有图片
        if (!imageFiles.isEmpty()) {
            // Index 0 is the "所有图片" entry whenever images were scanned; its cover becomes the
            // newest image because the image list was reversed to newest-first.
            folders.get(0).setFirstImgPath(imageFiles.get(0).getPath());
            folders.get(0).setVideo(false);
        } else if (!videoFiles.isEmpty()) {
            // With no images, index 0 is either the empty "所有图片" entry in mixed mode or the "所有视频"
            // entry in video-only mode; both are marked as video and given the video count.
            folders.get(0).setVideo(true);
            folders.get(0).setCount(videoFiles.size());
        }

        Logger.e("data2View", "mImgs.size==>" + imagePaths.size());
        Logger.e("data2View", "allpicSize==>" + imageCount);
        // Rebinds the field to the manager's own list object, so the adapter built below and the
        // manager share one selection list.
        selectedFiles = PhotoSelectManager.getInstance().selectedFiles;

        // 初始化界面

        imageAdapter = new PhotoGridAdapter(this, allFiles, "allimgs", this.selectedFiles, mainHandler, this, maxSelectCount, allowCheck);

        // The adapter shows allFiles, which holds videos too in mixed mode, and also receives the
        // image-only list separately.
        imageAdapter.setImageFiles(imageFiles);

        gridView.setAdapter(imageAdapter);

        // The label is set only when a folder exists; in video-only mode with no videos, folders
        // stays empty.
        if (folders.size() > 0) {
            dirNameView.setText(folders.get(0).getName() + "");
        }
    }

    /**
     * Found in initView and used as the folder popup trigger; it must be set before setListeners
     * attaches its click handler.
     */
    private TextView dirNameView;
    private FolderPopupWindow folderPopup;

    /**
     * The guard avoids registering this activity on the event bus twice if setup is reached again;
     * registration lets onEvent receive commit events.
     */
    private void setupAndLoad() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // initView must come first, because setListeners uses dirNameView and the scan relies on
        // the settings that initView copies.
        initView();
        setListeners();
        loadFromStorage();
    }

    private void loadFromStorage() {
        // Without mounted external storage, no dialog is shown and nothing is scanned, so the grid
        // stays without an adapter.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "当前存储卡不可用!", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        // The queries run off the UI thread, and MSG_SCAN_DONE is posted only after they return,
        // so the main thread reads the lists only once they are filled.
        new Thread() {
            @Override
            public void run() {
                // 只显示视频的时候只加载视频不加载图片
                if (PhotoSelectManager.getInstance().isVideoOnly()) {
                    queryVideos();
                } else if (PhotoSelectManager.getInstance().isImageOnly()) {
                    queryImages();
                } else {
                    queryImages();
                    queryVideos();
                }
                mainHandler.sendEmptyMessage(MSG_SCAN_DONE);
            }
        }.start();
    }

    private void setListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dirNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // folderPopup is created at scan completion, so this handler relies on the scan
                // having finished before the label is tapped.
                folderPopup.setAnimationStyle(R.style.dir_popupwindow_anim);
                folderPopup.showAsDropDown(bottomLayout, 0, 0);

                onPopupShown();
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommit();
            }
        });
        tv_yulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("aa", "预览点击事件");
                // Fast taps are dropped before opening the edit list screen.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                NewEditPicListActivity.naveToActivity(mContext);
            }
        });

        ll_orginal_pic.setOnClickListener(new lib.base.common.widget.listener.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Set to 1 when at least one selected image is over the original-size limit.
                int selectCNumber = 0;
                // Flips the shared compress flag. The "unselected" icon means compression is on,
                // and the "selected" icon means the original is kept.
                PhotoSelectManager.getInstance().compress = !PhotoSelectManager.getInstance().compress;
                if (PhotoSelectManager.getInstance().compress) {
                    iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
                } else {
                    iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
                    // The size check runs only when the first selected item is an image (type 0),
                    // and then it covers every selected file.
                    if (PhotoSelectManager.getInstance().selectedFiles.size() > 0) {
                        if (PhotoSelectManager.getInstance().selectedFiles.get(0).getType() == 0) {
                            for (FileEntity file : PhotoSelectManager.getInstance().selectedFiles) {
                                // The limit is read in megabytes and turned into bytes; a limit of
                                // 10 gives 10485760, so a 12 MB image causes the "原图过大" toast. The
                                // toggle itself is not undone.
                                if (file.getSize() > (int) (LoginManager.getInstance().getOriginalImageMaxSize() * 1024 * 1024)) {  //判断原图是否超过了文件大小限制
                                    selectCNumber = 1;
                                }
                            }
                        }
                    }
                    if (selectCNumber != 0 ) {
                        Toast.makeText(mContext, "原图过大", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }

    private void onPopupDismissed() {

    }

    private void onPopupShown() {

    }

    /**
     * Builds the folder popup from the scanned folders. Choosing a folder replaces the grid
     * adapter with one over that folder's files, reusing the shared selection list and handler.
     */
    private void setupFolderPopup() {
        folderPopup = new FolderPopupWindow(this, folders);
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismissed();
            }
        });
        // 设置文件夹listview点击Item回调事件
        folderPopup.setOnFolderSelectedListener(new FolderPopupWindow.OnFolderSelectedListener() {
            @Override
            public void onFolderSelected(FolderBean bean) {
                // The two synthetic entries are matched by their display names, which must equal
                // the names given in queryImages and queryVideos.
                if (bean.getName().equals("所有图片")) {
                    imageAdapter = new PhotoGridAdapter(NewPhotoActivity.this, allFiles,
                            "allimgs", NewPhotoActivity.this.selectedFiles, mainHandler, NewPhotoActivity.this, maxSelectCount, allowCheck);
                    imageAdapter.setImageFiles(imageFiles);
                } else if (bean.getName().equals("所有视频")) {
                    imageAdapter = new PhotoGridAdapter(NewPhotoActivity.this, videoFiles,
                            "allimgs", NewPhotoActivity.this.selectedFiles, mainHandler, NewPhotoActivity.this, maxSelectCount, allowCheck);

                } else {
                    // Other folders are looked up by their absolute directory path, the same key
                    // under which queryImages grouped the images.
                    List<FileEntity> mImgs = folderImages.get(bean.getDir());
                    imageAdapter = new PhotoGridAdapter(NewPhotoActivity.this, mImgs,
                            bean.getDir(), NewPhotoActivity.this.selectedFiles, mainHandler, NewPhotoActivity.this, maxSelectCount, allowCheck);
                }
                gridView.setAdapter(imageAdapter);
                dirNameView.setText(bean.getName() + "");
                folderPopup.dismiss();
            }
        });
        // When images are not meant to be shown first, the grid starts on the "所有视频" entry if it
        // exists; otherwise the adapter from refreshImageView stays in place.
        if (!PhotoSelectManager.getInstance().showImageFolderFirst) {
            for (FolderBean bean : folders) {
                if ("所有视频".equals(bean.getName())) {
                    imageAdapter = new PhotoGridAdapter(NewPhotoActivity.this, videoFiles,
                            "allimgs", NewPhotoActivity.this.selectedFiles, mainHandler, NewPhotoActivity.this, maxSelectCount, allowCheck);
                    gridView.setAdapter(imageAdapter);
                    dirNameView.setText(bean.getName() + "");
                }
            }
        }
    }


    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中
     */
    private void queryImages() {
        // Runs on the scan thread. It queries image rows filtered by MIME type, builds FileEntity
        // objects with their content URIs, then groups them into per-directory folders plus the
        // "所有图片" entry.
        folderImages.clear();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = this.getContentResolver();
        Cursor cursor;
        String[] mimeTypes = {};
        String[] projection = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        try {
            // Five OR-ed MIME placeholders; the values are filled from one of the type arrays
            // below.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                    + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            // For a custom pick, picFormat 0 gives JPEG/PNG/HEIC, 2 gives GIF only, and 1 or any
            // other value gives all five types; a null uploadOptions leaves the array empty.
            if (isCustomPick) {
                if (uploadOptions != null) {
                    switch (uploadOptions.getPicFormat()) {
                        case 0:
                            mimeTypes = JPEG_PNG_HEIC_MIME_TYPES;
                            break;
                        case 1:
                            mimeTypes = ALL_IMAGE_MIME_TYPES;
                            break;
                        case 2:
                            mimeTypes = GIF_MIME_TYPES;
                            break;
                        default:
                            mimeTypes = ALL_IMAGE_MIME_TYPES;
                            break;
                    }
                }
            } else {
                mimeTypes = includeGif ? ALL_IMAGE_MIME_TYPES : JPEG_PNG_HEIC_MIME_TYPES;
            }
            // Sorting by DATE_MODIFIED with no direction returns the oldest rows first, which is
            // why the list is reversed after reading.
            cursor = cr.query(mImageUri, projection, selection, mimeTypes, MediaStore.Images.Media.DATE_MODIFIED);
        } catch (SecurityException e) {
            // A denied read cannot be handled on this thread, so the dismiss, toast and finish are
            // posted to the main thread and no images are added.
            errorHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

            return;
        }
        if (cursor == null) {
            finish();
            return;
        }
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));

            long date = cursor
                    .getLong(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            long dateSize = cursor
                    .getLong(cursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE));
            int outWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int outHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            // Rows with an empty path or no parent directory are skipped, since the parent path is
            // used as the folder key.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) {
                continue;
            } else {
                FileEntity file = new FileEntity();
                file.setPath(path);
                file.setWidth(outWidth);
                file.setHeight(outHeight);
                long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // The content URI is built from the row id, e.g. id 42 gives the external images
                // URI with "/42" appended.
                Uri originContentUri = ContentUris.withAppendedId(mImageUri, _id);
                file.setUriString(originContentUri.toString());
                file.setDateModified(date);
                // Type 0 marks an image; the original-size check and the videos' type 2 rely on
                // this value.
                file.setType(0);
                file.setSize(dateSize);
                imageFiles.add(file);
            }

        }
        cursor.close();

        // 把结果进行翻转,把最新的放到最前
        Collections.reverse(imageFiles);
        // The image list is newest-first at this point, so allFiles starts newest-first; it is
        // sorted again only if videos are added.
        allFiles.addAll(imageFiles);
        imageCount = (imageFiles == null ? 0 : imageFiles.size());
        FolderBean allimgs = new FolderBean();
        allimgs.setName("所有图片");
        allimgs.setAllFile(imageFiles);
        allimgs.setCount(imageFiles.size());
        for (FileEntity imageFile : imageFiles) {
            File parentFile = new File(imageFile.getPath()).getParentFile();
            String path = parentFile.getAbsolutePath();
            // Images are grouped by the absolute path of their parent directory; since the list is
            // newest-first, each folder's first entry and cover is its newest image.
            if (folderImages.keySet().contains(path)) {
                folderImages.get(path).add(imageFile);
            } else {
                List<FileEntity> imageFiles = new ArrayList<>();
                imageFiles.add(imageFile);
                folderImages.put(path, imageFiles);
            }
        }
        // Folder order follows HashMap iteration, so it is not fixed; only the "所有图片" entry is
        // pinned to index 0 below.
        for (String key : folderImages.keySet()) {
            FolderBean folder = new FolderBean();
            folder.setAllFile(folderImages.get(key));
            folder.setCount(folderImages.get(key).size());
            folder.setVideo(false);
            folder.setDir(key);
            if (folderImages.get(key).size() > 0) {
                folder.setFirstImgPath(folderImages.get(key).get(0).getPath());
            }
            folders.add(folder);
        }
        // The entry is inserted even when no images were found, which keeps index 0 for images in
        // mixed mode.
        folders.add(0, allimgs);
    }

    /**
     * 加载手机中的视频
     */
    private void queryVideos() {
        // Runs on the scan thread after queryImages, or alone in video-only mode. It loads every
        // video row, adds the "所有视频" folder and merges the videos into allFiles in date order.
        Cursor cursor = null;
        ContentResolver cr = getContentResolver();
        try {
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED
            };
            // No selection is given, so every video row is returned, oldest first.
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED);
        } catch (Exception e) {
            // Any query failure is reported on the main thread; the dialog is dismissed only if it
            // is still showing, since the image query may already have dismissed it.
            errorHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    Toast.makeText(mContext, "请检查是否拥有读取SD卡权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            return;
        }


        if (cursor != null) {
            while (cursor.moveToNext()) {
                // 获取视频的路径
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                long date = cursor
                        .getLong(cursor
                                .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // Rows with an empty path, or whose file is empty or missing on disk, are skipped.
                if (TextUtils.isEmpty(path)||(new File(path)!=null&&new File(path).length()<=0)) {

                    continue;
                }
                Logger.debug("video path====>" + path);
                Logger.debug("video size====>" + size + " video path====>" + path);
                FileEntity file = new FileEntity();
                file.setPath(path);
                file.setDateModified(date);
                // Type 2 marks a video, which keeps the original-size check limited to images.
                file.setType(2);
                file.setVideoId(videoId);
                file.setDuration(time);
                file.setSize(size);
                videoFiles.add(file);
            }
            cursor.close();
        }
        // When no videos were found, no video folder is added and allFiles keeps the image order.
        if (videoFiles.size() <= 0) {
            return;
        }
        Collections.reverse(videoFiles);
        FolderBean allVideos = new FolderBean();
        allVideos.setName("所有视频");
        allVideos.setAllFile(videoFiles);
        allVideos.setVideo(true);
        allVideos.setCount(videoFiles.size());
        allFiles.addAll(videoFiles);

        // Merges images and videos newest first by modification time. Example: image 300, image
        // 100 and video 200 become 300, 200, 100.
        Collections.sort(allFiles, new Comparator<FileEntity>() {
            @Override
            public int compare(FileEntity o1, FileEntity o2) {
                long time1 = o1.getDateModified();
                long time2 = o2.getDateModified();
                Long videoTime1 = (time1);
                return -videoTime1.compareTo((time2));
            }
        });

        // The video folder goes first when there are no folders (video-only mode), or right after
        // "所有图片" in mixed mode.
        if (folders.isEmpty()) {
            folders.add(0, allVideos);
        } else {
            folders.add(1, allVideos);
        }
    }

    /**
     * Reads the count from the adapter; if the adapter is missing or the read throws, the count
     * stays 0 and the button is disabled.
     */
    private void updateCommitButton() {
        int selectCount = 0;
        try {
            selectCount = imageAdapter.getSelectedFiles().size();
        } catch (Exception e) {

        }
        if (selectCount > 0) {
            btn_commit.setEnabled(true);
            tv_yulan.setEnabled(true);
            // With 3 selected and a limit of 9, the label reads "完成(3/9)".
            btn_commit.setText("完成(" + selectCount
                    + "/" + maxSelectCount + ")");
        } else {
            btn_commit.setEnabled(false);
            btn_commit.setText("完成");
            tv_yulan.setEnabled(false);
        }

    }

    /**
     * Unlike updateCommitButton, this also sets the edit label to show the count, e.g. "编辑(3)".
     */
    private void setCommitText(int selectCount) {
        Logger.e("setCommitText", "num==>" + selectCount);
        if (selectCount > 0) {
            tv_yulan.setEnabled(true);
            tv_yulan.setText("编辑(" + selectCount + ")");
            btn_commit.setEnabled(true);
            btn_commit.setText("完成(" + selectCount
                    + "/" + maxSelectCount + ")");
        } else {
            btn_commit.setEnabled(false);
            tv_yulan.setEnabled(false);
            tv_yulan.setText("编辑");
            btn_commit.setText("完成");
        }
    }


    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        gridView = (GridView) findViewById(R.id.id_gridView);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_ly);
        dirNameView = (Button) findViewById(R.id.id_dir_name);
        // Copies the manager's settings into fields that the scan thread and the adapters read
        // later.
        maxSelectCount = PhotoSelectManager.getInstance().getMaxSelectCount();
        includeGif = PhotoSelectManager.getInstance().includeGif;
        allowCheck = PhotoSelectManager.getInstance().allowCheck;
        maxVideoSize = PhotoSelectManager.getInstance().maxVideoSize;
        isCustomPick = PhotoSelectManager.getInstance().customPick;
        uploadOptions = PhotoSelectManager.getInstance().uploadOptions;
        // A value of -1 is treated as the default limit of 9.
        if (maxSelectCount == -1) {
            maxSelectCount = 9;
        }
        if (isCustomPick) {
            tv_title.setText("取消");
        } else if (PhotoSelectManager.getInstance().isImageAndVideo()) {
            tv_title.setText("图片和视频");
        } else {
            tv_title.setText("图片");
        }
        if (PhotoSelectManager.getInstance().showOriginalOption) {
            ll_orginal_pic.setVisibility(View.VISIBLE);
        } else {
            ll_orginal_pic.setVisibility(View.GONE);
        }
        // The icon reflects the shared compress flag: the unselected icon while compressing, the
        // selected icon when the original is kept.
        if (PhotoSelectManager.getInstance().compress) {
            iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
        } else {
            iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // A full swipe closes the panel and then acts like the back button, which also cancels the
        // selection callback.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int state) {
                panel.close(true);
                onBackPressed();
            }
        });

        // Setup and scanning run only when storage access is already granted; otherwise the dialog
        // decides whether to request it or leave.
        if (PermissionUtils.hasStoragePermission(this)) {
            setupAndLoad();
        } else {
            StoragePermissionDialog dialog = new StoragePermissionDialog(this);
            dialog.show();
            dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Cancelling the dialog tells the manager's callback before closing, so the
                    // caller is told that nothing was picked.
                    if (PhotoSelectManager.getInstance().selectCallback != null) {
                        PhotoSelectManager.getInstance().selectCallback.cancel();
                    }
                    finish();
                }
            });
            dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    i.r.a.j_2.E(NewPhotoActivity.this)
                            .o(i.r.a.f_2.a_2.a)
                            .p(new i.r.a.e() {
                                @Override
                                public void a(List<String> permissions, boolean all) {
                                    // In this callback every path ends the screen: a true flag
                                    // first shows the settings dialog, whose two actions both call
                                    // finish, and a false flag finishes at once.
                                    if (all) {
                                        PermissionUtils.showGoSettingDialog(mContext, 1, "", new Function0<Unit>() {
                                            @Override

                                            public Unit invoke() {
                                                //不再询问了
                                                i.r.a.j_2.v(NewPhotoActivity.this, i.r.a.f_2.a_2.a);
                                                finish();
                                                return null;
                                            }
                                        }, new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                //取消权限回调
                                                finish();
                                                return null;
                                            }
                                        });

                                    } else {
                                        finish();
                                    }

                                }

                                @Override
                                public void b(List<String> permissions, boolean all) {
                                    // Setup and the scan start here only when the flag is true;
                                    // otherwise the screen stays open with no grid.
                                    if (all) {
                                        setupAndLoad();
                                    }
                                }
                            });

                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult", "收到了onActivityResult\n" + "resultCode==>" + resultCode
                + "\nrequestCode==>" + requestCode);
        // The value -1 is RESULT_OK, so cancelled results are ignored.
        if (resultCode == -1) {
            if (requestCode == REQUEST_COMMIT) {
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == REQUEST_EDIT) {
                // Back from the edit screen, the adapter and labels are resynced to the manager's
                // list, and the selection is committed unless the result sets "should_commit" to
                // false.
                try {
                    imageAdapter.setSelectedFiles(PhotoSelectManager.getInstance().selectedFiles);
                    setCommitText(PhotoSelectManager.getInstance().selectedFiles.size());
                    if (data.getBooleanExtra("should_commit", true)) {
                        onCommit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == MSG_VIEW_VIDEO) {
                Logger.e("onActivityResult", "888");
                // Back from the video screen with "close" set, the selection is committed;
                // otherwise only the labels and the adapter are resynced.
                if (data.getBooleanExtra("close", false)) {
                    imageAdapter.setSelectedFiles(PhotoSelectManager.getInstance().selectedFiles);
                    onCommit();
                } else {
                    setCommitText(PhotoSelectManager.getInstance().selectedFiles.size());
                    imageAdapter.setSelectedFiles(PhotoSelectManager.getInstance().selectedFiles);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out always cancels the manager's callback, so the caller sees a cancel rather
        // than a result.
        finish();
        if (PhotoSelectManager.getInstance() != null && PhotoSelectManager.getInstance().selectCallback != null) {
            PhotoSelectManager.getInstance().selectCallback.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registration made in setupAndLoad and releases the adapter if one
        // was built.
        MyApplication.getBus().unregister(this);
        if (imageAdapter != null) {
            imageAdapter.release();
        }
    }

    /**
     * Receives commit events from the event bus while registered, taking the same path as the
     * commit button.
     */
    public void onEvent(PhotoCommitEvent event) {
        onCommit();
    }


    private static final int REQUEST_CODE_OPEN_ALBUM = 125;

    @Override//吐司提示无法进行操作
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_ALBUM:
                // For request 125, a grant goes through message 1586, which still checks the
                // selection limit before opening the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mainHandler.sendEmptyMessage(1586);
                } else {
                    Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared flags on every return to the foreground, so the original-image row
        // matches any change made in another screen.
        if (PhotoSelectManager.getInstance().showOriginalOption) {
            ll_orginal_pic.setVisibility(View.VISIBLE);
        } else {
            ll_orginal_pic.setVisibility(View.GONE);
        }
        if (PhotoSelectManager.getInstance().compress) {
            iv_show_orginal.setImageResource(R.mipmap.picture_unselected);
        } else {
            iv_show_orginal.setImageResource(R.mipmap.pictures_selected);
        }
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }
}
