/*
 * Binds the activity_banner layout to typed fields, building the tree through inflate and wiring
 * it in bind. The root itself doubles as bannerBackground, so bind looks up only the image and the
 * two TextViewEx children. Any child that is missing aborts binding with a NullPointerException
 * naming its id. getRoot and bannerBackground return the same LinearLayout object.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than finding it by id, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout bannerBackground;

  @NonNull
  public final ImageView imgviewBanner;

  @NonNull
  public final TextViewEx tvCloseBanner;

  @NonNull
  public final TextViewEx tvNoMoreShowBanner;

  /**
   * Private so that instances exist only after bind has found all three looked-up children.
   */
  private ActivityBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBackground, @NonNull ImageView imgviewBanner,
      @NonNull TextViewEx tvCloseBanner, @NonNull TextViewEx tvNoMoreShowBanner) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.imgviewBanner = imgviewBanner;
    this.tvCloseBanner = tvCloseBanner;
    this.tvNoMoreShowBanner = tvNoMoreShowBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the root's layout parameters here; attaching happens afterwards
    // through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast without any lookup, so this step cannot hit the missing-id path; a root that is not a
      // LinearLayout throws ClassCastException here, before any id is tried.
      LinearLayout bannerBackground = (LinearLayout) rootView;

      id = R.id.imgview_banner;
      ImageView imgviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgviewBanner == null) {
        break missingId;
      }

      id = R.id.tv_close_banner;
      // findChildViewById returns its result through a generic cast, so a view with this id that
      // is not a TextViewEx fails at this assignment with ClassCastException.
      TextViewEx tvCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBanner == null) {
        break missingId;
      }

      id = R.id.tv_no_more_show_banner;
      TextViewEx tvNoMoreShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreShowBanner == null) {
        break missingId;
      }

      return new ActivityBannerBinding((LinearLayout) rootView, bannerBackground, imgviewBanner,
          tvCloseBanner, tvNoMoreShowBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
