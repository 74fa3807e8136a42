/*
 * Binds the score_stroke_row layout, the largest of these rows: minus and plus LinearLayouts
 * around a stroke count text, a score text, and a RadioGroup with four shortcut RadioButtons.
 * inflate builds the row and calls bind, which finds nine children in a fixed order and passes
 * them all to the private constructor. The radio buttons and their group are each found from the
 * root, so the binding holds all of them without asking the group to locate its buttons. No
 * selection, counts or listeners are set here.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Each field is final and non-null once constructed, so a caller can attach listeners to any of
 * them without null checks. That holds only because bind refuses to construct when any view is
 * missing.
 */
public final class ScoreStrokeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnStrokeMinus;

  @NonNull
  public final LinearLayout btnStrokePlus;

  @NonNull
  public final RadioButton rdoBtnScoreShortCut01;

  @NonNull
  public final RadioButton rdoBtnScoreShortCut02;

  @NonNull
  public final RadioButton rdoBtnScoreShortCut03;

  @NonNull
  public final RadioButton rdoBtnScoreShortCut04;

  @NonNull
  public final RadioGroup rgScoreShortCut;

  @NonNull
  public final TextView tvScoreView;

  @NonNull
  public final TextView tvStrokeCount;

  private ScoreStrokeRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnStrokeMinus, @NonNull LinearLayout btnStrokePlus,
      @NonNull RadioButton rdoBtnScoreShortCut01, @NonNull RadioButton rdoBtnScoreShortCut02,
      @NonNull RadioButton rdoBtnScoreShortCut03, @NonNull RadioButton rdoBtnScoreShortCut04,
      @NonNull RadioGroup rgScoreShortCut, @NonNull TextView tvScoreView,
      @NonNull TextView tvStrokeCount) {
    this.rootView = rootView;
    this.btnStrokeMinus = btnStrokeMinus;
    this.btnStrokePlus = btnStrokePlus;
    this.rdoBtnScoreShortCut01 = rdoBtnScoreShortCut01;
    this.rdoBtnScoreShortCut02 = rdoBtnScoreShortCut02;
    this.rdoBtnScoreShortCut03 = rdoBtnScoreShortCut03;
    this.rdoBtnScoreShortCut04 = rdoBtnScoreShortCut04;
    this.rgScoreShortCut = rgScoreShortCut;
    this.tvScoreView = tvScoreView;
    this.tvStrokeCount = tvStrokeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreStrokeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreStrokeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_stroke_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreStrokeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_stroke_minus;
      LinearLayout btnStrokeMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnStrokeMinus == null) {
        break missingId;
      }

      id = R.id.btn_stroke_plus;
      LinearLayout btnStrokePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnStrokePlus == null) {
        break missingId;
      }

      // The four shortcut buttons are checked in numeric order, so a layout missing both 02 and 04
      // is reported as missing 02, the first failure.
      id = R.id.rdo_btn_score_short_cut01;
      RadioButton rdoBtnScoreShortCut01 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtnScoreShortCut01 == null) {
        break missingId;
      }

      id = R.id.rdo_btn_score_short_cut02;
      RadioButton rdoBtnScoreShortCut02 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtnScoreShortCut02 == null) {
        break missingId;
      }

      id = R.id.rdo_btn_score_short_cut03;
      RadioButton rdoBtnScoreShortCut03 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtnScoreShortCut03 == null) {
        break missingId;
      }

      id = R.id.rdo_btn_score_short_cut04;
      RadioButton rdoBtnScoreShortCut04 = ViewBindings.findChildViewById(rootView, id);
      if (rdoBtnScoreShortCut04 == null) {
        break missingId;
      }

      // The group is looked up after its buttons; the lookup searches the whole subtree below the
      // root, so the buttons are found whether or not they sit inside the group.
      id = R.id.rg_score_short_cut;
      RadioGroup rgScoreShortCut = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreShortCut == null) {
        break missingId;
      }

      id = R.id.tv_score_view;
      TextView tvScoreView = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreView == null) {
        break missingId;
      }

      id = R.id.tv_stroke_count;
      TextView tvStrokeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeCount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share a type,
      // so swapping two RadioButtons or the two TextViews would still compile but bind the wrong
      // views.
      return new ScoreStrokeRowBinding((LinearLayout) rootView, btnStrokeMinus, btnStrokePlus,
          rdoBtnScoreShortCut01, rdoBtnScoreShortCut02, rdoBtnScoreShortCut03, rdoBtnScoreShortCut04,
          rgScoreShortCut, tvScoreView, tvStrokeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
