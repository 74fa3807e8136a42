/*
 * Binds an inflated item_payment_manage layout and holds typed references to eight children found
 * by id: two layouts, two image views and four text views. inflate builds the row, optionally
 * attaches it to a parent, and then hands the root to bind. bind searches the ids one by one in a
 * fixed order. It returns a binding that cannot change only when all eight exist, and otherwise
 * throws with the first missing id's resource name. getRoot returns the LinearLayout that bind
 * received.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ItemPaymentManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnPurchase5000;

    @NonNull
    public final ImageView ivDim;

    @NonNull
    public final ImageView ivWonIcon01;

    /**
     * findChildViewById is generic, so the cast happens on assignment; a view of a class other
     * than RelativeLayout under this id throws ClassCastException instead of reaching the null
     * check.
     */
    @NonNull
    public final RelativeLayout rLayoutTop;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvPaymentPrice;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, so every argument here has already been found and is
     * non-null.
     */
    private ItemPaymentManageBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout btnPurchase5000, @NonNull ImageView ivDim,
                                     @NonNull ImageView ivWonIcon01, @NonNull RelativeLayout rLayoutTop,
                                     @NonNull TextView tvEndDate, @NonNull TextView tvPaymentPrice,
                                     @NonNull TextView tvStartDate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPurchase5000 = btnPurchase5000;
        this.ivDim = ivDim;
        this.ivWonIcon01 = ivWonIcon01;
        this.rLayoutTop = rLayoutTop;
        this.tvEndDate = tvEndDate;
        this.tvPaymentPrice = tvPaymentPrice;
        this.tvStartDate = tvStartDate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentManageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent inflates the row with no container layout parameters and leaves it
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentManageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so root is the item_payment_manage top view even when a parent is
        // given; addView below does any attaching.
        View root = inflater.inflate(R.layout.item_payment_manage, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentManageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // The eight lookups run in declaration order, from btnPurchase5000 to tvTitle. Each sets
        // id first, so a break reports only the first absent view. For example, a missing
        // ivWonIcon01 is reported even if tvEndDate is also missing.
        missingId: {
            id = R.id.btnPurchase5000;
            LinearLayout btnPurchase5000 = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase5000 == null) {
                break missingId;
            }

            id = R.id.ivDim;
            ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
            if (ivDim == null) {
                break missingId;
            }

            id = R.id.ivWonIcon01;
            ImageView ivWonIcon01 = ViewBindings.findChildViewById(rootView, id);
            if (ivWonIcon01 == null) {
                break missingId;
            }

            id = R.id.rLayoutTop;
            RelativeLayout rLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (rLayoutTop == null) {
                break missingId;
            }

            id = R.id.tvEndDate;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tvPaymentPrice;
            TextView tvPaymentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentPrice == null) {
                break missingId;
            }

            id = R.id.tvStartDate;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached after all eight lookups succeed; the cast requires the root to be a
            // LinearLayout, otherwise ClassCastException.
            return new ItemPaymentManageBinding((LinearLayout) rootView, btnPurchase5000, ivDim,
                    ivWonIcon01, rLayoutTop, tvEndDate, tvPaymentPrice, tvStartDate, tvTitle);
        }
        // Reached only by a break; the resource name lets the message identify the view instead of
        // showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
