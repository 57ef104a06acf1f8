/*
 * Two-column grid of number types that works in two modes, chosen by the "typeBean" extra. With no
 * extra, tapping a type opens NumberPackageActivity. When that screen returns a package, the
 * chosen type and package go on to NumberSelectActivity. With the extra, the given type is
 * preselected and a tap returns the chosen type as this activity's result. Types are kept in
 * NumberOrderManager's shared list, so earlier loads are reused.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.NumberTypeAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.presenter.number.NumberTypeContract;
import com.jalnovia.app.mvp.presenter.number.NumberTypePresenter;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import java.util.List;

public class NumberTypeFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, NumberTypeContract.NumberTypeView {
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;

    private NumberTypeGsonBean.ItemlistBean selectedTypeBean;
    private NumberTypeGsonBean.ItemlistBean initialTypeBean;
    private List<NumberTypeGsonBean.ItemlistBean> typeList;
    private NumberTypeAdapter typeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hv;
    }

    @Override
    public void initViews() {
        // A null value means the first pick; a non-null value means the user is changing an
        // earlier choice.
        initialTypeBean = getActivity().getIntent().getParcelableExtra("typeBean");

        // The adapter is given the shared list itself, so showNumberTypes can refill it in place.
        typeList = NumberOrderManager.getInstance().getTypeList();
        typeAdapter = new NumberTypeAdapter(getActivity(), typeList);
        typeAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), xRecyclerView, typeAdapter, 2);

        // The first pick always reloads the types; a re-pick reloads only when the shared list is
        // still empty.
        if (initialTypeBean == null) {
            ((NumberTypePresenter) presenter).loadNumberTypes();
        } else {
            typeAdapter.setSelectedSid(initialTypeBean.getSid());
            if (typeList == null || typeList.size() == 0) {
                ((NumberTypePresenter) presenter).loadNumberTypes();
            }
        }
    }

    public NumberTypePresenter newPresenter() {
        return new NumberTypePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectedTypeBean was set by onItemClick before the package screen opened, so it is
        // paired here with the returned "packageBean".
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            NumberPackageGsonBean.ItemListBean.BusinessinfoBean packageBean = data.getParcelableExtra("packageBean");
            NumberSelectActivity.start(getActivity(), selectedTypeBean, packageBean);
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        selectedTypeBean = (NumberTypeGsonBean.ItemlistBean) item;
        // Highlights the tapped type first, so the grid shows the new selection before the screen
        // changes.
        typeAdapter.setSelectedSid(selectedTypeBean.getSid());
        typeAdapter.notifyDataSetChanged();

        if (initialTypeBean == null) {
            NumberPackageActivity.start(this, selectedTypeBean, null);
        } else {
            Intent data = new Intent();
            data.putExtra("typeBean", selectedTypeBean);
            // Re-pick mode returns the type to the caller instead of going on to the package
            // screen.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public void showNumberTypes(List<NumberTypeGsonBean.ItemlistBean> list) {
        // The list is refilled in place rather than replaced, so the adapter and later fragments
        // see the new types.
        typeList.clear();
        typeList.addAll(list);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

}
