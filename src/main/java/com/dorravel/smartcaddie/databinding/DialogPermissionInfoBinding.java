/*
 * Gives callers the root RelativeLayout of the dialog_permission_info layout and two child views,
 * the lBtnRight container and the tvBtnRight text, as typed fields. inflate builds the tree and
 * forwards its root to bind. bind checks both children in turn and builds the binding only if both
 * are present. Otherwise it throws, naming the first one missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class DialogPermissionInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lBtnRight;

    @NonNull
    public final TextView tvBtnRight;

    private DialogPermissionInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout lBtnRight, @NonNull TextView tvBtnRight) {
        this.rootView = rootView;
        this.lBtnRight = lBtnRight;
        this.tvBtnRight = tvBtnRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root. If attachToParent is true,
        // addView runs on the parent and needs it non-null.
        View root = inflater.inflate(R.layout.dialog_permission_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. If lBtnRight is missing the error names it even when
        // tvBtnRight is missing too.
        missingId: {
            id = R.id.lBtnRight;
            LinearLayout lBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (lBtnRight == null) {
                break missingId;
            }

            id = R.id.tvBtnRight;
            TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRight == null) {
                break missingId;
            }

            // Requires the layout root to be a RelativeLayout. Any other root type throws
            // ClassCastException after both lookups pass.
            return new DialogPermissionInfoBinding((RelativeLayout) rootView, lBtnRight,
                    tvBtnRight);
        }
        // Only reached on a break. Turns the failing id into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
