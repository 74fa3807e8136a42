/*
 * Binds the view_membership01_new layout to an object holding its root LinearLayout, two
 * ImageViews and the LinearLayout l7DaysFree. inflate builds the tree from the layout resource and
 * always finishes in bind. bind looks up the three children by ID and throws NullPointerException
 * naming the first missing one, so a returned instance never has a null field.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ViewMembership01NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMembership01;

  @NonNull
  public final ImageView imgMembershipTopBanner;

  @NonNull
  public final LinearLayout l7DaysFree;

  private ViewMembership01NewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMembership01, @NonNull ImageView imgMembershipTopBanner,
      @NonNull LinearLayout l7DaysFree) {
    this.rootView = rootView;
    this.imgMembership01 = imgMembership01;
    this.imgMembershipTopBanner = imgMembershipTopBanner;
    this.l7DaysFree = l7DaysFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership01NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership01NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the layout root itself; it is
    // added to parent afterwards only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_membership01_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership01NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id keeps the last ID tried, which is the one reported if
    // a view is missing.
    missingId: {
      id = R.id.img_membership01;
      ImageView imgMembership01 = ViewBindings.findChildViewById(rootView, id);
      if (imgMembership01 == null) {
        break missingId;
      }

      id = R.id.imgMembershipTopBanner;
      ImageView imgMembershipTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgMembershipTopBanner == null) {
        break missingId;
      }

      id = R.id.l7DaysFree;
      LinearLayout l7DaysFree = ViewBindings.findChildViewById(rootView, id);
      if (l7DaysFree == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ViewMembership01NewBinding((LinearLayout) rootView, imgMembership01,
          imgMembershipTopBanner, l7DaysFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
