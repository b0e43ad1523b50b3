/*
 * Holds typed references to the views of the item_info_flow_banner_fashion layout. inflate builds
 * the layout and hands the root to bind. bind looks up each required id in turn, wraps the three
 * included layouts in their own binding objects and returns a new instance. The first id that
 * cannot be found ends the search and is reported by resource name in a NullPointerException.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadalio.module.R;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.wangjing.base.databinding.InfoFlowBottomLeftBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;
import com.wangjing.base.databinding.InfoFlowTitleBinding;

/**
 * The root is kept private and reached through getRoot; every other field is fixed at
 * construction.
 */
public final class ItemInfoFlowBannerFashionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView banner;

  @NonNull
  public final InfoFlowBottomLeftBinding bottomLeft;

  @NonNull
  public final InfoFlowBottomRightBinding bottomRight;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final InfoFlowTitleBinding titleLayout;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final AliyunRenderView video;

  private ItemInfoFlowBannerFashionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playImage, @NonNull InfoFlowBottomLeftBinding bottomLeft,
      @NonNull InfoFlowBottomRightBinding bottomRight, @NonNull InfoFlowTitleBinding titleLayout,
      @NonNull RImageView banner, @NonNull TextView videoTime,
      @NonNull AliyunRenderView video) {
    this.rootView = rootView;
    this.playImage = playImage;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.titleLayout = titleLayout;
    this.banner = banner;
    this.videoTime = videoTime;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowBannerFashionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowBannerFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params; the root is
    // then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_info_flow_banner_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowBannerFashionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.imv_play;
      ImageView playImage = (ImageView) rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_left;
      View layoutBottomLeft = rootView.findViewById(id);
      if (layoutBottomLeft == null) {
        break missingId;
      }
      // The included layout's binding is built as soon as its root is found, before the remaining
      // ids are looked up.
      InfoFlowBottomLeftBinding bindingBottomLeft = InfoFlowBottomLeftBinding.bind(layoutBottomLeft);

      id = R.id.layout_bottom_right;
      View layoutBottomRight = rootView.findViewById(id);
      if (layoutBottomRight == null) {
        break missingId;
      }
      InfoFlowBottomRightBinding bindingBottomRight = InfoFlowBottomRightBinding.bind(layoutBottomRight);

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      InfoFlowTitleBinding bindingTitleLayout = InfoFlowTitleBinding.bind(layoutTitle);

      id = R.id.sdv_banner;
      RImageView banner = (RImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView videoTime = (TextView) rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video;
      AliyunRenderView video = (AliyunRenderView) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, since it is cast here.
      return new ItemInfoFlowBannerFashionBinding((ConstraintLayout) rootView, playImage,
          bindingBottomLeft, bindingBottomRight, bindingTitleLayout, banner, videoTime, video);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
