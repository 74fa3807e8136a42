/*
 * Binds the payment_manage_fragment layout, whose RelativeLayout root holds btnTopBack, an lEmpty
 * LinearLayout, a RelativeLayout header and a RecyclerView. inflate builds the tree and passes its
 * root to bind. bind looks up each child by id, stops at the first one that is absent, and builds
 * the holder only when all four exist. Unlike the LinearLayout-rooted bindings in this package,
 * getRoot here returns RelativeLayout, and bind casts the root to that type.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PaymentManageFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnTopBack;

    @NonNull
    public final LinearLayout lEmpty;

    @NonNull
    public final RelativeLayout rLayoutHeader;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each field is final and set once. The holder keeps no other state.
     */
    private PaymentManageFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnTopBack, @NonNull LinearLayout lEmpty,
            @NonNull RelativeLayout rLayoutHeader, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnTopBack = btnTopBack;
        this.lEmpty = lEmpty;
        this.rLayoutHeader = rLayoutHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it. Otherwise
        // the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.payment_manage_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentManageFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Lookup order is btn_top_back, lEmpty, rLayoutHeader, recyclerView, and the first
            // null decides which id the exception names. For example, a layout missing only
            // recyclerView fails after the other three lookups succeed, and the message names
            // recyclerView.
            id = R.id.btn_top_back;
            LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTopBack == null) {
                break missingId;
            }

            id = R.id.lEmpty;
            LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lEmpty == null) {
                break missingId;
            }

            id = R.id.rLayoutHeader;
            RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (rLayoutHeader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PaymentManageFragmentBinding((RelativeLayout) rootView, btnTopBack, lEmpty,
                    rLayoutHeader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
