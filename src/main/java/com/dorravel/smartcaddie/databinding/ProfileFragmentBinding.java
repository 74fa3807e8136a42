/*
 * Binds the views of the profile_fragment layout to typed fields, so callers reach each control
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands it to bind. bind finds twenty-nine views by id, one after another, and passes them with
 * the root to the private constructor. Construction succeeds only when every id is found and the
 * root is a RelativeLayout; otherwise bind throws, so a returned object never holds a null field.
 * The object keeps no state beyond these final references.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Each public field is final and set once in the constructor. Several fields named like buttons
 * are LinearLayout or RelativeLayout containers, so click handling attaches to a layout rather
 * than to a Button widget.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAccountLogout;

  @NonNull
  public final RelativeLayout btnBannerNormal;

  @NonNull
  public final LinearLayout btnDeleteAccount;

  @NonNull
  public final RelativeLayout btnGoCouponRegist;

  @NonNull
  public final RelativeLayout btnGoPurchaseHistory;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final ImageView iconMember;

  @NonNull
  public final ImageView imgviewAccountProfile;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivMainBannerBg;

  @NonNull
  public final LinearLayout lBanner;

  @NonNull
  public final LinearLayout lLayoutNickName;

  @NonNull
  public final LinearLayout lLayoutPaymentInfo;

  @NonNull
  public final LinearLayout lLayoutPaymentNone;

  @NonNull
  public final RelativeLayout lLinkdGolfzonSync;

  @NonNull
  public final RelativeLayout rAccountBirth;

  @NonNull
  public final RelativeLayout rAccountCountry;

  @NonNull
  public final RelativeLayout rHcp;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final RelativeLayout rLayoutProfile;

  @NonNull
  public final TextView tvAccountBirth;

  @NonNull
  public final TextView tvAccountCountry;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountNickname;

  @NonNull
  public final TextView tvHcp;

  @NonNull
  public final TextView tvLinkdGolfzonSync;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentName;

  /**
   * The only WebView in the binding; the binding loads nothing into it and changes none of its
   * settings.
   */
  @NonNull
  public final WebView wvBanner;

  /**
   * Private, so instances come only from bind, which calls it after all twenty-nine lookups have
   * returned non-null views.
   */
  private ProfileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAccountLogout, @NonNull RelativeLayout btnBannerNormal,
      @NonNull LinearLayout btnDeleteAccount, @NonNull RelativeLayout btnGoCouponRegist,
      @NonNull RelativeLayout btnGoPurchaseHistory, @NonNull LinearLayout btnTopBack,
      @NonNull ImageView iconMember, @NonNull ImageView imgviewAccountProfile,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivMainBannerBg, @NonNull LinearLayout lBanner,
      @NonNull LinearLayout lLayoutNickName, @NonNull LinearLayout lLayoutPaymentInfo,
      @NonNull LinearLayout lLayoutPaymentNone, @NonNull RelativeLayout lLinkdGolfzonSync,
      @NonNull RelativeLayout rAccountBirth, @NonNull RelativeLayout rAccountCountry,
      @NonNull RelativeLayout rHcp, @NonNull RelativeLayout rLayoutHeader,
      @NonNull RelativeLayout rLayoutProfile, @NonNull TextView tvAccountBirth,
      @NonNull TextView tvAccountCountry, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountNickname, @NonNull TextView tvHcp,
      @NonNull TextView tvLinkdGolfzonSync, @NonNull TextView tvPaymentDate,
      @NonNull TextView tvPaymentName, @NonNull WebView wvBanner) {
    this.rootView = rootView;
    this.btnAccountLogout = btnAccountLogout;
    this.btnBannerNormal = btnBannerNormal;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnGoCouponRegist = btnGoCouponRegist;
    this.btnGoPurchaseHistory = btnGoPurchaseHistory;
    this.btnTopBack = btnTopBack;
    this.iconMember = iconMember;
    this.imgviewAccountProfile = imgviewAccountProfile;
    this.ivAppIcon = ivAppIcon;
    this.ivMainBannerBg = ivMainBannerBg;
    this.lBanner = lBanner;
    this.lLayoutNickName = lLayoutNickName;
    this.lLayoutPaymentInfo = lLayoutPaymentInfo;
    this.lLayoutPaymentNone = lLayoutPaymentNone;
    this.lLinkdGolfzonSync = lLinkdGolfzonSync;
    this.rAccountBirth = rAccountBirth;
    this.rAccountCountry = rAccountCountry;
    this.rHcp = rHcp;
    this.rLayoutHeader = rLayoutHeader;
    this.rLayoutProfile = rLayoutProfile;
    this.tvAccountBirth = tvAccountBirth;
    this.tvAccountCountry = tvAccountCountry;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountNickname = tvAccountNickname;
    this.tvHcp = tvHcp;
    this.tvLinkdGolfzonSync = tvLinkdGolfzonSync;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentName = tvPaymentName;
    this.wvBanner = wvBanner;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout; after the
   * one-argument inflate it has no parent yet.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root gets no
   * layout parameters from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still derive layout
    // parameters from it while the attaching is done by hand below.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; a null parent makes this line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id fails the same way
    // on both paths.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a RelativeLayout holding
   * every required id.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup below sets id first and then breaks out on null. The first missing view ends the
    // search, so only that one is reported even if later ids are also absent.
    missingId: {
      id = R.id.btn_account_logout;
      // findChildViewById searches the views beneath rootView, so the root itself is not matched.
      // The result is assigned through a generic type, so a view with this id but of another class
      // fails here with ClassCastException.
      LinearLayout btnAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogout == null) {
        break missingId;
      }

      id = R.id.btnBannerNormal;
      RelativeLayout btnBannerNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerNormal == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      LinearLayout btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnGoCouponRegist;
      RelativeLayout btnGoCouponRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCouponRegist == null) {
        break missingId;
      }

      id = R.id.btnGoPurchaseHistory;
      RelativeLayout btnGoPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.iconMember;
      ImageView iconMember = ViewBindings.findChildViewById(rootView, id);
      if (iconMember == null) {
        break missingId;
      }

      id = R.id.imgview_account_profile;
      ImageView imgviewAccountProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAccountProfile == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivMainBannerBg;
      ImageView ivMainBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBannerBg == null) {
        break missingId;
      }

      id = R.id.lBanner;
      LinearLayout lBanner = ViewBindings.findChildViewById(rootView, id);
      if (lBanner == null) {
        break missingId;
      }

      id = R.id.lLayoutNickName;
      LinearLayout lLayoutNickName = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutNickName == null) {
        break missingId;
      }

      id = R.id.lLayoutPaymentInfo;
      LinearLayout lLayoutPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutPaymentInfo == null) {
        break missingId;
      }

      id = R.id.lLayoutPaymentNone;
      LinearLayout lLayoutPaymentNone = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutPaymentNone == null) {
        break missingId;
      }

      id = R.id.lLinkdGolfzonSync;
      RelativeLayout lLinkdGolfzonSync = ViewBindings.findChildViewById(rootView, id);
      if (lLinkdGolfzonSync == null) {
        break missingId;
      }

      id = R.id.rAccountBirth;
      RelativeLayout rAccountBirth = ViewBindings.findChildViewById(rootView, id);
      if (rAccountBirth == null) {
        break missingId;
      }

      id = R.id.rAccountCountry;
      RelativeLayout rAccountCountry = ViewBindings.findChildViewById(rootView, id);
      if (rAccountCountry == null) {
        break missingId;
      }

      id = R.id.rHcp;
      RelativeLayout rHcp = ViewBindings.findChildViewById(rootView, id);
      if (rHcp == null) {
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

      id = R.id.tv_account_birth;
      TextView tvAccountBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBirth == null) {
        break missingId;
      }

      id = R.id.tv_account_country;
      TextView tvAccountCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCountry == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_nickname;
      TextView tvAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNickname == null) {
        break missingId;
      }

      id = R.id.tv_hcp;
      TextView tvHcp = ViewBindings.findChildViewById(rootView, id);
      if (tvHcp == null) {
        break missingId;
      }

      id = R.id.tvLinkdGolfzonSync;
      TextView tvLinkdGolfzonSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkdGolfzonSync == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // Last of the lookups; reaching the return below means all twenty-nine views exist.
      id = R.id.wvBanner;
      WebView wvBanner = ViewBindings.findChildViewById(rootView, id);
      if (wvBanner == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ProfileFragmentBinding((RelativeLayout) rootView, btnAccountLogout,
          btnBannerNormal, btnDeleteAccount, btnGoCouponRegist, btnGoPurchaseHistory, btnTopBack,
          iconMember, imgviewAccountProfile, ivAppIcon, ivMainBannerBg, lBanner, lLayoutNickName,
          lLayoutPaymentInfo, lLayoutPaymentNone, lLinkdGolfzonSync, rAccountBirth, rAccountCountry,
          rHcp, rLayoutHeader, rLayoutProfile, tvAccountBirth, tvAccountCountry, tvAccountEmail,
          tvAccountNickname, tvHcp, tvLinkdGolfzonSync, tvPaymentDate, tvPaymentName, wvBanner);
    }
    // Turns the failing int id back into its full resource name for the message. For example, a
    // layout without btnDeleteAccount yields a message ending in the app package followed by
    // :id/btnDeleteAccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
