/*
 * Holds typed references to the views of the reset_password_fragment layout: a LinearLayout root,
 * one TextViewEx button, and two TextInputEditText fields, each with its own TextInputLayout. An
 * instance comes either from inflate, which builds the view tree and passes it to bind, or from
 * bind on a tree that already exists. bind looks up each child by ID in a fixed order and stops at
 * the first one missing. All fields are final and set once in the private constructor, so one
 * instance always points at one view tree.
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
import com.google.android.material.textfield.TextInputLayout;

public final class ResetPasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewEx btnResetPassword;

    @NonNull
    public final TextInputEditText etextPassword;

    @NonNull
    public final TextInputEditText etextPasswordValid;

    @NonNull
    public final TextInputLayout layoutPassword;

    @NonNull
    public final TextInputLayout layoutPasswordValid;

    private ResetPasswordFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewEx btnResetPassword, @NonNull TextInputEditText etextPassword,
            @NonNull TextInputEditText etextPasswordValid,
            @NonNull TextInputLayout layoutPassword,
            @NonNull TextInputLayout layoutPasswordValid) {
        this.rootView = rootView;
        this.btnResetPassword = btnResetPassword;
        this.etextPassword = etextPassword;
        this.etextPasswordValid = etextPasswordValid;
        this.layoutPassword = layoutPassword;
        this.layoutPasswordValid = layoutPasswordValid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies LayoutParams, and attaching is
        // done explicitly below. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.reset_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the last
        // ID tried, which lets the error name the missing view.
        int id;
        missingId: {
            id = R.id.btn_reset_password;
            // findChildViewById is generic, so the result is cast on assignment; a view with this
            // ID but of another class throws ClassCastException here instead of yielding null.
            TextViewEx btnResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPassword == null) {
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

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ResetPasswordFragmentBinding((LinearLayout) rootView, btnResetPassword,
                    etextPassword, etextPasswordValid, layoutPassword, layoutPasswordValid);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a
        // package:id/entry name, so if the second lookup returned null the message ends with
        // id/etext_password.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
