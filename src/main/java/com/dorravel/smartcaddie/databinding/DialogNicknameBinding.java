/*
 * Gives callers the root LinearLayout of the dialog_nickname layout and eleven of its descendants
 * as typed fields. These are a TextInputEditText, five LinearLayout containers and five TextViews.
 * inflate creates the tree and forwards its root to bind. bind looks up each child in a fixed
 * order and builds the instance only when all eleven exist; otherwise it throws a
 * NullPointerException naming the first absent one. After construction all fields are final and
 * refer into the one tree held by rootView.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogNicknameBinding implements ViewBinding {
    /**
     * Root of the tree. Exposed through getRoot as a LinearLayout so callers can pass it to a
     * dialog without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Material text field type. bind needs the view with this id to be a TextInputEditText, or the
     * assignment fails at runtime.
     */
    @NonNull
    public final TextInputEditText etNickname;

    @NonNull
    public final LinearLayout lBottom;

    @NonNull
    public final LinearLayout lBtnLeft;

    @NonNull
    public final LinearLayout lBtnRight;

    @NonNull
    public final LinearLayout lContents;

    @NonNull
    public final LinearLayout lTitle;

    @NonNull
    public final TextView tvBtnLeft;

    @NonNull
    public final TextView tvBtnRight;

    @NonNull
    public final TextView tvContents;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTitle;

    private DialogNicknameBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText etNickname, @NonNull LinearLayout lBottom,
            @NonNull LinearLayout lBtnLeft, @NonNull LinearLayout lBtnRight,
            @NonNull LinearLayout lContents, @NonNull LinearLayout lTitle,
            @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight,
            @NonNull TextView tvContents, @NonNull TextView tvError, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etNickname = etNickname;
        this.lBottom = lBottom;
        this.lBtnLeft = lBtnLeft;
        this.lBtnRight = lBtnRight;
        this.lContents = lContents;
        this.lTitle = lTitle;
        this.tvBtnLeft = tvBtnLeft;
        this.tvBtnRight = tvBtnRight;
        this.tvContents = tvContents;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, and attaching happens below if
        // requested. bind therefore always gets the layout root, not the parent. A true flag with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNicknameBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose breaks jump to the error path. id is assigned before every lookup,
        // so after a break it holds exactly the id that failed.
        missingId: {
            // Eleven lookups follow in this order: etNickname, lBottom, lBtnLeft, lBtnRight,
            // lContents, lTitle, tvBtnLeft, tvBtnRight, tvContents, tvError, tvTitle. If lBtnLeft
            // and tvError were both missing, only lBtnLeft would be reported.
            id = R.id.etNickname;
            TextInputEditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.lBottom;
            LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
            if (lBottom == null) {
                break missingId;
            }

            id = R.id.lBtnLeft;
            LinearLayout lBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (lBtnLeft == null) {
                break missingId;
            }

            id = R.id.lBtnRight;
            LinearLayout lBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (lBtnRight == null) {
                break missingId;
            }

            id = R.id.lContents;
            LinearLayout lContents = ViewBindings.findChildViewById(rootView, id);
            if (lContents == null) {
                break missingId;
            }

            id = R.id.lTitle;
            LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
            if (lTitle == null) {
                break missingId;
            }

            id = R.id.tvBtnLeft;
            TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnLeft == null) {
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

            // tvError is required like the rest: a layout variant without it cannot be bound at
            // all.
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all eleven lookups succeed. The cast needs the layout root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new DialogNicknameBinding((LinearLayout) rootView, etNickname, lBottom, lBtnLeft,
                    lBtnRight, lContents, lTitle, tvBtnLeft, tvBtnRight, tvContents, tvError,
                    tvTitle);
        }
        // The resource name gives a readable id in the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
