/*
 * Binds an inflated item_log layout, holding its ImageView, an inner LinearLayout and a TextView
 * after looking each one up by id. Inflation and optional attachment lead into bind, which
 * searches the three ids in turn. It returns a binding only when all three exist, and otherwise
 * throws with the name of the first missing id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ItemLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout lBody;

    @NonNull
    public final TextView tvLogFileName;

    private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
                           @NonNull LinearLayout lBody, @NonNull TextView tvLogFileName) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.lBody = lBody;
        this.tvLogFileName = tvLogFileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is created without container layout parameters and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters here; attaching waits for addView so that
        // bind still receives the item_log root.
        View root = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // The search order is ivSelect, lBody, tvLogFileName. id is assigned before each search,
        // so after a break it names the view that was not found, and the later ones go unchecked.
        missingId: {
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.lBody;
            LinearLayout lBody = ViewBindings.findChildViewById(rootView, id);
            if (lBody == null) {
                break missingId;
            }

            id = R.id.tvLogFileName;
            TextView tvLogFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvLogFileName == null) {
                break missingId;
            }

            // The unchecked cast requires rootView to be a LinearLayout.
            return new ItemLogBinding((LinearLayout) rootView, ivSelect, lBody, tvLogFileName);
        }
        // Converts the failing id to its resource name so the exception text is readable rather
        // than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
