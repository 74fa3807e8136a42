/*
 * Binds the edit_score_row layout: two TextViewEx fields, tv_hole_putt and tv_hole_stroke, and
 * four Buttons, all under a LinearLayout root. inflate produces a fresh view tree and hands its
 * root to bind. bind checks the six ids in a fixed order, the four buttons first, and builds the
 * binding only after all of them are found. An absent id stops it with a NullPointerException
 * carrying that id's resource name.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class EditScoreRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPuttMinus;

  @NonNull
  public final Button btnPuttPlus;

  @NonNull
  public final Button btnStokeMinus;

  @NonNull
  public final Button btnStokePlus;

  @NonNull
  public final TextViewEx tvHolePutt;

  @NonNull
  public final TextViewEx tvHoleStroke;

  /**
   * Private, with bind as the only caller, so each field is already known to be non-null when
   * stored.
   */
  private EditScoreRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnPuttMinus,
      @NonNull Button btnPuttPlus, @NonNull Button btnStokeMinus, @NonNull Button btnStokePlus,
      @NonNull TextViewEx tvHolePutt, @NonNull TextViewEx tvHoleStroke) {
    this.rootView = rootView;
    this.btnPuttMinus = btnPuttMinus;
    this.btnPuttPlus = btnPuttPlus;
    this.btnStokeMinus = btnStokeMinus;
    this.btnStokePlus = btnStokePlus;
    this.tvHolePutt = tvHolePutt;
    this.tvHoleStroke = tvHoleStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScoreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return the row's own root rather than the parent, and that
    // root is the view bind has to check; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.edit_score_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScoreRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_putt_minus;
      Button btnPuttMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnPuttMinus == null) {
        break missingId;
      }

      id = R.id.btn_putt_plus;
      Button btnPuttPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPuttPlus == null) {
        break missingId;
      }

      id = R.id.btn_stoke_minus;
      Button btnStokeMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnStokeMinus == null) {
        break missingId;
      }

      id = R.id.btn_stoke_plus;
      Button btnStokePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnStokePlus == null) {
        break missingId;
      }

      id = R.id.tv_hole_putt;
      TextViewEx tvHolePutt = ViewBindings.findChildViewById(rootView, id);
      if (tvHolePutt == null) {
        break missingId;
      }

      id = R.id.tv_hole_stroke;
      TextViewEx tvHoleStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvHoleStroke == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new EditScoreRowBinding((LinearLayout) rootView, btnPuttMinus, btnPuttPlus,
          btnStokeMinus, btnStokePlus, tvHolePutt, tvHoleStroke);
    }
    // Because the buttons are checked before the text views, a layout missing both btn_stoke_plus
    // and tv_hole_putt reports btn_stoke_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
