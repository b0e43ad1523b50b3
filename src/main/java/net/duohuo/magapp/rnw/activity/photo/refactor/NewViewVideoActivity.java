/*
 * Plays one video from PhotoSelectManager's shared videoFiles and, on select, commits it as the
 * only choice. The caller passes an index into that list, not a path, so the list must still hold
 * the same entries when this screen starts. Listeners of PhotoCommitEvent receive no data in the
 * event itself and read the pick from selectedFiles.
 */
package net.duohuo.magapp.rnw.activity.photo.refactor;

import android.os.Bundle;
import android.widget.VideoView;
import android.widget.Toast;

import com.qianfanyun.base.entity.photo.FileEntity;
import lib.base.common.photo.select.PhotoSelectManager;

import app.module.photo.picker.event.PhotoCommitEvent;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * Plays the picker's video at "position"; select picks it (no larger than VIDEO_MAX_SIZE bytes
 * when that is above 0) and commits the pick.
 */
public class NewViewVideoActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_view_video);
        // A missing extra gives -1, which fails the range check below and closes the screen.
        int position = getIntent().getIntExtra("position", -1);
        // A missing extra gives 0, which means no limit, since the check needs maxSize > 0.
        // Example: with a limit of 10000000 bytes, a video of 12000000 bytes shows the toast and
        // is not picked.
        final long maxSize = getIntent().getLongExtra("VIDEO_MAX_SIZE", 0);
        if (position < 0 || position >= PhotoSelectManager.getInstance().videoFiles.size()) {
            finish();
            // finish() does not stop init, so the return keeps get(position) from running with a
            // bad index.
            return;
        }
        final FileEntity video = PhotoSelectManager.getInstance().videoFiles.get(position);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(video.getPath());
        videoView.start();
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_select).setOnClickListener(v -> {
            if (maxSize > 0 && video.getSize() > maxSize) {
                Toast.makeText(mContext, "视频过大", Toast.LENGTH_SHORT).show();
                return;
            }
            // Cleared first so that earlier picks are dropped and the commit carries exactly this
            // video.
            PhotoSelectManager.getInstance().selectedFiles.clear();
            PhotoSelectManager.getInstance().selectedFiles.add(video);
            MyApplication.getBus().post(new PhotoCommitEvent());
        });
    }

    @Override
    public void setAppTheme() {
        // False asks for light status bar icons.
        setStatusBarIconDark(false);
    }
}
