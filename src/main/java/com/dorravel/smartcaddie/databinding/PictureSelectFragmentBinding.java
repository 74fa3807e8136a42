/*
 * Wraps the picture_select_fragment layout, whose LinearLayout root has no child views held by the
 * binding. bind therefore does no lookups and only checks the root for null and casts it.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class PictureSelectFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stores only the root.
     */
    private PictureSelectFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.picture_select_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureSelectFragmentBinding bind(@NonNull View rootView) {
        // Casting null would succeed and yield a binding with a null root. The check rejects null
        // here with a message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PictureSelectFragmentBinding((LinearLayout) rootView);
    }
}
