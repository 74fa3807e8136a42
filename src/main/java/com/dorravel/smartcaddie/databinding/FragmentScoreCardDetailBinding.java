/*
 * Wraps the score card detail layout, whose root is a RelativeLayout, and keeps direct references
 * to its SlidingTabLayout and its ViewPager. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves both children and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has both fields set.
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

public final class FragmentScoreCardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpagerDetail;

  private FragmentScoreCardDetailBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentScoreCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, so a non-null parent only supplies layout
   * parameters for the root. Passing attachToParent as true adds the root afterwards with addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentScoreCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_score_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreCardDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    // The lookups run in a fixed order, sliding_tabs and then viewpager_detail, so when both are
    // missing the message names sliding_tabs.
    missingId: {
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

      // The cast requires a RelativeLayout root; any other root type fails here with a
      // ClassCastException, not with the missing-view message.
      return new FragmentScoreCardDetailBinding((RelativeLayout) rootView, slidingTabs,
          viewpagerDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
