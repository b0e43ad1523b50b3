/*
 * Binds the activity_debuginfo layout to seven typed view fields plus its root. The two inflate
 * overloads build the layout and pass the root to bind. bind looks up the ids in field order and
 * stops at the first one missing, naming it in a NullPointerException. The cast on success
 * requires the layout root to be a LinearLayout.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the activity_debuginfo layout: the toolbar with its finish row and the debug
 * menu rows. Every field is non-null once built.
 */
public final class ActivityDebuginfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout rlFinishDebuginfo;

  @NonNull
  public final RelativeLayout rlBaseDebuginfo;

  @NonNull
  public final RelativeLayout rlDeviceDebuginfo;

  @NonNull
  public final RelativeLayout rlPushDebuginfo;

  @NonNull
  public final RelativeLayout rlBaiduLbsDebuginfo;

  @NonNull
  public final RelativeLayout rlX5Setting;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private ActivityDebuginfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout rlFinishDebuginfo, @NonNull RelativeLayout rlBaseDebuginfo,
      @NonNull RelativeLayout rlDeviceDebuginfo, @NonNull RelativeLayout rlPushDebuginfo,
      @NonNull RelativeLayout rlBaiduLbsDebuginfo, @NonNull RelativeLayout rlX5Setting) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rlFinishDebuginfo = rlFinishDebuginfo;
    this.rlBaseDebuginfo = rlBaseDebuginfo;
    this.rlDeviceDebuginfo = rlDeviceDebuginfo;
    this.rlPushDebuginfo = rlPushDebuginfo;
    this.rlBaiduLbsDebuginfo = rlBaiduLbsDebuginfo;
    this.rlX5Setting = rlX5Setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes are not applied, and the caller
    // adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; attaching follows separately, so the view
    // is added only once.
    View root = inflater.inflate(R.layout.activity_debuginfo, parent, false);
    // attachToParent true needs a non-null parent; with null this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so whether the view was attached does not change the lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id naming that view; falling past its end
    // means a view was missing.
    missingId: {
      // Looked up first, so a layout without a toolbar fails here before any row is checked.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rl_finish_debuginfo;
      RelativeLayout rlFinishDebuginfo = rootView.findViewById(id);
      if (rlFinishDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_base_debuginfo;
      RelativeLayout rlBaseDebuginfo = rootView.findViewById(id);
      if (rlBaseDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_device_debuginfo;
      RelativeLayout rlDeviceDebuginfo = rootView.findViewById(id);
      if (rlDeviceDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_push_debuginfo;
      RelativeLayout rlPushDebuginfo = rootView.findViewById(id);
      if (rlPushDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_baidu_lbs_debuginfo;
      RelativeLayout rlBaiduLbsDebuginfo = rootView.findViewById(id);
      if (rlBaiduLbsDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_x5_setting;
      RelativeLayout rlX5Setting = rootView.findViewById(id);
      if (rlX5Setting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every view was found.
      return new ActivityDebuginfoBinding((LinearLayout) rootView, toolbar, rlFinishDebuginfo,
          rlBaseDebuginfo, rlDeviceDebuginfo, rlPushDebuginfo, rlBaiduLbsDebuginfo, rlX5Setting);
    }
    // The full resource name of the first missing id, used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
