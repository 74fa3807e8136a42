/*
 * Binds the score_row_sum layout, a LinearLayout row of four TextViews: tvFrontBack plus the par,
 * putt and stroke sums, the last named tvStorkeRowSum to match its resource ID. The two inflate
 * overloads build the row and pass it to bind. bind checks the four IDs in the order listed and
 * builds the binding only if all of them are found. The binding holds references only; it computes
 * no sums and sets no text.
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

public final class ScoreRowSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFrontBack;

  @NonNull
  public final TextView tvParRowSum;

  @NonNull
  public final TextView tvPuttRowSum;

  @NonNull
  public final TextView tvStorkeRowSum;

  private ScoreRowSumBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFrontBack,
      @NonNull TextView tvParRowSum, @NonNull TextView tvPuttRowSum,
      @NonNull TextView tvStorkeRowSum) {
    this.rootView = rootView;
    this.tvFrontBack = tvFrontBack;
    this.tvParRowSum = tvParRowSum;
    this.tvPuttRowSum = tvPuttRowSum;
    this.tvStorkeRowSum = tvStorkeRowSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreRowSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreRowSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_row_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreRowSumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other IDs in this row, this one is camel case, so the reference must stay
      // R.id.tvFrontBack for the lookup to compile.
      id = R.id.tvFrontBack;
      TextView tvFrontBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontBack == null) {
        break missingId;
      }

      id = R.id.tv_par_row_sum;
      TextView tvParRowSum = ViewBindings.findChildViewById(rootView, id);
      if (tvParRowSum == null) {
        break missingId;
      }

      id = R.id.tv_putt_row_sum;
      TextView tvPuttRowSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPuttRowSum == null) {
        break missingId;
      }

      id = R.id.tv_storke_row_sum;
      TextView tvStorkeRowSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStorkeRowSum == null) {
        break missingId;
      }

      return new ScoreRowSumBinding((LinearLayout) rootView, tvFrontBack, tvParRowSum, tvPuttRowSum,
          tvStorkeRowSum);
    }
    // The numeric ID left by the failed step is turned into its full resource name, so the
    // exception message names the absent view. For example, if the first two views were found and
    // the putt sum was not, the message names tv_putt_row_sum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
