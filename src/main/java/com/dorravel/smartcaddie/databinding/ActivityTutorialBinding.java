/*
 * Inflates or wraps the activity_tutorial layout and keeps typed, non-null references to its
 * ViewPager, a text container, two TextViewEx labels and an indicator container. The
 * CoordinatorLayout root is reachable only through getRoot. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pagerTutorial;

  @NonNull
  public final LinearLayout tutorialTvParent;

  @NonNull
  public final TextViewEx tvTutorialDescription;

  @NonNull
  public final TextViewEx tvTutorialNext;

  @NonNull
  public final LinearLayout viewGudieIndicatorParents;

  /**
   * Private, so every instance comes from bind after all five child views were found and none is
   * null.
   */
  private ActivityTutorialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager pagerTutorial, @NonNull LinearLayout tutorialTvParent,
      @NonNull TextViewEx tvTutorialDescription, @NonNull TextViewEx tvTutorialNext,
      @NonNull LinearLayout viewGudieIndicatorParents) {
    this.rootView = rootView;
    this.pagerTutorial = pagerTutorial;
    this.tutorialTvParent = tutorialTvParent;
    this.tvTutorialDescription = tvTutorialDescription;
    this.tvTutorialNext = tvTutorialNext;
    this.viewGudieIndicatorParents = viewGudieIndicatorParents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true the inflater returns the parent
    // instead of the layout root, and bind would search and cast the wrong view. The parent is
    // still passed so the root gets layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides what is reported: if tutorial_tv_parent and tv_tutorial_next were
      // both absent, id holds R.id.tutorial_tv_parent at the break and only that name appears.
      id = R.id.pager_tutorial;
      ViewPager pagerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (pagerTutorial == null) {
        break missingId;
      }

      id = R.id.tutorial_tv_parent;
      LinearLayout tutorialTvParent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTvParent == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_description;
      TextViewEx tvTutorialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialDescription == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_next;
      TextViewEx tvTutorialNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialNext == null) {
        break missingId;
      }

      id = R.id.view_gudie_indicator_parents;
      LinearLayout viewGudieIndicatorParents = ViewBindings.findChildViewById(rootView, id);
      if (viewGudieIndicatorParents == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException
      // here, after every child was already found.
      return new ActivityTutorialBinding((CoordinatorLayout) rootView, pagerTutorial,
          tutorialTvParent, tvTutorialDescription, tvTutorialNext, viewGudieIndicatorParents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
