/*
 * Binds one row built from the gc_listview_row layout. The row is a LinearLayout root containing a
 * btn_action image, a download_progressbar, an icnSmartPin image, an inner LinearLayout with id
 * listview_row and three text views. Either inflate overload returns a new row binding. bind,
 * which can also be called on an already inflated row, performs seven lookups in a fixed order and
 * throws a NullPointerException naming the first id that is missing. A caller can keep the
 * returned binding and reach the row's views through its fields instead of searching again.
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

public final class GcListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView icnSmartPin;

  /**
   * This holds the view found for R.id.listview_row and is a separate field from the root returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final TextView tvCourseLocalLocation;

  @NonNull
  public final TextView tvCourseLocalName;

  @NonNull
  public final TextView tvCourseName;

  private GcListviewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
      @NonNull ProgressBar downloadProgressbar, @NonNull ImageView icnSmartPin,
      @NonNull LinearLayout listviewRow, @NonNull TextView tvCourseLocalLocation,
      @NonNull TextView tvCourseLocalName, @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.downloadProgressbar = downloadProgressbar;
    this.icnSmartPin = icnSmartPin;
    this.listviewRow = listviewRow;
    this.tvCourseLocalLocation = tvCourseLocalLocation;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated without attaching, and parent, if given, only shapes its layout
   * parameters. Passing attachToParent as true adds the row through addView, so parent must then
   * be non-null.
   */
  @NonNull
  public static GcListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gc_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcListviewRowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    // The order is btn_action, download_progressbar, icnSmartPin, listview_row,
    // tv_course_local_location, tv_course_local_name, tv_course_name. For example, if only
    // download_progressbar and tv_course_name are missing, the message names download_progressbar.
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

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException before a binding is built.
      return new GcListviewRowBinding((LinearLayout) rootView, btnAction, downloadProgressbar,
          icnSmartPin, listviewRow, tvCourseLocalLocation, tvCourseLocalName, tvCourseName);
    }
    // The exception carries the resource name of whichever id was last assigned before the break,
    // which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
