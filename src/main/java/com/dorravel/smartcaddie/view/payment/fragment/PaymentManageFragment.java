/*
 * Screen listing the user's current purchases. onViewCreated starts requestPurchase, which shows a
 * progress dialog and asks MembershipManager for the purchase history. On success the list goes to
 * initAdapter, which builds a PaymentManageAdapter and switches between the empty view and the
 * RecyclerView. The empty view shows from initView until a non-empty filtered list arrives, and
 * stays if the request fails. invoke stacks the fragment over the given container with a
 * back-stack entry.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.util.List;

public class PaymentManageFragment extends BaseFragment {

    private static final String TAG = PaymentManageFragment.class.getSimpleName();

    private LinearLayout lEmpty;

    private RecyclerView recyclerView;

    private PaymentManageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_manage_fragment, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(false);

        requestPurchase();
    }

    private void initView(View view) {
        // empty 화면
        lEmpty = view.findViewById(R.id.lEmpty);
        // Shown by default so the screen reads as empty while the history loads, or if it never
        // arrives.
        lEmpty.setVisibility(View.VISIBLE);

        recyclerView = view.findViewById(R.id.recyclerView);

        view.findViewById(R.id.btn_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private static Fragment getInstance() {
        return new PaymentManageFragment();
    }

    public static void invoke(AppCompatActivity act, int resId) {
        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
        transaction.add(resId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initAdapter(List<PurchaseResponse> itemList) {
        try {
            Logger.i(TAG, "initAdapter itemList: " + (itemList != null ? itemList.size() : "null"));
            // A null or empty reply keeps the empty view and leaves any earlier adapter attached.
            if (itemList == null || itemList.size() <= 0) {
                // empty 화면
                lEmpty.setVisibility(View.VISIBLE);

                return;
            }

            lEmpty.setVisibility(View.GONE);

            if (mAdapter != null) {
                mAdapter = null;
            }
            mAdapter = new PaymentManageAdapter(getContext(), itemList);
            // The adapter drops unsuccessful and expired purchases, so a non-empty reply can still
            // yield zero rows; two purchases that have both ended give a count of 0, and the empty
            // view returns.
            if (mAdapter.getItemCount() == 0) {
                // empty 화면
                lEmpty.setVisibility(View.VISIBLE);
            } else {
                lEmpty.setVisibility(View.GONE);
            }

            // Clears child views left from a previous adapter before the new one is attached.
            recyclerView.removeAllViews();
            recyclerView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            // A fresh vertical LinearLayoutManager is set each time the list is rebuilt.
            recyclerView.setLayoutManager(mLayoutManager);
        } catch (Exception e) {
            Logger.e(TAG, "initAdapter exception", e);
        }
    }

    private void requestPurchase() {
        showProgressDialog();
        // The listener runs once the request completes, and both of its paths close the progress
        // dialog opened just above.
        MembershipManager.getInstance(getContext()).requestPurchaseHistory(new MembershipManager.OnPurchaseResponseListener() {
            @Override
            public void onPurchaseResponseListener(List<PurchaseResponse> list) {
                try {
                    Logger.i(TAG, "onPurchaseResponseListener list: " + (list != null ? list.size() : "null"));
                    dismissProgressDialog();
                    initAdapter(list);
                } catch (Exception e) {
                    Logger.e(TAG, "onPurchaseResponseListener exception", e);
                }
            }

            @Override
            public void onFailure() {
                try {
                    dismissProgressDialog();
                } catch (Exception e) {
                    Logger.e(TAG, "onFailure exception", e);
                }
            }
        });
    }
}
