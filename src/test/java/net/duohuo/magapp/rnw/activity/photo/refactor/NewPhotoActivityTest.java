package net.duohuo.magapp.rnw.activity.photo.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.base.common.photo.select.PhotoSelectManager;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.activity.photo.NewCropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewPhotoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<FileEntity> picked = new ArrayList<>();
    private boolean cancelled;

    /** The device's media store: rows inserted, queried by MIME type. */
    public static class Media extends ContentProvider {
        final List<ContentValues> images = new ArrayList<>();
        final List<ContentValues> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : uri.getPath().contains("video") ? videos : images) {
                if (args == null || Arrays.asList(args).contains(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            (uri.getPath().contains("video") ? videos : images).add(values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Media media;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ReflectionHelpers.setStaticField(app.utils.common.ClickUtils.class, "lastClickTime", -1000L);
    }

    /** An image file of the size in the folder, in the media store with the MIME type. */
    private String image(String folder, String name, String mime, int width, int height, long date) throws Exception {
        File file = new File(app.getExternalFilesDir(null), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media._ID, date);
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, date);
        row.put(MediaStore.Images.Media.WIDTH, width);
        row.put(MediaStore.Images.Media.HEIGHT, height);
        row.put(MediaStore.Images.Media.MIME_TYPE, mime);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** Opens the picker as a caller does, storage permission given or not, and waits for the scan. */
    private NewPhotoActivity open(boolean permitted) {
        if (permitted) {
            shadowOf(app).grantPermissions(i.r.a.f_2.a_2.a);
        }
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PhotoSelectManager.getInstance().start(caller, new PhotoSelectManager.SelectCallback() {
            @Override
            public void onSelect(List<FileEntity> files) {
                picked.addAll(files);
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        NewPhotoActivity activity = Robolectric.buildActivity(NewPhotoActivity.class, intent).setup().get();
        if (permitted) {
            Backend.waitFor(() -> activity.imageAdapter != null);
        }
        return activity;
    }

    /** Taps the check box of the grid's cell. */
    private static void check(NewPhotoActivity activity, int position) {
        activity.imageAdapter.getView(position, null, null).findViewById(net.duohuo.magapp.rnw.R.id.iv_check).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void commit(NewPhotoActivity activity) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.btn_commit.performClick();
    }

    @Test
    public void picksImagesAcrossFolders() throws Exception {
        String older = image("Camera", "a.jpg", "image/jpeg", 40, 30, 100);
        image("Screenshots", "b.png", "image/png", 40, 30, 200);
        String newest = image("Camera", "c.jpg", "image/jpeg", 40, 30, 300);
        NewPhotoActivity activity = open(true);

        assertEquals(4, activity.imageAdapter.getCount()); // the camera cell, then newest first
        assertEquals(newest, activity.imageAdapter.getItem(1).getPath());
        assertEquals("所有图片", ((TextView) activity.findViewById(net.duohuo.magapp.rnw.R.id.id_dir_name)).getText().toString());
        check(activity, 1);
        check(activity, 3);
        assertEquals("完成(2/9)", activity.btn_commit.getText().toString());
        assertEquals("编辑(2)", activity.tv_yulan.getText().toString());

        activity.findViewById(net.duohuo.magapp.rnw.R.id.id_dir_name).performClick();
        android.widget.ListView folders = (android.widget.ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < folders.getCount(); i++) {
            if ("Screenshots".equals(((net.duohuo.magapp.rnw.entity.photo.FolderBean) folders.getItemAtPosition(i)).getName())) {
                folders.performItemClick(null, i, i);
            }
        }
        assertEquals(1, activity.imageAdapter.getCount()); // that folder's one image, no camera cell
        assertEquals("Screenshots", ((TextView) activity.findViewById(net.duohuo.magapp.rnw.R.id.id_dir_name)).getText().toString());

        commit(activity);
        assertEquals(Arrays.asList(newest, older), Arrays.asList(picked.get(0).getPath(), picked.get(1).getPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionLimitAndGifRule() throws Exception {
        image("Camera", "a.jpg", "image/jpeg", 40, 30, 100);
        image("Camera", "b.gif", "image/gif", 40, 30, 200);
        image("Camera", "c.jpg", "image/jpeg", 40, 30, 300);
        PhotoSelectManager.getInstance().setMaxSelectCount(2).includeGif = false;
        NewPhotoActivity activity = open(true);
        PhotoSelectManager.getInstance().includeGif = true;

        assertEquals(3, activity.imageAdapter.getCount()); // no gif
        check(activity, 1);
        check(activity, 2);
        activity.imageAdapter.getView(0, null, null).performClick(); // the camera, at the limit
        ShadowLooper.idleMainLooper();
        assertEquals("最多只能选择2个文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        check(activity, 1); // unchecks
        assertEquals("完成(1/2)", activity.btn_commit.getText().toString());
    }

    @Test
    public void oneImageIsCroppedWhenAsked() throws Exception {
        image("Camera", "a.jpg", "image/jpeg", 40, 30, 100);
        PhotoSelectManager.getInstance().needCrop = true;
        NewPhotoActivity activity = open(true);
        check(activity, 1);
        commit(activity);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCropImageActivity.class.getName(), crop.getComponent().getClassName());
        Robolectric.buildActivity(NewCropImageActivity.class, crop).setup().get()
                .findViewById(net.duohuo.magapp.rnw.R.id.btn_finish).performClick();
        BitmapFactory.Options size = new BitmapFactory.Options();
        BitmapFactory.decodeFile(picked.get(0).getPath(), size);
        assertEquals(30, size.outWidth); // the centred square
        assertEquals(30, size.outHeight);
    }

    @Test
    public void noPermissionThenEmptyMedia() {
        NewPhotoActivity refused = open(false);
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(net.duohuo.magapp.rnw.R.id.btn_cancel).performClick();
        assertTrue(cancelled);
        assertTrue(refused.isFinishing());

        open(true);
        assertEquals("未扫描到任何图片", ShadowToast.getTextOfLatestToast());
    }
}
