/*
 * Binds the score_hole_tab_row layout, a LinearLayout root with four TextViews for the hole, par,
 * putt and stroke values. An inflate overload inflates the layout and passes the root to bind, or
 * bind is called directly on an existing root. bind resolves all four children and then calls the
 * private constructor.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ScoreHoleTabRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHole;

  @NonNull
  public final TextView tvTabPar;

  @NonNull
  public final TextView tvTabPutt;

  @NonNull
  public final TextView tvTabStroke;

  private ScoreHoleTabRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHole,
      @NonNull TextView tvTabPar, @NonNull TextView tvTabPutt, @NonNull TextView tvTabStroke) {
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
  public static ScoreHoleTabRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreHoleTabRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the row itself; the parent supplies
    // layout params and is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.score_hole_tab_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreHoleTabRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in the order
    // tv_hole, tv_tab_par, tv_tab_putt, tv_tab_stroke.
    missingId: {
      id = R.id.tv_hole;
      TextView tvHole = ViewBindings.findChildViewById(rootView, id);
      if (tvHole == null) {
        break missingId;
      }

      id = R.id.tv_tab_par;
      TextView tvTabPar = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPar == null) {
        break missingId;
      }

      id = R.id.tv_tab_putt;
      TextView tvTabPutt = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPutt == null) {
        break missingId;
      }

      id = R.id.tv_tab_stroke;
      TextView tvTabStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStroke == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-ID error.
      return new ScoreHoleTabRowBinding((LinearLayout) rootView, tvHole, tvTabPar, tvTabPutt,
          tvTabStroke);
    }
    // Maps the failed numeric ID to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
