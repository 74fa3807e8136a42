/*
 * Binds the view_page_point layout, whose root is itself a RadioButton with no bound children, so
 * getRoot is the only view the binding exposes.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class ViewPagePointBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ViewPagePointBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_page_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagePointBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root that is not a
    // RadioButton gets past it and fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPagePointBinding((RadioButton) rootView);
  }
}
