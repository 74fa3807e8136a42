/*
 * Gives typed access to a bottom bar layout made of five LinearLayout containers, five
 * ImageButtons and five TextViews under a LinearLayout root. Inflation always goes through bind.
 * bind looks up the fifteen ids in field order and throws on the first one that is missing, so any
 * constructed instance holds every view. The fields are final and set only by the private
 * constructor, so the references stay fixed for the life of the binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Instances exist only through bind, and the root passed there is the view this binding describes.
 */
public final class LayoutBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five container fields are looked up first, before the image buttons and text views, which
   * fixes the order in which failures are reported.
   */
  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnRound;

  @NonNull
  public final LinearLayout btnRoundRecord;

  @NonNull
  public final LinearLayout btnStats;

  /**
   * Field names here do not line up one to one with the containers: imgBtnSetting and tvBtnSetting
   * exist but there is no btnSetting, and btnMore has no image or text field with a matching name.
   */
  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ImageButton imgBtnRound;

  @NonNull
  public final ImageButton imgBtnRoundRecord;

  @NonNull
  public final ImageButton imgBtnSetting;

  @NonNull
  public final ImageButton imgBtnStats;

  @NonNull
  public final TextView tvBtnHome;

  @NonNull
  public final TextView tvBtnRound;

  @NonNull
  public final TextView tvBtnRoundRecord;

  @NonNull
  public final TextView tvBtnSetting;

  /**
   * Looked up by R.id.tvBtnstats, with the same lower-case s, unlike btnStats and imgBtnStats, so
   * references must use this exact spelling.
   */
  @NonNull
  public final TextView tvBtnstats;

  /**
   * Stores the root and fifteen child views in field order. bind is the only caller, and it passes
   * views it has already checked for null.
   */
  private LayoutBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout btnMore, @NonNull LinearLayout btnRound,
      @NonNull LinearLayout btnRoundRecord, @NonNull LinearLayout btnStats,
      @NonNull ImageButton imgBtnHome, @NonNull ImageButton imgBtnRound,
      @NonNull ImageButton imgBtnRoundRecord, @NonNull ImageButton imgBtnSetting,
      @NonNull ImageButton imgBtnStats, @NonNull TextView tvBtnHome, @NonNull TextView tvBtnRound,
      @NonNull TextView tvBtnRoundRecord, @NonNull TextView tvBtnSetting,
      @NonNull TextView tvBtnstats) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnRound = btnRound;
    this.btnRoundRecord = btnRoundRecord;
    this.btnStats = btnStats;
    this.imgBtnHome = imgBtnHome;
    this.imgBtnRound = imgBtnRound;
    this.imgBtnRoundRecord = imgBtnRoundRecord;
    this.imgBtnSetting = imgBtnSetting;
    this.imgBtnStats = imgBtnStats;
    this.tvBtnHome = tvBtnHome;
    this.tvBtnRound = tvBtnRound;
    this.tvBtnRoundRecord = tvBtnRoundRecord;
    this.tvBtnSetting = tvBtnSetting;
    this.tvBtnstats = tvBtnstats;
  }

  /**
   * Returns the LinearLayout that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from XML are not turned into layout params, and
   * the caller must attach the root itself.
   */
  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given; only addView below attaches it.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example trace: if btnHome, btnMore and btnRound exist but btnRoundRecord does not, the fourth
   * check breaks out with id equal to R.id.btnRoundRecord, and the exception names that resource.
   * Later ids are never searched.
   */
  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the view whose search failed when control leaves
    // the labeled block.
    int id;
    missingId: {
      id = R.id.btnHome;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, R.id.btnHome);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, R.id.btnMore);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRound;
      LinearLayout btnRound = ViewBindings.findChildViewById(rootView, R.id.btnRound);
      if (btnRound == null) {
        break missingId;
      }

      id = R.id.btnRoundRecord;
      LinearLayout btnRoundRecord = ViewBindings.findChildViewById(rootView, R.id.btnRoundRecord);
      if (btnRoundRecord == null) {
        break missingId;
      }

      id = R.id.btnStats;
      LinearLayout btnStats = ViewBindings.findChildViewById(rootView, R.id.btnStats);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.imgBtnHome;
      ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, R.id.imgBtnHome);
      if (imgBtnHome == null) {
        break missingId;
      }

      id = R.id.imgBtnRound;
      ImageButton imgBtnRound = ViewBindings.findChildViewById(rootView, R.id.imgBtnRound);
      if (imgBtnRound == null) {
        break missingId;
      }

      id = R.id.imgBtnRoundRecord;
      ImageButton imgBtnRoundRecord = ViewBindings.findChildViewById(rootView, R.id.imgBtnRoundRecord);
      if (imgBtnRoundRecord == null) {
        break missingId;
      }

      id = R.id.imgBtnSetting;
      ImageButton imgBtnSetting = ViewBindings.findChildViewById(rootView, R.id.imgBtnSetting);
      if (imgBtnSetting == null) {
        break missingId;
      }

      id = R.id.imgBtnStats;
      ImageButton imgBtnStats = ViewBindings.findChildViewById(rootView, R.id.imgBtnStats);
      if (imgBtnStats == null) {
        break missingId;
      }

      // The text views come last, so a missing text view is reported only when all containers and
      // image buttons were found.
      id = R.id.tvBtnHome;
      TextView tvBtnHome = ViewBindings.findChildViewById(rootView, R.id.tvBtnHome);
      if (tvBtnHome == null) {
        break missingId;
      }

      id = R.id.tvBtnRound;
      TextView tvBtnRound = ViewBindings.findChildViewById(rootView, R.id.tvBtnRound);
      if (tvBtnRound == null) {
        break missingId;
      }

      id = R.id.tvBtnRoundRecord;
      TextView tvBtnRoundRecord = ViewBindings.findChildViewById(rootView, R.id.tvBtnRoundRecord);
      if (tvBtnRoundRecord == null) {
        break missingId;
      }

      id = R.id.tvBtnSetting;
      TextView tvBtnSetting = ViewBindings.findChildViewById(rootView, R.id.tvBtnSetting);
      if (tvBtnSetting == null) {
        break missingId;
      }

      id = R.id.tvBtnstats;
      TextView tvBtnstats = ViewBindings.findChildViewById(rootView, R.id.tvBtnstats);
      if (tvBtnstats == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point. The cast of rootView to LinearLayout is
      // the last check and throws ClassCastException for any other root class.
      return new LayoutBottomBarBinding((LinearLayout) rootView, btnHome, btnMore, btnRound,
          btnRoundRecord, btnStats, imgBtnHome, imgBtnRound, imgBtnRoundRecord, imgBtnSetting,
          imgBtnStats, tvBtnHome, tvBtnRound, tvBtnRoundRecord, tvBtnSetting, tvBtnstats);
    }
    // Runs only after a break. The resource name lets the message identify the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
