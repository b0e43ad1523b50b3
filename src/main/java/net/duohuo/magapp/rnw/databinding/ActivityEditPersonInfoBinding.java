/*
 * Holds typed references to the views of the activity_edit_person_info layout, so callers can
 * reach each one without repeating lookups. A caller gets an instance either from inflate, which
 * inflates that layout and passes its root to bind, or by calling bind directly on an already
 * inflated root. bind looks up each child by its resource id and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When every child is found, bind hands
 * them all to the private constructor, which stores them in public final fields. The root must be
 * a FrameLayout because bind casts it to that type, and getRoot returns that same object.
 */
package net.duohuo.magapp.rnw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.labelLayout.LabelLayout;

/**
 * Every field is final and is set once by the private constructor, and only bind calls that
 * constructor, so a successful bind never yields a holder with a null view reference.
 */
public final class ActivityEditPersonInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes this same object for rootLayout,
   * so the two fields always refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First child that bind looks up: a LinearLayout found under the root with id
   * activity_edit_person_info.
   */
  @NonNull
  public final LinearLayout activityEditPersonInfo;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is identical to rootView and
   * exposes that object publicly.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Looked up by id under the root, unlike rootLayout, so it is a FrameLayout separate from the
   * root.
   */
  @NonNull
  public final FrameLayout flSyncAvatar;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivDecStatus;

  /**
   * ivForward and ivForward2 through ivForward11 map one to one to ids iv_forward and iv_forward2
   * through iv_forward11. They are distinct ImageViews, not a list, so code that touches them must
   * name each field.
   */
  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivForward10;

  @NonNull
  public final ImageView ivForward11;

  @NonNull
  public final ImageView ivForward2;

  @NonNull
  public final ImageView ivForward3;

  @NonNull
  public final ImageView ivForward4;

  @NonNull
  public final ImageView ivForward5;

  @NonNull
  public final ImageView ivForward6;

  @NonNull
  public final ImageView ivForward7;

  @NonNull
  public final ImageView ivForward8;

  @NonNull
  public final ImageView ivForward9;

  @NonNull
  public final ImageView ivForwardGender;

  @NonNull
  public final ImageView ivForwardHope;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Two separate ImageViews with ids iv_sync_select and iv_sync_unselect; the binding stores both
   * and keeps no state about which of them is shown.
   */
  @NonNull
  public final ImageView ivSyncSelect;

  @NonNull
  public final ImageView ivSyncUnselect;

  @NonNull
  public final ImageView ivVideoStatus;

  /**
   * Typed as the project's LabelLayout from the wedgit package; bind lets findViewById infer that
   * type, so the view with id lab_tags in the layout must be a LabelLayout or a subclass of it.
   */
  @NonNull
  public final LabelLayout labTags;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSetHeader;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RelativeLayout rlAddr;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlDeclaration;

  @NonNull
  public final RelativeLayout rlEducation;

  @NonNull
  public final RelativeLayout rlFeeling;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlHope;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlPhotoTips;

  @NonNull
  public final RelativeLayout rlProfession;

  @NonNull
  public final RelativeLayout rlStature;

  @NonNull
  public final RelativeLayout rlWeight;

  /**
   * Only the reference is held; this class sets no adapter or layout manager, so the caller must
   * configure the RecyclerView before it can show items.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * From here most TextViews come in pairs, such as tvAddr and tvAddrTag, and each has its own id;
   * if either view of a pair is missing from the layout, no binding can be created.
   */
  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddrTag;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTag;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCarTag;

  @NonNull
  public final TextView tvCheckText;

  /**
   * tvCommit and tvCommit1 are separate views, bound to ids tv_commit and tv_commit1 respectively.
   */
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommit1;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDescriptionContent;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvEducationTag;

  @NonNull
  public final TextView tvFeeling;

  @NonNull
  public final TextView tvFeelingTag;

  @NonNull
  public final TextView tvFengmian;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTag;

  @NonNull
  public final TextView tvHope;

  @NonNull
  public final TextView tvHopeTag;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeTag;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoRenzheng;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvProfessionTag;

  @NonNull
  public final TextView tvRenzheng;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvStature;

  @NonNull
  public final TextView tvStatureTag;

  @NonNull
  public final TextView tvStrProfilePercent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueProfilePercent;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTag;

  /**
   * Declared as a plain View, so bind accepts a view of any type under id view_percent; callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View viewPercent;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given. Many
   * parameters share a type, so swapping two TextView arguments in bind's call would still compile
   * but wire fields to the wrong views. The argument order in bind must match this parameter list.
   */
  private ActivityEditPersonInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityEditPersonInfo, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout flSyncAvatar,
      @NonNull ImageView imgHead, @NonNull ImageView ivDecStatus, @NonNull ImageView ivForward,
      @NonNull ImageView ivForward10, @NonNull ImageView ivForward11,
      @NonNull ImageView ivForward2, @NonNull ImageView ivForward3,
      @NonNull ImageView ivForward4, @NonNull ImageView ivForward5,
      @NonNull ImageView ivForward6, @NonNull ImageView ivForward7,
      @NonNull ImageView ivForward8, @NonNull ImageView ivForward9,
      @NonNull ImageView ivForwardGender, @NonNull ImageView ivForwardHope,
      @NonNull ImageView ivHeart, @NonNull ImageView ivSyncSelect, @NonNull ImageView ivSyncUnselect,
      @NonNull ImageView ivVideoStatus, @NonNull LabelLayout labTags, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSetHeader, @NonNull LinearLayout llTags,
      @NonNull RelativeLayout rlAddr, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlCar, @NonNull RelativeLayout rlDeclaration,
      @NonNull RelativeLayout rlEducation, @NonNull RelativeLayout rlFeeling,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlHope,
      @NonNull RelativeLayout rlIncome, @NonNull RelativeLayout rlPhotoTips,
      @NonNull RelativeLayout rlProfession, @NonNull RelativeLayout rlStature,
      @NonNull RelativeLayout rlWeight, @NonNull RecyclerView rvContent, @NonNull TextView tvAddr,
      @NonNull TextView tvAddrTag, @NonNull TextView tvAudio, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTag, @NonNull TextView tvCar, @NonNull TextView tvCarTag,
      @NonNull TextView tvCheckText, @NonNull TextView tvCommit, @NonNull TextView tvCommit1,
      @NonNull TextView tvConstellation, @NonNull TextView tvDeclaration,
      @NonNull TextView tvDescriptionContent, @NonNull TextView tvEducation,
      @NonNull TextView tvEducationTag, @NonNull TextView tvFeeling, @NonNull TextView tvFeelingTag,
      @NonNull TextView tvFengmian, @NonNull TextView tvGender, @NonNull TextView tvGenderTag,
      @NonNull TextView tvHope, @NonNull TextView tvHopeTag, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeTag, @NonNull TextView tvJieshao, @NonNull TextView tvLabel,
      @NonNull TextView tvName, @NonNull TextView tvNoRenzheng, @NonNull TextView tvProfession,
      @NonNull TextView tvProfessionTag, @NonNull TextView tvRenzheng,
      @NonNull TextView tvSignature, @NonNull TextView tvStature, @NonNull TextView tvStatureTag,
      @NonNull TextView tvStrProfilePercent, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvValueProfilePercent, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightTag, @NonNull View viewPercent) {
    // Plain field copies with no null checks here; the NonNull contract relies on bind having
    // already checked each view.
    this.rootView = rootView;
    this.activityEditPersonInfo = activityEditPersonInfo;
    this.rootLayout = rootLayout;
    this.flSyncAvatar = flSyncAvatar;
    this.imgHead = imgHead;
    this.ivDecStatus = ivDecStatus;
    this.ivForward = ivForward;
    this.ivForward10 = ivForward10;
    this.ivForward11 = ivForward11;
    this.ivForward2 = ivForward2;
    this.ivForward3 = ivForward3;
    this.ivForward4 = ivForward4;
    this.ivForward5 = ivForward5;
    this.ivForward6 = ivForward6;
    this.ivForward7 = ivForward7;
    this.ivForward8 = ivForward8;
    this.ivForward9 = ivForward9;
    this.ivForwardGender = ivForwardGender;
    this.ivForwardHope = ivForwardHope;
    this.ivHeart = ivHeart;
    this.ivSyncSelect = ivSyncSelect;
    this.ivSyncUnselect = ivSyncUnselect;
    this.ivVideoStatus = ivVideoStatus;
    this.labTags = labTags;
    this.llSave = llSave;
    this.llSetHeader = llSetHeader;
    this.llTags = llTags;
    this.rlAddr = rlAddr;
    this.rlBirthday = rlBirthday;
    this.rlCar = rlCar;
    this.rlDeclaration = rlDeclaration;
    this.rlEducation = rlEducation;
    this.rlFeeling = rlFeeling;
    this.rlFinish = rlFinish;
    this.rlGender = rlGender;
    this.rlHead = rlHead;
    this.rlHope = rlHope;
    this.rlIncome = rlIncome;
    this.rlPhotoTips = rlPhotoTips;
    this.rlProfession = rlProfession;
    this.rlStature = rlStature;
    this.rlWeight = rlWeight;
    this.rvContent = rvContent;
    this.tvAddr = tvAddr;
    this.tvAddrTag = tvAddrTag;
    this.tvAudio = tvAudio;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTag = tvBirthdayTag;
    this.tvCar = tvCar;
    this.tvCarTag = tvCarTag;
    this.tvCheckText = tvCheckText;
    this.tvCommit = tvCommit;
    this.tvCommit1 = tvCommit1;
    this.tvConstellation = tvConstellation;
    this.tvDeclaration = tvDeclaration;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvEducation = tvEducation;
    this.tvEducationTag = tvEducationTag;
    this.tvFeeling = tvFeeling;
    this.tvFeelingTag = tvFeelingTag;
    this.tvFengmian = tvFengmian;
    this.tvGender = tvGender;
    this.tvGenderTag = tvGenderTag;
    this.tvHope = tvHope;
    this.tvHopeTag = tvHopeTag;
    this.tvIncome = tvIncome;
    this.tvIncomeTag = tvIncomeTag;
    this.tvJieshao = tvJieshao;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNoRenzheng = tvNoRenzheng;
    this.tvProfession = tvProfession;
    this.tvProfessionTag = tvProfessionTag;
    this.tvRenzheng = tvRenzheng;
    this.tvSignature = tvSignature;
    this.tvStature = tvStature;
    this.tvStatureTag = tvStatureTag;
    this.tvStrProfilePercent = tvStrProfilePercent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvValueProfilePercent = tvValueProfilePercent;
    this.tvWeight = tvWeight;
    this.tvWeightTag = tvWeightTag;
    this.viewPercent = viewPercent;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. That holds because bind casts the root
   * to FrameLayout before the constructor runs.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: with parent null the layout's root gets no layout
   * params from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding for a freshly inflated copy of the layout. When attachToParent is true,
   * parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because LayoutInflater
    // returns the parent rather than the layout root when it attaches. Passing parent still lets
    // the root's layout params be generated for that container type.
    View root = inflater.inflate(R.layout.activity_edit_person_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the layout's own top view, which bind needs so it
      // can cast it to FrameLayout.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout containing every required id.
   * findViewById searches the root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the block ends with a
    // return, so control reaches the error path only through a break.
    missingId: {
      // id is assigned before every lookup, and that ordering is what makes the error message name
      // the right view. Lookups run in alphabetical id order, so if both iv_forward2 and
      // iv_forward10 are absent, iv_forward10 is reported because it sorts first.
      id = R.id.activity_edit_person_info;
      LinearLayout activityEditPersonInfo = rootView.findViewById(id);
      if (activityEditPersonInfo == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast, so a root of another type throws
      // ClassCastException here rather than reaching the missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.fl_sync_avatar;
      FrameLayout flSyncAvatar = rootView.findViewById(id);
      if (flSyncAvatar == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_dec_status;
      ImageView ivDecStatus = rootView.findViewById(id);
      if (ivDecStatus == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_forward10;
      ImageView ivForward10 = rootView.findViewById(id);
      if (ivForward10 == null) {
        break missingId;
      }

      id = R.id.iv_forward11;
      ImageView ivForward11 = rootView.findViewById(id);
      if (ivForward11 == null) {
        break missingId;
      }

      id = R.id.iv_forward2;
      ImageView ivForward2 = rootView.findViewById(id);
      if (ivForward2 == null) {
        break missingId;
      }

      id = R.id.iv_forward3;
      ImageView ivForward3 = rootView.findViewById(id);
      if (ivForward3 == null) {
        break missingId;
      }

      id = R.id.iv_forward4;
      ImageView ivForward4 = rootView.findViewById(id);
      if (ivForward4 == null) {
        break missingId;
      }

      id = R.id.iv_forward5;
      ImageView ivForward5 = rootView.findViewById(id);
      if (ivForward5 == null) {
        break missingId;
      }

      id = R.id.iv_forward6;
      ImageView ivForward6 = rootView.findViewById(id);
      if (ivForward6 == null) {
        break missingId;
      }

      id = R.id.iv_forward7;
      ImageView ivForward7 = rootView.findViewById(id);
      if (ivForward7 == null) {
        break missingId;
      }

      id = R.id.iv_forward8;
      ImageView ivForward8 = rootView.findViewById(id);
      if (ivForward8 == null) {
        break missingId;
      }

      id = R.id.iv_forward9;
      ImageView ivForward9 = rootView.findViewById(id);
      if (ivForward9 == null) {
        break missingId;
      }

      id = R.id.iv_forward_gender;
      ImageView ivForwardGender = rootView.findViewById(id);
      if (ivForwardGender == null) {
        break missingId;
      }

      id = R.id.iv_forward_hope;
      ImageView ivForwardHope = rootView.findViewById(id);
      if (ivForwardHope == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_sync_select;
      ImageView ivSyncSelect = rootView.findViewById(id);
      if (ivSyncSelect == null) {
        break missingId;
      }

      id = R.id.iv_sync_unselect;
      ImageView ivSyncUnselect = rootView.findViewById(id);
      if (ivSyncUnselect == null) {
        break missingId;
      }

      id = R.id.iv_video_status;
      ImageView ivVideoStatus = rootView.findViewById(id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      // findViewById infers LabelLayout from the assignment, so a view with this id of another
      // type throws ClassCastException at this line instead of being treated as missing.
      id = R.id.lab_tags;
      LabelLayout labTags = rootView.findViewById(id);
      if (labTags == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_set_header;
      LinearLayout llSetHeader = rootView.findViewById(id);
      if (llSetHeader == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rl_addr;
      RelativeLayout rlAddr = rootView.findViewById(id);
      if (rlAddr == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_car;
      RelativeLayout rlCar = rootView.findViewById(id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rl_declaration;
      RelativeLayout rlDeclaration = rootView.findViewById(id);
      if (rlDeclaration == null) {
        break missingId;
      }

      id = R.id.rl_education;
      RelativeLayout rlEducation = rootView.findViewById(id);
      if (rlEducation == null) {
        break missingId;
      }

      id = R.id.rl_feeling;
      RelativeLayout rlFeeling = rootView.findViewById(id);
      if (rlFeeling == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = rootView.findViewById(id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_hope;
      RelativeLayout rlHope = rootView.findViewById(id);
      if (rlHope == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = rootView.findViewById(id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_photo_tips;
      RelativeLayout rlPhotoTips = rootView.findViewById(id);
      if (rlPhotoTips == null) {
        break missingId;
      }

      id = R.id.rl_profession;
      RelativeLayout rlProfession = rootView.findViewById(id);
      if (rlProfession == null) {
        break missingId;
      }

      id = R.id.rl_stature;
      RelativeLayout rlStature = rootView.findViewById(id);
      if (rlStature == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RelativeLayout rlWeight = rootView.findViewById(id);
      if (rlWeight == null) {
        break missingId;
      }

      // Same null check as the others; a null here ends the bind before later ids are checked, so
      // one run reports at most one missing id.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = rootView.findViewById(id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_addr_tag;
      TextView tvAddrTag = rootView.findViewById(id);
      if (tvAddrTag == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_tag;
      TextView tvBirthdayTag = rootView.findViewById(id);
      if (tvBirthdayTag == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_car_tag;
      TextView tvCarTag = rootView.findViewById(id);
      if (tvCarTag == null) {
        break missingId;
      }

      id = R.id.tv_check_text;
      TextView tvCheckText = rootView.findViewById(id);
      if (tvCheckText == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_commit1;
      TextView tvCommit1 = rootView.findViewById(id);
      if (tvCommit1 == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      TextView tvDeclaration = rootView.findViewById(id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_description_content;
      TextView tvDescriptionContent = rootView.findViewById(id);
      if (tvDescriptionContent == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = rootView.findViewById(id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_education_tag;
      TextView tvEducationTag = rootView.findViewById(id);
      if (tvEducationTag == null) {
        break missingId;
      }

      id = R.id.tv_feeling;
      TextView tvFeeling = rootView.findViewById(id);
      if (tvFeeling == null) {
        break missingId;
      }

      id = R.id.tv_feeling_tag;
      TextView tvFeelingTag = rootView.findViewById(id);
      if (tvFeelingTag == null) {
        break missingId;
      }

      id = R.id.tv_fengmian;
      TextView tvFengmian = rootView.findViewById(id);
      if (tvFengmian == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_tag;
      TextView tvGenderTag = rootView.findViewById(id);
      if (tvGenderTag == null) {
        break missingId;
      }

      id = R.id.tv_hope;
      TextView tvHope = rootView.findViewById(id);
      if (tvHope == null) {
        break missingId;
      }

      id = R.id.tv_hope_tag;
      TextView tvHopeTag = rootView.findViewById(id);
      if (tvHopeTag == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_income_tag;
      TextView tvIncomeTag = rootView.findViewById(id);
      if (tvIncomeTag == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = rootView.findViewById(id);
      if (tvJieshao == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_renzheng;
      TextView tvNoRenzheng = rootView.findViewById(id);
      if (tvNoRenzheng == null) {
        break missingId;
      }

      id = R.id.tv_profession;
      TextView tvProfession = rootView.findViewById(id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tv_profession_tag;
      TextView tvProfessionTag = rootView.findViewById(id);
      if (tvProfessionTag == null) {
        break missingId;
      }

      id = R.id.tv_renzheng;
      TextView tvRenzheng = rootView.findViewById(id);
      if (tvRenzheng == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_stature;
      TextView tvStature = rootView.findViewById(id);
      if (tvStature == null) {
        break missingId;
      }

      id = R.id.tv_stature_tag;
      TextView tvStatureTag = rootView.findViewById(id);
      if (tvStatureTag == null) {
        break missingId;
      }

      id = R.id.tv_str_profile_percent;
      TextView tvStrProfilePercent = rootView.findViewById(id);
      if (tvStrProfilePercent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_profile_percent;
      TextView tvValueProfilePercent = rootView.findViewById(id);
      if (tvValueProfilePercent == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_tag;
      TextView tvWeightTag = rootView.findViewById(id);
      if (tvWeightTag == null) {
        break missingId;
      }

      // Plain View, so a view of any type matches; only absence fails this lookup.
      id = R.id.view_percent;
      View viewPercent = rootView.findViewById(id);
      if (viewPercent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again here, and
      // the earlier cast for rootLayout has already shown that this cast succeeds.
      return new ActivityEditPersonInfoBinding((FrameLayout) rootView, activityEditPersonInfo,
          rootLayout, flSyncAvatar, imgHead, ivDecStatus, ivForward, ivForward10, ivForward11,
          ivForward2, ivForward3, ivForward4, ivForward5, ivForward6, ivForward7, ivForward8,
          ivForward9, ivForwardGender, ivForwardHope, ivHeart, ivSyncSelect, ivSyncUnselect,
          ivVideoStatus, labTags, llSave, llSetHeader, llTags, rlAddr, rlBirthday, rlCar,
          rlDeclaration, rlEducation, rlFeeling, rlFinish, rlGender, rlHead, rlHope, rlIncome,
          rlPhotoTips, rlProfession, rlStature, rlWeight, rvContent, tvAddr, tvAddrTag, tvAudio,
          tvBirthday, tvBirthdayTag, tvCar, tvCarTag, tvCheckText, tvCommit, tvCommit1,
          tvConstellation, tvDeclaration, tvDescriptionContent, tvEducation, tvEducationTag,
          tvFeeling, tvFeelingTag, tvFengmian, tvGender, tvGenderTag, tvHope, tvHopeTag, tvIncome,
          tvIncomeTag, tvJieshao, tvLabel, tvName, tvNoRenzheng, tvProfession, tvProfessionTag,
          tvRenzheng, tvSignature, tvStature, tvStatureTag, tvStrProfilePercent, tvTips, tvTitle,
          tvValueProfilePercent, tvWeight, tvWeightTag, viewPercent);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry; for example, the
    // name ends in id/tv_tips when tv_tips was absent. getResourceName throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to handle this failure must catch
    // that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
