/*
 * Binds the fragment_record layout's header, filter, list and summary views to typed fields, and
 * it binds one included subtree through a nested binding. The inflate methods inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind resolves nineteen ids in a fixed
 * order. The last id is wrapped by MainNoRoundFooterBinding.bind before the instance is built, so
 * the outer binding and the nested one share one view tree. If any lookup returns null,
 * construction stops and an exception names that id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Every instance is made by bind, so all twenty fields refer to views under one root, and none is
 * null.
 */
public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, typed as RelativeLayout, so callers can use layout-specific API
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnHeaderGuide;

  @NonNull
  public final LinearLayout btnRoundKind;

  @NonNull
  public final LinearLayout btnSelectYear;

  @NonNull
  public final ImageView iv18Complete;

  @NonNull
  public final LinearLayout lBottomBar;

  @NonNull
  public final ListView listviewMain;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final TextView tvHeaderAvgPutts;

  @NonNull
  public final TextView tvHeaderAvgScore;

  @NonNull
  public final TextView tvHeaderBest;

  @NonNull
  public final TextView tvHeaderGir;

  @NonNull
  public final TextView tvHeaderRoundCount;

  @NonNull
  public final TextView tvHeaderRoundYear;

  /**
   * Declared as TextViewEx rather than TextView, so the lookup for this id casts to that class,
   * and a plain TextView with this id would fail the cast in bind.
   */
  @NonNull
  public final TextViewEx tvHeaderRounds;

  @NonNull
  public final TextView tvRoundKind;

  @NonNull
  public final TextView tvSelectedYear;

  @NonNull
  public final LinearLayout viewMainMyRoundAvg;

  @NonNull
  public final RelativeLayout viewMainMyRoundRow;

  /**
   * Holds a binding, not a view: bind finds the view with this id and wraps it with
   * MainNoRoundFooterBinding.bind, so children of that subtree are reached through this field's
   * own members.
   */
  @NonNull
  public final MainNoRoundFooterBinding viewMainNoRound;

  /**
   * Private so that every instance passes through the lookups in bind; it only stores its
   * arguments.
   */
  private FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnHeaderGuide,
      @NonNull LinearLayout btnRoundKind, @NonNull LinearLayout btnSelectYear,
      @NonNull ImageView iv18Complete, @NonNull LinearLayout lBottomBar,
      @NonNull ListView listviewMain, @NonNull RelativeLayout rLayoutHeader,
      @NonNull TextView tvHeaderAvgPutts, @NonNull TextView tvHeaderAvgScore,
      @NonNull TextView tvHeaderBest, @NonNull TextView tvHeaderGir,
      @NonNull TextView tvHeaderRoundCount, @NonNull TextView tvHeaderRoundYear,
      @NonNull TextViewEx tvHeaderRounds, @NonNull TextView tvRoundKind,
      @NonNull TextView tvSelectedYear, @NonNull LinearLayout viewMainMyRoundAvg,
      @NonNull RelativeLayout viewMainMyRoundRow, @NonNull MainNoRoundFooterBinding viewMainNoRound) {
    this.rootView = rootView;
    this.btnHeaderGuide = btnHeaderGuide;
    this.btnRoundKind = btnRoundKind;
    this.btnSelectYear = btnSelectYear;
    this.iv18Complete = iv18Complete;
    this.lBottomBar = lBottomBar;
    this.listviewMain = listviewMain;
    this.rLayoutHeader = rLayoutHeader;
    this.tvHeaderAvgPutts = tvHeaderAvgPutts;
    this.tvHeaderAvgScore = tvHeaderAvgScore;
    this.tvHeaderBest = tvHeaderBest;
    this.tvHeaderGir = tvHeaderGir;
    this.tvHeaderRoundCount = tvHeaderRoundCount;
    this.tvHeaderRoundYear = tvHeaderRoundYear;
    this.tvHeaderRounds = tvHeaderRounds;
    this.tvRoundKind = tvRoundKind;
    this.tvSelectedYear = tvSelectedYear;
    this.viewMainMyRoundAvg = viewMainMyRoundAvg;
    this.viewMainMyRoundRow = viewMainMyRoundRow;
    this.viewMainNoRound = viewMainNoRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent here only shapes the root's layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated roots go through the same lookups as roots bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw that follows; the block cannot
    // finish normally, because it ends with a return.
    missingId: {
      id = R.id.btn_header_guide;
      ImageView btnHeaderGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderGuide == null) {
        break missingId;
      }

      id = R.id.btnRoundKind;
      LinearLayout btnRoundKind = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundKind == null) {
        break missingId;
      }

      id = R.id.btnSelectYear;
      LinearLayout btnSelectYear = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectYear == null) {
        break missingId;
      }

      id = R.id.iv18Complete;
      ImageView iv18Complete = ViewBindings.findChildViewById(rootView, id);
      if (iv18Complete == null) {
        break missingId;
      }

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.listview_main;
      // The generic lookup is cast to ListView at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than counting as missing.
      ListView listviewMain = ViewBindings.findChildViewById(rootView, id);
      if (listviewMain == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_putts;
      TextView tvHeaderAvgPutts = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgPutts == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_score;
      TextView tvHeaderAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgScore == null) {
        break missingId;
      }

      id = R.id.tv_header_best;
      TextView tvHeaderBest = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBest == null) {
        break missingId;
      }

      id = R.id.tv_header_gir;
      TextView tvHeaderGir = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderGir == null) {
        break missingId;
      }

      id = R.id.tv_header_round_count;
      TextView tvHeaderRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundCount == null) {
        break missingId;
      }

      id = R.id.tv_header_round_year;
      TextView tvHeaderRoundYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundYear == null) {
        break missingId;
      }

      id = R.id.tv_header_rounds;
      TextViewEx tvHeaderRounds = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRounds == null) {
        break missingId;
      }

      id = R.id.tvRoundKind;
      TextView tvRoundKind = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundKind == null) {
        break missingId;
      }

      id = R.id.tvSelectedYear;
      TextView tvSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedYear == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_avg;
      LinearLayout viewMainMyRoundAvg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundAvg == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_row;
      RelativeLayout viewMainMyRoundRow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundRow == null) {
        break missingId;
      }

      id = R.id.view_main_no_round;
      // Looked up as a plain View because it is only handed on to the nested binding, which checks
      // its own children.
      View viewMainNoRound = ViewBindings.findChildViewById(rootView, id);
      if (viewMainNoRound == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given null.
      MainNoRoundFooterBinding binding_viewMainNoRound = MainNoRoundFooterBinding.bind(viewMainNoRound);

      // The cast requires the root passed to bind to be a RelativeLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentRecordBinding((RelativeLayout) rootView, btnHeaderGuide, btnRoundKind,
          btnSelectYear, iv18Complete, lBottomBar, listviewMain, rLayoutHeader, tvHeaderAvgPutts,
          tvHeaderAvgScore, tvHeaderBest, tvHeaderGir, tvHeaderRoundCount, tvHeaderRoundYear,
          tvHeaderRounds, tvRoundKind, tvSelectedYear, viewMainMyRoundAvg, viewMainMyRoundRow,
          binding_viewMainNoRound);
    }
    // Example: if tv_header_gir, the eleventh lookup, is missing, id still holds
    // R.id.tv_header_gir at the break, so its full resource name is reported; the eight later
    // lookups and the nested bind are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
