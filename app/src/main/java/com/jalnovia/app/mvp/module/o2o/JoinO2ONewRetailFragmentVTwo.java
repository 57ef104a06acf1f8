/*
 * Drives the O2O retail settings page, which has a master switch, a list of four business lines
 * and six tags for hot-selling models. initViews builds the list and tags, then asks O2oPresenter
 * for the switch states. showO2oSwitches applies them and then triggers a hot-model query, and
 * showHotConfigs writes that result into the tags. The master switch controls the tags'
 * clickability and colours; turning it off also sends all four sub-switches off. A Sentinel event
 * runs the hot-model query again.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SelectableItemAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryPhoneHotConfigBean;
import com.jalnovia.app.mvp.presenter.o2o.O2oContract;
import com.jalnovia.app.mvp.presenter.o2o.O2oPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.framework.base.bean2.Sentinel;

/*
 加入O2O新零售 v2
 */

public class JoinO2ONewRetailFragmentVTwo extends MvpBaseFragment implements O2oContract.O2oView {
    /**
     * These are the same objects held in dataList, so showO2oSwitches updates the list rows
     * through them; they stay null until initConfigs runs.
     */
    private QueryParam phoneConfig;
    private QueryParam accessoryConfig;
    private QueryParam repairConfig;
    private QueryParam numberCardConfig;

    @BindView(R.id.o7)
    Switch aSwitch;
    @BindView(R.id.hr)
    XRecyclerView region_list;
    @BindView(R.id.aht)
    TextView tv1;
    @BindView(R.id.ahs)
    TextView tv2;
    @BindView(R.id.ahr)
    TextView tv3;
    @BindView(R.id.ahq)
    TextView tv4;
    @BindView(R.id.ahp)
    TextView tv5;
    @BindView(R.id.aho)
    TextView tv6;

    private SelectableItemAdapter adapter;
    private List<QueryParam> dataList;
    /**
     * Filled from tv1 to tv6 in initViews; entry i shows the i-th hot config.
     */
    private TextView[] tagViews = new TextView[6];

    /**
     * Only rows marked visible respond. Position 0 (phone) opens type 3 and position 1 (accessory)
     * opens type 2; the repair and number-card rows do nothing. These positions depend on the
     * order used in initConfigs.
     */
    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, Object item, int position) {
            QueryParam param = adapter.getItems().get(position);
            if (param.isVisible())
                switch (position) {
                    case 0:
                        O2OConfigActivity.start(getActivity(), 3);
                        break;
                    case 1:
                        O2OConfigActivity.start(getActivity(), 2);
                        break;
                    default:
                        break;
                }
        }
    };

    /**
     * Empty text shows "+" as a placeholder, which refreshTagStates later reads to keep the tag in
     * the inactive style. The sid is stored in both branches, and the tag is left unclickable
     * until refreshTagStates runs.
     */
    private void bindTagView(TextView view, String text, String sid) {
        view.setClickable(false);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setTag(R.id.z, sid);
        } else {
            view.setText("+");
            view.setTag(R.id.z, sid);
        }
        view.setTextColor(getActivity().getResources().getColor(R.color.bh));
        view.setBackgroundResource(R.drawable.cc);
    }

    /**
     * The order of these adds fixes the positions that itemClickListener switches on; every flag
     * starts false until showO2oSwitches arrives.
     */
    private void initConfigs() {
        phoneConfig = new QueryParam("手机", false, false);
        accessoryConfig = new QueryParam("配件", false, false);
        repairConfig = new QueryParam("维修", false, false);
        numberCardConfig = new QueryParam("号卡", false, false);
        dataList.add(phoneConfig);
        dataList.add(accessoryConfig);
        dataList.add(repairConfig);
        dataList.add(numberCardConfig);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw;
    }

    private void resetTags() {
        for (TextView view : tagViews) {
            bindTagView(view, "", "");
        }
    }

    /**
     * Saves the tapped tag's stored id under the "v_tag" key before opening type 5. Because the id
     * is concatenated with an empty string, a tag with no id stored is saved as the text "null".
     * All six ids fall through to the same start call.
     */
    private DebouncedClickListener tagClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            PreferenceStore.getInstance().put("hsh_config", "v_tag", v.getTag(R.id.z) + "");

            switch (v.getId()) {
                case R.id.aho:

                case R.id.ahp:

                case R.id.ahq:

                case R.id.ahr:

                case R.id.ahs:

                case R.id.aht:
                    O2OConfigActivity.start(getActivity(), 5);
                    break;
            }
        }
    };

    /**
     * Every tag's clickability follows the switch, so "+" tags stay clickable while the switch is
     * on. A tag gets the active colours only when the switch is on and the tag holds a model.
     */
    private void refreshTagStates() {
        for (TextView view : tagViews) {
            view.setClickable(aSwitch.isChecked());
            if ("+".equals(view.getText()) || !aSwitch.isChecked()) {
                view.setTextColor(getActivity().getResources().getColor(R.color.bh));
                view.setBackgroundResource(R.drawable.cc);
            } else {
                view.setTextColor(getActivity().getResources().getColor(R.color.b3));
                view.setBackgroundResource(R.drawable.c9);
            }
        }
    }

    @Override
    public void showHotConfigs(List<QueryPhoneHotConfigBean.MciPcHotConfigListBean> configs) {
        resetTags();
        // For a null or empty list, styles are still refreshed so the reset tags pick up the
        // current switch state.
        if (configs == null || configs.size() == 0) {
            refreshTagStates();
            return;
        }
        // For example, with 8 configs only the first 6 fill tags; with 2 configs, tags 3 to 6 keep
        // the "+" set by resetTags.
        for (int i = 0; i < configs.size(); i++) {
            // 最多6个tag
            if (i < 6) {
                String brandId = configs.get(i).getSID();
                String brand = configs.get(i).getBRAND();
                // A blank brand leaves only the model number; otherwise the brand and model are
                // joined by one space.
                if (TextUtils.isEmpty(brand)) {
                    brand = "";
                } else {
                    brand = brand + " ";
                }
                bindTagView(tagViews[i], brand + configs.get(i).getMODELNO(), brandId);
            }
        }
        refreshTagStates();
    }

    @Override
    public void showO2oSwitches(boolean o2oSwitch, boolean phoneSwitch, boolean accessorySwitch, boolean repairSwitch, boolean numberSwitch) {
        // setChecked fires the listener set in initViews when the state changes, which resets the
        // adapter's checks and, when the new state is false, sends all sub-switches off.
        aSwitch.setChecked(o2oSwitch);
        // enabled follows the master switch and visible follows each business switch;
        // itemClickListener reads visible.
        phoneConfig.setEnabled(o2oSwitch);
        phoneConfig.setVisible(phoneSwitch);
        accessoryConfig.setEnabled(o2oSwitch);
        accessoryConfig.setVisible(accessorySwitch);
        repairConfig.setEnabled(o2oSwitch);
        repairConfig.setVisible(repairSwitch);
        numberCardConfig.setEnabled(o2oSwitch);
        numberCardConfig.setVisible(numberSwitch);

        adapter.notifyDataSetChanged();

        // 查询热销机型
        ((O2oPresenter) presenter).queryHotConfigs();
    }

    @Override
    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        region_list.setLayoutManager(manager);
        region_list.setPullRefreshEnabled(false);
        region_list.setLoadingMoreEnabled(false);

        dataList = new ArrayList<>();
        // Built before initConfigs, because initConfigs notifies this adapter.
        adapter = new SelectableItemAdapter(getActivity(), dataList, (O2oPresenter) presenter);
        region_list.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // Only the off state sends anything to the presenter here; turning the switch on only
        // checks the adapter rows and restyles the tags.
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter.setAllChecked(isChecked);
            // 更新switch状态
            if (!isChecked) {
                ((O2oPresenter) presenter).updateO2oSwitches(false, false, false, false);
            }
            refreshTagStates();
        });
        initConfigs();
        // 查询设置
        ((O2oPresenter) presenter).queryO2oSwitches();

        // The tag array is filled only here; resetTags and refreshTagStates go through it and need
        // all six entries set.
        tagViews[0] = tv1;
        tagViews[1] = tv2;
        tagViews[2] = tv3;
        tagViews[3] = tv4;
        tagViews[4] = tv5;
        tagViews[5] = tv6;
        for (TextView view : tagViews) {
            bindTagView(view, "", "");
        }
        tv1.setOnClickListener(tagClickListener);
        tv2.setOnClickListener(tagClickListener);
        tv3.setOnClickListener(tagClickListener);
        tv4.setOnClickListener(tagClickListener);
        tv5.setOnClickListener(tagClickListener);
        tv6.setOnClickListener(tagClickListener);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public O2oPresenter newPresenter() {
        return new O2oPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Receives the Sentinel posted by JoinO2ONewRetailActivity.onNewIntent, on the main thread, so
     * reopening the page refreshes the hot-model tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotConfigEvent(Sentinel sentinel) {
        // 查询热销机型
        ((O2oPresenter) presenter).queryHotConfigs();
    }
}
