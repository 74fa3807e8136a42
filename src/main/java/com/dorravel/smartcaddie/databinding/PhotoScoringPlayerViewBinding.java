/*
 * Gives typed access to the views of the photo_scoring_player_view layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up four required child views by ID
 * in a fixed order and stores them, with the root, in final fields. One child is wrapped by
 * PhotoScoringPlayerRowBinding, so callers reach that row through viewPlayerMe rather than a raw
 * View. A missing ID stops binding with a NullPointerException naming that resource.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class PhotoScoringPlayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPhotoScoreAddPlayer;

  @NonNull
  public final TextViewEx tvPhotoScoringTip;

  @NonNull
  public final LinearLayout viewPlayerContent;

  /**
   * Holds a nested binding, not a View; it is built in bind from the view found under
   * view_player_me.
   */
  @NonNull
  public final PhotoScoringPlayerRowBinding viewPlayerMe;

  private PhotoScoringPlayerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPhotoScoreAddPlayer, @NonNull TextViewEx tvPhotoScoringTip,
      @NonNull LinearLayout viewPlayerContent, @NonNull PhotoScoringPlayerRowBinding viewPlayerMe) {
    this.rootView = rootView;
    this.btnPhotoScoreAddPlayer = btnPhotoScoreAddPlayer;
    this.tvPhotoScoringTip = tvPhotoScoringTip;
    this.viewPlayerContent = viewPlayerContent;
    this.viewPlayerMe = viewPlayerMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the parent only supplies layout parameters; attaching
    // is done by hand below, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_scoring_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first ID not found breaks out of this block with id still holding it, so the check order
    // decides which missing view is reported.
    missingId: {
      id = R.id.btn_photo_score_add_player;
      ImageView btnPhotoScoreAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreAddPlayer == null) {
        break missingId;
      }

      id = R.id.tv_photo_scoring_tip;
      TextViewEx tvPhotoScoringTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoScoringTip == null) {
        break missingId;
      }

      id = R.id.view_player_content;
      LinearLayout viewPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerContent == null) {
        break missingId;
      }

      id = R.id.view_player_me;
      View viewPlayerMe = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerMe == null) {
        break missingId;
      }
      PhotoScoringPlayerRowBinding binding_viewPlayerMe = PhotoScoringPlayerRowBinding.bind(viewPlayerMe);

      // Reached only when all four lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new PhotoScoringPlayerViewBinding((LinearLayout) rootView, btnPhotoScoreAddPlayer,
          tvPhotoScoringTip, viewPlayerContent, binding_viewPlayerMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
