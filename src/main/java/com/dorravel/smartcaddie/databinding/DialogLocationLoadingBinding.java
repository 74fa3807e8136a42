/*
 * Gives callers the root RelativeLayout of the dialog_location_loading layout plus three of its
 * child views as typed final fields, so they need no repeated lookups. Callers usually go through
 * inflate, which inflates the layout and hands the new root to bind. bind can also be called
 * directly on a view already inflated from this layout. Every field points into the single view
 * tree held by rootView.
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

public final class DialogLocationLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgviewLoadingProgress;

    @NonNull
    public final LinearLayout loadingProgressParent;

    @NonNull
    public final TextView tvLoading;

    private DialogLocationLoadingBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView imgviewLoadingProgress,
                                         @NonNull LinearLayout loadingProgressParent,
                                         @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.imgviewLoadingProgress = imgviewLoadingProgress;
        this.loadingProgressParent = loadingProgressParent;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done by hand below, so attachToParent true with a
        // null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_location_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. Each lookup sets id before searching, so a break leaves id naming the
        // first view not found, in the order below.
        missingId:
        {
            id = R.id.imgview_loading_progress;
            ImageView imgviewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (imgviewLoadingProgress == null) {
                break missingId;
            }

            id = R.id.loading_progress_parent;
            LinearLayout loadingProgressParent = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressParent == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout. A view from another layout
            // passed to bind can throw ClassCastException here even when all IDs were found.
            return new DialogLocationLoadingBinding((RelativeLayout) rootView, imgviewLoadingProgress,
                    loadingProgressParent, tvLoading);        }
        // Reached only through a break. The resource name turns the numeric id into readable text
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
