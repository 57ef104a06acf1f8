/*
 * Fetches and edits the option lists behind the commodity brand, model, storage and color cascade,
 * and the accessory classes. Each load method requests one level from ErpRequestApi, converts the
 * reply into QueryParam id and name pairs, and passes them to View2.showOptions with start false.
 * The two showSingle methods instead pass one locally built entry with start true. The add and
 * save methods post the edit and, after a non-null response that HttpHelper accepts, reload their
 * own level so the view sees the change, then toast any server message.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityConfigGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品查询条件的逻辑处理
 */

public class CommodityOptionPresenter extends ActivityPresenter<CommodityOptionContract.View2> {

    public CommodityOptionPresenter(AppActivity activity, CommodityOptionContract.View2 view) {
        super(activity, view);
    }

    /**
     * 新增配件分类
     */
    public void addDeviceClass(String className) {
        // After a valid, non-null reply, the accessory class list is reloaded before retmsg is
        // toasted, so the reload happens even when retmsg is null.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            if (responseBody == null) {
                return;
            }

            loadDeviceClasses();
            if (responseBody.getRetmsg() != null) {
                ToastHelper.getInstance().showLong(responseBody.getRetmsg());
            }
        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("className", className);
        ErpRequestApi.addDeviceClass(getActivity(), listener, parameteres, true);
    }


    /**
     * 显示所有品牌
     */
    public void loadBrands(String brandType, String companyId) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            // Each brand becomes a QueryParam of brandId and brandName, in server order. A missing
            // list yields an empty list, so the view is still called, with no entries.
            List<QueryCommodityConfigGsonBean.QueryProductBrandBean> productBrandResVOList = responseBody.getProductBrandResVOList();
            List<QueryParam> queryParamList = new ArrayList<>();
            if (productBrandResVOList != null) {
                for (QueryCommodityConfigGsonBean.QueryProductBrandBean queryProductBrandBean : productBrandResVOList) {
                    QueryParam queryParam = new QueryParam(queryProductBrandBean.getBrandId(), queryProductBrandBean.getBrandName());
                    queryParamList.add(queryParam);
                }
            }
            getView().showOptions(queryParamList, false);
        };

        Map<String, String> parameteres = new HashMap<>();

        // brandType and companyId are sent as given, null included; saveBrand reloads through here
        // with a null companyId.
        parameteres.put("brandType", brandType);
        parameteres.put("companyId", companyId);
        ErpRequestApi.queryProductBrand(getActivity(), listener, parameteres, true);
    }


    /**
     * 显示所有型号
     */
    public void loadModels(String productType, String companyId, String brandId) {
        // Same conversion as loadBrands, using modelId and modelName.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            List<QueryCommodityConfigGsonBean.QueryProductModelBean> queryProductModelList = responseBody.getQueryProductModelResVOList();
            List<QueryParam> queryParamList = new ArrayList<>();
            if (queryProductModelList != null) {
                for (QueryCommodityConfigGsonBean.QueryProductModelBean queryProductModelBean : queryProductModelList) {
                    QueryParam queryParam = new QueryParam(queryProductModelBean.getModelId(), queryProductModelBean.getModelName());
                    queryParamList.add(queryParam);
                }
            }
            getView().showOptions(queryParamList, false);
        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", brandId);
        parameteres.put("companyId", companyId);
        parameteres.put("productType", productType);
        // This is the only request in this presenter that passes false as the last flag.
        // saveModel's refresh also goes through this call.
        ErpRequestApi.queryProductModel(getActivity(), listener, parameteres, false);
    }

    /**
     * 手机品牌新建或编辑
     */
    public void saveBrand(String brandId, String brandName, String brandNameEn, String brandType, String companyId, String logoUrl) {
        // All brand fields, including brandId, go to one add endpoint. After a valid, non-null
        // reply, the brands of the same brandType are reloaded with a null companyId, and then any
        // retmsg is toasted.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            if (responseBody == null) {
                return;
            }

            loadBrands(brandType, null);
            if (responseBody.getRetmsg() != null) {
                ToastHelper.getInstance().showLong(responseBody.getRetmsg());
            }
        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", brandId);
        parameteres.put("brandName", brandName);
        parameteres.put("brandNameEn", brandNameEn);
        parameteres.put("brandType", brandType);
        parameteres.put("companyId", companyId);
        parameteres.put("logoUrl", logoUrl);
        ErpRequestApi.addProductBrand(getActivity(), listener, parameteres, true);

    }

    /**
     * 只显示当前品牌，其他品牌全部隐藏
     *
     * @param brandName 关联厂商名称
     */
    public void showSingleBrand(String brandName) {
        // Skips the server. It wraps brandName in one QueryParam with an empty id and sends it
        // with start true.
        List<QueryParam> queryParamList = new ArrayList<>();
        QueryParam queryParam = new QueryParam("", brandName);
        queryParamList.add(queryParam);
        getView().showOptions(queryParamList, true);
    }


    /**
     * 查询型号下面所有的存储规格
     */
    public void loadStorages(String brandId, String modelId) {
        // Storages arrive as plain strings, so each QueryParam gets an empty id and the storage
        // text as its name; ids carry nothing at this level.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }
            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            List<String> storageList = responseBody.getStorageList();
            List<QueryParam> queryParamList = new ArrayList<>();
            if (storageList != null) {
                for (String storage : storageList) {
                    QueryParam queryParam = new QueryParam("", storage);
                    queryParamList.add(queryParam);
                }
            }
            getView().showOptions(queryParamList, false);
        };
        //查询商品存储列表信息
        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", brandId);
        parameteres.put("modelId", modelId);
        ErpRequestApi.queryStorageList(getActivity(), listener, parameteres, true);
    }


    /**
     * 查询型号底下面所有的颜色
     */
    public void loadColors(String brandId, String modelId, String storageSize) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }
            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            List<QueryCommodityConfigGsonBean.SkuWithColorsBean> colorList = responseBody.getColorList();
            List<QueryParam> queryParamList = new ArrayList<>();
            if (colorList != null) {
                for (QueryCommodityConfigGsonBean.SkuWithColorsBean skuWithColorsBean : colorList) {
                    // Each color's QueryParam pairs its publicCategoryId with the color name, so
                    // the chosen color carries that id rather than a color id.
                    QueryParam queryParam = new QueryParam(skuWithColorsBean.getPublicCategoryId(), skuWithColorsBean.getColor());
                    queryParamList.add(queryParam);
                }
            }
            getView().showOptions(queryParamList, false);
        };
        //查询商品颜色列表信息
        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", brandId);
        parameteres.put("modelId", modelId);
        parameteres.put("storageSize", storageSize);
        ErpRequestApi.queryColorList(getActivity(), listener, parameteres, true);
    }


    /**
     * 保存商品型号信息
     */
    public void saveModel(String brandId, String productType, String modelName, String modelNameEn, String companyId, String deleteFlag) {
        // After a valid, non-null reply, the models of the same brand and productType are reloaded
        // with a null companyId, and then any retmsg is toasted.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }
            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            if (responseBody == null) {
                return;
            }
            //刷新新增的数据的型号显示
            loadModels(productType, null, brandId);
            if (responseBody.getRetmsg() != null) {
                ToastHelper.getInstance().showLong(responseBody.getRetmsg());
            }
        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("brandId", brandId);
        parameteres.put("productType", productType);
        parameteres.put("modelName", modelName);
        parameteres.put("modelNameEn", modelNameEn);
        parameteres.put("companyId", companyId);
        // deleteFlag is forwarded unchanged together with the model fields to the add endpoint.
        parameteres.put("deleteFlag", deleteFlag);
        ErpRequestApi.addProductModel(getActivity(), listener, parameteres, true);
    }


    /**
     * 只显示当前型号，其他型号全部隐藏
     *
     * @param modelName 关联型号名称
     */
    public void showSingleModel(String modelName) {
        // Same as showSingleBrand but for a model name: one entry with an empty id, and start
        // true.
        List<QueryParam> queryParamList = new ArrayList<>();
        QueryParam queryParam = new QueryParam("", modelName);
        queryParamList.add(queryParam);
        getView().showOptions(queryParamList, true);
    }

    /**
     * 查询配件分类列表
     */
    public void loadDeviceClasses() {
        // Classes become QueryParam pairs of classId and className. The request sends an empty
        // parameter map, and addDeviceClass reuses this method to refresh after an add.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityConfigGsonBean responseBody = (QueryCommodityConfigGsonBean) response;
            List<QueryCommodityConfigGsonBean.QueryDeviceClassBean> deviceClassResVOList = responseBody.getDeviceClassResVOList();
            List<QueryParam> queryParamList = new ArrayList<>();
            if (deviceClassResVOList != null) {
                for (QueryCommodityConfigGsonBean.QueryDeviceClassBean deviceClassBean : deviceClassResVOList) {
                    QueryParam queryParam = new QueryParam(deviceClassBean.getClassId(), deviceClassBean.getClassName());
                    queryParamList.add(queryParam);
                }
            }

            getView().showOptions(queryParamList, false);
        };

        //配件分类查询的请求
        ErpRequestApi.queryAllProductClass(getActivity(), listener, new HashMap<>(), true);
    }
}
