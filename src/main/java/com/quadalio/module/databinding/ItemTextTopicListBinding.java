/*
 * Gives typed access to the item_text_topic_list layout, a LinearLayout root holding a
 * RecyclerView and a ClassicModuleTopView. inflate builds the tree and passes it to bind, which
 * returns a binding only if both children are found and otherwise throws, naming the missing id.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadalio.module.R;
import com.quadalio.module.commonview.moduletopview.ClassicModuleTopView;

public final class ItemTextTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemAbovePicture;

  @NonNull
  public final ClassicModuleTopView topViewItemAbovePicture;

  private ItemTextTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemAbovePicture,
      @NonNull ClassicModuleTopView topViewItemAbovePicture) {
    this.rootView = rootView;
    this.rvItemAbovePicture = rvItemAbovePicture;
    this.topViewItemAbovePicture = topViewItemAbovePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the returned view
    // as the layout root. Supplying parent lets the root's layout params come from it.
    View root = inflater.inflate(R.layout.item_text_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTopicListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rv_item_above_picture;
      RecyclerView rvItemAbovePicture = rootView.findViewById(id);
      if (rvItemAbovePicture == null) {
        break missingId;
      }

      // The top view is checked after the list, so if both are missing, the error reports
      // rv_item_above_picture.
      id = R.id.topView_item_above_picture;
      ClassicModuleTopView topViewItemAbovePicture = rootView.findViewById(id);
      if (topViewItemAbovePicture == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type fails here
      // with ClassCastException even though both children were found.
      return new ItemTextTopicListBinding((LinearLayout) rootView, rvItemAbovePicture,
          topViewItemAbovePicture);
    }
    // id still holds the lookup that returned null when the block was left, and getResourceName
    // turns it into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
