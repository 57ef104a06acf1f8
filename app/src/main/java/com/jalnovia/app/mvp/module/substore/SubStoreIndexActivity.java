/*
 * Lists the current store's substores, lets the user search them, and routes row and header taps
 * to the detail, management and QR-code screens or to a confirmed delete. initViews clears the
 * cached STOREPROP dictionary and the stored type map, then asks SubStorePresenter for the list
 * and DictPresenter for the dictionary. Each presenter answers through a callback. showDicts
 * rebuilds the id-to-name map that SubStoreDetailFragment later reads, while showSubStores,
 * showSearchResult and onDeleteResult change subStores in place. The list and search box stay
 * hidden, with the empty tip shown, until a query returns at least one row.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SubStoreAdapter;
import com.jalnovia.app.mvp.model.bean.SubStoreReqBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.presenter.config.DictContract;
import com.jalnovia.app.mvp.presenter.config.DictPresenter;
import com.jalnovia.app.mvp.presenter.substore.SubStoreContract;
import com.jalnovia.app.mvp.presenter.substore.SubStorePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubStoreIndexActivity extends MvpBaseActivity
        implements TextView.OnEditorActionListener,
        HeaderFooterAdapter.OnHeaderFooterClickListener, DictContract.DictView,
        SubStoreContract.View2 {

    @BindView(value = R.id.pc)
    TextView back;
    @BindView(value = R.id.n5)
    TextView middleTitle;
    @BindView(value = R.id.aqm)
    LinearLayout mSearchLayout;
    @BindView(value = R.id.xu)
    EditText mSearchContent;
    @BindView(value = R.id.aqn)
    ImageView mSearchDel;
    @BindView(value = R.id.aqo)
    XRecyclerView rec_result;
    @BindView(value = R.id.aqq)
    TextView mSubmitBtn;
    @BindView(value = R.id.aqr)
    TextView mNullTips;
    @BindView(value = R.id.aqj)
    TextView mMainStoreName;
    @BindView(value = R.id.aqi)
    ImageView mMainStoreIv;
    @BindView(value = R.id.aqk)
    TextView mMainStoreFx;

    /**
     * The same list object is given to SubStoreAdapter and to notifyItemRemoved. The callbacks
     * refill it with clear and addAll and never reassign it.
     */
    private List<SubStoreGsonBean.SubStoreBean> subStores = new ArrayList<>();
    private SubStoreAdapter adapter;
    /**
     * Taken from StoreCache in initViews. It stays null when nothing is cached, and the aqk button
     * then does nothing.
     */
    private CurrentStoreGsonBean.StoreBean currentStore;
    /**
     * qrcode and qrUrl come from the latest non-null showSubStores response and are null before
     * it. They are passed unchanged to the main-store QR popup.
     */
    private String qrcode;
    private String qrUrl;
    /**
     * Created in initViews only if it is still null, so running initViews again reuses the
     * existing presenter.
     */
    private DictPresenter dictPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SubStoreIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createSubStorePresenter();
    }

    public SubStorePresenter createSubStorePresenter() {
        return new SubStorePresenter(this, this);
    }

    @Override
    public void onQueryFailed(int code, String msg) {

    }

    /**
     * position is the row index passed from onHeaderFooterClick, so a successful delete (code == 0)
     * removes exactly that row from subStores.
     */
    @Override
    public void onDeleteResult(int code, String msg, int position) {
        ToastHelper.getInstance().showLong(msg);
        if (code == 0) {
            // position is the row index passed from onHeaderFooterClick, so a successful delete
            // (code == 0) removes exactly that row from subStores.
            rec_result.notifyItemRemoved(subStores, position);
        }
    }

    @Override
    public void onSearchFailed(int code, String msg) {

    }

    @Override
    public void onRequestFailed(int code, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.k1;
    }

    @Override
    public void initViews() {
        // Both caches are cleared before loadDicts so that showDicts writes a fresh map. Until
        // then the detail screen finds no map and leaves its type label as it is.
        DictPresenter.clearDictCache("STOREPROP");
        PreferenceStore.getInstance().clear("sp_store_type");
        back.setOnClickListener(this::closeActivity);
        middleTitle.setText(getString(R.string.a79));
        mSubmitBtn.setOnClickListener(clickListener);
        mMainStoreFx.setOnClickListener(clickListener);
        mMainStoreName.setOnClickListener(clickListener);
        mMainStoreIv.setOnClickListener(clickListener);
        mSearchContent.setOnEditorActionListener(this);
        mSearchContent.addTextChangedListener(new SearchTextWatcher());
        mSearchDel.setOnClickListener(clickListener);
        adapter = new SubStoreAdapter(getHostActivity(), subStores);
        adapter.setOnHeaderFooterClickListener(this);
        RecyclerViewHelper.setupLinearList(this, rec_result, adapter);
        // Starting state: search box, list and clear icon hidden, empty tip shown. showSubStores
        // reverses this only when it gets at least one row.
        mSearchLayout.setVisibility(View.GONE);
        rec_result.setVisibility(View.GONE);
        mNullTips.setVisibility(View.VISIBLE);
        mSearchDel.setVisibility(View.GONE);
        CurrentStoreGsonBean.StoreBean storeBean = StoreCache.getInstance().getStoreBean();
        if (storeBean != null) {
            currentStore = storeBean;
            mMainStoreName.setText(storeBean.getStorename());
        }
        ((SubStorePresenter) presenter).querySubStores();
        if (dictPresenter == null) {
            dictPresenter = new DictPresenter(this, this);
        }
        dictPresenter.loadDicts("STOREPROP");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. An empty keyword reloads the full list, and any
        // other text runs a search. Returning true consumes the action, and any other action
        // returns false so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mSearchContent.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ((SubStorePresenter) presenter).querySubStores();
            } else {
                ((SubStorePresenter) presenter).searchSubStores(keyword);
            }
            UiUtils.hideKeyboard(this);
            return true;
        }
        return false;
    }

    /**
     * Shows the clear icon only while the search box has text. For example, typing "a" shows it,
     * and deleting that character hides it again.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mSearchContent.getText().toString())) {
                mSearchDel.setVisibility(View.VISIBLE);
            } else {
                mSearchDel.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Debounced clicks are routed by view id. Main store name or icon opens the QR popup with the
     * main store's code. aqk opens the QR screen for the current store with an empty sub-store id.
     * aqn empties the search box but does not query again. aqq opens the management screen in mode
     * 1 with no bean.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.aqi:
                case R.id.aqj:
                    QrcodeShareHelper.getInstance().showQrcodePopup(SubStoreIndexActivity.this,
                            qrcode, mMainStoreName.getText().toString(), qrUrl);
                    break;
                case R.id.aqk:
                    if (currentStore != null) {
                        SubStoreQrcodeActivity.start(getHostActivity(), currentStore.getStorename(),
                                "", currentStore.getAddress());
                    }
                    break;
                case R.id.aqn:
                    mSearchContent.setText("");
                    mSearchDel.setVisibility(View.GONE);
                    break;
                case R.id.aqq:
                    SubStoreManagementActivity.start(getHostActivity(), 1, null);
                    break;
            }
        }
    };

    /**
     * Has the View parameter so it can serve as the back button's click listener through a method
     * reference.
     */
    final void closeActivity(View v) {
        finish();
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, View child, int position) {
        // position indexes subStores directly, so it must match the adapter's row for this list.
        SubStoreGsonBean.SubStoreBean storeBean = subStores.get(position);
        if (child.getId() == R.id.b7c || child.getId() == R.id.b7b) {
            // Only the fields below are copied into the request bean that the management screen
            // receives.
            SubStoreReqBean storeReq = new SubStoreReqBean();
            storeReq.setCertId(storeBean.getCertId());
            storeReq.setManager(storeBean.getManager());
            storeReq.setQrcode(storeBean.getQrcode());
            storeReq.setQrurl(storeBean.getQrurl());
            storeReq.setPhoneNum(storeBean.getPhoneNum());
            storeReq.setSubStoreAddr(storeBean.getSubStoreAddr());
            storeReq.setSubStoreId(storeBean.getSubStoreId());
            storeReq.setSubStoreName(storeBean.getSubStoreName());
            storeReq.setStoreProperty(storeBean.getStoreProperty());
            // b7b opens mode 3 and b7c opens mode 2; for example, tapping b7c on row 4 opens the
            // management screen in mode 2 with row 4's data.
            int type = child.getId() == R.id.b7b ? 3 : 2;
            SubStoreManagementActivity.start(getHostActivity(), type, storeReq);
        } else if (child.getId() == R.id.b7d) {
            getLoadingDialog()
                    .setMessage(getString(R.string.a72))
                    .setOnButtonClickListener((index) -> {
                        getLoadingDialog().dismiss();
                        if (index == 0) {
                            ((SubStorePresenter) presenter).deleteSubStore(storeBean.getSubStoreId(), position);
                        }
                    }).show();
        } else if (child.getId() == R.id.b77 || child.getId() == R.id.abt
                || child.getId() == R.id.b7_ || child.getId() == R.id.b78
                || child.getId() == R.id.b7a) {
            SubStoreQrcodeActivity.start(getHostActivity(), storeBean.getSubStoreName(),
                    storeBean.getSubStoreId(), storeBean.getSubStoreAddr());
        } else if (child.getId() == R.id.b79) {
            QrcodeShareHelper.getInstance().showQrcodePopup(SubStoreIndexActivity.this,
                    storeBean.getQrcode(), storeBean.getSubStoreName(), storeBean.getQrurl());
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * A non-null response always updates qrcode and qrUrl, but the rows are replaced only when the
     * list is non-empty. For example, after a first reply with 3 rows, a later empty reply leaves
     * those 3 rows and the visibility unchanged.
     */
    @Override
    public void showSubStores(SubStoreGsonBean bean) {
        if (bean != null) {
            qrcode = bean.getQrcode();
            qrUrl = bean.getQrurl();
            if (bean.getSubStore() != null && bean.getSubStore().size() > 0) {
                mSearchLayout.setVisibility(View.VISIBLE);
                mNullTips.setVisibility(View.GONE);
                rec_result.setVisibility(View.VISIBLE);
                subStores.clear();
                subStores.addAll(bean.getSubStore());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDicts(List<BaseDictGsonBean.MciSaDictBean> list) {
        // Each entry maps a dict id to its name. A null list stores an empty map, and a repeated
        // id keeps the last name. The map is saved under the same keys that SubStoreDetailFragment
        // reads.
        Map<String, String> map = new HashMap();
        if (list != null) {
            for (BaseDictGsonBean.MciSaDictBean dictBean : list) {
                map.put(dictBean.getDictId(), dictBean.getDictName());
            }
        }
        PreferenceStore.getInstance().putObject("sp_store_type", "sp_store_type_map", map);
    }

    @Override
    public void showSearchResult(SubStoreGsonBean bean) {
        // Unlike showSubStores, an empty result does clear the list. Visibility is not changed
        // here, and a null bean or null list keeps the current rows.
        if (bean != null) {
            if (bean.getSubStore() != null) {
                subStores.clear();
                subStores.addAll(bean.getSubStore());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
