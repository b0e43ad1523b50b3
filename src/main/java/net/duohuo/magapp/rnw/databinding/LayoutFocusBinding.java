/*
 * Binds the layout_focus layout: bind casts the root to FrameLayout, and the constructor finds its
 * two images by id through require, which throws a NullPointerException naming the first id it
 * cannot find.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the layout_focus layout (the focus marks of a tap on the preview).
 */
public final class LayoutFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFocusPoint;

  @NonNull
  public final ImageView ivFocusRing;

  private LayoutFocusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Looked up in this order, so if both images are absent the exception names iv_focus_point.
    this.ivFocusPoint = require(rootView, R.id.iv_focus_point);
    this.ivFocusRing = require(rootView, R.id.iv_focus_ring);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only lends layout params; the add below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusBinding bind(@NonNull View rootView) {
    return new LayoutFocusBinding((FrameLayout) rootView);
  }

  /** The view of the id; a missing one is reported by its name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // Null here means neither the root nor any descendant has this id.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
