/*
 * Binds an inflated item_record_row layout and keeps typed references to its eight required
 * children: two LinearLayouts, an ImageView and five TextViews. Callers either inflate a row,
 * optionally attaching it to a parent, or bind a view that already exists, and every path reaches
 * bind. bind looks up each id once, in a fixed order, and builds the binding only when all eight
 * are present. Otherwise it throws, naming the first missing one. The binding cannot change after
 * construction, and getRoot returns the LinearLayout it was built from.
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

public final class ItemRecordRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnMainRow;

    @NonNull
    public final ImageView imgviewMainRowService;

    @NonNull
    public final LinearLayout lLayoutRight;

    @NonNull
    public final TextView tvMainListRowDecription;

    @NonNull
    public final TextView tvMainListRowHole;

    @NonNull
    public final TextView tvMainListRowTitle;

    @NonNull
    public final TextView tvMainScore;

    @NonNull
    public final TextView tvMainScore2;

    /**
     * Private; bind supplies every argument after its null checks, so each public field is
     * non-null for the whole life of the binding.
     */
    private ItemRecordRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnMainRow,
                                 @NonNull ImageView imgviewMainRowService, @NonNull LinearLayout lLayoutRight,
                                 @NonNull TextView tvMainListRowDecription, @NonNull TextView tvMainListRowHole,
                                 @NonNull TextView tvMainListRowTitle, @NonNull TextView tvMainScore,
                                 @NonNull TextView tvMainScore2) {
        this.rootView = rootView;
        this.btnMainRow = btnMainRow;
        this.imgviewMainRowService = imgviewMainRowService;
        this.lLayoutRight = lLayoutRight;
        this.tvMainListRowDecription = tvMainListRowDecription;
        this.tvMainListRowHole = tvMainListRowHole;
        this.tvMainListRowTitle = tvMainListRowTitle;
        this.tvMainScore = tvMainScore;
        this.tvMainScore2 = tvMainScore2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the row is created without container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordRowBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent set layout parameters while the
        // returned view stays the item_record_row root that bind expects.
        View root = inflater.inflate(R.layout.item_record_row, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        // The lookups run in the order the fields are declared, and id is set before each search,
        // so a break leaves it on the failing view. For example, if tv_main_score is missing, the
        // message names it and tv_main_score2 is never searched.
        missingId: {
            id = R.id.btn_main_row;
            LinearLayout btnMainRow = ViewBindings.findChildViewById(rootView, id);
            if (btnMainRow == null) {
                break missingId;
            }

            id = R.id.imgview_main_row_service;
            ImageView imgviewMainRowService = ViewBindings.findChildViewById(rootView, id);
            if (imgviewMainRowService == null) {
                break missingId;
            }

            id = R.id.lLayoutRight;
            LinearLayout lLayoutRight = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutRight == null) {
                break missingId;
            }

            id = R.id.tv_main_list_row_decription;
            TextView tvMainListRowDecription = ViewBindings.findChildViewById(rootView, id);
            if (tvMainListRowDecription == null) {
                break missingId;
            }

            id = R.id.tv_main_list_row_hole;
            TextView tvMainListRowHole = ViewBindings.findChildViewById(rootView, id);
            if (tvMainListRowHole == null) {
                break missingId;
            }

            id = R.id.tv_main_list_row_title;
            TextView tvMainListRowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainListRowTitle == null) {
                break missingId;
            }

            id = R.id.tv_main_score;
            TextView tvMainScore = ViewBindings.findChildViewById(rootView, id);
            if (tvMainScore == null) {
                break missingId;
            }

            id = R.id.tv_main_score2;
            TextView tvMainScore2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainScore2 == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root itself to
            // be a LinearLayout, otherwise it throws ClassCastException.
            return new ItemRecordRowBinding((LinearLayout) rootView, btnMainRow, imgviewMainRowService,
                    lLayoutRight, tvMainListRowDecription, tvMainListRowHole, tvMainListRowTitle,
                    tvMainScore, tvMainScore2);
        }
        // Reached only through a break; getResourceName yields a readable package:type/name string
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
