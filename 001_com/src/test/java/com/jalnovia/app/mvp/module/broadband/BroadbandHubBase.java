package com.jalnovia.app.mvp.module.broadband;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.start.StartTestBase;

/** The broadband jobs begin on the sale tab's broadband hub (BroadbandActivity), the clerk logged in. */
public abstract class BroadbandHubBase extends StartTestBase {
    protected static final String BB = "com.jalnovia.app.mvp.module.broadband.";

    /** Main screen, the sale tab's broadband tile, the hub. */
    protected Activity hub() throws InterruptedException {
        Activity main = atMain();
        // the menu tokens the login keeps (atMain leaves them out)
        JsonObject entry = backend.store.login(backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject());
        Type list = new TypeToken<List<String>>() { }.getType();
        TokenManager.getInstance().saveTokens(new Gson().fromJson(entry.get("enableTokens"), list),
                new Gson().fromJson(entry.get("displayTokens"), list));
        // the clerk's shop, as the main screen keeps it once /store/currentStore.jsps answers
        CurrentStoreGsonBean store = new CurrentStoreGsonBean();
        store.setStore(new CurrentStoreGsonBean.StoreBean());
        store.getStore().setStoreid(1);
        store.getStore().setStorename("GZ0001");
        StoreCache.getInstance().saveStore(store);
        rows(main, R.id.b_b); // the sale tab's tiles
        clickText(main, main.getString(R.string.w9));
        Activity hub = follow(main, BB + "BroadbandActivity").get();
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
        RecyclerView list = a.findViewById(id);
        waitFor(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return find(list, text) != null;
        });
        clickText(a, text);
    }

    /** Picks the cell of this name in the city/district grid dialog on top. */
    protected static void pickInGrid(String name) throws InterruptedException {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridView grid = d.findViewById(R.id.b9b);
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

    /** Lays a list out so that its rows exist. */
    protected static RecyclerView rows(Activity a, int id) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
