/*
 * Presenter for store phone and accessory configuration in the o2o flow, bound to HotConfigView.
 * The submit methods post a model, an accessory list JSON or a phone config list JSON through
 * ApiRequests, toast the server message, and signal the view on retcode 0. The query methods fetch
 * brands, hot brands, models, mobile configs and accessory configs, using the operator token
 * captured at construction. For each query, a nonzero retcode shows retmsg as a toast and an empty
 * result shows a no-data toast. Only a non-empty list reaches the view.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaPhoneModelBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotModelGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryDeviceConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryMobileConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneConfigPresenter extends ActivityPresenter<HotConfigContract.HotConfigView> {

    /**
     * Login data loaded once in the constructor. Its operator token is sent as token by all five
     * query methods.
     */
    private TokenLoginBean tokenLoginBean;
    public PhoneConfigPresenter(AppActivity activity, HotConfigContract.HotConfigView view) {
        super(activity, view);
        // Loaded from PreferenceStore group BEAN, key TokenLoginBean, when the presenter is
        // constructed, not on each request.
        tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN","TokenLoginBean",TokenLoginBean.class);
    }

    //提交选中的机型
    public void submitPhoneModel(MciSaPhoneModelBean selectModel) {
        // A null selection stops with a prompt toast and sends no request.
        if(selectModel == null){
            ToastHelper.getInstance().showLong("请选择机型");
            return;
        }
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                // The server's retmsg is toasted for any valid response, whether it succeeded or
                // not; only retcode 0 then calls showError on the view.
                ToastHelper.getInstance().showLong(response.getRetmsg());
                if (response.getRetcode() == 0){
                    //保存成功
                    getView().showError();
                }
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("sid",selectModel.getSid());
        param.put("modelNo",selectModel.getModelNo());
        param.put("modelId",selectModel.getModelId());
        param.put("brand",selectModel.getBrand());
        param.put("brandId",selectModel.getBrandId());
        // isChoosed is concatenated with an empty string so its value is sent as text; for
        // example, a boolean true is sent as "true".
        param.put("isChoosed",selectModel.getIsChoosed()+"");

        ApiRequests.saveHotConfig(getActivity(),httpResponse,param);
    }

    /**
     * Posts an accessory configuration list, already serialized to JSON by the caller, to
     * ApiRequests.submitStoreDeviceConfig. A valid response is toasted, and retcode 0 calls
     * showError.
     */
    public void submitAccessoryConfig(String mciSaAccessoryConfigListJson) {
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                ToastHelper.getInstance().showLong(response.getRetmsg());
                if (response.getRetcode() == 0){
                    //保存成功
                    getView().showError();
                }
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("mciSaAccessoryConfigListJson",mciSaAccessoryConfigListJson);
        ApiRequests.submitStoreDeviceConfig(getActivity(),httpResponse,param);
    }

    /**
     * Posts the phone configuration list JSON with its business type to submitStoreMobileConfig.
     * Unlike the other two submit methods, retcode 0 here calls showEmpty.
     */
    public void submitPhoneConfig(String mciSaPhoneConfigListJson,String busiType) {
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                ToastHelper.getInstance().showLong(response.getRetmsg());
                if (response.getRetcode() == 0){
                    //保存成功
                    getView().showEmpty();
                }
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("mciSaPhoneConfigListJson",mciSaPhoneConfigListJson);
        param.put("busiType",busiType);

        ApiRequests.submitStoreMobileConfig(getActivity(),httpResponse,param);
    }

    //o2o获取机型配置信息
    public void queryMobileConfig(String businessType,String brand,String brandId) {
        HttpResponseListener httpResponse = response -> {
            // A response that fails isValidResponse is dropped with no toast and no view call.
            if (HttpHelper.isValidResponse(response)){
                QueryMobileConfigByStoreGsonBean bean = (QueryMobileConfigByStoreGsonBean) response;
                if (bean.getRetcode() == 0){
                    //查询机型配置成功
                    List<MciSaPhoneConfigBean> configs = bean.getMciSaPhoneConfigList();
                    // An empty list gives the no-data toast and showPhoneConfigs is not called.
                    if (configs.size() == 0){
                        ToastHelper.getInstance().showLong("查询成功，无数据");
                    }else{
                        getView().showPhoneConfigs(configs);
                    }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        // The query is narrowed by the stored operator token, the business type, and both the
        // brand name and brandId.
        param.put("token",tokenLoginBean.getOperatorToken());
        param.put("busiType",businessType);
        param.put("brand",brand);
        param.put("brandId",brandId);

        ApiRequests.queryMobileConfigByStore(getActivity(),httpResponse,param);
    }

    //o2o获取品牌信息
    public void queryBrandConfig(String busiType) {
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                QueryBrandConfigByStoreGsonBean bean = (QueryBrandConfigByStoreGsonBean) response;
                if (bean.getRetcode() == 0){
                    //查询品牌配置成功
                    List<MciSaPhoneConfigBean> bandList = bean.getBandList();
                    if (bandList.size() == 0){
                        ToastHelper.getInstance().showLong("查询成功，无数据");
                    }else{
                        getView().showPhoneHotConfigs(bandList);
                    }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("token",tokenLoginBean.getOperatorToken());
        param.put("busiType",busiType);

        ApiRequests.queryBrandConfigByStore(getActivity(),httpResponse,param);
    }

    //o2o获取配件机型信息
    public void queryBrandHotModel(String brand, String brandId) {
        // Sends the brand name and brandId to ApiRequests.queryModelOfConfig and shows the
        // returned ModelListBean entries through showModels.
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                QueryBrandHotModelGsonBean bean = (QueryBrandHotModelGsonBean) response;
                if (bean.getRetcode() == 0){
                    //查询配件机型成功
                    List<QueryBrandHotModelGsonBean.ModelListBean> modelList = bean.getModelList();
                    if (modelList.size() == 0){
                        ToastHelper.getInstance().showLong("查询成功，无数据");
                    }else{
                        getView().showModels(modelList);
                    }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("token",tokenLoginBean.getOperatorToken());
        param.put("brandId",brandId);
        param.put("brand",brand);

        ApiRequests.queryModelOfConfig(getActivity(),httpResponse,param);
    }

    // o2o获取配件列表信息
    public void queryDeviceConfig() {
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                QueryDeviceConfigByStoreGsonBean bean = (QueryDeviceConfigByStoreGsonBean) response;
                if (bean.getRetcode() == 0){
                    //查询成功
                     if (bean.getMciSaAccessoryConfigBeanList() == null){
                            ToastHelper.getInstance().showLong("查询成功，无数据！");
                        }else if(bean.getMciSaAccessoryConfigBeanList().size() == 0){
                            ToastHelper.getInstance().showLong("查询成功，无数据！");
                        }else{
                            getView().showAccessoryConfigs(bean.getMciSaAccessoryConfigBeanList());
                        }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        // Only the token is sent; no business type or brand narrows this query.
        param.put("token",tokenLoginBean.getOperatorToken());

        ApiRequests.queryDeviceConfigByStore(getActivity(),httpResponse,param);
    }

    //获取热门品牌信息
    public void queryBrandHotConfig() {
        HttpResponseListener httpResponse = response -> {
            if (HttpHelper.isValidResponse(response)){
                QueryBrandHotConfigGsonBean bean = (QueryBrandHotConfigGsonBean) response;
                if (bean.getRetcode() == 0){
                    //查询品牌成功
                    List<QueryBrandHotConfigGsonBean.BrandListBean> bandList = bean.getBrandList();
                    // The null check comes first, so a missing brandList falls into the no-data
                    // toast without calling size().
                    if (bandList == null  || bandList.size() == 0){
                        ToastHelper.getInstance().showLong("查询成功，无数据");
                    }else{
                        getView().showBrands(bandList);
                    }
                }else{
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("token",tokenLoginBean.getOperatorToken());

        // Posts only the token to ApiRequests.queryBrandOfConfig; the results arrive as
        // BrandListBean entries for showBrands.
        ApiRequests.queryBrandOfConfig(getActivity(),httpResponse,param);
    }

}
