/*
 * Wraps the my_course_fragment view tree: a RelativeLayout root holding a ListView and a
 * LinearLayout shown under the view_no_my_course id. inflate builds the tree and passes it to
 * bind. bind finds both children by id, list first, and throws at the first one that is missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Uniform ViewBinding implementation for {@code my_course_fragment.xml}.
 */
public final class MyCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ListView found under my_course_listview; the layout must declare that id on a ListView, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ListView myCourseListview;

  /**
   * LinearLayout found under view_no_my_course. It is held alongside the list as a separate child
   * of the same root.
   */
  @NonNull
  public final LinearLayout viewNoMyCourse;

  private MyCourseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView myCourseListview, @NonNull LinearLayout viewNoMyCourse) {
    this.rootView = rootView;
    this.myCourseListview = myCourseListview;
    this.viewNoMyCourse = viewNoMyCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. Attaching is done by hand below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseFragmentBinding bind(@NonNull View rootView) {
    // A missing child records its id and breaks out to the error below.
    int id;
    missingId: {
      // The lookup result is cast to ListView on assignment, so a child with this id of another
      // class throws ClassCastException instead of returning null.
      ListView myCourseListview = ViewBindings.findChildViewById(rootView, R.id.my_course_listview);
      if (myCourseListview == null) {
        id = R.id.my_course_listview;
        break missingId;
      }

      LinearLayout viewNoMyCourse = ViewBindings.findChildViewById(rootView, R.id.view_no_my_course);
      if (viewNoMyCourse == null) {
        id = R.id.view_no_my_course;
        break missingId;
      }

      // Both children were found. The root cast throws ClassCastException unless the view passed
      // in is a RelativeLayout.
      return new MyCourseFragmentBinding((RelativeLayout) rootView, myCourseListview,
          viewNoMyCourse);
    }
    // Example: if both ids are absent, only my_course_listview is reported, because the lookups
    // stop at the first miss and it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
