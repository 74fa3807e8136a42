/*
 * Holds the view_select_club_button layout: a LinearLayout root and the RadioButton rb_select_club
 * inside it. inflate creates the tree, adds it to a parent if asked, and passes it to bind, which
 * finds the radio button and throws at once if the layout lacks it.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ViewSelectClubButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectClub;

  private ViewSelectClubButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectClub) {
    this.rootView = rootView;
    this.rbSelectClub = rbSelectClub;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectClubButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectClubButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_select_club_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectClubButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rb_select_club;
      // findChildViewById searches the children of rootView and their descendants, so an id set on
      // the root itself is not matched.
      RadioButton rbSelectClub = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectClub == null) {
        break missingId;
      }

      return new ViewSelectClubButtonBinding((LinearLayout) rootView, rbSelectClub);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // shows rb_select_club rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
