/*
 * Binds the fourteen child views of the round_setting_fragment layout, under a RelativeLayout
 * root, to final typed fields. Callers get an instance from either inflate overload or from bind
 * on an existing tree. Every route ends in bind, which checks the children in a fixed order and
 * only then calls the private constructor. Holding an instance therefore means each listed view,
 * including the five spinners and the header, was found under the root. getRoot hands back that
 * root, while the fields give direct access to its children.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 *  "round_setting_fragment.xml" xml layout 매핑 Binding 클래스.<br>
 */
public final class RoundSettingFragmentBinding implements ViewBinding {
    /**
     * The root is not one of the looked-up children: bind takes it as given and casts it, so it is
     * reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnRoundPreview;

    @NonNull
    public final TextView btnRoundStart;

    @NonNull
    public final LinearLayout btnTopBack;

    @NonNull
    public final TextView ccName;

    @NonNull
    public final TextView ccNameEng;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout lLayoutGBConnect;

    @NonNull
    public final RelativeLayout rLayoutHeader;

    /**
     * The five Spinner fields are plain references. The binding sets no adapter or selection on
     * any of them.
     */
    @NonNull
    public final Spinner spinnerDistanceTarget;

    @NonNull
    public final Spinner spinnerDistanceUnit;

    @NonNull
    public final Spinner spinnerInCourse;

    @NonNull
    public final Spinner spinnerOutCourse;

    @NonNull
    public final Spinner spinnerScoreMode;

    @NonNull
    public final TextViewEx tvStatus;

    /**
     * Private, so every instance comes from bind, which has already found each argument. The
     * constructor only stores the references and does no checks of its own.
     */
    private RoundSettingFragmentBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView btnRoundPreview, @NonNull TextView btnRoundStart,
                                        @NonNull LinearLayout btnTopBack, @NonNull TextView ccName,
                                        @NonNull TextView ccNameEng, @NonNull ImageView ivStatus,
                                        @NonNull LinearLayout lLayoutGBConnect,
                                        @NonNull RelativeLayout rLayoutHeader,
                                        @NonNull Spinner spinnerDistanceTarget,
                                        @NonNull Spinner spinnerDistanceUnit, @NonNull Spinner spinnerInCourse,
                                        @NonNull Spinner spinnerOutCourse, @NonNull Spinner spinnerScoreMode,
                                        @NonNull TextViewEx tvStatus) {
        this.rootView = rootView;
        this.btnRoundPreview = btnRoundPreview;
        this.btnRoundStart = btnRoundStart;
        this.btnTopBack = btnTopBack;
        this.ccName = ccName;
        this.ccNameEng = ccNameEng;
        this.ivStatus = ivStatus;
        this.lLayoutGBConnect = lLayoutGBConnect;
        this.rLayoutHeader = rLayoutHeader;
        this.spinnerDistanceTarget = spinnerDistanceTarget;
        this.spinnerDistanceUnit = spinnerDistanceUnit;
        this.spinnerInCourse = spinnerInCourse;
        this.spinnerOutCourse = spinnerOutCourse;
        this.spinnerScoreMode = spinnerScoreMode;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's XML layout params are not resolved
        // against any container and the caller must add the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Attaching is done below by addView, which
        // needs a non-null parent whenever attachToParent is true, and bind then runs on the root
        // after it is in the parent.
        View root = inflater.inflate(R.layout.round_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundSettingFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // Fourteen lookups run in field order, and id is overwritten before each one, so a break
        // leaves it holding the first ID not found. For example, if spinner_in_course is absent,
        // the message names that resource and spinner_out_course, spinner_score_mode and tvStatus
        // are never searched.
        missingId: {
            id = R.id.btn_round_preview;
            TextView btnRoundPreview = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundPreview == null) {
                break missingId;
            }

            id = R.id.btn_round_start;
            TextView btnRoundStart = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundStart == null) {
                break missingId;
            }

            id = R.id.btn_top_back;
            LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTopBack == null) {
                break missingId;
            }

            id = R.id.ccName;
            TextView ccName = ViewBindings.findChildViewById(rootView, id);
            if (ccName == null) {
                break missingId;
            }

            id = R.id.ccNameEng;
            TextView ccNameEng = ViewBindings.findChildViewById(rootView, id);
            if (ccNameEng == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.lLayoutGBConnect;
            LinearLayout lLayoutGBConnect = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutGBConnect == null) {
                break missingId;
            }

            id = R.id.rLayoutHeader;
            RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (rLayoutHeader == null) {
                break missingId;
            }

            id = R.id.spinner_distance_target;
            Spinner spinnerDistanceTarget = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDistanceTarget == null) {
                break missingId;
            }

            id = R.id.spinner_distance_unit;
            Spinner spinnerDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDistanceUnit == null) {
                break missingId;
            }

            id = R.id.spinner_in_course;
            Spinner spinnerInCourse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerInCourse == null) {
                break missingId;
            }

            id = R.id.spinner_out_course;
            Spinner spinnerOutCourse = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOutCourse == null) {
                break missingId;
            }

            id = R.id.spinner_score_mode;
            Spinner spinnerScoreMode = ViewBindings.findChildViewById(rootView, id);
            if (spinnerScoreMode == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextViewEx tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root is cast without a check, so a tree whose top view is not a RelativeLayout
            // ends in ClassCastException even after every child was found.
            return new RoundSettingFragmentBinding((RelativeLayout) rootView, btnRoundPreview,
                    btnRoundStart, btnTopBack, ccName, ccNameEng, ivStatus, lLayoutGBConnect, rLayoutHeader,
                    spinnerDistanceTarget, spinnerDistanceUnit, spinnerInCourse, spinnerOutCourse,
                    spinnerScoreMode, tvStatus);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // resource exactly. The exception type is NullPointerException rather than a
        // layout-specific error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
