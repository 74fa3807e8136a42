/*
 * Binds the main_listview_header layout, whose root must be a LinearLayout, to twenty typed, final
 * fields. The inflate overloads create the view tree and pass its root to bind. bind searches
 * beneath that root for each required ID in the order the fields are declared and stops at the
 * first one it cannot find. Only when all twenty are present does the private constructor run, so
 * every field of a finished instance is non-null and fixed for its lifetime.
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
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class MainListviewHeaderBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnHeaderGuide;

  @NonNull
  public final LinearLayout btnMainHeaderFinish;

  @NonNull
  public final LinearLayout btnMainHeaderResume;

  @NonNull
  public final LinearLayout btnMainHeaderStart;

  /**
   * Uses the same resource ID as MainFragmentBinding's compass field. Each bind searches only
   * beneath the root it receives, so which view this field holds depends on the tree passed in,
   * not on the other binding.
   */
  @NonNull
  public final ImageView imgviewMainCompass;

  /**
   * Typed as the custom ParallaxImageView, so the view at this ID must be that class or a subclass
   * of it.
   */
  @NonNull
  public final ParallaxImageView imgviewMainListHeader;

  /**
   * Found as a descendant of rootView, so it is a separate RelativeLayout inside the LinearLayout
   * root, not the root itself.
   */
  @NonNull
  public final RelativeLayout mainHeader;

  @NonNull
  public final TextViewEx tvHeaderAvgPutts;

  @NonNull
  public final TextViewEx tvHeaderAvgScore;

  @NonNull
  public final TextViewEx tvHeaderBest;

  @NonNull
  public final TextViewEx tvHeaderGir;

  @NonNull
  public final TextViewEx tvHeaderRoundCount;

  @NonNull
  public final TextViewEx tvHeaderRoundYear;

  @NonNull
  public final TextViewEx tvHeaderRounds;

  @NonNull
  public final TextViewEx tvMainHeaderCcName;

  @NonNull
  public final TextViewEx tvMainListHeaderStatus;

  @NonNull
  public final LinearLayout viewHeaderCenterRow;

  @NonNull
  public final LinearLayout viewMainHeaderResume;

  @NonNull
  public final LinearLayout viewMainMyRoundAvg;

  @NonNull
  public final LinearLayout viewMainMyRoundRow;

  private MainListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHeaderGuide, @NonNull LinearLayout btnMainHeaderFinish,
      @NonNull LinearLayout btnMainHeaderResume, @NonNull LinearLayout btnMainHeaderStart,
      @NonNull ImageView imgviewMainCompass, @NonNull ParallaxImageView imgviewMainListHeader,
      @NonNull RelativeLayout mainHeader, @NonNull TextViewEx tvHeaderAvgPutts,
      @NonNull TextViewEx tvHeaderAvgScore, @NonNull TextViewEx tvHeaderBest,
      @NonNull TextViewEx tvHeaderGir, @NonNull TextViewEx tvHeaderRoundCount,
      @NonNull TextViewEx tvHeaderRoundYear, @NonNull TextViewEx tvHeaderRounds,
      @NonNull TextViewEx tvMainHeaderCcName, @NonNull TextViewEx tvMainListHeaderStatus,
      @NonNull LinearLayout viewHeaderCenterRow, @NonNull LinearLayout viewMainHeaderResume,
      @NonNull LinearLayout viewMainMyRoundAvg, @NonNull LinearLayout viewMainMyRoundRow) {
    this.rootView = rootView;
    this.btnHeaderGuide = btnHeaderGuide;
    this.btnMainHeaderFinish = btnMainHeaderFinish;
    this.btnMainHeaderResume = btnMainHeaderResume;
    this.btnMainHeaderStart = btnMainHeaderStart;
    this.imgviewMainCompass = imgviewMainCompass;
    this.imgviewMainListHeader = imgviewMainListHeader;
    this.mainHeader = mainHeader;
    this.tvHeaderAvgPutts = tvHeaderAvgPutts;
    this.tvHeaderAvgScore = tvHeaderAvgScore;
    this.tvHeaderBest = tvHeaderBest;
    this.tvHeaderGir = tvHeaderGir;
    this.tvHeaderRoundCount = tvHeaderRoundCount;
    this.tvHeaderRoundYear = tvHeaderRoundYear;
    this.tvHeaderRounds = tvHeaderRounds;
    this.tvMainHeaderCcName = tvMainHeaderCcName;
    this.tvMainListHeaderStatus = tvMainListHeaderStatus;
    this.viewHeaderCenterRow = viewHeaderCenterRow;
    this.viewMainHeaderResume = viewMainHeaderResume;
    this.viewMainMyRoundAvg = viewMainMyRoundAvg;
    this.viewMainMyRoundRow = viewMainMyRoundRow;
  }

  /**
   * Returns the LinearLayout type rather than the plain View that ViewBinding declares, so callers
   * can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container layout params and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static MainListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, not the
    // parent; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.main_listview_header, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach step comes first, so if bind throws, the inflated header is still left inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree with a LinearLayout root. It throws NullPointerException naming the
   * first missing ID instead of returning a binding with empty fields.
   */
  @NonNull
  public static MainListviewHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break leaves the block it identifies
      // exactly the view that was absent.
      id = R.id.btn_header_guide;
      LinearLayout btnHeaderGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderGuide == null) {
        break missingId;
      }

      id = R.id.btn_main_header_finish;
      LinearLayout btnMainHeaderFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnMainHeaderFinish == null) {
        break missingId;
      }

      id = R.id.btn_main_header_resume;
      LinearLayout btnMainHeaderResume = ViewBindings.findChildViewById(rootView, id);
      if (btnMainHeaderResume == null) {
        break missingId;
      }

      id = R.id.btn_main_header_start;
      LinearLayout btnMainHeaderStart = ViewBindings.findChildViewById(rootView, id);
      if (btnMainHeaderStart == null) {
        break missingId;
      }

      id = R.id.imgview_main_compass;
      ImageView imgviewMainCompass = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainCompass == null) {
        break missingId;
      }

      id = R.id.imgview_main_list_header;
      // findChildViewById is generic, so the cast to ParallaxImageView happens on assignment. A
      // view with this ID but the wrong class throws ClassCastException here instead of being
      // reported as missing.
      ParallaxImageView imgviewMainListHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainListHeader == null) {
        break missingId;
      }

      id = R.id.main_header;
      RelativeLayout mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_putts;
      TextViewEx tvHeaderAvgPutts = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgPutts == null) {
        break missingId;
      }

      id = R.id.tv_header_avg_score;
      TextViewEx tvHeaderAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAvgScore == null) {
        break missingId;
      }

      id = R.id.tv_header_best;
      TextViewEx tvHeaderBest = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBest == null) {
        break missingId;
      }

      id = R.id.tv_header_gir;
      TextViewEx tvHeaderGir = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderGir == null) {
        break missingId;
      }

      id = R.id.tv_header_round_count;
      TextViewEx tvHeaderRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundCount == null) {
        break missingId;
      }

      id = R.id.tv_header_round_year;
      TextViewEx tvHeaderRoundYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRoundYear == null) {
        break missingId;
      }

      id = R.id.tv_header_rounds;
      TextViewEx tvHeaderRounds = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRounds == null) {
        break missingId;
      }

      id = R.id.tv_main_header_cc_name;
      TextViewEx tvMainHeaderCcName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainHeaderCcName == null) {
        break missingId;
      }

      id = R.id.tv_main_list_header_status;
      TextViewEx tvMainListHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainListHeaderStatus == null) {
        break missingId;
      }

      id = R.id.view_header_center_row;
      LinearLayout viewHeaderCenterRow = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderCenterRow == null) {
        break missingId;
      }

      id = R.id.view_main_header_resume;
      LinearLayout viewMainHeaderResume = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderResume == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_avg;
      LinearLayout viewMainMyRoundAvg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundAvg == null) {
        break missingId;
      }

      id = R.id.view_main_my_round_row;
      LinearLayout viewMainMyRoundRow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainMyRoundRow == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast to LinearLayout fails with
      // ClassCastException if the given root is some other type.
      return new MainListviewHeaderBinding((LinearLayout) rootView, btnHeaderGuide,
          btnMainHeaderFinish, btnMainHeaderResume, btnMainHeaderStart, imgviewMainCompass,
          imgviewMainListHeader, mainHeader, tvHeaderAvgPutts, tvHeaderAvgScore, tvHeaderBest,
          tvHeaderGir, tvHeaderRoundCount, tvHeaderRoundYear, tvHeaderRounds, tvMainHeaderCcName,
          tvMainListHeaderStatus, viewHeaderCenterRow, viewMainHeaderResume, viewMainMyRoundAvg,
          viewMainMyRoundRow);
    }
    // For example, if the first fifteen views exist but tv_main_list_row... is not involved here:
    // if the lookups up to tv_main_header_cc_name succeed and tv_main_list_header_status is
    // missing, id holds R.id.tv_main_list_header_status and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
