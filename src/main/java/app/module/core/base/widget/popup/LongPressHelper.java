package app.module.core.base.widget.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import app.base.common.net.download.manager.FileDownloader;

/**
 * The menu of a long press on a page's image: save it to the gallery.
 */
public class LongPressHelper {
    private final Context context;
    private String shareId;
    private String shareTitle;
    private int shareScene;

    public LongPressHelper(Context context) {
        this.context = context;
    }

    public void setShareInfo(String shareId, String shareTitle, int shareScene) {
        this.shareId = shareId;
        this.shareTitle = shareTitle;
        this.shareScene = shareScene;
    }

    public void show(final String imageUrl) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片", "取消"}, (dialog, which) -> {
                    if (which == 0) {
                        FileDownloader.saveImage(imageUrl, new FileDownloader.DownloadCallback() {
                            @Override
                            public void onSuccess(String path) {
                                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
