/*
 * Wraps the base_fragment_activity layout, whose only bound view is its CoordinatorLayout root.
 * Both inflate overloads pass the inflated root to bind, which needs no child lookups and just
 * checks and casts the root.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class BaseFragmentActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private BaseFragmentActivityBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.base_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentActivityBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check bind(null) would return a binding
    // whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CoordinatorLayout throws ClassCastException here.
    return new BaseFragmentActivityBinding((CoordinatorLayout) rootView);
  }
}
