/*
 * Lets a store pick brands, phone models or accessories from a tag cloud and submits the choice
 * through PhoneConfigPresenter. initViews reads the mode from the Intent, and handleType starts
 * the matching query and sets up the submit button. The presenter answers through the
 * HotConfigView callbacks, which append QueryParam entries to items and redraw the TagFlowLayout.
 * A tap either opens a deeper screen or changes an entry's enabled flag or level. The submit
 * handlers turn items into beans and send them through the presenter, and both end callbacks
 * reopen JoinO2ONewRetailActivity.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaAccessoryConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneModelBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotModelGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryDeviceConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryMobileConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryPhoneModelGsonBean;
import com.jalnovia.app.mvp.presenter.o2o.HotConfigContract;
import com.jalnovia.app.mvp.presenter.o2o.PhoneConfigPresenter;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class O2OConfigFragment extends MvpBaseFragment
        implements HotConfigContract.HotConfigView {

    @BindView(R.id.ahx) TagFlowLayout flowLayout;
    @BindView(R.id.ahw) Button button;

    private TagAdapter<QueryParam> adapter;
    /**
     * This one list is shared by the tag adapter, the tap handlers and every submit method.
     * QueryParam fields are reused per mode: for example, url holds a model id, and code holds a
     * brand id or a brand name.
     */
    private List<QueryParam> items = new ArrayList<>();
    /**
     * Mode 0, the default when no type extra is present, matches no branch in handleType, so
     * nothing is queried and the button gets no listener.
     */
    private int type = 0;
    /**
     * phoneBrand and brandId are the brand name and id passed by startWithBrand; both are null
     * when the screen is opened through start.
     */
    private String phoneBrand;
    private String brandId;

    /**
     * Each mode pairs one query with one submit: 1 with submitMobileConfig, 2 with
     * submitAccessories, 4 with submitMobileConfigWithStore, and 6 with submitPhoneModel. Modes 3
     * and 5 have no submit and hide the button; modes 1, 2 and 4 leave its visibility as the
     * layout sets it.
     */
    private void handleType(int type) {
        if (type == 3) {
            ((PhoneConfigPresenter) presenter).queryBrandConfig("1");
            button.setVisibility(View.GONE);
        } else if (type == 5) {
            ((PhoneConfigPresenter) presenter).queryBrandHotConfig();
            button.setVisibility(View.GONE);
        } else if (type == 6) {
            ((PhoneConfigPresenter) presenter).queryBrandHotModel(phoneBrand, brandId);
            button.setOnClickListener(this::onSubmitModelClick);
            button.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ((PhoneConfigPresenter) presenter).queryDeviceConfig();
            button.setOnClickListener(this::onSubmitAccessoryClick);
        } else if (type == 1) {
            ((PhoneConfigPresenter) presenter).queryBrandConfig("2");
            button.setOnClickListener(this::onSubmitMobileClick);
        } else if (type == 4) {
            ((PhoneConfigPresenter) presenter).queryMobileConfig("1", phoneBrand, brandId);
            button.setOnClickListener(this::onSubmitClick);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hx;
    }

    @Override
    public void initViews() {
        // The extras are read before handleType, so the mode 4 and mode 6 queries already carry
        // phoneBrand and brandId.
        type = getActivity().getIntent().getIntExtra("type", 0);
        phoneBrand = getActivity().getIntent().getStringExtra("phonebrand");
        brandId = getActivity().getIntent().getStringExtra("brandId");
        handleType(type);
        adapter = new TagAdapter<QueryParam>(items) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam o) {
                // Each tag is inflated fresh from a TextView layout. Enabled entries get the
                // selected background and text colour; the others keep the layout's look.
                TextView tv = (TextView) getActivity().getLayoutInflater()
                        .inflate(R.layout.m8, null);
                tv.setText(o.getName());

                if (o.isEnabled()) {
                    tv.setBackgroundResource(R.drawable.b7);
                    tv.setTextColor(getResources().getColor(R.color.b3));
                }

                // The lambda captures this tag's QueryParam and TextView, so a tap can restyle
                // this view in place without a full redraw.
                tv.setOnClickListener(v -> onTagClick(o, tv, v));

                return tv;
            }

            final void onTagClick(QueryParam userBean, TextView clickedTextView, View view) {
                if (type == 3) {//品牌
                    // Picking an entry reopens this screen in mode 4 with the entry's name and
                    // code, which become phoneBrand and brandId there; mode 5 does the same into
                    // mode 6.
                    O2OConfigActivity.startWithBrand(getActivity(), 4, userBean.getName(), userBean.getCode());
                } else if (type == 5) {//热门品牌
                    O2OConfigActivity.startWithBrand(getActivity(), 6, userBean.getName(), userBean.getCode());
                } else if (type == 6) {//热推机型
                    // Single choice: save this tag's flag, clear every flag and level without
                    // redrawing, then invert the saved flag. Tapping the chosen model therefore
                    // deselects it. This item's level follows its new flag, because
                    // submitPhoneModel selects by level.
                    boolean enabled = userBean.isEnabled();//只选一个
                    resetSelection(false);
                    for (QueryParam item : items) {
                        item.setLevel(0);
                    }
                    userBean.setEnabled(!enabled);
                    userBean.setLevel(userBean.isEnabled() ? 1 : 0);
                    adapter.notifyDataChanged();
                } else {
                    // Modes 1, 2 and 4 allow many choices. The flag flips and the view is restyled
                    // directly; level stays untouched, because those submits read only the flag.
                    toggleChoice(userBean, clickedTextView, false);
                }
            }
        };
        flowLayout.setAdapter(adapter);
    }

    /**
     * selectAll leaves levels alone, so it has no effect on what submitPhoneModel sends.
     */
    public void selectAll() {
        for (QueryParam item : items) {
            item.setEnabled(true);
        }
        adapter.notifyDataChanged();
    }

    public void clearSelection() {
        resetSelection(true);
    }

    /**
     * Passing false lets a caller make further changes before a single redraw, as the mode 6 tap
     * does.
     */
    public void resetSelection(boolean needUpdate) {
        for (QueryParam item : items) {
            item.setEnabled(false);
        }
        if (needUpdate) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Example: tapping an enabled entry gives it background b5, colour bc and enabled false;
     * tapping it again brings back b7, b3 and true. With changeLevel set, level then mirrors the
     * flag as 1 or 0.
     */
    private void toggleChoice(QueryParam userBean, TextView clickedTextView,
            boolean changeLevel) {
        if (userBean.isEnabled()) {
            clickedTextView.setBackgroundResource(R.drawable.b5);
            clickedTextView.setTextColor(getResources().getColor(R.color.bc));
            userBean.setEnabled(false);
        } else {
            clickedTextView.setBackgroundResource(R.drawable.b7);
            clickedTextView.setTextColor(getResources().getColor(R.color.b3));
            userBean.setEnabled(true);
        }
        if (changeLevel) {
            userBean.setLevel(userBean.isEnabled() ? 1 : 0);
        }
    }

    /**
     * Every cast of presenter to PhoneConfigPresenter in this class depends on createPresenter
     * returning this instance.
     */
    public PhoneConfigPresenter newPresenter() {
        return new PhoneConfigPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    final void onSubmitClick(View v) {
        submitMobileConfigWithStore();
    }

    final void onSubmitAccessoryClick(View v) {
        submitAccessories();
    }

    /**
     * Sends every entry, not only the chosen ones, each as a flag of 1 or 0 with its name, so the
     * receiver gets the whole list state.
     */
    private void submitAccessories() {
        QueryDeviceConfigByStoreGsonBean gsonBean = new QueryDeviceConfigByStoreGsonBean();
        gsonBean.setMciSaAccessoryConfigBeanList(new ArrayList<>());
        for (QueryParam item : items) {
            gsonBean.getMciSaAccessoryConfigBeanList()
                    .add(new MciSaAccessoryConfigBean(item.isEnabled() ? 1 : 0, item.getName()));
        }
        Gson gson = new Gson();
        ((PhoneConfigPresenter) presenter).submitAccessoryConfig(gson.toJson(gsonBean.getMciSaAccessoryConfigBeanList()));
    }

    /**
     * Each row carries the screen's brandId and phoneBrand, plus the entry's name and url, which
     * showPhoneConfigs filled with the model number and model id.
     */
    private void submitMobileConfigWithStore() {
        QueryMobileConfigByStoreGsonBean gsonBean = new QueryMobileConfigByStoreGsonBean();
        gsonBean.setMciSaPhoneConfigList(new ArrayList<>());
        for (QueryParam item : items) {
            gsonBean.getMciSaPhoneConfigList().add(
                    new MciSaPhoneConfigBean(item.isEnabled() ? 1 : 0, brandId, phoneBrand,
                            item.getName(), item.getUrl()));
        }
        Gson gson = new Gson();
        ((PhoneConfigPresenter) presenter).submitPhoneConfig(gson.toJson(gsonBean.getMciSaPhoneConfigList()), "1");
    }

    /**
     * Unlike submitMobileConfigWithStore, this takes the brand id from each entry's code instead
     * of from the screen, and passes "2" as the second argument.
     */
    private void submitMobileConfig() {
        QueryMobileConfigByStoreGsonBean gsonBean = new QueryMobileConfigByStoreGsonBean();
        gsonBean.setMciSaPhoneConfigList(new ArrayList<>());
        for (QueryParam item : items) {
            gsonBean.getMciSaPhoneConfigList().add(
                    new MciSaPhoneConfigBean(item.isEnabled() ? 1 : 0, item.getCode(),
                            item.getName(), item.getUrl()));
        }
        Gson gson = new Gson();
        ((PhoneConfigPresenter) presenter).submitPhoneConfig(gson.toJson(gsonBean.getMciSaPhoneConfigList()), "2");
    }

    final void onSubmitMobileClick(View v) {
        submitMobileConfig();
    }

    final void onSubmitModelClick(View v) {
        submitPhoneModel();
    }

    /**
     * Collects the entries with a nonzero level. Before any tap these are the server's ISCHOOSED
     * values from showModels; after a tap, at most one entry has level 1. Only the first collected
     * bean is submitted. The mapping is: name to model number, code to brand name, desc to model
     * id, remark to brand id. sid comes from the stored v_tag preference and is empty when unset.
     */
    private void submitPhoneModel() {
        QueryPhoneModelGsonBean bean = new QueryPhoneModelGsonBean();
        bean.setList(new ArrayList<>());
        for (QueryParam item : items) {
            if (item.getLevel() != 0) {
                MciSaPhoneModelBean mciSaPhoneModelBean = new MciSaPhoneModelBean();
                mciSaPhoneModelBean.setModelNo(item.getName());
                mciSaPhoneModelBean.setBrand(item.getCode());
                mciSaPhoneModelBean.setModelId(item.getDesc());
                mciSaPhoneModelBean.setIsChoosed(item.getLevel());
                mciSaPhoneModelBean.setBrandId(item.getRemark());
                mciSaPhoneModelBean.setSid(
                        PreferenceStore.getInstance().getString("hsh_config", "v_tag", ""));
                bean.getList().add(mciSaPhoneModelBean);
            }
        }
        // nothing chosen, nothing to submit
        if (bean.getList().isEmpty()) {
            return;
        }
        ((PhoneConfigPresenter) presenter).submitPhoneModel(bean.getList().get(0));
    }

    @Override
    public void showPhoneConfigs(List<MciSaPhoneConfigBean> configs) {
        // An entry starts enabled only when its already-chosen flag equals 1. The model number
        // becomes the name and the model id becomes the url.
        for (int i = 0; i < configs.size(); i++) {
            QueryParam bean = new QueryParam();
            if (configs.get(i).getIsAreadyChoosed() == 1) {
                bean.setEnabled(true);
            } else {
                bean.setEnabled(false);
            }
            bean.setName(configs.get(i).getModelNo());
            bean.setUrl(configs.get(i).getModelId());
            items.add(bean);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showAccessoryConfigs(List<MciSaAccessoryConfigBean> configs) {
        // Same pattern, keeping only the name, which is all that submitAccessories sends back.
        for (int i = 0; i < configs.size(); i++) {
            QueryParam bean = new QueryParam();
            if (configs.get(i).getIsAreadyChoosed() == 1) {
                bean.setEnabled(true);
            } else {
                bean.setEnabled(false);
            }
            bean.setName(configs.get(i).getName());
            items.add(bean);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showBrands(List<QueryBrandHotConfigGsonBean.BrandListBean> brandListBeanList) {
        for (int i = 0; i < brandListBeanList.size(); i++) {
            QueryParam bean = new QueryParam();
            bean.setEnabled(false);
            bean.setName(brandListBeanList.get(i).getBRAND());
            // Appending "" turns the id into a String, so that onTagClick can pass it on as
            // brandId.
            bean.setCode(brandListBeanList.get(i).getBRANDID() + "");
            items.add(bean);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showPhoneHotConfigs(List<MciSaPhoneConfigBean> configs) {
        for (int i = 0; i < configs.size(); i++) {
            QueryParam bean = new QueryParam();
            if (type == 3) {
                bean.setEnabled(false);
            }
            // In modes 5 and 6 every entry starts unselected; in other modes, an already-chosen
            // flag of 1 preselects it.
            if (type == 5 || type == 6) {
                bean.setEnabled(false);
            } else {
                if (configs.get(i).getIsAreadyChoosed() == 1) {
                    bean.setEnabled(true);
                } else {
                    bean.setEnabled(false);
                }
            }
            bean.setName(configs.get(i).getBrand());
            bean.setCode(configs.get(i).getBrandId());
            items.add(bean);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showModels(List<QueryBrandHotModelGsonBean.ModelListBean> modelListBeanList) {
        for (int i = 0; i < modelListBeanList.size(); i++) {
            QueryParam bean = new QueryParam();
            bean.setEnabled(false);
            bean.setName(modelListBeanList.get(i).getMODELNO());
            bean.setCode(TextUtils.isEmpty(modelListBeanList.get(i).getBRANDNAME()) ? "" : modelListBeanList.get(i).getBRANDNAME());
            bean.setDesc(modelListBeanList.get(i).getMODELID());
            // Here level, not the enabled flag, carries the server's choice, because mode 6
            // selects by level. A null or empty brand name is stored as an empty code.
            bean.setLevel(modelListBeanList.get(i).getISCHOOSED());
            bean.setRemark(modelListBeanList.get(i).getBRANDID());
            items.add(bean);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showEmpty() {
        jumpToRetail();
    }

    @Override
    public void showError() {
        ToastHelper.getInstance().showLong("配置成功");
        jumpToRetail();
    }

    private void jumpToRetail() {
        // new Handler() binds to the looper of the thread it is created on, and the launch runs
        // there 100 ms later instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JoinO2ONewRetailActivity.start(getActivity());
            }
        }, 100);
    }
}
