/*
 * Binds one row of the edit_score_hole_tab_row layout: four TextViewEx cells, tv_hole, tv_tab_par,
 * tv_tab_putt and tv_tab_stroke, on a LinearLayout root. Each inflate call builds a fresh row, so
 * rows made from the same layout each get their own binding. bind resolves the cells in that fixed
 * order, and a missing cell ends it with a NullPointerException naming its id.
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

public final class EditScoreHoleTabRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvHole;

  @NonNull
  public final TextViewEx tvTabPar;

  @NonNull
  public final TextViewEx tvTabPutt;

  @NonNull
  public final TextViewEx tvTabStroke;

  private EditScoreHoleTabRowBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx tvHole,
      @NonNull TextViewEx tvTabPar, @NonNull TextViewEx tvTabPutt,
      @NonNull TextViewEx tvTabStroke) {
    this.rootView = rootView;
    this.tvHole = tvHole;
    this.tvTabPar = tvTabPar;
    this.tvTabPutt = tvTabPutt;
    this.tvTabStroke = tvTabStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScoreHoleTabRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the row's root are not turned into layout params
    // until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScoreHoleTabRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root for bind; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.edit_score_hole_tab_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScoreHoleTabRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_hole;
      TextViewEx tvHole = ViewBindings.findChildViewById(rootView, id);
      if (tvHole == null) {
        break missingId;
      }

      id = R.id.tv_tab_par;
      TextViewEx tvTabPar = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPar == null) {
        break missingId;
      }

      id = R.id.tv_tab_putt;
      TextViewEx tvTabPutt = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPutt == null) {
        break missingId;
      }

      id = R.id.tv_tab_stroke;
      TextViewEx tvTabStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStroke == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new EditScoreHoleTabRowBinding((LinearLayout) rootView, tvHole, tvTabPar, tvTabPutt,
          tvTabStroke);
    }
    // Example: a row missing tv_tab_putt and tv_tab_stroke fails at the third lookup, so the
    // message names tv_tab_putt only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
