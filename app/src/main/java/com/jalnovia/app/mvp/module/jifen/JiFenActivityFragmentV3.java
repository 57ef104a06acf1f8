/*
 * Lists point-earning activities as task cards and handles claiming their rewards. initViews
 * builds the adapter, hands it the presenter and an action listener, then asks
 * IntegralPicturePresenter for picture configs. showPictureConfigs turns each config into a
 * JiFenTaskBean with a date range and a receivable flag. The action listener prepares an
 * ExchangeDialog whose confirm restyles the card and makes it unclickable. onSubmitSuccess reloads
 * the host activity's data and then shows that dialog, so a card action must have run first.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.JiFenTaskAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryActivityIntegralGsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralPictureContract;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralPicturePresenter;

import java.util.ArrayList;
import java.util.List;

public class JiFenActivityFragmentV3 extends MvpBaseFragment implements IntegralPictureContract.IntegralPictureView {

	@BindView(R.id.aew)
	LinearLayout parent;
	@BindView(R.id.aex)
	XRecyclerView activity_lsit;

	private JiFenTaskAdapter adapter;
	private List<JiFenTaskBean> activityItems;

	public interface ActivityActionListener {
		void onAction(JifenHeaderHolder holder, JiFenTaskBean task);
	}

	private ActivityActionListener actionListener;

	private ExchangeDialog rulePopup;

	//记录数不为0、与总数相等且领取状态为0时返回true
	private boolean isReceivable(int isContainFlag, int askiId, int getState) {

		// showPictureConfigs passes total first and totalRecord second; for example (5, 5, 0)
		// gives true, (5, 5, 1) gives false, and (0, 0, 0) gives false because a zero record count
		// never qualifies.
		return askiId != 0 && isContainFlag == askiId && getState == 0;

	}

	private void initAdapter() {
		activityItems = new ArrayList<>();
		adapter = new JiFenTaskAdapter(getActivity(), activityItems);
		adapter.setPresenter((IntegralPicturePresenter) presenter);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		activity_lsit.setLayoutManager(manager);
		activity_lsit.setPullRefreshEnabled(false);
		activity_lsit.setLoadingMoreEnabled(false);
		activity_lsit.setAdapter(adapter);

		actionListener = new ActivityActionListener() {
			@Override
			public void onAction(JifenHeaderHolder holder, JiFenTaskBean task) {
				// A new dialog is built for each action and replaces the earlier one in rulePopup,
				// so onSubmitSuccess shows the one from the latest action.
				rulePopup = new ExchangeDialog();
				rulePopup.setActivity(getActivity()).setAnchor(parent).setContent(task.getDialogContent());
				rulePopup.setListener(new ExchangeDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						holder.getContainer().setBackgroundResource(R.drawable.l2);
						holder.getIconView().setImageResource(R.drawable.qp);
						holder.getContainer().setClickable(false);
						holder.getSubtitleView().setTextColor(getActivity().getResources().getColor(R.color.bh));
					}
				});
			}
		};

		adapter.setActionListener(actionListener);

	}


	@Override
	protected int getLayoutId() {
		return R.layout.ha;
	}


	@Override
	public ActivityPresenter createPresenter() {
		return newPresenter();
	}

	public IntegralPicturePresenter newPresenter() {
		return new IntegralPicturePresenter((AppActivity) getActivity(), this);
	}

	@Override
	public void showPictureConfigs(List<QueryActivityIntegralGsonBean.PictureConfigListBean> configs) {
		// A null or empty config list leaves the current items unchanged instead of clearing them.
		if (null != configs && configs.size() >= 1) {
			activityItems.clear();
			for (int i = 0; i < configs.size(); i++) {
				// Cards are labelled by 1-based position, so the third config gets "活动 3 "; the
				// date range has the form month月day日-month月day日, built from the start and end
				// times.
				activityItems.add(new JiFenTaskBean("活动 " + (i + 1) + " ", "标题", configs.get(i).getEventname(), "时间", configs.get(i).getStartime().getMonth() + "月" + configs.get(i).getStartime().getDay() + "日" + "-" + configs.get(i).getEndtime().getMonth() + "月" + configs.get(i).getEndtime().getDay() + "日", "内容", configs.get(i).getContent(), configs.get(i).getName(), configs.get(i).getTotalRecord(), configs.get(i).getTotal(), configs.get(i).getTaskAmount() + "", configs.get(i).getSid(), configs.get(i).getGetstate(), isReceivable(configs.get(i).getTotal(), configs.get(i).getTotalRecord(), configs.get(i).getGetstate())));
			}
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void initViews() {
		initAdapter();

		((IntegralPicturePresenter) presenter).loadPictureConfigs();

	}

	@Override
	public void onSubmitSuccess() {
		// The cast requires the host to be a JiFenTaskAndActivity.
		JiFenTaskAndActivity activity = (JiFenTaskAndActivity) getActivity();
		activity.loadData();

		// rulePopup is set only by the action listener, so this expects a card action to have run
		// before the submit succeeded.
		rulePopup.show();
	}

}
