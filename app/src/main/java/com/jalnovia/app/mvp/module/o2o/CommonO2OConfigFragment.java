/*
 * Shows a checkable list of store configuration rows (brands, accessories or phone models), chosen
 * by the host activity's "type" extra, and sends the checked set through PhoneConfigPresenter.
 * initViews reads the extras, wires a CheckableAdapter to dataList and asks the presenter for
 * data. The presenter answers through the show callbacks, which append rows and pre-check the ones
 * flagged as already chosen. The host's title action later calls a submit method, which turns the
 * adapter's checked items into beans and sends them as a JSON array. An empty or failed query
 * closes the activity after one second.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CheckableAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaAccessoryConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotModelGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryDeviceConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryMobileConfigByStoreGsonBean;
import com.jalnovia.app.mvp.presenter.o2o.HotConfigContract;
import com.jalnovia.app.mvp.presenter.o2o.PhoneConfigPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommonO2OConfigFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, HotConfigContract.HotConfigView {
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    private CheckableAdapter adapter;
    /**
     * Copied from the intent in initViews; showPhoneHotConfigs branches on it to decide each row's
     * view type.
     */
    private int type = 0;
    /**
     * Shared with the adapter; the show callbacks append to it without clearing, so each response
     * adds rows after any existing ones.
     */
    private List<BaseRecTextBean> dataList = new ArrayList<>();
    /**
     * Set only when the screen was opened through startWithBrand; otherwise both are null and are
     * passed as-is to queryMobileConfig and submitPhoneConfig.
     */
    private String phoneBrand, brandId;

    /**
     * Types 3 and 1 both query brands, with "1" and "2" respectively; type 2 queries device
     * config, and type 4 queries models for phoneBrand and brandId. Any other type queries
     * nothing, so the list stays empty.
     */
    private void handleType(int type) {
        if (type == 3) {
            ((PhoneConfigPresenter) presenter).queryBrandConfig("1");
        } else if (type == 2) {
            ((PhoneConfigPresenter) presenter).queryDeviceConfig();
        } else if (type == 1) {
            ((PhoneConfigPresenter) presenter).queryBrandConfig("2");
        } else if (type == 4) {
            ((PhoneConfigPresenter) presenter).queryMobileConfig("1", phoneBrand, brandId);
        }
    }

    /**
     * The Handler is tied to the calling thread's looper; getActivity() is re-checked because the
     * fragment may be detached by the time the second passes.
     */
    private void finishActivityDelayed() {
        // delay 1s再关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // Rows with view type 0 open a nested type-4 screen, passing the row title as the brand
        // name and the subtitle as the brand id; every other row toggles its entry in the
        // adapter's checked map.
        BaseRecTextBean bean = (BaseRecTextBean) item;
        if (bean.getViewType() == 0) {
            CommonO2OConfigActivity.startWithBrand(getActivity(), 4, bean.getTitle(), bean.getSubtitle());
        } else {
            SparseBooleanArray checkedStates = adapter.getCheckedStates();
            // SparseBooleanArray.get returns false for an absent key, so the first tap on a row
            // checks it and a second tap unchecks it.
            checkedStates.put(position, !checkedStates.get(position));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        // These must be read before handleType runs, because type 4 queries with phoneBrand and
        // brandId.
        type = getActivity().getIntent().getIntExtra("type", 0);
        phoneBrand = getActivity().getIntent().getStringExtra("phonebrand");
        brandId = getActivity().getIntent().getStringExtra("brandId");
        adapter = new CheckableAdapter(getActivity(), dataList);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
        // 处理type
        handleType(type);
    }

    @Override
    public void showBrands(List<QueryBrandHotConfigGsonBean.BrandListBean> brandList) {

    }

    @Override
    public void showModels(List<QueryBrandHotModelGsonBean.ModelListBean> modelList) {

    }

    @Override
    public void showPhoneHotConfigs(List<MciSaPhoneConfigBean> configList) {
        // Checked state is keyed by the index in configList, which matches the row position only
        // while dataList started out empty.
        SparseBooleanArray mCheckedStates = adapter.getCheckedStates();
        if (type == 3) {
            for (int i = 0; i < configList.size(); i++) {
                BaseRecTextBean bean = new BaseRecTextBean();
                bean.setTitle(configList.get(i).getBrand());
                bean.setSubtitle(configList.get(i).getBrandId());
                // Toggles rather than sets: with no prior entry get returns false, so a row
                // flagged 1 becomes checked.
                if (configList.get(i).getIsAreadyChoosed() == 1) {
                    mCheckedStates.put(i, !mCheckedStates.get(i));
                }
                dataList.add(bean);
            }
        } else if (type == 1) {
            for (int i = 0; i < configList.size(); i++) {
                BaseRecTextBean bean = new BaseRecTextBean(1);
                bean.setTitle(configList.get(i).getBrand());
                bean.setSubtitle(configList.get(i).getBrandId());
                if (configList.get(i).getIsAreadyChoosed() == 1) {
                    mCheckedStates.put(i, !mCheckedStates.get(i));
                }
                dataList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAccessoryConfigs(List<MciSaAccessoryConfigBean> configList) {
        SparseBooleanArray mCheckedStates = adapter.getCheckedStates();
        // Accessory rows carry only a name as their title, with no subtitle.
        for (int i = 0; i < configList.size(); i++) {
            BaseRecTextBean bean = new BaseRecTextBean(1);
            bean.setTitle(configList.get(i).getName());
            if (configList.get(i).getIsAreadyChoosed() == 1) {
                mCheckedStates.put(i, !mCheckedStates.get(i));
            }
            dataList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPhoneConfigs(List<MciSaPhoneConfigBean> configList) {
        SparseBooleanArray mCheckedStates = adapter.getCheckedStates();
        for (int i = 0; i < configList.size(); i++) {
            BaseRecTextBean bean = new BaseRecTextBean(1);
            // Model rows show only the model number; the brand for them comes from the fragment's
            // fields when submitPhoneConfig runs.
            bean.setTitle(configList.get(i).getModelNo());
            if (configList.get(i).getIsAreadyChoosed() == 1) {
                mCheckedStates.put(i, !mCheckedStates.get(i));
            }
            dataList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // An empty result is handled the same way as an error: the host activity closes after one
        // second.
        finishActivityDelayed();
    }

    @Override
    public void showError() {
        finishActivityDelayed();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public PhoneConfigPresenter newPresenter() {
        // Every cast of presenter in this class assumes it holds the PhoneConfigPresenter created
        // here.
        return new PhoneConfigPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Runs from the host's type-2 title action. Each checked item becomes a bean with 1 or 0 from
     * isEnabled plus its name; with nothing checked, Gson writes "[]".
     */
    public void submitAccessoryConfig() {
        QueryDeviceConfigByStoreGsonBean bean = new QueryDeviceConfigByStoreGsonBean();
        bean.setMciSaAccessoryConfigBeanList(new ArrayList<MciSaAccessoryConfigBean>());
        List<QueryParam> checkedItems = adapter.getCheckedItems();
        for (QueryParam param : checkedItems) {
            bean.getMciSaAccessoryConfigBeanList().add(new MciSaAccessoryConfigBean(param.isEnabled() ? 1 : 0, param.getName()));
        }
        // 转json字符串
        Gson gson = new Gson();
        // Only the list is serialized, not the wrapper bean, so the payload is a bare JSON array.
        String json = gson.toJson(bean.getMciSaAccessoryConfigBeanList());
        ((PhoneConfigPresenter) presenter).submitAccessoryConfig(json);
    }

    /**
     * Runs for type 4. Every checked model is paired with this screen's brandId and phoneBrand,
     * and the submit is tagged "1".
     */
    public void submitPhoneConfig() {
        QueryMobileConfigByStoreGsonBean bean = new QueryMobileConfigByStoreGsonBean();
        bean.setMciSaPhoneConfigList(new ArrayList<MciSaPhoneConfigBean>());
        List<QueryParam> checkedItems = adapter.getCheckedItems();
        for (QueryParam param : checkedItems) {
            bean.getMciSaPhoneConfigList().add(new MciSaPhoneConfigBean(param.isEnabled() ? 1 : 0, brandId, phoneBrand, param.getName()));
        }
        // 转json字符串
        Gson gson = new Gson();
        String json = gson.toJson(bean.getMciSaPhoneConfigList());
        ((PhoneConfigPresenter) presenter).submitPhoneConfig(json, "1");
    }

    /**
     * Runs for type 1. It uses each checked item's own code and name instead of the screen's brand
     * fields, and submits with "2" through the same presenter call.
     */
    public void submitPhoneRemoveConfig() {
        QueryMobileConfigByStoreGsonBean bean = new QueryMobileConfigByStoreGsonBean();
        bean.setMciSaPhoneConfigList(new ArrayList<MciSaPhoneConfigBean>());
        List<QueryParam> checkedItems = adapter.getCheckedItems();
        for (QueryParam param : checkedItems) {
            bean.getMciSaPhoneConfigList().add(new MciSaPhoneConfigBean(param.isEnabled() ? 1 : 0, param.getCode(), param.getName()));
        }
        // 转json字符串
        Gson gson = new Gson();
        String json = gson.toJson(bean.getMciSaPhoneConfigList());
        ((PhoneConfigPresenter) presenter).submitPhoneConfig(json, "2");
    }
}
