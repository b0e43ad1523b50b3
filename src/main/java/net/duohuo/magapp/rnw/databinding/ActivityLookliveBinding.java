/*
 * Binds the activity_looklive layout. inflate builds the tree, and bind finds the five required
 * children by id, in field order, anywhere under the root. A missing child makes bind fail with a
 * NullPointerException that names the first id not found. The root must be a FrameLayout, since
 * bind casts it before the constructor stores the views.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.rnw.R;

/**
 * Holds the views of the activity_looklive layout (LookLiveActivity): the show's title, the gift
 * senders' row, the close button, the countdown or end state and the barrage. Every field is
 * non-null once built.
 */
public final class ActivityLookliveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNameLooklive;

  @NonNull
  public final RecyclerView rvLeaderboardLooklive;

  @NonNull
  public final TextView tvCloseLooklive;

  @NonNull
  public final TextView tvStateLooklive;

  @NonNull
  public final RecyclerView rvChatLooklive;

  private ActivityLookliveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNameLooklive,
      @NonNull RecyclerView rvLeaderboardLooklive, @NonNull TextView tvCloseLooklive,
      @NonNull TextView tvStateLooklive, @NonNull RecyclerView rvChatLooklive) {
    this.rootView = rootView;
    this.tvNameLooklive = tvNameLooklive;
    this.rvLeaderboardLooklive = rvLeaderboardLooklive;
    this.tvCloseLooklive = tvCloseLooklive;
    this.tvStateLooklive = tvStateLooklive;
    this.rvChatLooklive = rvChatLooklive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here. Adding happens next and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_looklive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookliveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the throw, so bind never returns a
    // binding with a null field.
    missingId: {
      id = R.id.tv_name_looklive;
      // findViewById searches the whole tree below the root. A view found under this id but of a
      // class other than TextView throws ClassCastException here rather than a
      // NullPointerException.
      TextView tvNameLooklive = rootView.findViewById(id);
      if (tvNameLooklive == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard_looklive;
      RecyclerView rvLeaderboardLooklive = rootView.findViewById(id);
      if (rvLeaderboardLooklive == null) {
        break missingId;
      }

      id = R.id.tv_close_looklive;
      TextView tvCloseLooklive = rootView.findViewById(id);
      if (tvCloseLooklive == null) {
        break missingId;
      }

      id = R.id.tv_state_looklive;
      TextView tvStateLooklive = rootView.findViewById(id);
      if (tvStateLooklive == null) {
        break missingId;
      }

      id = R.id.rv_chat_looklive;
      RecyclerView rvChatLooklive = rootView.findViewById(id);
      if (rvChatLooklive == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast of the root is the last check and
      // throws ClassCastException for a root of another type.
      return new ActivityLookliveBinding((FrameLayout) rootView, tvNameLooklive, rvLeaderboardLooklive, tvCloseLooklive, tvStateLooklive, rvChatLooklive);
    }
    // id still holds the failed id. For example, with no rv_chat_looklive the message names that
    // entry, since the four earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
