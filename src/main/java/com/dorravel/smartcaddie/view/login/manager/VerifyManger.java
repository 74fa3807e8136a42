/*
 * Validates email and password input against length limits and character rules. Each field has
 * three variants: one shows errors on a TextInputLayout and returns the result, one only returns
 * the result, and one shows errors in a TextView and returns nothing. Checks run in a fixed order,
 * and the first that fails picks the message. isValidEmail, checkIncludeNumber and checkIncludeEng
 * are the shared building blocks.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Input data validation helper utility
 */
public class VerifyManger {
    /**
     * Lengths are counted with String.length, in UTF-16 units. Emails may be up to 65 long, and
     * passwords 8 to 32 inclusive.
     */
    public static final int EMAIL_MAX_LENGTH = 65;
    public static final int PASSWORD_MAX_LENGTH = 32;
    public static final int PASSWORD_MIN_LENGTH = 8;

    /**
     * Email pattern valid check
     *
     * @param email
     * @return Whether the email matches the email pattern
     */
    public static boolean isValidEmail(String email) {
        // matches() requires the whole string to fit the pattern, not just a substring. A null
        // email throws.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Is Include number?
     *
     * @param password
     * @return Whether the text contains a digit
     */
    public static boolean checkIncludeNumber(String password) {
        char arr_char[] = password.toCharArray();
        for (int i = 0; i < arr_char.length; i++) {
            // Only ASCII digits count, so full-width or other-script digits do not satisfy this.
            if(arr_char[i] >= '0' && arr_char[i] <= '9') {
                return true;
            }
        }
        return false;
    }

    /**
     * Is Include english?
     *
     * @param password
     * @return Whether the text contains an English letter
     */
    public static boolean checkIncludeEng(String password) {
        char arr_char[] = password.toCharArray();
        for (int i = 0; i < arr_char.length; i++) {
            // Only ASCII letters count: a password whose letters are all accented, such as
            // "éééééé12", fails.
            if((arr_char[i] >= 'a' && arr_char[i] <= 'z') || (arr_char[i] >= 'A' && arr_char[i] <= 'Z')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Email validation check
     *
     * @param context
     * @param email
     * @param inputLayout TextInputLayout
     * @return Validation state
     */
    public static boolean validateEmail(Context context, String email, TextInputLayout inputLayout) {
        boolean res = true;

        // Empty input clears the error and returns true, so empty passes here. The no-UI
        // validateEmail returns false for the same input.
        if (email.length()<1) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        } else if (email.length() > EMAIL_MAX_LENGTH) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(context.getString(R.string.email_too_long));
            res = false;
        } else if (!VerifyManger.isValidEmail(email)) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(context.getString(R.string.invalid_email_address));
            res = false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
        return res;
    }

    /**
     * Email validation check
     *
     * @param email
     * @return Validation state
     */
    public static boolean validateEmail(String email) {
        boolean res = true;

        // Unlike the layout variant, empty input is invalid here.
        if (email.length()<1) {
            res = false;
        } else if (email.length() > EMAIL_MAX_LENGTH) {
            res = false;
        } else if (!VerifyManger.isValidEmail(email)) {
            res = false;
        }
        return res;
    }

    /**
     * Email validation check
     *
     * @param context
     * @param email
     * @param textView TextView
     */
    public static void validateEmail(Context context, String email, TextView textView) {
        // Empty input hides the message.
        if (email.length()<1) {
            textView.setVisibility(View.GONE);
        } else if (email.length() > EMAIL_MAX_LENGTH) {
            // With a null context, the text and visibility are left unchanged, so any message
            // shown earlier stays visible.
            if(context != null) {
                textView.setText(context.getString(R.string.email_too_long));
                textView.setVisibility(View.VISIBLE);
            }
        } else if (!VerifyManger.isValidEmail(email)) {
            if(context != null) {
                textView.setText(context.getString(R.string.invalid_email_address));
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Password validation check with EditTexts
     *
     * @param context
     * @param et_password EditText (New password)
     * @param et_passwordCF EditText (Confirm password)
     * @param tiLayout1 TextInputLayout (New password)
     * @param til2Layout TextInputLayout (Confirm password)
     * @return Valiation state
     */
    public static boolean validatePassword(Context context, EditText et_password, EditText et_passwordCF, TextInputLayout tiLayout1, TextInputLayout til2Layout) {
        // A null EditText leaves its string null, which skips that field's checks and leaves its
        // result true.
        boolean res_password = true;
        String password = null;
        String password_confirmation = null;

        if (et_password != null) {
            password = et_password.getText().toString();
        }
        if (et_passwordCF != null) {
            password_confirmation = et_passwordCF.getText().toString();
        }

        if (password != null) {
            // An empty password fails without showing an error, so the message stays cleared while
            // the field is blank.
            if (password.length() < 1) {
                res_password = false;
                tiLayout1.setError(null);
                tiLayout1.setErrorEnabled(false);
            } else if (password.length() < PASSWORD_MIN_LENGTH) {
                res_password = false;
                tiLayout1.setErrorEnabled(true);
                tiLayout1.setError(context.getString(R.string.password_too_short));
            } else if (password.length() > PASSWORD_MAX_LENGTH) {
                // An overlong password, or one missing a digit or letter, returns at once, so the
                // confirmation layout keeps whatever error it showed before. Example: "abcdefgh"
                // has eight letters and no digit, so it returns false here.
                tiLayout1.setErrorEnabled(true);
                tiLayout1.setError(context.getString(R.string.password_too_long));
                return false;
            } else if (!checkIncludeNumber(password)) {
                tiLayout1.setErrorEnabled(true);
                tiLayout1.setError(context.getString(R.string.password_contain_number));
                return false;
            } else if (!checkIncludeEng(password)) {
                tiLayout1.setErrorEnabled(true);
                tiLayout1.setError(context.getString(R.string.password_contain_text));
                return false;
            } else {
                tiLayout1.setError(null);
                tiLayout1.setErrorEnabled(false);
            }
        }

        boolean res_passwordCF = true;
        if (password_confirmation != null) {
            if (password_confirmation.length()<1) {
                res_passwordCF = false;
                til2Layout.setError(null);
                til2Layout.setErrorEnabled(false);
            } else if (password_confirmation.length() < VerifyManger.PASSWORD_MIN_LENGTH) {
                res_passwordCF = false;
                til2Layout.setErrorEnabled(true);
                til2Layout.setError(context.getString(R.string.password_too_short));
            } else if (!password_confirmation.equals(password) ) {
                res_passwordCF = false;
                til2Layout.setErrorEnabled(true);
                til2Layout.setError(context.getString(R.string.password_not_match));
            } else {
                til2Layout.setError(null);
                til2Layout.setErrorEnabled(false);
            }
        }

        // Both fields must pass. If a field's EditText is null, only the other field decides.
        return res_password && res_passwordCF;
    }

    /**
     * Password validation check with EditTexts
     *
     * @param et_password EditText (New password)
     * @param et_passwordCF EditText (Confirm password)
     * @return Validation state
     */
    public static boolean validatePassword(EditText et_password, EditText et_passwordCF) {
        boolean res_password = true;
        String password = null;
        String password_confirmation = null;

        if (et_password != null) {
            password = et_password.getText().toString();
        }
        if (et_passwordCF != null) {
            password_confirmation = et_passwordCF.getText().toString();
        }

        // These are the same checks as the layout variant, without the early returns. The boolean
        // result is the same: a 40-character password is false in both.
        if (password != null) {
            if (password.length() < 1) {
                res_password = false;
            } else if (password.length() < PASSWORD_MIN_LENGTH) {
                res_password = false;
            } else if (password.length() > PASSWORD_MAX_LENGTH) {
                res_password = false;
            } else if (!checkIncludeNumber(password)) {
                res_password = false;
            } else if (!checkIncludeEng(password)) {
                res_password = false;
            }
        }

        boolean res_passwordCF = true;
        // When both EditTexts are null, every check is skipped and the result is true.
        if (password_confirmation != null) {
            if (password_confirmation.length()<1) {
                res_passwordCF = false;
            } else if (password_confirmation.length() < VerifyManger.PASSWORD_MIN_LENGTH) {
                res_passwordCF = false;
            } else if (!password_confirmation.equals(password) ) {
                res_passwordCF = false;
            }
        }
        return res_password && res_passwordCF;
    }

    /**
     * Password validation check for TextViews
     *
     * @param context
     * @param et_password EditText (New password)
     * @param et_passwordCF EditText (Confirm password)
     * @param textView TextView (New password)
     * @param textCFView TextView (Confirm password)
     */
    public static void validatePassword(Context context, EditText et_password, EditText et_passwordCF, TextView textView, TextView textCFView) {
        String password = null;
        String password_confirmation = null;

        if (et_password != null) {
            password = et_password.getText().toString();
        }
        if (et_passwordCF != null) {
            password_confirmation = et_passwordCF.getText().toString();
        }

        // This variant never returns early, so the confirmation view is always updated. Example:
        // "abcdefgh1" with confirmation "abcdefgh2" hides the first view and shows the not-match
        // message in the second.
        if (password != null) {
            if (password.length() < 1) {
                textView.setVisibility(View.GONE);
            } else if (password.length() < PASSWORD_MIN_LENGTH) {
                textView.setText(context.getString(R.string.password_too_short));
                textView.setVisibility(View.VISIBLE);
            } else if (password.length() > PASSWORD_MAX_LENGTH) {
                textView.setText(context.getString(R.string.password_too_long));
                textView.setVisibility(View.VISIBLE);
            } else if (!checkIncludeNumber(password)) {
                textView.setText(context.getString(R.string.password_contain_number));
                textView.setVisibility(View.VISIBLE);
            } else if (!checkIncludeEng(password)) {
                textView.setText(context.getString(R.string.password_contain_text));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        if (password_confirmation != null) {
            if (password_confirmation.length()<1) {
                // An empty confirmation hides its message instead of showing an error.
                textCFView.setVisibility(View.GONE);
            } else if (password_confirmation.length() < VerifyManger.PASSWORD_MIN_LENGTH) {
                textCFView.setText(context.getString(R.string.password_too_short));
                textCFView.setVisibility(View.VISIBLE);
            } else if (!password_confirmation.equals(password) ) {
                textCFView.setText(context.getString(R.string.password_not_match));
                textCFView.setVisibility(View.VISIBLE);
            } else {
                textCFView.setVisibility(View.GONE);
            }
        }
    }
}
