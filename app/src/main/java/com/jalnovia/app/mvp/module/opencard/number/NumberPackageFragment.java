/*
 * Shows the packages for one number type in a three-column grid and returns the chosen one to the
 * caller. initViews reads the "typeBean" and "packageBean" extras, builds the adapter over
 * packageList, preselects any package passed in, and asks the presenter to load packages for the
 * type. The presenter answers through showPackages, which refills the shared list. A tap or the
 * default choice both go through showSelectedPackage. The next button returns the adapter's
 * selection with RESULT_OK and finishes the activity.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.PackageAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean.ItemListBean.BusinessinfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.presenter.number.NumberPackageContract;
import com.jalnovia.app.mvp.presenter.number.NumberPackagePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NumberPackageFragment extends MvpBaseFragment<NumberPackagePresenter> implements HeaderFooterAdapter.OnItemClickListener, NumberPackageContract.NumberPackageView
{
	@BindView(R.id.hr) XRecyclerView							xRecyclerView;
	@BindView(R.id.x3) TextView									tv_name;
	@BindView(R.id.agw) TextView								tv_detail;
	@BindView(R.id.agy) TextView								tv_next;
	@BindView(R.id.agx) TextView								tv_select_package;
	@BindView(R.id.ed) ImageView								iv_detail;
	
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<BusinessinfoBean>							packageList	= new ArrayList<>();
	
	private PackageAdapter									adapter;
	private NumberTypeGsonBean.ItemlistBean					typeBean;
	private NumberPackageGsonBean.ItemListBean.BusinessinfoBean	packageBean;
	
	/**
	 * This is the one place in this fragment that enables tv_next, so next can only be pressed
	 * after some package has been selected. It uses the adapter, so it must not run before
	 * initViews has created it.
	 */
	private void showSelectedPackage(BusinessinfoBean numberPackage)
	{
		tv_select_package.setText("已选择" + numberPackage.getPackagename());
		tv_select_package.setVisibility(View.VISIBLE);
		adapter.setSelectedBusiness(numberPackage);
		adapter.notifyDataSetChanged();
		tv_next.setEnabled(true);
		
		// The detail image URL is the image base URL joined with getPictureurl2(). The fragment's
		// class name is passed as the cache key.
		AppImageLoader.getInstance().displayImageWithCacheKey(ApiUrls.getImageBaseUrl() + numberPackage.getPictureurl2(), iv_detail, R.drawable.nm,
				this.getClass().getName());
	}
	
	@Override protected int getLayoutId() {return R.layout.hs;}
	
	@Override public void onItemClick(View view, Object item, int position)
	{
		this.showSelectedPackage((BusinessinfoBean) item);
	}
	
	@Override public void showPackages(List<BusinessinfoBean> packages)
	{
		packageList.clear();
		packageList.addAll(packages);
		// With no package passed in and a non-empty result, the first package is selected
		// automatically, which also refreshes the adapter. For example, with packageBean null and
		// three packages, the first is highlighted and next is enabled. With a preselected
		// package, or with an empty list, only the grid is refreshed.
		if (packageBean == null && !packages.isEmpty())
			showSelectedPackage(packages.get(0));
		else
			adapter.notifyDataSetChanged();
	}
	
	@Override public void initViews()
	{
		// Either extra may be null; the checks below depend on that.
		typeBean = getActivity().getIntent().getParcelableExtra("typeBean");
		packageBean = getActivity().getIntent().getParcelableExtra("packageBean");
		
		// The label stays hidden until a selection exists. INVISIBLE keeps its space in the
		// layout.
		tv_select_package.setVisibility(View.INVISIBLE);
		tv_next.setOnClickListener(new DebouncedClickListener()
		{
			@Override protected void onDebouncedClick(View v)
			{
				Intent intent = new Intent();
				// The result uses the same "packageBean" key the caller used to pass the package
				// in.
				intent.putExtra("packageBean", adapter.getSelectedBusiness());
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
		
		adapter = new PackageAdapter(getActivity(), packageList);
		adapter.setOnItemClickListener(this);
		RecyclerViewHelper.setupGridList((AppActivity) getActivity(), xRecyclerView, adapter,3);
		// This has to come after the adapter is built, because showSelectedPackage writes to it.
		if (packageBean != null)
			showSelectedPackage(packageBean);
		
		// Without a type, no request is made and the grid stays empty.
		if(typeBean != null)
		{
			tv_name.setText(typeBean.getText());
			tv_detail.setText(typeBean.getDescribe());
			
			presenter.loadPackages(typeBean.getPack());
		}
	}
	
	@Override public NumberPackagePresenter createPresenter() {return new NumberPackagePresenter((AppActivity) getActivity(), this);}
}
