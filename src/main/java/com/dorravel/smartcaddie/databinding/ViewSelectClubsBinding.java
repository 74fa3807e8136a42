/*
 * Binds the view_select_clubs layout: a LinearLayout root holding four row containers (hybird,
 * iron, wedge, wood) and a TextViewEx, tv_yardage_noclubs. bind looks up the five children in a
 * fixed order and builds the binding only if all are present. Otherwise it throws, naming the
 * first id it failed to find. Both inflate overloads end in bind, so the same checks apply whether
 * the caller inflates a new view or binds an existing one.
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

public final class ViewSelectClubsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHybirdRow;

  @NonNull
  public final LinearLayout layoutIronRow;

  @NonNull
  public final LinearLayout layoutWedgeRow;

  @NonNull
  public final LinearLayout layoutWoodRow;

  @NonNull
  public final TextViewEx tvYardageNoclubs;

  private ViewSelectClubsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHybirdRow, @NonNull LinearLayout layoutIronRow,
      @NonNull LinearLayout layoutWedgeRow, @NonNull LinearLayout layoutWoodRow,
      @NonNull TextViewEx tvYardageNoclubs) {
    this.rootView = rootView;
    this.layoutHybirdRow = layoutHybirdRow;
    this.layoutIronRow = layoutIronRow;
    this.layoutWedgeRow = layoutWedgeRow;
    this.layoutWoodRow = layoutWoodRow;
    this.tvYardageNoclubs = tvYardageNoclubs;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectClubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view stays detached, and its root's layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_clubs, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the incomplete view is left
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectClubsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the message. If both layout_iron_row and tv_yardage_noclubs are
      // missing, the exception names layout_iron_row, because the block exits at the first null.
      id = R.id.layout_hybird_row;
      LinearLayout layoutHybirdRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutHybirdRow == null) {
        break missingId;
      }

      id = R.id.layout_iron_row;
      LinearLayout layoutIronRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIronRow == null) {
        break missingId;
      }

      id = R.id.layout_wedge_row;
      LinearLayout layoutWedgeRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutWedgeRow == null) {
        break missingId;
      }

      id = R.id.layout_wood_row;
      LinearLayout layoutWoodRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutWoodRow == null) {
        break missingId;
      }

      id = R.id.tv_yardage_noclubs;
      TextViewEx tvYardageNoclubs = ViewBindings.findChildViewById(rootView, id);
      if (tvYardageNoclubs == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; anything else throws
      // ClassCastException here.
      return new ViewSelectClubsBinding((LinearLayout) rootView, layoutHybirdRow, layoutIronRow,
          layoutWedgeRow, layoutWoodRow, tvYardageNoclubs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
