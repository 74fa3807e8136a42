/*
 * Binds the fragment_round_finish_score_detail layout's sliding tabs, two tab labels, two tab
 * marker views and a ViewPager to typed fields. inflate inflates the layout, optionally adds it to
 * a parent, and calls bind. bind looks up the six ids in a fixed order and throws with the
 * resource name of the first one missing. When all are found, it builds an instance rooted at the
 * given RelativeLayout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.SlidingTabLayout;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Made only by bind, so every field is non-null and all come from one root view.
 */
public final class FragmentRoundFinishScoreDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextViewEx tvTabAdvanced;

  @NonNull
  public final TextViewEx tvTabSimple;

  /**
   * Declared as plain View, so any view class with this id is accepted and no cast can fail for
   * it.
   */
  @NonNull
  public final View vTabAdvanced;

  @NonNull
  public final View vTabSimple;

  @NonNull
  public final ViewPager viewpagerDetail;

  /**
   * Private so that instances cannot skip the lookups in bind.
   */
  private FragmentRoundFinishScoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout slidingTabs, @NonNull TextViewEx tvTabAdvanced,
      @NonNull TextViewEx tvTabSimple, @NonNull View vTabAdvanced, @NonNull View vTabSimple,
      @NonNull ViewPager viewpagerDetail) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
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
  public static FragmentRoundFinishScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundFinishScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a parent only shapes the root's layout parameters, and a
    // true attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_round_finish_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundFinishScoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks from this labeled block to the throw; the block returns on success,
    // so it cannot fall through.
    missingId: {
      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tvTabAdvanced;
      // The lookup is cast to TextViewEx here, so a plain TextView with this id would throw
      // ClassCastException.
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

      // The root given to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all six lookups have passed.
      return new FragmentRoundFinishScoreDetailBinding((RelativeLayout) rootView, slidingTabs,
          tvTabAdvanced, tvTabSimple, vTabAdvanced, vTabSimple, viewpagerDetail);
    }
    // Example: if vTabAdvanced is missing, id holds R.id.vTabAdvanced when the break runs, so that
    // name is reported and the two remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
