/*
 * Binds the views of the dialog_round_score layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up each of the eleven required children by id in a fixed order and builds
 * the immutable binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root the binding
 * was made from, typed as a RelativeLayout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class DialogRoundScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final LinearLayout lBackCourse;

  @NonNull
  public final TextViewEx tvBackCourseName;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvFrontCourseName;

  @NonNull
  public final TextViewEx tvTabAdvanced;

  @NonNull
  public final TextViewEx tvTabSimple;

  @NonNull
  public final View vTabAdvanced;

  @NonNull
  public final View vTabSimple;

  @NonNull
  public final ViewPager viewpagerDetail;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogRoundScoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnOk,
      @NonNull LinearLayout lBackCourse, @NonNull TextViewEx tvBackCourseName,
      @NonNull TextViewEx tvCourseName, @NonNull TextViewEx tvDate,
      @NonNull TextViewEx tvFrontCourseName, @NonNull TextViewEx tvTabAdvanced,
      @NonNull TextViewEx tvTabSimple, @NonNull View vTabAdvanced, @NonNull View vTabSimple,
      @NonNull ViewPager viewpagerDetail) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lBackCourse = lBackCourse;
    this.tvBackCourseName = tvBackCourseName;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvFrontCourseName = tvFrontCourseName;
    this.tvTabAdvanced = tvTabAdvanced;
    this.tvTabSimple = tvTabSimple;
    this.vTabAdvanced = vTabAdvanced;
    this.vTabSimple = vTabSimple;
    this.viewpagerDetail = viewpagerDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root, which bind must receive, while
    // parent can still shape its layout params; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_round_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the same root that may just have been added to parent, so the caller holds
    // a single view tree.
    return bind(root);
  }

  @NonNull
  public static DialogRoundScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOk;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lBackCourse;
      LinearLayout lBackCourse = ViewBindings.findChildViewById(rootView, id);
      if (lBackCourse == null) {
        break missingId;
      }

      id = R.id.tvBackCourseName;
      TextViewEx tvBackCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFrontCourseName;
      TextViewEx tvFrontCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCourseName == null) {
        break missingId;
      }

      id = R.id.tvTabAdvanced;
      TextViewEx tvTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAdvanced == null) {
        break missingId;
      }

      id = R.id.tvTabSimple;
      TextViewEx tvTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSimple == null) {
        break missingId;
      }

      id = R.id.vTabAdvanced;
      View vTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (vTabAdvanced == null) {
        break missingId;
      }

      id = R.id.vTabSimple;
      View vTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (vTabSimple == null) {
        break missingId;
      }

      id = R.id.viewpager_detail;
      ViewPager viewpagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDetail == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a RelativeLayout.
      return new DialogRoundScoreBinding((RelativeLayout) rootView, btnOk, lBackCourse,
          tvBackCourseName, tvCourseName, tvDate, tvFrontCourseName, tvTabAdvanced, tvTabSimple,
          vTabAdvanced, vTabSimple, viewpagerDetail);
    }
    // Example: if both tvDate and viewpager_detail are missing, the block is left at the tvDate
    // check, so id still holds R.id.tvDate and the message names only that view, in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
