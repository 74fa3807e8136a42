/*
 * Holds typed references to the eight required views of the social_login_fragment_new layout.
 * inflate builds the tree, attaches it to a parent only when asked, then delegates to bind, which
 * searches for each view by ID in the order the fields are declared. The binding object is created
 * only after every search succeeds, and the first failed search raises a NullPointerException that
 * names the missing resource.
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

public final class SocialLoginFragmentNewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the incoming root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx btnEmailLogin;

  /**
   * btnFindPw and btnSignUpEmail are TextViewEx while the btnLogin fields are LinearLayout; the
   * assignments in bind enforce these types at runtime.
   */
  @NonNull
  public final TextViewEx btnFindPw;

  @NonNull
  public final LinearLayout btnLoginEmail;

  @NonNull
  public final LinearLayout btnLoginFacebook;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final LinearLayout btnLoginNaver;

  @NonNull
  public final TextViewEx btnSignUpEmail;

  @NonNull
  public final LinearLayout description;

  private SocialLoginFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx btnEmailLogin, @NonNull TextViewEx btnFindPw,
      @NonNull LinearLayout btnLoginEmail, @NonNull LinearLayout btnLoginFacebook,
      @NonNull LinearLayout btnLoginGoogle, @NonNull LinearLayout btnLoginNaver,
      @NonNull TextViewEx btnSignUpEmail, @NonNull LinearLayout description) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnFindPw = btnFindPw;
    this.btnLoginEmail = btnLoginEmail;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginNaver = btnLoginNaver;
    this.btnSignUpEmail = btnSignUpEmail;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.social_login_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginFragmentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searching stops at the earliest missing ID in this sequence and later views are not
    // searched, so one failed bind reports only one missing view even if several are absent.
    missingId: {
      id = R.id.btn_email_login;
      TextViewEx btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_find_pw;
      TextViewEx btnFindPw = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPw == null) {
        break missingId;
      }

      id = R.id.btn_login_email;
      LinearLayout btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
        break missingId;
      }

      id = R.id.btn_login_facebook;
      LinearLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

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

      id = R.id.btn_sign_up_email;
      TextViewEx btnSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpEmail == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new SocialLoginFragmentNewBinding((LinearLayout) rootView, btnEmailLogin, btnFindPw,
          btnLoginEmail, btnLoginFacebook, btnLoginGoogle, btnLoginNaver, btnSignUpEmail,
          description);
    }
    // Runs only after a break; id then holds a resource ID from R, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
