/*
 * Binds the forgot-password screen from R.layout.forgot_password_fragment and exposes four child
 * views: a submit control, a back control, an email input and an error text. inflate creates the
 * tree and passes its root to bind. bind looks up each ID in order and returns a fully populated
 * binding, or throws naming the first ID not found. Callers use the public fields and getRoot,
 * which returns the LinearLayout root.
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

public final class ForgotPasswordFragmentBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this field, so the layout must have a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx btnForgotSubmit;

  /**
   * btnTopBack is typed LinearLayout, not a button class, because the lookup below asks for that
   * type.
   */
  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final TextInputEditText etextEmail;

  @NonNull
  public final TextViewEx tvWrongEmail;

  /**
   * Reachable only through bind, so all four references are non-null after each lookup succeeds.
   */
  private ForgotPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx btnForgotSubmit, @NonNull LinearLayout btnTopBack,
      @NonNull TextInputEditText etextEmail, @NonNull TextViewEx tvWrongEmail) {
    this.rootView = rootView;
    this.btnForgotSubmit = btnForgotSubmit;
    this.btnTopBack = btnTopBack;
    this.etextEmail = etextEmail;
    this.tvWrongEmail = tvWrongEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's root. Attachment, when requested, happens
    // next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.forgot_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Sets id before each lookup so that, after a break, id holds the missing view's ID. For
    // example, a layout lacking etext_email stops at the third check and reports that ID.
    missingId: {
      id = R.id.btn_forgot_submit;
      TextViewEx btnForgotSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotSubmit == null) {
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

      // This ID is written in camel case, unlike the snake-case IDs above, and must match the
      // layout exactly for the lookup to succeed.
      id = R.id.tvWrongEmail;
      TextViewEx tvWrongEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongEmail == null) {
        break missingId;
      }

      return new ForgotPasswordFragmentBinding((LinearLayout) rootView, btnForgotSubmit, btnTopBack,
          etextEmail, tvWrongEmail);
    }
    // Converts the integer ID to its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
