/*
 * Gives typed access to the six views of the photo_scoring_temporary_player_row layout. The
 * inflate overloads build the tree and hand its root to bind, which looks up each required view by
 * ID in a fixed order and stores them, with the root, in final fields. The constructor runs only
 * after every lookup succeeds, so a returned binding never holds a null view; a missing ID instead
 * ends in a NullPointerException naming the resource.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.photoscore.subview.SperatedStyleTextView;

public final class PhotoScoringTemporaryPlayerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SperatedStyleTextView, so the view declared under etext_scoring_player_name must be
   * of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SperatedStyleTextView etextScoringPlayerName;

  @NonNull
  public final ImageView imgviewUserProfile;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final TextView tvScoringPlayerDelete;

  @NonNull
  public final TextView tvScoringPlayerInvite;

  @NonNull
  public final TextView tvScoringPlayerNick;

  private PhotoScoringTemporaryPlayerRowBinding(@NonNull LinearLayout rootView,
      @NonNull SperatedStyleTextView etextScoringPlayerName,
      @NonNull ImageView imgviewUserProfile, @NonNull ImageView ivInvite,
      @NonNull TextView tvScoringPlayerDelete, @NonNull TextView tvScoringPlayerInvite,
      @NonNull TextView tvScoringPlayerNick) {
    this.rootView = rootView;
    this.etextScoringPlayerName = etextScoringPlayerName;
    this.imgviewUserProfile = imgviewUserProfile;
    this.ivInvite = ivInvite;
    this.tvScoringPlayerDelete = tvScoringPlayerDelete;
    this.tvScoringPlayerInvite = tvScoringPlayerInvite;
    this.tvScoringPlayerNick = tvScoringPlayerNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root then gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added after inflation, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.photo_scoring_temporary_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringTemporaryPlayerRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a search returns null the labelled break leaves
    // id at that view's ID for the code after the block.
    missingId: {
      id = R.id.etext_scoring_player_name;
      SperatedStyleTextView etextScoringPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (etextScoringPlayerName == null) {
        break missingId;
      }

      id = R.id.imgview_user_profile;
      ImageView imgviewUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgviewUserProfile == null) {
        break missingId;
      }

      id = R.id.ivInvite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_delete;
      TextView tvScoringPlayerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerDelete == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_invite;
      TextView tvScoringPlayerInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerInvite == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_nick;
      TextView tvScoringPlayerNick = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerNick == null) {
        break missingId;
      }

      return new PhotoScoringTemporaryPlayerRowBinding((LinearLayout) rootView,
          etextScoringPlayerName, imgviewUserProfile, ivInvite, tvScoringPlayerDelete,
          tvScoringPlayerInvite, tvScoringPlayerNick);
    }
    // Resolves the numeric ID to its resource name, so the message names the layout entry instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
