package lib.base.common.photo.select;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import app.shared.base.core.media.entity.SelectedVideo;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.activity.photo.PictureSelectCallBack;
import net.duohuo.magapp.rnw.activity.photo.refactor.NewPhotoActivity;

/**
 * One pick of photos and videos: the caller sets the options and calls start; the picker's screens
 * share the selection here, and finishSelect hands it to the caller's callbacks and closes them.
 */
public class PhotoSelectManager {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE_AND_VIDEO = 2;
    public static final int REQUEST_CAMERA = 1586;

    private static PhotoSelectManager instance;

    public List<FileEntity> selectedFiles = new ArrayList<>();
    public List<FileEntity> videoFiles = new ArrayList<>();
    public int mediaType = TYPE_IMAGE_AND_VIDEO;
    public boolean needCrop = false;
    /** false: the original images are sent. */
    public boolean compress = true;
    public boolean includeGif = true;
    public boolean allowCheck = true;
    /** The largest video to pick, bytes; 0: no limit. */
    public long maxVideoSize = 0;
    public boolean customPick = false;
    public JsUploadOptions uploadOptions;
    public boolean showOriginalOption = false;
    public boolean showImageFolderFirst = true;
    public SelectCallback selectCallback;
    public PictureSelectCallBack pictureSelectCallBack;
    private int maxSelectCount = -1;
    /** The picker's open screens, closed together when the pick ends. */
    private final List<Activity> screens = new ArrayList<>();

    public static PhotoSelectManager getInstance() {
        if (instance == null) {
            instance = new PhotoSelectManager();
        }
        return instance;
    }

    private PhotoSelectManager() {
        MyApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity.getClass().getName().startsWith("net.duohuo.magapp.rnw.activity.photo.")
                        && !activity.getClass().getSimpleName().startsWith("PhotoSeeAndSave")) {
                    screens.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }
        });
    }

    /** At most this many files are picked; -1: the picker's default. */
    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public PhotoSelectManager setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public boolean isVideoOnly() {
        return mediaType == TYPE_VIDEO;
    }

    public boolean isImageOnly() {
        return mediaType == TYPE_IMAGE;
    }

    public boolean isImageAndVideo() {
        return mediaType == TYPE_IMAGE_AND_VIDEO;
    }

    /** Opens the picker with an empty selection; the callback gets the pick or its cancel. */
    public void start(Context context, SelectCallback callback) {
        selectedFiles.clear();
        selectCallback = callback;
        context.startActivity(new Intent(context, NewPhotoActivity.class));
    }

    public void openCamera(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** Hands the selection to the caller and closes the picker's screens. */
    public void finishSelect() {
        List<FileEntity> files = new ArrayList<>(selectedFiles);
        if (selectCallback != null) {
            selectCallback.onSelect(files);
        }
        if (pictureSelectCallBack != null && !files.isEmpty()) {
            FileEntity first = files.get(0);
            if (first.getType() == 2) {
                pictureSelectCallBack.chooseVideoCallBack(new SelectedVideo(first.getPath(), first.getDuration(), first.getSize()));
            } else {
                pictureSelectCallBack.chooseImageCallBack();
            }
        }
        for (Activity screen : new ArrayList<>(screens)) {
            screen.finish();
        }
    }

    public interface SelectCallback {
        void onSelect(List<FileEntity> files);

        void cancel();
    }
}
