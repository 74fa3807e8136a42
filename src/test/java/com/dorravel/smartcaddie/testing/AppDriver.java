package com.dorravel.smartcaddie.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.billing.StoreService;

/**
 * Plays the part of the Android host for the app under Robolectric: starts activities and
 * services as the app asks (launch modes, results, finishing), runs the main looper with the
 * clock moving, and waits in real time for the app's background threads and network calls.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Started> stack = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Intent> otherApps = new ArrayList<>();

    /** The device's own facts that Robolectric leaves empty: an Android id and free storage. */
    public AppDriver() {
        closeOldProcess();
        FreshProcess.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4086");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 2_000_000, 2_000_000);
        if (!PROVIDERS_INSTALLED.contains(app)) {
            freshInstall(new File("/data/data/" + app.getPackageName()));
        }
        installProviders(app);
        StoreService.install();
    }

    /**
     * A test's new app is a fresh install: the files that the app keeps at its fixed data path
     * (YardageProvider's maps, ImageProperty), outside Robolectric's per-test folders, go.
     */
    private static void freshInstall(File dataDir) {
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File file : files) {
                freshInstall(file);
            }
        }
        dataDir.delete();
    }

    private static AppDriver last;

    /**
     * The screens of the previous driver's process are gone with it: their windows no longer
     * lay out or draw in this one (Robolectric keeps them attached from one test to the next).
     */
    private void closeOldProcess() {
        if (last != null) {
            for (Started s : last.stack) {
                Activity a = s.controller.get();
                try {
                    if (a.getWindow() != null && a.getWindow().getDecorView().isAttachedToWindow()) {
                        a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
                    }
                } catch (RuntimeException gone) {
                    // already detached
                }
            }
        }
        last = this;
    }

    private static final java.util.Set<Application> PROVIDERS_INSTALLED =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Creates the manifest's content providers, as the system does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private static void installProviders(Application app) {
        if (!PROVIDERS_INSTALLED.add(app)) {
            return;
        }
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Class<? extends android.content.ContentProvider> cls =
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(cls).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException("installing the manifest's providers", e);
        }
    }

    private static final class Started {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Activity caller;
        /** Started through an intent sender (startIntentSenderForResult) rather than an intent. */
        boolean bySender;

        Started(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** Intent-sender requests already handed on (an activity keeps its last one). */
    private final java.util.Set<ShadowActivity.IntentSenderRequest> sentRequests =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return intent.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The service the app binds (it binds no other of its own); the host creates it when the app
     * first binds it and destroys it when the app has let go of it.
     */
    private static final String BOUND_SERVICE = "com.dorravel.smartcaddie.yardageutil.MapDownloadManager";
    private ServiceController<? extends Service> boundService;
    private final List<android.content.ServiceConnection> served = new ArrayList<>();

    /** Starts the activity the intent names (or the one that handles it) and runs until the app is idle. */
    public AppDriver start(Intent intent) {
        return start(intent, 2000);
    }

    /** Starts the activity the intent names (or the one that handles it) and runs for the given time. */
    public AppDriver start(Intent intent, long millis) {
        open(intent, -1, null);
        return run(millis);
    }

    /**
     * Runs the app for about the given time: the main looper's clock moves on in small steps
     * while real time passes for threads and the network; activities and services the app starts
     * meanwhile are started.
     */
    public AppDriver run(long millis) {
        long steps = Math.max(1, millis / 50);
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            dispatch();
            sleep(5);
        }
        return this;
    }

    /** Runs until the condition holds or the time is up; returns whether it held. */
    public boolean runUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            dispatch();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Runs until an activity of this class is on top (or the time is up) and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> activityClass, long millis) {
        runUntil(() -> activityClass.isInstance(current()), millis);
        Activity top = current();
        if (!activityClass.isInstance(top)) {
            throw new AssertionError("expected " + activityClass.getSimpleName() + " on top, found "
                    + (top == null ? "nothing" : top.getClass().getSimpleName()) + " " + screens() + "; visible: " + visibleTexts());
        }
        return (T) top;
    }

    /** The app's screens from the bottom of the task to the top, for messages. */
    public List<String> screens() {
        List<String> names = new ArrayList<>();
        for (Started s : stack) {
            Activity a = s.controller.get();
            names.add(a.getClass().getSimpleName() + (a.isFinishing() ? "(finishing)" : ""));
        }
        return names;
    }

    /** The intents the app sent to other apps (a browser, the store…), oldest first. */
    public List<Intent> otherAppIntents() {
        return otherApps;
    }

    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Closes every screen of the app, as leaving it from the recent-apps list does. */
    public void finishAll() {
        for (Started s : new ArrayList<>(stack)) {
            s.controller.get().finish();
        }
        finishDone();
        run(500);
    }

    /** Makes the top activity again from its saved state, as turning the device does. */
    public AppDriver recreate() {
        controllerOf(current()).recreate();
        return run(500);
    }

    /** Presses back on the top activity, as the system's back key does. */
    public AppDriver pressBack() {
        Activity top = current();
        if (top != null) {
            top.onBackPressed();
        }
        return run(500);
    }

    /**
     * Taps the view as a finger would: a disabled view takes the tap and does nothing, and a view
     * that is not clickable lets it through to its nearest clickable parent.
     */
    public AppDriver click(int viewId) {
        View v = find(viewId);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(viewId) + " on screen");
        }
        while (v != null && v.isEnabled() && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v != null && v.isEnabled()) {
            v.performClick();
        }
        return run(500);
    }

    /**
     * Taps the visible text as a finger would: a row of a list gets the list's item click, any
     * other text the click of its nearest clickable view (itself or a parent).
     */
    public AppDriver clickText(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("no text \"" + text + "\" on screen; visible: " + visibleTexts());
        }
        for (View child = v; child != null && child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return run(500);
            }
            if (child.isClickable()) {
                child.performClick();
                return run(500);
            }
        }
        v.performClick();
        return run(500);
    }

    /** Holds a finger on the visible text: a list row gets the list's item long click. */
    public AppDriver longClickText(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("no text \"" + text + "\" on screen; visible: " + visibleTexts());
        }
        for (View child = v; child != null && child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                android.widget.AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l != null) {
                    l.onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
                }
                return run(500);
            }
            if (child.isLongClickable()) {
                child.performLongClick();
                return run(500);
            }
        }
        return run(500);
    }

    /** Taps the item of the top screen's options menu (the toolbar's action or overflow item). */
    public AppDriver clickMenu(int itemId) {
        Activity top = current();
        androidx.appcompat.widget.Toolbar bar = top == null ? null : findToolbar(top.getWindow().getDecorView());
        if (bar == null || bar.getMenu().findItem(itemId) == null) {
            throw new AssertionError("no menu item " + app.getResources().getResourceEntryName(itemId) + " on screen");
        }
        bar.getMenu().performIdentifierAction(itemId, 0);
        return run(500);
    }

    private static androidx.appcompat.widget.Toolbar findToolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar && view.getVisibility() == View.VISIBLE) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the spinner's drop-down and picks the row that shows this text, once the drop-down
     * lists it (a user waits for the list to fill).
     */
    public AppDriver select(int spinnerId, String text) {
        int[] position = {-1};
        List<String> rows = new ArrayList<>();
        runUntil(() -> {
            android.widget.Spinner spinner = (android.widget.Spinner) find(spinnerId);
            rows.clear();
            for (int i = 0; spinner != null && i < spinner.getAdapter().getCount(); i++) {
                List<String> shown = new ArrayList<>();
                collect(spinner.getAdapter().getDropDownView(i, null, spinner), shown);
                if (shown.contains(text)) {
                    position[0] = i;
                    return true;
                }
                rows.addAll(shown);
            }
            return false;
        }, 5000);
        if (position[0] < 0) {
            throw new AssertionError("no row \"" + text + "\" in the drop-down of "
                    + app.getResources().getResourceEntryName(spinnerId) + "; rows: " + rows);
        }
        ((android.widget.Spinner) find(spinnerId)).setSelection(position[0]);
        return run(500);
    }

    /** The visible text view showing exactly this text, in the top dialog or else the top activity. */
    public TextView findText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            TextView found = findText(dialog.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        Activity top = current();
        return top == null ? null : findText(top.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the top dialog, else in the top activity. */
    public View find(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View v = dialog.findViewById(viewId);
            if (v != null) {
                View shown = onScreen(dialog.getWindow().getDecorView(), viewId);
                return shown != null ? shown : v;
            }
        }
        Activity top = current();
        return top == null ? null : onTop(top.getWindow().getDecorView(), viewId);
    }

    /**
     * The view with this id that is shown on the screen (not hidden, nor a page of a pager lying
     * beside the one in view), as a finger would find it; null when none is.
     */
    private static View onScreen(View view, int viewId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == viewId && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onScreen(group.getChildAt(i), viewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view with this id that a user sees and taps: when screens lie over one another (a
     * fragment added over another), the shown one drawn last, else the first one.
     */
    private static View onTop(View root, int viewId) {
        View first = root.findViewById(viewId);
        if (first == null || !(root instanceof ViewGroup)) {
            return first;
        }
        View drawnLast = lastShown((ViewGroup) root, viewId);
        return drawnLast != null ? drawnLast : first;
    }

    private static View lastShown(ViewGroup group, int viewId) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (group instanceof androidx.viewpager.widget.ViewPager && child.getLeft() != group.getScrollX()) {
                continue; // a page kept beside the shown one, off screen
            }
            View found = child instanceof ViewGroup ? lastShown((ViewGroup) child, viewId) : null;
            if (found == null && child.getId() == viewId) {
                found = child;
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees: the visible text views of the top activity and of a dialog on it. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Activity top = current();
        if (top != null) {
            collect(top.getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the top activity (and a dialog on it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        Activity top = current();
        if (top == null) {
            throw new IllegalStateException("no activity on screen");
        }
        View decor = top.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            if (dialogView.getWidth() == 0 || dialogView.getHeight() == 0) {
                dialogView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
            }
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            canvas.drawARGB(0x80, 0, 0, 0);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps the view with a finger: a touch down and up at its centre, sent through its window as
     * the system sends it. Fails when the view is 0 px, off its window or under another view that
     * would take the touch.
     */
    public AppDriver tap(int viewId) {
        View v = find(viewId);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(viewId) + " on screen");
        }
        return tap(v);
    }

    /** Taps the visible text with a finger, as {@link #tap(int)} does. */
    public AppDriver tapText(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("no text \"" + text + "\" on screen; visible: " + visibleTexts());
        }
        return tap(v);
    }

    private AppDriver tap(View v) {
        String fault = layoutFault(v, null);
        if (fault != null) {
            throw new AssertionError(fault);
        }
        android.graphics.Rect at = windowRect(v);
        float x = at.exactCenterX();
        float y = at.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        View window = v.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return run(500);
    }

    /**
     * What keeps a user from the controls and texts of the top screen and of a dialog on it: one
     * line for each control (a view with a click listener) or text that is 0 px, lies off its
     * window (a scrolling list or page may hold more than it shows), or whose centre a touch would
     * not reach because another view takes it.
     */
    public List<String> layoutFaults() {
        List<String> faults = new ArrayList<>();
        Activity top = current();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View window : new View[] {top == null ? null : top.getWindow().getDecorView(),
                dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null}) {
            if (window != null && window.getWidth() > 0 && window.getHeight() > 0) {
                // drawn first, as a device draws each frame: a pager's slide moves on as it draws
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                run(100);
                layoutFaults(window, null, faults);
            }
        }
        return faults;
    }

    private static void layoutFaults(View view, android.graphics.Rect scroller, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (view.hasOnClickListeners() || text) {
            String fault = layoutFault(view, scroller);
            if (fault != null) {
                faults.add(fault);
            }
        }
        if (view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                || view instanceof android.widget.AbsListView || view instanceof androidx.recyclerview.widget.RecyclerView
                || view instanceof androidx.core.widget.NestedScrollView || view instanceof androidx.viewpager.widget.ViewPager) {
            scroller = windowRect(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                layoutFaults(group.getChildAt(i), scroller, faults);
            }
        }
    }

    /** Null when a finger reaches the view; a view inside a scrolling one counts once scrolled to. */
    private static String layoutFault(View v, android.graphics.Rect scroller) {
        android.graphics.Rect at = windowRect(v);
        View window = v.getRootView();
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return describe(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px";
        }
        if (scroller == null && !new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight()).contains(at)) {
            return describe(v) + " lies off the screen at " + at;
        }
        if (v.hasOnClickListeners() && (scroller == null || scroller.contains(at.centerX(), at.centerY()))) {
            // the centre, else a point near a corner (a backdrop that closes a box on it)
            float[][] points = {{0.5f, 0.5f}, {0.1f, 0.1f}, {0.9f, 0.1f}, {0.1f, 0.9f}, {0.9f, 0.9f}};
            View hit = null;
            for (float[] p : points) {
                View found = touched(window, at.left + p[0] * at.width(), at.top + p[1] * at.height());
                hit = hit == null ? found : hit;
                if (within(found, v)) {
                    return null;
                }
            }
            return hit != null && underScreen(v, hit) ? null
                    : describe(v) + " is covered by " + (hit == null ? "a view that lets the touch through" : describe(hit));
        }
        return null;
    }

    private static boolean within(View view, View ancestor) {
        for (View h = view; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
            if (h == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether what covers the view is a whole screen drawn over the one that holds it (a fragment
     * added over another): a user sees only the screen on top.
     */
    private static boolean underScreen(View v, View hit) {
        for (View branch = hit; branch.getParent() instanceof ViewGroup; branch = (View) branch.getParent()) {
            ViewGroup parent = (ViewGroup) branch.getParent();
            if (within(v, parent)) {
                return branch.getBackground() != null && branch.getWidth() == parent.getWidth() && branch.getHeight() == parent.getHeight();
            }
        }
        return false;
    }

    /** The view a touch at this point of the window goes to: the last drawn that can take it. */
    private static View touched(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || !windowRect(view).contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = touched(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static android.graphics.Rect windowRect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String describe(View v) {
        String name = v.getClass().getSimpleName();
        if (v.getId() > 0) {
            try {
                name += " " + v.getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                // an id made in code
            }
        }
        return v instanceof TextView ? name + " \"" + ((TextView) v).getText() + "\"" : name;
    }

    // ---- the host's part ----

    private void dispatch() {
        for (int guard = 0; guard < 20; guard++) {
            boolean changed = false;
            // The instrumentation keeps every started activity in two lists, one with its request
            // code: both are read, once each.
            ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(topAny()).getNextStartedActivityForResult();
            Intent started = shadowOf(app).getNextStartedActivity();
            // startIntentSenderForResult sends its pending intent as a plain start; the result
            // goes back to the activity that asked, under the request code it gave.
            Activity top = current();
            ShadowActivity.IntentSenderRequest sender = top == null ? null : shadowOf(top).getLastIntentSenderRequest();
            if (sender != null && !sentRequests.add(sender)) {
                sender = null;
            }
            if (next != null && next.requestCode < 0 && sender != null && open(next.intent, sender.requestCode, top)) {
                stack.get(stack.size() - 1).bySender = true;
                changed = true;
            } else if (next != null) {
                open(next.intent, next.requestCode, current());
                changed = true;
            } else if (started != null) {
                open(started, -1, null);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (stopped != null && stopped.getComponent() != null) {
                stopService(stopped.getComponent().getClassName());
                changed = true;
            }
            changed |= finishDone();
            changed |= serveBindings();
            changed |= startSpeechEngine();
            if (!changed) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Plays another app (a camera, a gallery, a crop screen) for the intents of this action that
     * the app starts for a result: it gets the intent and gives the result back, as that app would
     * after its user's choice. Intents no other app answers leave the app waiting, as on a device
     * until the user comes back.
     */
    public AppDriver answer(String action, java.util.function.Function<Intent, Instrumentation.ActivityResult> otherApp) {
        answers.put(action, otherApp);
        return this;
    }

    private final Map<String, java.util.function.Function<Intent, Instrumentation.ActivityResult>> answers = new HashMap<>();

    /** The user answers the system's permission dialog that the top screen opened: allow or deny them all. */
    public AppDriver answerPermissions(boolean allow) {
        Activity top = current();
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return run(500);
    }

    /** Opens the activity; false when it is another app's or an existing one was brought to the top. */
    @SuppressWarnings("unchecked")
    private boolean open(Intent intent, int requestCode, Activity caller) {
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) {
            otherApps.add(intent);
            java.util.function.Function<Intent, Instrumentation.ActivityResult> otherApp = answers.get(intent.getAction());
            if (otherApp != null && requestCode >= 0 && caller != null) {
                Instrumentation.ActivityResult result = otherApp.apply(intent);
                shadowOf(caller).receiveResult(intent, result.getResultCode(), result.getResultData());
            }
            return false;
        }
        int flags = intent.getFlags();
        ActivityInfo info = activityInfo(cls);
        boolean singleTask = info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Started s : new ArrayList<>(stack)) {
                s.controller.get().finish();
            }
            finishDone();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask) {
            int found = -1;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).controller.get();
                if (a.getClass() == cls && !a.isFinishing()) {
                    found = i;
                    break;
                }
            }
            if (found >= 0) {
                for (int i = stack.size() - 1; i > found; i--) {
                    stack.get(i).controller.get().finish();
                }
                Started existing = stack.get(found);
                boolean singleTop = singleTask || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                        || (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP);
                if (!singleTop) {
                    // a standard activity under CLEAR_TOP is finished and started again
                    existing.controller.get().finish();
                }
                finishDone();
                if (singleTop) {
                    existing.controller.newIntent(intent);
                    if (!existing.controller.get().isFinishing()) {
                        existing.controller.resume();
                    }
                    return false;
                }
            }
        }
        Activity top = current();
        if (top != null) {
            ActivityController<? extends Activity> below = controllerOf(top);
            below.pause();
        }
        // the system hands the new screen a copy of the intent (its extras written to a parcel and read back)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        stack.add(new Started(controller, requestCode, caller));
        controller.setup();
        if (top != null && !controller.get().isFinishing()) {
            ActivityController<? extends Activity> below = controllerOf(top);
            if (below != null && !top.isFinishing() && !translucent(cls)) {
                below.stop();
            }
        }
        return true;
    }

    /** Destroys finished activities, hands their results back, and resumes the one below. */
    private boolean finishDone() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Started s = stack.get(i);
            Activity a = s.controller.get();
            if (!a.isFinishing() || a.isDestroyed()) {
                continue;
            }
            boolean wasTop = a == topAny();
            if (!a.isDestroyed()) {
                s.controller.pause().stop().destroy();
            }
            stack.remove(i);
            changed = true;
            if (s.requestCode >= 0 && s.caller != null && !s.caller.isFinishing()) {
                if (s.bySender) {
                    // the framework's own delivery of a result to the activity that asked
                    ReflectionHelpers.callInstanceMethod(Activity.class, s.caller, "dispatchActivityResult",
                            ReflectionHelpers.ClassParameter.from(String.class, null),
                            ReflectionHelpers.ClassParameter.from(int.class, s.requestCode),
                            ReflectionHelpers.ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                            ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()),
                            ReflectionHelpers.ClassParameter.from(String.class, "ACTIVITY_RESULT"));
                } else {
                    shadowOf(s.caller).receiveResult(s.controller.getIntent(),
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
            }
            if (wasTop) {
                Activity now = current();
                if (now != null) {
                    ActivityController<? extends Activity> c = controllerOf(now);
                    if (!translucent(a.getClass())) {
                        c.start();
                    }
                    c.resume();
                }
            }
        }
        return changed;
    }

    /** A translucent screen (a permission request) leaves the one below it paused, in view. */
    private boolean translucent(Class<?> cls) {
        ActivityInfo info = activityInfo(cls);
        if (info == null) {
            return false;
        }
        android.content.res.Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(info.getThemeResource(), true);
        android.content.res.TypedArray style = theme.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = style.getBoolean(0, false);
        style.recycle();
        return translucent;
    }

    private Activity topAny() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (Started s : stack) {
            if (s.controller.get() == activity) {
                return s.controller;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        String name = null;
        if (component != null && component.getPackageName().equals(app.getPackageName())) {
            name = component.getClassName();
        } else if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            return null; // another app's screen: the host would leave the app here
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityInfo activityInfo(Class<?> cls) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = services.get(cls);
            if (controller == null) {
                controller = Robolectric.buildService(cls, intent).create();
                services.put(cls, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void stopService(String className) {
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (e.getKey().getName().equals(className)) {
                e.getValue().destroy();
                services.remove(e.getKey());
            }
        }
    }

    private final java.util.Set<android.speech.tts.TextToSpeech> speechEngines =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The device's text-to-speech engine answers a new TextToSpeech that it is ready, as it does once bound. */
    private boolean startSpeechEngine() {
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null || !speechEngines.add(tts)) {
            return false;
        }
        android.speech.tts.TextToSpeech.OnInitListener listener = shadowOf(tts).getOnInitListener();
        if (listener != null) {
            listener.onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        return true;
    }

    /** Connects the app's new bindings to its service (created on the first), and ends it when none is left. */
    @SuppressWarnings("unchecked")
    private boolean serveBindings() {
        boolean changed = false;
        // a copy: a connection served here may bind or unbind while the list is read
        List<android.content.ServiceConnection> bound = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        for (android.content.ServiceConnection connection : bound) {
            if (served.contains(connection) || !connection.getClass().getName().startsWith(app.getPackageName() + ".")) {
                continue;
            }
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(BOUND_SERVICE);
                Intent intent = new Intent(app, cls);
                if (boundService == null) {
                    boundService = Robolectric.buildService(cls, intent).create();
                }
                served.add(connection);
                connection.onServiceConnected(new ComponentName(app, cls), boundService.get().onBind(intent));
                changed = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        if (served.retainAll(bound) && served.isEmpty() && boundService != null) {
            boundService.destroy();
            boundService = null;
            changed = true;
        }
        return changed;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
