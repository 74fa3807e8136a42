/*
 * Puts the deletion confirmation on top of step 1 under an unnamed back stack entry. A plain back
 * therefore returns to step 1, while cancel pops inclusively to step 1's named entry and removes
 * both steps in one go.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.databinding.FragmentDeleteAccount02Binding;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.payment.fragment.ReasonCancellationFragment;

/**
 * Account deletion, step 2: the confirmation. OK goes on to the reasons
 * (ReasonCancellationFragment in its account type), which deletes the account
 * (DELETE accounts/accountsPay) and shows step 3; cancel leaves the deletion.
 */
public class DeleteAccount02Fragment extends BaseFragment {
    private static final String TAG = DeleteAccount02Fragment.class.getSimpleName();

    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, new DeleteAccount02Fragment(), TAG);
        // Unnamed, so only step 1's entry carries the name that cancelDeletion pops to, and this
        // entry goes with it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding lives only in this method, because the listeners need nothing else from the
        // view.
        FragmentDeleteAccount02Binding binding = FragmentDeleteAccount02Binding.inflate(inflater, container, false);
        binding.btnTopBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.btnCancel.setOnClickListener(v -> DeleteAccount01Fragment.cancelDeletion(getParentFragmentManager()));
        // This step only passes the delete type; the server call and the step-3 screen are handled
        // by ReasonCancellationFragment.
        binding.btnOk.setOnClickListener(v ->
                ReasonCancellationFragment.moveReasonCancellation(requireActivity(), ReasonCancellationFragment.TYPE_DELETE));
        return binding.getRoot();
    }
}
