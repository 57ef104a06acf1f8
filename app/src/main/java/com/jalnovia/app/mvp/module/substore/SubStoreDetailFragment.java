/*
 * Shows one substore's details, taken from the parcel in the host activity's intent, and lets the
 * user delete that store or open it for editing. The store-type label is resolved through an
 * id-to-name map that SubStoreIndexActivity.showDicts saves in PreferenceStore, so the label can
 * only resolve after that map has been written. A delete goes through SubStorePresenter and comes
 * back in onDeleteResult. The list and search callbacks of the shared view contract do nothing on
 * this screen.
 */
package com.jalnovia.app.mvp.module.substore;

import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.SubStoreReqBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import com.jalnovia.app.mvp.presenter.substore.SubStoreContract;
import com.jalnovia.app.mvp.presenter.substore.SubStorePresenter;

import java.util.HashMap;
import java.util.Map;

public class SubStoreDetailFragment extends MvpBaseFragment
        implements SubStoreContract.View2 {

    @BindView(value = R.id.apk)
    TextView mName;
    @BindView(value = R.id.apl)
    TextView mAddress;
    @BindView(value = R.id.apm)
    TextView mType;
    @BindView(value = R.id.apn)
    TextView mLeader;
    @BindView(value = R.id.apo)
    TextView mIdcard;
    @BindView(value = R.id.app)
    IvTvIvTvLayout ivTvIvTvLayout;
    /**
     * Set once in initViews; its sub-store id is what a delete sends, and it is passed on
     * unchanged when the management screen is opened.
     */
    private SubStoreReqBean storeReq;

    @Override
    public ActivityPresenter createPresenter() {
        return createSubStorePresenter();
    }

    /**
     * The host activity is cast to AppActivity, so hosting this fragment in any other activity
     * type throws ClassCastException here.
     */
    public SubStorePresenter createSubStorePresenter() {
        return new SubStorePresenter((AppActivity) getActivity(), this);
    }

    /**
     * Query, search and request failures show nothing on this screen, because the only presenter
     * call made here is deleteSubStore.
     */
    @Override
    public void onQueryFailed(int code, String msg) {

    }

    /**
     * On code == 0 it opens a fresh index screen, which queries the list again, and finishes this
     * host so the deleted store's detail is not left on the back stack.
     */
    @Override
    public void onDeleteResult(int code, String msg, int position) {
        ToastHelper.getInstance().showLong(msg);
        if (code == 0) {
            SubStoreIndexActivity.start(getContext());
            getActivity().finish();
        }
    }

    @Override
    public void onSearchFailed(int code, String msg) {

    }

    @Override
    public void onRequestFailed(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.jw;
    }

    @Override
    public void initViews() {
        // The host must have been started with a SubStoreReqBean under the key "substore"; each
        // label below is read from it.
        storeReq = getActivity().getIntent().getParcelableExtra("substore");
        mAddress.setText(storeReq.getSubStoreAddr());
        mName.setText(storeReq.getSubStoreName());
        mLeader.setText(storeReq.getManager());
        mIdcard.setText(storeReq.getCertId());
        String type = storeReq.getStoreProperty();
        // The key and name match what SubStoreIndexActivity.showDicts writes, and that activity
        // clears the entry before reloading it. If no map is stored yet, mType keeps its layout
        // text. A property code missing from the map yields null, which shows as empty text.
        Map<String, String> map = (Map<String, String>) PreferenceStore.getInstance()
                .getObject("sp_store_type", "sp_store_type_map", HashMap.class);
        if (map != null) {
            mType.setText(map.get(type));
        }
        ivTvIvTvLayout.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                getDialogManager()
                        .setMessage(getString(R.string.a72))
                        .setOnButtonClickListener((index) -> {
                            getDialogManager().dismiss();
                            // Button index 0 confirms. The position is -1 because this screen has
                            // no list row, and onDeleteResult here does not use it.
                            if (index == 0) {
                                ((SubStorePresenter) presenter).deleteSubStore(storeReq.getSubStoreId(), -1);
                            }
                        }).show();
            }

            @Override
            public void onRightClick() {
                // Mode 2 with the current bean, the same mode the index list uses for one of its
                // edit buttons; mode 1 with null is used there for a new store.
                SubStoreManagementActivity.start(getActivity(), 2, storeReq);
            }
        });
    }

    /**
     * List and search results are not used on this screen.
     */
    @Override
    public void showSubStores(SubStoreGsonBean bean) {

    }

    @Override
    public void showSearchResult(SubStoreGsonBean bean) {

    }
}
