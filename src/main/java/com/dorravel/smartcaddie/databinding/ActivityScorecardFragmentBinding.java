/*
 * Binds the activity_scorecard_fragment layout: a RelativeLayout root containing content_course,
 * an AppBarLayout, a Toolbar, a ViewPager and a CourseTabLayout. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the five ids in a fixed order and returns a holder
 * whose fields are all non-null, or throws naming the first id that is absent. Fields take
 * camel-case names from the ids, so contentCourse comes from content_course.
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

public final class ActivityScorecardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentCourse;

  @NonNull
  public final AppBarLayout lAppBar;

  @NonNull
  public final ViewPager pagerSelectCourse;

  @NonNull
  public final CourseTabLayout tabsCourse;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind, which checks every view for null first, is the only way to obtain an
   * instance.
   */
  private ActivityScorecardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCourse, @NonNull AppBarLayout lAppBar,
      @NonNull ViewPager pagerSelectCourse, @NonNull CourseTabLayout tabsCourse,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCourse = contentCourse;
    this.lAppBar = lAppBar;
    this.pagerSelectCourse = pagerSelectCourse;
    this.tabsCourse = tabsCourse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it. The addView below does the attaching when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_scorecard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScorecardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both tabs_course and toolbar are missing, only tabs_course is reported, since the block
    // is left at the first null.
    missingId: {
      id = R.id.content_course;
      RelativeLayout contentCourse = ViewBindings.findChildViewById(rootView, id);
      if (contentCourse == null) {
        break missingId;
      }

      id = R.id.lAppBar;
      AppBarLayout lAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lAppBar == null) {
        break missingId;
      }

      id = R.id.pager_select_course;
      ViewPager pagerSelectCourse = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelectCourse == null) {
        break missingId;
      }

      id = R.id.tabs_course;
      CourseTabLayout tabsCourse = ViewBindings.findChildViewById(rootView, id);
      if (tabsCourse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the top of the layout; any other root class makes this cast
      // throw.
      return new ActivityScorecardFragmentBinding((RelativeLayout) rootView, contentCourse, lAppBar,
          pagerSelectCourse, tabsCourse, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
