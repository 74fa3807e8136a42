/*
 * Binds the fragment_input_course layout to typed fields. The views are calendar and clock button
 * layouts, a golf course selector with its EditTextEx, TextViewEx date, time and tab labels, two
 * tab underline views and a ViewPager. inflate builds the tree and passes its root to bind, which
 * finds all eleven children by ID in a fixed order. The private constructor then stores them with
 * the RelativeLayout root. Any child that cannot be found stops binding with a
 * NullPointerException that names the first missing ID.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class FragmentInputCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final LinearLayout btnClock;

  @NonNull
  public final LinearLayout btnSelectGolfCourse;

  @NonNull
  public final EditTextEx etSelectGolfCourse;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvTabBack;

  @NonNull
  public final TextViewEx tvTabFront;

  @NonNull
  public final TextViewEx tvTime;

  /**
   * Declared as plain View, so any view class with this ID is accepted without a type check
   * failing.
   */
  @NonNull
  public final View vTabUnderLineBack;

  @NonNull
  public final View vTabUnderLineFront;

  /**
   * ViewPager from androidx. A view with this ID of another class fails the cast in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentInputCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCalendar, @NonNull LinearLayout btnClock,
      @NonNull LinearLayout btnSelectGolfCourse, @NonNull EditTextEx etSelectGolfCourse,
      @NonNull TextViewEx tvDate, @NonNull TextViewEx tvTabBack, @NonNull TextViewEx tvTabFront,
      @NonNull TextViewEx tvTime, @NonNull View vTabUnderLineBack, @NonNull View vTabUnderLineFront,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnClock = btnClock;
    this.btnSelectGolfCourse = btnSelectGolfCourse;
    this.etSelectGolfCourse = etSelectGolfCourse;
    this.tvDate = tvDate;
    this.tvTabBack = tvTabBack;
    this.tvTabFront = tvTabFront;
    this.tvTime = tvTime;
    this.vTabUnderLineBack = vTabUnderLineBack;
    this.vTabUnderLineFront = vTabUnderLineFront;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root, because attaching is
    // always declined here. The addView below does the attaching and throws NullPointerException
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_input_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCourseBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id first, so a break leaves the failing ID there for the
    // message. For example, if tvTime and viewPager are both absent, the break happens at tvTime,
    // the eighth lookup, and viewPager is never searched.
    int id;
    missingId: {
      id = R.id.btnCalendar;
      LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnClock;
      LinearLayout btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnSelectGolfCourse;
      LinearLayout btnSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.etSelectGolfCourse;
      // The lookup result is cast to EditTextEx through the local variable's type, so a view with
      // this ID of another class throws ClassCastException.
      EditTextEx etSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (etSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTabBack;
      TextViewEx tvTabBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBack == null) {
        break missingId;
      }

      id = R.id.tvTabFront;
      TextViewEx tvTabFront = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFront == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewEx tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vTabUnderLineBack;
      // The plain View type means only absence can fail this lookup; no cast to a narrower class
      // is done.
      View vTabUnderLineBack = ViewBindings.findChildViewById(rootView, id);
      if (vTabUnderLineBack == null) {
        break missingId;
      }

      id = R.id.vTabUnderLineFront;
      View vTabUnderLineFront = ViewBindings.findChildViewById(rootView, id);
      if (vTabUnderLineFront == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast of the root to RelativeLayout
      // happens last, so missing children are reported first.
      return new FragmentInputCourseBinding((RelativeLayout) rootView, btnCalendar, btnClock,
          btnSelectGolfCourse, etSelectGolfCourse, tvDate, tvTabBack, tvTabFront, tvTime,
          vTabUnderLineBack, vTabUnderLineFront, viewPager);
    }
    // Resolves the numeric ID to its resource name so the exception message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
