/*
 * Binds the sign_up_fragment layout to final fields holding its LinearLayout root and 15 child
 * views: layouts, text views, an image view and three Material TextInputEditText fields. The
 * inflate overloads inflate the layout without attaching it, attach it only on request, and then
 * call bind. bind looks each id up in a fixed order, throws a NullPointerException naming the
 * first id it cannot find, and otherwise builds the binding through the private constructor. The
 * instance never changes after that.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every public field is final and checked non-null in bind, so callers can use the views with no
 * null checks of their own.
 */
public final class SignUpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final LinearLayout btnLoginNaver;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnSignEmail;

  @NonNull
  public final TextView btnTermsOfLocation;

  @NonNull
  public final TextView btnTermsOfService;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final LinearLayout checkAge14Over;

  /**
   * The three input fields are Material TextInputEditText views; the layout must use that class
   * under these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etextEmail;

  @NonNull
  public final TextInputEditText etextPassword;

  @NonNull
  public final TextInputEditText etextPasswordValid;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tvWrongEmail;

  @NonNull
  public final TextView tvWrongPassword;

  @NonNull
  public final TextView tvWrongVerifyPassword;

  private SignUpFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLoginGoogle, @NonNull LinearLayout btnLoginNaver,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnSignEmail,
      @NonNull TextView btnTermsOfLocation, @NonNull TextView btnTermsOfService,
      @NonNull LinearLayout btnTopBack, @NonNull LinearLayout checkAge14Over,
      @NonNull TextInputEditText etextEmail, @NonNull TextInputEditText etextPassword,
      @NonNull TextInputEditText etextPasswordValid, @NonNull ImageView ivCheckbox,
      @NonNull TextView tvWrongEmail, @NonNull TextView tvWrongPassword,
      @NonNull TextView tvWrongVerifyPassword) {
    this.rootView = rootView;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginNaver = btnLoginNaver;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSignEmail = btnSignEmail;
    this.btnTermsOfLocation = btnTermsOfLocation;
    this.btnTermsOfService = btnTermsOfService;
    this.btnTopBack = btnTopBack;
    this.checkAge14Over = checkAge14Over;
    this.etextEmail = etextEmail;
    this.etextPassword = etextPassword;
    this.etextPasswordValid = etextPasswordValid;
    this.ivCheckbox = ivCheckbox;
    this.tvWrongEmail = tvWrongEmail;
    this.tvWrongPassword = tvWrongPassword;
    this.tvWrongVerifyPassword = tvWrongVerifyPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params for the root
    // while still returning the root itself; attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.sign_up_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported. Example: if btn_login_google is found but
    // btn_login_naver is not, the block exits with id equal to R.id.btn_login_naver, and no later
    // view is looked up.
    missingId: {
      // Resource ids here mix snake_case and camelCase, while the fields are all camelCase, so
      // renaming an id in the layout means changing the matching R.id reference.
      id = R.id.btn_login_google;
      LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_naver;
      LinearLayout btnLoginNaver = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNaver == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_sign_email;
      TextView btnSignEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignEmail == null) {
        break missingId;
      }

      id = R.id.btnTermsOfLocation;
      TextView btnTermsOfLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfLocation == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      TextView btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.checkAge14Over;
      LinearLayout checkAge14Over = ViewBindings.findChildViewById(rootView, id);
      if (checkAge14Over == null) {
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

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tvWrongEmail;
      TextView tvWrongEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongEmail == null) {
        break missingId;
      }

      id = R.id.tvWrongPassword;
      TextView tvWrongPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPassword == null) {
        break missingId;
      }

      id = R.id.tvWrongVerifyPassword;
      TextView tvWrongVerifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongVerifyPassword == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded; the root must be a LinearLayout for this cast
      // to pass.
      return new SignUpFragmentBinding((LinearLayout) rootView, btnLoginGoogle, btnLoginNaver,
          btnPrivacyPolicy, btnSignEmail, btnTermsOfLocation, btnTermsOfService, btnTopBack,
          checkAge14Over, etextEmail, etextPassword, etextPasswordValid, ivCheckbox, tvWrongEmail,
          tvWrongPassword, tvWrongVerifyPassword);
    }
    // Runs only after a break; the full resource name of the missing id goes into the message, and
    // nothing is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
