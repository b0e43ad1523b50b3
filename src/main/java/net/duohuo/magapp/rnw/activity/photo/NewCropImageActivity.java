package net.duohuo.magapp.rnw.activity.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.main.module.util.image.BitmapUtil;
import com.qianfanyun.base.entity.photo.FileEntity;
import lib.base.common.photo.select.PhotoSelectManager;
import lib.tools.common.image.ImageFileUtils;

import java.io.File;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * Crops the one picked image to its centred square; done puts the cropped file in the selection
 * in its place and ends the pick.
 */
public class NewCropImageActivity extends BaseActivity {
    private static final int MAX_SIZE = 1024;
    private Bitmap bitmap;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_crop_image);
        final FileEntity file = PhotoSelectManager.getInstance().selectedFiles.get(0);
        bitmap = BitmapUtil.decodeFile(file.getPath(), MAX_SIZE, MAX_SIZE);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(bitmap);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            if (bitmap == null) {
                Toast.makeText(mContext, "图片无法读取", Toast.LENGTH_SHORT).show();
                return;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            File cropped = ImageFileUtils.saveBitmapToFile(square, new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"), 100, false);
            file.setPath(cropped.getAbsolutePath());
            file.setWidth(side);
            file.setHeight(side);
            file.setSize(cropped.length());
            PhotoSelectManager.getInstance().finishSelect();
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }
}
