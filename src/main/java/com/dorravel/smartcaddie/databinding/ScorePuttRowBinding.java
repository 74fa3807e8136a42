/*
 * Wraps the score_putt_row layout and exposes the minus and plus controls, which are LinearLayouts
 * rather than buttons, along with the putt count text. inflate creates the row and hands it to
 * bind, which looks up the three children in order and stores them. This class sets no listeners
 * and no count text.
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

public final class ScorePuttRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPuttMinus;

  @NonNull
  public final LinearLayout btnPuttPlus;

  @NonNull
  public final TextView tvPuttCount;

  private ScorePuttRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnPuttMinus,
      @NonNull LinearLayout btnPuttPlus, @NonNull TextView tvPuttCount) {
    this.rootView = rootView;
    this.btnPuttMinus = btnPuttMinus;
    this.btnPuttPlus = btnPuttPlus;
    this.tvPuttCount = tvPuttCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePuttRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePuttRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_putt_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePuttRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and break leaves the
    // block, id still holds the ID that failed. Only the first missing view of the three is
    // reported.
    int id;
    missingId: {
      id = R.id.btn_putt_minus;
      LinearLayout btnPuttMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnPuttMinus == null) {
        break missingId;
      }

      id = R.id.btn_putt_plus;
      LinearLayout btnPuttPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPuttPlus == null) {
        break missingId;
      }

      id = R.id.tv_putt_count;
      TextView tvPuttCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPuttCount == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to LinearLayout, so a root
      // of any other view type fails here with a ClassCastException.
      return new ScorePuttRowBinding((LinearLayout) rootView, btnPuttMinus, btnPuttPlus,
          tvPuttCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
