/*
 * Holds only the root view of an included title layout; bind stores the view passed in and getRoot
 * returns it unchanged, so no children are bound.
 */
package com.wangjing.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an info-flow item's included part (title).
 */
public final class InfoFlowTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InfoFlowTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowTitleBinding bind(@NonNull View rootView) {
    return new InfoFlowTitleBinding(rootView);
  }
}
