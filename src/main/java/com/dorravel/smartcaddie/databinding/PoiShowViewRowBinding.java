/*
 * Binds the poi_show_view_row layout, a LinearLayout root with a single TextViewEx. The binding
 * comes either from a fresh inflate or from an existing view passed to bind.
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

public final class PoiShowViewRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null whenever a binding exists, since bind returns only after finding this view.
     */
    @NonNull
    public final TextViewEx tvPoiShowViewRow;

    private PoiShowViewRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewEx tvPoiShowViewRow) {
        this.rootView = rootView;
        this.tvPoiShowViewRow = tvPoiShowViewRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiShowViewRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiShowViewRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent shapes the layout params only. Attaching it requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.poi_show_view_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiShowViewRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Single lookup, so a missing view always names tv_poi_show_view_row.
            id = R.id.tv_poi_show_view_row;
            TextViewEx tvPoiShowViewRow = ViewBindings.findChildViewById(rootView, id);
            if (tvPoiShowViewRow == null) {
                break missingId;
            }

            // A LinearLayout root is required for this cast.
            return new PoiShowViewRowBinding((LinearLayout) rootView, tvPoiShowViewRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
