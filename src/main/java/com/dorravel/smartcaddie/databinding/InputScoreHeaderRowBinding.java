/*
 * Binds an inflated input_score_header_row layout and exposes the two LinearLayout children it
 * finds by id. inflate creates the view, optionally attaches it, and then hands it to bind. bind
 * either returns a binding holding both children or throws, naming the first one that is missing.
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

public final class InputScoreHeaderRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnInputScore;

    @NonNull
    public final LinearLayout lLayoutInputScore;

    private InputScoreHeaderRowBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout btnInputScore,
                                       @NonNull LinearLayout lLayoutInputScore) {
        this.rootView = rootView;
        this.btnInputScore = btnInputScore;
        this.lLayoutInputScore = lLayoutInputScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputScoreHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputScoreHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent shape the layout parameters while still
        // returning the layout root, which is the view bind expects.
        View root = inflater.inflate(R.layout.input_score_header_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent here
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputScoreHeaderRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // Lookups run btnInputScore first, then lLayoutInputScore. id is set before each search,
        // so a break leaves it on the view that failed. If both are absent, only btnInputScore is
        // reported.
        missingId: {
            id = R.id.btnInputScore;
            LinearLayout btnInputScore = ViewBindings.findChildViewById(rootView, id);
            if (btnInputScore == null) {
                break missingId;
            }

            id = R.id.lLayoutInputScore;
            LinearLayout lLayoutInputScore = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutInputScore == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or the cast throws ClassCastException.
            return new InputScoreHeaderRowBinding((LinearLayout) rootView, btnInputScore, lLayoutInputScore);
        }
        // Converts the failing id to its resource name so the message shows a readable identifier
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
