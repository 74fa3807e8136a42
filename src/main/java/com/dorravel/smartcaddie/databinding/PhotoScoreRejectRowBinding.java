/*
 * Binds the photo_score_reject_row layout, a RelativeLayout root with a single TextView. It does
 * this either by inflating the layout or by wrapping an existing view through bind.
 * PhotoScoreImgRowBinding calls bind on its reject_row child, so this class also serves as the
 * binding for that embedded copy of the layout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PhotoScoreRejectRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvPhotoScoreReject;

    /**
     * Private, so instances come only from bind.
     */
    private PhotoScoreRejectRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvPhotoScoreReject) {
        this.rootView = rootView;
        this.tvPhotoScoreReject = tvPhotoScoreReject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoScoreRejectRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoScoreRejectRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires parent to be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.photo_score_reject_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoScoreRejectRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // With one required view, a failure here always names tv_photo_score_reject.
            id = R.id.tv_photo_score_reject;
            TextView tvPhotoScoreReject = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoScoreReject == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout. When the call comes from PhotoScoreImgRowBinding,
            // this is the reject_row view.
            return new PhotoScoreRejectRowBinding((RelativeLayout) rootView, tvPhotoScoreReject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
