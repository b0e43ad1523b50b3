/*
 * Binds the layout_cover_startlive_processing layout. inflate builds the tree, and bind casts its
 * root to LinearLayout and passes it to the constructor, which looks up each child through require
 * in field order. The root is itself one of the exposed fields. The first missing child ends
 * construction with a NullPointerException naming its id.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the layout_cover_startlive_processing layout (editing the title, cover and introduction during a show).
 */
public final class LayoutCoverStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the constructor assigns the root here, so this name refers to the
   * root itself and is never searched for.
   */
  @NonNull
  public final LinearLayout llCoverStartliveProcessing;

  @NonNull
  public final EditText etBulletinStartliveProcessing;

  @NonNull
  public final EditText etTitleStartliveProcessing;

  @NonNull
  public final ImageView ivAddCoverStartliveProcessing;

  @NonNull
  public final ImageView ivCoverStartliveProcessing;

  @NonNull
  public final ImageView ivTitleStartliveProcessing;

  /**
   * Typed as plain View, so any view class under this id is accepted; only its absence fails.
   */
  @NonNull
  public final View psapceBulletinStartliveProcessing;

  @NonNull
  public final View psapceReserveStartliveProcessing;

  @NonNull
  public final View psapceTitleStartliveProcessing;

  @NonNull
  public final TextView tvBulletinNumStartliveProcessing;

  /**
   * Each require throws on a missing id, so fields after the first missing one stay unset and the
   * half-built object is never returned.
   */
  private LayoutCoverStartliveProcessingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llCoverStartliveProcessing = rootView;
    this.etBulletinStartliveProcessing = require(rootView, R.id.et_bulletin_startlive_processing);
    this.etTitleStartliveProcessing = require(rootView, R.id.et_title_startlive_processing);
    this.ivAddCoverStartliveProcessing = require(rootView, R.id.iv_add_cover_startlive_processing);
    this.ivCoverStartliveProcessing = require(rootView, R.id.iv_cover_startlive_processing);
    this.ivTitleStartliveProcessing = require(rootView, R.id.iv_title_startlive_processing);
    this.psapceBulletinStartliveProcessing = require(rootView, R.id.psapce_bulletin_startlive_processing);
    this.psapceReserveStartliveProcessing = require(rootView, R.id.psapce_reserve_startlive_processing);
    this.psapceTitleStartliveProcessing = require(rootView, R.id.psapce_title_startlive_processing);
    this.tvBulletinNumStartliveProcessing = require(rootView, R.id.tv_bulletin_num_startlive_processing);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only lends layout params; the add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cover_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding bind(@NonNull View rootView) {
    // Casting before construction means a root of another type fails with ClassCastException
    // before any child is searched.
    return new LayoutCoverStartliveProcessingBinding((LinearLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // Searches the root and all its descendants. The result is cast to the caller's field type at
    // the assignment, so a view of a different class throws ClassCastException there.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
