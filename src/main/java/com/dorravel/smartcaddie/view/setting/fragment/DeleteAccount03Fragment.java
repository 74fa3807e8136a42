/*
 * The last account deletion screen, stacked over the earlier steps. Its OK button, its top back
 * button and the system back key all call ProfileFragment.logoutToLogin. That call signs out and
 * restarts the app at the login screen in a cleared task, so no path pops back to the screens of
 * the removed account.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.databinding.FragmentDeleteAccount03Binding;
import com.dorravel.smartcaddie.view.common.BaseFragment;

/**
 * Account deletion, step 3 (shown by ReasonCancellationFragment once the server has deleted the
 * account): done. Leaving it, by OK or back, signs out and opens the login screen; the earlier
 * screens belong to the deleted account.
 */
public class DeleteAccount03Fragment extends BaseFragment {
    private static final String TAG = DeleteAccount03Fragment.class.getSimpleName();

    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, new DeleteAccount03Fragment(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDeleteAccount03Binding binding = FragmentDeleteAccount03Binding.inflate(inflater, container, false);
        binding.btnOk.setOnClickListener(v -> ProfileFragment.logoutToLogin(requireActivity()));
        binding.btnTopBack.setOnClickListener(v -> ProfileFragment.logoutToLogin(requireActivity()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view's lifecycle owner, the callback is removed together with the view.
        // Created enabled, it consumes any back key that reaches the dispatcher, so back signs out
        // instead of popping to step 2.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ProfileFragment.logoutToLogin(requireActivity());
            }
        });
    }
}
