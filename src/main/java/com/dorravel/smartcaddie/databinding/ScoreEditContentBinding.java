/*
 * Binds the score_edit_content layout, a LinearLayout root holding the score scroll view, a view
 * pager, and a matching set of views for the in and out course. Each course has a sliding tab
 * strip, a course name text view and a nested EditScoreRowSubBinding row. bind is the single place
 * where views are resolved: the inflate overloads inflate score_edit_content and then hand the
 * root to bind. bind checks each required child in turn and then calls the private constructor, so
 * a finished binding never holds a null view. The two nested rows are bound as part of this call,
 * so they exist exactly as long as the outer binding does.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;
import com.dorravel.smartcaddie.view.score.view.ScoreSlidingTabLayout;

public final class ScoreEditContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInCourseParent;

  /**
   * Wraps the view found under layout_in_sub; layoutOutSub wraps layout_out_sub the same way.
   */
  @NonNull
  public final EditScoreRowSubBinding layoutInSub;

  @NonNull
  public final EditScoreRowSubBinding layoutOutSub;

  @NonNull
  public final PCustomScrollView scoreScrollview;

  @NonNull
  public final ScoreSlidingTabLayout slidingTabsIn;

  @NonNull
  public final ScoreSlidingTabLayout slidingTabsOut;

  @NonNull
  public final TextViewEx tvInCourseName;

  @NonNull
  public final TextViewEx tvOutCourseName;

  @NonNull
  public final ViewPager viewpagerScore;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ScoreEditContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInCourseParent, @NonNull EditScoreRowSubBinding layoutInSub,
      @NonNull EditScoreRowSubBinding layoutOutSub, @NonNull PCustomScrollView scoreScrollview,
      @NonNull ScoreSlidingTabLayout slidingTabsIn, @NonNull ScoreSlidingTabLayout slidingTabsOut,
      @NonNull TextViewEx tvInCourseName, @NonNull TextViewEx tvOutCourseName,
      @NonNull ViewPager viewpagerScore) {
    this.rootView = rootView;
    this.layoutInCourseParent = layoutInCourseParent;
    this.layoutInSub = layoutInSub;
    this.layoutOutSub = layoutOutSub;
    this.scoreScrollview = scoreScrollview;
    this.slidingTabsIn = slidingTabsIn;
    this.slidingTabsOut = slidingTabsOut;
    this.tvInCourseName = tvInCourseName;
    this.tvOutCourseName = tvOutCourseName;
    this.viewpagerScore = viewpagerScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind gets the layout root; the parent,
    // if given, still provides layout params, and adding to it happens on the next step.
    View root = inflater.inflate(R.layout.score_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreEditContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and assign id first, so a break out of this block leaves id
    // naming the first required view that was not found.
    missingId: {
      id = R.id.layout_in_course_parent;
      LinearLayout layoutInCourseParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutInCourseParent == null) {
        break missingId;
      }

      id = R.id.layout_in_sub;
      View layoutInSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutInSub == null) {
        break missingId;
      }
      // EditScoreRowSubBinding.bind runs as soon as its view is found, before the remaining
      // lookups. An exception it throws therefore surfaces before any later missing ID is
      // reported.
      EditScoreRowSubBinding binding_layoutInSub = EditScoreRowSubBinding.bind(layoutInSub);

      id = R.id.layout_out_sub;
      View layoutOutSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutSub == null) {
        break missingId;
      }
      EditScoreRowSubBinding binding_layoutOutSub = EditScoreRowSubBinding.bind(layoutOutSub);

      id = R.id.score_scrollview;
      PCustomScrollView scoreScrollview = ViewBindings.findChildViewById(rootView, id);
      if (scoreScrollview == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_in;
      ScoreSlidingTabLayout slidingTabsIn = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsIn == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_out;
      ScoreSlidingTabLayout slidingTabsOut = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsOut == null) {
        break missingId;
      }

      // These two IDs are spelled with a camel-case suffix in the resource name, while the fields
      // use the usual lower camel case.
      id = R.id.tv_in_courseName;
      TextViewEx tvInCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvInCourseName == null) {
        break missingId;
      }

      id = R.id.tv_out_courseName;
      TextViewEx tvOutCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutCourseName == null) {
        break missingId;
      }

      id = R.id.viewpager_score;
      ViewPager viewpagerScore = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerScore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type throws ClassCastException
      // even though every child was found.
      return new ScoreEditContentBinding((LinearLayout) rootView, layoutInCourseParent,
          binding_layoutInSub, binding_layoutOutSub, scoreScrollview, slidingTabsIn, slidingTabsOut,
          tvInCourseName, tvOutCourseName, viewpagerScore);
    }
    // Only reached by breaking out of the block; the message carries the full resource name for
    // the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
