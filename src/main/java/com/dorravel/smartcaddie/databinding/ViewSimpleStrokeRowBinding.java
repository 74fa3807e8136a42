/*
 * Binds view_simple_stroke_row: a LinearLayout root holding six CheckableView shortcuts numbered 0
 * to 5, minus and plus LinearLayouts, and a TextViewEx tv_score_view. bind looks up all nine ids
 * in a fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException with the resource name of the first id not found. Both inflate overloads
 * lead into bind, and the class keeps only references, so any change to the layout's ids or view
 * types must be matched here.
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
import com.dorravel.smartcaddie.view.scorecard.view.CheckableView;

public final class ViewSimpleStrokeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shortcut fields run from 0 to 5, one for each id from btn_shortcut_stroke_0 to
   * btn_shortcut_stroke_5, whereas the putt row's shortcuts start at 1.
   */
  @NonNull
  public final CheckableView btnShortcutStroke0;

  @NonNull
  public final CheckableView btnShortcutStroke1;

  @NonNull
  public final CheckableView btnShortcutStroke2;

  @NonNull
  public final CheckableView btnShortcutStroke3;

  @NonNull
  public final CheckableView btnShortcutStroke4;

  @NonNull
  public final CheckableView btnShortcutStroke5;

  @NonNull
  public final LinearLayout btnStrokeMinus;

  @NonNull
  public final LinearLayout btnStrokePlus;

  /**
   * Uses the same id name, tv_score_view, as the putt row. Each binding searches only under its
   * own root, so the two do not collide.
   */
  @NonNull
  public final TextViewEx tvScoreView;

  /**
   * Parameter order must match the argument order in bind. The nine child parameters after
   * rootView are positional and six share the CheckableView type, so swapping two of them would
   * compile but bind the wrong buttons.
   */
  private ViewSimpleStrokeRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableView btnShortcutStroke0, @NonNull CheckableView btnShortcutStroke1,
      @NonNull CheckableView btnShortcutStroke2, @NonNull CheckableView btnShortcutStroke3,
      @NonNull CheckableView btnShortcutStroke4, @NonNull CheckableView btnShortcutStroke5,
      @NonNull LinearLayout btnStrokeMinus, @NonNull LinearLayout btnStrokePlus,
      @NonNull TextViewEx tvScoreView) {
    this.rootView = rootView;
    this.btnShortcutStroke0 = btnShortcutStroke0;
    this.btnShortcutStroke1 = btnShortcutStroke1;
    this.btnShortcutStroke2 = btnShortcutStroke2;
    this.btnShortcutStroke3 = btnShortcutStroke3;
    this.btnShortcutStroke4 = btnShortcutStroke4;
    this.btnShortcutStroke5 = btnShortcutStroke5;
    this.btnStrokeMinus = btnStrokeMinus;
    this.btnStrokePlus = btnStrokePlus;
    this.tvScoreView = tvScoreView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleStrokeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleStrokeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so it is already in parent before bind
    // runs; a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.view_simple_stroke_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleStrokeRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so when a break fires, id names the view that
      // was just not found. For example, if btn_shortcut_stroke_4 and btn_stroke_plus are both
      // absent, the message names btn_shortcut_stroke_4.
      id = R.id.btn_shortcut_stroke_0;
      CheckableView btnShortcutStroke0 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke0 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_stroke_1;
      CheckableView btnShortcutStroke1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke1 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_stroke_2;
      CheckableView btnShortcutStroke2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke2 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_stroke_3;
      CheckableView btnShortcutStroke3 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke3 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_stroke_4;
      CheckableView btnShortcutStroke4 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke4 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_stroke_5;
      CheckableView btnShortcutStroke5 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutStroke5 == null) {
        break missingId;
      }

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

      id = R.id.tv_score_view;
      TextViewEx tvScoreView = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewSimpleStrokeRowBinding((LinearLayout) rootView, btnShortcutStroke0,
          btnShortcutStroke1, btnShortcutStroke2, btnShortcutStroke3, btnShortcutStroke4,
          btnShortcutStroke5, btnStrokeMinus, btnStrokePlus, tvScoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
