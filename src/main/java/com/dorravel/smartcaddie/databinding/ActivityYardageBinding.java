/*
 * Binds the activity_yardage layout, whose root is a YardageMapDrawerLayout, and wraps its
 * nav_view child in a nested ViewNaviBinding. bind casts the root, checks that the one required
 * child exists, delegates that child's own lookups to ViewNaviBinding.bind and then builds this
 * object.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.yardage.subview.YardageMapDrawerLayout;

public final class ActivityYardageBinding implements ViewBinding {
  @NonNull
  private final YardageMapDrawerLayout rootView;

  /**
   * Refers to the same object as the private root; both come from the one cast root in bind.
   */
  @NonNull
  public final YardageMapDrawerLayout drawerLayout;

  @NonNull
  public final ViewNaviBinding navView;

  private ActivityYardageBinding(@NonNull YardageMapDrawerLayout rootView,
      @NonNull YardageMapDrawerLayout drawerLayout, @NonNull ViewNaviBinding navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public YardageMapDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYardageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYardageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yardage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYardageBinding bind(@NonNull View rootView) {
    // The root itself is the drawer layout.
    YardageMapDrawerLayout rootView1 = (YardageMapDrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.nav_view;
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // Only the presence of nav_view is checked here; the lookups inside the navigation view are
      // left to ViewNaviBinding, and any exception it throws passes straight out of this method.
      ViewNaviBinding binding_navView = ViewNaviBinding.bind(navView);

      return new ActivityYardageBinding((YardageMapDrawerLayout) rootView, rootView1,
          binding_navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
