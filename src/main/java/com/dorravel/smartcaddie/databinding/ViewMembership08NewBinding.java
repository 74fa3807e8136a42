/*
 * Binds the view_membership08_new layout, which has no child views to look up, to an object
 * holding only its root LinearLayout. inflate builds the tree and passes it to bind, which rejects
 * only a null root before the cast.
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

public final class ViewMembership08NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMembership08NewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership08NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership08NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_membership08_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership08NewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only input bind itself rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new ViewMembership08NewBinding((LinearLayout) rootView);
  }
}
