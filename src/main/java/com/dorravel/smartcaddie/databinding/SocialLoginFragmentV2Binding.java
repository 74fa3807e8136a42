/*
 * Gives typed access to the controls of the social_login_fragment_v2 layout: two TextInputEditText
 * fields, two TextViewEx labels, two TextViews and three LinearLayout containers. inflate creates
 * the tree and hands its root to bind. bind resolves all nine children by id in a fixed order,
 * stops at the first one missing, and otherwise returns a holder of final fields. Callers read
 * those fields directly, and the holder keeps no other state.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.google.android.material.textfield.TextInputEditText;

public final class SocialLoginFragmentV2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnFindPw;

  public final TextView btnLoginEmail;

  /**
   * findChildViewById casts to the declared type, so if the layout puts a view of another class
   * under this id, bind throws ClassCastException instead of the missing-id error.
   */
  public final LinearLayout btnLoginGoogle;

  public final LinearLayout btnLoginNaver;

  public final LinearLayout btnTopBack;

  public final TextInputEditText etextEmail;

  public final TextInputEditText etextPassword;

  /**
   * tvWrongEmail and tvWrongPassword are the app's TextViewEx, so the layout must declare that
   * class, or a subclass of it, for both ids.
   */
  public final TextViewEx tvWrongEmail;

  public final TextViewEx tvWrongPassword;

  private SocialLoginFragmentV2Binding(LinearLayout rootView, TextView btnFindPw,
      TextView btnLoginEmail, LinearLayout btnLoginGoogle, LinearLayout btnLoginNaver,
      LinearLayout btnTopBack, TextInputEditText etextEmail, TextInputEditText etextPassword,
      TextViewEx tvWrongEmail, TextViewEx tvWrongPassword) {
    this.rootView = rootView;
    this.btnFindPw = btnFindPw;
    this.btnLoginEmail = btnLoginEmail;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginNaver = btnLoginNaver;
    this.btnTopBack = btnTopBack;
    this.etextEmail = etextEmail;
    this.etextPassword = etextPassword;
    this.tvWrongEmail = tvWrongEmail;
    this.tvWrongPassword = tvWrongPassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SocialLoginFragmentV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SocialLoginFragmentV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachment stays manual; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.social_login_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SocialLoginFragmentV2Binding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found;
      // views after the first missing one are never checked.
      id = R.id.btn_find_pw;
      TextView btnFindPw = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPw == null) {
        break missingId;
      }

      id = R.id.btn_login_email;
      TextView btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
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

      // The lookups mix snake_case ids such as etext_password with camelCase ones such as
      // tvWrongEmail, and each constant must match the id exactly as the layout spells it.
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

      // The root is cast to LinearLayout only after all nine children are found, so a missing
      // child is reported before a root of the wrong type.
      return new SocialLoginFragmentV2Binding((LinearLayout) rootView, btnFindPw, btnLoginEmail,
          btnLoginGoogle, btnLoginNaver, btnTopBack, etextEmail, etextPassword, tvWrongEmail,
          tvWrongPassword);
    }
    // If etext_email were absent, the three earlier lookups succeed, id holds R.id.etext_email,
    // and the message ends in id/etext_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
