/*
 * Binds the photo_scoring_course_info layout: a LinearLayout root with btnCalendar and btnClock
 * LinearLayouts, three TextViewEx fields, an ImageView, a TextView and a view_teebox LinearLayout.
 * inflate produces the tree, and bind resolves the eight children one by one in field order,
 * giving up at the first one missing. Only a fully resolved set reaches the constructor, so every
 * public field is non-null once a binding exists. The three fields whose names start with etext
 * are typed TextViewEx.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class PhotoScoringCourseInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnCalendar;

    @NonNull
    public final LinearLayout btnClock;

    /**
     * Typed TextViewEx, like the two fields after it. bind looks up all three as that type.
     */
    @NonNull
    public final TextViewEx etextScoringCourseName;

    @NonNull
    public final TextViewEx etextScoringDate;

    @NonNull
    public final TextViewEx etextScoringTime;

    @NonNull
    public final ImageView imgviewCourseName;

    @NonNull
    public final TextView tvNotSelectedTeebox;

    @NonNull
    public final LinearLayout viewTeebox;

    /**
     * Takes nine parameters in field order. Only bind calls it, after every lookup has succeeded.
     */
    private PhotoScoringCourseInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnCalendar, @NonNull LinearLayout btnClock,
            @NonNull TextViewEx etextScoringCourseName, @NonNull TextViewEx etextScoringDate,
            @NonNull TextViewEx etextScoringTime, @NonNull ImageView imgviewCourseName,
            @NonNull TextView tvNotSelectedTeebox, @NonNull LinearLayout viewTeebox) {
        this.rootView = rootView;
        this.btnCalendar = btnCalendar;
        this.btnClock = btnClock;
        this.etextScoringCourseName = etextScoringCourseName;
        this.etextScoringDate = etextScoringDate;
        this.etextScoringTime = etextScoringTime;
        this.imgviewCourseName = imgviewCourseName;
        this.tvNotSelectedTeebox = tvNotSelectedTeebox;
        this.viewTeebox = viewTeebox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoScoringCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoScoringCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only contributes layout params. attachToParent true is possible only with
        // a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.photo_scoring_course_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoScoringCourseInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported by name.
        int id;
        missingId: {
            // Checks run btnCalendar, btnClock, course name, date, time, imgview_course_name,
            // tv_not_selected_teebox, view_teebox. Example: if only view_teebox is absent, seven
            // lookups succeed and the exception names view_teebox in package:id/view_teebox form.
            id = R.id.btnCalendar;
            LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
            if (btnCalendar == null) {
                break missingId;
            }

            id = R.id.btnClock;
            LinearLayout btnClock = ViewBindings.findChildViewById(rootView, id);
            if (btnClock == null) {
                break missingId;
            }

            id = R.id.etext_scoring_course_name;
            // findChildViewById is generic, so its result is assigned as TextViewEx with no
            // written cast. A view of another type under this id throws ClassCastException at this
            // assignment.
            TextViewEx etextScoringCourseName = ViewBindings.findChildViewById(rootView, id);
            if (etextScoringCourseName == null) {
                break missingId;
            }

            id = R.id.etext_scoring_date;
            TextViewEx etextScoringDate = ViewBindings.findChildViewById(rootView, id);
            if (etextScoringDate == null) {
                break missingId;
            }

            id = R.id.etext_scoring_time;
            TextViewEx etextScoringTime = ViewBindings.findChildViewById(rootView, id);
            if (etextScoringTime == null) {
                break missingId;
            }

            id = R.id.imgview_course_name;
            ImageView imgviewCourseName = ViewBindings.findChildViewById(rootView, id);
            if (imgviewCourseName == null) {
                break missingId;
            }

            id = R.id.tv_not_selected_teebox;
            TextView tvNotSelectedTeebox = ViewBindings.findChildViewById(rootView, id);
            if (tvNotSelectedTeebox == null) {
                break missingId;
            }

            id = R.id.view_teebox;
            LinearLayout viewTeebox = ViewBindings.findChildViewById(rootView, id);
            if (viewTeebox == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new PhotoScoringCourseInfoBinding((LinearLayout) rootView, btnCalendar, btnClock,
                    etextScoringCourseName, etextScoringDate, etextScoringTime, imgviewCourseName,
                    tvNotSelectedTeebox, viewTeebox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
