package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Binds the fragment_health_connect_agree layout to typed references for five required child views
 * under a RelativeLayout root. inflate produces the tree and passes it to bind, which checks every
 * child by id before it builds the holder. A binding therefore never exists with a missing view.
 * An absent id stops the process with a NullPointerException that names it.
 */
public final class FragmentHealthConnectAgreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final RelativeLayout rLayoutPermit;

  /**
   * Typed as ImageView rather than a compound button, so it has no checked-state methods; any on
   * or off state has to be held outside this view.
   */
  @NonNull
  public final ImageView switchAgree;

  /**
   * The private constructor is reached only from bind, once all five lookups have succeeded.
   */
  private FragmentHealthConnectAgreeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout btnClose,
      @NonNull RelativeLayout rLayoutHeader, @NonNull RelativeLayout rLayoutPermit,
      @NonNull ImageView switchAgree) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnClose = btnClose;
    this.rLayoutHeader = rLayoutHeader;
    this.rLayoutPermit = rLayoutPermit;
    this.switchAgree = switchAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthConnectAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthConnectAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the inflated root as the value handed to bind; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_health_connect_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthConnectAgreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup, so a break leaves id pointing at the first absent
    // view; for example, a missing rLayoutHeader yields a message ending in id/rLayoutHeader.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.rLayoutPermit;
      RelativeLayout rLayoutPermit = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutPermit == null) {
        break missingId;
      }

      id = R.id.switchAgree;
      ImageView switchAgree = ViewBindings.findChildViewById(rootView, id);
      if (switchAgree == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentHealthConnectAgreeBinding((RelativeLayout) rootView, bottom, btnClose,
          rLayoutHeader, rLayoutPermit, switchAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
