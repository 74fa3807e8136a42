package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.FragmentDeleteAccount01Binding;
import com.dorravel.smartcaddie.view.common.BaseFragment;

/**
 * Account deletion, step 1 (from the profile's delete button): the five points of what deleting
 * the account removes, each ticked by the user before going on to the confirmation (step 2). The
 * reasons themselves are asked later by ReasonCancellationFragment, from the server's list.
 */
public class DeleteAccount01Fragment extends BaseFragment {
    /**
     * Also the tag the step is added with, so it can be looked up in the fragment manager.
     */
    private static final String TAG = DeleteAccount01Fragment.class.getSimpleName();

    /** The back stack entry of this step; cancel in step 1 or 2 pops back to before it. */
    static final String BACK_STACK_NAME = "DeleteAccount";

    /**
     * One flag per row, in the order of rows and boxes below. The field outlives the view, so
     * ticks survive a view rebuild, but a new instance starts with all five unticked.
     */
    private final boolean[] checked = new boolean[5];
    private FragmentDeleteAccount01Binding binding;

    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, new DeleteAccount01Fragment(), TAG);
        // Named so that cancelDeletion can find this entry and pop it together with every step
        // added above it.
        transaction.addToBackStack(BACK_STACK_NAME);
        transaction.commit();
    }

    /**
     * Leaves the deletion steps, back to the screen they were started from.
     */
    static void cancelDeletion(FragmentManager fragmentManager) {
        // INCLUSIVE pops this entry as well as steps 2 and the reasons above it. Without it, step
        // 1 would stay on screen after cancel.
        fragmentManager.popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDeleteAccount01Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnTopBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.btnCancel.setOnClickListener(v -> cancelDeletion(getParentFragmentManager()));
        // Step 2 is added over this one, not in its place. Back from step 2 therefore shows step 1
        // again with its ticks kept.
        binding.btnOk.setOnClickListener(v -> DeleteAccount02Fragment.invoke((AppCompatActivity) requireActivity(), R.id.content));

        View[] rows = {binding.checkBox01Layout, binding.checkBox02Layout, binding.checkBox03Layout,
                binding.checkBox04Layout, binding.checkBox05Layout};
        final ImageView[] boxes = {binding.ivCheckBox01, binding.ivCheckBox02, binding.ivCheckBox03,
                binding.ivCheckBox04, binding.ivCheckBox05};
        // rows, boxes and checked must keep the same length (5). Index i ties row i to box i and
        // to checked[i].
        for (int i = 0; i < rows.length; i++) {
            final int index = i;
            rows[i].setOnClickListener(v -> {
                checked[index] = !checked[index];
                showChecks(boxes);
            });
        }
        // Must run after the OK listener is set: setOnClickListener makes a view clickable again,
        // which would undo setClickable(false) for the unticked start.
        showChecks(boxes);
    }

    @Override
    public void onDestroyView() {
        // The view is gone after this call; showChecks must not run once binding is cleared.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Draws the boxes, and lets the user go on only when every point is ticked.
     */
    private void showChecks(ImageView[] boxes) {
        boolean all = true;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setBackgroundResource(checked[i] ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
            all &= checked[i];
        }
        binding.btnOk.setAlpha(all ? 1f : 0.3f);
        // Alpha is only the look. The click itself is blocked by setClickable(false) until all
        // five points are ticked.
        binding.btnOk.setClickable(all);
    }
}
