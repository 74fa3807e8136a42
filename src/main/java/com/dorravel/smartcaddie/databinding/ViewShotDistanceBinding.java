/*
 * Binds view_shot_distance, whose root is the custom ShotDistanceView, and exposes its two
 * TextViewEx children, club and distance. bind resolves club and then distance. It returns the
 * binding only when both exist, and otherwise throws with the first missing id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.yardage.subview.ShotDistanceView;

public final class ViewShotDistanceBinding implements ViewBinding {
  /**
   * Typed as ShotDistanceView, so getRoot gives callers the custom root without a further cast.
   */
  @NonNull
  private final ShotDistanceView rootView;

  @NonNull
  public final TextViewEx club;

  @NonNull
  public final TextViewEx distance;

  private ViewShotDistanceBinding(@NonNull ShotDistanceView rootView, @NonNull TextViewEx club,
      @NonNull TextViewEx distance) {
    this.rootView = rootView;
    this.club = club;
    this.distance = distance;
  }

  @NonNull
  @Override
  public ShotDistanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShotDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShotDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become layout params, even though
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_shot_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShotDistanceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.club;
      TextViewEx club = ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.distance;
      TextViewEx distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots of the other bindings here, this cast requires the layout's
      // top element to be a ShotDistanceView; a plain layout would throw ClassCastException.
      return new ViewShotDistanceBinding((ShotDistanceView) rootView, club, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
