/*
 * Gives typed access to the views of the payment_membership_fragment layout: four purchase
 * buttons, a back button, four icons and a header. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required view by id in a fixed order, stops at the
 * first one it cannot find and throws with that view's name. A finished instance only holds
 * references captured in that single pass, so its fields stay valid for as long as the caller
 * keeps that view tree.
 */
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

public final class PaymentMembershipFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so binding a tree whose
   * root is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPurchase100000;

  @NonNull
  public final LinearLayout btnPurchase40000;

  @NonNull
  public final LinearLayout btnPurchase5000;

  @NonNull
  public final LinearLayout btnPurchase70000;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final ImageView ivWonIcon01;

  @NonNull
  public final ImageView ivWonIcon02;

  @NonNull
  public final ImageView ivWonIcon03;

  @NonNull
  public final ImageView ivWonIcon04;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  private PaymentMembershipFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPurchase100000, @NonNull LinearLayout btnPurchase40000,
      @NonNull LinearLayout btnPurchase5000, @NonNull LinearLayout btnPurchase70000,
      @NonNull LinearLayout btnTopBack, @NonNull ImageView ivWonIcon01,
      @NonNull ImageView ivWonIcon02, @NonNull ImageView ivWonIcon03,
      @NonNull ImageView ivWonIcon04, @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnPurchase100000 = btnPurchase100000;
    this.btnPurchase40000 = btnPurchase40000;
    this.btnPurchase5000 = btnPurchase5000;
    this.btnPurchase70000 = btnPurchase70000;
    this.btnTopBack = btnTopBack;
    this.ivWonIcon01 = ivWonIcon01;
    this.ivWonIcon02 = ivWonIcon02;
    this.ivWonIcon03 = ivWonIcon03;
    this.ivWonIcon04 = ivWonIcon04;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, so code that adds this root to a container later gets that container's default
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Passing
    // false keeps the returned view as this layout's own root, which is what bind needs, and any
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.payment_membership_fragment, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMembershipFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at any break it still holds the view that was not found.
    // For example, if btnPurchase5000 is absent, the first two lookups succeed, id becomes
    // R.id.btnPurchase5000 and the block is left right there.
    missingId: {
      id = R.id.btnPurchase100000;
      LinearLayout btnPurchase100000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase100000 == null) {
        break missingId;
      }

      id = R.id.btnPurchase40000;
      LinearLayout btnPurchase40000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase40000 == null) {
        break missingId;
      }

      id = R.id.btnPurchase5000;
      LinearLayout btnPurchase5000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase5000 == null) {
        break missingId;
      }

      id = R.id.btnPurchase70000;
      LinearLayout btnPurchase70000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase70000 == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.ivWonIcon01;
      ImageView ivWonIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon01 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon02;
      ImageView ivWonIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon02 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon03;
      ImageView ivWonIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon03 == null) {
        break missingId;
      }

      id = R.id.ivWonIcon04;
      ImageView ivWonIcon04 = ViewBindings.findChildViewById(rootView, id);
      if (ivWonIcon04 == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      return new PaymentMembershipFragmentBinding((LinearLayout) rootView, btnPurchase100000,
          btnPurchase40000, btnPurchase5000, btnPurchase70000, btnTopBack, ivWonIcon01, ivWonIcon02,
          ivWonIcon03, ivWonIcon04, rLayoutHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
