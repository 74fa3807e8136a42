/*
 * Wraps the login_content_layout view tree, whose RelativeLayout root exposes no child fields.
 * inflate creates the tree, and bind only checks and casts the root.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class LoginContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoginContentLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. addView is called
    // on parent, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginContentLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout; LoginBaseAppBarMainBinding
    // wraps its content child through this method.
    return new LoginContentLayoutBinding((RelativeLayout) rootView);
  }
}
