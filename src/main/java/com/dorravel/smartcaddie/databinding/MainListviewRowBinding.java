/*
 * Binds the main_listview_row layout, whose root is a LinearLayout, to thirteen typed, final
 * fields. The inflate overloads build the view tree, and bind then looks up each required ID
 * beneath the root in a fixed order. The first missing ID ends the search with a
 * NullPointerException. A finished instance therefore holds a non-null reference to every view and
 * no other state.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class MainListviewRowBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnMainRow;

  @NonNull
  public final ImageView imgviewMainRowDiary;

  @NonNull
  public final ImageView imgviewMainRowPlay;

  @NonNull
  public final ImageView imgviewMainRowRoundpath;

  @NonNull
  public final ImageView imgviewMainRowService;

  @NonNull
  public final LinearLayout layoutMainScore;

  /**
   * Bound to R.id.tv_main_list_row_decription; the field and the ID must keep the same spelling
   * for the lookup to match.
   */
  @NonNull
  public final TextViewEx tvMainListRowDecription;

  @NonNull
  public final TextViewEx tvMainListRowHole;

  @NonNull
  public final TextViewEx tvMainListRowService;

  @NonNull
  public final TextViewEx tvMainListRowTitle;

  @NonNull
  public final TextViewEx tvMainScore;

  @NonNull
  public final TextViewEx tvMainScore2;

  @NonNull
  public final RelativeLayout viewMainRowParent;

  /**
   * Only bind calls this, and only after checking all fourteen arguments against null.
   */
  private MainListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnMainRow, @NonNull ImageView imgviewMainRowDiary,
      @NonNull ImageView imgviewMainRowPlay, @NonNull ImageView imgviewMainRowRoundpath,
      @NonNull ImageView imgviewMainRowService, @NonNull LinearLayout layoutMainScore,
      @NonNull TextViewEx tvMainListRowDecription, @NonNull TextViewEx tvMainListRowHole,
      @NonNull TextViewEx tvMainListRowService, @NonNull TextViewEx tvMainListRowTitle,
      @NonNull TextViewEx tvMainScore, @NonNull TextViewEx tvMainScore2,
      @NonNull RelativeLayout viewMainRowParent) {
    this.rootView = rootView;
    this.btnMainRow = btnMainRow;
    this.imgviewMainRowDiary = imgviewMainRowDiary;
    this.imgviewMainRowPlay = imgviewMainRowPlay;
    this.imgviewMainRowRoundpath = imgviewMainRowRoundpath;
    this.imgviewMainRowService = imgviewMainRowService;
    this.layoutMainScore = layoutMainScore;
    this.tvMainListRowDecription = tvMainListRowDecription;
    this.tvMainListRowHole = tvMainListRowHole;
    this.tvMainListRowService = tvMainListRowService;
    this.tvMainListRowTitle = tvMainListRowTitle;
    this.tvMainScore = tvMainScore;
    this.tvMainScore2 = tvMainScore2;
    this.viewMainRowParent = viewMainRowParent;
  }

  /**
   * Gives callers the LinearLayout root without a cast, matching the type enforced in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row detached and without container layout params; the caller must place getRoot()
   * in a parent itself.
   */
  @NonNull
  public static MainListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent size the row's layout params while
    // the inflater still returns the row root itself, which bind needs.
    View root = inflater.inflate(R.layout.main_listview_row, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with a LinearLayout root that contains all thirteen IDs below; a wrong class
   * at an ID throws ClassCastException on assignment.
   */
  @NonNull
  public static MainListviewRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a later break still reports the right resource.
      id = R.id.btn_main_row;
      RelativeLayout btnMainRow = ViewBindings.findChildViewById(rootView, id);
      if (btnMainRow == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_diary;
      ImageView imgviewMainRowDiary = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowDiary == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_play;
      ImageView imgviewMainRowPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowPlay == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_roundpath;
      ImageView imgviewMainRowRoundpath = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowRoundpath == null) {
        break missingId;
      }

      id = R.id.imgview_main_row_service;
      ImageView imgviewMainRowService = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainRowService == null) {
        break missingId;
      }

      id = R.id.layout_main_score;
      LinearLayout layoutMainScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainScore == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_decription;
      TextViewEx tvMainListRowDecription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowDecription == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_hole;
      TextViewEx tvMainListRowHole = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowHole == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_service;
      TextViewEx tvMainListRowService = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowService == null) {
        break missingId;
      }

      id = R.id.tv_main_list_row_title;
      TextViewEx tvMainListRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListRowTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_score;
      TextViewEx tvMainScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMainScore == null) {
        break missingId;
      }

      id = R.id.tv_main_score2;
      TextViewEx tvMainScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMainScore2 == null) {
        break missingId;
      }

      id = R.id.view_main_row_parent;
      RelativeLayout viewMainRowParent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainRowParent == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast requires rootView to be a LinearLayout.
      return new MainListviewRowBinding((LinearLayout) rootView, btnMainRow, imgviewMainRowDiary,
          imgviewMainRowPlay, imgviewMainRowRoundpath, imgviewMainRowService, layoutMainScore,
          tvMainListRowDecription, tvMainListRowHole, tvMainListRowService, tvMainListRowTitle,
          tvMainScore, tvMainScore2, viewMainRowParent);
    }
    // For example, if every view through tv_main_score exists but tv_main_score2 does not, id
    // holds R.id.tv_main_score2 and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
