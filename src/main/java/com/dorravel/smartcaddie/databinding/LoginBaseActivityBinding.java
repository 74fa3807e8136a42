/*
 * Wraps the login_base_activity layout, which has no child views bound by id, so the binding holds
 * only its RelativeLayout root. Both inflate overloads and bind end at the private constructor.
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

public final class LoginBaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoginBaseActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBaseActivityBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null check is the only guard, and its
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new LoginBaseActivityBinding((RelativeLayout) rootView);
  }
}
