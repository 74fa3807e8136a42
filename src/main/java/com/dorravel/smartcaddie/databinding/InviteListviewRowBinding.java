/*
 * Binds an inflated invite_listview_row layout to an ImageView and a TextViewEx, both found by id
 * below its LinearLayout root. Callers either inflate a fresh row, optionally attaching it to a
 * parent, or bind a view that already exists. Both paths end in bind, which returns the binding or
 * throws, naming the first missing view.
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

public final class InviteListviewRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgviewInviteRowUserThumb;

    @NonNull
    public final TextViewEx tvInviteRowUserName;

    private InviteListviewRowBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView imgviewInviteRowUserThumb,
                                     @NonNull TextViewEx tvInviteRowUserName) {
        this.rootView = rootView;
        this.imgviewInviteRowUserThumb = imgviewInviteRowUserThumb;
        this.tvInviteRowUserName = tvInviteRowUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteListviewRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's own top view; if attachment is
        // requested, addView does it just after.
        View root = inflater.inflate(R.layout.invite_listview_row, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteListviewRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // The thumbnail id is checked before the name id. If both are absent, only
        // imgview_invite_row_user_thumb appears in the message, because id still holds it at the
        // break.
        missingId: {
            id = R.id.imgview_invite_row_user_thumb;
            ImageView imgviewInviteRowUserThumb = ViewBindings.findChildViewById(rootView, id);
            if (imgviewInviteRowUserThumb == null) {
                break missingId;
            }

            id = R.id.tv_invite_row_user_name;
            TextViewEx tvInviteRowUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteRowUserName == null) {
                break missingId;
            }

            // Reached only once both views are found; the root must be a LinearLayout for the cast
            // to succeed.
            return new InviteListviewRowBinding((LinearLayout) rootView, imgviewInviteRowUserThumb,
                    tvInviteRowUserName);
        }
        // Only a break leads here; the resource name makes the exception identify the view instead
        // of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
