/*
 * Wraps the score_detail_content layout, whose root is a LinearLayout, and exposes its header
 * image, scroll view, course, date and score text views, and gradient and spacer views. It also
 * holds two nested FinishedGridScoreBinding rows, one for the in course and one for the out
 * course. Callers either inflate the layout through an inflate overload or pass an existing root
 * to bind. Both paths end in bind, which looks up each child by ID before calling the private
 * constructor. All fields are final, so a holder can keep the binding and reuse the same view
 * instances instead of searching the tree again.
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

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;

public final class ScoreDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParallaxImageView imgviewFinishHeader;

  @NonNull
  public final PCustomScrollView scrollviewFinish;

  @NonNull
  public final TextViewEx tvFinishedCourseName;

  @NonNull
  public final TextViewEx tvFinishedCourseNameLocal;

  @NonNull
  public final TextViewEx tvFinishedDateTime;

  @NonNull
  public final TextViewEx tvFinishedScore;

  @NonNull
  public final RelativeLayout viewFinishHeaderParent;

  @NonNull
  public final View viewFinishMarginBottom;

  @NonNull
  public final LinearLayout viewHeaderGradient;

  /**
   * Built during bind by passing the view found under view_in_course_row to
   * FinishedGridScoreBinding.bind; the out-course row below is built the same way.
   */
  @NonNull
  public final FinishedGridScoreBinding viewInCourseRow;

  @NonNull
  public final FinishedGridScoreBinding viewOutCourseRow;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ScoreDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull ParallaxImageView imgviewFinishHeader, @NonNull PCustomScrollView scrollviewFinish,
      @NonNull TextViewEx tvFinishedCourseName, @NonNull TextViewEx tvFinishedCourseNameLocal,
      @NonNull TextViewEx tvFinishedDateTime, @NonNull TextViewEx tvFinishedScore,
      @NonNull RelativeLayout viewFinishHeaderParent, @NonNull View viewFinishMarginBottom,
      @NonNull LinearLayout viewHeaderGradient,
      @NonNull FinishedGridScoreBinding viewInCourseRow,
      @NonNull FinishedGridScoreBinding viewOutCourseRow) {
    this.rootView = rootView;
    this.imgviewFinishHeader = imgviewFinishHeader;
    this.scrollviewFinish = scrollviewFinish;
    this.tvFinishedCourseName = tvFinishedCourseName;
    this.tvFinishedCourseNameLocal = tvFinishedCourseNameLocal;
    this.tvFinishedDateTime = tvFinishedDateTime;
    this.tvFinishedScore = tvFinishedScore;
    this.viewFinishHeaderParent = viewFinishHeaderParent;
    this.viewFinishMarginBottom = viewFinishMarginBottom;
    this.viewHeaderGradient = viewHeaderGradient;
    this.viewInCourseRow = viewInCourseRow;
    this.viewOutCourseRow = viewOutCourseRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent, if any, only supplies layout params;
    // attaching is done explicitly afterwards so that bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.score_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreDetailContentBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when a check breaks out of the labeled block, id
    // still holds the ID that was not found. The checks run in a fixed order and the first missing
    // view wins: if both scrollview_finish and tv_finished_score are absent, the error names
    // scrollview_finish.
    int id;
    missingId: {
      id = R.id.imgview_finish_header;
      ParallaxImageView imgviewFinishHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgviewFinishHeader == null) {
        break missingId;
      }

      id = R.id.scrollview_finish;
      PCustomScrollView scrollviewFinish = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewFinish == null) {
        break missingId;
      }

      id = R.id.tv_finished_course_name;
      TextViewEx tvFinishedCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedCourseName == null) {
        break missingId;
      }

      id = R.id.tv_finished_course_name_local;
      TextViewEx tvFinishedCourseNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedCourseNameLocal == null) {
        break missingId;
      }

      id = R.id.tv_finished_date_time;
      TextViewEx tvFinishedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedDateTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_score;
      TextViewEx tvFinishedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedScore == null) {
        break missingId;
      }

      id = R.id.view_finish_header_parent;
      RelativeLayout viewFinishHeaderParent = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishHeaderParent == null) {
        break missingId;
      }

      id = R.id.view_finish_margin_bottom;
      View viewFinishMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishMarginBottom == null) {
        break missingId;
      }

      id = R.id.view_header_gradient;
      LinearLayout viewHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderGradient == null) {
        break missingId;
      }

      id = R.id.view_in_course_row;
      View viewInCourseRow = ViewBindings.findChildViewById(rootView, id);
      if (viewInCourseRow == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so FinishedGridScoreBinding.bind
      // never receives null.
      FinishedGridScoreBinding binding_viewInCourseRow = FinishedGridScoreBinding.bind(viewInCourseRow);

      id = R.id.view_out_course_row;
      View viewOutCourseRow = ViewBindings.findChildViewById(rootView, id);
      if (viewOutCourseRow == null) {
        break missingId;
      }
      FinishedGridScoreBinding binding_viewOutCourseRow = FinishedGridScoreBinding.bind(viewOutCourseRow);

      // The root is cast to LinearLayout only after every child lookup has succeeded; a root of
      // another type fails here with ClassCastException.
      return new ScoreDetailContentBinding((LinearLayout) rootView, imgviewFinishHeader,
          scrollviewFinish, tvFinishedCourseName, tvFinishedCourseNameLocal, tvFinishedDateTime,
          tvFinishedScore, viewFinishHeaderParent, viewFinishMarginBottom, viewHeaderGradient,
          binding_viewInCourseRow, binding_viewOutCourseRow);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
