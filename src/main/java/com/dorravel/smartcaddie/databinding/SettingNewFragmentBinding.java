/*
 * Binds the views of the setting_new_fragment layout to typed fields, so callers reach them
 * without their own id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child id in a fixed order and fails on the first one it cannot
 * find. Only when every lookup succeeds does bind call the private constructor, which stores the
 * root and the 35 child views in final fields. Once built, an instance never changes.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Instances hold only references; the views stay owned by the hierarchy under the root, and the
 * binding adds no listeners or state of its own.
 */
public final class SettingNewFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this field with the narrower RelativeLayout type, which the ViewBinding
   * contract allows as a covariant override, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAbout;

  /**
   * This field is a TextView while most btn fields are RelativeLayouts; the declared type must
   * match the view class under that id, or the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final TextView btnAgreeGolfzonSync;

  @NonNull
  public final RelativeLayout btnAppVersion;

  @NonNull
  public final RelativeLayout btnCoupon;

  @NonNull
  public final RelativeLayout btnDistanceType;

  @NonNull
  public final RelativeLayout btnFaq;

  @NonNull
  public final RelativeLayout btnGoPayment;

  @NonNull
  public final RelativeLayout btnMembershipPayment;

  @NonNull
  public final RelativeLayout btnMyClubs;

  /**
   * btnUpdateApp and btnUpdateWear are TextViews too, so changing their view class in the layout
   * needs a matching change here and in bind.
   */
  @NonNull
  public final TextView btnUpdateApp;

  @NonNull
  public final TextView btnUpdateWear;

  @NonNull
  public final RelativeLayout btnWearVersion;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivDebug;

  @NonNull
  public final ImageView ivMarketing;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final RelativeLayout layoutDebug;

  @NonNull
  public final LinearLayout layoutSyncGolfzon;

  @NonNull
  public final ImageView mImageViewProfile;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final RelativeLayout rLayoutProfile;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionInfo;

  @NonNull
  public final TextView tvAppVersionTitle;

  @NonNull
  public final TextView tvClubsItem;

  @NonNull
  public final TextView tvDistanceItem;

  @NonNull
  public final TextView tvDistanceType;

  @NonNull
  public final TextView tvDistanceTypeInfo;

  @NonNull
  public final TextView tvLinkdGolfzonSync;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvWearVersion;

  @NonNull
  public final TextView tvWearVersionInfo;

  @NonNull
  public final TextView tvWearVersionTitle;

  /**
   * Private, so bind is the only way in, and every binding it returns has all its fields filled
   * with views that were actually found.
   */
  private SettingNewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAbout, @NonNull TextView btnAgreeGolfzonSync,
      @NonNull RelativeLayout btnAppVersion, @NonNull RelativeLayout btnCoupon,
      @NonNull RelativeLayout btnDistanceType, @NonNull RelativeLayout btnFaq,
      @NonNull RelativeLayout btnGoPayment, @NonNull RelativeLayout btnMembershipPayment,
      @NonNull RelativeLayout btnMyClubs, @NonNull TextView btnUpdateApp,
      @NonNull TextView btnUpdateWear, @NonNull RelativeLayout btnWearVersion,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivDebug, @NonNull ImageView ivMarketing,
      @NonNull ImageView ivPush, @NonNull LinearLayout lBottomBar,
      @NonNull RelativeLayout layoutDebug, @NonNull LinearLayout layoutSyncGolfzon,
      @NonNull ImageView mImageViewProfile, @NonNull RelativeLayout rLayoutHeader,
      @NonNull RelativeLayout rLayoutProfile, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionInfo, @NonNull TextView tvAppVersionTitle,
      @NonNull TextView tvClubsItem, @NonNull TextView tvDistanceItem,
      @NonNull TextView tvDistanceType, @NonNull TextView tvDistanceTypeInfo,
      @NonNull TextView tvLinkdGolfzonSync, @NonNull TextView tvNickname,
      @NonNull TextView tvPaymentDate, @NonNull TextView tvWearVersion,
      @NonNull TextView tvWearVersionInfo, @NonNull TextView tvWearVersionTitle) {
    // No null checks happen here; the non-null promise on each field rests entirely on the checks
    // bind runs before calling this constructor.
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAgreeGolfzonSync = btnAgreeGolfzonSync;
    this.btnAppVersion = btnAppVersion;
    this.btnCoupon = btnCoupon;
    this.btnDistanceType = btnDistanceType;
    this.btnFaq = btnFaq;
    this.btnGoPayment = btnGoPayment;
    this.btnMembershipPayment = btnMembershipPayment;
    this.btnMyClubs = btnMyClubs;
    this.btnUpdateApp = btnUpdateApp;
    this.btnUpdateWear = btnUpdateWear;
    this.btnWearVersion = btnWearVersion;
    this.ivAppIcon = ivAppIcon;
    this.ivDebug = ivDebug;
    this.ivMarketing = ivMarketing;
    this.ivPush = ivPush;
    this.lBottomBar = lBottomBar;
    this.layoutDebug = layoutDebug;
    this.layoutSyncGolfzon = layoutSyncGolfzon;
    this.mImageViewProfile = mImageViewProfile;
    this.rLayoutHeader = rLayoutHeader;
    this.rLayoutProfile = rLayoutProfile;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionInfo = tvAppVersionInfo;
    this.tvAppVersionTitle = tvAppVersionTitle;
    this.tvClubsItem = tvClubsItem;
    this.tvDistanceItem = tvDistanceItem;
    this.tvDistanceType = tvDistanceType;
    this.tvDistanceTypeInfo = tvDistanceTypeInfo;
    this.tvLinkdGolfzonSync = tvLinkdGolfzonSync;
    this.tvNickname = tvNickname;
    this.tvPaymentDate = tvPaymentDate;
    this.tvWearVersion = tvWearVersion;
    this.tvWearVersionInfo = tvWearVersionInfo;
    this.tvWearVersionTitle = tvWearVersionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a parent, and the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params
    // for the root, but inflate then returns the new root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.setting_new_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The root is already inflated at this point, so bind only looks up its children and builds no
    // views.
    return bind(root);
  }

  @NonNull
  public static SettingNewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out of this labelled block and skips the return, so the code after
    // the block runs only on failure, with id holding the last id tried. Example: if btnAbout is
    // found but btnAgreeGolfzonSync is not, the block exits with id equal to
    // R.id.btnAgreeGolfzonSync, and that name is the one reported.
    missingId: {
      id = R.id.btnAbout;
      // The generic result is typed by the variable it is assigned to, so a view of another class
      // under this id fails with ClassCastException here rather than with the missing-view error.
      RelativeLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnAgreeGolfzonSync;
      TextView btnAgreeGolfzonSync = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeGolfzonSync == null) {
        break missingId;
      }

      id = R.id.btnAppVersion;
      RelativeLayout btnAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnAppVersion == null) {
        break missingId;
      }

      id = R.id.btnCoupon;
      RelativeLayout btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btnDistanceType;
      RelativeLayout btnDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnDistanceType == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      RelativeLayout btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnGoPayment;
      RelativeLayout btnGoPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPayment == null) {
        break missingId;
      }

      id = R.id.btnMembershipPayment;
      RelativeLayout btnMembershipPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnMembershipPayment == null) {
        break missingId;
      }

      id = R.id.btnMyClubs;
      RelativeLayout btnMyClubs = ViewBindings.findChildViewById(rootView, id);
      if (btnMyClubs == null) {
        break missingId;
      }

      id = R.id.btnUpdateApp;
      TextView btnUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateApp == null) {
        break missingId;
      }

      id = R.id.btnUpdateWear;
      TextView btnUpdateWear = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateWear == null) {
        break missingId;
      }

      id = R.id.btnWearVersion;
      RelativeLayout btnWearVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnWearVersion == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivDebug;
      ImageView ivDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivDebug == null) {
        break missingId;
      }

      id = R.id.ivMarketing;
      ImageView ivMarketing = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketing == null) {
        break missingId;
      }

      id = R.id.ivPush;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutDebug;
      RelativeLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.layoutSyncGolfzon;
      LinearLayout layoutSyncGolfzon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncGolfzon == null) {
        break missingId;
      }

      id = R.id.mImageViewProfile;
      ImageView mImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewProfile == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.rLayoutProfile;
      RelativeLayout rLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutProfile == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionInfo;
      TextView tvAppVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvAppVersionTitle;
      TextView tvAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvClubsItem;
      TextView tvClubsItem = ViewBindings.findChildViewById(rootView, id);
      if (tvClubsItem == null) {
        break missingId;
      }

      id = R.id.tvDistanceItem;
      TextView tvDistanceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceItem == null) {
        break missingId;
      }

      id = R.id.tvDistanceType;
      TextView tvDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceType == null) {
        break missingId;
      }

      id = R.id.tvDistanceTypeInfo;
      TextView tvDistanceTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTypeInfo == null) {
        break missingId;
      }

      id = R.id.tvLinkdGolfzonSync;
      TextView tvLinkdGolfzonSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkdGolfzonSync == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvWearVersion;
      TextView tvWearVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvWearVersion == null) {
        break missingId;
      }

      id = R.id.tvWearVersionInfo;
      TextView tvWearVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWearVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvWearVersionTitle;
      TextView tvWearVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearVersionTitle == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the cast requires the root itself to
      // be a RelativeLayout, as getRoot promises.
      return new SettingNewFragmentBinding((RelativeLayout) rootView, btnAbout, btnAgreeGolfzonSync,
          btnAppVersion, btnCoupon, btnDistanceType, btnFaq, btnGoPayment, btnMembershipPayment,
          btnMyClubs, btnUpdateApp, btnUpdateWear, btnWearVersion, ivAppIcon, ivDebug, ivMarketing,
          ivPush, lBottomBar, layoutDebug, layoutSyncGolfzon, mImageViewProfile, rLayoutHeader,
          rLayoutProfile, tvAppVersion, tvAppVersionInfo, tvAppVersionTitle, tvClubsItem,
          tvDistanceItem, tvDistanceType, tvDistanceTypeInfo, tvLinkdGolfzonSync, tvNickname,
          tvPaymentDate, tvWearVersion, tvWearVersionInfo, tvWearVersionTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // so the message names the layout entry that was missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no partly filled binding is ever returned; the lookup order decides which id
    // is named when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
