/*
 * Shows the product packages a number can switch to and sends the chosen one. initViews reads the
 * two numbers from the host intent, wires the list adapter over pkgItems and asks
 * ProdGroupPresenter for packages. showProdGroups refills pkgItems in place and resets the
 * selection. Tapping a row toggles the selection, and the right bottom button is enabled only
 * while a row is selected. That button asks for confirmation in a dialog, disables itself and
 * calls changeProdGroup. The left button, and an error with code 0, open card registration with
 * the same two numbers.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SingleSelectAdapter2;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.ProdGroupGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.cardactivate.ProdGroupContract;
import com.jalnovia.app.mvp.presenter.cardactivate.ProdGroupPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CardPkgChangeFragment extends MvpBaseFragment
        implements
        ProdGroupContract.ProdGroupView,
        HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;
    @BindView(R.id.xs)
    TextView mEmptyView;//是否有数据展示，若无数据，则显示该view
    @BindView(R.id.ai2)
    TextView tv_fee, tv_tel, tv_cur_pkg;
    @BindView(R.id.ai3)
    XRecyclerView xRecyclerView; // 套餐列表

    /**
     * The adapter receives this same list in its constructor, so showProdGroups clears and refills
     * it in place and then calls notifyDataSetChanged to show the new rows.
     */
    private List<QueryParam> pkgItems = new ArrayList<>();
    private SingleSelectAdapter2 pkgAdapter;

    private String mobileNo,     // 用户手机号。
            tarTel;      // 目标号码。


    @Override
    protected int getLayoutId() {
        return R.layout.i0;
    }

    @Override
    public void initViews() {
        mobileNo = getActivity().getIntent().getStringExtra("mobileNo");
        tarTel = getActivity().getIntent().getStringExtra("tarTel");
        tv_tel.setText(mobileNo);
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                RealNameReadCardActivity.startCardTelRegister((AppActivity) getActivity(), mobileNo, tarTel);
            }

            @Override
            public void onRightClick() {
                // Indexes by the selected position. This relies on the right button being enabled
                // only while that position is not -1, as onItemClick and showError set it.
                QueryParam param = pkgItems.get(pkgAdapter.getSelectedPosition());
                getDialogManager()
                        .setTitle("温馨提示")
                        .setMessage("【" + mobileNo + "】确认变更套餐为【" + param.getName() + "】")
                        .setOnButtonClickListener(which -> {
                            getDialogManager().dismiss();
                            // Only button index 0 starts the change; any other index just closes
                            // the dialog. The right button is then disabled so a second request
                            // cannot be sent while one is pending, and showError turns it back on
                            // after a failure.
                            if (which == 0) {
                                // 变更用户套餐
                                ly_bottom.setRightEnable(false);
                                ((ProdGroupPresenter) presenter).changeProdGroup(mobileNo, param.getCode());
                            }
                        })
                        .show();
            }
        });

        pkgAdapter = new SingleSelectAdapter2(getActivity(), pkgItems);
        pkgAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, pkgAdapter);
        // The button starts disabled because no row is selected yet. The load request is sent only
        // after the adapter is attached, so the results have a list to fill.
        ly_bottom.setRightEnable(false);

        ((ProdGroupPresenter) presenter).loadProdGroups(mobileNo);

    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type. The casts of presenter to ProdGroupPresenter in this class rely
     * on createPresenter using this method.
     */
    public ProdGroupPresenter newPresenter() {
        return new ProdGroupPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showError(int code, String error) {
        // A failure re-enables the change button while an item is selected, so the user can retry.
        // Code 0 also sends the user to card registration with the same two numbers.
        ly_bottom.setRightEnable(pkgAdapter.getSelectedPosition() != -1);
        ToastHelper.getInstance().showLong(error);
        if (code == 0) {
            RealNameReadCardActivity.startCardTelRegister((AppActivity) getActivity(), mobileNo, tarTel);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The whole list is redrawn after the toggle. The button then follows getSelectedPosition,
        // where -1 means no row is selected and disables it.
        pkgAdapter.toggleSelected(position);
        pkgAdapter.notifyDataSetChanged();
        ly_bottom.setRightEnable(pkgAdapter.getSelectedPosition() != -1);
    }


    @Override
    public void showProdGroups(ProdGroupGsonBean response) {
        if (response != null) {
            // A nonzero retcode shows the server message in the empty view, hides the list and
            // resets the selection. pkgItems and the header texts are left as they were.
            if (response.retcode != 0) {
                //没有数据
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(response.getRetmsg());
                xRecyclerView.setVisibility(View.GONE);
                pkgAdapter.toggleSelected(-1);
                pkgAdapter.notifyDataSetChanged();
                return;
            }

            tv_cur_pkg.setText(response.getCurrProdname());
            // The price is divided by 100 before the two-decimal format is applied; for example,
            // 1500 becomes 15.0, and "元" is appended to the formatted value.
            tv_fee.setText("内含话费：" + NumberUtils.getTwoDecimalFormat().format(response.getPrice().doubleValue() / 100.0) + "元");
            pkgItems.clear();
            // A null product list is treated like an empty one and falls into the empty-view
            // branch below.
            if (response.getProdGrp() != null) {
                for (ProdGroupGsonBean.ProdGrpBean bean : response.getProdGrp()) {
                    pkgItems.add(new QueryParam()
                            .setName(bean.getProdname())
                            .setCode(bean.getProdid()));
                }
            }

            if (pkgItems.size() == 0) {
                //没有数据
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(response.getRetmsg());
                xRecyclerView.setVisibility(View.GONE);
            }
        }
        // This is also reached for a null response. Every path through this method ends with the
        // selection at -1, so the user must pick a package again after each load.
        pkgAdapter.toggleSelected(-1);
        pkgAdapter.notifyDataSetChanged();
    }

}
