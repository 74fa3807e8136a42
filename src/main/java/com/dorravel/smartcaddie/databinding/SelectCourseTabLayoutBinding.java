/*
 * Wraps the course tab layout and resolves its single title text view. The inflate methods build
 * the tree from R.layout.select_course_tab_layout and pass it to bind. bind throws a
 * NullPointerException naming the id when tv_course_tab_title is absent, and otherwise wraps the
 * root, which must be a LinearLayout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class SelectCourseTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseTabTitle;

  private SelectCourseTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseTabTitle) {
    this.rootView = rootView;
    this.tvCourseTabTitle = tvCourseTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCourseTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static SelectCourseTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params alone, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.select_course_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCourseTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is a single lookup, so a break here can only mean tv_course_tab_title was not found.
    missingId: {
      id = R.id.tv_course_tab_title;
      TextView tvCourseTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTabTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new SelectCourseTabLayoutBinding((LinearLayout) rootView, tvCourseTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
