/*
 * Wraps the add_player_list_footer layout, exposing its LinearLayout root and one required child
 * LinearLayout, view_add_player_footer. Both inflate overloads inflate the layout and pass the
 * root to bind, which throws rather than return a binding lacking that child.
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

public final class AddPlayerListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAddPlayerFooter;

  private AddPlayerListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAddPlayerFooter) {
    this.rootView = rootView;
    this.viewAddPlayerFooter = viewAddPlayerFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the view is attached only by the addView call
    // below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.add_player_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListFooterBinding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed; a failed lookup goes straight to
    // the exception with the resource name of this id.
    int id = R.id.view_add_player_footer;
    LinearLayout viewAddPlayerFooter = ViewBindings.findChildViewById(rootView, id);
    if (viewAddPlayerFooter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Succeeds only when the inflated root is a LinearLayout, matching the declared type of
    // rootView and getRoot.
    return new AddPlayerListFooterBinding((LinearLayout) rootView, viewAddPlayerFooter);
  }
}
