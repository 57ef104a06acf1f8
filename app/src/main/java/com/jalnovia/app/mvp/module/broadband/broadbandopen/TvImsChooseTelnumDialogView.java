/*
 * Shows a screen where the user picks one phone number from a tag flow and one solution from a
 * list, then reserves that number through ImsNumberPresenter and passes the filled bean to a
 * listener. initViews reads the bean from the arguments, builds both adapters and asks the
 * presenter for data. showNumbers refills both lists and clears any selection. Tag clicks and
 * solution checks each record part of the choice, and the next button is enabled only once both
 * are made. onSubmitClick releases a number already on the bean before picking the new one, and
 * showPickResult on success stores it and calls onSave.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TvImsChooseTelnumDialogView extends MvpBaseFragment implements BroadbandOpenAdapter.OnCheckChangeListener, ImsNumberContract.ContractView {

  @BindView(R.id.afm)
  TagFlowLayout mTelNumTag;

  @BindView(R.id.afd)
  TextView mNextBtn;

  @BindView(R.id.afn)
  XRecyclerView package_list;

  @BindView(R.id.afr)
  View view;

  @BindView(R.id.adp)
  TextView cancel;

  @BindView(R.id.afq)
  TextView refresh;

  private TagAdapter<QueryParam> tagAdapter;
  /**
   * Backing list shared with tagAdapter; a QueryParam's enabled flag marks the selected number,
   * and at most one flag is set at any time.
   */
  private List<QueryParam> telNums = new ArrayList<>();
  private AddTvImsBean addBean;
  /**
   * Name of the chosen number; null until a tag is clicked, and reset to null by showNumbers.
   */
  private String selectedNum;
  private TvImsChooseListener listener;

  private BroadbandOpenAdapter solutionAdapter;
  /**
   * Backing list for solutionAdapter; onCheckChanged reads it by adapter position.
   */
  private List<PackageItem> solutions = new ArrayList<>();

  /**
   * These widgets are found lazily inside the bound view by the getters at the end of the class.
   */
  private TextView tcName;
  private TextView solutionDes;
  private TextView rentFeeDesc;
  private ImageView tvBoxIcon;
  private TextView expandBtn;
  private ImageView arrowIcon;
  private TextView detailText;

  /**
   * Receives the outcome: onSave gets the bean after a successful pick, and the cancel button
   * calls onCancel.
   */
  public interface TvImsChooseListener {
    void onSave(AddTvImsBean bean);
    void onCancel();
  }

  private void initSolutionList() {
    solutionAdapter = new BroadbandOpenAdapter(getActivity(), solutions);
    solutionAdapter.setCheckListener(this);
    // Casts the host activity to AppActivity, so this fragment must be hosted by one.
    RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), this.package_list, solutionAdapter);
  }

  private void initTagAdapter() {
    tagAdapter = new TagAdapter<QueryParam>(telNums) {

      @Override
      public View getView(FlowLayout parent, int position, QueryParam bean) {
        // The tag is inflated with a null parent, so the layout's own params are lost and are set
        // explicitly below: 136 by 34 dp, with a 5 dp margin on every side.
        TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.oa,
                null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(136.0F), ScreenUtils.dpToPx(34.0F));
        param.setMargins(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F),
                ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F));
        tv.setLayoutParams(param);
        tv.setText(bean.getName());
        // In this adapter, enabled means selected, and it chooses the highlighted background and
        // text colour.
        if (bean.isEnabled()) {
          tv.setBackgroundResource(R.drawable.av);
          tv.setTextColor(TvImsChooseTelnumDialogView.this.getResources().getColor(R.color.b3));
        } else {
          tv.setBackgroundResource(R.drawable.bw);
          tv.setTextColor(TvImsChooseTelnumDialogView.this.getResources().getColor(R.color.bh));
        }

        tv.setOnClickListener(v -> { EventTrace.onClickEvent(v); onTagClick(bean, v); });

        return tv;
      }

      final void onTagClick(QueryParam data, View view) {
        // Tapping the number that is already selected does nothing. Otherwise every number is
        // deselected, the tapped one is selected and the tags are redrawn, so only one number is
        // ever selected.
        if (!data.isEnabled()) {
          for (QueryParam q : telNums) {
            q.setEnabled(false);
          }
          data.setEnabled(true);
          notifyDataChanged();

          selectedNum = data.getName();

          // The next button also needs a solution; -1 from the adapter means no solution is
          // checked.
          if (solutionAdapter.getSelectedPosition() != -1) {
            mNextBtn.setEnabled(true);
          } else {
            mNextBtn.setEnabled(false);
          }
        }
      }
    };
  }

  private void initConfigViews() {
    this.getTcName().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name"));
    this.getSolutionDes().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionDes"));
    this.getRentFeeDesc().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_rentFeeDescribe"));
    // Only the exact stored string "0" selects the first icon; any other value, including an empty
    // one, takes the else branch.
    if (PreferenceStore.getInstance().getString("kd_open_config", "kd_open_isincludetvbox").equals("0")) {
      this.getTvBoxIcon().setImageResource(R.drawable.r4);
    } else {
      this.getTvBoxIcon().setImageResource(R.drawable.r5);
    }
    this.getDetailText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_detail"));
    this.getExpandBtn().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // isShown is also false when an ancestor is not visible, so while the bound view is hidden
        // a tap always takes the show branch.
        if (getDetailText().isShown()) {
          getDetailText().setVisibility(View.GONE);
          getArrowIcon().setImageResource(R.drawable.r7);
        } else {
          getDetailText().setVisibility(View.VISIBLE);
          getArrowIcon().setImageResource(R.drawable.r6);
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.hi;
  }

  /**
   * Does nothing when no listener is set. A number already stored on the bean is released first
   * and removed from the bean, so that only the newly picked number stays reserved.
   */
  final void onSubmitClick(View view) {
    if (getListener() != null) {
      if (!TextUtils.isEmpty(addBean.getImsTelNum())) {
        ((ImsNumberPresenter) this.presenter).unpickNumber(addBean.getServNumber(), addBean.getImsTelNum());
        addBean.setImsTelNum(null);
      }
      ((ImsNumberPresenter) this.presenter).pickNumber(addBean.getServNumber(), selectedNum);
    }
  }

  public void setListener(TvImsChooseListener listener) {
    this.listener = listener;
  }

  @Override
  public void showNumbers(List<String> telNums, List<TvImsChooseNumGsonBean.ImsSolutionListBean> solutionList) {
    // The parameter telNums shadows the field, so the field is reached through this. Both lists
    // are emptied, and the selection and next button are reset before the lists are refilled.
    this.telNums.clear();
    this.solutions.clear();
    selectedNum = null;
    mNextBtn.setEnabled(false);
    // A null number list leaves the tags empty.
    if (telNums != null) {
      for (String num : telNums) {
        this.telNums.add(new QueryParam().setName(num).setEnabled(false));
      }
    }
    tagAdapter.notifyDataChanged();

    // Each solution becomes a PackageItem, and every item gets the same fixed icon and index
    // drawables.
    for (TvImsChooseNumGsonBean.ImsSolutionListBean solution : solutionList) {
      PackageItem item = new PackageItem();
      item.setSolutionId(solution.getImsSolutionId());
      item.setName(solution.getImsSolutionName());
      item.setSubName(solution.getImsSubName());
      item.setPrice(solution.getPrice());
      item.setDescription(solution.getImsSolutionDes());
      item.setIconRes(R.drawable.r6);
      item.setIndex(R.drawable.to);
      solutions.add(item);
    }
    solutionAdapter.notifyDataSetChanged();
  }

  /**
   * Only a successful pick stores the number on the bean and hands the bean to the listener. On
   * failure the bean holds no number, since any earlier one was already released.
   */
  @Override
  public void showPickResult(boolean res) {
    if (res) {
      addBean.setImsTelNum(selectedNum);
      getListener().onSave(addBean);
    }
  }

  @Override
  public void onCheckChanged(boolean isChecked, int position) {
    // A check copies the id, price, description and name of the solution at that position onto the
    // bean. An uncheck leaves those bean fields unchanged but disables next.
    if (isChecked) {
      addBean.setImsSolutionId(solutions.get(position).getSolutionId());
      addBean.setImsPrice(solutions.get(position).getPrice());
      addBean.setImsDes(solutions.get(position).getDescription());
      addBean.setImsName(solutions.get(position).getName());
    }
    // Example: checking a solution before any tag is tapped keeps next disabled; a later tag click
    // then enables it through the getSelectedPosition test.
    if (!isChecked || TextUtils.isEmpty(selectedNum)) {
      mNextBtn.setEnabled(false);
    } else {
      mNextBtn.setEnabled(true);
    }
  }

  @Override
  public void initViews() {
    Bundle bundle = getArguments();
    // The caller must pass a parcelable under "BEAN"; its instAddr is then overwritten with the
    // stored address.
    addBean = bundle.getParcelable("BEAN");
    addBean.setInstAddr(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
    // Hides three children of the bound view and then the view itself.
    view.findViewById(R.id.b2y).setVisibility(View.GONE);
    view.findViewById(R.id.b2z).setVisibility(View.GONE);
    view.findViewById(R.id.b30).setVisibility(View.GONE);
    view.setVisibility(View.GONE);
    initConfigViews();
    // Both adapters are built before the loadNumbers call at the end, because showNumbers writes
    // through tagAdapter and solutionAdapter.
    initTagAdapter();
    initSolutionList();
    mTelNumTag.setAdapter(tagAdapter);
    // Loads the agreement page into container afo with touch input blocked.
    WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement07, R.id.afo, WebH5Fragment.MODE_BLOCK_TOUCH);
    mNextBtn.setEnabled(false);
    mNextBtn.setOnClickListener(new TvImsChooseTelnumDialogClickListener(this));

    this.cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        if (getListener() != null) {
          getListener().onCancel();
        }
      }
    });
    // Refresh repeats the same load with the current bean, which may already carry a reserved
    // number.
    this.refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        ((ImsNumberPresenter) presenter).loadNumbers(addBean);
      }
    });
    ((ImsNumberPresenter) this.presenter).loadNumbers(addBean);
  }

  @Override
  public ActivityPresenter createPresenter() {
    return buildPresenter();
  }

  /**
   * Requires the host activity to be an AppActivity; createPresenter delegates to this method.
   */
  public ImsNumberPresenter buildPresenter() {
    return new ImsNumberPresenter((AppActivity) getActivity(), this);
  }

  /**
   * Each getter finds its widget inside the bound view on first use and then caches it, so the
   * view field must be bound before any getter runs.
   */
  public ImageView getTvBoxIcon() {
    if (tvBoxIcon == null) {
      tvBoxIcon = (ImageView) this.view.findViewById(R.id.b2v);
    }
    return tvBoxIcon;
  }

  public TextView getTcName() {
    if (tcName == null) {
      tcName = (TextView) this.view.findViewById(R.id.b2u);
    }
    return tcName;
  }

  public TextView getSolutionDes() {
    if (solutionDes == null) {
      solutionDes = (TextView) this.view.findViewById(R.id.b2w);
    }
    return solutionDes;
  }

  public TextView getRentFeeDesc() {
    if (rentFeeDesc == null) {
      rentFeeDesc = (TextView) this.view.findViewById(R.id.b2x);
    }
    return rentFeeDesc;
  }

  public ImageView getArrowIcon() {
    if (arrowIcon == null) {
      arrowIcon = (ImageView) this.view.findViewById(R.id.b32);
    }
    return arrowIcon;
  }

  public TextView getExpandBtn() {
    if (expandBtn == null) {
      expandBtn = (TextView) this.view.findViewById(R.id.b31);
    }
    return expandBtn;
  }

  public TextView getDetailText() {
    if (detailText == null) {
      detailText = (TextView) this.view.findViewById(R.id.b33);
    }
    return detailText;
  }

  public TvImsChooseListener getListener() {
    return listener;
  }
}
