/*
 * Binds the round_diary_photo_item layout, whose FrameLayout root also serves as the lRoundDiary
 * field. inflate builds the tree and calls bind. bind looks up four children by ID (a
 * RelativeLayout, two ImageViews and a LinearLayout) and throws a NullPointerException naming the
 * first one missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class RoundDiaryPhotoItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout btnDiaryPhoto;

    @NonNull
    public final ImageView btnDiaryPhotoDelete;

    @NonNull
    public final LinearLayout btnDiaryTakePhoto;

    @NonNull
    public final ImageView ivDiaryPhoto;

    /**
     * Set to the same object as rootView, because bind takes it from the root rather than from a
     * child.
     */
    @NonNull
    public final FrameLayout lRoundDiary;

    private RoundDiaryPhotoItemBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout btnDiaryPhoto, @NonNull ImageView btnDiaryPhotoDelete,
            @NonNull LinearLayout btnDiaryTakePhoto, @NonNull ImageView ivDiaryPhoto,
            @NonNull FrameLayout lRoundDiary) {
        this.rootView = rootView;
        this.btnDiaryPhoto = btnDiaryPhoto;
        this.btnDiaryPhotoDelete = btnDiaryPhotoDelete;
        this.btnDiaryTakePhoto = btnDiaryTakePhoto;
        this.ivDiaryPhoto = ivDiaryPhoto;
        this.lRoundDiary = lRoundDiary;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundDiaryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies LayoutParams. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.round_diary_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundDiaryPhotoItemBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the error can name the lookup that broke out.
        int id;
        missingId: {
            id = R.id.btnDiaryPhoto;
            RelativeLayout btnDiaryPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryPhoto == null) {
                break missingId;
            }

            id = R.id.btnDiaryPhotoDelete;
            ImageView btnDiaryPhotoDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryPhotoDelete == null) {
                break missingId;
            }

            id = R.id.btnDiaryTakePhoto;
            LinearLayout btnDiaryTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaryTakePhoto == null) {
                break missingId;
            }

            id = R.id.ivDiaryPhoto;
            ImageView ivDiaryPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivDiaryPhoto == null) {
                break missingId;
            }

            // The root is used directly as lRoundDiary instead of being searched for. id is not
            // changed here, so this step can never be the one named in the error.
            FrameLayout lRoundDiary = (FrameLayout) rootView;

            // Both casts apply to the same root, which must be a FrameLayout or ClassCastException
            // is thrown.
            return new RoundDiaryPhotoItemBinding((FrameLayout) rootView, btnDiaryPhoto,
                    btnDiaryPhotoDelete, btnDiaryTakePhoto, ivDiaryPhoto, lRoundDiary);
        }
        // Reached only through a break. If ivDiaryPhoto is the first view absent, the message ends
        // with id/ivDiaryPhoto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
