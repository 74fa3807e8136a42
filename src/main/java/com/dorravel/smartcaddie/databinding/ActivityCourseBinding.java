/*
 * Binds the activity_course layout, a RelativeLayout root with image, layout, ViewPager,
 * CourseTabLayout and plain View children, to typed fields. inflate creates the tree and hands its
 * root to bind. bind looks the children up one at a time in a fixed order and builds the instance
 * only after all of them are found. The first child that cannot be found stops the sequence and is
 * reported by resource name in a NullPointerException. Because the constructor is private, callers
 * never receive a partly filled binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.CourseTabLayout;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHeaderSearch;

  @NonNull
  public final RelativeLayout contentCourse;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final LinearLayout lSmartPin;

  /**
   * Holds the ViewPager found under pager_select_course; the binding only locates it and sets no
   * adapter or listener.
   */
  @NonNull
  public final ViewPager pagerSelectCourse;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  /**
   * CourseTabLayout is the app's own view class; the child under tabs_course must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final CourseTabLayout tabsCourse;

  /**
   * Typed as a plain View, so any view class carrying the vDivider id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so the only way to obtain an instance is through bind, after all ten child lookups
   * have succeeded.
   */
  private ActivityCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnHeaderSearch, @NonNull RelativeLayout contentCourse,
      @NonNull ImageView ivBody, @NonNull ImageView ivTop, @NonNull LinearLayout lBottomBar,
      @NonNull LinearLayout lSmartPin, @NonNull ViewPager pagerSelectCourse,
      @NonNull RelativeLayout rLayoutHeader, @NonNull CourseTabLayout tabsCourse,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnHeaderSearch = btnHeaderSearch;
    this.contentCourse = contentCourse;
    this.ivBody = ivBody;
    this.ivTop = ivTop;
    this.lBottomBar = lBottomBar;
    this.lSmartPin = lSmartPin;
    this.pagerSelectCourse = pagerSelectCourse;
    this.rLayoutHeader = rLayoutHeader;
    this.tabsCourse = tabsCourse;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only shapes the root's layout
    // parameters, and a true attachToParent then adds the root by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both ivBody and tabs_course
      // are missing, the message names ivBody, because it is tried first and the break skips the
      // rest.
      id = R.id.btn_header_search;
      ImageView btnHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderSearch == null) {
        break missingId;
      }

      id = R.id.content_course;
      RelativeLayout contentCourse = ViewBindings.findChildViewById(rootView, id);
      if (contentCourse == null) {
        break missingId;
      }

      id = R.id.ivBody;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.lSmartPin;
      LinearLayout lSmartPin = ViewBindings.findChildViewById(rootView, id);
      if (lSmartPin == null) {
        break missingId;
      }

      id = R.id.pager_select_course;
      // Assigning to ViewPager, and below to CourseTabLayout, checks the found view's class; a
      // different widget under these ids throws ClassCastException instead of the missing-view
      // exception.
      ViewPager pagerSelectCourse = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelectCourse == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tabs_course;
      CourseTabLayout tabsCourse = ViewBindings.findChildViewById(rootView, id);
      if (tabsCourse == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and the check happens only after every
      // lookup has succeeded.
      return new ActivityCourseBinding((RelativeLayout) rootView, btnHeaderSearch, contentCourse,
          ivBody, ivTop, lBottomBar, lSmartPin, pagerSelectCourse, rLayoutHeader, tabsCourse,
          vDivider);
    }
    // getResourceName returns a package:type/entry string, so a missing vDivider produces the
    // message followed by a name ending in id/vDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
