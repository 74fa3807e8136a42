/*
 * Binds the statistics_fragment layout, a LinearLayout holding a ViewPager and a CourseTabLayout.
 * inflate creates the tree and bind resolves both children by id. The holder exposes them so
 * callers can pair the tabs with the pager; if either child is missing, bind throws an exception
 * naming its id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.CourseTabLayout;

public final class StatisticsFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager pagerSelectCourse;

  public final CourseTabLayout tabsCourse;

  private StatisticsFragmentBinding(LinearLayout rootView, ViewPager pagerSelectCourse,
      CourseTabLayout tabsCourse) {
    this.rootView = rootView;
    this.pagerSelectCourse = pagerSelectCourse;
    this.tabsCourse = tabsCourse;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatisticsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatisticsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachment stays manual; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatisticsFragmentBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The pager is looked up first, so if both views are absent the message names
      // pager_select_course and tabs_course is never checked.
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

      // Both children are confirmed present before the root is cast, so a wrong root type throws
      // ClassCastException only after they are found.
      return new StatisticsFragmentBinding((LinearLayout) rootView, pagerSelectCourse, tabsCourse);
    }
    // The numeric id becomes its resource name, for example one ending in id/tabs_course when only
    // the tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
