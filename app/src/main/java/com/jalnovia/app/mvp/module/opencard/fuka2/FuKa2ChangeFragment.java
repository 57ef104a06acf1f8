/*
 * Lets the user upgrade a secondary number by picking a card type and then a plan under it, and
 * submits the choice through AffiliateCardPresenter. initViews reads the card info bean from the
 * activity intent, fills the fixed labels, wires two grid lists to InfoAdapter instances and asks
 * the presenter for the card types of the user's region. showAffiliateCards stores each type's
 * plan list in affiliateCards, keyed by its position, and builds cardInfos. loadPackages then
 * rebuilds packageInfos for the selected type and refreshes the five summary rows. The two
 * adapters' selected indexes index into cardInfos, packageInfos and affiliateCards together, so
 * those lists must be rebuilt in step whenever a selection changes.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2GetAffiliateCardBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.InfoBean;
import com.jalnovia.app.mvp.presenter.fuka.AffiliateCardContract;
import com.jalnovia.app.mvp.presenter.fuka.AffiliateCardPresenter;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuKa2ChangeFragment extends MvpBaseFragment implements AffiliateCardContract.View2 {
    @BindView(R.id.a93)
    View view;
    @BindView(R.id.a94)
    TextView title_tips;
    @BindView(R.id.a96)
    Button button_later;
    @BindView(R.id.a97)
    TextView con_title;

    @BindView(R.id.a98)
    TextView con_card_title;
    @BindView(R.id.a9_)
    XRecyclerView card_list;

    @BindView(R.id.a9a)
    TextView con_package_title;
    @BindView(R.id.a9b)
    XRecyclerView package_list;

    @BindView(R.id.a9e)
    View choosed_1;
    @BindView(R.id.a9f)
    View choosed_2;
    @BindView(R.id.a9g)
    View choosed_3;
    @BindView(R.id.a9h)
    View choosed_4;
    @BindView(R.id.a9i)
    View choosed_5;
    @BindView(R.id.a9j)
    TextView choosed_tips;
    @BindView(R.id.a9l)
    Button choosed_button;

    /**
     * Label/value rows of the summary area. Their right-hand texts are rewritten from the current
     * card and plan selection by loadPackages and by the plan click handler.
     */
    private ImageTextTextHolder chosenRow, benefitRow, provinceFlowRow, nationFlowRow, idleFlowRow;

    private InfoAdapter cardAdapter;
    private InfoAdapter packageAdapter;

    private List<InfoBean> cardInfos = new ArrayList<>();

    private List<InfoBean> packageInfos = new ArrayList<>();

    /**
     * Maps a card type's position in cardInfos to its plan list, so cardAdapter's selected index
     * doubles as the key. Entries are overwritten, not cleared, when a new result arrives.
     */
    private Map<Integer, List<FuKa2GetAffiliateCardBean.AffiliateTypesBean.AffiliateCardsBean>> affiliateCards = new HashMap<>();

    private FuKa2InfoBean infoBean;
    /**
     * Stays empty unless the host calls setSource. Only a non-empty value makes the later button
     * open the list screen before finishing.
     */
    private String source = "";

    @Override
    protected int getLayoutId() {
        return R.layout.g1;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The presenter gets this fragment as its View2, whose callbacks are showAffiliateCards and
     * onAffiliateAdded.
     */
    public AffiliateCardPresenter newPresenter() {
        return new AffiliateCardPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showAffiliateCards(FuKa2GetAffiliateCardBean result) {
        // Rebuilds the card list from scratch. The type at position i becomes a type-1 InfoBean at
        // index i and its plans go under key i, which keeps the two aligned; three types give
        // indexes 0..2 in both.
        cardInfos.clear();
        for (int i = 0; i < result.getAffiliateTypes().size(); i++) {
            affiliateCards.put(i, result.getAffiliateTypes().get(i).getAffiliateCards());
            cardInfos.add(new InfoBean(1, result.getAffiliateTypes().get(i).getType()));
        }
        // Moves the card highlight to the first type, which also redraws the refilled cardInfos.
        // It then shows that type's plans using packageAdapter's current index, which is 0 on
        // first load.
        cardAdapter.setSelectedIndex(0);
        loadPackages(0);
    }


    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void initViews() {


        // Uses the same key that FuKa2ChangeActivity.start packs the bean under. The bean supplies
        // the phone numbers shown here and sent on upgrade.
        infoBean = getActivity().getIntent().getExtras().getParcelable("FUKABEAN");

        ImageTextTextHolder fukaViewHolder = new ImageTextTextHolder(view);
        fukaViewHolder.getLeftText().setText("副号号码：");
        fukaViewHolder.getRightText().setText(infoBean.getSecMemberBean().getMobileNumber());
        fukaViewHolder.getRightText().setGravity(Gravity.LEFT | Gravity.CENTER);
        fukaViewHolder.getRightText().setTextColor(getResources().getColor(R.color.bh));
        fukaViewHolder.itemView.setBackgroundColor(Color.WHITE);

        title_tips.setTextSize(12.0f);
        title_tips.setTextColor(Color.WHITE);
        title_tips.setText("已申请为万能副卡，生效结果请留意短信通知，现可升级副卡享受更多流量！首次升级可享受专属优惠，优惠内容可见业务详情！");

        button_later.setText("以后再升级");
        button_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Finishing happens either way, so this button always closes the screen.
                if(!source.equals(""))
                    FuKa2ListActivity.start(getActivity(), infoBean);
                getActivity().finish();
            }
        });

        chosenRow = new ImageTextTextHolder(choosed_1);
        benefitRow = new ImageTextTextHolder(choosed_2);
        provinceFlowRow = new ImageTextTextHolder(choosed_3);
        nationFlowRow = new ImageTextTextHolder(choosed_4);
        idleFlowRow = new ImageTextTextHolder(choosed_5);

        chosenRow.getLeftText().setText("您已选择：");
        benefitRow.getLeftText().setText("会员权益：");
        provinceFlowRow.getLeftText().setText("省内通用流量：");
        nationFlowRow.getLeftText().setText("国内视频定向流量：");
        idleFlowRow.getLeftText().setText("省内闲时流量：");

        choosed_tips.setText("(以上流量仅限副卡" + infoBean.getSecMemberBean().getMobileNumber() + "使用)");

        card_list.setNestedScrollingEnabled(false);
        package_list.setNestedScrollingEnabled(false);

        // Both adapters wrap the same list objects that the fragment later clears and refills, so
        // changes show after a notify. The lists are empty here until the type result arrives.
        cardAdapter = new InfoAdapter(getActivity(), cardInfos);
        packageAdapter = new InfoAdapter(getActivity(), packageInfos);

        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), card_list, cardAdapter, 2);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), package_list, packageAdapter, 2);

        cardAdapter.notifyDataSetChanged();
        packageAdapter.notifyDataSetChanged();

        // Passes the number's current product id so bindItem can style the matching plan as
        // already owned and record its position as checkedIndex.
        packageAdapter.setSelectedPlanId(infoBean.getSecMemberBean().getProdid());

        choosed_button.setBackgroundResource(R.drawable.a06);
        choosed_button.setText("升 级");
        choosed_button.setTextColor(getResources().getColor(R.color.gu));

        ((AffiliateCardPresenter) presenter).loadAffiliateCards(UserSession.getInstance().getRegion());

        cardAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewClicked, Object message, int pos) {
                // A new card type resets the plan state. The button is re-enabled, the plan
                // highlight goes to 0, and checkedIndex goes to -1 so the next bind recomputes
                // which plan in the new list is owned. loadPackages comes last because it reads
                // these indexes.
                cardAdapter.setSelectedIndex(pos);
                choosed_button.setTextColor(getResources().getColor(R.color.gu));
                choosed_button.setBackgroundResource(R.drawable.a06);
                choosed_button.setClickable(true);
                packageAdapter.setSelectedIndex(0);
                packageAdapter.setCheckedIndex(-1);
                loadPackages(pos);

            }
        });

        packageAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewClicked, Object message, int pos) {
                packageAdapter.setSelectedIndex(pos);
                // Clicking the owned plan (the one bindItem recorded as checked) greys out and
                // disables the button, so the current plan cannot be submitted. Any other plan
                // re-enables it.
                if (packageAdapter.getCheckedIndex() == pos) {
                    choosed_button.setTextColor(getResources().getColor(R.color.bg));
                    choosed_button.setBackgroundResource(R.color.da);
                    choosed_button.setClickable(false);
                } else {
                    choosed_button.setTextColor(getResources().getColor(R.color.gu));
                    choosed_button.setBackgroundResource(R.drawable.a06);
                    choosed_button.setClickable(true);
                }
                // The summary is rebuilt from both selected indexes: card "A" with plan "B" reads
                // "A(B)", and the benefit row reads "B权益".
                chosenRow.getRightText().setText(cardInfos.get(cardAdapter.getSelectedIndex()).getCardName()
                        + "(" + packageInfos.get(packageAdapter.getSelectedIndex()).getPlanname() + ")");
                benefitRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getPlanname() + "权益");
                provinceFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getProvinceflow());
                nationFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getNationflow());
                idleFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getProvidle());
            }
        });

        choosed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Does nothing until a plan list is stored for the selected type, that is, before
                // the first result arrives.
                if (!affiliateCards.containsKey(cardAdapter.getSelectedIndex())) {
                    return;
                }
                // The plan id comes from affiliateCards rather than packageInfos. Both are filled
                // from the same list in the same order, so the package index picks the same plan.
                // The main number, the secondary number and that id go to the presenter.
                String planId = affiliateCards.get(cardAdapter.getSelectedIndex()).get(packageAdapter.getSelectedIndex()).getPlanid();
                ((AffiliateCardPresenter) presenter).addAffiliateCard(infoBean.getMobile_no(), infoBean.getSecMemberBean().getMobileNumber(), planId);
            }
        });

        // Embeds the change-card web page into container a9k in the mode that blocks touch.
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.changeCardHtml,R.id.a9k, WebH5Fragment.MODE_BLOCK_TOUCH);
    }

    /**
     * Expects affiliateCards to hold a list under index; showAffiliateCards stores one for every
     * type position.
     */
    private void loadPackages(int index) {
        packageInfos.clear();
        List<FuKa2GetAffiliateCardBean.AffiliateTypesBean.AffiliateCardsBean> plans = affiliateCards.get(index);
        for (int i = 0; i < plans.size(); i++) {
            packageInfos.add(new InfoBean(2, plans.get(i).getPlanname(), plans.get(i).getPlanid(),
                    plans.get(i).getProvinceflow(),
                    plans.get(i).getNationflow(),
                    plans.get(i).getProvidle()));
        }
        // Re-sets the current value only to trigger notifyDataSetChanged on the refilled plan
        // list.
        packageAdapter.setSelectedIndex(packageAdapter.getSelectedIndex());


        chosenRow.getRightText().setText(cardInfos.get(cardAdapter.getSelectedIndex()).getCardName()
                + "(" + packageInfos.get(packageAdapter.getSelectedIndex()).getPlanname() + ")");
        benefitRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getPlanname() + "权益");
        provinceFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getProvinceflow());
        nationFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getNationflow());
        idleFlowRow.getRightText().setText(packageInfos.get(packageAdapter.getSelectedIndex()).getProvidle());
    }


    /**
     * An inner class, so bindItem can read the fragment's packageInfos and change choosed_button.
     * One instance serves card items (type 1) and the other serves plan items (any other type).
     */
    public class InfoAdapter extends HeaderFooterAdapter<InfoBean> {
        private int selectedIndex = 0;//选中的索引
        private String selectedPlanId = "";//已选中号码下的选中的套餐
        private int checkedIndex = -1;//已选中号码下的勾选的套餐

        public InfoAdapter(Context context, List<InfoBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected int getItemLayout(int type, InfoBean infoBean) {
            return R.layout.q9;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, InfoBean item, int position) {
            if (item.getType() == 1) {//卡
                holder.setText(R.id.b7f, item.getCardName());
                if (position == selectedIndex) {
                    holder.setBackgroundRes(R.id.b7f, R.drawable.b0);
                    holder.setTextColorRes(R.id.b7f, R.color.af);
                } else {
                    holder.setBackgroundRes(R.id.b7f, R.drawable.bf);
                    holder.setTextColorRes(R.id.b7f, R.color.bh);
                }
            } else {//套餐
                holder.setText(R.id.b7f, item.getPlanname());
                if (position == selectedIndex) {
                    holder.setBackgroundRes(R.id.b7f, R.drawable.b0);
                    holder.setTextColorRes(R.id.b7f, R.color.af);
                } else {
                    holder.setBackgroundRes(R.id.b7f, R.drawable.bf);
                    holder.setTextColorRes(R.id.b7f, R.color.bh);
                }

                // Owned-plan styling runs after the selection styling, so it wins even on the
                // highlighted cell. Binding is what records checkedIndex. It reads packageInfos
                // directly, which holds the same items as this adapter only for packageAdapter.
                if (getSelectedPlanId() != null && getSelectedPlanId().equals(packageInfos.get(position).getPlanid())) {
                    holder.setBackgroundRes(R.id.b7f, R.drawable.bf);
                    holder.setTextColorRes(R.id.b7f, R.color.da);
                    setCheckedIndex(position);
                }

                //已选中号码下的勾选的套餐是0值且被选中的时候，不支持点击
                if (getCheckedIndex() == 0 && getSelectedIndex() == 0) {
                    // Together with the click handler, this covers the first plan being both owned
                    // and highlighted. That is the state after every load or card change, before
                    // any plan click.
                    choosed_button.setTextColor(getResources().getColor(R.color.bg));
                    choosed_button.setBackgroundResource(R.color.da);
                    choosed_button.setClickable(false);
                }

            }
        }

        public void setSelectedPlanId(String selectedPlanId) {
            this.selectedPlanId = selectedPlanId;
        }

        /**
         * Unlike the other setters this one redraws the list, so callers also use it to refresh
         * after refilling the data.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
        }

        public String getSelectedPlanId() {
            return selectedPlanId;
        }

        public int getCheckedIndex() {
            return checkedIndex;
        }
    }

    @Override
    public void onAffiliateAdded() {
        // Runs once the presenter reports the upgrade as added. The screen closes without
        // reopening the list.
        ToastHelper.getInstance().showLong("操作成功");
        getActivity().finish();
    }
}
