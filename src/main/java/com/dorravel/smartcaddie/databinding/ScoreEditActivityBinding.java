/*
 * Binds the score_edit_activity layout, a CoordinatorLayout root holding an app bar, a
 * LinearLayout around it, and a toolbar. It is created either by inflating through an inflate
 * overload or by calling bind on an existing root. In both cases bind resolves the children before
 * the private constructor stores them.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ScoreEditActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout layoutAppbarParent;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ScoreEditActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout layoutAppbarParent, @NonNull CoordinatorLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutAppbarParent = layoutAppbarParent;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind works on the layout's own root; the parent only
    // supplies layout params and is added to separately.
    View root = inflater.inflate(R.layout.score_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break leaves it naming the first missing view, in
    // the order appbar, layout_appbar_parent, toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layout_appbar_parent;
      LinearLayout layoutAppbarParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbarParent == null) {
        break missingId;
      }

      // No lookup is done here because mainContent is the root itself, so it is the same object
      // getRoot returns. Since this step cannot fail, id is not updated.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast makes a non-CoordinatorLayout root fail with ClassCastException, and only after
      // all three lookups have succeeded.
      return new ScoreEditActivityBinding((CoordinatorLayout) rootView, appbar,
          layoutAppbarParent, mainContent, toolbar);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
