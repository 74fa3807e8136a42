/*
 * Binds the score_fairway_hit_row layout: three ImageViews for left, right and straight, and a
 * LinearLayout container, all under a LinearLayout root. Callers inflate it or bind an existing
 * root. Either way, bind finds each required child by ID before the private constructor stores it.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ScoreFairwayHitRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Along with btnFHRight and btnFHStraight, these are plain ImageViews, so any click handling has
   * to be attached by the holder of the binding.
   */
  @NonNull
  public final ImageView btnFHLeft;

  @NonNull
  public final ImageView btnFHRight;

  @NonNull
  public final ImageView btnFHStraight;

  @NonNull
  public final LinearLayout viewFairwayHit;

  private ScoreFairwayHitRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFHLeft,
      @NonNull ImageView btnFHRight, @NonNull ImageView btnFHStraight,
      @NonNull LinearLayout viewFairwayHit) {
    this.rootView = rootView;
    this.btnFHLeft = btnFHLeft;
    this.btnFHRight = btnFHRight;
    this.btnFHStraight = btnFHStraight;
    this.viewFairwayHit = viewFairwayHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreFairwayHitRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreFairwayHitRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always gets the layout root; the parent only lends layout params
    // unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.score_fairway_hit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreFairwayHitRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first of btnFHLeft,
    // btnFHRight, btnFHStraight and view_fairway_hit that is missing.
    missingId: {
      id = R.id.btnFHLeft;
      ImageView btnFHLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnFHLeft == null) {
        break missingId;
      }

      id = R.id.btnFHRight;
      ImageView btnFHRight = ViewBindings.findChildViewById(rootView, id);
      if (btnFHRight == null) {
        break missingId;
      }

      id = R.id.btnFHStraight;
      ImageView btnFHStraight = ViewBindings.findChildViewById(rootView, id);
      if (btnFHStraight == null) {
        break missingId;
      }

      id = R.id.view_fairway_hit;
      LinearLayout viewFairwayHit = ViewBindings.findChildViewById(rootView, id);
      if (viewFairwayHit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException.
      return new ScoreFairwayHitRowBinding((LinearLayout) rootView, btnFHLeft, btnFHRight,
          btnFHStraight, viewFairwayHit);
    }
    // Turns the numeric ID of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
