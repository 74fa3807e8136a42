/*
 * Binds the splash layout, whose root is a LinearLayout, and exposes twelve child views: btnLogin
 * and btnSignUp containers with a btnLoginText label, an imgview_splash image, five images
 * ivLoading01 to ivLoading05, the lLoading container, a LinearLayout with id frameLayout, and the
 * RelativeLayout rSplashWatch. Callers create it through either inflate overload, which both hand
 * the new tree to bind, or call bind directly on a tree already inflated from the same layout.
 * bind resolves every id in a fixed order and throws a NullPointerException at the first one that
 * is absent. A returned binding therefore has all twelve fields set.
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

public final class FragmentSplashBinding implements ViewBinding {
    /** The root parent view. <p>This field is used by the {@link #getRoot} method.</p> */
    @NonNull private final LinearLayout rootView;

    /** generated from <em>@id/btnLogin</em>. */
    @NonNull public final LinearLayout btnLogin;
    /** generated from <em>@id/btnLoginText</em>. */
    @NonNull public final TextView btnLoginText;
    /** generated from <em>@id/btnSignUp</em>. */
    @NonNull public final LinearLayout btnSignUp;
    /** generated from <em>@id/frameLayout</em>. */
    @NonNull public final LinearLayout frameLayout;
    /** generated from <em>@id/imgview_splash</em>. */
    @NonNull public final ImageView imgviewSplash;
    /** generated from <em>@id/ivLoading01</em>. */
    @NonNull public final ImageView ivLoading01;
    /** generated from <em>@id/ivLoading02</em>. */
    @NonNull public final ImageView ivLoading02;
    /** generated from <em>@id/ivLoading03</em>. */
    @NonNull public final ImageView ivLoading03;
    /** generated from <em>@id/ivLoading04</em>. */
    @NonNull public final ImageView ivLoading04;
    /** generated from <em>@id/ivLoading05</em>. */
    @NonNull public final ImageView ivLoading05;
    /** generated from <em>@id/lLoading</em>. */
    @NonNull public final LinearLayout lLoading;
    /** generated from <em>@id/rSplashWatch</em>. */
    @NonNull public final RelativeLayout rSplashWatch;

    /**
     * The constructor is private, so instances come only from bind, after every view passed here
     * has been checked for null.
     */
    private FragmentSplashBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout btnLogin, @NonNull TextView btnLoginText,
        @NonNull LinearLayout btnSignUp, @NonNull LinearLayout frameLayout,
        @NonNull ImageView imgviewSplash, @NonNull ImageView ivLoading01,
        @NonNull ImageView ivLoading02, @NonNull ImageView ivLoading03,
        @NonNull ImageView ivLoading04, @NonNull ImageView ivLoading05,
        @NonNull LinearLayout lLoading, @NonNull RelativeLayout rSplashWatch) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLoginText = btnLoginText;
        this.btnSignUp = btnSignUp;
        this.frameLayout = frameLayout;
        this.imgviewSplash = imgviewSplash;
        this.ivLoading01 = ivLoading01;
        this.ivLoading02 = ivLoading02;
        this.ivLoading03 = ivLoading03;
        this.ivLoading04 = ivLoading04;
        this.ivLoading05 = ivLoading05;
        this.lLoading = lLoading;
        this.rSplashWatch = rSplashWatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is shorthand for inflating with no parent and no attachment, so the root gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and adding the view afterwards makes inflater.inflate
     * return the layout root in both cases, and bind needs that root. If attachToParent is true
     * while parent is null, the call fails at addView.
     */
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so the exception can name it.
        int id;
        missingId: {
            // The lookups follow the order of the fields, so when several ids are missing, the
            // earliest one checked is the one reported.
            id = R.id.btnLogin;
            LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnLoginText;
            TextView btnLoginText = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginText == null) {
                break missingId;
            }

            id = R.id.btnSignUp;
            LinearLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.imgview_splash;
            ImageView imgviewSplash = ViewBindings.findChildViewById(rootView, id);
            if (imgviewSplash == null) {
                break missingId;
            }

            // The five loading images are checked one after another. For example, if ivLoading03
            // is absent, ivLoading01 and ivLoading02 have already been found, the block exits, and
            // the message ends in id/ivLoading03.
            id = R.id.ivLoading01;
            ImageView ivLoading01 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading01 == null) {
                break missingId;
            }

            id = R.id.ivLoading02;
            ImageView ivLoading02 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading02 == null) {
                break missingId;
            }

            id = R.id.ivLoading03;
            ImageView ivLoading03 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading03 == null) {
                break missingId;
            }

            id = R.id.ivLoading04;
            ImageView ivLoading04 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading04 == null) {
                break missingId;
            }

            id = R.id.ivLoading05;
            ImageView ivLoading05 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading05 == null) {
                break missingId;
            }

            id = R.id.lLoading;
            LinearLayout lLoading = ViewBindings.findChildViewById(rootView, id);
            if (lLoading == null) {
                break missingId;
            }

            id = R.id.rSplashWatch;
            RelativeLayout rSplashWatch = ViewBindings.findChildViewById(rootView, id);
            if (rSplashWatch == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws ClassCastException for any other
            // view type.
            return new FragmentSplashBinding((LinearLayout) rootView, btnLogin, btnLoginText,
                btnSignUp, frameLayout, imgviewSplash, ivLoading01, ivLoading02, ivLoading03,
                ivLoading04, ivLoading05, lLoading, rSplashWatch);
        }
        // getResourceName turns the numeric id back into a package:type/entry string. For example,
        // a failure on the first check reports com.dorravel.smartcaddie:id/btnLogin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
