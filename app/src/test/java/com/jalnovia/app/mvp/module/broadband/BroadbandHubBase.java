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

    /** The address chooser: the address searched and its row tapped (checked). */
    protected Activity pick(Activity sub, String address) throws InterruptedException {
        org.robolectric.shadows.ShadowToast.reset();
        click(sub, R.id.yw);
        Activity choose = follow(sub, BB + "broadbandmove.BroadBandMoveChooseAddressActivity").get();
        checked(choose, address);
        return choose;
    }

    /** On an address search (the chooser's, the open screens'): the district picked in its grid, the road typed as the keyword. */
    protected static void road(Activity screen, String district, String road) throws InterruptedException {
        click(screen, R.id.a0c);
        pickInGrid(district);
        row(screen, R.id.a0h).setText(road);
    }

    /** On an address search: 天河区, 体育西路, level 7, search, the address's row tapped; once the check's toast shows. */
    protected static void checked(Activity screen, String address) throws InterruptedException {
        road(screen, "天河区", "体育西路");
        click(screen, R.id.a0f);
        click(screen, R.id.a0i);
        tapRow(screen, R.id.a0k, address);
        waitFor(() -> toast() != null && toast().contains("地址"));
    }

    /** Confirms the checked address; the chooser's result goes back to the move screen. */
    protected void chosen(Activity sub, Activity choose) throws InterruptedException {
        click(choose, R.id.a0n);
        org.robolectric.Shadows.shadowOf(sub).receiveResult(new android.content.Intent(sub, choose.getClass()), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(choose).getResultIntent());
        idle();
    }

    /** The move job after the account/password login (the captcha read off its picture): the line moved to this address; its result screen. */
    protected Activity movedByAccount(Activity hub, String account, String password, String address) throws InterruptedException {
        Activity login = open(hub, R.string.by, BB + "broadbandmove.BroadBandMoveLoginActivity");
        click(login, R.id.age);
        row(login, R.id.z2).setText(account);
        row(login, R.id.z3).setText(password);
        type(login, R.id.z5, com.jalnovia.app.mvp.util.CaptchaManager.getInstance().getCode());
        click(login, R.id.z9);
        waitFor(() -> nextStarted(login) != null);
        Activity sub = follow(login, BB + "broadbandmove.BroadBandMoveSubAddressActivity").get();
        chosen(sub, pick(sub, address));
        click(sub, R.id.yz);
        waitFor(() -> nextStarted(sub) != null);
        return follow(sub, BB + "broadbandmove.BroadBandMoveResultActivity").get();
    }

    /** Taps the hub's menu item of this label (its tile: a group's title above the tiles may read the same) and starts the screen it asks for. */
    protected Activity open(Activity hub, int label, String next) throws InterruptedException {
        android.view.View list = rows(hub, R.id.hr);
        android.view.View grid = grid(list, hub.getString(label));
        tapIn(hub, grid != null ? grid : list, hub.getString(label));
        waitFor(() -> nextStarted(hub) != null);
        return follow(hub, next).get();
    }

    /** The group grid (awh) of the hub that shows this text. */
    private static android.view.View grid(android.view.View v, String text) {
        if (v.getId() == R.id.awh) {
            return find(v, text) != null ? v : null;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View g = grid(((android.view.ViewGroup) v).getChildAt(i), text);
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    /** The share bar: 海报 opens the channel page of this type; 分享 offers the share to WeChat (none on this phone). */
    protected void shareBar(Activity open, String posterType) throws Exception {
        click(open, R.id.aqz);
        waitFor(() -> nextStarted(open) != null);
        String page = app.framework.base.webview.WebPage.load(backend, follow(open, "app.framework.base.webview.X5WebViewActivtiy").get());
        org.junit.Assert.assertTrue(page, page.contains("<p id=\"clerk\">测试店员</p>") && page.contains("<li>type=" + posterType + "</li>"));
        click(open, R.id.ar0);
        clickText(open, open.getString(R.string.xy));
        org.junit.Assert.assertEquals("系统未检测到微信客户端，请先安装微信！", toast());
    }

    /** The code the backend sent to number after a tap on send. */
    protected String code(Activity a, int send, String number) throws InterruptedException {
        backend.store.smsCodes.remove(number);
        click(a, send);
        waitFor(() -> backend.store.smsCodes.containsKey(number));
        return java.util.Objects.requireNonNull(backend.store.smsCodes.get(number), "no code sent to " + number);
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
        return row(a.getWindow().getDecorView(), id);
    }

    /** The text of the edit or text row of this id inside a container. */
    protected static android.widget.TextView row(android.view.View container, int id) {
        android.view.View r = container.findViewById(id);
        android.view.View t = r.findViewById(R.id._item_tv_et_iv__etr);
        return (android.widget.TextView) (t != null ? t : r.findViewById(R.id._item_tv_tv_iv__tvr));
    }

    /** The value text of a three-text row (an included holder layout) of this id. */
    protected static String row3(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id).findViewById(R.id._item_tv_tv_tv_r)).getText().toString();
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
