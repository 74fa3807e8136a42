/*
 * Binds the round_finish_content layout: a LinearLayout root whose children include a parallax
 * header image, a custom scroll view, buttons, course, date and score labels, and two included
 * rows bound through FinishedGridScoreBinding. inflate builds the tree and calls bind. bind
 * resolves fourteen children by ID in a fixed order. For each included row it first finds the
 * plain View and then binds it, so callers reach the row's contents through a nested binding
 * field. Any missing child stops bind with a NullPointerException naming it, and the instance is
 * built only after every lookup has succeeded.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;

public final class RoundFinishContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnProblem;

    @NonNull
    public final TextViewEx btnRoundDel;

    @NonNull
    public final TextViewEx btnRoundEnd;

    @NonNull
    public final ParallaxImageView imgviewFinishHeader;

    @NonNull
    public final PCustomScrollView scrollviewFinish;

    @NonNull
    public final TextViewEx tvFinishedCourseName;

    @NonNull
    public final TextViewEx tvFinishedCourseNameLocal;

    @NonNull
    public final TextViewEx tvFinishedDateTime;

    @NonNull
    public final TextViewEx tvFinishedScore;

    @NonNull
    public final RelativeLayout viewFinishHeaderParent;

    /**
     * Typed as plain View, so bind accepts a view of any class under this ID.
     */
    @NonNull
    public final View viewFinishMarginBottom;

    @NonNull
    public final LinearLayout viewHeaderGradient;

    /**
     * Holds the FinishedGridScoreBinding built from the included in-course row, not the row view
     * itself.
     */
    @NonNull
    public final FinishedGridScoreBinding viewInCourseRow;

    /**
     * Bound separately from its own view, even though it shares a binding class with
     * viewInCourseRow.
     */
    @NonNull
    public final FinishedGridScoreBinding viewOutCourseRow;

    private RoundFinishContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnProblem, @NonNull TextViewEx btnRoundDel,
            @NonNull TextViewEx btnRoundEnd, @NonNull ParallaxImageView imgviewFinishHeader,
            @NonNull PCustomScrollView scrollviewFinish,
            @NonNull TextViewEx tvFinishedCourseName,
            @NonNull TextViewEx tvFinishedCourseNameLocal,
            @NonNull TextViewEx tvFinishedDateTime, @NonNull TextViewEx tvFinishedScore,
            @NonNull RelativeLayout viewFinishHeaderParent, @NonNull View viewFinishMarginBottom,
            @NonNull LinearLayout viewHeaderGradient,
            @NonNull FinishedGridScoreBinding viewInCourseRow,
            @NonNull FinishedGridScoreBinding viewOutCourseRow) {
        this.rootView = rootView;
        this.btnProblem = btnProblem;
        this.btnRoundDel = btnRoundDel;
        this.btnRoundEnd = btnRoundEnd;
        this.imgviewFinishHeader = imgviewFinishHeader;
        this.scrollviewFinish = scrollviewFinish;
        this.tvFinishedCourseName = tvFinishedCourseName;
        this.tvFinishedCourseNameLocal = tvFinishedCourseNameLocal;
        this.tvFinishedDateTime = tvFinishedDateTime;
        this.tvFinishedScore = tvFinishedScore;
        this.viewFinishHeaderParent = viewFinishHeaderParent;
        this.viewFinishMarginBottom = viewFinishMarginBottom;
        this.viewHeaderGradient = viewHeaderGradient;
        this.viewInCourseRow = viewInCourseRow;
        this.viewOutCourseRow = viewOutCourseRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundFinishContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundFinishContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent only supplies LayoutParams. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.round_finish_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundFinishContentBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so the error can name the lookup that broke out.
        int id;
        missingId: {
            id = R.id.btn_problem;
            // findChildViewById is generic, so the result is cast on assignment; a view with this
            // ID but of another class throws ClassCastException instead of counting as missing.
            LinearLayout btnProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.btn_round_del;
            TextViewEx btnRoundDel = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundDel == null) {
                break missingId;
            }

            id = R.id.btn_round_end;
            TextViewEx btnRoundEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundEnd == null) {
                break missingId;
            }

            id = R.id.imgview_finish_header;
            ParallaxImageView imgviewFinishHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgviewFinishHeader == null) {
                break missingId;
            }

            id = R.id.scrollview_finish;
            PCustomScrollView scrollviewFinish = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewFinish == null) {
                break missingId;
            }

            id = R.id.tv_finished_course_name;
            TextViewEx tvFinishedCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedCourseName == null) {
                break missingId;
            }

            id = R.id.tv_finished_course_name_local;
            TextViewEx tvFinishedCourseNameLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedCourseNameLocal == null) {
                break missingId;
            }

            id = R.id.tv_finished_date_time;
            TextViewEx tvFinishedDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedDateTime == null) {
                break missingId;
            }

            id = R.id.tv_finished_score;
            TextViewEx tvFinishedScore = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishedScore == null) {
                break missingId;
            }

            id = R.id.view_finish_header_parent;
            RelativeLayout viewFinishHeaderParent = ViewBindings.findChildViewById(rootView, id);
            if (viewFinishHeaderParent == null) {
                break missingId;
            }

            id = R.id.view_finish_margin_bottom;
            View viewFinishMarginBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewFinishMarginBottom == null) {
                break missingId;
            }

            id = R.id.view_header_gradient;
            LinearLayout viewHeaderGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderGradient == null) {
                break missingId;
            }

            id = R.id.view_in_course_row;
            // Found as a plain View, so the included row's root class doesn't matter here. This
            // null check covers only the row itself; what its inside must contain is left to
            // FinishedGridScoreBinding.bind.
            View viewInCourseRow = ViewBindings.findChildViewById(rootView, id);
            if (viewInCourseRow == null) {
                break missingId;
            }
            // Runs right after the row is found and before the out-course lookup, so any exception
            // from this nested bind is thrown before the out-course row is checked at all.
            FinishedGridScoreBinding binding_viewInCourseRow = FinishedGridScoreBinding.bind(viewInCourseRow);

            id = R.id.view_out_course_row;
            View viewOutCourseRow = ViewBindings.findChildViewById(rootView, id);
            if (viewOutCourseRow == null) {
                break missingId;
            }
            // Follows the same order as the in-course row: the lookup and null check come first,
            // then the nested bind on the view that was found.
            FinishedGridScoreBinding binding_viewOutCourseRow = FinishedGridScoreBinding.bind(viewOutCourseRow);

            // The last two arguments are the nested bindings, not the Views that were found. The
            // cast requires a LinearLayout root.
            return new RoundFinishContentBinding((LinearLayout) rootView, btnProblem, btnRoundDel,
                    btnRoundEnd, imgviewFinishHeader, scrollviewFinish, tvFinishedCourseName,
                    tvFinishedCourseNameLocal, tvFinishedDateTime, tvFinishedScore,
                    viewFinishHeaderParent, viewFinishMarginBottom, viewHeaderGradient,
                    binding_viewInCourseRow, binding_viewOutCourseRow);
        }
        // Reached only through a break. If view_out_course_row is absent, id holds that ID and the
        // message ends with id/view_out_course_row. An exception thrown from either nested bind
        // passes straight through and never reaches this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
