/*
 * Builds the Bluetooth reading screen from four full-size child views (error, waiting, progress,
 * search) held in one container, and shows one at a time by changing visibility. The search view
 * lists devices from the activity's adapter. Tapping a device cancels discovery, stores its parsed
 * name and address through Sdk, and switches to the waiting view, whose button passes control to
 * the ReadStartListener. The search and waiting layouts are each built once on first use and then
 * cached. Several methods recolor the search view's grandparent with a blue or orange gradient to
 * mark the normal or Bluetooth-off state.
 */
package app.idcard.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.Sdk;
import com.jalnovia.cm10085.nfc.BluetoothActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;
import util.DrawableFactory;

public final class BluetoothReadView extends ReadStatusView {

    /**
     * Every click handler here reads this field, and so does FinishClickListener through its page
     * reference; it is the same object passed to the superclass as the context.
     */
    BluetoothActivity activity;

    /**
     * getSearchView is first called here, and that call also installs the device adapter on the
     * activity, so the adapter exists once construction finishes.
     */
    public BluetoothReadView(BluetoothActivity context, final ReadStartListener listener) {
        super(context);
        this.activity = context;

        addView(getErrorView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(getWaitingView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(getProgressView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(getSearchView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This is assigned after the waiting view is built, but the start button reads the field
        // only when clicked, so the late assignment still reaches it.
        this.listener = listener;
    }

    ReadStartListener listener;
    /**
     * Each id is drawn from DrawableFactory once at class load and shared by every instance;
     * findViewById uses these ids to reach the header views and the paired-device label.
     */
    public static final int searchTextId = DrawableFactory.nextRequestCode();
    public static final int searchIconId = DrawableFactory.nextRequestCode();
    public static final int rescanId = DrawableFactory.nextRequestCode();
    public static final int pairedTextId = DrawableFactory.nextRequestCode();

    /**
     * Header row of the search view: a 35dp spinning icon at the left, the searching hint beside
     * it and a rescan link at the right edge.
     */
    private View getSearchViewHeader() {
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setId(DrawableFactory.nextRequestCode());
        rl.setGravity(Gravity.CENTER_VERTICAL);

        // put loading icon at left
        ImageView icon = new ImageView(activity);
        icon.setId(searchIconId);
        DrawableFactory.setViewBackground(icon, DrawableFactory.loadDrawableFromAssets(activity, "cmcc/bt_searching.png"));
        Animation anim = DrawableFactory.createSpinnerAnimation();
        icon.setAnimation(anim);
        RelativeLayout.LayoutParams rlLP = new RelativeLayout.LayoutParams(dp(35),
                dp(35));
        rlLP.rightMargin = dp(12);
        rl.addView(icon, rlLP);

        // put loading hint text beside the icon
        TextView hint = new TextView(activity);
        hint.setText("正在搜索蓝牙设备");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setId(searchTextId);
        rlLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int iconId = icon.getId();
        // RIGHT_OF plus ALIGN_TOP and ALIGN_BOTTOM give the hint exactly the icon's 35dp band, and
        // the text's vertical gravity centers it inside that band. This depends on the icon id set
        // above, because RelativeLayout rules refer to views by id.
        rlLP.addRule(RelativeLayout.RIGHT_OF, iconId);
        rlLP.addRule(RelativeLayout.ALIGN_TOP, iconId);
        rlLP.addRule(RelativeLayout.ALIGN_BOTTOM, iconId);
        rl.addView(hint, rlLP);

        TextView rescan = new TextView(activity);
        rescan.setText("重搜");
        rescan.setId(rescanId);
        rescan.setTextColor(Color.WHITE);
        rescan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Asks the activity to run device discovery again; the link in the paired-device
                // row makes the same call.
                activity.searchDevices();
            }
        });

        rlLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlLP.addRule(RelativeLayout.ALIGN_TOP, iconId);
        rlLP.addRule(RelativeLayout.ALIGN_BOTTOM, iconId);
        rl.addView(rescan, rlLP);

        return rl;
    }

    /**
     * Every dp size in this class goes through here, while sizes passed straight to layout params,
     * such as the 1 and 4 divider heights, stay raw pixels.
     */
    @Override
    public final int dp(int dpValue) {
        return DrawableFactory.dpToPx(dpValue, getContext());
    }

    private View waitingLayout;

    /**
     * The other views are hidden rather than removed, so a later switch only flips visibility
     * again.
     */
    public void showSearch() {
        getWaitingView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
        getProgressView().setVisibility(View.GONE);

        getSearchView().setVisibility(View.VISIBLE);

        // The first getParent() is this view and the second is the container that holds it, so
        // this view must already be attached. The blue gradient undoes the orange one set by
        // showBluetoothOff.
        View container = (View) getSearchView().getParent().getParent();
        DrawableFactory.setViewBackground(container,
                DrawableFactory.createBlueGradient());


    }

    /**
     * Reuses the error view for the Bluetooth-off state: after showError, its title and retry
     * button are looked up by id, given new text, and the button gets a new click listener.
     */
    public void showBluetoothOff() {
        showError();
        TextView title = (TextView) getErrorView().findViewById(ERROR_TEXT_ID);
        title.setText("系统检测到您未开启蓝牙\n请开启蓝牙连接读头");
        Button btn = (Button) getErrorView().findViewById(RETRY_BUTTON_ID);
        btn.setText("去开启蓝牙");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The system enable-Bluetooth prompt runs as a separate activity, and its result
                // returns to the activity's onActivityResult with request code 0.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 0);
            }
        });

        View container = (View) getSearchView().getParent().getParent();
        DrawableFactory.setViewBackground(container, DrawableFactory.createOrangeGradient());
    }

    private View searchLayout;

    /**
     * The layout is built on the first call and cached in searchLayout, so the adapter is created
     * and assigned to activity.adapter only once.
     */
    public View getSearchView() {
        if (searchLayout == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setPadding(dp(20), 0, dp(20), 0);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            layout.addView(getSearchViewHeader(), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));

            View v = new View(activity);
            v.setId(DrawableFactory.nextRequestCode());
            v.setBackgroundColor(Color.parseColor("#6ddfff"));

            // A height of 1 is one raw pixel, giving a hairline separator in the same color as the
            // list dividers.
            layout.addView(v, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 1));

            ListView lv = new ListView(activity);
            layout.addView(lv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // The same adapter instance is stored on the activity and on the list, so the activity
            // holds exactly the data source the list displays.
            final BaseAdapter adapter = activity.adapter = new BluetoothActivity.DeviceListAdapter(activity);
            lv.setDivider(new ColorDrawable(Color.parseColor("#6ddfff")));
            // A zero cache color hint stops the list from painting a solid color while it scrolls,
            // so the gradient behind it stays visible.
            lv.setCacheColorHint(0);
            lv.setDividerHeight(1);
            lv.setSelector(DrawableFactory.createStateDrawable("#00000000", "#33ffffff", null));
            lv.setAdapter(adapter);
            lv.setVerticalScrollBarEnabled(false);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Discovery is stopped before the selection is used, because an ongoing scan keeps
                // the Bluetooth radio busy and slows connecting.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    // items are shown as "name(address)"
                    String s = (String) adapter.getItem(position);
                    // Entries are split at the last '('. For "Reader(AA:BB:CC:DD:EE:FF)" the '('
                    // is at index 6, so the address runs from index 7 to just before the closing
                    // ')' and the name is "Reader". Using the last '(' keeps brackets inside a
                    // name, so "My(1)(AA)" gives the name "My(1)".
                    Sdk.setPairedMac(s.substring(s.lastIndexOf("(") + 1, s.length() - 1));
                    Sdk.setPairedName(s.substring(0, s.lastIndexOf("(")));
                    // The waiting view's paired label was filled from Sdk only when that view was
                    // first built. Its text is therefore rewritten here, finding the label by
                    // pairedTextId through activity.page.
                    BluetoothReadView.this.showWaiting();
                    TextView tv = (TextView) activity.page.getWaitingView().findViewById(pairedTextId);
                    tv.setText("配对设备：" + Sdk.getPairedDevice());
                }
            });

            searchLayout = layout;
        }

        return searchLayout;
    }

    /**
     * Built once and cached in waitingLayout, each child gets an id so the next one can be placed
     * BELOW it: animated picture, paired-device row, 4px divider and instructions, with the start
     * button pinned to the bottom.
     */
    @Override
    public final View getWaitingView() {
        if (waitingLayout == null) {
            RelativeLayout container = new RelativeLayout(activity);
            container.setPadding(dp(20), 0, dp(20), 0);
            container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(324)));
            ImageView bg = new ImageView(activity);
            bg.setId(DrawableFactory.nextRequestCode());
            // The three asset images form a frame animation. The view's background is later cast
            // back to AnimationDrawable and started; without that start call only the first frame
            // would show.
            DrawableFactory.setViewBackground(bg, DrawableFactory.createFrameAnimation(activity, new String[]{"cmcc/bt_img00.png",
                    "cmcc/bt_img01.png", "cmcc/bt_img02.png"}));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(226),
                    dp(148));
            lp.setMargins(0, dp(10), 0, 0);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addView(bg, lp);

            ((AnimationDrawable) bg.getBackground()).start();

            View deviceModule = getPairedDeviceModule();
            deviceModule.setId(DrawableFactory.nextRequestCode());
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, dp(8));
            lp.addRule(RelativeLayout.BELOW, bg.getId());
            container.addView(deviceModule, lp);

            View v = new View(activity);
            v.setId(DrawableFactory.nextRequestCode());
            v.setBackgroundColor(Color.parseColor("#33ffffff"));

            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4);
            lp.addRule(RelativeLayout.BELOW, deviceModule.getId());

            container.addView(v, lp);

            TextView hint = new TextView(activity);
            hint.setLineSpacing(dp(12), 1);
            hint.setTextSize(14);
            hint.setTextColor(Color.WHITE);
            hint.setText("请确保手机和读头蓝牙保持开启状态\n并将身份证置于读取区域");
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp(14), 0, 0);
            lp.addRule(RelativeLayout.BELOW, v.getId());
            container.addView(hint, lp);

            Button btn = new Button(activity);
            btn.setTextSize(20);
            btn.setTextColor(Color.WHITE);
            btn.setText("开始读取身份证");
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // The constructor's listener starts the read, and this view changes no state
                    // of its own here.
                    listener.onStartRead();
                }
            });

            // All eight radius values are 25dp, half of the button's 50dp height, so its ends come
            // out fully round.
            DrawableFactory.setViewBackground(btn, DrawableFactory.createPressedDrawable(dp(1), new float[]{dp(25), dp(25), dp(25),
                    dp(25), dp(25), dp(25), dp(25), dp(25)}));
            lp = new RelativeLayout.LayoutParams(dp(200), dp(50));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, 0, 0, dp(20));
            container.addView(btn, lp);

            waitingLayout = container;
        }
        return waitingLayout;
    }

    /**
     * The label has weight 1, so it takes the spare width and pushes the rescan link to the right
     * end. Its text comes from Sdk only when this row is built.
     */
    private View getPairedDeviceModule() {
        LinearLayout container = new LinearLayout(activity);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        ImageView indicator = new ImageView(activity);
        indicator.setId(DrawableFactory.nextRequestCode());
        DrawableFactory.setViewBackground(indicator, DrawableFactory.loadDrawableFromAssets(activity, "cmcc/ic_indicator_white.png"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(5), dp(10));
        lp.setMargins(dp(3), 0, dp(12), 0);
        lp.weight = 0;
        container.addView(indicator, lp);

        TextView pairedDevice = new TextView(activity);
        pairedDevice.setTextColor(Color.WHITE);
        pairedDevice.setTextSize(14);
        pairedDevice.setId(pairedTextId);
        pairedDevice.setText("配对设备：" + Sdk.getPairedDevice());
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        container.addView(pairedDevice, lp);

        TextView refind = new TextView(activity);
        refind.setTextColor(Color.WHITE);
        refind.setTextSize(14);
        refind.setText("重搜蓝牙设备");
        refind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                activity.searchDevices();
            }
        });
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 0;

        container.addView(refind, lp);

        return container;
    }

    /**
     * Returns to the waiting view and restores the blue background, which reverses the orange set
     * for the Bluetooth-off state.
     */
    public static final class RetryClickListener implements android.view.View.OnClickListener {

        final BluetoothReadView page;

        public RetryClickListener(BluetoothReadView page) {
            this.page = page;
        }

        @Override
        public final void onClick(View view) {
            EventTrace.onClickEvent(view);
            page.showWaiting();
            View container = (View) page.getSearchView().getParent().getParent();
            DrawableFactory.setViewBackground(container, DrawableFactory.createBlueGradient());
        }
    }

    /**
     * Closes the activity that hosts the page, reached through the page's activity field.
     */
    public static final class FinishClickListener implements android.view.View.OnClickListener {

        final BluetoothReadView page;

        public FinishClickListener(BluetoothReadView page) {
            this.page = page;
        }

        @Override
        public void onClick(View view) {
            EventTrace.onClickEvent(view);
            page.activity.finish();
        }
    }
}
