package com.dorravel.smartcaddie.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Glide transition for the club image of the score headers. Unlike Glide's own cross fade, the
 * drawable that was shown before fades out while the club image fades in, so nothing of it stays
 * behind a partly transparent image. An image that comes from the memory cache is shown at once,
 * without a fade.
 */
public class PDrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    private static final int DEFAULT_DURATION_MS = 300;

    /**
     * One transition is shared by every request.
     */
    private final DrawableCrossFadeTransition crossFadeTransition;

    private PDrawableCrossFadeFactory(int duration) {
        // true enables the cross fade, so the previous drawable fades out over the 300 ms while
        // the new one fades in.
        crossFadeTransition = new DrawableCrossFadeTransition(duration, true);
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // A memory-cache hit is already decoded. Showing it at once keeps rebound rows from
        // flashing.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        return crossFadeTransition;
    }

    public static class Builder {
        public PDrawableCrossFadeFactory build() {
            return new PDrawableCrossFadeFactory(DEFAULT_DURATION_MS);
        }
    }
}
