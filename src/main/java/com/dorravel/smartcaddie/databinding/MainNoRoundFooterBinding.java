/*
 * Wraps the main_no_round_footer view tree, a LinearLayout root with no child fields. inflate
 * creates the tree and bind checks and casts the root.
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
 * Uniform ViewBinding implementation for {@code main_no_round_footer.xml}.
 */
public final class MainNoRoundFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainNoRoundFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNoRoundFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNoRoundFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params without attaching it. addView is then called on
    // parent, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_no_round_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNoRoundFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new MainNoRoundFooterBinding((LinearLayout) rootView);
  }
}
