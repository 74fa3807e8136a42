/*
 * Binds the edit_score_row_title layout, a LinearLayout root with a single required TextViewEx,
 * tv_finish_score_type. inflate creates the layout, and bind returns a binding holding that view.
 * If the view is absent, bind throws a NullPointerException naming its id.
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

public final class EditScoreRowTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvFinishScoreType;

  private EditScoreRowTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvFinishScoreType) {
    this.rootView = rootView;
    this.tvFinishScoreType = tvFinishScoreType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScoreRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScoreRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means inflate returns this layout's root for bind; attachment, when asked
    // for, happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_score_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScoreRowTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_finish_score_type;
      TextViewEx tvFinishScoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishScoreType == null) {
        break missingId;
      }

      return new EditScoreRowTitleBinding((LinearLayout) rootView, tvFinishScoreType);
    }
    // With a single lookup, reaching this line always means tv_finish_score_type could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
