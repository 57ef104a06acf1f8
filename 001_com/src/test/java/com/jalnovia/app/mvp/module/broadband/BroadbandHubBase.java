package com.jalnovia.app.mvp.module.broadband;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

/** The broadband jobs begin on the sale tab's broadband hub (BroadbandActivity), the clerk logged in. */
public abstract class BroadbandHubBase extends StartTestBase {
    protected static final String BB = "com.jalnovia.app.mvp.module.broadband.";

    /** Main screen, the sale tab's broadband tile, the hub. */
    protected Activity hub() throws InterruptedException {
        return saleTile(R.string.w9, BB + "BroadbandActivity");
    }

    /** Main screen, a sale-tab tile, its screen. */
    protected Activity saleTile(int label, String screen) throws InterruptedException {
        Activity main = atMain();
        rows(main, R.id.b_b); // the sale tab's tiles
        clickText(main, main.getString(label));
        Activity hub = follow(main, screen).get();
        settle();
        return hub;
    }

    /** Taps the hub's menu item of this label and starts the screen it asks for. */
    protected Activity open(Activity hub, int label, String next) throws InterruptedException {
        rows(hub, R.id.hr);
        clickText(hub, hub.getString(label));
        waitFor(() -> nextStarted(hub) != null);
        return follow(hub, next).get();
    }

    /** The code the backend sent to number after a tap on send. */
    protected String code(Activity a, int send, String number) throws InterruptedException {
        backend.store.smsCodes.remove(number);
        click(a, send);
        waitFor(() -> backend.store.smsCodes.containsKey(number));
        return backend.store.smsCodes.get(number);
    }

    /** Waits until the list (laid out anew each time) shows this text, then taps it. */
    protected static void tapRow(Activity a, int id, String text) throws InterruptedException {
        tapIn(a, a.findViewById(id), text);
    }

    /** Waits until the view (laid out anew each time) shows this text, then taps it. */
    protected static void tapIn(Activity a, android.view.View list, String text) throws InterruptedException {
        waitFor(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return find(list, text) != null;
        });
        android.view.View v = find(list, text);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Picks the cell of this name in the city/district grid dialog on top. */
    protected static void pickInGrid(String name) throws InterruptedException {
        android.widget.GridView[] found = new android.widget.GridView[1];
        waitFor(() -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.b9b) != null) {
                    found[0] = shown.get(i).findViewById(R.id.b9b); // the newest grid dialog showing
                }
            }
            return found[0] != null;
        });
        android.widget.GridView grid = found[0];
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (find(grid.getChildAt(i), name) != null) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    /** The text of the edit or text row (an included holder layout) of this id. */
    protected static android.widget.TextView row(Activity a, int id) {
        android.view.View r = a.findViewById(id);
        android.view.View t = r.findViewById(R.id._item_tv_et_iv__etr);
        return (android.widget.TextView) (t != null ? t : r.findViewById(R.id._item_tv_tv_iv__tvr));
    }

    /** The fragment of this tag anywhere in the activity's fragment tree. */
    protected static android.support.v4.app.Fragment fragment(Activity a, String tag) {
        java.util.ArrayDeque<android.support.v4.app.FragmentManager> fms = new java.util.ArrayDeque<>();
        fms.add(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager());
        while (!fms.isEmpty()) {
            android.support.v4.app.FragmentManager fm = fms.poll();
            if (fm.findFragmentByTag(tag) != null) {
                return fm.findFragmentByTag(tag);
            }
            for (android.support.v4.app.Fragment f : fm.getFragments()) {
                fms.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** The package row (its check area b2h) of the list, once the list shows one. */
    protected static android.view.View packageRow(Activity a, int id) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return list.findViewById(R.id.b2h) != null;
        });
        return list.findViewById(R.id.b2h);
    }

    /** Lays a list out so that its rows exist. */
    protected static RecyclerView rows(Activity a, int id) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
