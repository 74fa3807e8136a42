/*
 * Binds the views of the my_course_listview_row layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which end in bind, or hand an already inflated root to bind directly. bind finds eight
 * child views by ID and calls the private constructor only after every lookup succeeds, so a
 * returned binding holds every view. A missing view raises NullPointerException instead.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class MyCourseListviewRowBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root it receives to LinearLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView icnSmartPin;

  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final TextView tvCourseLocalLocation;

  @NonNull
  public final TextView tvCourseLocalName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvNation;

  private MyCourseListviewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
      @NonNull ProgressBar downloadProgressbar, @NonNull ImageView icnSmartPin,
      @NonNull LinearLayout listviewRow, @NonNull TextView tvCourseLocalLocation,
      @NonNull TextView tvCourseLocalName, @NonNull TextView tvCourseName,
      @NonNull TextView tvNation) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.downloadProgressbar = downloadProgressbar;
    this.icnSmartPin = icnSmartPin;
    this.listviewRow = listviewRow;
    this.tvCourseLocalLocation = tvCourseLocalLocation;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseName = tvCourseName;
    this.tvNation = tvNation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row's root receives no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static MyCourseListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // and inflate returns the row's own root rather than the parent; bind needs that root. The
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_course_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. The first view not found breaks out of the
    // block with id still naming it, and the code after the block reports that ID. For example, if
    // btn_action is found but download_progressbar is not, id is R.id.download_progressbar and the
    // message names that resource.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.icnSmartPin;
      ImageView icnSmartPin = ViewBindings.findChildViewById(rootView, id);
      if (icnSmartPin == null) {
        break missingId;
      }

      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      id = R.id.tv_course_local_location;
      TextView tvCourseLocalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalLocation == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name;
      TextView tvCourseLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      return new MyCourseListviewRowBinding((LinearLayout) rootView, btnAction, downloadProgressbar,
          icnSmartPin, listviewRow, tvCourseLocalLocation, tvCourseLocalName, tvCourseName,
          tvNation);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
