/*
 * Gives callers the root RelativeLayout of the dialog_reason_other layout and four inner views as
 * typed fields: a LinearLayout, an EditText, a TextView and a second RelativeLayout. inflate
 * creates the tree and passes its root to bind. bind looks up each child in order and constructs
 * the binding only when all four are found, otherwise it throws naming the first absent id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class DialogReasonOtherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout otherBack;

    @NonNull
    public final EditText otherEditContent;

    @NonNull
    public final TextView otherTextSize;

    /**
     * A RelativeLayout inside the tree, separate from rootView even though both have the same
     * type.
     */
    @NonNull
    public final RelativeLayout rLayoutHeader;

    private DialogReasonOtherBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout otherBack, @NonNull EditText otherEditContent,
            @NonNull TextView otherTextSize, @NonNull RelativeLayout rLayoutHeader) {
        this.rootView = rootView;
        this.otherBack = otherBack;
        this.otherEditContent = otherEditContent;
        this.otherTextSize = otherTextSize;
        this.rLayoutHeader = rLayoutHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReasonOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root has no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReasonOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. The parent only informs layout params, and attaching is done
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_reason_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReasonOtherBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is other_back, other_edit_content, other_text_size, rLayoutHeader. Because
        // id is updated before each search, a break leaves it on the first one not found.
        missingId: {
            id = R.id.other_back;
            LinearLayout otherBack = ViewBindings.findChildViewById(rootView, id);
            if (otherBack == null) {
                break missingId;
            }

            id = R.id.other_edit_content;
            EditText otherEditContent = ViewBindings.findChildViewById(rootView, id);
            if (otherEditContent == null) {
                break missingId;
            }

            id = R.id.other_text_size;
            TextView otherTextSize = ViewBindings.findChildViewById(rootView, id);
            if (otherTextSize == null) {
                break missingId;
            }

            // Looked up under the root like the others. A match for the root's own id is not what
            // this field is meant to receive.
            id = R.id.rLayoutHeader;
            RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (rLayoutHeader == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout. A root of another type throws ClassCastException
            // here despite every child being found.
            return new DialogReasonOtherBinding((RelativeLayout) rootView, otherBack,
                    otherEditContent, otherTextSize, rLayoutHeader);
        }
        // Turns the failing id into its resource name so the NullPointerException message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
