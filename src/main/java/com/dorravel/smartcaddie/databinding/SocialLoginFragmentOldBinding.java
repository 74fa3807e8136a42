/*
 * Holds typed references to thirteen required views of the social_login_fragment_old layout, whose
 * root is a RelativeLayout rather than a LinearLayout. Among them are three TextInputEditText
 * fields and three TextInputLayout containers from the Material library, a RelativeLayout and a
 * ProgressBar with their own IDs, three LinearLayout rows and two TextViewEx views. inflate
 * creates the tree and calls bind, which resolves each view by ID in declaration order and builds
 * the binding only when none is missing. The first absent ID raises a NullPointerException naming
 * that resource.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SocialLoginFragmentOldBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type and bind casts the incoming root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFacebookSignup;

  @NonNull
  public final LinearLayout btnGoogleSignup;

  @NonNull
  public final LinearLayout btnSignup;

  /**
   * The edit fields and their TextInputLayout counterparts are separate references, each found
   * under its own ID, so both the etext and layout IDs must exist in the layout.
   */
  @NonNull
  public final TextInputEditText etextEmail;

  @NonNull
  public final TextInputEditText etextPassword;

  @NonNull
  public final TextInputEditText etextPasswordValid;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutPasswordValid;

  /**
   * progress and progressbar are distinct views with distinct IDs; both lookups must succeed
   * whether or not either view is shown.
   */
  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextViewEx tvAlreadyAccount;

  @NonNull
  public final TextViewEx tvBottomDescription;

  private SocialLoginFragmentOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnFacebookSignup, @NonNull LinearLayout btnGoogleSignup,
      @NonNull LinearLayout btnSignup, @NonNull TextInputEditText etextEmail,
      @NonNull TextInputEditText etextPassword, @NonNull TextInputEditText etextPasswordValid,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutPasswordValid, @NonNull RelativeLayout progress,
      @NonNull ProgressBar progressbar, @NonNull TextViewEx tvAlreadyAccount,
      @NonNull TextViewEx tvBottomDescription) {
    this.rootView = rootView;
    this.btnFacebookSignup = btnFacebookSignup;
    this.btnGoogleSignup = btnGoogleSignup;
    this.btnSignup = btnSignup;
    this.etextEmail = etextEmail;
    this.etextPassword = etextPassword;
    this.etextPasswordValid = etextPasswordValid;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutPasswordValid = layoutPasswordValid;
    this.progress = progress;
    this.progressbar = progressbar;
    this.tvAlreadyAccount = tvAlreadyAccount;
    this.tvBottomDescription = tvBottomDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true the root is added by hand afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.social_login_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginFragmentOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if etext_password_valid is missing, six searches run, the sixth returns null, id
    // keeps R.id.etext_password_valid, and the seven later views are never searched.
    missingId: {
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

      id = R.id.btn_signup;
      LinearLayout btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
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

      id = R.id.etext_password_valid;
      TextInputEditText etextPasswordValid = ViewBindings.findChildViewById(rootView, id);
      if (etextPasswordValid == null) {
        break missingId;
      }

      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_valid;
      TextInputLayout layoutPasswordValid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordValid == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_already_account;
      TextViewEx tvAlreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAccount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_description;
      TextViewEx tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null views; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new SocialLoginFragmentOldBinding((RelativeLayout) rootView, btnFacebookSignup,
          btnGoogleSignup, btnSignup, etextEmail, etextPassword, etextPasswordValid, layoutEmail,
          layoutPassword, layoutPasswordValid, progress, progressbar, tvAlreadyAccount,
          tvBottomDescription);
    }
    // Turns the stored numeric ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
