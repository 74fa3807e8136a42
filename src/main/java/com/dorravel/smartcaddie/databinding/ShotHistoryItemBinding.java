/*
 * Binds the shot_history_item layout: a LinearLayout root with two TextViewEx children, reached
 * through final fields. The inflate overloads create the layout and hand its root to bind, which
 * finds both children by id and throws naming the first missing one.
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

public final class ShotHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvShotHistoryClub;

  @NonNull
  public final TextViewEx tvShotHistoryDistance;

  private ShotHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvShotHistoryClub, @NonNull TextViewEx tvShotHistoryDistance) {
    this.rootView = rootView;
    this.tvShotHistoryClub = tvShotHistoryClub;
    this.tvShotHistoryDistance = tvShotHistoryDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShotHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shot_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Both lookups must succeed; if the club view is missing, the distance view is never looked up
    // and only the club id is reported.
    missingId: {
      id = R.id.tv_shot_history_club;
      TextViewEx tvShotHistoryClub = ViewBindings.findChildViewById(rootView, id);
      if (tvShotHistoryClub == null) {
        break missingId;
      }

      id = R.id.tv_shot_history_distance;
      TextViewEx tvShotHistoryDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShotHistoryDistance == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another class throws
      // ClassCastException here.
      return new ShotHistoryItemBinding((LinearLayout) rootView, tvShotHistoryClub,
          tvShotHistoryDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
