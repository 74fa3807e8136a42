package com.dorravel.smartcaddie.view.common;

import androidx.fragment.app.Fragment;

import com.dorravel.smartcaddie.FieldYardage;

/**
 * Base of the app's fragments: a log tag and the shared progress dialog.
 */
public class BaseFragment extends Fragment {
    /**
     * Each subclass logs under its own class name; the dialog is the app-wide one that the
     * activities share.
     */
    protected final String TAG = getClass().getSimpleName();

    public void showProgressDialog() {
        FieldYardage.showProgressDialog();
    }

    public void dismissProgressDialog() {
        FieldYardage.dismissProgressDialog();
    }
}
