/*
 * Binds the photo_score_img_row layout: a LinearLayout root with an ImageButton, an ImageView, a
 * layout_reject LinearLayout and a reject_row view. reject_row is itself wrapped as a
 * PhotoScoreRejectRowBinding. bind resolves the three direct views, then finds reject_row and
 * hands it to PhotoScoreRejectRowBinding.bind. This binding therefore succeeds only if the nested
 * layout's own view is also present. Callers reach tvPhotoScoreReject through the rejectRow field.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PhotoScoreImgRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnPhotoScoreDelete;

    @NonNull
    public final ImageView imgviewPhotoScore;

    @NonNull
    public final LinearLayout layoutReject;

    /**
     * Holds the child binding rather than the raw view. rejectRow.getRoot() returns the reject_row
     * view typed as RelativeLayout.
     */
    @NonNull
    public final PhotoScoreRejectRowBinding rejectRow;

    private PhotoScoreImgRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnPhotoScoreDelete, @NonNull ImageView imgviewPhotoScore,
            @NonNull LinearLayout layoutReject, @NonNull PhotoScoreRejectRowBinding rejectRow) {
        this.rootView = rootView;
        this.btnPhotoScoreDelete = btnPhotoScoreDelete;
        this.imgviewPhotoScore = imgviewPhotoScore;
        this.layoutReject = layoutReject;
        this.rejectRow = rejectRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoScoreImgRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoScoreImgRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.photo_score_img_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoScoreImgRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Checked in order: delete button, image, layout_reject, then reject_row. The first
            // one missing is the id reported.
            id = R.id.btn_photo_score_delete;
            ImageButton btnPhotoScoreDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoScoreDelete == null) {
                break missingId;
            }

            id = R.id.imgview_photo_score;
            ImageView imgviewPhotoScore = ViewBindings.findChildViewById(rootView, id);
            if (imgviewPhotoScore == null) {
                break missingId;
            }

            id = R.id.layout_reject;
            LinearLayout layoutReject = ViewBindings.findChildViewById(rootView, id);
            if (layoutReject == null) {
                break missingId;
            }

            // Looked up as a plain View. Its concrete type is checked only when the nested bind
            // casts it to RelativeLayout.
            id = R.id.reject_row;
            View rejectRow = ViewBindings.findChildViewById(rootView, id);
            if (rejectRow == null) {
                break missingId;
            }
            // Runs outside the missingId handling. A missing tv_photo_score_reject throws from the
            // nested bind, naming that inner id. A reject_row that is not a RelativeLayout throws
            // ClassCastException there.
            PhotoScoreRejectRowBinding binding_rejectRow = PhotoScoreRejectRowBinding.bind(rejectRow);

            // The root cast needs the layout's root to be a LinearLayout.
            return new PhotoScoreImgRowBinding((LinearLayout) rootView, btnPhotoScoreDelete,
                    imgviewPhotoScore, layoutReject, binding_rejectRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
