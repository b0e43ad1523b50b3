/*
 * Shows a received chat file's name and readable size, with a button that downloads the file and
 * opens it. init reads the file body from the intent and builds the layout in code. A tap on the
 * button runs download, which fetches the body's remote URL through FileDownloader, records the
 * saved path on the body and hands the file to FileUtils.openFile. A failed download re-enables
 * the button and shows the error in a toast, so the user can try again.
 */
package net.duohuo.magapp.rnw.activity.Chat;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.util.FileUtils;
import com.hyphenate.util.TextFormater;

import java.io.File;

import app.base.common.net.download.manager.FileDownloader;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * A received file that is not on this device yet (extra "msgbody", the message's file body): its name
 * and size, and a button that downloads it and opens it.
 */
public class ShowNormalFileActivity extends BaseActivity {
    private EMFileMessageBody body;
    private Button open;

    @Override
    public void init(Bundle savedInstanceState) {
        // The extra must hold an EMFileMessageBody, because the cast and the name and size reads
        // below run at once.
        body = (EMFileMessageBody) getIntent().getSerializableExtra("msgbody");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(body.getFileName());
        TextView size = new TextView(this);
        // TextFormater.getDataSize turns the byte count from the body into a readable size string.
        size.setText(TextFormater.getDataSize(body.getFileSize()));
        open = new Button(this);
        open.setText("下载并打开");
        open.setOnClickListener(v -> download());
        root.addView(name);
        root.addView(size);
        root.addView(open);
        setContentView(root);
    }

    private void download() {
        // The button stays off while a download runs, so repeated taps cannot start parallel
        // downloads. Only onError turns it back on; after a success it stays off.
        open.setEnabled(false);
        FileDownloader.download(body.getRemoteUrl(), new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                body.setLocalUrl(path);
                // The path from the downloader is wrapped in a File and opened with this activity
                // as the context.
                FileUtils.openFile(new File(path), ShowNormalFileActivity.this);
            }

            @Override
            public void onError(String errorMessage) {
                open.setEnabled(true);
                Toast.makeText(ShowNormalFileActivity.this, "下载失败：" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
