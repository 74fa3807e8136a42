/*
 * Binds the views of the dialog_round_change_hole layout to typed fields, so callers can use them
 * without their own findViewById calls. Both inflate methods end in bind, and a caller with an
 * already inflated tree can call bind directly. bind looks up all 24 child views in a fixed order.
 * It returns an instance only if every view is found; otherwise it throws with the resource name
 * of the first missing view. getRoot hands back the RelativeLayout at the top of the tree.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null by the time a caller sees it.
 */
public final class DialogRoundChangeHoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout, so the layout's btnOk must be a LinearLayout or a subclass;
   * otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final LinearLayout lBackHole;

  /**
   * The nine rBackHole fields and the nine rFrontHole fields are each required and each must be a
   * RadioButtonEx in the layout; bind checks the back group first.
   */
  @NonNull
  public final RadioButtonEx rBackHole01;

  @NonNull
  public final RadioButtonEx rBackHole02;

  @NonNull
  public final RadioButtonEx rBackHole03;

  @NonNull
  public final RadioButtonEx rBackHole04;

  @NonNull
  public final RadioButtonEx rBackHole05;

  @NonNull
  public final RadioButtonEx rBackHole06;

  @NonNull
  public final RadioButtonEx rBackHole07;

  @NonNull
  public final RadioButtonEx rBackHole08;

  @NonNull
  public final RadioButtonEx rBackHole09;

  @NonNull
  public final RadioButtonEx rFrontHole01;

  @NonNull
  public final RadioButtonEx rFrontHole02;

  @NonNull
  public final RadioButtonEx rFrontHole03;

  @NonNull
  public final RadioButtonEx rFrontHole04;

  @NonNull
  public final RadioButtonEx rFrontHole05;

  @NonNull
  public final RadioButtonEx rFrontHole06;

  @NonNull
  public final RadioButtonEx rFrontHole07;

  @NonNull
  public final RadioButtonEx rFrontHole08;

  @NonNull
  public final RadioButtonEx rFrontHole09;

  /**
   * tvBackCourseName and tvFrontCourseName are TextViewEx, while tvCourseName and tvDate are plain
   * TextView; these field types must match the view classes in the layout for bind's casts to
   * pass.
   */
  @NonNull
  public final TextViewEx tvBackCourseName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextViewEx tvFrontCourseName;

  private DialogRoundChangeHoleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnOk, @NonNull LinearLayout lBackHole,
      @NonNull RadioButtonEx rBackHole01, @NonNull RadioButtonEx rBackHole02,
      @NonNull RadioButtonEx rBackHole03, @NonNull RadioButtonEx rBackHole04,
      @NonNull RadioButtonEx rBackHole05, @NonNull RadioButtonEx rBackHole06,
      @NonNull RadioButtonEx rBackHole07, @NonNull RadioButtonEx rBackHole08,
      @NonNull RadioButtonEx rBackHole09, @NonNull RadioButtonEx rFrontHole01,
      @NonNull RadioButtonEx rFrontHole02, @NonNull RadioButtonEx rFrontHole03,
      @NonNull RadioButtonEx rFrontHole04, @NonNull RadioButtonEx rFrontHole05,
      @NonNull RadioButtonEx rFrontHole06, @NonNull RadioButtonEx rFrontHole07,
      @NonNull RadioButtonEx rFrontHole08, @NonNull RadioButtonEx rFrontHole09,
      @NonNull TextViewEx tvBackCourseName, @NonNull TextView tvCourseName, @NonNull TextView tvDate,
      @NonNull TextViewEx tvFrontCourseName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lBackHole = lBackHole;
    this.rBackHole01 = rBackHole01;
    this.rBackHole02 = rBackHole02;
    this.rBackHole03 = rBackHole03;
    this.rBackHole04 = rBackHole04;
    this.rBackHole05 = rBackHole05;
    this.rBackHole06 = rBackHole06;
    this.rBackHole07 = rBackHole07;
    this.rBackHole08 = rBackHole08;
    this.rBackHole09 = rBackHole09;
    this.rFrontHole01 = rFrontHole01;
    this.rFrontHole02 = rFrontHole02;
    this.rFrontHole03 = rFrontHole03;
    this.rFrontHole04 = rFrontHole04;
    this.rFrontHole05 = rFrontHole05;
    this.rFrontHole06 = rFrontHole06;
    this.rFrontHole07 = rFrontHole07;
    this.rFrontHole08 = rFrontHole08;
    this.rFrontHole09 = rFrontHole09;
    this.tvBackCourseName = tvBackCourseName;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvFrontCourseName = tvFrontCourseName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use that class's methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the returned root
   * has no parent and the caller must place it somewhere itself.
   */
  @NonNull
  public static DialogRoundChangeHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws a NullPointerException, so a
   * parent is required whenever attaching is requested.
   */
  @NonNull
  public static DialogRoundChangeHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Any parent then only supplies layout params, and inflate
    // returns the layout's own top view rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_round_change_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, even one inflated elsewhere, but rootView itself must
   * be a RelativeLayout or the cast at the end throws a ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static DialogRoundChangeHoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, so only the path
    // where every view is found reaches the constructor call.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id of the view
      // that could not be found.
      id = R.id.btnOk;
      // findChildViewById searches only the descendants of rootView, not rootView itself. The
      // match is cast to the declared type, so a view with this id but another class throws a
      // ClassCastException.
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lBackHole;
      LinearLayout lBackHole = ViewBindings.findChildViewById(rootView, id);
      if (lBackHole == null) {
        break missingId;
      }

      id = R.id.rBackHole01;
      RadioButtonEx rBackHole01 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole01 == null) {
        break missingId;
      }

      id = R.id.rBackHole02;
      RadioButtonEx rBackHole02 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole02 == null) {
        break missingId;
      }

      id = R.id.rBackHole03;
      RadioButtonEx rBackHole03 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole03 == null) {
        break missingId;
      }

      id = R.id.rBackHole04;
      RadioButtonEx rBackHole04 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole04 == null) {
        break missingId;
      }

      id = R.id.rBackHole05;
      RadioButtonEx rBackHole05 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole05 == null) {
        break missingId;
      }

      id = R.id.rBackHole06;
      RadioButtonEx rBackHole06 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole06 == null) {
        break missingId;
      }

      id = R.id.rBackHole07;
      RadioButtonEx rBackHole07 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole07 == null) {
        break missingId;
      }

      id = R.id.rBackHole08;
      RadioButtonEx rBackHole08 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole08 == null) {
        break missingId;
      }

      id = R.id.rBackHole09;
      RadioButtonEx rBackHole09 = ViewBindings.findChildViewById(rootView, id);
      if (rBackHole09 == null) {
        break missingId;
      }

      id = R.id.rFrontHole01;
      RadioButtonEx rFrontHole01 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole01 == null) {
        break missingId;
      }

      id = R.id.rFrontHole02;
      RadioButtonEx rFrontHole02 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole02 == null) {
        break missingId;
      }

      id = R.id.rFrontHole03;
      RadioButtonEx rFrontHole03 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole03 == null) {
        break missingId;
      }

      id = R.id.rFrontHole04;
      RadioButtonEx rFrontHole04 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole04 == null) {
        break missingId;
      }

      id = R.id.rFrontHole05;
      RadioButtonEx rFrontHole05 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole05 == null) {
        break missingId;
      }

      id = R.id.rFrontHole06;
      RadioButtonEx rFrontHole06 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole06 == null) {
        break missingId;
      }

      id = R.id.rFrontHole07;
      RadioButtonEx rFrontHole07 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole07 == null) {
        break missingId;
      }

      id = R.id.rFrontHole08;
      RadioButtonEx rFrontHole08 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole08 == null) {
        break missingId;
      }

      id = R.id.rFrontHole09;
      RadioButtonEx rFrontHole09 = ViewBindings.findChildViewById(rootView, id);
      if (rFrontHole09 == null) {
        break missingId;
      }

      id = R.id.tvBackCourseName;
      TextViewEx tvBackCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFrontCourseName;
      TextViewEx tvFrontCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCourseName == null) {
        break missingId;
      }

      return new DialogRoundChangeHoleBinding((RelativeLayout) rootView, btnOk, lBackHole,
          rBackHole01, rBackHole02, rBackHole03, rBackHole04, rBackHole05, rBackHole06, rBackHole07,
          rBackHole08, rBackHole09, rFrontHole01, rFrontHole02, rFrontHole03, rFrontHole04,
          rFrontHole05, rFrontHole06, rFrontHole07, rFrontHole08, rFrontHole09, tvBackCourseName,
          tvCourseName, tvDate, tvFrontCourseName);
    }
    // getResourceName turns the numeric id into its full name. For example, a layout that has
    // btnOk, lBackHole, rBackHole01 and rBackHole02 but lacks rBackHole03 gives a name ending in
    // id/rBackHole03.
    String missingId = rootView.getResources().getResourceName(id);
    // A runtime exception, so a layout that does not match these fields fails at bind time rather
    // than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
