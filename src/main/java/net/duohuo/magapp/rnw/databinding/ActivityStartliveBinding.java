/*
 * Binds the activity_startlive layout by handing the root to a constructor that looks up each
 * child in field order through require. require throws a NullPointerException naming the first
 * missing id. Four children are roots of included layouts: each is found by its include id in this
 * tree and then given to that layout's own bind, which wraps it in a nested binding. An exception
 * from a nested bind passes straight out of this constructor, so no partial binding is ever
 * returned.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.CameraGLSurfaceView;

/**
 * Holds the views of the activity_startlive layout (StartLiveActivity: the camera preview under the form, the show and the cover editor).
 */
public final class ActivityStartliveBinding implements ViewBinding {
  /**
   * Also the search base for every require call. Since bind casts it, the layout root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraGLSurfaceView glSurfaceViewStartlive;

  @NonNull
  public final ImageView ivPlayMusicTopStartliveProcessingLand;

  @NonNull
  public final ImageView ivPlayMusicTopStartliveProcessingPort;

  /**
   * Built from the child with id layout_before_land. Its fields point into this same tree, so the
   * nested binding's root is that child, not a separate inflation.
   */
  @NonNull
  public final LayoutStartliveBeforeLandBinding layoutBeforeLand;

  @NonNull
  public final LayoutStartliveBeforePortBinding layoutBeforePort;

  @NonNull
  public final LayoutCoverStartliveProcessingBinding layoutCoverProcessing;

  @NonNull
  public final LayoutFocusBinding layoutFocus;

  @NonNull
  public final LinearLayout layoutMusicTopStartliveProcessingLand;

  @NonNull
  public final LinearLayout layoutMusicTopStartliveProcessingPort;

  @NonNull
  public final LayoutStartliveProcessingBinding layoutProcessing;

  @NonNull
  public final TextView tvCountTimerStartliveBefore;

  @NonNull
  public final TextView tvMusicNameTopStartliveProcessingLand;

  @NonNull
  public final TextView tvMusicNameTopStartliveProcessingPort;

  @NonNull
  public final TextView tvSingerTopStartliveProcessingLand;

  @NonNull
  public final TextView tvSingerTopStartliveProcessingPort;

  /**
   * Assignments run in field order and each require throws on a miss, so the constructor stops at
   * the first missing id. A found view of the wrong class throws ClassCastException at its
   * assignment, because require's result is cast to the field type there.
   */
  private ActivityStartliveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.glSurfaceViewStartlive = require(rootView, R.id.gl_surface_view_startlive);
    this.ivPlayMusicTopStartliveProcessingLand = require(rootView, R.id.iv_play_music_top_startlive_processing_land);
    this.ivPlayMusicTopStartliveProcessingPort = require(rootView, R.id.iv_play_music_top_startlive_processing_port);
    // The include's root is looked up in this tree first, then passed to the nested bind, which
    // casts it to FrameLayout and looks up its own children beneath it.
    this.layoutBeforeLand = LayoutStartliveBeforeLandBinding.bind(require(rootView, R.id.layout_before_land));
    this.layoutBeforePort = LayoutStartliveBeforePortBinding.bind(require(rootView, R.id.layout_before_port));
    this.layoutCoverProcessing = LayoutCoverStartliveProcessingBinding.bind(require(rootView, R.id.layout_cover_processing));
    // The focus layout's root, found here by its include id, has to hold the two focus images, or
    // its bind throws.
    this.layoutFocus = LayoutFocusBinding.bind(require(rootView, R.id.layout_focus));
    this.layoutMusicTopStartliveProcessingLand = require(rootView, R.id.layout_music_top_startlive_processing_land);
    this.layoutMusicTopStartliveProcessingPort = require(rootView, R.id.layout_music_top_startlive_processing_port);
    this.layoutProcessing = LayoutStartliveProcessingBinding.bind(require(rootView, R.id.layout_processing));
    this.tvCountTimerStartliveBefore = require(rootView, R.id.tv_count_timer_startlive_before);
    this.tvMusicNameTopStartliveProcessingLand = require(rootView, R.id.tv_music_name_top_startlive_processing_land);
    this.tvMusicNameTopStartliveProcessingPort = require(rootView, R.id.tv_music_name_top_startlive_processing_port);
    this.tvSingerTopStartliveProcessingLand = require(rootView, R.id.tv_singer_top_startlive_processing_land);
    this.tvSingerTopStartliveProcessingPort = require(rootView, R.id.tv_singer_top_startlive_processing_port);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only supplies layout params; the add below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    // All lookups happen inside the constructor. The cast to FrameLayout is evaluated first as the
    // argument, so a root of another type fails before any child is searched.
    return new ActivityStartliveBinding((FrameLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // findViewById is generic, so T is inferred from the caller's assignment. Null means no view
    // with this id exists at or below the root.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
