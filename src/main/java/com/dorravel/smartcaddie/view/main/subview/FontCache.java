/*
 * Process-wide cache of typefaces loaded from assets, keyed by asset path, so repeated lookups
 * reuse one Typeface.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public static Typeface get(String name, Context context) {
        Typeface tf = fontCache.get(name);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            }
            catch (Exception e) {
                // Failures are not cached, so the next call tries to load the font again.
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
