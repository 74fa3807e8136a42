/*
 * Binds an inflated item_membership_popup layout to its single required ImageView child,
 * cbPayment02. Both inflate overloads end in bind, which returns the binding when that id is found
 * and throws otherwise.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ItemMembershipPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cbPayment02;

    private ItemMembershipPopupBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView cbPayment02) {
        this.rootView = rootView;
        this.cbPayment02 = cbPayment02;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMembershipPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMembershipPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; the optional attach follows
        // as a separate addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_membership_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMembershipPopupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // With a single lookup, cbPayment02 is the only id that can be reported, but id is still
        // set before the search so the error path can name it.
        missingId: {
            id = R.id.cbPayment02;
            ImageView cbPayment02 = ViewBindings.findChildViewById(rootView, id);
            if (cbPayment02 == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new ItemMembershipPopupBinding((LinearLayout) rootView, cbPayment02);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
