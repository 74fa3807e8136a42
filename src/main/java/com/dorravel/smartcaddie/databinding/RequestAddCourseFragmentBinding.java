/*
 * Binds the request_add_course_fragment layout: a LinearLayout root holding two EditTextEx inputs,
 * a Spinner and a TextView. Inflation passes the tree to bind, which looks up the four ids in a
 * fixed order and builds the binding only if all are present. The first missing id is named in a
 * NullPointerException.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public final class RequestAddCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditTextEx is a project view class. The layout element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextEx etextRequestAdditionalInputDetail;

  @NonNull
  public final EditTextEx etextRequestGolfCourse;

  /**
   * The binding attaches no adapter or listener to the Spinner; callers do that after bind
   * returns.
   */
  @NonNull
  public final Spinner spinnerAddCourse;

  @NonNull
  public final TextView tvRequestAdditionalDetail;

  private RequestAddCourseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etextRequestAdditionalInputDetail,
      @NonNull EditTextEx etextRequestGolfCourse, @NonNull Spinner spinnerAddCourse,
      @NonNull TextView tvRequestAdditionalDetail) {
    this.rootView = rootView;
    this.etextRequestAdditionalInputDetail = etextRequestAdditionalInputDetail;
    this.etextRequestGolfCourse = etextRequestGolfCourse;
    this.spinnerAddCourse = spinnerAddCourse;
    this.tvRequestAdditionalDetail = tvRequestAdditionalDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAddCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_add_course_fragment, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAddCourseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A layout missing both the spinner and the text view reports only
    // spinner_add_course, because the block exits at the first null.
    missingId: {
      id = R.id.etext_request_additional_input_detail;
      EditTextEx etextRequestAdditionalInputDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestAdditionalInputDetail == null) {
        break missingId;
      }

      id = R.id.etext_request_golf_course;
      EditTextEx etextRequestGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestGolfCourse == null) {
        break missingId;
      }

      id = R.id.spinner_add_course;
      Spinner spinnerAddCourse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddCourse == null) {
        break missingId;
      }

      id = R.id.tv_request_additional_detail;
      TextView tvRequestAdditionalDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAdditionalDetail == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new RequestAddCourseFragmentBinding((LinearLayout) rootView,
          etextRequestAdditionalInputDetail, etextRequestGolfCourse, spinnerAddCourse,
          tvRequestAdditionalDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
