/*
 * Wraps the add_player_list_header layout, exposing the LinearLayout root and its required child
 * LinearLayout view_add_player_header. Inflation and binding follow one path: inflate creates the
 * view tree, optionally adds it to the parent, then bind verifies the child exists before building
 * the binding.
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

public final class AddPlayerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddPlayerHeader;

  private AddPlayerListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddPlayerHeader) {
    this.rootView = rootView;
    this.viewAddPlayerHeader = viewAddPlayerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView so that bind always
    // receives the inflated root, never the parent.
    View root = inflater.inflate(R.layout.add_player_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListHeaderBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView, so the root itself carrying this id would not satisfy
    // it.
    int id = R.id.view_add_player_header;
    LinearLayout viewAddPlayerHeader = ViewBindings.findChildViewById(rootView, id);
    if (viewAddPlayerHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException even though the
    // child was found.
    return new AddPlayerListHeaderBinding((LinearLayout) rootView, viewAddPlayerHeader);
  }
}
