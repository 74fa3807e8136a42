/*
 * Binds the payment_coupon_fragment layout: a LinearLayout root with two LinearLayout buttons, an
 * EditText and a RelativeLayout header. inflate creates the view tree and hands it to bind. bind
 * resolves the four children by id in a fixed order and calls the constructor only when all of
 * them exist, so a binding it returns never has a null field. Callers then use the public fields
 * and getRoot().
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PaymentCouponFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnCoupon;

    @NonNull
    public final LinearLayout btnTopBack;

    @NonNull
    public final EditText etCoupon;

    @NonNull
    public final RelativeLayout rLayoutHeader;

    /**
     * Reached only through bind, which supplies views already checked for null.
     */
    private PaymentCouponFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnCoupon, @NonNull LinearLayout btnTopBack,
            @NonNull EditText etCoupon, @NonNull RelativeLayout rLayoutHeader) {
        this.rootView = rootView;
        this.btnCoupon = btnCoupon;
        this.btnTopBack = btnTopBack;
        this.etCoupon = etCoupon;
        this.rLayoutHeader = rLayoutHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root stays detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. Attaching is done separately below and
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.payment_coupon_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentCouponFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Example: if btnCoupon is found but btn_top_back is not, id holds R.id.btn_top_back
            // at the break. The message then ends with its package:id/btn_top_back name, and
            // etCoupon and rLayoutHeader are never looked up.
            id = R.id.btnCoupon;
            LinearLayout btnCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnCoupon == null) {
                break missingId;
            }

            id = R.id.btn_top_back;
            LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTopBack == null) {
                break missingId;
            }

            id = R.id.etCoupon;
            EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
            if (etCoupon == null) {
                break missingId;
            }

            id = R.id.rLayoutHeader;
            RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (rLayoutHeader == null) {
                break missingId;
            }

            // Casting rootView requires the layout's root to be a LinearLayout, which matches
            // getRoot's return type.
            return new PaymentCouponFragmentBinding((LinearLayout) rootView, btnCoupon, btnTopBack,
                    etCoupon, rLayoutHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
