/*
 * Binds view_simple_putt: a LinearLayout root with minus and plus LinearLayouts, three
 * CheckableView shortcuts numbered 1 to 3, and a TextViewEx tv_score_view. bind resolves the six
 * ids in the order the fields are declared and builds the binding only once all six are found. The
 * first one missing is named in a NullPointerException. The class only holds references: it sets
 * no listeners, text or checked state, so none of the controls' behaviour lives here.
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

public final class ViewSimplePuttBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than a button class. The lookup casts to this type, so the layout
   * must keep these views as LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnPuttMinus;

  @NonNull
  public final LinearLayout btnPuttPlus;

  /**
   * Shortcut fields are numbered from 1, matching the ids btn_shortcut_putt_1 to
   * btn_shortcut_putt_3; the stroke row's shortcuts start at 0.
   */
  @NonNull
  public final CheckableView btnShortcutPutt1;

  @NonNull
  public final CheckableView btnShortcutPutt2;

  @NonNull
  public final CheckableView btnShortcutPutt3;

  @NonNull
  public final TextViewEx tvScoreView;

  private ViewSimplePuttBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPuttMinus, @NonNull LinearLayout btnPuttPlus,
      @NonNull CheckableView btnShortcutPutt1, @NonNull CheckableView btnShortcutPutt2,
      @NonNull CheckableView btnShortcutPutt3, @NonNull TextViewEx tvScoreView) {
    this.rootView = rootView;
    this.btnPuttMinus = btnPuttMinus;
    this.btnPuttPlus = btnPuttPlus;
    this.btnShortcutPutt1 = btnShortcutPutt1;
    this.btnShortcutPutt2 = btnShortcutPutt2;
    this.btnShortcutPutt3 = btnShortcutPutt3;
    this.tvScoreView = tvScoreView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimplePuttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimplePuttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_simple_putt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimplePuttBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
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

      // The three shortcut lookups run 1, 2, 3. If 2 and 3 are both absent, the message names
      // btn_shortcut_putt_2.
      id = R.id.btn_shortcut_putt_1;
      CheckableView btnShortcutPutt1 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutPutt1 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_putt_2;
      CheckableView btnShortcutPutt2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutPutt2 == null) {
        break missingId;
      }

      id = R.id.btn_shortcut_putt_3;
      CheckableView btnShortcutPutt3 = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutPutt3 == null) {
        break missingId;
      }

      id = R.id.tv_score_view;
      TextViewEx tvScoreView = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreView == null) {
        break missingId;
      }

      return new ViewSimplePuttBinding((LinearLayout) rootView, btnPuttMinus, btnPuttPlus,
          btnShortcutPutt1, btnShortcutPutt2, btnShortcutPutt3, tvScoreView);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
