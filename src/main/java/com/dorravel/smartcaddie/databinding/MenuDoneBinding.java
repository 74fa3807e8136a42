/*
 * Wraps the menu_done layout, a single TextViewEx root with no child fields. inflate creates the
 * view, and bind checks it for null and casts it to TextViewEx.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Uniform ViewBinding implementation for {@code menu_done.xml}.
 */
public final class MenuDoneBinding implements ViewBinding {
  @NonNull
  private final TextViewEx rootView;

  private MenuDoneBinding(@NonNull TextViewEx rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated view its layout params, and attaching is done separately. For
    // that reason, passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDoneBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextViewEx.
    return new MenuDoneBinding((TextViewEx) rootView);
  }
}
