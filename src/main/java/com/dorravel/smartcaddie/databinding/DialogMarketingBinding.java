/*
 * Gives callers the root LinearLayout of the dialog_marketing layout plus six child views (two
 * images, the lTitle container and three texts) as typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child and builds the instance only when all
 * six exist, otherwise it throws. Once built, the fields are final and share the tree held by
 * rootView.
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

public final class DialogMarketingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMarketing;

    @NonNull
    public final ImageView ivPush;

    @NonNull
    public final LinearLayout lTitle;

    @NonNull
    public final TextView tvBtnRight;

    @NonNull
    public final TextView tvContents;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogMarketingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarketing,
            @NonNull ImageView ivPush, @NonNull LinearLayout lTitle, @NonNull TextView tvBtnRight,
            @NonNull TextView tvContents, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMarketing = ivMarketing;
        this.ivPush = ivPush;
        this.lTitle = lTitle;
        this.tvBtnRight = tvBtnRight;
        this.tvContents = tvContents;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMarketingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMarketingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root rather than the
        // parent. When attachToParent is true, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_marketing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMarketingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before the lookup. Breaking out of this block leaves id set to the
        // first missing view, so the error names that one even if later views are also absent.
        missingId: {
            // Lookups run in this order: ivMarketing, ivPush, lTitle, tvBtnRight, tvContents,
            // tvTitle. The order decides which id is reported when several are missing.
            id = R.id.ivMarketing;
            ImageView ivMarketing = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketing == null) {
                break missingId;
            }

            id = R.id.ivPush;
            ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
            if (ivPush == null) {
                break missingId;
            }

            id = R.id.lTitle;
            LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
            if (lTitle == null) {
                break missingId;
            }

            id = R.id.tvBtnRight;
            TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRight == null) {
                break missingId;
            }

            id = R.id.tvContents;
            TextView tvContents = ViewBindings.findChildViewById(rootView, id);
            if (tvContents == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the layout root to be one. Otherwise this throws
            // ClassCastException after all lookups pass.
            return new DialogMarketingBinding((LinearLayout) rootView, ivMarketing, ivPush, lTitle,
                    tvBtnRight, tvContents, tvTitle);
        }
        // Converts the failing id into its resource name so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
