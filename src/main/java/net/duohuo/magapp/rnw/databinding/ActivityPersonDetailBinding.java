/*
 * Wraps an inflated person-detail screen layout and hands out typed references to its views.
 * Callers either call inflate, which expands the layout and then calls bind, or call bind directly
 * on a view tree they already have. bind looks up every required id under the root in a fixed
 * order and passes the results to the private constructor. If any lookup fails, it stops and
 * throws with the resource name of the missing id. The resulting object only holds final
 * references, so every field is set once and stays fixed for the life of the binding.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.rnw.R;

/**
 * Instances come only from bind, because the constructor is private, so any binding a caller holds
 * has already passed every null check in bind.
 */
public final class ActivityPersonDetailBinding implements ViewBinding {
  /**
   * The outer view of the layout, returned by getRoot; bind only accepts a root that can be cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is a view that bind found under the root, and none can be
   * null, since bind throws rather than build a binding with any of them missing.
   */
  @NonNull
  public final ImageView arrowAuth;

  @NonNull
  public final View authLine;

  @NonNull
  public final RelativeLayout authView;

  @NonNull
  public final RelativeLayout avatarView;

  @NonNull
  public final RelativeLayout birthdayView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout genderView;

  @NonNull
  public final ImageView icAddressForward;

  @NonNull
  public final ImageView icBirthdayForward;

  @NonNull
  public final ImageView icChatForward;

  @NonNull
  public final ImageView iconAuth;

  @NonNull
  public final ImageView iconAvatarForward;

  @NonNull
  public final ImageView iconGenderForward;

  @NonNull
  public final ImageView iconPhoneForward;

  @NonNull
  public final ImageView iconSignatureForward;

  @NonNull
  public final ImageView iconUsernameForward;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivAuditPersonDetail;

  @NonNull
  public final RelativeLayout jinbiView;

  @NonNull
  public final LinearLayout llAuthList;

  @NonNull
  public final View longLine;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout phoneView;

  @NonNull
  public final RelativeLayout registerTimeView;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlItemChat;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final View shortLine;

  @NonNull
  public final RelativeLayout signatureView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGoAuth;

  @NonNull
  public final TextView tvJinbi;

  @NonNull
  public final TextView tvJinbiLalbel;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameStr;

  @NonNull
  public final TextView tvWeiwangLabel;

  @NonNull
  public final View vLongLine;

  @NonNull
  public final View vShortLine;

  @NonNull
  public final RelativeLayout weiwangView;

  /**
   * Only stores what bind found, with no checks of its own; the parameter order must match the
   * argument order of the single call in bind, or views would be stored in the wrong fields where
   * their types agree.
   */
  private ActivityPersonDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowAuth,
      @NonNull View authLine, @NonNull RelativeLayout authView, @NonNull RelativeLayout avatarView,
      @NonNull RelativeLayout birthdayView, @NonNull Button btnNext,
      @NonNull RelativeLayout genderView, @NonNull ImageView icAddressForward,
      @NonNull ImageView icBirthdayForward, @NonNull ImageView icChatForward,
      @NonNull ImageView iconAuth, @NonNull ImageView iconAvatarForward,
      @NonNull ImageView iconGenderForward, @NonNull ImageView iconPhoneForward,
      @NonNull ImageView iconSignatureForward, @NonNull ImageView iconUsernameForward,
      @NonNull ImageView imgHead, @NonNull ImageView ivAuditPersonDetail,
      @NonNull RelativeLayout jinbiView, @NonNull LinearLayout llAuthList,
      @NonNull View longLine, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout phoneView, @NonNull RelativeLayout registerTimeView,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlItemChat, @NonNull RelativeLayout rlUsername, @NonNull View shortLine,
      @NonNull RelativeLayout signatureView, @NonNull TextView tvAddress, @NonNull TextView tvAuth,
      @NonNull TextView tvAuthName, @NonNull TextView tvBirthday, @NonNull TextView tvChat,
      @NonNull TextView tvGender, @NonNull TextView tvGoAuth, @NonNull TextView tvJinbi,
      @NonNull TextView tvJinbiLalbel, @NonNull TextView tvPercent, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvRegisterName,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvRename, @NonNull TextView tvSignature,
      @NonNull TextView tvTitle, @NonNull TextView tvUserLevel, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameStr, @NonNull TextView tvWeiwangLabel, @NonNull View vLongLine,
      @NonNull View vShortLine, @NonNull RelativeLayout weiwangView) {
    this.rootView = rootView;
    this.arrowAuth = arrowAuth;
    this.authLine = authLine;
    this.authView = authView;
    this.avatarView = avatarView;
    this.birthdayView = birthdayView;
    this.btnNext = btnNext;
    this.genderView = genderView;
    this.icAddressForward = icAddressForward;
    this.icBirthdayForward = icBirthdayForward;
    this.icChatForward = icChatForward;
    this.iconAuth = iconAuth;
    this.iconAvatarForward = iconAvatarForward;
    this.iconGenderForward = iconGenderForward;
    this.iconPhoneForward = iconPhoneForward;
    this.iconSignatureForward = iconSignatureForward;
    this.iconUsernameForward = iconUsernameForward;
    this.imgHead = imgHead;
    this.ivAuditPersonDetail = ivAuditPersonDetail;
    this.jinbiView = jinbiView;
    this.llAuthList = llAuthList;
    this.longLine = longLine;
    this.rootLayout = rootLayout;
    this.phoneView = phoneView;
    this.registerTimeView = registerTimeView;
    this.rlAddress = rlAddress;
    this.rlFinish = rlFinish;
    this.rlItemChat = rlItemChat;
    this.rlUsername = rlUsername;
    this.shortLine = shortLine;
    this.signatureView = signatureView;
    this.tvAddress = tvAddress;
    this.tvAuth = tvAuth;
    this.tvAuthName = tvAuthName;
    this.tvBirthday = tvBirthday;
    this.tvChat = tvChat;
    this.tvGender = tvGender;
    this.tvGoAuth = tvGoAuth;
    this.tvJinbi = tvJinbi;
    this.tvJinbiLalbel = tvJinbiLalbel;
    this.tvPercent = tvPercent;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRegisterName = tvRegisterName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvRename = tvRename;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.tvUserLevel = tvUserLevel;
    this.tvUsername = tvUsername;
    this.tvUsernameStr = tvUsernameStr;
    this.tvWeiwangLabel = tvWeiwangLabel;
    this.vLongLine = vLongLine;
    this.vShortLine = vShortLine;
    this.weiwangView = weiwangView;
  }

  /**
   * Returns the LinearLayout root, which is what a caller passes to setContentView or adds to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout_ attributes have no parent to build
   * LayoutParams against, and the result is never attached.
   */
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given, so the parent is used only to
    // build the root's LayoutParams. Adding happens in the next step, which keeps the returned
    // view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_person_detail, parent, false);
    // Attaches before binding, so if bind then throws for a missing view, the inflated tree is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses findViewById on rootView, which searches the root and all of its descendants and returns
   * the first match. If two views share an id, only one of them is bound.
   */
  @NonNull
  public static ActivityPersonDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every successful path ends in the return inside this block, so falling out of it through a
    // break means exactly one lookup returned null and id still holds that id.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both arrow_auth and
      // tv_title are missing, only arrow_auth is reported.
      id = R.id.arrow_auth;
      ImageView arrowAuth = rootView.findViewById(id);
      if (arrowAuth == null) {
        break missingId;
      }

      id = R.id.auth_line;
      View authLine = rootView.findViewById(id);
      if (authLine == null) {
        break missingId;
      }

      id = R.id.auth_view;
      RelativeLayout authView = rootView.findViewById(id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      RelativeLayout avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      RelativeLayout birthdayView = rootView.findViewById(id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gender_view;
      RelativeLayout genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ic_address_forward;
      ImageView icAddressForward = rootView.findViewById(id);
      if (icAddressForward == null) {
        break missingId;
      }

      id = R.id.ic_birthday_forward;
      ImageView icBirthdayForward = rootView.findViewById(id);
      if (icBirthdayForward == null) {
        break missingId;
      }

      id = R.id.ic_chat_forward;
      ImageView icChatForward = rootView.findViewById(id);
      if (icChatForward == null) {
        break missingId;
      }

      id = R.id.icon_auth;
      ImageView iconAuth = rootView.findViewById(id);
      if (iconAuth == null) {
        break missingId;
      }

      id = R.id.icon_avatar_forward;
      ImageView iconAvatarForward = rootView.findViewById(id);
      if (iconAvatarForward == null) {
        break missingId;
      }

      id = R.id.icon_gender_forward;
      ImageView iconGenderForward = rootView.findViewById(id);
      if (iconGenderForward == null) {
        break missingId;
      }

      id = R.id.icon_phone_forward;
      ImageView iconPhoneForward = rootView.findViewById(id);
      if (iconPhoneForward == null) {
        break missingId;
      }

      id = R.id.icon_signature_forward;
      ImageView iconSignatureForward = rootView.findViewById(id);
      if (iconSignatureForward == null) {
        break missingId;
      }

      id = R.id.icon_username_forward;
      ImageView iconUsernameForward = rootView.findViewById(id);
      if (iconUsernameForward == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_audit_person_detail;
      ImageView ivAuditPersonDetail = rootView.findViewById(id);
      if (ivAuditPersonDetail == null) {
        break missingId;
      }

      id = R.id.jinbi_view;
      RelativeLayout jinbiView = rootView.findViewById(id);
      if (jinbiView == null) {
        break missingId;
      }

      id = R.id.ll_auth_list;
      LinearLayout llAuthList = rootView.findViewById(id);
      if (llAuthList == null) {
        break missingId;
      }

      id = R.id.long_line;
      View longLine = rootView.findViewById(id);
      if (longLine == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a missing view earlier in the list
      // is reported as a NullPointerException before a root that is not a LinearLayout would cause
      // a ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.phone_view;
      RelativeLayout phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      // The id register_time, not one ending in _view, is the one bound to registerTimeView.
      id = R.id.register_time;
      RelativeLayout registerTimeView = rootView.findViewById(id);
      if (registerTimeView == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = rootView.findViewById(id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_item_chat;
      RelativeLayout rlItemChat = rootView.findViewById(id);
      if (rlItemChat == null) {
        break missingId;
      }

      id = R.id.rl_username;
      RelativeLayout rlUsername = rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.short_line;
      View shortLine = rootView.findViewById(id);
      if (shortLine == null) {
        break missingId;
      }

      id = R.id.signature_view;
      RelativeLayout signatureView = rootView.findViewById(id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_name;
      TextView tvAuthName = rootView.findViewById(id);
      if (tvAuthName == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_go_auth;
      TextView tvGoAuth = rootView.findViewById(id);
      if (tvGoAuth == null) {
        break missingId;
      }

      id = R.id.tv_jinbi;
      TextView tvJinbi = rootView.findViewById(id);
      if (tvJinbi == null) {
        break missingId;
      }

      id = R.id.tv_jinbi_lalbel;
      TextView tvJinbiLalbel = rootView.findViewById(id);
      if (tvJinbiLalbel == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_register_name;
      TextView tvRegisterName = rootView.findViewById(id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = rootView.findViewById(id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_str;
      TextView tvUsernameStr = rootView.findViewById(id);
      if (tvUsernameStr == null) {
        break missingId;
      }

      id = R.id.tv_weiwang_label;
      TextView tvWeiwangLabel = rootView.findViewById(id);
      if (tvWeiwangLabel == null) {
        break missingId;
      }

      id = R.id.v_long_line;
      View vLongLine = rootView.findViewById(id);
      if (vLongLine == null) {
        break missingId;
      }

      id = R.id.v_short_line;
      View vShortLine = rootView.findViewById(id);
      if (vShortLine == null) {
        break missingId;
      }

      id = R.id.weiwang_view;
      RelativeLayout weiwangView = rootView.findViewById(id);
      if (weiwangView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to LinearLayout
      // again here for the rootView parameter, alongside rootLayout from the earlier cast.
      return new ActivityPersonDetailBinding((LinearLayout) rootView, arrowAuth, authLine, authView,
          avatarView, birthdayView, btnNext, genderView, icAddressForward, icBirthdayForward,
          icChatForward, iconAuth, iconAvatarForward, iconGenderForward, iconPhoneForward,
          iconSignatureForward, iconUsernameForward, imgHead, ivAuditPersonDetail, jinbiView,
          llAuthList, longLine, rootLayout, phoneView, registerTimeView, rlAddress, rlFinish,
          rlItemChat, rlUsername, shortLine, signatureView, tvAddress, tvAuth, tvAuthName,
          tvBirthday, tvChat, tvGender, tvGoAuth, tvJinbi, tvJinbiLalbel, tvPercent, tvPhone,
          tvPhoneNum, tvRegisterName, tvRegisterTime, tvRename, tvSignature, tvTitle, tvUserLevel,
          tvUsername, tvUsernameStr, tvWeiwangLabel, vLongLine, vShortLine, weiwangView);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so a missing
    // tv_address gives a message ending in ":id/tv_address".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a
    // half-filled binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
