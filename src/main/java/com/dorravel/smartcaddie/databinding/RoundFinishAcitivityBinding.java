/*
 * Binds the round_finish_acitivity layout: a CoordinatorLayout root holding an AppBarLayout, a
 * LinearLayout and a Toolbar. The root doubles as mainContent, so rootView and mainContent are the
 * same object. inflate builds the tree and calls bind, which resolves the three children in the
 * order appbar, layout_appbar_parent, toolbar and throws naming the first one missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.google.android.material.appbar.AppBarLayout;

public final class RoundFinishAcitivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout layoutAppbarParent;

    /**
     * Same object as rootView; bind takes it from the root rather than looking it up.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final Toolbar toolbar;

    private RoundFinishAcitivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout layoutAppbarParent,
            @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.layoutAppbarParent = layoutAppbarParent;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishAcitivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies LayoutParams. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.round_finish_acitivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishAcitivityBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the error can name the lookup that broke out.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.layout_appbar_parent;
            LinearLayout layoutAppbarParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbarParent == null) {
                break missingId;
            }

            // Taken from the root between two lookups without touching id. If toolbar is then
            // missing, id already holds R.id.toolbar, so the error still names the right view.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new RoundFinishAcitivityBinding((CoordinatorLayout) rootView, appbar,
                    layoutAppbarParent, mainContent, toolbar);
        }
        // Reached only through a break. With appbar absent, for example, the message ends with
        // id/appbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
