/*
 * Binds R.layout.finished_score_bottom, a LinearLayout with a single TextViewEx, tvBottomTitle.
 * Each inflate overload creates the tree and calls bind. bind returns a binding only when that
 * view is found, and otherwise throws an exception naming its ID.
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

public final class FinishedScoreBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvBottomTitle;

  private FinishedScoreBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvBottomTitle) {
    // Set only from bind, so neither field is ever null.
    this.rootView = rootView;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishedScoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishedScoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned root is the layout's root.
    // attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.finished_score_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishedScoreBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break can happen only when tv_bottom_title is missing, so id names that ID when the code
    // after the block runs.
    missingId: {
      id = R.id.tv_bottom_title;
      TextViewEx tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      return new FinishedScoreBottomBinding((LinearLayout) rootView, tvBottomTitle);
    }
    // The resource name replaces the raw integer in the message, ending in id/tv_bottom_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
