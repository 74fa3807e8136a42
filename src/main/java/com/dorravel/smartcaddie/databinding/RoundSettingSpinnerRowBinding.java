/*
 * Wraps the round_setting_spinner_row layout, whose root is itself a TextView, so the binding has
 * no child fields and getRoot is the only view it offers. inflate always ends in bind, which only
 * checks for null and casts the root.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class RoundSettingSpinnerRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private RoundSettingSpinnerRowBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.round_setting_spinner_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundSettingSpinnerRowBinding bind(@NonNull View rootView) {
        // No child lookups are done, so this null check and the cast are the only ways to fail. A
        // root that is not a TextView raises ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundSettingSpinnerRowBinding((TextView) rootView);
    }
}
