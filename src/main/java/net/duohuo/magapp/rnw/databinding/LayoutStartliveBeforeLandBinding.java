/*
 * Binds the layout_startlive_before_land layout, a FrameLayout root holding twenty required
 * children. inflate builds the tree, and bind casts the root and hands it to the constructor. The
 * constructor looks up each child by id through require, in the order the fields are declared.
 * Because require throws a NullPointerException naming the id at the first miss, the constructor
 * never finishes with a null field. The same bind also serves the included copy that
 * ActivityStartliveBinding finds under layout_before_land.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the layout_startlive_before_land layout (the form before a show, landscape).
 */
public final class LayoutStartliveBeforeLandBinding implements ViewBinding {
  /**
   * Also the search base for require; bind's cast makes a FrameLayout root a precondition.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBulletinStartliveBeforeLand;

  @NonNull
  public final EditText etTitleStartliveBeforeLand;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforeLand;

  @NonNull
  public final ImageView ivAddressStartliveBeforeLand;

  @NonNull
  public final ImageView ivCoverStartliveBeforeLand;

  @NonNull
  public final ImageView ivFilterStartliveBeforeLand;

  @NonNull
  public final ImageView ivTitleStartliveBeforeLand;

  @NonNull
  public final LinearLayout llContentStartliveBeforeLand;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforeLand;

  @NonNull
  public final LinearLayout llReserveTimeStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlStartStartliveBeforeLand;

  @NonNull
  public final TextView tvAddressStartliveBeforeLand;

  @NonNull
  public final TextView tvAdminStartliveBeforeLand;

  @NonNull
  public final TextView tvBulletinNumStartliveBeforeLand;

  @NonNull
  public final TextView tvFilterStartliveBeforeLand;

  @NonNull
  public final TextView tvGoodsNumStartliveBeforeLand;

  @NonNull
  public final TextView tvPrivacyStartliveBeforeLand;

  @NonNull
  public final TextView tvReserveTimeStartliveBeforeLand;

  /**
   * Declared as plain View, so the layout may use any view class under this id; only a missing id
   * fails.
   */
  @NonNull
  public final View viewTopStartliveBeforeLand;

  /**
   * Lookups run top to bottom. For example, a layout lacking tv_admin_startlive_before_land gets
   * its first thirteen fields set and then throws with that id's name, so the object is discarded.
   */
  private LayoutStartliveBeforeLandBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.etBulletinStartliveBeforeLand = require(rootView, R.id.et_bulletin_startlive_before_land);
    this.etTitleStartliveBeforeLand = require(rootView, R.id.et_title_startlive_before_land);
    this.ivAddCoverStartliveBeforeLand = require(rootView, R.id.iv_add_cover_startlive_before_land);
    this.ivAddressStartliveBeforeLand = require(rootView, R.id.iv_address_startlive_before_land);
    this.ivCoverStartliveBeforeLand = require(rootView, R.id.iv_cover_startlive_before_land);
    this.ivFilterStartliveBeforeLand = require(rootView, R.id.iv_filter_startlive_before_land);
    this.ivTitleStartliveBeforeLand = require(rootView, R.id.iv_title_startlive_before_land);
    this.llContentStartliveBeforeLand = require(rootView, R.id.ll_content_startlive_before_land);
    this.llLocationSuccessStartliveBeforeLand = require(rootView, R.id.ll_location_success_startlive_before_land);
    this.llReserveTimeStartliveBeforeLand = require(rootView, R.id.ll_reserve_time_startlive_before_land);
    this.rlReserveStartliveBeforeLand = require(rootView, R.id.rl_reserve_startlive_before_land);
    this.rlStartStartliveBeforeLand = require(rootView, R.id.rl_start_startlive_before_land);
    this.tvAddressStartliveBeforeLand = require(rootView, R.id.tv_address_startlive_before_land);
    this.tvAdminStartliveBeforeLand = require(rootView, R.id.tv_admin_startlive_before_land);
    this.tvBulletinNumStartliveBeforeLand = require(rootView, R.id.tv_bulletin_num_startlive_before_land);
    this.tvFilterStartliveBeforeLand = require(rootView, R.id.tv_filter_startlive_before_land);
    this.tvGoodsNumStartliveBeforeLand = require(rootView, R.id.tv_goods_num_startlive_before_land);
    this.tvPrivacyStartliveBeforeLand = require(rootView, R.id.tv_privacy_startlive_before_land);
    this.tvReserveTimeStartliveBeforeLand = require(rootView, R.id.tv_reserve_time_startlive_before_land);
    this.viewTopStartliveBeforeLand = require(rootView, R.id.view_top_startlive_before_land);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only lends layout params to the root; the add below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_startlive_before_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding bind(@NonNull View rootView) {
    // Also called with a child of a larger tree when this layout is included elsewhere. The view
    // passed has to be this layout's FrameLayout root, not the including screen's root.
    return new LayoutStartliveBeforeLandBinding((FrameLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // findViewById checks the root and its descendants. The generic result is checked against the
    // field's class only at the caller's assignment.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
