/*
 * Binds the view_navi layout, whose root is a NaviView, to twelve descendant views of
 * LinearLayout, TextView, TextViewEx, RelativeLayout and Spinner types. Both inflate overloads
 * pass through bind. bind resolves every id or throws, so the constructor only ever receives
 * non-null views. The references are final and fixed for the life of the binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.yardage.subview.NaviView;

public final class ViewNaviBinding implements ViewBinding {
  @NonNull
  private final NaviView rootView;

  @NonNull
  public final LinearLayout naviBtnFinish;

  @NonNull
  public final LinearLayout naviBtnPause;

  @NonNull
  public final TextView naviCcname;

  @NonNull
  public final TextView naviDate;

  @NonNull
  public final LinearLayout naviFooter;

  @NonNull
  public final LinearLayout naviHeader;

  /**
   * naviInCourseName and naviOutCourseName are bound separately from their RelativeLayout parents,
   * so code can reach either the text or its container without walking the hierarchy.
   */
  @NonNull
  public final TextViewEx naviInCourseName;

  @NonNull
  public final RelativeLayout naviInCourseNameParent;

  @NonNull
  public final TextViewEx naviOutCourseName;

  @NonNull
  public final RelativeLayout naviOutCourseNameParent;

  @NonNull
  public final Spinner spinnerDistanceTarget;

  @NonNull
  public final Spinner spinnerDistanceUnit;

  private ViewNaviBinding(@NonNull NaviView rootView, @NonNull LinearLayout naviBtnFinish,
      @NonNull LinearLayout naviBtnPause, @NonNull TextView naviCcname, @NonNull TextView naviDate,
      @NonNull LinearLayout naviFooter, @NonNull LinearLayout naviHeader,
      @NonNull TextViewEx naviInCourseName, @NonNull RelativeLayout naviInCourseNameParent,
      @NonNull TextViewEx naviOutCourseName, @NonNull RelativeLayout naviOutCourseNameParent,
      @NonNull Spinner spinnerDistanceTarget, @NonNull Spinner spinnerDistanceUnit) {
    this.rootView = rootView;
    this.naviBtnFinish = naviBtnFinish;
    this.naviBtnPause = naviBtnPause;
    this.naviCcname = naviCcname;
    this.naviDate = naviDate;
    this.naviFooter = naviFooter;
    this.naviHeader = naviHeader;
    this.naviInCourseName = naviInCourseName;
    this.naviInCourseNameParent = naviInCourseNameParent;
    this.naviOutCourseName = naviOutCourseName;
    this.naviOutCourseNameParent = naviOutCourseNameParent;
    this.spinnerDistanceTarget = spinnerDistanceTarget;
    this.spinnerDistanceUnit = spinnerDistanceUnit;
  }

  /**
   * Declared as NaviView rather than View, so callers get the custom root type without a cast.
   */
  @Override
  @NonNull
  public NaviView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNaviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; id keeps that lookup's constant for
    // the message below. Four ids use underscores while their fields are camelCase: navi_footer,
    // navi_header, spinner_distance_target and spinner_distance_unit. So an error for a missing
    // footer reads navi_footer, not naviFooter, and the layout must be searched by the id
    // spelling.
    missingId: {
      id = R.id.naviBtnFinish;
      LinearLayout naviBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (naviBtnFinish == null) {
        break missingId;
      }

      id = R.id.naviBtnPause;
      LinearLayout naviBtnPause = ViewBindings.findChildViewById(rootView, id);
      if (naviBtnPause == null) {
        break missingId;
      }

      id = R.id.naviCcname;
      TextView naviCcname = ViewBindings.findChildViewById(rootView, id);
      if (naviCcname == null) {
        break missingId;
      }

      id = R.id.naviDate;
      TextView naviDate = ViewBindings.findChildViewById(rootView, id);
      if (naviDate == null) {
        break missingId;
      }

      id = R.id.navi_footer;
      LinearLayout naviFooter = ViewBindings.findChildViewById(rootView, id);
      if (naviFooter == null) {
        break missingId;
      }

      id = R.id.navi_header;
      LinearLayout naviHeader = ViewBindings.findChildViewById(rootView, id);
      if (naviHeader == null) {
        break missingId;
      }

      id = R.id.naviInCourseName;
      TextViewEx naviInCourseName = ViewBindings.findChildViewById(rootView, id);
      if (naviInCourseName == null) {
        break missingId;
      }

      id = R.id.naviInCourseNameParent;
      RelativeLayout naviInCourseNameParent = ViewBindings.findChildViewById(rootView, id);
      if (naviInCourseNameParent == null) {
        break missingId;
      }

      id = R.id.naviOutCourseName;
      TextViewEx naviOutCourseName = ViewBindings.findChildViewById(rootView, id);
      if (naviOutCourseName == null) {
        break missingId;
      }

      id = R.id.naviOutCourseNameParent;
      RelativeLayout naviOutCourseNameParent = ViewBindings.findChildViewById(rootView, id);
      if (naviOutCourseNameParent == null) {
        break missingId;
      }

      id = R.id.spinner_distance_target;
      Spinner spinnerDistanceTarget = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistanceTarget == null) {
        break missingId;
      }

      id = R.id.spinner_distance_unit;
      Spinner spinnerDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistanceUnit == null) {
        break missingId;
      }

      // rootView must be a NaviView; a root of any other class passes all twelve lookups and then
      // fails here with ClassCastException.
      return new ViewNaviBinding((NaviView) rootView, naviBtnFinish, naviBtnPause, naviCcname,
          naviDate, naviFooter, naviHeader, naviInCourseName, naviInCourseNameParent,
          naviOutCourseName, naviOutCourseNameParent, spinnerDistanceTarget, spinnerDistanceUnit);
    }
    // Only the first missing id is reported. If naviDate and spinner_distance_unit were both
    // absent, the message would name naviDate, and the second would surface only after the first
    // is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
