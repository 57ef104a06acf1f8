/*
 * Loads dictionary entries for a group from three places in order: this presenter's in-memory map,
 * then the sp_dict preference store, then the server. A hit at either cache level goes straight to
 * the view. A server reply is written to both caches before it is shown, and an empty list counts
 * as a miss at every level.
 */
package com.jalnovia.app.mvp.presenter.config;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictPresenter extends ActivityPresenter<DictContract.DictView> {

    public DictPresenter(AppActivity activity, DictContract.DictView view) {
        super(activity, view);
    }

    /**
     * Holds the last list loaded. The response listener also writes to it.
     */
    private List<BaseDictGsonBean.MciSaDictBean> dicts;
    private Map<String, List<BaseDictGsonBean.MciSaDictBean>> dictCache = new HashMap<>();

    public static void clearDictCache(String groupId) {
        // groupId must not be null. "ALL" wipes the whole store, and any other id is overwritten
        // with an empty list, which loadDicts treats as a miss. An existing presenter's in-memory
        // map is not touched.
        if (groupId.equals("ALL")) {
            PreferenceStore.getInstance().clear("sp_dict");
        } else {
            PreferenceStore.getInstance().putObject("sp_dict", groupId, new ArrayList<BaseDictGsonBean.MciSaDictBean>());
        }
    }

    private void saveDicts(List<BaseDictGsonBean.MciSaDictBean> dicts, String key) {
        PreferenceStore.getInstance().putObject("sp_dict", key, dicts);
    }

    private List<BaseDictGsonBean.MciSaDictBean> loadDictsFromCache(String key) {
        return PreferenceStore.getInstance().getList("sp_dict", key, BaseDictGsonBean.MciSaDictBean.class);
    }

    public void loadDicts(final String groupId) {
        dicts = dictCache.get(groupId);
        if (dicts != null && dicts.size() > 0) {
            getView().showDicts(dicts);
            return;
        }
        dicts = loadDictsFromCache(groupId);
        if (dicts != null && dicts.size() > 0) {
            // A store hit is copied into the map, so later calls on this presenter skip the
            // preference read.
            dictCache.put(groupId, dicts);
            getView().showDicts(dicts);
            return;
        }
        final String key = groupId;
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                BaseDictGsonBean dictBean = (BaseDictGsonBean) response;
                dicts = dictBean.getMciSaDict();
                if (dicts == null || dicts.size() == 0) {
                    ToastHelper.getInstance().showLong("字典组" + key + "数据为空");
                    return;
                }
                dictCache.put(key, dicts);
                saveDicts(dicts, key);
                getView().showDicts(dicts);
            }
        };
        Map<String, String> params = new HashMap<>();
        // "ALL" is sent to the server as an empty groupId, while the reply is still cached under
        // the key "ALL".
        params.put("groupId", groupId.equals("ALL") ? "" : groupId);
        ApiRequests.queryDictionary(getActivity(), listener, params);
    }

}
