/*
 * Binds the tv_stroke_header layout, whose whole tree is a single TextViewEx. The holder has no
 * child fields: bind only checks the root for null and casts it, and getRoot returns it.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class TvStrokeHeaderBinding implements ViewBinding {
  private final TextViewEx rootView;

  private TvStrokeHeaderBinding(TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextViewEx getRoot() {
    return rootView;
  }

  public static TvStrokeHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TvStrokeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_stroke_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TvStrokeHeaderBinding bind(View rootView) {
    // With no child lookups to catch a bad root, a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextViewEx throws ClassCastException here.
    return new TvStrokeHeaderBinding((TextViewEx) rootView);
  }
}
