/*
 * Binds the scoring_another_uplaod layout: an image button, two image views, and the root
 * LinearLayout, which is exposed twice, through getRoot and as viewScoringAnother. inflate creates
 * the view and defers to bind, which looks up the three children by ID and reuses the root for the
 * fourth field. Only the three looked-up children can trigger the missing-view exception.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ScoringAnotherUplaodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAnotherPhotoScoring;

  @NonNull
  public final ImageView imgviewScoringFirst;

  @NonNull
  public final ImageView imgviewScoringSecond;

  /**
   * This is the same object as rootView, so changing its visibility or children changes the whole
   * root.
   */
  @NonNull
  public final LinearLayout viewScoringAnother;

  private ScoringAnotherUplaodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAnotherPhotoScoring, @NonNull ImageView imgviewScoringFirst,
      @NonNull ImageView imgviewScoringSecond, @NonNull LinearLayout viewScoringAnother) {
    this.rootView = rootView;
    this.btnAnotherPhotoScoring = btnAnotherPhotoScoring;
    this.imgviewScoringFirst = imgviewScoringFirst;
    this.imgviewScoringSecond = imgviewScoringSecond;
    this.viewScoringAnother = viewScoringAnother;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoringAnotherUplaodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoringAnotherUplaodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoring_another_uplaod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoringAnotherUplaodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, then the first and second image views. The first one found
      // absent ends the block, and its ID is kept for the message.
      id = R.id.btn_another_photo_scoring;
      ImageButton btnAnotherPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherPhotoScoring == null) {
        break missingId;
      }

      id = R.id.imgview_scoring_first;
      ImageView imgviewScoringFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgviewScoringFirst == null) {
        break missingId;
      }

      id = R.id.imgview_scoring_second;
      ImageView imgviewScoringSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgviewScoringSecond == null) {
        break missingId;
      }

      // The root layout itself is the viewScoringAnother view.
      LinearLayout viewScoringAnother = (LinearLayout) rootView;

      // Reached only after all three child lookups succeed. A root that is not a LinearLayout has
      // already failed with a ClassCastException at the cast above, so construction never sees
      // one.
      return new ScoringAnotherUplaodBinding((LinearLayout) rootView, btnAnotherPhotoScoring,
          imgviewScoringFirst, imgviewScoringSecond, viewScoringAnother);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
