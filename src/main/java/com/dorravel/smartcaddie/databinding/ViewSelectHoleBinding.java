/*
 * Binds view_select_hole, a LinearLayout containing a TextViewEx courseName, a RadioGroup
 * pageGroup and a ViewPager viewPager. bind resolves those three ids in that order and constructs
 * the binding only when every one is found. The first id that is absent becomes the
 * NullPointerException message. Nothing in this class connects viewPager and pageGroup; it only
 * holds references to them.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ViewSelectHoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx courseName;

  @NonNull
  public final RadioGroup pageGroup;

  /**
   * Typed as the androidx ViewPager, so the layout must declare that class or a subclass for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  private ViewSelectHoleBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx courseName,
      @NonNull RadioGroup pageGroup, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.pageGroup = pageGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectHoleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.courseName;
      TextViewEx courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.pageGroup;
      // The typed assignment is an unchecked cast. If the view with this id is not a RadioGroup, a
      // ClassCastException is raised here instead of the missing-view error.
      RadioGroup pageGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewSelectHoleBinding((LinearLayout) rootView, courseName, pageGroup, viewPager);
    }
    // Reached only through a break, so id holds whichever lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
