/*
 * Binds the activity_main layout to typed fields. The RelativeLayout root holds many image, layout
 * and text children, a WebView and two children that are wrapped in their own bindings. inflate
 * builds the tree and hands the root to bind, which looks the children up in a fixed order and
 * builds the instance only when every one is found. The children under the ids content and
 * lBottomBar are not stored as views but wrapped in ContentMainBinding and LayoutBottomBarBinding,
 * so callers reach their views through those nested bindings. A missing child ends binding with a
 * NullPointerException naming its resource id.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBannerFold;

  @NonNull
  public final RelativeLayout btnBannerNormal;

  @NonNull
  public final LinearLayout btnCheckShowToday;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final ImageView btnGoPaymentTizen;

  @NonNull
  public final ImageView btnGoPaymentWatch4;

  @NonNull
  public final LinearLayout btnNoShowToday;

  @NonNull
  public final TextView btnPurchaseMembership;

  /**
   * Nested binding for the child under the content id; bind creates it from the found view, so
   * this field is not the view itself.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivBackGround;

  @NonNull
  public final ImageView ivCheckToday;

  @NonNull
  public final ImageView ivMainBannerBg;

  @NonNull
  public final ImageView ivMainBannerFoldTxt;

  @NonNull
  public final ImageView ivMainBannerNormalTxt;

  @NonNull
  public final ImageView ivMainBannerWatch;

  @NonNull
  public final ImageView ivNoShowToday;

  /**
   * Holds a LayoutBottomBarBinding, not a view; the root and children under lBottomBar are reached
   * through that object.
   */
  @NonNull
  public final LayoutBottomBarBinding lBottomBar;

  @NonNull
  public final LinearLayout lLayoutBtn;

  @NonNull
  public final RelativeLayout rPaymentDialog;

  @NonNull
  public final RelativeLayout rPromotionDialog;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vSpaceBottom;

  /**
   * Only located and stored by this binding; no WebView settings, client or content are applied
   * here.
   */
  @NonNull
  public final WebView wvBanner;

  /**
   * Private, so instances come only from bind, with every view and both nested bindings already in
   * place.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBannerFold, @NonNull RelativeLayout btnBannerNormal,
      @NonNull LinearLayout btnCheckShowToday, @NonNull LinearLayout btnClose,
      @NonNull LinearLayout btnDismiss, @NonNull ImageView btnGoPaymentTizen,
      @NonNull ImageView btnGoPaymentWatch4, @NonNull LinearLayout btnNoShowToday,
      @NonNull TextView btnPurchaseMembership, @NonNull ContentMainBinding content,
      @NonNull ImageView ivBG, @NonNull ImageView ivBackGround, @NonNull ImageView ivCheckToday,
      @NonNull ImageView ivMainBannerBg, @NonNull ImageView ivMainBannerFoldTxt,
      @NonNull ImageView ivMainBannerNormalTxt, @NonNull ImageView ivMainBannerWatch,
      @NonNull ImageView ivNoShowToday, @NonNull LayoutBottomBarBinding lBottomBar,
      @NonNull LinearLayout lLayoutBtn, @NonNull RelativeLayout rPaymentDialog,
      @NonNull RelativeLayout rPromotionDialog, @NonNull View vSpaceBottom,
      @NonNull WebView wvBanner) {
    this.rootView = rootView;
    this.btnBannerFold = btnBannerFold;
    this.btnBannerNormal = btnBannerNormal;
    this.btnCheckShowToday = btnCheckShowToday;
    this.btnClose = btnClose;
    this.btnDismiss = btnDismiss;
    this.btnGoPaymentTizen = btnGoPaymentTizen;
    this.btnGoPaymentWatch4 = btnGoPaymentWatch4;
    this.btnNoShowToday = btnNoShowToday;
    this.btnPurchaseMembership = btnPurchaseMembership;
    this.content = content;
    this.ivBG = ivBG;
    this.ivBackGround = ivBackGround;
    this.ivCheckToday = ivCheckToday;
    this.ivMainBannerBg = ivMainBannerBg;
    this.ivMainBannerFoldTxt = ivMainBannerFoldTxt;
    this.ivMainBannerNormalTxt = ivMainBannerNormalTxt;
    this.ivMainBannerWatch = ivMainBannerWatch;
    this.ivNoShowToday = ivNoShowToday;
    this.lBottomBar = lBottomBar;
    this.lLayoutBtn = lLayoutBtn;
    this.rPaymentDialog = rPaymentDialog;
    this.rPromotionDialog = rPromotionDialog;
    this.vSpaceBottom = vSpaceBottom;
    this.wvBanner = wvBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout parameters, and a true
    // attachToParent adds the root by hand, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow this fixed order. If both btnClose and wvBanner are absent, the exception
      // names btnClose, because the break skips every later lookup and wvBanner is never reached.
      id = R.id.btnBannerFold;
      RelativeLayout btnBannerFold = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerFold == null) {
        break missingId;
      }

      id = R.id.btnBannerNormal;
      RelativeLayout btnBannerNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerNormal == null) {
        break missingId;
      }

      id = R.id.btnCheckShowToday;
      LinearLayout btnCheckShowToday = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckShowToday == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      LinearLayout btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnGoPaymentTizen;
      ImageView btnGoPaymentTizen = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPaymentTizen == null) {
        break missingId;
      }

      id = R.id.btnGoPaymentWatch4;
      ImageView btnGoPaymentWatch4 = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPaymentWatch4 == null) {
        break missingId;
      }

      id = R.id.btnNoShowToday;
      LinearLayout btnNoShowToday = ViewBindings.findChildViewById(rootView, id);
      if (btnNoShowToday == null) {
        break missingId;
      }

      id = R.id.btnPurchaseMembership;
      // Declared as TextView, so the view with this id must be a TextView or subclass; otherwise
      // the assignment throws ClassCastException rather than reporting a missing view.
      TextView btnPurchaseMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseMembership == null) {
        break missingId;
      }

      id = R.id.content;
      // Found as a plain View so that the whole subtree under content can be handed to
      // ContentMainBinding.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups; if a later view is missing, the object
      // built here is discarded. Any exception it throws propagates without this method's
      // missing-id message.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivBackGround;
      ImageView ivBackGround = ViewBindings.findChildViewById(rootView, id);
      if (ivBackGround == null) {
        break missingId;
      }

      id = R.id.ivCheckToday;
      ImageView ivCheckToday = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckToday == null) {
        break missingId;
      }

      id = R.id.ivMainBannerBg;
      ImageView ivMainBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBannerBg == null) {
        break missingId;
      }

      id = R.id.ivMainBannerFoldTxt;
      ImageView ivMainBannerFoldTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBannerFoldTxt == null) {
        break missingId;
      }

      id = R.id.ivMainBannerNormalTxt;
      ImageView ivMainBannerNormalTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBannerNormalTxt == null) {
        break missingId;
      }

      id = R.id.ivMainBannerWatch;
      ImageView ivMainBannerWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBannerWatch == null) {
        break missingId;
      }

      id = R.id.ivNoShowToday;
      ImageView ivNoShowToday = ViewBindings.findChildViewById(rootView, id);
      if (ivNoShowToday == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      // Same pattern as content: located as a plain View here, then wrapped in its own binding on
      // the next step, before the final lookups complete.
      View lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }
      LayoutBottomBarBinding binding_lBottomBar = LayoutBottomBarBinding.bind(lBottomBar);

      id = R.id.lLayoutBtn;
      LinearLayout lLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutBtn == null) {
        break missingId;
      }

      id = R.id.rPaymentDialog;
      RelativeLayout rPaymentDialog = ViewBindings.findChildViewById(rootView, id);
      if (rPaymentDialog == null) {
        break missingId;
      }

      id = R.id.rPromotionDialog;
      RelativeLayout rPromotionDialog = ViewBindings.findChildViewById(rootView, id);
      if (rPromotionDialog == null) {
        break missingId;
      }

      id = R.id.vSpaceBottom;
      View vSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceBottom == null) {
        break missingId;
      }

      id = R.id.wvBanner;
      // Last lookup; reaching the constructor call below means every child id was found.
      WebView wvBanner = ViewBindings.findChildViewById(rootView, id);
      if (wvBanner == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds; a root of another
      // class throws ClassCastException at this point.
      return new ActivityMainBinding((RelativeLayout) rootView, btnBannerFold, btnBannerNormal,
          btnCheckShowToday, btnClose, btnDismiss, btnGoPaymentTizen, btnGoPaymentWatch4,
          btnNoShowToday, btnPurchaseMembership, binding_content, ivBG, ivBackGround, ivCheckToday,
          ivMainBannerBg, ivMainBannerFoldTxt, ivMainBannerNormalTxt, ivMainBannerWatch,
          ivNoShowToday, binding_lBottomBar, lLayoutBtn, rPaymentDialog, rPromotionDialog,
          vSpaceBottom, wvBanner);
    }
    // Here id still names the view whose lookup returned null. For example, if rPaymentDialog is
    // missing, id holds R.id.rPaymentDialog, and getResourceName turns it into a
    // package:type/entry string ending in id/rPaymentDialog for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
