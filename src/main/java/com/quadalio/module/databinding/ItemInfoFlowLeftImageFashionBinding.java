/*
 * Holds typed references to the views of the item_info_flow_left_image_fashion layout, whose root
 * is a RelativeLayout. inflate builds the layout and passes the root to bind. bind looks up eight
 * ids in turn, wrapping the two included bottom layouts, the left one through
 * InfoFlowBottomLeftCopyBinding. The first id not found ends the search and is reported by name in
 * a NullPointerException; otherwise a new instance is returned.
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
import com.wangjing.base.databinding.InfoFlowBottomLeftCopyBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;

/**
 * getRoot returns the private root, and the other fields are set once by the private constructor.
 */
public final class ItemInfoFlowLeftImageFashionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoFlowBottomLeftCopyBinding bottomLeft;

  @NonNull
  public final InfoFlowBottomRightBinding bottomRight;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView title;

  private ItemInfoFlowLeftImageFashionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageView playImage,
      @NonNull InfoFlowBottomLeftCopyBinding bottomLeft,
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
  public static ItemInfoFlowLeftImageFashionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowLeftImageFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params only; attaching is then done by
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_flow_left_image_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowLeftImageFashionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, the message below can name the id
    // that failed.
    missingId: {
      // The field image comes from id icon_gif, while coverImage below comes from sdv_image.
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
      // The included layout under ll_bottom is bound at once with InfoFlowBottomLeftCopyBinding,
      // before the next id is searched.
      InfoFlowBottomLeftCopyBinding bindingBottomLeft = InfoFlowBottomLeftCopyBinding.bind(llBottom);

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

      // Casting rootView requires the bound view to be a RelativeLayout.
      return new ItemInfoFlowLeftImageFashionBinding((RelativeLayout) rootView, image, playImage,
          bindingBottomLeft, bindingBottomRight, imageContainer, coverImage, imageCount, title);
    }
    // The resource name of the last assigned id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
