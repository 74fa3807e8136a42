/*
 * Binds the request_round_complete_fragment layout: a LinearLayout root with three CheckBoxes, one
 * EditTextEx input and two TextViewEx labels. Inflation passes the new tree to bind, which looks
 * up the six ids in a set order, stops at the first absent one and throws a NullPointerException
 * naming it. Only when all six exist does it build the binding. The returned object holds only
 * final view references and changes nothing on those views.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class RequestRoundCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three CheckBoxes are separate views, and the binding links their checked states in no way.
   */
  @NonNull
  public final CheckBox chHolePar;

  @NonNull
  public final CheckBox chImagery;

  @NonNull
  public final CheckBox chOthers;

  @NonNull
  public final EditTextEx etextRequestRoundCompleteDetail;

  /**
   * TextViewEx and EditTextEx are project classes. The layout must declare these ids with those
   * types or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewEx tvRequestRoundCompleteCcName;

  @NonNull
  public final TextViewEx tvRequestRoundCompleteCourse;

  private RequestRoundCompleteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chHolePar, @NonNull CheckBox chImagery, @NonNull CheckBox chOthers,
      @NonNull EditTextEx etextRequestRoundCompleteDetail,
      @NonNull TextViewEx tvRequestRoundCompleteCcName,
      @NonNull TextViewEx tvRequestRoundCompleteCourse) {
    this.rootView = rootView;
    this.chHolePar = chHolePar;
    this.chImagery = chImagery;
    this.chOthers = chOthers;
    this.etextRequestRoundCompleteDetail = etextRequestRoundCompleteDetail;
    this.tvRequestRoundCompleteCcName = tvRequestRoundCompleteCcName;
    this.tvRequestRoundCompleteCourse = tvRequestRoundCompleteCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on inflate; passing attachToParent as true relies on parent being
    // non-null for addView.
    View root = inflater.inflate(R.layout.request_round_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestRoundCompleteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if ch_imagery is missing, the search stops right after ch_hole_par, id holds
    // ch_imagery, and the four later ids are never checked.
    missingId: {
      id = R.id.ch_hole_par;
      CheckBox chHolePar = ViewBindings.findChildViewById(rootView, id);
      if (chHolePar == null) {
        break missingId;
      }

      id = R.id.ch_imagery;
      CheckBox chImagery = ViewBindings.findChildViewById(rootView, id);
      if (chImagery == null) {
        break missingId;
      }

      id = R.id.ch_others;
      CheckBox chOthers = ViewBindings.findChildViewById(rootView, id);
      if (chOthers == null) {
        break missingId;
      }

      id = R.id.etext_request_round_complete_detail;
      EditTextEx etextRequestRoundCompleteDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextRequestRoundCompleteDetail == null) {
        break missingId;
      }

      id = R.id.tv_request_round_complete_cc_name;
      TextViewEx tvRequestRoundCompleteCcName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestRoundCompleteCcName == null) {
        break missingId;
      }

      id = R.id.tv_request_round_complete_course;
      TextViewEx tvRequestRoundCompleteCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestRoundCompleteCourse == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; other types throw ClassCastException
      // even after all six lookups have succeeded.
      return new RequestRoundCompleteFragmentBinding((LinearLayout) rootView, chHolePar, chImagery,
          chOthers, etextRequestRoundCompleteDetail, tvRequestRoundCompleteCcName,
          tvRequestRoundCompleteCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
