/*
 * Wraps the view_membership07_new layout, whose binding holds only its LinearLayout root and no
 * child views. inflate builds the tree and passes it to bind, which checks for null and casts the
 * root.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class ViewMembership07NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMembership07NewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership07NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership07NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_membership07_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership07NewBinding bind(@NonNull View rootView) {
    // There are no ID lookups here, so this check is the only guard on the root; without it a null
    // root would pass the cast and be stored, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMembership07NewBinding((LinearLayout) rootView);
  }
}
