/*
 * Gives typed access to the views of the running-show layout, including its top bar as a nested
 * binding. Both inflate and bind lead to the private constructor, which casts the root to
 * RelativeLayout and fills each field through require. The top bar's view is found by id and
 * handed to LayoutTopStartliveProcessingBinding.bind, which repeats the same lookups for the bar's
 * own ids. A missing id at either level ends construction with an exception.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the layout_startlive_processing layout (the show running).
 */
public final class LayoutStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlStartliveProcessing;

  @NonNull
  public final LayoutTopStartliveProcessingBinding layoutTopStartliveProcessing;

  @NonNull
  public final RecyclerView rvBarrageBottomStartliveProcessing;

  @NonNull
  public final TextView tvBulletinStartliveProcessing;

  @NonNull
  public final TextView tvGoodsNumBottomStartliveProcessing;

  @NonNull
  public final TextView tvLikeTopStartliveProcessing;

  @NonNull
  public final TextView tvLookTopStartliveProcessing;

  @NonNull
  public final TextView tvOnlineTopStartliveProcessing;

  @NonNull
  public final TextView tvScreenLiveStartliveProcessing;

  @NonNull
  public final View viewSettingDotBottomStartliveProcessing;

  private LayoutStartliveProcessingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    // The root itself, so this field and getRoot return the same object.
    this.rlStartliveProcessing = rootView;
    // The included view with this id must be a RelativeLayout that holds all of the top bar's ids,
    // or the nested bind throws. The bar's ids are searched only under that view.
    this.layoutTopStartliveProcessing = LayoutTopStartliveProcessingBinding.bind(require(rootView, R.id.layout_top_startlive_processing));
    this.rvBarrageBottomStartliveProcessing = require(rootView, R.id.rv_barrage_bottom_startlive_processing);
    this.tvBulletinStartliveProcessing = require(rootView, R.id.tv_bulletin_startlive_processing);
    this.tvGoodsNumBottomStartliveProcessing = require(rootView, R.id.tv_goods_num_bottom_startlive_processing);
    this.tvLikeTopStartliveProcessing = require(rootView, R.id.tv_like_top_startlive_processing);
    this.tvLookTopStartliveProcessing = require(rootView, R.id.tv_look_top_startlive_processing);
    this.tvOnlineTopStartliveProcessing = require(rootView, R.id.tv_online_top_startlive_processing);
    this.tvScreenLiveStartliveProcessing = require(rootView, R.id.tv_screen_live_startlive_processing);
    this.viewSettingDotBottomStartliveProcessing = require(rootView, R.id.view_setting_dot_bottom_startlive_processing);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout parameters. Adding happens below so that bind
    // receives the layout's root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding bind(@NonNull View rootView) {
    return new LayoutStartliveProcessingBinding((RelativeLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // Searches the whole tree under the root, so an id defined inside the included top bar is
    // found here too. The result's type is checked at the assignment in the constructor.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
