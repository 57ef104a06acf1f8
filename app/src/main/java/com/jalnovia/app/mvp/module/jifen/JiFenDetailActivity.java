/*
 * Shows a points balance passed in through the launching Intent, plus two record tabs: earned
 * points and exchanged points. Each tab is hosted in its own fragment. initViews wires the clicks,
 * fills the header, shows the earned-records fragment and asks an IntegralRecordsPresenter for
 * records between today and today. The presenter answers through showIntegralRecords, which
 * rebuilds both lists with a title row and passes them to whichever fragment listeners are
 * registered. Each fragment registers on creation and also pulls the lists kept here, so rows
 * loaded before a fragment existed still appear. Picking a start or end date reloads once both
 * dates are set and pass the ordering check.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.FragmentSwitcher;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.JiFenRecordBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralAndExchangeRecordsGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralRecordsContract;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralRecordsPresenter;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiFenDetailActivity extends MvpBaseActivity implements
        IntegralRecordsContract.IntegralRecordsView {

    /**
     * Bundle key that start writes the balance text under and initViews reads it back from.
     */
    public static String EXTRA_KEY = "jifen";

    @BindView(R.id.kd)
    ImageView back;
    @BindView(R.id.kc)
    View header;
    @BindView(R.id.kg)
    TextView tab_1;
    @BindView(R.id.ki)
    TextView tab_2;
    @BindView(R.id.kh)
    View mark_1;
    @BindView(R.id.kj)
    View mark_2;
    @BindView(R.id.kl)
    TextView date_from;
    @BindView(R.id.kn)
    TextView date_to;
    @BindView(R.id.km)
    ImageView from_ic;
    @BindView(R.id.ko)
    ImageView to_ic;
    @BindView(R.id.kq)
    LinearLayout b_line;
    @BindView(R.id.kr)
    TextView conversion_rule;

    /**
     * Latest rows for each tab, title row first. Fragments created after a load read these through
     * the getters.
     */
    private List<JiFenRecordBean> integralRecords = new ArrayList<>();
    private List<JiFenRecordBean> exchangeRecords = new ArrayList<>();

    private FragmentSwitcher fragmentSwitcher;
    private Fragment currentFragment;
    /**
     * Wraps the header view. initViews hides every part of it except the value, which shows the
     * balance text.
     */
    private ExchangeViewHolder headerBar;

    /**
     * Fragments keyed by the layout id each one returns from getLayoutId. The tab clicks pass the
     * same keys to showFragment.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Each listener is set by its fragment's initViews and stays null until that fragment is
     * created. The record setters check for null before notifying.
     */
    private ExchangeRecordsListener exchangeListener;
    private IntegralRecordsListener integralListener;

    /**
     * Packs the balance text under EXTRA_KEY. initViews calls getExtras() without a null check, so
     * the activity must be started with this bundle.
     */
    public static void start(Context context, String jifen) {
        Intent intent = new Intent(context, JiFenDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, jifen);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Back finishes the screen. Every other clickable view shares tabClickListener, which
     * dispatches on the clicked view's id.
     */
    private void bindClickListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
        tab_1.setOnClickListener(tabClickListener);
        tab_2.setOnClickListener(tabClickListener);

        date_from.setOnClickListener(tabClickListener);
        date_to.setOnClickListener(tabClickListener);

        conversion_rule.setOnClickListener(tabClickListener);

        from_ic.setOnClickListener(tabClickListener);
        to_ic.setOnClickListener(tabClickListener);
    }

    /**
     * Shared by both tabs, both date fields with their icons, and the rules link. The case ids are
     * the same ids the fields are bound with, so a view only reacts if its id appears here.
     */
    DebouncedClickListener tabClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                // First tab: tab_1 and its mark get the selected colour, tab_2 and its mark are
                // reset, and the earned-records fragment is shown. currentFragment takes
                // showFragment's result so the next switch knows what is on screen.
                case R.id.kg:
                    tab_1.setTextColor(getResources().getColor(R.color.f5));
                    mark_1.setBackgroundColor(getResources().getColor(R.color.f5));

                    tab_2.setTextColor(getResources().getColor(R.color.bh));
                    mark_2.setBackgroundColor(getResources().getColor(R.color.c1));

                    // isShown is also false when an ancestor is hidden; in that case b_line's own
                    // visibility is left as it is.
                    if (b_line.isShown()) {
                        b_line.setVisibility(View.GONE);
                    }

                    currentFragment = fragmentSwitcher.showFragment(R.layout.hb,
                            currentFragment);
                    break;
                // Second tab mirrors the first with the colours swapped. It also shows b_line,
                // which the first tab hides.
                case R.id.ki:
                    tab_2.setTextColor(getResources().getColor(R.color.f5));
                    mark_2.setBackgroundColor(getResources().getColor(R.color.f5));

                    tab_1.setTextColor(getResources().getColor(R.color.bh));
                    mark_1.setBackgroundColor(getResources().getColor(R.color.c1));

                    if (!b_line.isShown()) {
                        b_line.setVisibility(View.VISIBLE);
                    }

                    currentFragment = fragmentSwitcher.showFragment(R.layout.hc, currentFragment);
                    break;
                // The date text and its icon open the same picker, so tapping either one works.
                case R.id.kl:
                    showStartDatePicker();
                    break;
                case R.id.km:
                    showStartDatePicker();
                    break;
                case R.id.kn:
                    showEndDatePicker();
                    break;
                case R.id.ko:
                    showEndDatePicker();
                    break;
                // Tracks the click with the link's own text as the label, then opens the
                // exchange-rules screen.
                case R.id.kr:
                    WebtrendsTracker2.trackPageClick(PageType.POINT_TOTAL, ((TextView) v).getText().toString());
                    JiFenRuleOfExchangeActivity.start(getActivity2());
                    break;
            }

        }
    };

    /**
     * Opens a picker for the end date. The chosen date is written to date_to before any check,
     * then compared with today and then with date_from. A reload is requested only when both
     * checks pass and both fields hold text.
     */
    private void showEndDatePicker() {
        PickerHelper.getInstance().showPicker(getActivity2(), new OnDateSelectedListener2() {
            @Override
            public void onDateSelected(Date date, View view) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                date_to.setText(format.format(date));
                String now = DateUtils.getCurrentDate("yyyy-MM-dd");
                // On a result of -1 from comparing today with the chosen end date, it shows a
                // toast that the end time cannot be later than the current time, clears date_to
                // and returns without reloading.
                int nDayNum = DateUtils.compareDate(now, date_to.getText().toString().trim(), "yyyy-MM-dd");
                if (nDayNum == -1) {
                    ToastHelper.getInstance().showLong("结束时间不能大于当前时间");
                    date_to.setText("");
                    return;
                }

                // A result of 1 from comparing start with end is shown as the start being after
                // the end. In that case date_from is cleared, not date_to, so the user must pick a
                // start again before a reload happens.
                if (!TextUtils.isEmpty(date_from.getText().toString().trim())
                        && !TextUtils.isEmpty(date_to.getText().toString().trim())) {
                    int nDay = DateUtils.compareDate(date_from.getText().toString().trim(), date_to.getText().toString().trim(), "yyyy-MM-dd");
                    if (nDay == 1) {
                        ToastHelper.getInstance().showLong("时间选择有误，开始时间不得大于结束时间！");
                        date_from.setText("");
                    } else {
                        ((IntegralRecordsPresenter) presenter).loadIntegralRecords(date_from.getText().toString().trim(), date_to.getText().toString().trim());
                    }
                }
            }
        }, null);
    }

    /**
     * Same flow for the start date, but without the comparison against today. An out-of-order pair
     * clears the start just chosen.
     */
    private void showStartDatePicker() {
        PickerHelper.getInstance().showPicker(getActivity2(), new OnDateSelectedListener2() {
            @Override
            public void onDateSelected(Date date, View view) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                date_from.setText(format.format(date));

                if (!TextUtils.isEmpty(date_from.getText().toString().trim())
                        && !TextUtils.isEmpty(date_to.getText().toString().trim())) {
                    int nDay = DateUtils.compareDate(date_from.getText().toString().trim(), date_to.getText().toString().trim(), "yyyy-MM-dd");
                    if (nDay == 1) {
                        ToastHelper.getInstance().showLong("时间选择有误，开始时间不得大于结束时间！");
                        date_from.setText("");
                    } else {
                        ((IntegralRecordsPresenter) presenter).loadIntegralRecords(date_from.getText().toString().trim(), date_to.getText().toString().trim());
                    }
                }
            }
        }, null);
    }

    /**
     * Returns an IntegralRecordsPresenter, the type that the reload calls in this class cast
     * presenter to.
     */
    public ActivityPresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Replaces any earlier listener, so only the most recently created earned-records fragment
     * receives updates.
     */
    public void setIntegralListener(IntegralRecordsListener listener) {
        integralListener = listener;
    }

    public void setExchangeListener(ExchangeRecordsListener listener) {
        exchangeListener = listener;
    }

    /**
     * Notifies the fragment first, then stores the list so a fragment created later can pull it.
     * The listener copies the rows, so later clearing this list leaves the fragment's data intact.
     */
    public void setIntegralRecords(List<JiFenRecordBean> list) {
        if (getIntegralListener() != null) {
            getIntegralListener().onRecordsUpdated(list);
        }
        integralRecords = list;
    }

    /**
     * Presenter callback. Both lists are cleared in place, each gets its title row, then one row
     * per bean with the time formatted as yyyy-MM-dd HH:mm:ss. A null bean list leaves only the
     * title row. For example, two earned beans and a null exchange list give three earned rows and
     * one exchange row.
     */
    @Override
    public void showIntegralRecords(List<QueryIntegralAndExchangeRecordsGsonBean.IntegralListBean> integralBeans, List<QueryIntegralAndExchangeRecordsGsonBean.ExchangeGiftListBean> exchangeBeans) {
        integralRecords.clear();
        exchangeRecords.clear();

        integralRecords.add(new JiFenRecordBean("获取时间", "来源", "积分额", JiFenRecordBean.TITLE));
        // Exchange rows add a fourth column taken from getOperid, so they use the five-argument
        // constructor and the TITLE_OUT and OUT_RECORD types.
        exchangeRecords.add(new JiFenRecordBean("兑换时间", "兑换礼品", "积分额", "操作员工", JiFenRecordBean.TITLE_OUT));

        if (integralBeans != null) {
            for (QueryIntegralAndExchangeRecordsGsonBean.IntegralListBean integralBean : integralBeans) {
                // getTime() is dereferenced without a check, so every bean the presenter passes
                // must carry a time.
                integralRecords.add(new JiFenRecordBean(DateUtils.formatTime(integralBean.getTime().getMilliTime(), "yyyy-MM-dd HH:mm:ss"),
                        integralBean.getIntegralsource(),
                        integralBean.getIntegralamount(), JiFenRecordBean.GET_RECORD));
            }
        }

        if (exchangeBeans != null) {
            for (QueryIntegralAndExchangeRecordsGsonBean.ExchangeGiftListBean exchangeBean : exchangeBeans) {
                exchangeRecords.add(new JiFenRecordBean(DateUtils.formatTime(exchangeBean.getTime().getMilliTime(), "yyyy-MM-dd HH:mm:ss"),
                        exchangeBean.getExchange(),
                        exchangeBean.getIntegralamount(),
                        exchangeBean.getOperid(), JiFenRecordBean.OUT_RECORD));
            }
        }

        // Going through the setters is what pushes the new rows to any registered fragment.
        setIntegralRecords(integralRecords);
        setExchangeRecords(exchangeRecords);
    }

    /**
     * Hands this activity to the pickers and rule screens, which take an Activity.
     */
    @Override
    public Activity getActivity2() {
        return this;
    }

    public void setExchangeRecords(List<JiFenRecordBean> list) {
        if (getExchangeListener() != null) {
            getExchangeListener().onRecordsUpdated(list);
        }
        exchangeRecords = list;
    }

    /**
     * Runs once the layout is bound. Click listeners and the fragment switcher are set up before
     * the first showFragment. Both date fields are filled before the initial load, so the first
     * request covers today only.
     */
    @Override
    public void initViews() {
        bindClickListeners();

        headerBar = new ExchangeViewHolder(header);
        headerBar.getBadgeLayout().setVisibility(View.GONE);

        // Throws if the activity was started without extras; start always supplies them.
        String jifen = getIntent().getExtras().getString(JiFenDetailActivity.EXTRA_KEY);

        headerBar.getValue().setText(jifen);
        // Title and icon get a handler that opens the rules screen, but they are hidden right
        // after, along with the badge and arrow, so only the value is visible.
        headerBar.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                JifenRuleActivity.start(getActivity2());
            }
        });
        headerBar.getTitle().setVisibility(View.GONE);
        headerBar.getIcon().setVisibility(View.GONE);
        headerBar.getBadge().setVisibility(View.GONE);
        headerBar.getArrow().setVisibility(View.GONE);
        headerBar.getIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                JifenRuleActivity.start(getActivity2());
            }
        });

        // Only tab_1 and its mark are coloured here. tab_2 and b_line keep their layout styling
        // until a tab is clicked.
        tab_1.setTextColor(getResources().getColor(R.color.f5));
        mark_1.setBackgroundColor(getResources().getColor(R.color.f5));

        // Both fragments are created up front and keyed by layout id. The container id and
        // fragment manager are set before the first showFragment call.
        fragmentSwitcher = new FragmentSwitcher();
        fragments.put(R.layout.hb, new JiFenRecordGetFragment());
        fragments.put(R.layout.hc, new JiFenRecordOutFragment());

        fragmentSwitcher.setFragments(fragments)
                .setContainerId(R.id.kp)
                .setFragmentManager(getSupportFragmentManager());
        currentFragment = fragmentSwitcher.showFragment(R.layout.hb,
                currentFragment);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // Both fields start as today's date, so the first request spans a single day.
        date_to.setText(format.format(date));
        date_from.setText(format.format(date));
        ((IntegralRecordsPresenter) presenter).loadIntegralRecords(date_from.getText().toString().trim(), date_to.getText().toString().trim());
    }


    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    /**
     * Builds the presenter with this activity passed in both constructor arguments.
     */
    public IntegralRecordsPresenter createPresenter() {
        return new IntegralRecordsPresenter(this, this);
    }

    /**
     * Having a separate interface and field per tab lets each fragment register without replacing
     * the other's listener.
     */
    public static interface IntegralRecordsListener {
        void onRecordsUpdated(List<JiFenRecordBean> records);
    }

    public static interface ExchangeRecordsListener {
        void onRecordsUpdated(List<JiFenRecordBean> records);
    }

    public IntegralRecordsListener getIntegralListener() {
        return integralListener;
    }

    public ExchangeRecordsListener getExchangeListener() {
        return exchangeListener;
    }

    /**
     * These getters return the live lists, not copies. Fragments read them once when created.
     */
    public List<JiFenRecordBean> getIntegralRecords() {
        return integralRecords;
    }

    public List<JiFenRecordBean> getExchangeRecords() {
        return exchangeRecords;
    }
}
