/*
 * Binds the activity_payment_info layout to typed fields: a RelativeLayout root and five children,
 * among them an AppBarLayout, a Toolbar, a ViewPager and a CourseTabLayout. inflate creates the
 * tree and defers to bind, which finds each child by id and either returns the complete holder or
 * throws with the name of the first id it could not find. Field names are camel-cased forms of the
 * layout ids, so pagerSelectPaymentInfo comes from pager_select_payment_info.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.CourseTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final ViewPager pagerSelectPaymentInfo;

  @NonNull
  public final CourseTabLayout tabsPaymentInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind reaches this private constructor, after it has tested all five views for null.
   */
  private ActivityPaymentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull AppBarLayout lAppBar,
      @NonNull ViewPager pagerSelectPaymentInfo, @NonNull CourseTabLayout tabsPaymentInfo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.lAppBar = lAppBar;
    this.pagerSelectPaymentInfo = pagerSelectPaymentInfo;
    this.tabsPaymentInfo = tabsPaymentInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment, if requested, is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The checks run in this order: content, lAppBar, pager, tabs, toolbar. If several ids are
    // absent, the message names whichever comes first in that order.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.pager_select_payment_info;
      ViewPager pagerSelectPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelectPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tabs_payment_info;
      // The view with this id must be a CourseTabLayout, since the result is cast to that type on
      // assignment.
      CourseTabLayout tabsPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabsPaymentInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a RelativeLayout.
      return new ActivityPaymentInfoBinding((RelativeLayout) rootView, content, lAppBar,
          pagerSelectPaymentInfo, tabsPaymentInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
