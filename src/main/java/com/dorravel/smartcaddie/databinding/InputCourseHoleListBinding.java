/*
 * Binds the input_course_hole_list layout: a LinearLayout root with an EditTextEx
 * (etGolfCourseName), nine included rows holeItem01 to holeItem09, and a LinearLayout with id
 * listview_row. Each included row is wrapped in its own InputCourseHoleRowBinding, so a row's
 * inner views are reached through that binding's fields. bind works through the ids in order and
 * builds each row binding as soon as its view is found. At the first missing id it throws a
 * NullPointerException naming that id.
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

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public final class InputCourseHoleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etGolfCourseName;

  /**
   * The count of nine rows is fixed in the fields, the constructor and bind, and the layout must
   * provide each of the ids holeItem01 to holeItem09.
   */
  @NonNull
  public final InputCourseHoleRowBinding holeItem01;

  @NonNull
  public final InputCourseHoleRowBinding holeItem02;

  @NonNull
  public final InputCourseHoleRowBinding holeItem03;

  @NonNull
  public final InputCourseHoleRowBinding holeItem04;

  @NonNull
  public final InputCourseHoleRowBinding holeItem05;

  @NonNull
  public final InputCourseHoleRowBinding holeItem06;

  @NonNull
  public final InputCourseHoleRowBinding holeItem07;

  @NonNull
  public final InputCourseHoleRowBinding holeItem08;

  @NonNull
  public final InputCourseHoleRowBinding holeItem09;

  @NonNull
  public final LinearLayout listviewRow;

  private InputCourseHoleListBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextEx etGolfCourseName, @NonNull InputCourseHoleRowBinding holeItem01,
      @NonNull InputCourseHoleRowBinding holeItem02, @NonNull InputCourseHoleRowBinding holeItem03,
      @NonNull InputCourseHoleRowBinding holeItem04, @NonNull InputCourseHoleRowBinding holeItem05,
      @NonNull InputCourseHoleRowBinding holeItem06, @NonNull InputCourseHoleRowBinding holeItem07,
      @NonNull InputCourseHoleRowBinding holeItem08, @NonNull InputCourseHoleRowBinding holeItem09,
      @NonNull LinearLayout listviewRow) {
    this.rootView = rootView;
    this.etGolfCourseName = etGolfCourseName;
    this.holeItem01 = holeItem01;
    this.holeItem02 = holeItem02;
    this.holeItem03 = holeItem03;
    this.holeItem04 = holeItem04;
    this.holeItem05 = holeItem05;
    this.holeItem06 = holeItem06;
    this.holeItem07 = holeItem07;
    this.holeItem08 = holeItem08;
    this.holeItem09 = holeItem09;
    this.listviewRow = listviewRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCourseHoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCourseHoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout's own root. A
    // non-null parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.input_course_hole_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCourseHoleListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    // Here is an example trace. If holeItem05 is missing, etGolfCourseName and rows 01 to 04 have
    // already been found and bound. The lookup for row 05 returns null, the block exits, and the
    // message ends in id/holeItem05.
    missingId: {
      id = R.id.etGolfCourseName;
      EditTextEx etGolfCourseName = ViewBindings.findChildViewById(rootView, id);
      if (etGolfCourseName == null) {
        break missingId;
      }

      id = R.id.holeItem01;
      View holeItem01 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem01 == null) {
        break missingId;
      }
      // Each row is bound right after it is found, so the nested bind calls run in row order, and
      // anything they raise surfaces before later ids are checked.
      InputCourseHoleRowBinding binding_holeItem01 = InputCourseHoleRowBinding.bind(holeItem01);

      id = R.id.holeItem02;
      View holeItem02 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem02 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem02 = InputCourseHoleRowBinding.bind(holeItem02);

      id = R.id.holeItem03;
      View holeItem03 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem03 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem03 = InputCourseHoleRowBinding.bind(holeItem03);

      id = R.id.holeItem04;
      View holeItem04 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem04 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem04 = InputCourseHoleRowBinding.bind(holeItem04);

      id = R.id.holeItem05;
      View holeItem05 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem05 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem05 = InputCourseHoleRowBinding.bind(holeItem05);

      id = R.id.holeItem06;
      View holeItem06 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem06 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem06 = InputCourseHoleRowBinding.bind(holeItem06);

      id = R.id.holeItem07;
      View holeItem07 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem07 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem07 = InputCourseHoleRowBinding.bind(holeItem07);

      id = R.id.holeItem08;
      View holeItem08 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem08 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem08 = InputCourseHoleRowBinding.bind(holeItem08);

      id = R.id.holeItem09;
      View holeItem09 = ViewBindings.findChildViewById(rootView, id);
      if (holeItem09 == null) {
        break missingId;
      }
      InputCourseHoleRowBinding binding_holeItem09 = InputCourseHoleRowBinding.bind(holeItem09);

      // listview_row is checked last, after all nine rows have been found and bound.
      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // lookups have succeeded.
      return new InputCourseHoleListBinding((LinearLayout) rootView, etGolfCourseName,
          binding_holeItem01, binding_holeItem02, binding_holeItem03, binding_holeItem04,
          binding_holeItem05, binding_holeItem06, binding_holeItem07, binding_holeItem08,
          binding_holeItem09, listviewRow);
    }
    // getResourceName produces a package:type/entry string, such as
    // com.dorravel.smartcaddie:id/etGolfCourseName, when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
