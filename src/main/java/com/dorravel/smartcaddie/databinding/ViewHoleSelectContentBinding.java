/*
 * Binds the view_hole_select_content layout: a RadioGroup root holding ten RadioButtonEx children
 * with ids hole_1 through hole_10. inflate builds the tree, and bind looks up all ten by id and
 * returns a holder of final fields. If any button is missing, bind throws an exception naming the
 * first one it could not find.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;

public final class ViewHoleSelectContentBinding implements ViewBinding {
  private final RadioGroup rootView;

  /**
   * Fields run in name order hole1, hole10, hole2 and so on, not in numeric order. The constructor
   * takes them in that same order, and every parameter has the same type, so reordering one list
   * without the other swaps buttons with no compile error.
   */
  public final RadioButtonEx hole1;

  public final RadioButtonEx hole10;

  public final RadioButtonEx hole2;

  public final RadioButtonEx hole3;

  public final RadioButtonEx hole4;

  public final RadioButtonEx hole5;

  public final RadioButtonEx hole6;

  public final RadioButtonEx hole7;

  public final RadioButtonEx hole8;

  public final RadioButtonEx hole9;

  private ViewHoleSelectContentBinding(RadioGroup rootView, RadioButtonEx hole1,
      RadioButtonEx hole10, RadioButtonEx hole2, RadioButtonEx hole3, RadioButtonEx hole4,
      RadioButtonEx hole5, RadioButtonEx hole6, RadioButtonEx hole7, RadioButtonEx hole8,
      RadioButtonEx hole9) {
    this.rootView = rootView;
    this.hole1 = hole1;
    this.hole10 = hole10;
    this.hole2 = hole2;
    this.hole3 = hole3;
    this.hole4 = hole4;
    this.hole5 = hole5;
    this.hole6 = hole6;
    this.hole7 = hole7;
    this.hole8 = hole8;
    this.hole9 = hole9;
  }

  @Override
  public RadioGroup getRoot() {
    return rootView;
  }

  public static ViewHoleSelectContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHoleSelectContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachment stays manual; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_hole_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHoleSelectContentBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the same order as the fields. If hole_2 and hole_5 are both absent, hole_1
      // and hole_10 succeed, the hole_2 lookup breaks out, the message names hole_2, and hole_5 is
      // never checked.
      id = R.id.hole_1;
      RadioButtonEx hole1 = ViewBindings.findChildViewById(rootView, id);
      if (hole1 == null) {
        break missingId;
      }

      id = R.id.hole_10;
      RadioButtonEx hole10 = ViewBindings.findChildViewById(rootView, id);
      if (hole10 == null) {
        break missingId;
      }

      id = R.id.hole_2;
      RadioButtonEx hole2 = ViewBindings.findChildViewById(rootView, id);
      if (hole2 == null) {
        break missingId;
      }

      id = R.id.hole_3;
      RadioButtonEx hole3 = ViewBindings.findChildViewById(rootView, id);
      if (hole3 == null) {
        break missingId;
      }

      id = R.id.hole_4;
      RadioButtonEx hole4 = ViewBindings.findChildViewById(rootView, id);
      if (hole4 == null) {
        break missingId;
      }

      id = R.id.hole_5;
      RadioButtonEx hole5 = ViewBindings.findChildViewById(rootView, id);
      if (hole5 == null) {
        break missingId;
      }

      id = R.id.hole_6;
      RadioButtonEx hole6 = ViewBindings.findChildViewById(rootView, id);
      if (hole6 == null) {
        break missingId;
      }

      id = R.id.hole_7;
      RadioButtonEx hole7 = ViewBindings.findChildViewById(rootView, id);
      if (hole7 == null) {
        break missingId;
      }

      id = R.id.hole_8;
      RadioButtonEx hole8 = ViewBindings.findChildViewById(rootView, id);
      if (hole8 == null) {
        break missingId;
      }

      id = R.id.hole_9;
      RadioButtonEx hole9 = ViewBindings.findChildViewById(rootView, id);
      if (hole9 == null) {
        break missingId;
      }

      // The RadioGroup cast comes after all ten buttons are found; a root of another type throws
      // ClassCastException here.
      return new ViewHoleSelectContentBinding((RadioGroup) rootView, hole1, hole10, hole2, hole3,
          hole4, hole5, hole6, hole7, hole8, hole9);
    }
    // The message ends in the resource name of the first missing button, for example one ending in
    // id/hole_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
