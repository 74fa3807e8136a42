/*
 * Binds the score_edit_header layout, a LinearLayout root holding a parallax header image, course
 * name and date text views, a score TextSwitcher, and the header's parent and gradient containers.
 * It is created either by inflating through an inflate overload or by calling bind on an existing
 * root. bind resolves each child under that root and then calls the private constructor, so every
 * public field is non-null once built.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ScoreEditHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParallaxImageView imgviewFinishHeader;

  @NonNull
  public final TextViewEx tvHeaderCourseName;

  @NonNull
  public final TextViewEx tvHeaderCourseNameLocal;

  @NonNull
  public final TextViewEx tvHeaderDateTime;

  /**
   * Unlike the other header texts, the score is a TextSwitcher rather than a TextViewEx, so
   * callers set its text through the switcher.
   */
  @NonNull
  public final TextSwitcher tvHeaderScore;

  /**
   * The same ID name is used in score_detail_content, but lookups search only below this binding's
   * root, so the two layouts do not interfere.
   */
  @NonNull
  public final RelativeLayout viewFinishHeaderParent;

  @NonNull
  public final LinearLayout viewHeaderGradient;

  private ScoreEditHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ParallaxImageView imgviewFinishHeader,
      @NonNull TextViewEx tvHeaderCourseName, @NonNull TextViewEx tvHeaderCourseNameLocal,
      @NonNull TextViewEx tvHeaderDateTime, @NonNull TextSwitcher tvHeaderScore,
      @NonNull RelativeLayout viewFinishHeaderParent,
      @NonNull LinearLayout viewHeaderGradient) {
    this.rootView = rootView;
    this.imgviewFinishHeader = imgviewFinishHeader;
    this.tvHeaderCourseName = tvHeaderCourseName;
    this.tvHeaderCourseNameLocal = tvHeaderCourseNameLocal;
    this.tvHeaderDateTime = tvHeaderDateTime;
    this.tvHeaderScore = tvHeaderScore;
    this.viewFinishHeaderParent = viewFinishHeaderParent;
    this.viewHeaderGradient = viewHeaderGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself; the parent is only used
    // for layout params unless attachToParent asks for it to be added.
    View root = inflater.inflate(R.layout.score_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreEditHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so on a break it holds the first missing ID in the order
    // the fields are checked.
    missingId: {
      id = R.id.imgview_finish_header;
      ParallaxImageView imgviewFinishHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgviewFinishHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_course_name;
      TextViewEx tvHeaderCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCourseName == null) {
        break missingId;
      }

      id = R.id.tv_header_course_name_local;
      TextViewEx tvHeaderCourseNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCourseNameLocal == null) {
        break missingId;
      }

      id = R.id.tv_header_date_time;
      TextViewEx tvHeaderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDateTime == null) {
        break missingId;
      }

      id = R.id.tv_header_score;
      TextSwitcher tvHeaderScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderScore == null) {
        break missingId;
      }

      id = R.id.view_finish_header_parent;
      RelativeLayout viewFinishHeaderParent = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishHeaderParent == null) {
        break missingId;
      }

      id = R.id.view_header_gradient;
      LinearLayout viewHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderGradient == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups succeed; any other root type
      // throws ClassCastException.
      return new ScoreEditHeaderBinding((LinearLayout) rootView, imgviewFinishHeader,
          tvHeaderCourseName, tvHeaderCourseNameLocal, tvHeaderDateTime, tvHeaderScore,
          viewFinishHeaderParent, viewHeaderGradient);
    }
    // Converts the numeric ID left by the failed check into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
