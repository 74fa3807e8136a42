package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Binds the activity_score_input layout to typed references for eleven required child views. Both
 * inflate overloads end in bind. bind finds each child by id in a fixed order, then hands them
 * all, with the root, to the private constructor, so every public field is non-null once a binding
 * exists. If any lookup fails, no binding is built, and the NullPointerException names the first
 * missing id in lookup order.
 */
public final class ActivityScoreInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final LinearLayout btnClock;

  @NonNull
  public final TextViewEx btnInputScore;

  @NonNull
  public final LinearLayout btnSelectGolfCourse;

  /**
   * The three spinner fields are camel-case forms of snake-case ids: spinner_in_course,
   * spinner_out_course and spinner_score_mode.
   */
  @NonNull
  public final Spinner spinnerInCourse;

  @NonNull
  public final Spinner spinnerOutCourse;

  @NonNull
  public final Spinner spinnerScoreMode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvSelectGolfCourse;

  @NonNull
  public final TextViewEx tvTime;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * each field is set once and never null.
   */
  private ActivityScoreInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCalendar, @NonNull LinearLayout btnClock,
      @NonNull TextViewEx btnInputScore, @NonNull LinearLayout btnSelectGolfCourse,
      @NonNull Spinner spinnerInCourse, @NonNull Spinner spinnerOutCourse,
      @NonNull Spinner spinnerScoreMode, @NonNull Toolbar toolbar, @NonNull TextViewEx tvDate,
      @NonNull TextViewEx tvSelectGolfCourse, @NonNull TextViewEx tvTime) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnClock = btnClock;
    this.btnInputScore = btnInputScore;
    this.btnSelectGolfCourse = btnSelectGolfCourse;
    this.spinnerInCourse = spinnerInCourse;
    this.spinnerOutCourse = spinnerOutCourse;
    this.spinnerScoreMode = spinnerScoreMode;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvSelectGolfCourse = tvSelectGolfCourse;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root itself reaches bind; attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_score_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id. If several views are missing, only the earliest in this order is reported.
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

      id = R.id.btnInputScore;
      // The lookup result is cast to the variable's type, so a view with this id but a different
      // class throws ClassCastException, not the missing-view error.
      TextViewEx btnInputScore = ViewBindings.findChildViewById(rootView, id);
      if (btnInputScore == null) {
        break missingId;
      }

      id = R.id.btnSelectGolfCourse;
      LinearLayout btnSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGolfCourse == null) {
        break missingId;
      }

      // These ids are snake case, unlike the others, so renaming one in the layout means editing
      // the matching R.id reference here.
      id = R.id.spinner_in_course;
      Spinner spinnerInCourse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInCourse == null) {
        break missingId;
      }

      id = R.id.spinner_out_course;
      Spinner spinnerOutCourse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOutCourse == null) {
        break missingId;
      }

      id = R.id.spinner_score_mode;
      Spinner spinnerScoreMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScoreMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSelectGolfCourse;
      TextViewEx tvSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewEx tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which matches the type that
      // getRoot declares.
      return new ActivityScoreInputBinding((LinearLayout) rootView, btnCalendar, btnClock,
          btnInputScore, btnSelectGolfCourse, spinnerInCourse, spinnerOutCourse, spinnerScoreMode,
          toolbar, tvDate, tvSelectGolfCourse, tvTime);
    }
    // getResourceName turns the int id into package:type/name text, so the message points to the
    // layout entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
