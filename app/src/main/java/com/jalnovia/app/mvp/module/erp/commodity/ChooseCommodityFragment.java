/*
 * Lists the options for one commodity attribute, lets the user pick one and hands it back to the
 * launching activity, or adds a new option through an input dialog. initViews reads the request
 * code and filter extras from the host intent and sets up the list with the preselected row. It
 * then asks the presenter for device classes, brands, models, storages or colors. The presenter
 * answers through showOptions, which fills the shared items list. A tap writes the chosen row into
 * the result and finishes the activity. showSearchDialog sends trimmed input to the presenter call
 * that matches the same request code.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SelectionMarkAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.presenter.commodity.CommodityOptionContract;
import com.jalnovia.app.mvp.presenter.commodity.CommodityOptionPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseCommodityFragment extends MvpBaseFragment implements HeaderFooterAdapter
        .OnItemClickListener, CommodityOptionContract.View2 {

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    private SelectionMarkAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified, so
     * it must not be reassigned.
     */
    private List<QueryParam> items = new ArrayList<>();
    private int requestCode;
    private String productType;
    private String brandId;
    private String modelId;
    private String storage;
    /**
     * Unit text appended to storage input; it is reset on every dialog opening and set only for
     * request code 103.
     */
    private String suffix = null;

    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void initViews() {

        requestCode = getActivity().getIntent().getIntExtra("requestCode", 0);
        productType = getActivity().getIntent().getStringExtra("productType");
        brandId = getActivity().getIntent().getStringExtra("brandId");
        modelId = getActivity().getIntent().getStringExtra("modelId");
        storage = getActivity().getIntent().getStringExtra("storage");
        // Defaults to -1 when the caller passed no selected extra.
        int selected = getActivity().getIntent().getIntExtra("selected", -1);
        adapter = new SelectionMarkAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);
        adapter.setSelectedPosition(selected);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        // The cast assumes the list's parent is a RelativeLayout; the 10dp top margin is applied
        // by writing the params back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rec_result.getLayoutParams();
        params.setMargins(0, ScreenUtils.dpToPx(10.0F), 0, 0);
        rec_result.setLayoutParams(params);

        if (requestCode == 100) {//机型类别
            ((CommodityOptionPresenter) presenter).loadDeviceClasses();
        } else if (requestCode == 101) {//品牌
            ((CommodityOptionPresenter) presenter).loadBrands(productType, null);
        } else if (requestCode == 102) {//型号
            ((CommodityOptionPresenter) presenter).loadModels(productType, null, brandId);
        } else if (requestCode == 103) {
            ((CommodityOptionPresenter) presenter).loadStorages(brandId, modelId);
        } else if (requestCode == 104) {
            // Colors are requested only when the product type is "1"; for other types the list
            // stays empty.
            if ("1".equals(productType))
                ((CommodityOptionPresenter) presenter).loadColors(brandId, modelId, storage);
        }
    }

    /**
     * Builds the presenter with this fragment as its View2 callback; createPresenter delegates
     * here, and the rest of the class casts presenter back to this type.
     */
    public CommodityOptionPresenter buildPresenter() {
        return new CommodityOptionPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        Intent i = new Intent();
        // Callers receive the option's name under "cId" and its code under "cName". The row index
        // is also returned, and start accepts it back as selected to premark that row.
        i.putExtra("cId", items.get(position).getName());
        i.putExtra("cName", items.get(position).getCode());
        i.putExtra("selected", position);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void showOptions(List<QueryParam> data, boolean isHeader) {
        // A null result leaves the list untouched. When isHeader is false, the list is replaced.
        // When it is true, the new entries go in front of the existing ones; for example, items
        // [A,B] plus data [C] gives [C,A,B].
        if (data != null) {
            if (!isHeader)
                items.clear();
            items.addAll(0, data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示输入框
     */
    public void showSearchDialog() {
        String title = "";
        int inputType = InputType.TYPE_CLASS_TEXT;
        suffix = null;

        if (requestCode == 100) {//机型类别
            title = getString(R.string.ho);
        } else if (requestCode == 101) {//品牌
            title = getString(R.string.hk);
        } else if (requestCode == 102) {//型号
            title = getString(R.string.hn);
        } else if (requestCode == 103) {
            title = getString(R.string.hm);
            suffix = getString(R.string.hq);
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (requestCode == 104) {
            title = getString(R.string.hl);
        }

        // Only the brand dialog shows its own hint; the others show the suffix as hint, which is
        // null except for storage.
        getDialogManager().setTitle(title)
                .setPositiveText(getString(R.string.ig))
                .setHintText(requestCode == 101 ? getString(R.string.commodity_brand_hint) : suffix)
                .setStyle(inputType)
                .setItemListener(which -> {
                    // Button index 0 is the positive action; any other index simply dismisses the
                    // dialog.
                    if (which == 0) {
                        String content = getDialogManager().getInputText();
                        // Empty or whitespace-only input keeps the dialog open with a toast.
                        if (content == null || TextUtils.isEmpty(content.trim()))
                            ToastHelper.getInstance().showShort(getString(R.string.ht));
                        else {
                            // The dialog closes only for non-blank input, before the presenter is
                            // called.
                            getDialogManager().dismiss();
                            // Input is trimmed first; storage input such as " 64 " becomes "64"
                            // joined with the suffix. Storage and color input go to
                            // showSingleBrand and showSingleModel rather than to a save call.
                            if (requestCode == 100) {//机型类别
                                ((CommodityOptionPresenter) presenter).addDeviceClass(content.trim());
                            } else if (requestCode == 101) {//品牌
                                ((CommodityOptionPresenter) presenter).saveBrand("", content.trim(), "", productType, "", "");
                            } else if (requestCode == 102) {//型号
                                ((CommodityOptionPresenter) presenter).saveModel(brandId, productType, content.trim(), "", "", "");
                            } else if (requestCode == 103) {//存储容量
                                ((CommodityOptionPresenter) presenter).showSingleBrand(content.trim() + suffix);
                            } else if (requestCode == 104) {//颜色
                                ((CommodityOptionPresenter) presenter).showSingleModel(content.trim());
                            }
                        }
                    } else
                        getDialogManager().dismiss();
                }).showBuilt();
    }
}
