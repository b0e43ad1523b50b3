/*
 * Gives typed access to the RecyclerView and ClassicModuleTopView in the item_info_flow_pic_slip
 * layout. inflate builds the layout and hands the root to bind. bind looks up rv_normal and then
 * top. If either is missing, the search ends and a NullPointerException names the id; otherwise a
 * new instance wrapping the ConstraintLayout root is returned.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadalio.module.R;
import com.quadalio.module.commonview.moduletopview.ClassicModuleTopView;

public final class ItemInfoFlowPicSlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicModuleTopView topView;

  private ItemInfoFlowPicSlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ClassicModuleTopView topView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowPicSlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowPicSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only shapes the layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_info_flow_pic_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowPicSlipBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.rv_normal;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      ClassicModuleTopView topView = (ClassicModuleTopView) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemInfoFlowPicSlipBinding((ConstraintLayout) rootView, recyclerView, topView);
    }
    // The resource name, not the raw number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
