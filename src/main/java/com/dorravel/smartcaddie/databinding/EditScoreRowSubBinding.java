/*
 * Binds the edit_score_row_sub layout: a LinearLayout root with four TextViewEx fields, totalPar,
 * totalPutt, totalStroke and tv_inout. inflate creates the tree, and bind looks up the four ids in
 * that order. bind returns a binding only if all of them exist and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class EditScoreRowSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx totalPar;

  @NonNull
  public final TextViewEx totalPutt;

  @NonNull
  public final TextViewEx totalStroke;

  @NonNull
  public final TextViewEx tvInout;

  /**
   * Only bind constructs instances, after checking all four views, so the fields never hold null.
   */
  private EditScoreRowSubBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx totalPar,
      @NonNull TextViewEx totalPutt, @NonNull TextViewEx totalStroke, @NonNull TextViewEx tvInout) {
    this.rootView = rootView;
    this.totalPar = totalPar;
    this.totalPutt = totalPutt;
    this.totalStroke = totalStroke;
    this.tvInout = tvInout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScoreRowSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScoreRowSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root that bind needs; parent only shapes
    // its layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.edit_score_row_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScoreRowSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.totalPar;
      TextViewEx totalPar = ViewBindings.findChildViewById(rootView, id);
      if (totalPar == null) {
        break missingId;
      }

      id = R.id.totalPutt;
      TextViewEx totalPutt = ViewBindings.findChildViewById(rootView, id);
      if (totalPutt == null) {
        break missingId;
      }

      id = R.id.totalStroke;
      TextViewEx totalStroke = ViewBindings.findChildViewById(rootView, id);
      if (totalStroke == null) {
        break missingId;
      }

      id = R.id.tv_inout;
      TextViewEx tvInout = ViewBindings.findChildViewById(rootView, id);
      if (tvInout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new EditScoreRowSubBinding((LinearLayout) rootView, totalPar, totalPutt, totalStroke,
          tvInout);
    }
    // Example: with only tv_inout absent, the first three lookups pass, the fourth breaks out, and
    // the message names tv_inout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
