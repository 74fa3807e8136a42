/*
 * Builds the email login screen from R.layout.email_login_fragment and exposes its seven named
 * child views as final fields. Both inflate overloads create the view tree and then call bind.
 * bind looks up each view by ID and builds an instance only when every one is found, so callers
 * never see a null field. If any ID is absent, bind throws an exception that names the first
 * missing ID. getRoot returns the LinearLayout root, which the caller places on screen unless
 * inflate has already attached it.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.google.android.material.textfield.TextInputEditText;

public final class EmailLoginFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it is given to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx btnLoginEmail;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final TextInputEditText etextEmail;

  @NonNull
  public final TextInputEditText etextPassword;

  @NonNull
  public final TextViewEx tvForgotPassword;

  @NonNull
  public final TextViewEx tvWrongEmail;

  @NonNull
  public final TextViewEx tvWrongPassword;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private EmailLoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx btnLoginEmail, @NonNull LinearLayout btnTopBack,
      @NonNull TextInputEditText etextEmail, @NonNull TextInputEditText etextPassword,
      @NonNull TextViewEx tvForgotPassword, @NonNull TextViewEx tvWrongEmail,
      @NonNull TextViewEx tvWrongPassword) {
    this.rootView = rootView;
    this.btnLoginEmail = btnLoginEmail;
    this.btnTopBack = btnTopBack;
    this.etextEmail = etextEmail;
    this.etextPassword = etextPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvWrongEmail = tvWrongEmail;
    this.tvWrongPassword = tvWrongPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the layout's own root and not the parent.
    // When attachToParent is true the root is added below, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.email_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id holding the first ID that was not
    // found, in the order listed here.
    missingId: {
      id = R.id.btn_login_email;
      TextViewEx btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.etext_email;
      TextInputEditText etextEmail = ViewBindings.findChildViewById(rootView, id);
      if (etextEmail == null) {
        break missingId;
      }

      id = R.id.etext_password;
      TextInputEditText etextPassword = ViewBindings.findChildViewById(rootView, id);
      if (etextPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextViewEx tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvWrongEmail;
      TextViewEx tvWrongEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongEmail == null) {
        break missingId;
      }

      id = R.id.tvWrongPassword;
      TextViewEx tvWrongPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPassword == null) {
        break missingId;
      }

      return new EmailLoginFragmentBinding((LinearLayout) rootView, btnLoginEmail, btnTopBack,
          etextEmail, etextPassword, tvForgotPassword, tvWrongEmail, tvWrongPassword);
    }
    // For example, if btn_top_back is absent, id still holds R.id.btn_top_back. The message then
    // shows its resource name, ending in id/btn_top_back, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
