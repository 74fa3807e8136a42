/*
 * Gives typed access to a single photo_scoring_player_row layout: a name view of type
 * SperatedStyleTextView, two image views, a nickname label and a delete container. inflate creates
 * a new row tree and passes it to bind. bind looks up the five ids in order and throws, naming the
 * first one it does not find, so a binding is only returned when all five views are present. Each
 * inflate call builds a separate tree, so several rows can exist side by side, each with its own
 * binding.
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
import com.dorravel.smartcaddie.view.photoscore.subview.SperatedStyleTextView;

public final class PhotoScoringPlayerRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the row's root must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SperatedStyleTextView etextScoringPlayerName;

  @NonNull
  public final ImageView imgviewUserMe;

  @NonNull
  public final ImageView imgviewUserProfile;

  @NonNull
  public final TextViewEx tvScoringPlayerNickName;

  @NonNull
  public final LinearLayout viewAddPlayerDelete;

  /**
   * Private. It is reached only from bind after all five lookups have returned non-null.
   */
  private PhotoScoringPlayerRowBinding(@NonNull LinearLayout rootView,
      @NonNull SperatedStyleTextView etextScoringPlayerName, @NonNull ImageView imgviewUserMe,
      @NonNull ImageView imgviewUserProfile, @NonNull TextViewEx tvScoringPlayerNickName,
      @NonNull LinearLayout viewAddPlayerDelete) {
    this.rootView = rootView;
    this.etextScoringPlayerName = etextScoringPlayerName;
    this.imgviewUserMe = imgviewUserMe;
    this.imgviewUserProfile = imgviewUserProfile;
    this.tvScoringPlayerNickName = tvScoringPlayerNickName;
    this.viewAddPlayerDelete = viewAddPlayerDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringPlayerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringPlayerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The row is then added by hand when attachToParent
    // is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.photo_scoring_player_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringPlayerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. If
    // imgview_user_profile is absent, for example, the name view and imgview_user_me are found
    // first, and the message names imgview_user_profile.
    missingId: {
      id = R.id.etext_scoring_player_name;
      SperatedStyleTextView etextScoringPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (etextScoringPlayerName == null) {
        break missingId;
      }

      id = R.id.imgview_user_me;
      ImageView imgviewUserMe = ViewBindings.findChildViewById(rootView, id);
      if (imgviewUserMe == null) {
        break missingId;
      }

      id = R.id.imgview_user_profile;
      ImageView imgviewUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgviewUserProfile == null) {
        break missingId;
      }

      id = R.id.tv_scoring_player_nick_name;
      TextViewEx tvScoringPlayerNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringPlayerNickName == null) {
        break missingId;
      }

      id = R.id.view_add_player_delete;
      LinearLayout viewAddPlayerDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPlayerDelete == null) {
        break missingId;
      }

      return new PhotoScoringPlayerRowBinding((LinearLayout) rootView, etextScoringPlayerName,
          imgviewUserMe, imgviewUserProfile, tvScoringPlayerNickName, viewAddPlayerDelete);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
