/*
 * Shows a dialog that the user cannot cancel. Its message is the agreement text, then a blank
 * line, then the route label, which carries a clickable span. The user's choice goes to a
 * listener: true for confirm and false for cancel. showDialog builds the message through
 * getClickSpan, then creates and shows the dialog. After that it fetches the message view and
 * installs LinkMovementMethod so the span receives touches. No result is delivered when the
 * listener is null.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Location agreement dialog utility
 */
public class LocationAgreementManger {
    public interface OnLocationAgreement {
        void onAgreementResult(boolean isAgree);
    }

    public static void showDialog(Context context, OnLocationAgreement listener) {

        String contents = context.getResources().getString(R.string.location_agreement);

        String website = BuildConfig.TargetServer.getWebPrefixUrl() + context.getString(R.string.location_agreement_url);

        String route = "위치정보이용약관";

        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so the dialog ends only through one of the two buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setCancelable(false)
                 .setMessage(getClickSpan(context, contents, route,website))
                .setPositiveButton(context.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.onAgreementResult(true);
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.onAgreementResult(false);
                        }
                    }
                });
        AlertDialog altDialog = dialog.create();
        // show() must come before findViewById, because the dialog's content views are created
        // when it is first shown; looked up earlier, the message view would be null.
        altDialog.show();
        // The cast requires the AlertDialogCustom theme's layout to inflate a TextViewEx as the
        // message view.
        TextViewEx messageView = (TextViewEx) altDialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static SpannableStringBuilder getClickSpan(Context context, String contents, String route,String web) {
        // Example: contents "ABC" and an 8-character route give "ABC\n\n" + route, with the route
        // running from index 5 to 13.
        String rate = contents + "\n\n" + route;
        SpannableStringBuilder builder = new SpannableStringBuilder(rate);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The span only marks the terms text; clicks are not handled
            }
        };
        // lastIndexOf makes the span cover the appended copy at the end, even when the route text
        // also appears inside contents.
        int startPosition = rate.lastIndexOf(route);
        int endPosition = rate.lastIndexOf(route) + route.length();
        builder.setSpan(clickableSpan , startPosition, endPosition, 0);
        return builder;
    }
}
