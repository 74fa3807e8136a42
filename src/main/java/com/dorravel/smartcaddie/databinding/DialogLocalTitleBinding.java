/*
 * Wraps a layout whose root is a LinearLayout, with no child views bound, so the binding exposes
 * only that root. inflate builds the view and bind casts it.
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

public final class DialogLocalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLocalTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is done here when
    // requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_local_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalTitleBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException whose message names rootView instead of
    // letting a null reach the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLocalTitleBinding((LinearLayout) rootView);
  }
}
