/*
 * Binds the view_membership06_new layout to an object holding its root LinearLayout and the
 * ImageView imgMembership06. inflate inflates the layout resource and ends in bind, which finds
 * the single child by ID and throws NullPointerException naming img_membership06 if it is absent.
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

public final class ViewMembership06NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMembership06;

  private ViewMembership06NewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMembership06) {
    this.rootView = rootView;
    this.imgMembership06 = imgMembership06;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership06NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership06NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value; the root is added to parent
    // only if attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_membership06_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership06NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the one ID looked up, so a break leaves it ready for the error message.
    missingId: {
      id = R.id.img_membership06;
      ImageView imgMembership06 = ViewBindings.findChildViewById(rootView, id);
      if (imgMembership06 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewMembership06NewBinding((LinearLayout) rootView, imgMembership06);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
