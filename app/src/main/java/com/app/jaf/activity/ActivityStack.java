/*
 * Keeps one process-wide list of weak references to Activity objects in push order, so the last
 * pushed entry is the top. push adds an entry, remove drops it along with any references already
 * cleared, getTop reads the last entry, and finishOthers and finishAll call finish() on live
 * entries. finishAll also sets the list to null. Every other method calls ensureList first, which
 * recreates an empty list, so the stack stays usable afterwards.
 */
package com.app.jaf.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {

    /**
     * Weak references keep the stack from holding activities alive. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so calling remove() inside the loop does not throw
     * ConcurrentModificationException.
     */
    private List<WeakReference<Object>> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static class InstanceHolder {
        private static ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void ensureList() {
        if (activities == null) {
            activities = new CopyOnWriteArrayList<>();
        }
    }

    /*销毁自己之外的Activity*/
    public synchronized void finishOthers(Class<? extends Activity> clazz) {
        ensureList();
        for (Object reference : activities) {
            if (reference != null) {
                Object object = ((WeakReference) reference).get();
                if (object instanceof Activity) {
                    Activity activity = (Activity) object;
                    // Matching is by class name, so every instance of clazz survives, while a null
                    // clazz finishes them all. Entries stay in the list after finish().
                    if (clazz == null || !activity.getClass().getName().equals(clazz.getName())) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public synchronized void push(Object activity) {
        if (activity != null) {
            ensureList();
            if (activity instanceof Activity) {
                activities.add(new WeakReference<>(activity));
            }
        }
    }

    public synchronized Activity getTop() {
        ensureList();
        if (activities.size() > 0) {
            // Only the last entry is checked. If its referent was collected, this returns null
            // even when earlier entries are still live.
            Object object = activities.get(activities.size() - 1).get();
            if (object instanceof Activity) {
                return (Activity) object;
            }
        }
        return null;
    }

    public synchronized void remove(Object activity) {
        if (activity != null) {
            ensureList();
            for (Object reference : activities) {
                if (reference != null) {
                    Object object = ((WeakReference) reference).get();
                    if (object == null || activity.equals(object)) {
                        activities.remove(reference);
                    }
                }
            }
        }
    }

    public void destroy() {
        finishAll();
    }

    public synchronized void finishAll() {
        finishOthers(null);
        activities.clear();
        activities = null;
    }
}
