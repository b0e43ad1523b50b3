/*
 * Binds the activity_video_play_fullscreen layout to nine typed fields. inflate builds the view
 * tree from that resource and hands its root to bind. bind looks up each child by id in field
 * order and, only when every lookup succeeds, casts the root to FrameLayout and calls the private
 * constructor. The first id not found stops the lookups and is reported by name in a
 * NullPointerException, so callers get either a complete binding or an exception.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.VideoDownloadProgressView;

/**
 * Holds the views of the activity_video_play_fullscreen layout: the video, its cover, the play
 * sign, the seek time, the download progress, the back button and the bottom bar with the seek bar
 * and the rotate button. Every field is non-null once built.
 */
public final class ActivityVideoPlayFullscreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was searched, so every other field lies within
   * the tree under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AliyunRenderView videoviewVideoFullscreen;

  @NonNull
  public final ImageView coverVideoFullscreen;

  @NonNull
  public final TextView playVideoFullscreen;

  @NonNull
  public final TextView timeVideoFullscreen;

  /**
   * Typed as the app's own download progress view, so the layout has to declare that class under
   * this id for bind to succeed.
   */
  @NonNull
  public final VideoDownloadProgressView progressVideoFullscreen;

  @NonNull
  public final TextView backVideoFullscreen;

  @NonNull
  public final LinearLayout bottomVideoFullscreen;

  @NonNull
  public final SeekBar seekbarVideoFullscreen;

  @NonNull
  public final TextView orientationVideoFullscreen;

  /**
   * Only stores the references; bind has already checked each for null, so nothing here can fail.
   */
  private ActivityVideoPlayFullscreenBinding(@NonNull FrameLayout rootView, @NonNull AliyunRenderView videoviewVideoFullscreen, @NonNull ImageView coverVideoFullscreen, @NonNull TextView playVideoFullscreen, @NonNull TextView timeVideoFullscreen, @NonNull VideoDownloadProgressView progressVideoFullscreen, @NonNull TextView backVideoFullscreen, @NonNull LinearLayout bottomVideoFullscreen, @NonNull SeekBar seekbarVideoFullscreen, @NonNull TextView orientationVideoFullscreen) {
    this.rootView = rootView;
    this.videoviewVideoFullscreen = videoviewVideoFullscreen;
    this.coverVideoFullscreen = coverVideoFullscreen;
    this.playVideoFullscreen = playVideoFullscreen;
    this.timeVideoFullscreen = timeVideoFullscreen;
    this.progressVideoFullscreen = progressVideoFullscreen;
    this.backVideoFullscreen = backVideoFullscreen;
    this.bottomVideoFullscreen = bottomVideoFullscreen;
    this.seekbarVideoFullscreen = seekbarVideoFullscreen;
    this.orientationVideoFullscreen = orientationVideoFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a tree with no parent and no attachment. The caller places getRoot itself, for
    // example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent lend layout params to the root while leaving
    // the add to the next step.
    View root = inflater.inflate(R.layout.activity_video_play_fullscreen, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup leave the block with a break, bypassing the return at its
    // end. Control then reaches the throw with id set to the view that was not found.
    missingId: {
      id = R.id.videoview_video_fullscreen;
      // findViewById infers its type from this local, so a view of another class under the id
      // throws ClassCastException here instead of being reported as missing.
      AliyunRenderView videoviewVideoFullscreen = rootView.findViewById(id);
      if (videoviewVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.cover_video_fullscreen;
      ImageView coverVideoFullscreen = rootView.findViewById(id);
      if (coverVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.play_video_fullscreen;
      TextView playVideoFullscreen = rootView.findViewById(id);
      if (playVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.time_video_fullscreen;
      TextView timeVideoFullscreen = rootView.findViewById(id);
      if (timeVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.progress_video_fullscreen;
      VideoDownloadProgressView progressVideoFullscreen = rootView.findViewById(id);
      if (progressVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.back_video_fullscreen;
      TextView backVideoFullscreen = rootView.findViewById(id);
      if (backVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.bottom_video_fullscreen;
      LinearLayout bottomVideoFullscreen = rootView.findViewById(id);
      if (bottomVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.seekbar_video_fullscreen;
      SeekBar seekbarVideoFullscreen = rootView.findViewById(id);
      if (seekbarVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.orientation_video_fullscreen;
      TextView orientationVideoFullscreen = rootView.findViewById(id);
      if (orientationVideoFullscreen == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. For example, if seekbar_video_fullscreen is
      // absent, the seven views before it are found, the eighth lookup breaks out, and this line
      // never runs.
      return new ActivityVideoPlayFullscreenBinding((FrameLayout) rootView, videoviewVideoFullscreen, coverVideoFullscreen, playVideoFullscreen, timeVideoFullscreen, progressVideoFullscreen, backVideoFullscreen, bottomVideoFullscreen, seekbarVideoFullscreen, orientationVideoFullscreen);
    }
    // getResourceName returns the package-qualified name, one ending in
    // id/seekbar_video_fullscreen in the example above, which is clearer in a crash log than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
