/*
 * A step fragment asks PackagePresenter for the package list when its views are set up and shows
 * the package names in a recycler list. Tapping a row marks it selected and fills a summary panel
 * with the name and details. confirmPackage copies the selected package and the chosen start month
 * into the GoToneBean and moves the host activity to step 3. The adapter position is used as an
 * index into both the name list and the package list, and each reload resets it to -1.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.viewholder.ImageCheckTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ChoiceCardAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotonePackageListGsonBean;
import com.jalnovia.app.mvp.presenter.gotone.PackageContract;
import com.jalnovia.app.mvp.presenter.gotone.PackagePresenter;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * GoTone选择套餐页
 */

public class GoToneChoosePackage3 extends MvpBaseFragment implements PackageContract.PackageView {
    @BindView(R.id.aae)
    TextView phone, money, tips, tv_common, tv_bill;
    @BindView(R.id.aah)
    XRecyclerView recyclerView;
    @BindView(R.id.aaj)
    RadioButton this_month, next_month;
    @BindView(R.id.aak)
    Button go_next;
    //显示最终套餐的布局
    @BindView(R.id.aag)
    View setlect_ed;

    private ImageCheckTextHolder simSelector;
    private GoToneBean goToneBean;
    private ChoiceCardAdapter packageAdapter;
    //套餐列表
    private List<QueryParam> packageNames = new ArrayList<>();
    /**
     * Full package records read by adapter position when a row is tapped and when confirming.
     */
    private List<GotonePackageListGsonBean.PackagesBean> packages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.gg;
    }

    private void initAdapter() {
        packageAdapter = new ChoiceCardAdapter(getActivity(), packageNames);

        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), recyclerView, packageAdapter);
        packageAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Two checks must pass: the summary panel is visible, which happens only after a tap, and the
     * adapter has a selection. After a reload the selection is -1 while the panel may still show.
     */
    final void confirmPackage(View v) {
        if (!setlect_ed.isShown()) {
            ToastHelper.getInstance().showByKey("Pe0021","请先选择您的套餐！");
        } else {
            GoToneOpenActivity activity = ((GoToneOpenActivity) getActivity());
            int position = packageAdapter.getSelectedPosition();
            if (position == -1) {
                ToastHelper.getInstance().showByKey("Pe0021","请先选择您的套餐！");
            } else {

                goToneBean.setPackage_id(packages.get(position).getPkgProdId());
                goToneBean.setPackage_name(packages.get(position).getPkgProdName());
                goToneBean.setDetailInfo(packages.get(position).getDetailInfo());

                // The start month is stored as a code: "3" when next month is checked, otherwise
                // "2".
                if (next_month.isChecked()) {
                    goToneBean.setInto_type("3");
                } else {
                    goToneBean.setInto_type("2");
                }
                activity.goToStep(3, goToneBean);
            }
        }
    }

    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, Object o, int position) {
            // notifyDataSetChanged redraws every row so the previous selection loses its mark.
            packageAdapter.setSelectedPosition(position);
            packageAdapter.notifyDataSetChanged();

            // The summary and tip start hidden and appear on the first tap, which confirmPackage
            // relies on.
            if (!setlect_ed.isShown()) {
                setlect_ed.setVisibility(View.VISIBLE);
            }
            if (!tips.isShown()) {
                tips.setVisibility(View.VISIBLE);
            }

            simSelector.getTextView().setText(packageNames.get(position).getName());
            tv_common.setText(packages.get(position).getDetailInfo());
        }
    };
    @Override
    public void showPackages(GotonePackageListGsonBean packageListGsonBean) {
        // The bill line is shown only for a non-empty bill name, labelled with the user's region.
        // The bean stores the bill name even when it is empty.
        String billname = packageListGsonBean.getBillname();
        if(!TextUtils.isEmpty(billname)){
            String orgName = EnumLookup.getLabelByCode(UserSession.getInstance().getLoginBean().getRegion());
            tv_bill.setText(getString(R.string.o9, orgName, billname));
            tv_bill.setVisibility(View.VISIBLE);
        }
        goToneBean.setBillName(billname);

        List<GotonePackageListGsonBean.PackagesBean> packages = packageListGsonBean.getPackages();
        // A null list keeps whatever packages were loaded before.
        if (packages == null){
            ToastHelper.getInstance().showByKey("Ip0001","暂无可选套餐");
            return;
        }
        this.packages.clear();
        this.packages.addAll(packages);
        //加载数据
        packageNames.clear();
        for (GotonePackageListGsonBean.PackagesBean packageData : packages) {
            if (packageData != null) {
                packageNames.add(new QueryParam(packageData.getPkgProdName()));
            }
        }
        // Clearing the selection after a reload stops confirmPackage from using a position from
        // the old list.
        packageAdapter.setSelectedPosition(-1);
        tv_common.setText(null);
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        goToneBean = getArguments().getParcelable("GoToneBean");
        phone.setText(goToneBean.getPhone_num());
        money.setText("预存：" + goToneBean.getPhone_money() + "元");

        //选中套餐的显示项
        simSelector = new ImageCheckTextHolder(setlect_ed);
        // The summary row starts hidden and shows no checkbox, only text and an icon.
        simSelector.getCheckBox().setButtonDrawable(R.drawable.c5);
        simSelector.itemView.setBackgroundResource(R.color.gu);
        simSelector.getCheckBox().setVisibility(View.GONE);
        simSelector.getImageView().setImageResource(R.drawable.a0y);
        tips.setVisibility(View.GONE);
        simSelector.itemView.setVisibility(View.GONE);

        initAdapter();
        // The next button gets a listener built around this fragment.
        go_next.setOnClickListener(new ChoosePackageClickListener(GoToneChoosePackage3.this));
        // The default is this month, so into_type becomes "2" unless the user changes it.
        this_month.setChecked(true);
        ((PackagePresenter) presenter).loadPackageList();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public PackagePresenter newPresenter() {
        return new PackagePresenter((AppActivity) getActivity(), this);
    }
}
