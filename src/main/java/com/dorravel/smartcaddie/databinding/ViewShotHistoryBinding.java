/*
 * Binds view_shot_history: a LinearLayout root containing the TextViewEx noData, the LinearLayout
 * shotListGroup and the TextViewEx tv_history_date. bind checks those ids in that order, so a
 * layout missing both noData and tv_history_date reports noData. Both inflate overloads share one
 * path that ends in bind, so either entry point yields a fully populated object or an exception.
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

public final class ViewShotHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx noData;

  /**
   * Only a reference to the container; nothing in this class adds children to it or clears them.
   */
  @NonNull
  public final LinearLayout shotListGroup;

  @NonNull
  public final TextViewEx tvHistoryDate;

  private ViewShotHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx noData,
      @NonNull LinearLayout shotListGroup, @NonNull TextViewEx tvHistoryDate) {
    this.rootView = rootView;
    this.noData = noData;
    this.shotListGroup = shotListGroup;
    this.tvHistoryDate = tvHistoryDate;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShotHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; getRoot() must be added to a hierarchy elsewhere before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShotHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shot_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShotHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.noData;
      TextViewEx noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.shotListGroup;
      LinearLayout shotListGroup = ViewBindings.findChildViewById(rootView, id);
      if (shotListGroup == null) {
        break missingId;
      }

      id = R.id.tv_history_date;
      TextViewEx tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      // Each argument here was checked for null above, and the @NonNull fields rely on that.
      return new ViewShotHistoryBinding((LinearLayout) rootView, noData, shotListGroup,
          tvHistoryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
