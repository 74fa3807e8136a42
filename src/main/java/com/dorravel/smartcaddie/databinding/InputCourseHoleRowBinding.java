/*
 * Wraps one inflated input_course_hole_row layout and holds typed references to its four radio
 * buttons, their radio group and two text views, so callers avoid repeated id lookups. Both
 * inflate overloads end in bind, which resolves every required child once, in a fixed order. bind
 * either builds the binding or throws, naming the first view it could not find. Instances cannot
 * change after construction, and getRoot returns the same LinearLayout that bind received.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * bind finds each of the four RadioButtonEx fields and rdoGroup separately by id under the root;
 * it checks only that each id exists, not that the buttons sit inside that group.
 */
public final class InputCourseHoleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButtonEx rdoBtn03;

    @NonNull
    public final RadioButtonEx rdoBtn04;

    @NonNull
    public final RadioButtonEx rdoBtn05;

    @NonNull
    public final RadioButtonEx rdoBtn06;

    @NonNull
    public final RadioGroup rdoGroup;

    @NonNull
    public final TextViewEx tvHoleNo;

    @NonNull
    public final TextViewEx tvScore;

    /**
     * Private, so instances come only from bind, which has already found every argument and
     * checked it is non-null.
     */
    private InputCourseHoleRowBinding(@NonNull LinearLayout rootView, @NonNull RadioButtonEx rdoBtn03,
                                      @NonNull RadioButtonEx rdoBtn04, @NonNull RadioButtonEx rdoBtn05,
                                      @NonNull RadioButtonEx rdoBtn06, @NonNull RadioGroup rdoGroup,
                                      @NonNull TextViewEx tvHoleNo, @NonNull TextViewEx tvScore) {
        this.rootView = rootView;
        this.rdoBtn03 = rdoBtn03;
        this.rdoBtn04 = rdoBtn04;
        this.rdoBtn05 = rdoBtn05;
        this.rdoBtn06 = rdoBtn06;
        this.rdoGroup = rdoGroup;
        this.tvHoleNo = tvHoleNo;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputCourseHoleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a container's layout parameters and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputCourseHoleRowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so the parent only supplies layout
        // parameters and the returned view is the layout root rather than the parent; any
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.input_course_hole_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputCourseHoleRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id holding exactly
        // the view that failed. For example, if rdoBtn03 is found but rdoBtn04 is not, the message
        // names rdoBtn04 and the later views are never searched.
        missingId: {
            id = R.id.rdoBtn03;
            RadioButtonEx rdoBtn03 = ViewBindings.findChildViewById(rootView, id);
            if (rdoBtn03 == null) {
                break missingId;
            }

            id = R.id.rdoBtn04;
            RadioButtonEx rdoBtn04 = ViewBindings.findChildViewById(rootView, id);
            if (rdoBtn04 == null) {
                break missingId;
            }

            id = R.id.rdoBtn05;
            RadioButtonEx rdoBtn05 = ViewBindings.findChildViewById(rootView, id);
            if (rdoBtn05 == null) {
                break missingId;
            }

            id = R.id.rdoBtn06;
            RadioButtonEx rdoBtn06 = ViewBindings.findChildViewById(rootView, id);
            if (rdoBtn06 == null) {
                break missingId;
            }

            id = R.id.rdoGroup;
            RadioGroup rdoGroup = ViewBindings.findChildViewById(rootView, id);
            if (rdoGroup == null) {
                break missingId;
            }

            id = R.id.tvHoleNo;
            TextViewEx tvHoleNo = ViewBindings.findChildViewById(rootView, id);
            if (tvHoleNo == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextViewEx tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type fails
            // here with ClassCastException, even after all the children were found.
            return new InputCourseHoleRowBinding((LinearLayout) rootView, rdoBtn03, rdoBtn04,
                    rdoBtn05, rdoBtn06, rdoGroup, tvHoleNo, tvScore);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
