/*
 * Binds the add_player_list_row layout: a LinearLayout root holding a CheckBox, a thumbnail
 * ImageView and a TextView. inflate builds the view tree and hands its root to bind; bind resolves
 * the three children by id in declaration order and constructs the binding only when every one
 * exists. Otherwise it throws a NullPointerException naming the first absent id, so a returned
 * binding never carries null child fields.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class AddPlayerListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chAddPlayerRow;

  @NonNull
  public final ImageView imgviewAddPlayerRowThumb;

  @NonNull
  public final TextView tvAddPlayerRow;

  private AddPlayerListRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chAddPlayerRow,
      @NonNull ImageView imgviewAddPlayerRowThumb, @NonNull TextView tvAddPlayerRow) {
    this.rootView = rootView;
    this.chAddPlayerRow = chAddPlayerRow;
    this.imgviewAddPlayerRowThumb = imgviewAddPlayerRowThumb;
    this.tvAddPlayerRow = tvAddPlayerRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the row root itself rather than the parent, which is what
    // bind must receive; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.add_player_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerListRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookup order is checkbox, thumbnail, text; for example, a layout missing both the thumbnail
    // and the text reports imgview_add_player_row_thumb, because the search stops at the first
    // miss.
    missingId: {
      id = R.id.ch_add_player_row;
      // findChildViewById is generic, so this assignment casts the found view to CheckBox; a view
      // of another class under this id throws ClassCastException rather than breaking out.
      CheckBox chAddPlayerRow = ViewBindings.findChildViewById(rootView, id);
      if (chAddPlayerRow == null) {
        break missingId;
      }

      id = R.id.imgview_add_player_row_thumb;
      ImageView imgviewAddPlayerRowThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgviewAddPlayerRowThumb == null) {
        break missingId;
      }

      id = R.id.tv_add_player_row;
      TextView tvAddPlayerRow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerRow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AddPlayerListRowBinding((LinearLayout) rootView, chAddPlayerRow,
          imgviewAddPlayerRowThumb, tvAddPlayerRow);
    }
    // id still holds the value set just before the failing lookup, so the message always names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
