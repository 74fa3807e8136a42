/*
 * Binds the dialog_round_record_filter layout to fifteen typed child views. They are btnOk, a
 * TextViewEx, plus fourteen RadioButtonEx buttons in three name groups, rService, rStatus and
 * rYear, each group with an All entry. inflate builds the tree detached, attaches it when asked,
 * and passes it to bind. bind checks every id in order and throws with the name of the first one
 * that is missing. The resulting fields are final and non-null, so callers can read them directly.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class DialogRoundRecordFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here btnOk is a TextViewEx, so code shared with bindings whose btnOk is a TextView or a
   * LinearLayout cannot assume a single type.
   */
  @NonNull
  public final TextViewEx btnOk;

  /**
   * Every radio field below is required; if the layout lacks any of them, bind throws instead of
   * returning a binding with a null field.
   */
  @NonNull
  public final RadioButtonEx rService01;

  @NonNull
  public final RadioButtonEx rService02;

  @NonNull
  public final RadioButtonEx rService03;

  @NonNull
  public final RadioButtonEx rService04;

  @NonNull
  public final RadioButtonEx rServiceAll;

  /**
   * The rStatus group has one numbered button besides rStatusAll, while rYear has six; these
   * fields fix the counts, and a layout with fewer buttons fails in bind.
   */
  @NonNull
  public final RadioButtonEx rStatus01;

  @NonNull
  public final RadioButtonEx rStatusAll;

  @NonNull
  public final RadioButtonEx rYear01;

  @NonNull
  public final RadioButtonEx rYear02;

  @NonNull
  public final RadioButtonEx rYear03;

  @NonNull
  public final RadioButtonEx rYear04;

  @NonNull
  public final RadioButtonEx rYear05;

  @NonNull
  public final RadioButtonEx rYear06;

  @NonNull
  public final RadioButtonEx rYearAll;

  private DialogRoundRecordFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewEx btnOk, @NonNull RadioButtonEx rService01,
      @NonNull RadioButtonEx rService02, @NonNull RadioButtonEx rService03,
      @NonNull RadioButtonEx rService04, @NonNull RadioButtonEx rServiceAll,
      @NonNull RadioButtonEx rStatus01, @NonNull RadioButtonEx rStatusAll,
      @NonNull RadioButtonEx rYear01, @NonNull RadioButtonEx rYear02, @NonNull RadioButtonEx rYear03,
      @NonNull RadioButtonEx rYear04, @NonNull RadioButtonEx rYear05, @NonNull RadioButtonEx rYear06,
      @NonNull RadioButtonEx rYearAll) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rService01 = rService01;
    this.rService02 = rService02;
    this.rService03 = rService03;
    this.rService04 = rService04;
    this.rServiceAll = rServiceAll;
    this.rStatus01 = rStatus01;
    this.rStatusAll = rStatusAll;
    this.rYear01 = rYear01;
    this.rYear02 = rYear02;
    this.rYear03 = rYear03;
    this.rYear04 = rYear04;
    this.rYear05 = rYear05;
    this.rYear06 = rYear06;
    this.rYearAll = rYearAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent, if any, only supplies layout params here. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_round_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout whose descendants include all fifteen ids; it fails
   * on the first absent id or on a type mismatch.
   */
  @NonNull
  public static DialogRoundRecordFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report which view was missing.
      id = R.id.btnOk;
      // findChildViewById skips rootView itself and casts the match to the declared type, so a
      // btnOk that is not a TextViewEx throws a ClassCastException before the null check is
      // reached.
      TextViewEx btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rService01;
      RadioButtonEx rService01 = ViewBindings.findChildViewById(rootView, id);
      if (rService01 == null) {
        break missingId;
      }

      id = R.id.rService02;
      RadioButtonEx rService02 = ViewBindings.findChildViewById(rootView, id);
      if (rService02 == null) {
        break missingId;
      }

      id = R.id.rService03;
      RadioButtonEx rService03 = ViewBindings.findChildViewById(rootView, id);
      if (rService03 == null) {
        break missingId;
      }

      id = R.id.rService04;
      RadioButtonEx rService04 = ViewBindings.findChildViewById(rootView, id);
      if (rService04 == null) {
        break missingId;
      }

      id = R.id.rServiceAll;
      RadioButtonEx rServiceAll = ViewBindings.findChildViewById(rootView, id);
      if (rServiceAll == null) {
        break missingId;
      }

      id = R.id.rStatus01;
      RadioButtonEx rStatus01 = ViewBindings.findChildViewById(rootView, id);
      if (rStatus01 == null) {
        break missingId;
      }

      id = R.id.rStatusAll;
      RadioButtonEx rStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (rStatusAll == null) {
        break missingId;
      }

      id = R.id.rYear01;
      RadioButtonEx rYear01 = ViewBindings.findChildViewById(rootView, id);
      if (rYear01 == null) {
        break missingId;
      }

      id = R.id.rYear02;
      RadioButtonEx rYear02 = ViewBindings.findChildViewById(rootView, id);
      if (rYear02 == null) {
        break missingId;
      }

      // For example, if rYear03 is absent, the lookups up to rYear02 succeed, id becomes
      // R.id.rYear03, the null check below breaks out, and the message ends with id/rYear03.
      id = R.id.rYear03;
      RadioButtonEx rYear03 = ViewBindings.findChildViewById(rootView, id);
      if (rYear03 == null) {
        break missingId;
      }

      id = R.id.rYear04;
      RadioButtonEx rYear04 = ViewBindings.findChildViewById(rootView, id);
      if (rYear04 == null) {
        break missingId;
      }

      id = R.id.rYear05;
      RadioButtonEx rYear05 = ViewBindings.findChildViewById(rootView, id);
      if (rYear05 == null) {
        break missingId;
      }

      id = R.id.rYear06;
      RadioButtonEx rYear06 = ViewBindings.findChildViewById(rootView, id);
      if (rYear06 == null) {
        break missingId;
      }

      id = R.id.rYearAll;
      RadioButtonEx rYearAll = ViewBindings.findChildViewById(rootView, id);
      if (rYearAll == null) {
        break missingId;
      }

      return new DialogRoundRecordFilterBinding((RelativeLayout) rootView, btnOk, rService01,
          rService02, rService03, rService04, rServiceAll, rStatus01, rStatusAll, rYear01, rYear02,
          rYear03, rYear04, rYear05, rYear06, rYearAll);
    }
    // Converts the id left by the failed step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
