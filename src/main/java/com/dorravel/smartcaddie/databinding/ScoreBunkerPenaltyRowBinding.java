/*
 * Binds the score_bunker_penalty_row layout: a LinearLayout root with plus and minus controls and
 * a count text for each of two tallies. bind finds the four LinearLayout buttons and the two
 * TextView counts below the root, stopping at the first one missing, and only then builds the
 * binding. The instance holds view references only, with no listeners or count values of its own.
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

public final class ScoreBunkerPenaltyRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The buttons are typed as LinearLayout, so click handling is set on these containers rather
     * than on Button widgets.
     */
    @NonNull
    public final LinearLayout btnBunkerMinus;

    @NonNull
    public final LinearLayout btnBunkerPlus;

    @NonNull
    public final LinearLayout btnPenaltyMinus;

    @NonNull
    public final LinearLayout btnPenaltyPlus;

    /**
     * The count displays are plain TextView. The binding neither reads nor sets their text, so it
     * enforces no value range or format.
     */
    @NonNull
    public final TextView tvBunkerCount;

    @NonNull
    public final TextView tvPenaltyCount;

    private ScoreBunkerPenaltyRowBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout btnBunkerMinus,
                                        @NonNull LinearLayout btnBunkerPlus,
                                        @NonNull LinearLayout btnPenaltyMinus,
                                        @NonNull LinearLayout btnPenaltyPlus,
                                        @NonNull TextView tvBunkerCount,
                                        @NonNull TextView tvPenaltyCount) {
        this.rootView = rootView;
        this.btnBunkerMinus = btnBunkerMinus;
        this.btnBunkerPlus = btnBunkerPlus;
        this.btnPenaltyMinus = btnPenaltyMinus;
        this.btnPenaltyPlus = btnPenaltyPlus;
        this.tvBunkerCount = tvBunkerCount;
        this.tvPenaltyCount = tvPenaltyCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreBunkerPenaltyRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against a container.
        // Use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreBunkerPenaltyRowBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation rather than by the inflater, and it
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.score_bunker_penalty_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreBunkerPenaltyRowBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its ID.
        int id;
        // Lookups run in this order: bunker minus, bunker plus, penalty minus, penalty plus, then
        // both counts. id tracks the current lookup, so a missing tv_bunker_count yields a message
        // naming it and tv_penalty_count is never searched.
        missingId: {
            id = R.id.btn_bunker_minus;
            LinearLayout btnBunkerMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnBunkerMinus == null) {
                break missingId;
            }

            id = R.id.btn_bunker_plus;
            LinearLayout btnBunkerPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnBunkerPlus == null) {
                break missingId;
            }

            id = R.id.btn_penalty_minus;
            LinearLayout btnPenaltyMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnPenaltyMinus == null) {
                break missingId;
            }

            id = R.id.btn_penalty_plus;
            LinearLayout btnPenaltyPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnPenaltyPlus == null) {
                break missingId;
            }

            id = R.id.tv_bunker_count;
            TextView tvBunkerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBunkerCount == null) {
                break missingId;
            }

            id = R.id.tv_penalty_count;
            TextView tvPenaltyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPenaltyCount == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout top view. Any other type fails with
            // ClassCastException after all six children were found.
            return new ScoreBunkerPenaltyRowBinding((LinearLayout) rootView, btnBunkerMinus,
                    btnBunkerPlus, btnPenaltyMinus, btnPenaltyPlus, tvBunkerCount, tvPenaltyCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
