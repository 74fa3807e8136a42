/*
 * Gives callers the root RelativeLayout of the dialog_network_error layout and its btnRetry view,
 * typed as TextViewEx. inflate builds the tree and passes its root to bind, which checks for the
 * one required child before constructing the binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class DialogNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewEx btnRetry;

    private DialogNetworkErrorBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TextViewEx btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. The parent only supplies layout params, and attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNetworkErrorBinding bind(@NonNull View rootView) {
        // With one required view there is no labeled block: a missing btnRetry throws straight
        // away, naming R.id.btnRetry by its resource name.
        int id = R.id.btnRetry;
        TextViewEx btnRetry = ViewBindings.findChildViewById(rootView, id);
        if (btnRetry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Assumes the layout root is a RelativeLayout. A root of another type throws
        // ClassCastException here.
        return new DialogNetworkErrorBinding((RelativeLayout) rootView, btnRetry);
    }
}
