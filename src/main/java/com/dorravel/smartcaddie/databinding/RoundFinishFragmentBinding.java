/*
 * Binds the views of the round_finish_fragment layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads lead to bind, which finds every required child
 * under the root, casts the root to LinearLayout and builds the instance. If a child is missing,
 * construction stops with an exception that names its resource. The instance holds only final
 * references, so it reflects the view tree as it was when bind ran.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 *  "round_finish_fragment.xml" xml layout 매핑 Binding 클래스.<br>
 */
public final class RoundFinishFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnProblem;

    @NonNull
    public final TextViewEx btnRoundEnd;

    @NonNull
    public final TextViewEx tvFinishClubName;

    private RoundFinishFragmentBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout btnProblem, @NonNull TextViewEx btnRoundEnd,
                                      @NonNull TextViewEx tvFinishClubName) {
        this.rootView = rootView;
        this.btnProblem = btnProblem;
        this.btnRoundEnd = btnRoundEnd;
        this.tvFinishClubName = tvFinishClubName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true, parent must be non-null and
        // the view is added afterwards; passing parent to the inflater still lets the parent's
        // layout params apply to the new root.
        View root = inflater.inflate(R.layout.round_finish_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // Each lookup first stores its resource ID in id, so when break leaves this block, id
        // still names the view that was not found. For example, if btn_round_end is absent, the
        // exception carries its resource name and tv_finish_club_name is never searched.
        missingId: {
            id = R.id.btn_problem;
            LinearLayout btnProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.btn_round_end;
            TextViewEx btnRoundEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundEnd == null) {
                break missingId;
            }

            id = R.id.tv_finish_club_name;
            TextViewEx tvFinishClubName = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishClubName == null) {
                break missingId;
            }

            return new RoundFinishFragmentBinding((LinearLayout) rootView, btnProblem, btnRoundEnd,
                    tvFinishClubName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
