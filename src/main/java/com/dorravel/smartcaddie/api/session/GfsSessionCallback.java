/*
 * Callback set that a session flow calls to show and dismiss its progress dialog, report the
 * success of dormant reset, password, push, marketing and age-14 consent steps, hand back
 * Authentication results and signal the end.
 */
package com.dorravel.smartcaddie.api.session;

import com.dorravel.smartcaddie.api.response.Authentication;

public interface GfsSessionCallback {
    void onShowProgressDialog();
    void onDismissProgressDialog();

    void onResetDormant(boolean success);
    void onMoveUpdatePassword();
    void onUpdatePassword(boolean success);
    void onPushPermit(boolean success);
    void onMarketingPermit(boolean success);
    void onAgree(Authentication authentication);
    void onAgreeAge14(boolean success);
    void onSessionResult(Authentication authentication);
    void onFinish();
}
