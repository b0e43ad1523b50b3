/*
 * Turns the activity_edit_pic layout into typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id, in a fixed
 * order, and only then stores them all with one constructor call. Lookups run on the root with
 * findViewById, so a child may sit at any depth under it. If any id is not found, no binding is
 * made and a NullPointerException names the first missing id; once built, the fields are final and
 * never null.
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
import net.duohuo.magapp.rnw.activity.photo.editpic.core.IMGColorGroup;
import net.duohuo.magapp.rnw.activity.photo.editpic.core.IMGView;

/**
 * Holds the views of the activity_edit_pic layout: the edit view, the tool bar with the doodle and
 * mosaic panels, and the clip bar.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  /**
   * Handed out only through getRoot. bind casts the root to FrameLayout, so a layout whose root is
   * another type fails with a ClassCastException, and that happens only after every child has been
   * found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final LinearLayout clipLayout;

  @NonNull
  public final IMGColorGroup colorGroup;

  @NonNull
  public final LinearLayout doodleLayout;

  @NonNull
  public final IMGView imgView;

  @NonNull
  public final LinearLayout mosaicLayout;

  @NonNull
  public final TextView tuya;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final ImageView tvMskBack;

  @NonNull
  public final TextView tvMskStyleOne;

  @NonNull
  public final TextView tvMskStyleTwo;

  /**
   * Only bind calls this, and only after it has checked every view for null, so the constructor
   * itself does no checks.
   */
  private ActivityEditPicBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout,
      @NonNull ImageView btnUndo,
      @NonNull LinearLayout clipLayout,
      @NonNull IMGColorGroup colorGroup,
      @NonNull LinearLayout doodleLayout,
      @NonNull IMGView imgView,
      @NonNull LinearLayout mosaicLayout,
      @NonNull TextView tuya,
      @NonNull TextView tvClub,
      @NonNull TextView tvMask,
      @NonNull ImageView tvMskBack,
      @NonNull TextView tvMskStyleOne,
      @NonNull TextView tvMskStyleTwo) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnUndo = btnUndo;
    this.clipLayout = clipLayout;
    this.colorGroup = colorGroup;
    this.doodleLayout = doodleLayout;
    this.imgView = imgView;
    this.mosaicLayout = mosaicLayout;
    this.tuya = tuya;
    this.tvClub = tvClub;
    this.tvMask = tvMask;
    this.tvMskBack = tvMskBack;
    this.tvMskStyleOne = tvMskStyleOne;
    this.tvMskStyleTwo = tvMskStyleTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a free-standing tree with no parent and nothing attached, so the caller places
    // getRoot itself, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout params for the root
    // without adding it; the add happens below only when asked. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, a layout without btn_undo leaves id at R.id.btn_undo, and the message names that
    // resource.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below. Lookups stop at the first missing view, so later ones are never
    // tried.
    missingId: {
      id = R.id.bottom_layout;
      // findViewById infers its type from the local, so a view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.clip_layout;
      LinearLayout clipLayout = rootView.findViewById(id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.color_group;
      IMGColorGroup colorGroup = rootView.findViewById(id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.doodle_layout;
      LinearLayout doodleLayout = rootView.findViewById(id);
      if (doodleLayout == null) {
        break missingId;
      }

      id = R.id.img_view;
      IMGView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.mosaic_layout;
      LinearLayout mosaicLayout = rootView.findViewById(id);
      if (mosaicLayout == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView tuya = rootView.findViewById(id);
      if (tuya == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = rootView.findViewById(id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = rootView.findViewById(id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_msk_back;
      ImageView tvMskBack = rootView.findViewById(id);
      if (tvMskBack == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView tvMskStyleOne = rootView.findViewById(id);
      if (tvMskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView tvMskStyleTwo = rootView.findViewById(id);
      if (tvMskStyleTwo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The arguments follow the
      // constructor's parameter order, which has to stay in step if a view is added.
      return new ActivityEditPicBinding((FrameLayout) rootView, bottomLayout, btnUndo, clipLayout, colorGroup, doodleLayout, imgView, mosaicLayout, tuya, tvClub, tvMask, tvMskBack, tvMskStyleOne, tvMskStyleTwo);
    }
    // getResourceName gives the package-qualified type/entry form of the id, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
