/*
 * Requests runtime permissions through a short-lived fragment and reports the outcome to a
 * callback. getInstance puts the permission names in arguments and the listener in a field.
 * showDialog adds the fragment to the activity's content view, onViewCreated sends the request,
 * and onRequestPermissionsResult forwards the arrays to the listener and then removes the
 * fragment.
 */
package com.dorravel.smartcaddie.util;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.view.common.BaseFragment;

public class RequestPermissionFragment extends BaseFragment {

    private static final String ARGUMENT_KEY_PERMISSIONS = "ARGUMENT_KEY_PERMISSIONS";
    /**
     * Kept in a field rather than in arguments, so it is null on an instance the system recreates;
     * the null check in the result handler covers that case.
     */
    OnRequestPermissionsResult listener = null;

    public interface OnRequestPermissionsResult {
        void onRequestPermissionsReuslt(String[] permissions, int[] grantResults);
    }

    public static RequestPermissionFragment getInstance(String[] permissions, OnRequestPermissionsResult listener) {
        Bundle arguments = new Bundle();
        arguments.putStringArray(ARGUMENT_KEY_PERMISSIONS, permissions);
        RequestPermissionFragment instance = new RequestPermissionFragment();
        instance.setArguments(arguments);
        instance.setRequestPermissionsResultListener(listener);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] permissions = getArguments().getStringArray(ARGUMENT_KEY_PERMISSIONS);
        // 0 is the only request code this fragment uses, so the result handler does not check it.
        requestPermissions(permissions, 0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (listener != null) {
            listener.onRequestPermissionsReuslt(permissions, grantResults);
        }
        // 권한 요청 후 창 닫기
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Removed after every result, granted or denied, so each instance asks only once.
        transaction.remove(this);
        transaction.commit();
    }

    public void showDialog(AppCompatActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // android.R.id.content is the activity's root content container.
        transaction.add(android.R.id.content, this, RequestPermissionFragment.class.getSimpleName());
        transaction.commit();
    }

    public void setRequestPermissionsResultListener(OnRequestPermissionsResult listener) {
        this.listener = listener;
    }

}
