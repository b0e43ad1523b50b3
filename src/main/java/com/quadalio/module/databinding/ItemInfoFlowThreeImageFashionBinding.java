/*
 * Gives typed access to the views of the item_info_flow_three_image_fashion layout: three image
 * views with three RImageView icons, the rl_1 to rl_3 and ll_image containers, an image-count
 * label, and three included sections that are each wrapped in their own binding. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required id under the
 * root and either returns one binding that holds all of them or throws, naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadalio.module.R;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.wangjing.base.databinding.InfoFlowBottomLeftBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;
import com.wangjing.base.databinding.InfoFlowTitleBinding;

/**
 * Every field is final and set once in the private constructor, so a binding's references never
 * change; callers can get an instance only through inflate or bind.
 */
public final class ItemInfoFlowThreeImageFashionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RImageView iconGifFirst;

  @NonNull
  public final RImageView iconGifSecond;

  @NonNull
  public final RImageView iconGifThird;

  @NonNull
  public final RImageView imageFirst;

  /**
   * This is the only image slot typed as a plain ImageView rather than RImageView, and bind looks
   * it up with that type.
   */
  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RImageView imageThird;

  /**
   * This field holds a nested binding for an included section, which bind builds from the view it
   * finds at layout_bottom_left.
   */
  @NonNull
  public final InfoFlowBottomLeftBinding layoutBottomLeft;

  @NonNull
  public final InfoFlowBottomRightBinding layoutBottomRight;

  @NonNull
  public final InfoFlowTitleBinding layoutTitle;

  @NonNull
  public final ConstraintLayout llImage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView tvImageNum;

  /**
   * The constructor is private, so an instance exists only after bind has found every view
   * non-null.
   */
  private ItemInfoFlowThreeImageFashionBinding(@NonNull RelativeLayout rootView,
      @NonNull RImageView iconGifFirst, @NonNull RImageView iconGifSecond,
      @NonNull RImageView iconGifThird, @NonNull RImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RImageView imageThird,
      @NonNull InfoFlowBottomLeftBinding layoutBottomLeft,
      @NonNull InfoFlowBottomRightBinding layoutBottomRight,
      @NonNull InfoFlowTitleBinding layoutTitle, @NonNull ConstraintLayout llImage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull TextView tvImageNum) {
    this.rootView = rootView;
    this.iconGifFirst = iconGifFirst;
    this.iconGifSecond = iconGifSecond;
    this.iconGifThird = iconGifThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutBottomRight = layoutBottomRight;
    this.layoutTitle = layoutTitle;
    this.llImage = llImage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tvImageNum = tvImageNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand. This keeps the returned root
    // as the inflated layout rather than the parent, which inflate returns when it attaches.
    // Passing parent still lets layout params be built for the root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_info_flow_three_image_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.icon_gif_first;
      RImageView iconGifFirst = rootView.findViewById(id);
      if (iconGifFirst == null) {
        break missingId;
      }

      id = R.id.icon_gif_second;
      RImageView iconGifSecond = rootView.findViewById(id);
      if (iconGifSecond == null) {
        break missingId;
      }

      id = R.id.icon_gif_third;
      RImageView iconGifThird = rootView.findViewById(id);
      if (iconGifThird == null) {
        break missingId;
      }

      id = R.id.image_first;
      RImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      RImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.layout_bottom_left;
      // The included section is found as a plain View and wrapped in its binding only after the
      // null check, so a missing include is reported under this id.
      View layoutBottomLeft = rootView.findViewById(id);
      if (layoutBottomLeft == null) {
        break missingId;
      }
      InfoFlowBottomLeftBinding binding_layoutBottomLeft = InfoFlowBottomLeftBinding.bind(layoutBottomLeft);

      id = R.id.layout_bottom_right;
      View layoutBottomRight = rootView.findViewById(id);
      if (layoutBottomRight == null) {
        break missingId;
      }
      InfoFlowBottomRightBinding binding_layoutBottomRight = InfoFlowBottomRightBinding.bind(layoutBottomRight);

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      InfoFlowTitleBinding binding_layoutTitle = InfoFlowTitleBinding.bind(layoutTitle);

      id = R.id.ll_image;
      ConstraintLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = rootView.findViewById(id);
      if (tvImageNum == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ItemInfoFlowThreeImageFashionBinding((RelativeLayout) rootView, iconGifFirst,
          iconGifSecond, iconGifThird, imageFirst, imageSecond, imageThird, binding_layoutBottomLeft,
          binding_layoutBottomRight, binding_layoutTitle, llImage, rl1, rl2, rl3, tvImageNum);
    }
    // This line is reached only through a break, with id holding the first lookup that returned
    // null. For example, if both image_first and tv_image_num are absent, the message names
    // image_first because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
