/*
 * Finds each generated binding class by turning every R.layout field name into a binding class
 * name, then inflates it through reflection on a themed context. Failures are collected rather
 * than stopping the test, so one run reports every broken layout. Layouts listed in HOSTS are
 * inflated over a bare instance of their activity, because their views cast their context to it.
 */
package com.dorravel.smartcaddie.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/** Every layout that a binding class names inflates and binds through that binding. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingLayoutInflatesAndBinds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // For example, view_overlay_distance becomes ViewOverlayDistanceBinding. Layouts
                // with no such class are skipped and not counted.
                bindingClass = Class.forName("com.dorravel.smartcaddie.databinding." + bindingName(layout.getName()));
            } catch (ClassNotFoundException notABindingLayout) {
                continue;
            }
            LayoutInflater layoutInflater = HOSTS.containsKey(layout.getName())
                    ? LayoutInflater.from(host(HOSTS.get(layout.getName()), inflater.getContext())) : inflater;
            try {
                // With attach set to false, the parent only supplies layout params and nothing is
                // added to it, so one FrameLayout serves every layout.
                ViewBinding binding = (ViewBinding) bindingClass
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, layoutInflater, parent, false);
                assertNotNull(binding.getRoot());
                bound++;
            } catch (InvocationTargetException e) {
                // Reflection wraps the layout's own error, so its cause is recorded under the
                // layout's name.
                failures.add(layout.getName() + ": " + e.getCause());
            }
        }
        assertEquals("layouts that failed: " + failures, 0, failures.size());
        // A floor on the count catches the loop matching almost nothing, for example if the
        // binding package or naming stopped matching.
        assertTrue(bound > 200);
    }

    /** Layouts whose views work only inside one screen (they cast their context to it). */
    private static final Map<String, Class<? extends Activity>> HOSTS = new HashMap<>();

    static {
        HOSTS.put("view_overlay_distance", YardageActivity.class);
    }

    /** An instance of the host screen over the given context, as the views see it once inflated there. */
    private static Activity host(Class<? extends Activity> hostClass, Context base) throws Exception {
        // The activity is built without its lifecycle. It is only given the base context through
        // ContextWrapper's protected attachBaseContext, which is enough for views that cast their
        // context.
        Activity activity = hostClass.getDeclaredConstructor().newInstance();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(activity, base);
        return activity;
    }

    /**
     * Drops underscores and capitalises each part's first letter. Empty parts from doubled
     * underscores are skipped, so a__b gives ABBinding.
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
