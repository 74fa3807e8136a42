/*
 * Binds the score_detail_activity layout, whose CoordinatorLayout root holds an app bar, a toolbar
 * and a LinearLayout. bind looks up these three children in turn and, if one is absent, raises an
 * exception naming its ID; otherwise it builds the binding. The mainContent field is not looked
 * up: it is the root itself.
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

/**
 *  "score_detail_activity.xml" xml layout 매핑 Binding 클래스.<br>
 */
public final class ScoreDetailActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout layoutAppbarParent;

    /**
     * Refers to the same object that getRoot returns, so a change made through either one changes
     * the same view.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final Toolbar toolbar;

    private ScoreDetailActivityBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull AppBarLayout appbar,
                                      @NonNull LinearLayout layoutAppbarParent,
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
    public static ScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches. With attachToParent true, parent must be non-null for addView,
        // which runs before bind.
        View root = inflater.inflate(R.layout.score_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreDetailActivityBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // appbar is searched first, then layout_appbar_parent, then toolbar. If toolbar is
        // missing, id is R.id.toolbar when break runs, so the message names it.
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

            // There is no lookup and no id update here because the root is reused directly. This
            // step can fail only through the cast, which throws ClassCastException if the root is
            // not a CoordinatorLayout.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ScoreDetailActivityBinding((CoordinatorLayout) rootView, appbar,
                    layoutAppbarParent, mainContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
