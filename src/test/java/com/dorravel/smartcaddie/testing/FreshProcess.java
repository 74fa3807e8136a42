package com.dorravel.smartcaddie.testing;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric gives each test a new Application but keeps the app's classes, and so their static
 * fields, from one test to the next in the same sandbox. On a device each launch of a new process
 * starts them afresh: this puts the app's static state back to what it was before the first test
 * used it (singletons, flags, caches), as a new process would have it.
 */
final class FreshProcess {
    private static final String APP_PACKAGE = "com.dorravel.smartcaddie";
    private static Map<Field, Object> initial;

    private FreshProcess() {
    }

    static synchronized void start() {
        // Old tasks are dropped and old threads ended before any static is read or reset.
        // Otherwise a leftover thread could write a static again right after it was put back.
        dropOldTasks();
        endOldThreads();
        // The first call only records the state. It runs before any test has used the app, so it
        // records the values the app's statics got when their classes loaded. Every later call
        // restores from that record.
        if (initial == null) {
            initial = new HashMap<>();
            for (Class<?> cls : appClasses()) {
                for (Field field : staticFields(cls)) {
                    initial.put(field, get(field));
                }
            }
            return;
        }
        for (Map.Entry<Field, Object> entry : initial.entrySet()) {
            Field field = entry.getKey();
            Object first = entry.getValue();
            // A final field can't be given another object, so a collection or map it holds is
            // emptied in place. Any other final object keeps what it holds.
            if (Modifier.isFinal(field.getModifiers())) {
                Object now = get(field);
                try {
                    if (now instanceof Collection) {
                        ((Collection<?>) now).clear();
                    } else if (now instanceof Map) {
                        ((Map<?, ?>) now).clear();
                    }
                } catch (UnsupportedOperationException fixed) {
                    // an unmodifiable constant
                }
            } else if (first == null || first instanceof String || first instanceof Number
                    || first instanceof Boolean || first instanceof Character || first instanceof Enum) {
                set(field, first);
            }
            // other objects made when the class loaded (the Application of the first test, paints,
            // a Gson…) are either set again by the new process or stateless
        }
    }

    /**
     * The background tasks the old process had queued die with it: none of them starts in the new
     * one (e.g. a launch step that would find no storage before the new process has its own).
     */
    private static void dropOldTasks() {
        // Only queued tasks are dropped here: a task that is already running keeps going until it
        // is interrupted below.
        java.util.concurrent.Executor serial = android.os.AsyncTask.SERIAL_EXECUTOR;
        // The queue is cleared while holding the executor's own monitor, so nothing is queued
        // while it is being cleared.
        synchronized (serial) {
            ((Collection<?>) org.robolectric.util.ReflectionHelpers.getField(serial, "mTasks")).clear();
        }
    }

    /**
     * The threads an earlier test's app left waiting in the app's code (e.g. a launch step parked
     * on a dialog that the test never answered) die with that process on a device; here they are
     * interrupted, so the shared AsyncTask executors serve the new process, and given a moment to
     * leave the app's code (an interrupted sleep goes on to its request), so that they don't set
     * the new process's statics from the old one.
     */
    private static void endOldThreads() {
        java.util.Set<Thread> interrupted = new java.util.HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // The current thread runs the test, which may itself be inside app code, so it is
            // never interrupted.
            if (entry.getKey() != Thread.currentThread() && inApp(entry.getValue())) {
                entry.getKey().interrupt();
                interrupted.add(entry.getKey());
            }
        }
        // Waits at most 3000 ms, checking every 20 ms. A thread still in app code after that is
        // left running.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && interrupted.stream().anyMatch(t -> inApp(t.getStackTrace()))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // If the test thread is itself interrupted, it stops waiting at once.
                return;
            }
        }
    }

    private static boolean inApp(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            // The trailing "." keeps a package that only starts with the same letters from
            // counting as the app's.
            if (frame.getClassName().startsWith(APP_PACKAGE + ".")) {
                return true;
            }
        }
        return false;
    }

    private static List<Field> staticFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        try {
            for (Field field : cls.getDeclaredFields()) {
                int m = field.getModifiers();
                // Final primitives and Strings never change, so they are never recorded or reset.
                // Synthetic fields are not declared in the app's code.
                boolean constant = Modifier.isFinal(m) && (field.getType().isPrimitive() || field.getType() == String.class);
                if (Modifier.isStatic(m) && !constant && !field.isSynthetic()) {
                    // Lets private statics be read now and written later.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        } catch (Throwable ignored) {
            // a class whose fields can't be read keeps its state
        }
        return fields;
    }

    private static List<Class<?>> appClasses() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            ClassLoader loader = FreshProcess.class.getClassLoader();
            // The class is looked up only to find the app's package directory on disk. The classes
            // must be loaded from a directory, or the File can't be made and the first call
            // throws.
            URL root = loader.getResource(APP_PACKAGE.replace('.', '/') + "/FieldYardage.class");
            File base = new File(root.toURI()).getParentFile();
            collect(base, APP_PACKAGE, loader, classes);
        } catch (Exception e) {
            throw new IllegalStateException("listing the app's classes", e);
        }
        return classes;
    }

    private static void collect(File dir, String pkg, ClassLoader loader, List<Class<?>> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // The databinding package, R and R$ classes are not listed, so their statics are
                // never recorded or reset.
                if (!f.getName().equals("databinding")) {
                    collect(f, pkg + "." + f.getName(), loader, out);
                }
            } else if (f.getName().endsWith(".class") && !f.getName().startsWith("R$") && !f.getName().equals("R.class")) {
                try {
                    // Initialising each class here runs its static initialiser before the
                    // snapshot, so the record holds load-time values. Cutting 6 characters drops
                    // ".class", e.g. "Outer$Inner.class" becomes "Outer$Inner".
                    out.add(Class.forName(pkg + "." + f.getName().substring(0, f.getName().length() - 6), true, loader));
                } catch (Throwable ignored) {
                    // classes that can't be loaded on their own (e.g. needing a missing optional library)
                }
            }
        }
    }

    private static Object get(Field field) {
        try {
            // A static field is read with a null instance. An unreadable field is recorded as
            // null, so if it is not final it is later set to null.
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void set(Field field, Object value) {
        try {
            field.set(null, value);
        } catch (Exception ignored) {
            // a field the JVM won't let us write keeps its value
        }
    }
}
