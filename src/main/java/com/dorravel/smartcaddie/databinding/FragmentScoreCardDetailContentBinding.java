/*
 * Binds the score card detail content layout: a RelativeLayout root holding a LinearLayout, an
 * included layout and a FrameLayout. The included layout is not kept as a plain view. It is kept
 * as its own ScorecardDetailSimpleLayoutBinding, built inside bind from the view found under
 * R.id.simple_layout. Both inflate overloads end in bind, which checks the three ids in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class FragmentScoreCardDetailContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAdvanced;

  /**
   * This is a nested binding for the included layout, so that layout's inner views are reached
   * through this object's fields, not through fields of this class.
   */
  @NonNull
  public final ScorecardDetailSimpleLayoutBinding simpleLayout;

  @NonNull
  public final FrameLayout viewTouchIntercept;

  private FragmentScoreCardDetailContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAdvanced, @NonNull ScorecardDetailSimpleLayoutBinding simpleLayout,
      @NonNull FrameLayout viewTouchIntercept) {
    this.rootView = rootView;
    this.layoutAdvanced = layoutAdvanced;
    this.simpleLayout = simpleLayout;
    this.viewTouchIntercept = viewTouchIntercept;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreCardDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreCardDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the value passed to bind is the layout's
    // own root. When parent is given it only supplies layout parameters, and attachToParent true
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_score_card_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreCardDetailContentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.layout_advanced;
      LinearLayout layoutAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvanced == null) {
        break missingId;
      }

      id = R.id.simple_layout;
      // The view is found as a plain View and handed to the nested binding's bind, which resolves
      // the included layout's own children.
      View simpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleLayout == null) {
        break missingId;
      }
      // The nested bind runs before view_touch_intercept is looked up, so anything it raises
      // surfaces first, even when later ids are also missing.
      ScorecardDetailSimpleLayoutBinding binding_simpleLayout = ScorecardDetailSimpleLayoutBinding.bind(simpleLayout);

      id = R.id.view_touch_intercept;
      FrameLayout viewTouchIntercept = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchIntercept == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentScoreCardDetailContentBinding((RelativeLayout) rootView, layoutAdvanced,
          binding_simpleLayout, viewTouchIntercept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
