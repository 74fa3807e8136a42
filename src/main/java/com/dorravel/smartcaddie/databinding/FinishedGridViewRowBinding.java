/*
 * Binds R.layout.finished_grid_view_row, a LinearLayout with one TextViewEx, tvFinishedRow.
 * inflate creates the tree and hands it to bind. bind either returns a binding holding that single
 * view or throws when the ID is not found under the root.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class FinishedGridViewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvFinishedRow;

  private FinishedGridViewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvFinishedRow) {
    // Both references are final and non-null once bind has checked the lookup.
    this.rootView = rootView;
    this.tvFinishedRow = tvFinishedRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishedGridViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishedGridViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the row's own view. If attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.finished_grid_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishedGridViewRowBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only way to break out of this block is a missing tv_finished_row,
    // and id then holds that ID.
    missingId: {
      id = R.id.tv_finished_row;
      TextViewEx tvFinishedRow = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedRow == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a LinearLayout.
      return new FinishedGridViewRowBinding((LinearLayout) rootView, tvFinishedRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
