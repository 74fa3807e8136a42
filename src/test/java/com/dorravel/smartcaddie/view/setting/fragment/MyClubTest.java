/*
 * Tests the my-club settings through the UI. A signed-in user opens settings, then my clubs, adds
 * a driver with a distance and loft, changes its distance, then deletes it. After each step the
 * test polls the server's club list; after the add and the delete it also checks MyClubManager's
 * in-app list. The helpers find the topmost fragment of a type (the settings activity keeps
 * earlier fragments below it), tap a view and let the driver run, and fill in the number dialog.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.club.ClubGroup;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.MyClubManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** My clubs from the settings: a club added, changed and deleted, on the server and in the app's club list. */
@RunWith(RobolectricTestRunner.class)
public class MyClubTest {
    private final StubServer server = StubServer.startShared();

    /** The view of the top fragment of this class (the settings host keeps the ones below it). */
    private static View screen(AppDriver driver, Class<? extends Fragment> type) {
        // Walks the fragment list from its end, so the most recently added fragment of the type
        // wins over any kept below it.
        List<Fragment> fragments = ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) {
                return fragments.get(i).requireView();
            }
        }
        // Thrown as an AssertionError, so a missing screen fails the test the way an assertion
        // does.
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    private static void tap(AppDriver driver, View view) {
        // performClick calls the click listener directly, with no touch events; the 500 ms run
        // then lets whatever the click posted take effect.
        view.performClick();
        driver.run(500);
    }

    /** Types the value into the number dialog on top and confirms it. */
    private static void enter(AppDriver driver, String value) {
        ((EditText) driver.find(R.id.etValue)).setText(value);
        // lBtnRight is the dialog's confirm button.
        driver.click(R.id.lBtnRight);
    }

    @Test
    public void clubIsAddedChangedAndDeletedOnTheServerAndInTheClubList() {
        String email = "clubs@example.com";
        AppDriver driver = TestApp.signedInHome(server, email);
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 15000);
        driver.click(R.id.btnMyClubs);
        // Both the club list request, answered with 200, and a MyClubFragment must be present
        // before the first tap.
        assertTrue(driver.runUntil(() -> server.requests().contains("GET /api/clubs 200")
                && screen(driver, MyClubFragment.class) != null, 15000));

        // add: the driver, 230 m, loft 10.5
        tap(driver, screen(driver, MyClubFragment.class).findViewById(R.id.btnRegist));
        View add = screen(driver, AddClubFragment.class);
        Spinner groups = add.findViewById(R.id.clubSpinner);
        // Selects by the adapter's index of ClubGroup.Driver, so the test does not depend on the
        // driver's position in the spinner.
        groups.setSelection(((CustomSpinnerAdapter<?>) groups.getAdapter()).indexOf(ClubGroup.Driver));
        driver.run(500);
        tap(driver, add.findViewById(R.id.distance));
        enter(driver, "230");
        tap(driver, add.findViewById(R.id.loft));
        enter(driver, "10.5");
        // Registering sends the club to the server; the checks below poll for its arrival.
        tap(driver, add.findViewById(R.id.btnRegist));

        assertTrue(driver.runUntil(() -> server.clubsOf(email).size() == 1, 15000));
        Map<String, Object> club = server.clubsOf(email).get(0);
        // The server keeps the group as a number: 1 here, for the driver chosen above.
        assertEquals(1, ((Number) club.get("clubType")).intValue());
        // The 0.01 delta absorbs floating-point conversion of 230 and 10.5.
        assertEquals(230.0, ((Number) club.get("distance")).doubleValue(), 0.01);
        assertEquals(10.5, ((Number) club.get("loft")).doubleValue(), 0.01);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("Driver"), 15000));
        // the club list that the yardage screen's club choice offers
        assertEquals(1, MyClubManager.getInstance(RuntimeEnvironment.getApplication()).size());

        // change its distance
        driver.clickText("Driver");
        // Editing reuses AddClubFragment, which opens by clicking the listed club.
        tap(driver, screen(driver, AddClubFragment.class).findViewById(R.id.distance));
        enter(driver, "245");
        tap(driver, screen(driver, AddClubFragment.class).findViewById(R.id.btnRegist));
        // Only the distance changes; the check still reads the first and only club.
        assertTrue(driver.runUntil(() -> ((Number) server.clubsOf(email).get(0).get("distance")).doubleValue() == 245.0, 15000));

        // delete it
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("Driver"), 15000));
        driver.clickText("Driver");
        tap(driver, screen(driver, AddClubFragment.class).findViewById(R.id.btnRemove));
        driver.click(android.R.id.button1); // the confirm of "delete this club?"
        assertTrue(driver.runUntil(() -> server.clubsOf(email).isEmpty(), 15000));
        // MyClubManager's list is polled on its own, since it need not empty at the same moment as
        // the server's.
        assertTrue(driver.runUntil(() -> MyClubManager.getInstance(RuntimeEnvironment.getApplication()).isEmpty(), 15000));
    }
}
