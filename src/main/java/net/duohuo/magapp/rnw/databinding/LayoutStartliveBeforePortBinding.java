/*
 * Gives typed access to the views of the portrait pre-show form layout. A caller gets an instance
 * in one of two ways: inflate builds R.layout.layout_startlive_before_port and passes its root to
 * bind, or bind is called on a view that is already inflated. bind casts the root to FrameLayout,
 * and the private constructor then looks up each id under it through require. Every view field is
 * final and filled once. A single missing id makes construction fail instead of leaving a field
 * null.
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
 * Holds the views of the layout_startlive_before_port layout (the form before a show, portrait).
 */
public final class LayoutStartliveBeforePortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBulletinStartliveBeforePort;

  @NonNull
  public final EditText etTitleStartliveBeforePort;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforePort;

  @NonNull
  public final ImageView ivAddressStartliveBeforePort;

  @NonNull
  public final ImageView ivCoverStartliveBeforePort;

  @NonNull
  public final ImageView ivFilterStartliveBeforePort;

  @NonNull
  public final ImageView ivTitleStartliveBeforePort;

  @NonNull
  public final LinearLayout llContentStartliveBeforePort;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforePort;

  @NonNull
  public final LinearLayout llReserveTimeStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlStartStartliveBeforePort;

  @NonNull
  public final TextView tvAddressStartliveBeforePort;

  @NonNull
  public final TextView tvAdminStartliveBeforePort;

  @NonNull
  public final TextView tvBulletinNumStartliveBeforePort;

  @NonNull
  public final TextView tvFilterStartliveBeforePort;

  @NonNull
  public final TextView tvGoodsNumStartliveBeforePort;

  @NonNull
  public final TextView tvPrivacyStartliveBeforePort;

  @NonNull
  public final TextView tvReserveTimeStartliveBeforePort;

  @NonNull
  public final View viewTopStartliveBeforePort;

  /**
   * Looks up the ids in field order, and the first one not found stops construction with require's
   * exception. A layout edit that drops or renames an id therefore fails here at bind time, not
   * later where the field is used.
   */
  private LayoutStartliveBeforePortBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.etBulletinStartliveBeforePort = require(rootView, R.id.et_bulletin_startlive_before_port);
    this.etTitleStartliveBeforePort = require(rootView, R.id.et_title_startlive_before_port);
    this.ivAddCoverStartliveBeforePort = require(rootView, R.id.iv_add_cover_startlive_before_port);
    this.ivAddressStartliveBeforePort = require(rootView, R.id.iv_address_startlive_before_port);
    this.ivCoverStartliveBeforePort = require(rootView, R.id.iv_cover_startlive_before_port);
    this.ivFilterStartliveBeforePort = require(rootView, R.id.iv_filter_startlive_before_port);
    this.ivTitleStartliveBeforePort = require(rootView, R.id.iv_title_startlive_before_port);
    this.llContentStartliveBeforePort = require(rootView, R.id.ll_content_startlive_before_port);
    this.llLocationSuccessStartliveBeforePort = require(rootView, R.id.ll_location_success_startlive_before_port);
    this.llReserveTimeStartliveBeforePort = require(rootView, R.id.ll_reserve_time_startlive_before_port);
    this.rlReserveStartliveBeforePort = require(rootView, R.id.rl_reserve_startlive_before_port);
    this.rlStartStartliveBeforePort = require(rootView, R.id.rl_start_startlive_before_port);
    this.tvAddressStartliveBeforePort = require(rootView, R.id.tv_address_startlive_before_port);
    this.tvAdminStartliveBeforePort = require(rootView, R.id.tv_admin_startlive_before_port);
    this.tvBulletinNumStartliveBeforePort = require(rootView, R.id.tv_bulletin_num_startlive_before_port);
    this.tvFilterStartliveBeforePort = require(rootView, R.id.tv_filter_startlive_before_port);
    this.tvGoodsNumStartliveBeforePort = require(rootView, R.id.tv_goods_num_startlive_before_port);
    this.tvPrivacyStartliveBeforePort = require(rootView, R.id.tv_privacy_startlive_before_port);
    this.tvReserveTimeStartliveBeforePort = require(rootView, R.id.tv_reserve_time_startlive_before_port);
    this.viewTopStartliveBeforePort = require(rootView, R.id.view_top_startlive_before_port);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters in the XML that depend on a parent are
    // not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the returned view is the layout's own
    // root rather than the parent. The parent still supplies layout parameters, and the view is
    // added by hand below. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_startlive_before_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a FrameLayout; any other root fails with
    // ClassCastException before any id is looked up.
    return new LayoutStartliveBeforePortBinding((FrameLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // findViewById checks the root itself and all its descendants. T is taken from the assignment
    // in the constructor, so an id whose view has another type fails there with
    // ClassCastException, not here.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
