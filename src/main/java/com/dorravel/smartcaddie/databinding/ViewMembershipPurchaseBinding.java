/*
 * Binds the view_membership_purchase layout: a LinearLayout root and a single required child,
 * btnGoPayment, both held in final fields. inflate always routes through bind, which is the only
 * caller of the private constructor.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ViewMembershipPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoPayment;

  private ViewMembershipPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoPayment) {
    this.rootView = rootView;
    this.btnGoPayment = btnGoPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembershipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand rather than through the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_membership_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembershipPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a missing btnGoPayment is the only way to reach the throw below. A root
    // that is not a LinearLayout fails instead with a ClassCastException on the cast.
    missingId: {
      id = R.id.btnGoPayment;
      TextView btnGoPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPayment == null) {
        break missingId;
      }

      return new ViewMembershipPurchaseBinding((LinearLayout) rootView, btnGoPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
