/*
 * Wraps the main_not_connected_internet view tree, whose LinearLayout root exposes no child
 * fields. inflate builds the tree from the layout, and bind only validates and casts the root.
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

/**
 * Uniform ViewBinding implementation for {@code main_not_connected_internet.xml}.
 */
public final class MainNotConnectedInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainNotConnectedInternetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNotConnectedInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNotConnectedInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only. Attaching happens below through
    // addView, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_not_connected_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNotConnectedInternetBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the view passed in is a LinearLayout.
    return new MainNotConnectedInternetBinding((LinearLayout) rootView);
  }
}
