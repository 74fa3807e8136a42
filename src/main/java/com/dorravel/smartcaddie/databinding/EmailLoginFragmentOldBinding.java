/*
 * Binds R.layout.email_login_fragment_old, whose root is a RelativeLayout, and holds references to
 * its six child views: a button, two EditText inputs, a progress overlay with its ProgressBar, and
 * the forgot-password text. inflate creates the tree and delegates to bind. bind resolves each ID
 * in turn and either returns a complete binding or throws an exception naming the first ID it
 * could not resolve. Callers read the public fields directly and use getRoot to place the layout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class EmailLoginFragmentOldBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the given root to that type. A layout with a
   * different root type would fail at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewEx btnLoginEmail;

  @NonNull
  public final EditText etextLoginEmail;

  @NonNull
  public final EditText etextLoginPassword;

  @NonNull
  public final RelativeLayout progressLogin;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextViewEx tvForgotPassword;

  /**
   * Only bind calls this constructor, so every field is set to a view that was actually found.
   */
  private EmailLoginFragmentOldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewEx btnLoginEmail, @NonNull EditText etextLoginEmail,
      @NonNull EditText etextLoginPassword, @NonNull RelativeLayout progressLogin,
      @NonNull ProgressBar progressbar, @NonNull TextViewEx tvForgotPassword) {
    this.rootView = rootView;
    this.btnLoginEmail = btnLoginEmail;
    this.etextLoginEmail = etextLoginEmail;
    this.etextLoginPassword = etextLoginPassword;
    this.progressLogin = progressLogin;
    this.progressbar = progressbar;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginFragmentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout parameters. Attachment
    // happens separately, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.email_login_fragment_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginFragmentOldBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return. Because id was assigned just before the
    // failed lookup, it identifies the missing view.
    missingId: {
      id = R.id.btn_login_email;
      TextViewEx btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
        break missingId;
      }

      id = R.id.etext_login_email;
      EditText etextLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etextLoginEmail == null) {
        break missingId;
      }

      id = R.id.etext_login_password;
      EditText etextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etextLoginPassword == null) {
        break missingId;
      }

      id = R.id.progress_login;
      RelativeLayout progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextViewEx tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires rootView to really be a
      // RelativeLayout.
      return new EmailLoginFragmentOldBinding((RelativeLayout) rootView, btnLoginEmail,
          etextLoginEmail, etextLoginPassword, progressLogin, progressbar, tvForgotPassword);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the error text can
    // say, for instance, id/progressbar for the fourth-from-last check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
