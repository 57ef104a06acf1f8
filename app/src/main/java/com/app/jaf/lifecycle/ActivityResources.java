package com.app.jaf.lifecycle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What an activity holds that must be let go when it ends (the camera, image work in progress):
 * helpers register their parts under the activity, and release() lets go of them all.
 */
public final class ActivityResources {

    /** A part that can be let go. */
    public interface Releasable {
        void release();
    }

    private static final Map<Context, ActivityResources> REGISTRY = new WeakHashMap<>();
    private final Map<Class<?>, Object> parts = new java.util.LinkedHashMap<>();

    private ActivityResources() {
    }

    public static synchronized ActivityResources of(Context context) {
        ActivityResources resources = REGISTRY.get(context);
        if (resources == null) {
            resources = new ActivityResources();
            REGISTRY.put(context, resources);
        }
        return resources;
    }

    /** The part of type held for this activity, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        return (T) parts.get(type);
    }

    /** Holds part, of its own type, for this activity. */
    public synchronized <T> T put(Class<T> type, T part) {
        parts.put(type, part);
        return part;
    }

    /** Lets go of every part held for this activity and forgets them. */
    public void release() {
        List<Object> held;
        synchronized (this) {
            held = new ArrayList<>(parts.values());
            parts.clear();
        }
        for (Object part : held) {
            if (part instanceof Releasable) {
                ((Releasable) part).release();
            }
        }
    }
}
