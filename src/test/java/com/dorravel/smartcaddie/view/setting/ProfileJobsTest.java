/*
 * Runs the account screens against the shared stub server, each test from its own signed-in
 * account. It covers the profile's nickname and photo, logging out, the three-step account
 * deletion, the nickname length rule and the deletion screen's guards. Progress is checked both on
 * screen and through server.requests(), a log of method, path and status lines. Entries are often
 * counted before an action, so that earlier requests do not count. gallery and crop answer the
 * outside intents the photo flow sends, while clickText and find locate a view by its exact text
 * and tap its nearest clickable ancestor.
 */
package com.dorravel.smartcaddie.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.DeleteAccount01Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import stubs.server.StubServer;

/** The profile (shown, edited, photo), log out and account deletion, from a signed-in home. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final StubServer server = StubServer.startShared();

    @Test
    public void profileFromHomeSavesTheNicknameAndPhotoThatTheServerKeeps() throws IOException {
        AppDriver driver = TestApp.signedInHome(server, "jobs-profile@example.com");
        // Both answers are registered before the photo button can send the pick and crop intents.
        driver.answer(Intent.ACTION_PICK, ProfileJobsTest::gallery).answer("com.android.camera.action.CROP", ProfileJobsTest::crop);
        driver.click(R.id.mImageViewProfile);
        driver.waitFor(SettingFragmentActivity.class, 3000);
        assertTrue(driver.visibleTexts().contains("jobs-profile@example.com"));
        assertTrue(driver.visibleTexts().contains("jobs-profile")); // the nickname the server gave
        assertTrue(driver.find(R.id.lLayoutPaymentNone).isShown()); // no membership

        driver.click(R.id.lLayoutNickName);
        ((EditText) driver.find(R.id.etNickname)).setText("Eagle Eye");
        // lBtnRight confirms the nickname dialog; the label is polled because it changes only
        // after the save completes.
        driver.click(R.id.lBtnRight);
        assertTrue(driver.runUntil(() -> "Eagle Eye".equals(text(driver, R.id.tv_account_nickname)), 5000));

        driver.click(R.id.imgview_account_profile); // camera or gallery: the gallery
        // The chooser is the latest AlertDialog; the item at position 1 sends the pick intent, and
        // then the crop intent answered above.
        ListView sources = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 1, 1);
        // The upload shows as a logged POST with status 200, after which the new picture is
        // fetched back as a .jpg.
        assertTrue(driver.runUntil(() -> server.requests().contains("POST /api/accounts/profile 200"), 10000));
        assertTrue(driver.runUntil(() -> server.requests().stream().anyMatch(r -> r.matches("GET /images/profile/.+\\.jpg 200")), 5000));

        driver.pressBack();
        driver.waitFor(MainActivity.class, 3000);
        driver.click(R.id.btnSetting);
        // The count is taken before the profile opens, so only a fresh user-info load satisfies
        // the wait below.
        int loads = Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200");
        driver.click(R.id.mImageViewProfile); // the settings' profile row: shown as the server has it
        assertTrue(driver.runUntil(() -> Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200") > loads, 5000));
        // A short extra run lets the loaded values reach the views before they are read.
        driver.run(500);
        assertEquals("Eagle Eye", text(driver, R.id.tv_account_nickname));
        // The signed-in user held by AuthManager must match the screen, so the change was kept
        // beyond the dialog.
        assertEquals("Eagle Eye", AuthManager.getLoginUserInfo(driver.current()).getNickName());
        assertTrue(AuthManager.getLoginUserInfo(driver.current()).getProfile().endsWith(".jpg"));
    }

    @Test
    public void logoutFromTheSettingsProfileSignsOutForTheNextLaunchToo() {
        AppDriver driver = TestApp.signedInHome(server, "jobs-logout@example.com");
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 3000);
        // In settings the same id is the profile row, which leads to the logout button.
        driver.click(R.id.mImageViewProfile);

        driver.click(R.id.btn_account_logout);
        assertTrue(driver.visibleTexts().contains(string(R.string.profile_logout_msg)));
        // lBtnRight confirms the logout message.
        driver.click(R.id.lBtnRight);

        LoginActivity login = driver.waitFor(LoginActivity.class, 5000);
        assertFalse(AuthManager.isLogin(login));
        assertTrue(driver.find(R.id.btnSignUp).isShown());
        driver.finishAll();
        // A fresh launch from the launcher must still land on login, so the sign-out was stored
        // and not only shown.
        new AppDriver().start(AppDriver.launcherIntent()).waitFor(LoginActivity.class, 10000);
    }

    @Test
    public void deleteAccountFromTheRecordProfileWithReasonsThenItsSignInIsRefused() {
        AppDriver driver = TestApp.signedInHome(server, "jobs-delete@example.com");
        driver.click(R.id.btnMyRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        // main_profile on the records screen is a second way into the profile settings.
        driver.click(R.id.main_profile);
        driver.waitFor(SettingFragmentActivity.class, 5000);

        driver.click(R.id.btnDeleteAccount);
        // All five points must be ticked for step 1 to go on; the last test shows that four are
        // not enough.
        int[] points = {R.id.checkBox01Layout, R.id.checkBox02Layout, R.id.checkBox03Layout, R.id.checkBox04Layout, R.id.checkBox05Layout};
        for (int point : points) {
            driver.click(point);
        }
        driver.click(R.id.btnOk); // step 1: every point ticked
        driver.click(R.id.btnOk); // step 2: confirmed
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("I no longer play golf"), 5000));
        // The reason rows come from the server's withdraw-code list.
        assertTrue(server.requests().contains("GET /api/withdraw-code/ACCOUNT/list 200"));
        clickText(driver, "I no longer play golf");
        clickText(driver, string(R.string.cancellation_other));
        // Tapping the other reason's row opens its text field.
        driver.click(R.id.cancellation_other_layout);
        EditText other = (EditText) driver.find(R.id.other_edit_content);
        other.setText("Moving abroad for a while");
        // Done on the field commits the text, and the 300 ms run lets its handling finish before
        // OK.
        other.onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.run(300);
        driver.click(R.id.btnOk);

        // The deletion request must show in the server log before step 3's OK is tapped.
        assertTrue(driver.runUntil(() -> server.requests().contains("DELETE /api/accounts/accountsPay 200"), 5000));
        driver.click(R.id.btnOk); // step 3: done
        LoginActivity login = driver.waitFor(LoginActivity.class, 5000);
        assertFalse(AuthManager.isLogin(login));
        TestApp.signInWithEmail(driver, "jobs-delete@example.com", TestApp.PASSWORD);
        // Signing in again must be refused with the withdrawal message, leaving the login screen
        // current.
        assertTrue(driver.runUntil(() -> string(R.string.login_fail_withdraw_msg).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void nicknameMustHaveOneToThirtyCharacters() {
        AppDriver driver = TestApp.signedInHome(server, "jobs-nickname@example.com");
        driver.click(R.id.mImageViewProfile);
        driver.waitFor(SettingFragmentActivity.class, 3000);
        // Saves are counted first, so the final check proves that neither rejected nickname
        // reached the server.
        int saves = Collections.frequency(server.requests(), "PUT /api/accounts/usrInfo 200");

        driver.click(R.id.lLayoutNickName);
        // Three spaces count as no characters, and the second string has 31 characters, one past
        // the limit.
        for (String nickname : new String[]{"   ", "A nickname longer than thirty c"}) {
            ((EditText) driver.find(R.id.etNickname)).setText(nickname);
            driver.click(R.id.lBtnRight);
            assertTrue(driver.find(R.id.tvError).isShown()); // the dialog stays, with the rule
        }
        // lBtnLeft closes the dialog without saving, so the server's nickname stays.
        driver.click(R.id.lBtnLeft);

        assertEquals(saves, Collections.frequency(server.requests(), "PUT /api/accounts/usrInfo 200"));
        assertEquals("jobs-nickname", text(driver, R.id.tv_account_nickname));
    }

    @Test
    public void deletionGoesOnOnlyWithEveryPointTickedAndOneToThreeReasons() {
        AppDriver driver = TestApp.signedInHome(server, "jobs-keep@example.com");
        driver.click(R.id.mImageViewProfile);
        driver.waitFor(SettingFragmentActivity.class, 3000);
        driver.click(R.id.btnDeleteAccount);
        // Only four of the five points are ticked here; checkBox05Layout is tapped later.
        int[] points = {R.id.checkBox01Layout, R.id.checkBox02Layout, R.id.checkBox03Layout, R.id.checkBox04Layout};
        for (int point : points) {
            driver.click(point);
        }
        driver.click(R.id.btnOk); // four of five points: no way on
        // top reads the fragment in R.id.content, which must still be the first deletion step.
        assertTrue(top(driver) instanceof DeleteAccount01Fragment);
        driver.click(R.id.checkBox05Layout);
        driver.click(R.id.btnOk);
        driver.click(R.id.btnOk);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("I use another app"), 5000));
        // recreate rebuilds the activity, and the reasons list must come back on the new instance.
        driver.recreate(); // the device is turned: the reasons screen comes back
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("I use another app"), 5000));

        for (String reason : new String[]{"I no longer play golf", "I worry about my personal data", "I use another app"}) {
            clickText(driver, reason);
        }
        // Three reasons is the most allowed: the fourth is refused with a toast, and its text
        // field does not appear.
        clickText(driver, string(R.string.cancellation_other)); // a fourth
        assertEquals(string(R.string.cancellation_max), ShadowToast.getTextOfLatestToast());
        assertFalse(driver.find(R.id.cancellation_other_layout).isShown());
        // Unticking one reason frees a place for the other reason.
        clickText(driver, "I use another app");
        clickText(driver, string(R.string.cancellation_other));
        driver.click(R.id.cancellation_other_layout);
        EditText other = (EditText) driver.find(R.id.other_edit_content);
        other.setText("abc"); // under five characters
        other.onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.run(300);
        assertEquals(string(R.string.cancellation_other_length), ShadowToast.getTextOfLatestToast());
        // Deletions are counted before OK, so the check below proves that none was sent and the
        // user stays signed in.
        int deletions = Collections.frequency(server.requests(), "DELETE /api/accounts/accountsPay 200");
        driver.click(R.id.btnOk);

        assertEquals(deletions, Collections.frequency(server.requests(), "DELETE /api/accounts/accountsPay 200"));
        assertTrue(AuthManager.isLogin(driver.current()));
    }

    private static Fragment top(AppDriver driver) {
        // Returns the fragment in R.id.content of the current activity, or null if there is none.
        return ((AppCompatActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The gallery app: the user picks a photo of its own. */
    private static Instrumentation.ActivityResult gallery(Intent pick) {
        // A real 120 by 90 JPEG is written to the app's files directory, so that the following
        // crop step has a file to read through its Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery-photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The file Uri goes back as the picked image's data, with RESULT_OK.
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * The crop app: the user keeps the whole picture, written where the app asked (through the
     * descriptors the app's provider opens; the JVM's streams close them).
     */
    private static Instrumentation.ActivityResult crop(Intent crop) {
        // EXTRA_OUTPUT carries the Uri the app gives for the cropped image.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The source is the Uri the app sent as the crop's data; both Uris are opened through the
        // ContentResolver, one for reading and one for writing.
        try (InputStream in = new FileInputStream(resolver.openFileDescriptor(crop.getData(), "r").getFileDescriptor());
             OutputStream out = new FileOutputStream(resolver.openFileDescriptor(output, "w").getFileDescriptor())) {
            // The picture is copied byte for byte, so the crop keeps the whole picture.
            in.transferTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result carries an empty Intent, so the image exists only at the output Uri.
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent());
    }

    /** Taps the row that shows this text. */
    private static void clickText(AppDriver driver, String text) {
        // find searches the window's whole view tree, starting from the decor view, for a TextView
        // with exactly this text.
        View view = find(driver.current().getWindow().getDecorView(), text);
        // The search climbs to the nearest clickable ancestor, because rows rather than their
        // labels take taps; null at any point means there is nothing to tap.
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to tap; visible: " + driver.visibleTexts());
        }
        view.performClick();
        // 300 ms of looper time lets the tap's effects, such as a toast or a new fragment, settle
        // before the caller checks them.
        driver.run(300);
    }

    /**
     * Searches depth first, with children in index order, and returns the first match or null;
     * visibility is not checked, so hidden views can match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(AppDriver driver, int id) {
        View v = driver.find(id);
        // Returns null when the id is not found, and a view that is not a TextView throws
        // ClassCastException.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String string(int id) {
        // Resolves a string resource through the application, for comparison with screen text and
        // toasts.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
