/*
 * Wraps an inflated view_poi_shot layout whose root is a PoiShotView and exposes only that root.
 * inflate builds the view tree and passes it to bind, which casts the root and looks up no child
 * views.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.yardage.subview.PoiShotView;

public final class ViewPoiShotBinding implements ViewBinding {
  @NonNull
  private final PoiShotView rootView;

  private ViewPoiShotBinding(@NonNull PoiShotView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public PoiShotView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPoiShotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to turn them
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPoiShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a real parent with attachToRoot false still lets the parent supply layout params,
    // and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_poi_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPoiShotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose top element is not a PoiShotView fails here with ClassCastException.
    return new ViewPoiShotBinding((PoiShotView) rootView);
  }
}
