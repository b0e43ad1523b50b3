/*
 * Gives a bound include back its root: bind stores whatever view it is given, without checking its
 * type or children, and getRoot hands that same view back.
 */
package com.wangjing.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an info-flow item's included part (bottom_right).
 */
public final class InfoFlowBottomRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InfoFlowBottomRightBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowBottomRightBinding bind(@NonNull View rootView) {
    return new InfoFlowBottomRightBinding(rootView);
  }
}
