/*
 * Wraps an already inflated include's root view without looking up any children; bind is the only
 * way to make one, as the constructor is private, and getRoot returns the stored view.
 */
package com.wangjing.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an info-flow item's included part (bottom_left_copy).
 */
public final class InfoFlowBottomLeftCopyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InfoFlowBottomLeftCopyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowBottomLeftCopyBinding bind(@NonNull View rootView) {
    return new InfoFlowBottomLeftCopyBinding(rootView);
  }
}
