/*
 * Binds the round_diary_item layout: a LinearLayout root holding three clickable rows, three photo
 * ImageViews, three inner containers and four TextViewEx labels. inflate builds the view tree and
 * hands it to bind. bind resolves all thirteen children by ID, in the same order as the
 * constructor parameters, and builds the instance only once every one is found. A single missing
 * child aborts the bind with a NullPointerException that names it, so a partly filled binding is
 * never returned.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class RoundDiaryItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnDiaryDelete;

    @NonNull
    public final LinearLayout btnDiaryEdit;

    @NonNull
    public final LinearLayout btnDiaryRound;

    /**
     * All three photo ImageViews must exist in the layout even if fewer photos are shown, because
     * bind requires every one of them.
     */
    @NonNull
    public final ImageView ivDiaryPhoto01;

    @NonNull
    public final ImageView ivDiaryPhoto02;

    @NonNull
    public final ImageView ivDiaryPhoto03;

    @NonNull
    public final LinearLayout lButton;

    @NonNull
    public final LinearLayout lContents;

    @NonNull
    public final LinearLayout lPhoto;

    @NonNull
    public final TextViewEx tvContents;

    @NonNull
    public final TextViewEx tvCourse;

    @NonNull
    public final TextViewEx tvCourseName;

    @NonNull
    public final TextViewEx tvDate;

    private RoundDiaryItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnDiaryDelete, @NonNull LinearLayout btnDiaryEdit,
            @NonNull LinearLayout btnDiaryRound, @NonNull ImageView ivDiaryPhoto01,
            @NonNull ImageView ivDiaryPhoto02, @NonNull ImageView ivDiaryPhoto03,
            @NonNull LinearLayout lButton, @NonNull LinearLayout lContents,
            @NonNull LinearLayout lPhoto, @NonNull TextViewEx tvContents,
            @NonNull TextViewEx tvCourse, @NonNull TextViewEx tvCourseName,
            @NonNull TextViewEx tvDate) {
        this.rootView = rootView;
        this.btnDiaryDelete = btnDiaryDelete;
        this.btnDiaryEdit = btnDiaryEdit;
        this.btnDiaryRound = btnDiaryRound;
        this.ivDiaryPhoto01 = ivDiaryPhoto01;
        this.ivDiaryPhoto02 = ivDiaryPhoto02;
        this.ivDiaryPhoto03 = ivDiaryPhoto03;
        this.lButton = lButton;
        this.lContents = lContents;
        this.lPhoto = lPhoto;
        this.tvContents = tvContents;
        this.tvCourse = tvCourse;
        this.tvCourseName = tvCourseName;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundDiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundDiaryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies LayoutParams, and attaching
        // happens below. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.round_diary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundDiaryItemBinding bind(@NonNull View rootView) {
        // id sits outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        missingId: {
            id = R.id.btnDiaryDelete;
            // findChildViewById is generic, so the result is cast on assignment; a view with this
            // ID but of another class throws ClassCastException rather than being treated as
            // missing.
            LinearLayout btnDiaryDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryDelete == null) {
                break missingId;
            }

            id = R.id.btnDiaryEdit;
            LinearLayout btnDiaryEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryEdit == null) {
                break missingId;
            }

            id = R.id.btnDiaryRound;
            LinearLayout btnDiaryRound = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryRound == null) {
                break missingId;
            }

            id = R.id.ivDiaryPhoto01;
            ImageView ivDiaryPhoto01 = ViewBindings.findChildViewById(rootView, id);
            if (ivDiaryPhoto01 == null) {
                break missingId;
            }

            id = R.id.ivDiaryPhoto02;
            ImageView ivDiaryPhoto02 = ViewBindings.findChildViewById(rootView, id);
            if (ivDiaryPhoto02 == null) {
                break missingId;
            }

            id = R.id.ivDiaryPhoto03;
            ImageView ivDiaryPhoto03 = ViewBindings.findChildViewById(rootView, id);
            if (ivDiaryPhoto03 == null) {
                break missingId;
            }

            id = R.id.lButton;
            LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
            if (lButton == null) {
                break missingId;
            }

            id = R.id.lContents;
            LinearLayout lContents = ViewBindings.findChildViewById(rootView, id);
            if (lContents == null) {
                break missingId;
            }

            id = R.id.lPhoto;
            LinearLayout lPhoto = ViewBindings.findChildViewById(rootView, id);
            if (lPhoto == null) {
                break missingId;
            }

            id = R.id.tvContents;
            TextViewEx tvContents = ViewBindings.findChildViewById(rootView, id);
            if (tvContents == null) {
                break missingId;
            }

            id = R.id.tvCourse;
            TextViewEx tvCourse = ViewBindings.findChildViewById(rootView, id);
            if (tvCourse == null) {
                break missingId;
            }

            id = R.id.tvCourseName;
            TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new RoundDiaryItemBinding((LinearLayout) rootView, btnDiaryDelete, btnDiaryEdit,
                    btnDiaryRound, ivDiaryPhoto01, ivDiaryPhoto02, ivDiaryPhoto03, lButton, lContents,
                    lPhoto, tvContents, tvCourse, tvCourseName, tvDate);
        }
        // Reached only through a break. For example, if tvDate alone is absent, all twelve earlier
        // lookups succeed, id still holds R.id.tvDate, and the message ends with id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
