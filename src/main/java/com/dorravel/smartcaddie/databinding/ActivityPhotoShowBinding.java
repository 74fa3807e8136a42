/*
 * Holds typed references into the activity_photo_show layout: a RelativeLayout root, the
 * ImageButton btnPhotoScoreDelete and the ImageView ivPhotoScore. inflate creates the view tree
 * and passes its root to bind. bind can also wrap a tree inflated elsewhere, and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ActivityPhotoShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPhotoScoreDelete;

  @NonNull
  public final ImageView ivPhotoScore;

  /**
   * Stores references without checks; bind is the only caller and has already rejected nulls.
   */
  private ActivityPhotoShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPhotoScoreDelete, @NonNull ImageView ivPhotoScore) {
    this.rootView = rootView;
    this.btnPhotoScoreDelete = btnPhotoScoreDelete;
    this.ivPhotoScore = ivPhotoScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the following lines attach it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoShowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPhotoScoreDelete;
      // Assigning casts the found view to ImageButton, so a view with this id but of another class
      // throws ClassCastException instead.
      ImageButton btnPhotoScoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreDelete == null) {
        break missingId;
      }

      id = R.id.ivPhotoScore;
      ImageView ivPhotoScore = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoScore == null) {
        break missingId;
      }

      return new ActivityPhotoShowBinding((RelativeLayout) rootView, btnPhotoScoreDelete,
          ivPhotoScore);
    }
    // The resource name, for example one ending in id/ivPhotoScore, tells which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
