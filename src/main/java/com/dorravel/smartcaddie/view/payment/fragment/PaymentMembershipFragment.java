/*
 * Adds a new PaymentMembershipFragment into an activity's given container, tagged with TAG.
 * getInstance is private, so invoke is the only way shown to create one.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.view.common.BaseFragment;

public class PaymentMembershipFragment extends BaseFragment {
    private static final String TAG = "PaymentMembershipFragment";


    private static Fragment getInstance() {
        return new PaymentMembershipFragment();
    }

    public static void invoke(AppCompatActivity activity, int contentId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(contentId, getInstance(), TAG);
        // The back stack entry lets the back key remove the fragment again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
