/*
 * Wraps the add_temporary_player_row layout, exposing its LinearLayout root and the required child
 * LinearLayout view_add_temporary_player. Callers inflate through either overload or call bind on
 * an existing root; both paths verify the child by id before the private constructor runs, so the
 * field is never null.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class AddTemporaryPlayerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddTemporaryPlayer;

  private AddTemporaryPlayerRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddTemporaryPlayer) {
    this.rootView = rootView;
    this.viewAddTemporaryPlayer = viewAddTemporaryPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.add_temporary_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTemporaryPlayerRowBinding bind(@NonNull View rootView) {
    // A missing child throws immediately; getResourceName converts the numeric id into its
    // resource name for the message.
    int id = R.id.view_add_temporary_player;
    LinearLayout viewAddTemporaryPlayer = ViewBindings.findChildViewById(rootView, id);
    if (viewAddTemporaryPlayer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout and throws ClassCastException otherwise.
    return new AddTemporaryPlayerRowBinding((LinearLayout) rootView, viewAddTemporaryPlayer);
  }
}
