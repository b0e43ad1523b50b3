/*
 * Gives typed access to the views of the running show's top bar: avatar, name, time, heat text and
 * the leaderboard list. It can be inflated alone, but LayoutStartliveProcessingBinding gets it by
 * calling bind on the bar already inside its own layout. bind casts the view to RelativeLayout,
 * and the constructor looks up the five ids under it.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the layout_top_startlive_processing layout (the streamer, duration, heat and top senders).
 */
public final class LayoutTopStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatarTopStartliveProcessing;

  @NonNull
  public final RecyclerView rvLeaderboardTopStartliveProcessing;

  @NonNull
  public final TextView tvHotBoardTopStartliveProcessing;

  @NonNull
  public final TextView tvNameTopStartliveProcessing;

  @NonNull
  public final TextView tvTimeTopStartliveProcessing;

  /**
   * Each require looks only under this bar's root, so views elsewhere in an enclosing layout are
   * not searched. The first missing id aborts construction.
   */
  private LayoutTopStartliveProcessingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.ivAvatarTopStartliveProcessing = require(rootView, R.id.iv_avatar_top_startlive_processing);
    this.rvLeaderboardTopStartliveProcessing = require(rootView, R.id.rv_leaderboard_top_startlive_processing);
    this.tvHotBoardTopStartliveProcessing = require(rootView, R.id.tv_hot_board_top_startlive_processing);
    this.tvNameTopStartliveProcessing = require(rootView, R.id.tv_name_top_startlive_processing);
    this.tvTimeTopStartliveProcessing = require(rootView, R.id.tv_time_top_startlive_processing);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the bar's own root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_top_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopStartliveProcessingBinding bind(@NonNull View rootView) {
    return new LayoutTopStartliveProcessingBinding((RelativeLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // T comes from the assignment target, so a view of the wrong type fails with
    // ClassCastException in the constructor. A missing id throws below, naming the resource.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
