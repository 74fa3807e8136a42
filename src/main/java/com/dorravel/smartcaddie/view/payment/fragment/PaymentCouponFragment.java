/*
 * Screen where the user types a coupon code and registers it with the server. The button rejects
 * an empty field, then registCoupon shows a progress dialog and sends the code with the session id
 * as an asynchronous request. The reply's result code goes to showResponse, which maps it to a
 * message in a CommonDialog; confirming a success code opens MainActivity. invoke adds the
 * fragment over the activity's container and onto the back stack, so back returns to the previous
 * screen.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.request.CouponIssue;
import com.dorravel.smartcaddie.api.response.CouponIssueResponse;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.main.MainActivity;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCouponFragment extends BaseFragment {

    private static final String TAG = PaymentCouponFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_coupon_fragment, container, false);

        view.findViewById(R.id.btn_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity so this fragment is popped the same way as a
                // system back press.
                getActivity().onBackPressed();
            }
        });

        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(false);
    }

    private LinearLayout btnCoupon;
    private EditText etCoupon;

    private void initView(View view) {
        etCoupon = view.findViewById(R.id.etCoupon);
        btnCoupon = view.findViewById(R.id.btnCoupon);
        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a short toast and sends nothing; any non-empty text, even
                // spaces, is sent as typed.
                if (StringUtils.isEmpty(etCoupon.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.payment_coupon_regist_empty), Toast.LENGTH_SHORT).show();
                } else {
                    registCoupon(etCoupon.getText().toString());
                }
            }
        });
    }

    private static Fragment getInstance() {
        return new PaymentCouponFragment();
    }

    /**
     * resId is the container view the fragment goes into; the transaction adds rather than
     * replaces, so the screen beneath stays behind it.
     */
    public static void invoke(AppCompatActivity act, int resId) {
        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
        transaction.add(resId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void registCoupon(String couponNo) {
        try {
            Logger.i(TAG, "registCoupon couponNo:" + couponNo);
            showProgressDialog();

            CouponIssue couponIssue = new CouponIssue();
            couponIssue.couponId = couponNo;

            // The session id from AuthManager goes with the request; enqueue runs it in the
            // background and later calls onResponse or onFailure.
            RequestClient.getClientOnce(getContext()).coupon(AuthManager.getGfsSessionId(getContext()), couponIssue).enqueue(new Callback<CouponIssueResponse>() {
                @Override
                public void onResponse(Call<CouponIssueResponse> call, Response<CouponIssueResponse> response) {
                    try {
                        dismissProgressDialog();

                        Logger.i(TAG, "registCoupon onResponse " + response.body());
                    } catch (Exception e) {
                        Logger.e(TAG, "registCoupon onResponse exception", e);
                    }

                    // Any reply from the server arrives here, including HTTP errors; a missing
                    // body makes reading result throw, which is logged and no dialog appears.
                    int resVal = 0;
                    try {
                        resVal = response.body().result;
                        showResponse(resVal);
                    } catch (Exception e) {
                        Logger.e(TAG, "registCoupon onResponse exception", e);
                    }
                }

                @Override
                public void onFailure(Call<CouponIssueResponse> call, Throwable t) {
                    try {
                        Logger.e(TAG, "registCoupon onFailure", t);

                        dismissProgressDialog();
                    } catch (Exception e) {
                        Logger.e(TAG, "registCoupon onFailure exception", e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "registCoupon exception", e);
        }
    }

    private CommonDialog dialog;

    /**
     * Each of the codes -20 to -27, -98, -99 and 1 has its own message string. Any other code
     * leaves the message empty, but the dialog is still shown with just the title.
     */
    private void showResponse(int resVal) {
        try {
            Logger.i(TAG, "showResponse resVal:" + resVal);
            String dialogComment = "";
            if (resVal == -20) {
                dialogComment = getString(R.string.payment_coupon_regist_comment20);
            } else if (resVal == -21) {
                dialogComment = getString(R.string.payment_coupon_regist_comment21);
            } else if (resVal == -22) {
                dialogComment = getString(R.string.payment_coupon_regist_comment22);
            } else if (resVal == -23) {
                dialogComment = getString(R.string.payment_coupon_regist_comment23);
            } else if (resVal == -24) {
                dialogComment = getString(R.string.payment_coupon_regist_comment24);
            } else if (resVal == -25) {
                dialogComment = getString(R.string.payment_coupon_regist_comment25);
            } else if (resVal == -26) {
                dialogComment = getString(R.string.payment_coupon_regist_comment26);
            } else if (resVal == -27) {
                dialogComment = getString(R.string.payment_coupon_regist_comment27);
            } else if (resVal == -98) {
                dialogComment = getString(R.string.payment_coupon_regist_comment98);
            } else if (resVal == -99) {
                dialogComment = getString(R.string.payment_coupon_regist_comment99);
            } else if (resVal == 1) {
                dialogComment = getString(R.string.payment_coupon_regist_comment1);
            }

            Logger.i(TAG, "showResponse comment:" + dialogComment);

            // The click listener reaches the dialog through the field because the dialog it must
            // dismiss is still being built on this line; resVal is captured as it was for this
            // reply.
            dialog = new CommonDialog(requireContext(), getString(R.string.payment_coupon_regist_title), dialogComment, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Only code 1 leads on to MainActivity; every other code just closes the
                    // dialog and leaves the user on this screen.
                    if (resVal == 1) {
                        // 쿠폰 등록 성공
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.e(TAG, "showResponse exception", e);
        }
    }
}
