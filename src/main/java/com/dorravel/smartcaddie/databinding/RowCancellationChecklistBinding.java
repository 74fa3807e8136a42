/*
 * Binds the row_cancellation_checklist layout: a RelativeLayout root holding a TextView, an
 * ImageView and a LinearLayout, all three required. inflate creates the tree and hands it to bind.
 * bind looks up the three children, throws naming the first absent one, and otherwise builds the
 * binding. Each call to inflate creates a new tree, so each instance's fields point only into the
 * tree it was bound to.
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

public final class RowCancellationChecklistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancellationCheckText;

    @NonNull
    public final ImageView cancellationCheckbox;

    @NonNull
    public final LinearLayout cancellationLayout;

    private RowCancellationChecklistBinding(@NonNull RelativeLayout rootView,
                                            @NonNull TextView cancellationCheckText, @NonNull ImageView cancellationCheckbox,
                                            @NonNull LinearLayout cancellationLayout) {
        this.rootView = rootView;
        this.cancellationCheckText = cancellationCheckText;
        this.cancellationCheckbox = cancellationCheckbox;
        this.cancellationLayout = cancellationLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCancellationChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCancellationChecklistBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is left to addView, so with
        // attachToParent true and a non-null parent, the root is added before bind reads it.
        View root = inflater.inflate(R.layout.row_cancellation_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCancellationChecklistBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed. For
        // example, if cancellation_checkbox is missing, the check text has been found,
        // cancellation_layout is never searched, and the message names cancellation_checkbox.
        missingId: {
            id = R.id.cancellation_check_text;
            TextView cancellationCheckText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationCheckText == null) {
                break missingId;
            }

            id = R.id.cancellation_checkbox;
            ImageView cancellationCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (cancellationCheckbox == null) {
                break missingId;
            }

            id = R.id.cancellation_layout;
            LinearLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancellationLayout == null) {
                break missingId;
            }

            return new RowCancellationChecklistBinding((RelativeLayout) rootView, cancellationCheckText,
                    cancellationCheckbox, cancellationLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
