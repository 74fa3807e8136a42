/*
 * Binds the rank_layout layout, whose root is a LinearLayout, and exposes no child views. bind
 * only checks for null and casts, so no id lookup can fail.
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

public final class RankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RankLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankLayoutBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id lookups that other bindings do, so a null root
    // fails here with the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankLayoutBinding((LinearLayout) rootView);
  }
}
