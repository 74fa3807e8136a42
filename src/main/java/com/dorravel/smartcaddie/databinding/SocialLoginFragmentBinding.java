/*
 * Binds the six required views of the social_login_fragment layout to final fields, so callers use
 * typed references instead of repeated lookups. inflate creates the view tree from that layout
 * and, only when asked, adds it to the given parent before calling bind; bind can also be called
 * on an already inflated root. Lookups run in field order, and the first one that finds nothing
 * ends binding with a NullPointerException carrying that view's resource name.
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

public final class SocialLoginFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx btnEmailLogin;

  /**
   * btnFacebookSignup and btnGoogleSignup are typed LinearLayout, so the layout must declare them
   * as that class or the assignments in bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnFacebookSignup;

  @NonNull
  public final LinearLayout btnGoogleSignup;

  @NonNull
  public final LinearLayout btnSignUpEmail;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextViewEx tvBottomDescription;

  private SocialLoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx btnEmailLogin, @NonNull LinearLayout btnFacebookSignup,
      @NonNull LinearLayout btnGoogleSignup, @NonNull LinearLayout btnSignUpEmail,
      @NonNull LinearLayout description, @NonNull TextViewEx tvBottomDescription) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnFacebookSignup = btnFacebookSignup;
    this.btnGoogleSignup = btnGoogleSignup;
    this.btnSignUpEmail = btnSignUpEmail;
    this.description = description;
    this.tvBottomDescription = tvBottomDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if btn_sign_up_email is absent, the first three lookups succeed, id is left at
    // R.id.btn_sign_up_email, and the break skips the constructor, so description and
    // tv_bottom_description are never searched.
    missingId: {
      id = R.id.btn_email_login;
      TextViewEx btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_facebook_signup;
      LinearLayout btnFacebookSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookSignup == null) {
        break missingId;
      }

      id = R.id.btn_google_signup;
      LinearLayout btnGoogleSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignup == null) {
        break missingId;
      }

      id = R.id.btn_sign_up_email;
      LinearLayout btnSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpEmail == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_bottom_description;
      TextViewEx tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views; the cast requires the root itself
      // to be a LinearLayout.
      return new SocialLoginFragmentBinding((LinearLayout) rootView, btnEmailLogin,
          btnFacebookSignup, btnGoogleSignup, btnSignUpEmail, description, tvBottomDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
