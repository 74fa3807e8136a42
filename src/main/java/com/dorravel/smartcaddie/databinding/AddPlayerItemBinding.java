/*
 * Holds typed references to the add_player_item layout: a LinearLayout root with a thumbnail
 * ImageView, a remove ImageView, a name TextView and a LinearLayout with id
 * view_remove_add_player_parent. Both inflate overloads end in bind, and callers holding an
 * already inflated root may call bind directly. bind looks up every child by id and only calls the
 * private constructor once all four are found, so no public field of a returned binding is null.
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

public final class AddPlayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewAddPlayerThumb;

  @NonNull
  public final ImageView imgviewRemoveAddPlayer;

  @NonNull
  public final TextView tvAddPlayerName;

  @NonNull
  public final LinearLayout viewRemoveAddPlayerParent;

  private AddPlayerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewAddPlayerThumb, @NonNull ImageView imgviewRemoveAddPlayer,
      @NonNull TextView tvAddPlayerName, @NonNull LinearLayout viewRemoveAddPlayerParent) {
    this.rootView = rootView;
    this.imgviewAddPlayerThumb = imgviewAddPlayerThumb;
    this.imgviewRemoveAddPlayer = imgviewRemoveAddPlayer;
    this.tvAddPlayerName = tvAddPlayerName;
    this.viewRemoveAddPlayerParent = viewRemoveAddPlayerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // attaching is forced off here; attaching happens solely through the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Children are checked in field order and the first missing one ends the search; for example,
    // if both tv_add_player_name and view_remove_add_player_parent are absent, the error names
    // tv_add_player_name.
    missingId: {
      id = R.id.imgview_add_player_thumb;
      ImageView imgviewAddPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAddPlayerThumb == null) {
        break missingId;
      }

      id = R.id.imgview_remove_add_player;
      ImageView imgviewRemoveAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgviewRemoveAddPlayer == null) {
        break missingId;
      }

      id = R.id.tv_add_player_name;
      TextView tvAddPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerName == null) {
        break missingId;
      }

      id = R.id.view_remove_add_player_parent;
      LinearLayout viewRemoveAddPlayerParent = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveAddPlayerParent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class raises
      // ClassCastException here, after all lookups succeeded.
      return new AddPlayerItemBinding((LinearLayout) rootView, imgviewAddPlayerThumb,
          imgviewRemoveAddPlayer, tvAddPlayerName, viewRemoveAddPlayerParent);
    }
    // Reached only by a break, so id holds the first missing child's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
