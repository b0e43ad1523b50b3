/*
 * Holds typed references to the views of the item_info_flow_one_image_fashion layout under a
 * RelativeLayout root. inflate builds the layout and passes the root to bind. bind searches eight
 * ids in order and wraps the two included bottom layouts, the left one through
 * InfoFlowBottomLeftBinding. The first id not found ends the search with a NullPointerException
 * naming it; otherwise the views are passed to the private constructor.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quadalio.module.R;
import com.wangjing.base.databinding.InfoFlowBottomLeftBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;

/**
 * Only the root is private, exposed through getRoot; the public fields never change after
 * construction.
 */
public final class ItemInfoFlowOneImageFashionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoFlowBottomLeftBinding bottomLeft;

  @NonNull
  public final InfoFlowBottomRightBinding bottomRight;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView title;

  private ItemInfoFlowOneImageFashionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView playImage,
      @NonNull InfoFlowBottomLeftBinding bottomLeft,
      @NonNull InfoFlowBottomRightBinding bottomRight,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView coverImage,
      @NonNull TextView imageCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.playImage = playImage;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.imageContainer = imageContainer;
    this.coverImage = coverImage;
    this.imageCount = imageCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only gives layout params, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_info_flow_one_image_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves the missing id in place for the
    // error below.
    missingId: {
      // Id icon_gif fills the field image, and sdv_image later fills coverImage.
      id = R.id.icon_gif;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imv_play;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }
      // The ll_bottom include is wrapped with InfoFlowBottomLeftBinding right after it is found.
      InfoFlowBottomLeftBinding bindingBottomLeft = InfoFlowBottomLeftBinding.bind(llBottom);

      id = R.id.ll_bottom_right;
      View llBottomRight = rootView.findViewById(id);
      if (llBottomRight == null) {
        break missingId;
      }
      InfoFlowBottomRightBinding bindingBottomRight = InfoFlowBottomRightBinding.bind(llBottomRight);

      id = R.id.rl_image;
      RelativeLayout imageContainer = (RelativeLayout) rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView imageCount = (TextView) rootView.findViewById(id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of any other type fails here.
      return new ItemInfoFlowOneImageFashionBinding((RelativeLayout) rootView, image, playImage,
          bindingBottomLeft, bindingBottomRight, imageContainer, coverImage, imageCount, title);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
