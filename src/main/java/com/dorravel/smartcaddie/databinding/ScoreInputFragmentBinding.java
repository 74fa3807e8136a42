/*
 * Wraps the score_input_fragment layout, whose LinearLayout root has no children exposed here, so
 * the binding only gives access to that root. Both inflate overloads end in bind, which just
 * checks and casts the root.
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

public final class ScoreInputFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScoreInputFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; the parent only provides layout params
    // unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.score_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreInputFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; it throws
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means a root that is not a LinearLayout throws ClassCastException here.
    return new ScoreInputFragmentBinding((LinearLayout) rootView);
  }
}
