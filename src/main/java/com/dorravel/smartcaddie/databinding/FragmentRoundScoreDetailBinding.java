/*
 * Binds the fragment_round_score_detail layout, a RelativeLayout holding a SlidingTabLayout and a
 * ViewPager, to typed fields. The inflate methods pass the inflated root to bind, which finds both
 * ids, throws with the first missing one's resource name, and otherwise returns the instance.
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

public final class FragmentRoundScoreDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the pager below, it is set only from a successful lookup in bind, so it is never null.
   */
  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpagerDetail;

  private FragmentRoundScoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout slidingTabs, @NonNull ViewPager viewpagerDetail) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.viewpagerDetail = viewpagerDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only provides layout parameters here; attaching is done by the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_round_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundScoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so if both ids are absent the exception names sliding_tabs.
      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager_detail;
      ViewPager viewpagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDetail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentRoundScoreDetailBinding((RelativeLayout) rootView, slidingTabs,
          viewpagerDetail);
    }
    // id still holds the id whose lookup returned null, which gives the exception its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
