/*
 * Binds the view_poi_history layout, whose root is a PoiHistoryView with no bound children. The
 * binding only wraps that root and returns it as its custom type.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.yardage.subview.PoiHistoryView;

public final class ViewPoiHistoryBinding implements ViewBinding {
  @NonNull
  private final PoiHistoryView rootView;

  private ViewPoiHistoryBinding(@NonNull PoiHistoryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PoiHistoryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPoiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPoiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_poi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPoiHistoryBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. A root of another class passes this check
    // and fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPoiHistoryBinding((PoiHistoryView) rootView);
  }
}
