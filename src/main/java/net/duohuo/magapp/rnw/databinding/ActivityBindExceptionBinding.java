/*
 * Binds the activity_bind_exception layout to fifteen typed view fields plus its root. inflate
 * builds the layout and hands the root to bind. bind looks up each id in a fixed order and stops
 * at the first one it cannot find. The layout's root must be a LinearLayout, because bind casts
 * it.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the activity_bind_exception layout: the close button, the hint, the account
 * bound elsewhere (avatar, name, times and counts), the overwrite count and the three buttons. Every
 * field is non-null once built.
 */
public final class ActivityBindExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBindexception;

  @NonNull
  public final TextView hintBindexception;

  @NonNull
  public final ImageView avatarBindexception;

  @NonNull
  public final TextView usernameBindexception;

  @NonNull
  public final TextView loginTimeBindexception;

  @NonNull
  public final TextView regTimeBindexception;

  @NonNull
  public final TextView threadNumBindexception;

  @NonNull
  public final TextView sideNumBindexception;

  @NonNull
  public final TextView fenleiNumBindexception;

  @NonNull
  public final TextView cashBindexception;

  @NonNull
  public final TextView encourageBindexception;

  @NonNull
  public final TextView countTipBindexception;

  @NonNull
  public final TextView loginBindexception;

  @NonNull
  public final TextView relieveBindexception;

  @NonNull
  public final TextView bindBtBindexception;

  /**
   * Private, so an instance only comes from bind, after every lookup succeeded.
   */
  private ActivityBindExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBindexception,
      @NonNull TextView hintBindexception,
      @NonNull ImageView avatarBindexception,
      @NonNull TextView usernameBindexception,
      @NonNull TextView loginTimeBindexception,
      @NonNull TextView regTimeBindexception,
      @NonNull TextView threadNumBindexception,
      @NonNull TextView sideNumBindexception,
      @NonNull TextView fenleiNumBindexception,
      @NonNull TextView cashBindexception,
      @NonNull TextView encourageBindexception,
      @NonNull TextView countTipBindexception,
      @NonNull TextView loginBindexception,
      @NonNull TextView relieveBindexception,
      @NonNull TextView bindBtBindexception) {
    this.rootView = rootView;
    this.closeBindexception = closeBindexception;
    this.hintBindexception = hintBindexception;
    this.avatarBindexception = avatarBindexception;
    this.usernameBindexception = usernameBindexception;
    this.loginTimeBindexception = loginTimeBindexception;
    this.regTimeBindexception = regTimeBindexception;
    this.threadNumBindexception = threadNumBindexception;
    this.sideNumBindexception = sideNumBindexception;
    this.fenleiNumBindexception = fenleiNumBindexception;
    this.cashBindexception = cashBindexception;
    this.encourageBindexception = encourageBindexception;
    this.countTipBindexception = countTipBindexception;
    this.loginBindexception = loginBindexception;
    this.relieveBindexception = relieveBindexception;
    this.bindBtBindexception = bindBtBindexception;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view to pass to setContentView or add to a parent when inflate was called
    // without attaching.
    return rootView;
  }

  @NonNull
  public static ActivityBindExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not applied, and the view is
    // left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it; attaching is left to the next
    // step, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_bind_exception, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    // Binding after attaching still works, because bind only searches below root.
    return bind(root);
  }

  @NonNull
  public static ActivityBindExceptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set; the return at the end of the
    // block is reached only when all fifteen views were found.
    missingId: {
      id = R.id.close_bindexception;
      // findViewById searches rootView and its descendants, so a view nested at any depth is
      // found.
      ImageView closeBindexception = rootView.findViewById(id);
      if (closeBindexception == null) {
        break missingId;
      }

      id = R.id.hint_bindexception;
      TextView hintBindexception = rootView.findViewById(id);
      if (hintBindexception == null) {
        break missingId;
      }

      id = R.id.avatar_bindexception;
      ImageView avatarBindexception = rootView.findViewById(id);
      if (avatarBindexception == null) {
        break missingId;
      }

      id = R.id.username_bindexception;
      TextView usernameBindexception = rootView.findViewById(id);
      if (usernameBindexception == null) {
        break missingId;
      }

      id = R.id.login_time_bindexception;
      TextView loginTimeBindexception = rootView.findViewById(id);
      if (loginTimeBindexception == null) {
        break missingId;
      }

      id = R.id.reg_time_bindexception;
      TextView regTimeBindexception = rootView.findViewById(id);
      if (regTimeBindexception == null) {
        break missingId;
      }

      id = R.id.thread_num_bindexception;
      TextView threadNumBindexception = rootView.findViewById(id);
      if (threadNumBindexception == null) {
        break missingId;
      }

      id = R.id.side_num_bindexception;
      TextView sideNumBindexception = rootView.findViewById(id);
      if (sideNumBindexception == null) {
        break missingId;
      }

      id = R.id.fenlei_num_bindexception;
      TextView fenleiNumBindexception = rootView.findViewById(id);
      if (fenleiNumBindexception == null) {
        break missingId;
      }

      id = R.id.cash_bindexception;
      TextView cashBindexception = rootView.findViewById(id);
      if (cashBindexception == null) {
        break missingId;
      }

      id = R.id.encourage_bindexception;
      TextView encourageBindexception = rootView.findViewById(id);
      if (encourageBindexception == null) {
        break missingId;
      }

      id = R.id.count_tip_bindexception;
      TextView countTipBindexception = rootView.findViewById(id);
      if (countTipBindexception == null) {
        break missingId;
      }

      id = R.id.login_bindexception;
      TextView loginBindexception = rootView.findViewById(id);
      if (loginBindexception == null) {
        break missingId;
      }

      id = R.id.relieve_bindexception;
      TextView relieveBindexception = rootView.findViewById(id);
      if (relieveBindexception == null) {
        break missingId;
      }

      id = R.id.bind_bt_bindexception;
      TextView bindBtBindexception = rootView.findViewById(id);
      if (bindBtBindexception == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityBindExceptionBinding((LinearLayout) rootView, closeBindexception, hintBindexception, avatarBindexception, usernameBindexception, loginTimeBindexception, regTimeBindexception, threadNumBindexception, sideNumBindexception, fenleiNumBindexception, cashBindexception, encourageBindexception, countTipBindexception, loginBindexception, relieveBindexception, bindBtBindexception);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes as a NullPointerException, so a caller that catches it sees the missing
    // view's name in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
