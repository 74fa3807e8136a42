/*
 * Binds R.layout.finished_grid_score, a LinearLayout holding a TableLayout with four TableRow
 * views and several TextViewEx labels for names and totals. The inflate overloads create the tree
 * and pass its root to bind. bind fetches all eleven child views by ID in a fixed order and either
 * builds an instance holding them or throws on the first one missing. The binding only finds and
 * holds these views; filling the rows or setting the totals is left to the caller through the
 * public fields.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class FinishedGridScoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so a root of another type
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx courseName;

  @NonNull
  public final TableLayout tableCourse;

  /**
   * The four TableRow fields are kept as separate references, so callers can reach each row
   * without walking tableCourse's children.
   */
  @NonNull
  public final TableRow tableRowHole;

  @NonNull
  public final TableRow tableRowPar;

  @NonNull
  public final TableRow tableRowPutts;

  @NonNull
  public final TableRow tableRowScore;

  @NonNull
  public final TextViewEx totalPar;

  @NonNull
  public final TextViewEx totalPutt;

  @NonNull
  public final TextViewEx totalStroke;

  @NonNull
  public final TextViewEx tvFinishScoreType;

  @NonNull
  public final TextViewEx tvInout;

  /**
   * Takes the eleven views in the same order bind finds them. Instances are made only from bind,
   * once none of them is null.
   */
  private FinishedGridScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx courseName, @NonNull TableLayout tableCourse,
      @NonNull TableRow tableRowHole, @NonNull TableRow tableRowPar,
      @NonNull TableRow tableRowPutts, @NonNull TableRow tableRowScore,
      @NonNull TextViewEx totalPar, @NonNull TextViewEx totalPutt,
      @NonNull TextViewEx totalStroke, @NonNull TextViewEx tvFinishScoreType,
      @NonNull TextViewEx tvInout) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.tableCourse = tableCourse;
    this.tableRowHole = tableRowHole;
    this.tableRowPar = tableRowPar;
    this.tableRowPutts = tableRowPutts;
    this.tableRowScore = tableRowScore;
    this.totalPar = totalPar;
    this.totalPutt = totalPutt;
    this.totalStroke = totalStroke;
    this.tvFinishScoreType = tvFinishScoreType;
    this.tvInout = tvInout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishedGridScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the inflater cannot derive the root's
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishedGridScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the inflated layout itself and
    // can be passed to bind. Manual attachment follows when requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.finished_grid_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishedGridScoreBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each of the eleven lookups. The first lookup that returns null breaks
    // out with id still naming that view, and later lookups are never tried.
    missingId: {
      id = R.id.courseName;
      TextViewEx courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.table_course;
      TableLayout tableCourse = ViewBindings.findChildViewById(rootView, id);
      if (tableCourse == null) {
        break missingId;
      }

      // Each row lookup is checked on its own, so if table_row_par is missing while table_row_hole
      // is present, the error names table_row_par.
      id = R.id.table_row_hole;
      TableRow tableRowHole = ViewBindings.findChildViewById(rootView, id);
      if (tableRowHole == null) {
        break missingId;
      }

      id = R.id.table_row_par;
      TableRow tableRowPar = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPar == null) {
        break missingId;
      }

      id = R.id.table_row_putts;
      TableRow tableRowPutts = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPutts == null) {
        break missingId;
      }

      id = R.id.table_row_score;
      TableRow tableRowScore = ViewBindings.findChildViewById(rootView, id);
      if (tableRowScore == null) {
        break missingId;
      }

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

      id = R.id.tv_finish_score_type;
      TextViewEx tvFinishScoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishScoreType == null) {
        break missingId;
      }

      id = R.id.tv_inout;
      TextViewEx tvInout = ViewBindings.findChildViewById(rootView, id);
      if (tvInout == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view. A single missing row or total sends
      // control to the throw below instead.
      return new FinishedGridScoreBinding((LinearLayout) rootView, courseName, tableCourse,
          tableRowHole, tableRowPar, tableRowPutts, tableRowScore, totalPar, totalPutt, totalStroke,
          tvFinishScoreType, tvInout);
    }
    // The integer ID is converted to its resource name so the exception message reads like
    // id/tv_inout and not like an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
