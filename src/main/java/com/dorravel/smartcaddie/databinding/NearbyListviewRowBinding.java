/*
 * Binds the twenty-three child views of the nearby_listview_row layout, under a LinearLayout root,
 * to public fields. One field has the project's CustomDownloadMapButton type and one is held only
 * as a plain View. The inflate overloads inflate the row and route its root to bind, and bind can
 * also be given an already inflated row. bind looks up the views by ID one after another and
 * passes them to the private constructor only when all twenty-three are found, so every field of a
 * returned binding refers to a view in the row. Otherwise the first missing ID is reported in a
 * NullPointerException.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.CustomDownloadMapButton;

public final class NearbyListviewRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the row's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final CustomDownloadMapButton btnDownloadMap;

  @NonNull
  public final LinearLayout btnMainRow;

  @NonNull
  public final TextView btnRoundFinish;

  @NonNull
  public final TextView btnRoundResume;

  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ImageView icnSmartPin;

  @NonNull
  public final LinearLayout lLayoutOnGoing;

  @NonNull
  public final LinearLayout lSmartPin;

  /**
   * listviewRow and listviewRowFirst are found under their own IDs, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout listviewRow;

  @NonNull
  public final LinearLayout listviewRowFirst;

  @NonNull
  public final RelativeLayout rDownload;

  /**
   * The First text views are separate views with their own IDs, not aliases of tvCourseLocalName
   * and tvCourseName.
   */
  @NonNull
  public final TextView tvCourseLocalName;

  @NonNull
  public final TextView tvCourseLocalNameFirst;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseNameFirst;

  @NonNull
  public final TextView tvCurrGolfClub;

  @NonNull
  public final TextView tvCurrGolfClubHole;

  @NonNull
  public final TextView tvCurrGolfClubLocation;

  @NonNull
  public final TextView tvCurrGolfClubScore1;

  @NonNull
  public final TextView tvCurrGolfClubScore2;

  @NonNull
  public final TextView tvDistance;

  /**
   * Declared as a plain View, so callers get only View methods through this field, and bind
   * accepts a view of any class under R.id.vDivider.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private and called only from bind. The argument order must match the fields being assigned:
   * many parameters share the types TextView and LinearLayout, so swapping two of them would still
   * compile.
   */
  private NearbyListviewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
      @NonNull CustomDownloadMapButton btnDownloadMap, @NonNull LinearLayout btnMainRow,
      @NonNull TextView btnRoundFinish, @NonNull TextView btnRoundResume,
      @NonNull ProgressBar downloadProgressbar, @NonNull ImageView icnSmartPin,
      @NonNull LinearLayout lLayoutOnGoing, @NonNull LinearLayout lSmartPin,
      @NonNull LinearLayout listviewRow, @NonNull LinearLayout listviewRowFirst,
      @NonNull RelativeLayout rDownload, @NonNull TextView tvCourseLocalName,
      @NonNull TextView tvCourseLocalNameFirst, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseNameFirst, @NonNull TextView tvCurrGolfClub,
      @NonNull TextView tvCurrGolfClubHole, @NonNull TextView tvCurrGolfClubLocation,
      @NonNull TextView tvCurrGolfClubScore1, @NonNull TextView tvCurrGolfClubScore2,
      @NonNull TextView tvDistance, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDownloadMap = btnDownloadMap;
    this.btnMainRow = btnMainRow;
    this.btnRoundFinish = btnRoundFinish;
    this.btnRoundResume = btnRoundResume;
    this.downloadProgressbar = downloadProgressbar;
    this.icnSmartPin = icnSmartPin;
    this.lLayoutOnGoing = lLayoutOnGoing;
    this.lSmartPin = lSmartPin;
    this.listviewRow = listviewRow;
    this.listviewRowFirst = listviewRowFirst;
    this.rDownload = rDownload;
    this.tvCourseLocalName = tvCourseLocalName;
    this.tvCourseLocalNameFirst = tvCourseLocalNameFirst;
    this.tvCourseName = tvCourseName;
    this.tvCourseNameFirst = tvCourseNameFirst;
    this.tvCurrGolfClub = tvCurrGolfClub;
    this.tvCurrGolfClubHole = tvCurrGolfClubHole;
    this.tvCurrGolfClubLocation = tvCurrGolfClubLocation;
    this.tvCurrGolfClubScore1 = tvCurrGolfClubScore1;
    this.tvCurrGolfClubScore2 = tvCurrGolfClubScore2;
    this.tvDistance = tvDistance;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the row gets no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static NearbyListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root even when a parent is given,
    // which the LinearLayout cast in bind needs. The parent only supplies layout parameters, and
    // addView attaches the row afterward. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nearby_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty-three lookups share one id variable and one labeled block: each assigns id,
    // searches the children of rootView, and breaks on null. For example, if the first six lookups
    // succeed and icnSmartPin is absent, the later views are never searched and the exception
    // names R.id.icnSmartPin.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnDownloadMap;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this ID throws ClassCastException here instead of breaking
      // out.
      CustomDownloadMapButton btnDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMap == null) {
        break missingId;
      }

      id = R.id.btn_main_row;
      LinearLayout btnMainRow = ViewBindings.findChildViewById(rootView, id);
      if (btnMainRow == null) {
        break missingId;
      }

      id = R.id.btnRoundFinish;
      TextView btnRoundFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundFinish == null) {
        break missingId;
      }

      id = R.id.btnRoundResume;
      TextView btnRoundResume = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundResume == null) {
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

      id = R.id.lLayoutOnGoing;
      LinearLayout lLayoutOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutOnGoing == null) {
        break missingId;
      }

      id = R.id.lSmartPin;
      LinearLayout lSmartPin = ViewBindings.findChildViewById(rootView, id);
      if (lSmartPin == null) {
        break missingId;
      }

      id = R.id.listview_row;
      LinearLayout listviewRow = ViewBindings.findChildViewById(rootView, id);
      if (listviewRow == null) {
        break missingId;
      }

      id = R.id.listview_row_first;
      LinearLayout listviewRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (listviewRowFirst == null) {
        break missingId;
      }

      id = R.id.rDownload;
      RelativeLayout rDownload = ViewBindings.findChildViewById(rootView, id);
      if (rDownload == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name;
      TextView tvCourseLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalName == null) {
        break missingId;
      }

      id = R.id.tv_course_local_name_first;
      TextView tvCourseLocalNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLocalNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_name_first;
      TextView tvCourseNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameFirst == null) {
        break missingId;
      }

      id = R.id.tvCurrGolfClub;
      TextView tvCurrGolfClub = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrGolfClub == null) {
        break missingId;
      }

      id = R.id.tvCurrGolfClubHole;
      TextView tvCurrGolfClubHole = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrGolfClubHole == null) {
        break missingId;
      }

      id = R.id.tvCurrGolfClubLocation;
      TextView tvCurrGolfClubLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrGolfClubLocation == null) {
        break missingId;
      }

      id = R.id.tvCurrGolfClubScore1;
      TextView tvCurrGolfClubScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrGolfClubScore1 == null) {
        break missingId;
      }

      id = R.id.tvCurrGolfClubScore2;
      TextView tvCurrGolfClubScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrGolfClubScore2 == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, control reaches the constructor call, which is
      // the only return from this method.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NearbyListviewRowBinding((LinearLayout) rootView, btnAction, btnDownloadMap,
          btnMainRow, btnRoundFinish, btnRoundResume, downloadProgressbar, icnSmartPin,
          lLayoutOnGoing, lSmartPin, listviewRow, listviewRowFirst, rDownload, tvCourseLocalName,
          tvCourseLocalNameFirst, tvCourseName, tvCourseNameFirst, tvCurrGolfClub,
          tvCurrGolfClubHole, tvCurrGolfClubLocation, tvCurrGolfClubScore1, tvCurrGolfClubScore2,
          tvDistance, vDivider);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    // getResourceName converts it to the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
