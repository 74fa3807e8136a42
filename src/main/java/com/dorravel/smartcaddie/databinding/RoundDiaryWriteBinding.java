/*
 * Binds the round_diary_write layout: a LinearLayout root with an EditTextEx memo field and a
 * RecyclerView, both required. inflate builds the tree and calls bind, which checks the memo field
 * before the list and throws naming whichever is missing first.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public final class RoundDiaryWriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextEx mEtextMemo;

    @NonNull
    public final RecyclerView recyclerView;

    private RoundDiaryWriteBinding(@NonNull LinearLayout rootView, @NonNull EditTextEx mEtextMemo,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.mEtextMemo = mEtextMemo;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundDiaryWriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies LayoutParams. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.round_diary_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundDiaryWriteBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the error can name the lookup that failed.
        int id;
        missingId: {
            id = R.id.mEtextMemo;
            EditTextEx mEtextMemo = ViewBindings.findChildViewById(rootView, id);
            if (mEtextMemo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RoundDiaryWriteBinding((LinearLayout) rootView, mEtextMemo, recyclerView);
        }
        // If both views are absent, the break happens after the first lookup, so only mEtextMemo
        // is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
