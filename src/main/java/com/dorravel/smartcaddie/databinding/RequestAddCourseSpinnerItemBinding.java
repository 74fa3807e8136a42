/*
 * Binds the request_add_course_spinner_item layout, a LinearLayout root with one TextView,
 * tvSpinnerText. Both inflate overloads end in bind, which requires that id and otherwise throws
 * with its resource name.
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

public final class RequestAddCourseSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; bind guarantees that it is non-null and a TextView.
   */
  @NonNull
  public final TextView tvSpinnerText;

  private RequestAddCourseSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpinnerText) {
    this.rootView = rootView;
    this.tvSpinnerText = tvSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and, if requested, added to the parent by hand; the
    // one-argument form leaves it without a parent.
    View root = inflater.inflate(R.layout.request_add_course_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with a single lookup: breaking out leaves id set to tv_spinner_text for the
    // error message below.
    missingId: {
      id = R.id.tv_spinner_text;
      TextView tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      return new RequestAddCourseSpinnerItemBinding((LinearLayout) rootView, tvSpinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
