/*
 * Builds a translucent on-screen panel for live call statistics, with a row of four tabs above a
 * scrollable monospace text area, and refreshes the text about once per second. showStat makes the
 * panel visible, selects the Media tab and schedules run on the shared static handler. Each run
 * posts a message carrying the current tab code and the text view, and the handler fetches the
 * matching string from JusVccManager. run reschedules itself only while m_IsShow is set, so
 * hideStat stops the loop by clearing that flag and removing pending callbacks.
 */
package com.cyvabex.cloud.android.jusvcc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * The view is both the click listener for its own tabs and the Runnable that drives the refresh
 * loop, so every callback it posts or removes is this same instance.
 */
class Statistics extends FrameLayout implements View.OnClickListener,Runnable {

    /**
     * ARGB colors with alpha 0x80, so the panel and tab headers are about half transparent over
     * the video beneath; the selected tab uses a lighter grey than the others.
     */
    private static final int COLOR_MAIN_BACKGROUND = 0x80ffffff;
    private static final int COLOR_HEAD_BACKGROUND = 0x80999999;
    private static final int COLOR_HEAD_SELECTED_BACKGROUND = 0x80cccccc;
    
    /**
     * These codes serve both as Message.what for the handler and as the record of which tab is
     * selected in m_MsgType.
     */
    private static final int STAT_MSG_TYPE_MEDIA = 1;
    private static final int STAT_MSG_TYPE_CONFIG = 2;
    private static final int STAT_MSG_TYPE_NET = 3;
    private static final int STAT_MSG_TYPE_MDM = 4;
    
    /**
     * Static so the static getters and the static handler can use it as the fallback text; it is
     * assigned only in the constructor.
     */
    private static String     mStrNotRunning;
    private LinearLayout      m_StatMain;
    private TextView m_StatText;
    private TextView m_StatHeadMedia;
    private TextView m_StatHeadConfig;
    private TextView m_StatHeadNet;
    private TextView m_StatHeadMdm;
    /**
     * Set by showStat and cleared by hideStat; run checks it to decide whether to schedule the
     * next refresh.
     */
    private boolean m_IsShow = false;
    private static final int DELAY_MS = 1000;
    /**
     * Read at each run, so a tab switch also changes what the following periodic refreshes fetch.
     */
    private int m_MsgType = STAT_MSG_TYPE_MEDIA;
    
    /**
     * Builds the whole view tree in code: a vertical container holding the tab row and a
     * ScrollView around the statistics text, added to this frame to fill it.
     */
    public Statistics(Context context) {
        super(context);

        int padding;
        LinearLayout statlinear;
        ScrollView statscroll;
        m_StatMain = new LinearLayout(context);
        
        m_StatMain.setOrientation(LinearLayout.VERTICAL);
        m_StatMain.setBackgroundColor(COLOR_MAIN_BACKGROUND);

        // Pixel sizes below round dp to px as dp * density + 0.5, e.g. 30 dp at density 3.0 gives
        // 90.5, truncated to 90 px.
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (23 * density + 0.5f);
        
        LayoutParams statv = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        
        m_StatHeadMedia = new TextView(context);
        m_StatHeadMedia.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadMedia.setGravity(Gravity.CENTER);
        m_StatHeadMedia.setText("Media");
        m_StatHeadMedia.setTextColor(Color.BLACK);
        m_StatHeadMedia.setTextSize(16.0f);
        
        m_StatHeadConfig = new TextView(context);
        m_StatHeadConfig.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadConfig.setGravity(Gravity.CENTER);
        m_StatHeadConfig.setText("Config");
        m_StatHeadConfig.setTextColor(Color.BLACK);
        m_StatHeadConfig.setTextSize(16.0f);
        
        m_StatHeadNet = new TextView(context);
        m_StatHeadNet.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadNet.setGravity(Gravity.CENTER);
        m_StatHeadNet.setText("Nat");
        m_StatHeadNet.setTextColor(Color.BLACK);
        m_StatHeadNet.setTextSize(16.0f);
        
        m_StatHeadMdm = new TextView(context);
        m_StatHeadMdm.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadMdm.setGravity(Gravity.CENTER);
        m_StatHeadMdm.setText("Mdm");
        m_StatHeadMdm.setTextColor(Color.BLACK);
        m_StatHeadMdm.setTextSize(16.0f);
        
        statlinear = new LinearLayout(context);
        statlinear.setOrientation(LinearLayout.HORIZONTAL);
        statlinear.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        // One shared params object with width 0 and weight 1 splits the row's width equally among
        // the four tabs.
        LinearLayout.LayoutParams sllp = new LinearLayout.LayoutParams(
                0, (int) (30 * density + 0.5));
        sllp.weight=1;
        statlinear.addView(m_StatHeadMedia, sllp);
        statlinear.addView(m_StatHeadConfig, sllp);
        statlinear.addView(m_StatHeadNet, sllp);
        statlinear.addView(m_StatHeadMdm, sllp);
        m_StatMain.addView(statlinear, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        
        m_StatText = new TextView(context);
        
        m_StatText.setTextColor(Color.BLACK);
        m_StatText.setTextSize(14.0f);
        m_StatText.setTypeface(Typeface.MONOSPACE);

        statscroll = new ScrollView(context);
        // 5 dp of padding on every side, e.g. 10 px at density 2.0 (10.5 truncated).
        padding = (int) (5 * density + 0.5f);
        statscroll.setPadding(padding, padding, padding, padding);
        statscroll.addView(m_StatText);
        m_StatMain.addView(statscroll, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        addView(m_StatMain, statv);
        // Stretching the text view to the full viewport height makes the whole body area a click
        // target, and any click there hides the panel.
        statscroll.setFillViewport(true);

        // The tabs switch the content, while a click on the text body takes the hideStat branch of
        // onClick.
        m_StatText.setOnClickListener(this);
        m_StatHeadMedia.setOnClickListener(this);
        m_StatHeadConfig.setOnClickListener(this);
        m_StatHeadNet.setOnClickListener(this);
        m_StatHeadMdm.setOnClickListener(this);

        // Click sounds are turned off for all parts of the panel.
        statlinear.setSoundEffectsEnabled(false);
        statscroll.setSoundEffectsEnabled(false);
        m_StatMain.setSoundEffectsEnabled(false);
        m_StatText.setSoundEffectsEnabled(false);
        m_StatHeadMedia.setSoundEffectsEnabled(false);
        m_StatHeadConfig.setSoundEffectsEnabled(false);
        m_StatHeadNet.setSoundEffectsEnabled(false);
        m_StatHeadMdm.setSoundEffectsEnabled(false);
        mStrNotRunning = "Not running";
        
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the panel shows the "Not running"
     * text instead of a blank area when no data is available.
     */
    private static String getConfigStat() {
        String statConfig = JusVccManager.getInstance().getStatisticsConfig();
        if (TextUtils.isEmpty(statConfig)){
            statConfig = mStrNotRunning;
        }
        return statConfig;
    }
    
    public static String getMdmStat() {
        String mdmStat = JusVccManager.getInstance().getStatisticsMdm();
        if (TextUtils.isEmpty(mdmStat)) {
            mdmStat = mStrNotRunning;
        }
        return mdmStat;
    }
    
    private static String getMediaStat() {
        String mediaStat = JusVccManager.getInstance().getStatisticsMedia();
        if (TextUtils.isEmpty(mediaStat)) {
            mediaStat = mStrNotRunning;
        }
        return mediaStat;
    }
    
    private static String getNetStat() {
        String netStat = JusVccManager.getInstance().getStatisticsNet();
        if (TextUtils.isEmpty(netStat)) {
            netStat = mStrNotRunning;
        }
        return netStat;
    }

    /**
     * Each showStat* method updates the text right away, highlights only its own tab and records
     * the tab code so later refreshes keep showing the same category.
     */
    private void showStatConfig(){
        m_StatText.setText(getConfigStat());
        
        m_StatHeadMedia.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadConfig.setBackgroundColor(COLOR_HEAD_SELECTED_BACKGROUND);
        m_StatHeadNet.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadMdm.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_MsgType = STAT_MSG_TYPE_CONFIG;
    }
    
    private void showStatMdm(){
        m_StatText.setText(getMdmStat());
        
        m_StatHeadMedia.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadConfig.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadNet.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadMdm.setBackgroundColor(COLOR_HEAD_SELECTED_BACKGROUND);
        m_MsgType = STAT_MSG_TYPE_MDM;
    }
    
    private void showStatMedia(){
        m_StatText.setText(getMediaStat());
        
        m_StatHeadMedia.setBackgroundColor(COLOR_HEAD_SELECTED_BACKGROUND);
        m_StatHeadConfig.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadNet.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadMdm.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_MsgType = STAT_MSG_TYPE_MEDIA;
    }
    
    private void showStatNet(){
        m_StatText.setText(getNetStat());
        
        m_StatHeadMedia.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadConfig.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_StatHeadNet.setBackgroundColor(COLOR_HEAD_SELECTED_BACKGROUND);
        m_StatHeadMdm.setBackgroundColor(COLOR_HEAD_BACKGROUND);
        m_MsgType = STAT_MSG_TYPE_NET;
    }
    
    /**
     * Both steps stop the refresh loop: removing the posted runnable cancels the next tick, and
     * clearing m_IsShow keeps a run already in progress from posting another one.
     */
    public void hideStat(){
        if (m_StatMain.getVisibility() != GONE) {
            m_StatMain.setVisibility(GONE);
        }
        if (sHandler != null) {
            sHandler.removeCallbacks(this);
        }
        m_IsShow = false;
    }
    
    public boolean isShow(){
        return m_IsShow;
    }
    
    /**
     * Tab clicks switch the category; every other view that has this listener, which here is only
     * the statistics text, closes the panel.
     */
    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        if(view.equals(m_StatHeadMedia)) {
            showStatMedia();
        }else if(view.equals(m_StatHeadConfig)) {
            showStatConfig();
        }else if(view.equals(m_StatHeadNet)) {
            showStatNet();
        }else if(view.equals(m_StatHeadMdm)) {
            showStatMdm();
        }else {
            hideStat();
        }
    }

    /**
     * Shared by all instances; the target TextView arrives in msg.obj, so the handler keeps no
     * reference to any panel between messages.
     */
    private static Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TextView textView = (TextView) msg.obj;
            switch (msg.what) {
                case STAT_MSG_TYPE_MEDIA:
                    textView.setText(getMediaStat());
                    break;
                case STAT_MSG_TYPE_CONFIG:
                    textView.setText(getConfigStat());
                    break;
                case STAT_MSG_TYPE_NET:
                    textView.setText(getNetStat());
                    break;
                case STAT_MSG_TYPE_MDM:
                    textView.setText(getMdmStat());
                    break;
                // Unknown codes leave the text unchanged.
                default:
                    break;
            }
        }
    };
    
    /**
     * Each tick makes a new Message because a Message cannot be queued again while it is still
     * pending; the text is set inside handleMessage rather than here.
     */
    @Override
    public void run() {
        Message msg = new Message();
        msg.what = m_MsgType;
        msg.obj = m_StatText;
        sHandler.sendMessage(msg);
        // Rescheduling depends on m_IsShow, so the loop ends on the first tick after hideStat even
        // if that tick was already running.
        if (isShow()){
            sHandler.postDelayed(this, DELAY_MS);
        }
    }
    
    /**
     * The first refresh is posted 1000 ms ahead; until then, showStatMedia right below fills the
     * text at once.
     */
    public void showStat() {
        if (m_StatMain.getVisibility() != VISIBLE) {
            m_StatMain.setVisibility(VISIBLE);
        }
        if (sHandler != null) {
            sHandler.postDelayed(this, DELAY_MS);
        }
        // Showing the panel always resets the selection to the Media tab, whatever tab was
        // selected before it was hidden.
        showStatMedia();
        m_IsShow = true;
    }
}
