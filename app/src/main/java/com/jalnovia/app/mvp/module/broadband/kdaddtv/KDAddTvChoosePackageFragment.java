/*
 * Lets a signed-in user pick a TV package and check an order for it. initViews takes the AddTvBean
 * from the previous screen, fills in the account, region and query parameters, and asks
 * TvSolutionPresenter for solutions. showSolutions appends each response to two parallel lists:
 * the raw solutions and the PackageItem rows that the adapter draws. Pull-to-refresh starts again
 * from page 1, and load-more asks for the next page. Checking a row enables the button, whose
 * click copies that solution into the bean and calls TvOrderPresenter.checkOrder; showOrderCheck
 * then adds the price and opens KDAddTvOrderInfoActivity.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvOrderContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvOrderPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvSolutionContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvSolutionPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class KDAddTvChoosePackageFragment extends MvpBaseFragment implements XRecyclerView.LoadingListener, BroadbandOpenAdapter.OnCheckChangeListener, TvSolutionContract.TvSolutionView, TvOrderContract.TvOrderView {
    @BindView(R.id.y5)
    ImageView head_iv;
    @BindView(R.id.y6)
    TextView head_tv;
    @BindView(R.id.y8)
    XRecyclerView package_list;
    @BindView(R.id.y_)
    Button button;

    private BroadbandOpenAdapter adapter;
    /**
     * These are the rows the adapter shows. They are kept index-for-index with solutions, because
     * the button reads solutions at the adapter's selected position.
     */
    private List<PackageItem> packages;
    private AddTvBean tvBean;
    //查询套餐响应的bean
    private List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> solutions = new ArrayList<>();
    //如果有分页，定义的页码
    private int pageNum =1;
    /**
     * Created at the end of initViews, because createPresenter supplies only the solution
     * presenter.
     */
    private TvOrderPresenter tvOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ec;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The casts of presenter to TvSolutionPresenter below rely on this method returning that
        // type.
        return createSolutionPresenter();
    }

    public TvSolutionPresenter createSolutionPresenter() {
        return new TvSolutionPresenter((AppActivity) KDAddTvChoosePackageFragment.this.getActivity(), this);
    }

    @Override
    public void showOrderCreated(String TradeID, String errorCode) {
    }

    @Override
    public void showOrderCheck(String resultCode, String fee, String deposit, String errorCode) {
        // Only a non-null resultCode moves on. fee and deposit are added as integers, with empty
        // or null counted as 0, so a fee of "30" and a deposit of "100" give allPrice "￥130". A
        // non-integer string makes Integer.parseInt throw NumberFormatException.
        if (resultCode != null) {
            tvBean.setCommonIntParam_sub(resultCode);
            int monthFee = 0;
            if (!TextUtils.isEmpty(fee)) {
                monthFee = Integer.parseInt(fee);
            }
            int installFee = 0;
            if (!TextUtils.isEmpty(deposit)) {
                installFee = Integer.parseInt(deposit);
            }
            String allPrice = "￥" + (monthFee + installFee);
            tvBean.setAddress(errorCode);

            tvBean.setAll_price(allPrice);

            KDAddTvOrderInfoActivity.start(getActivity(), tvBean);
        }
    }

    /**
     * 获取查询的响应信息
     * @param newSolutions
     */
    @Override
    public void showSolutions(List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> newSolutions) {
        // Both loading indicators are stopped first, whatever the response, so neither the refresh
        // spinner nor the load-more spinner stays on.
        package_list.refreshComplete();
        package_list.loadMoreComplete();
        // A null response leaves both lists untouched and only refreshes the adapter to match them.
        if(newSolutions !=null){
            solutions.addAll(newSolutions);
        }else{
            adapter.notifyDataSetChanged();
            return;
        }
        //将解析的响应信息处理成通用的recyclerview adapter可以解析的packages格式
        for(QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean solution : newSolutions){
            PackageItem packageItem=new PackageItem();
            // An isRecommend of "1" prefixes the name with 【推荐】 and "2" uses the plain name; any
            // other value leaves the name unset, and a null isRecommend throws at equals.
            if(solution.getIsRecommend().equals("1")){
                packageItem.setName("【推荐】"+solution.getSolutionName());
            }else if(solution.getIsRecommend().equals("2")){
                packageItem.setName(solution.getSolutionName());
            }
            packageItem.setSolutionId(solution.getSolutionId());
            packageItem.setSubName(solution.getSubName());
            packageItem.setPrice(solution.getrentFeeDescribe());
            packageItem.setIconRes(R.drawable.r6);
            packageItem.setIndex(R.drawable.r4);
            packageItem.setDescription(solution.getSolutionDes());
            //存储sid
            packageItem.setRemark(solution.getSid());

            // Rows are appended rather than replaced, so load-more pages build up; onRefresh
            // clears both lists before asking again.
            packages.add(packageItem);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        // The button is clickable only while a row is checked, and its background shows which
        // state it is in.
        if (isChecked == true) {
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.a06);
        } else {
            button.setClickable(false);
            button.setBackgroundResource(R.color.da);
        }
    }

    @Override
    public void initViews() {
        //上个页面传来的反序列化的bean
        tvBean=getActivity().getIntent().getExtras().getParcelable("ADDTVBEAN");

        // Relies on the extras carrying ADDTVBEAN; without it tvBean is null and this line throws
        // NullPointerException.
        head_tv.setText(tvBean.getMobile());

        packages = new ArrayList<>();
        adapter = new BroadbandOpenAdapter(getActivity(), packages);
        //设置layoutmanage
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        package_list.setLayoutManager(layoutManager);
        package_list.setPullRefreshEnabled(true);
        package_list.setLoadingMoreEnabled(true);
        package_list.setLoadingListener(this);
        package_list.setAdapter(adapter);

        //从本地获取登录的bean，设置账号ID和归属
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        // Account ID and region come from the stored login bean, so the region set from the auth
        // branch on the login screen is overwritten here.
        tvBean.setAccountId(tokenLoginBean.getAccountId());
        tvBean.setRegion(tokenLoginBean.getRegion());
        //初始化查询参数，CommonIntParam3为页码
        tvBean.setCommonIntParam1("1");
        tvBean.setCommonIntParam2("6");
        tvBean.setCommonIntParam3("1");
        ((TvSolutionPresenter) presenter).querySolutions(tvBean);
        adapter.setCheckListener(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // A negative selected position means no row is chosen, and the click does nothing.
                // The position indexes solutions, which holds only while that list stays parallel
                // to packages.
                if (adapter.getSelectedPosition() >= 0) {
                    //将选中的套餐信息存入tvBean中
                    QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean solutionListBean = solutions.get(adapter.getSelectedPosition());
                    tvBean.setCommonStrParam(solutionListBean.getSolutionId());
                    tvBean.setCommonStrParam1(solutionListBean.getSubName());
                    tvBean.setCommonStrParam2(solutionListBean.getSolutionDes());
                    tvBean.setCommonStrParam3(solutionListBean.getPrice());
                    tvBean.setCommonStrParam4(solutionListBean.getBroadSpeed());
                    //存入sid
                    tvBean.setCommonIntParam_sub(solutionListBean.getSid());
                    // An isIncludeTVBox of "1" marks the bean as 宽带电视, and any other value marks
                    // it as 普通宽带.
                    tvBean.setBd_type(solutionListBean.getIsIncludeTVBox().equals("1")?"宽带电视":"普通宽带");
                    tvBean.setTime(solutionListBean.getContract());
                    tvBean.setMonth_fee(solutionListBean.getrentFeeDescribe());
                    tvBean.setDes(solutionListBean.getSolutionDes());
                    // tvOrderPresenter is assigned later in initViews, but this code runs only on
                    // a click, after initViews has finished.
                    tvOrderPresenter.checkOrder(tvBean);
                }

            }
        });
        tvOrderPresenter=new TvOrderPresenter((AppActivity)getActivity(),this);
    }
    @Override
    public void onRefresh() {
        // Both lists are emptied together so they stay parallel when page 1 is appended again.
        packages.clear();
        solutions.clear();
        //刷新查询数据时，页码设为1
        pageNum =1;
        tvBean.setCommonIntParam3(""+ pageNum);
        ((TvSolutionPresenter) presenter).querySolutions(tvBean);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances pageNum before it is sent, so after page 1 the requests ask
        // for "2", then "3".
        tvBean.setCommonIntParam3(""+ ++pageNum);
        ((TvSolutionPresenter) presenter).querySolutions(tvBean);
    }
}
