/*
 * Binds the nick_name_dialog layout to typed references: a LinearLayout root that holds an
 * EditTextEx nickname field and a TextViewEx error line. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the two children by id and only then builds the
 * immutable holder. bind can also be called directly on a view inflated elsewhere. Callers then
 * reach the views through the public fields and getRoot().
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class NickNameDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextEx etextNickname;

    @NonNull
    public final TextViewEx tvNicknameDialogError;

    /**
     * Private, so instances come only from bind, which passes it views already found to be
     * non-null.
     */
    private NickNameDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextEx etextNickname, @NonNull TextViewEx tvNicknameDialogError) {
        this.rootView = rootView;
        this.etextNickname = etextNickname;
        this.tvNicknameDialogError = tvNicknameDialogError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NickNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NickNameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses a non-null parent only to build layout params, because attachToRoot is
        // false. attachToParent may be true only when parent is non-null, since addView is called
        // on it directly.
        View root = inflater.inflate(R.layout.nick_name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NickNameDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Ids are checked in order. If both views are missing, the exception names
            // etext_nickname, in the package:id/etext_nickname form that getResourceName returns.
            id = R.id.etext_nickname;
            EditTextEx etextNickname = ViewBindings.findChildViewById(rootView, id);
            if (etextNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname_dialog_error;
            TextViewEx tvNicknameDialogError = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameDialogError == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new NickNameDialogBinding((LinearLayout) rootView, etextNickname,
                    tvNicknameDialogError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
