/*
 * Binds the fragment_round_finish_score layout, whose root is a LinearLayout holding one
 * ScoreMainViewPager, so callers receive the pager already typed. The inflate methods pass the
 * inflated root to bind, and bind throws with the id's resource name if the pager cannot be found.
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
import com.dorravel.smartcaddie.util.ScoreMainViewPager;

public final class FragmentRoundFinishScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; its class comes from the app's util package, so the lookup in bind
   * casts straight to it.
   */
  @NonNull
  public final ScoreMainViewPager viewpagerScoreMain;

  private FragmentRoundFinishScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ScoreMainViewPager viewpagerScoreMain) {
    this.rootView = rootView;
    this.viewpagerScoreMain = viewpagerScoreMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundFinishScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundFinishScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is done by the next statement
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_round_finish_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundFinishScoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewpager_score_main;
      // A view with this id but not of class ScoreMainViewPager fails the assignment's cast rather
      // than reaching the null check.
      ScoreMainViewPager viewpagerScoreMain = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerScoreMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentRoundFinishScoreBinding((LinearLayout) rootView, viewpagerScoreMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
