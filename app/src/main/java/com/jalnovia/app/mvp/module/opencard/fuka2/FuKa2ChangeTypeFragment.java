/*
 * Lets the user pick a new card type and plan for a secondary number and then submit the change.
 * initViews reads the FuKa2InfoBean from the host intent, sets up two two-column grids backed by
 * cardItems and planItems, and asks the presenter for affiliate cards in the session region.
 * showAffiliateCards fills cardItems and cardPlansByType, both keyed by type index, and loadPlans
 * rebuilds planItems for the selected type and refreshes the summary rows. The change button uses
 * both adapters' selected positions to find the plan id for addAffiliateCard, and onAffiliateAdded
 * closes the screen.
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
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.fuka.AffiliateCardContract;
import com.jalnovia.app.mvp.presenter.fuka.AffiliateCardPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuKa2ChangeTypeFragment extends MvpBaseFragment implements AffiliateCardContract.View2 {

    /**
     * Row that shows the secondary number; initViews wraps it in an ImageTextTextHolder and fills
     * it once.
     */
    @BindView(R.id.a9m)
    View view;

    @BindView(R.id.a9p)
    TextView this_mon;

    @BindView(R.id.a9r)
    TextView next_mon;

    @BindView(R.id.a9s)
    TextView con_card_title;

    @BindView(R.id.a9u)
    TextView con_package_title;

    @BindView(R.id.a9t)
    XRecyclerView card_list;

    @BindView(R.id.a9v)
    XRecyclerView package_list;

    @BindView(R.id.a9w)
    View choosed_1;
    @BindView(R.id.a9x)
    View choosed_2;
    @BindView(R.id.a9y)
    View choosed_3;
    @BindView(R.id.a9z)
    View choosed_4;
    @BindView(R.id.a_0)
    View choosed_5;
    @BindView(R.id.a_1)
    TextView choosed_tips;

    @BindView(R.id.a9l)
    Button choosed_button;

    /**
     * Summary rows whose right-hand text is rewritten by loadPlans and by the plan click handler
     * from the current card and plan selection.
     */
    private ImageTextTextHolder choosedRow1, choosedRow2, choosedRow3, choosedRow4, choosedRow5;

    private FuKa2InfoBean infoBean;

    /**
     * Holds one type-1 InfoBean per card type, at the same index as the type in the loaded
     * response.
     */
    private List<InfoBean> cardItems = new ArrayList<>();
    /**
     * Holds type-2 InfoBeans for the selected card type only; loadPlans clears and refills it in
     * place because it is the plan adapter's backing list.
     */
    private List<InfoBean> planItems = new ArrayList<>();
    private InfoAdapter cardAdapter;
    private InfoAdapter planAdapter;

    /**
     * Maps a card-type index, the same index used in cardItems and by cardAdapter's
     * selectedPosition, to that type's plan list. It stays empty until showAffiliateCards runs,
     * and the change button ignores taps until then.
     */
    private Map<Integer,List<FuKa2GetAffiliateCardBean.AffiliateTypesBean.AffiliateCardsBean>> cardPlansByType = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.g2;
    }

    @Override
    public void initViews() {
        // Expects the launching intent to carry a FuKa2InfoBean under "FUKABEAN"; its secondary
        // member supplies the number, current plan id and current type used below.
        infoBean = getActivity().getIntent().getExtras().getParcelable("FUKABEAN");

        ImageTextTextHolder holderPhone = new ImageTextTextHolder(view);
        holderPhone.getLeftText().setText("副号号码：");
        holderPhone.getRightText().setText(infoBean.getSecMemberBean().getMobileNumber());
        holderPhone.getRightText().setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        holderPhone.getRightText().setTextColor(getResources().getColor(R.color.bh));
        holderPhone.itemView.setBackgroundColor(Color.WHITE);

        choosedRow1 = new ImageTextTextHolder(choosed_1);
        choosedRow2 = new ImageTextTextHolder(choosed_2);
        choosedRow3 = new ImageTextTextHolder(choosed_3);
        choosedRow4 = new ImageTextTextHolder(choosed_4);
        choosedRow5 = new ImageTextTextHolder(choosed_5);

        choosedRow1.getLeftText().setText("您已选择：");
        choosedRow2.getLeftText().setText("会员权益：");
        choosedRow3.getLeftText().setText("省内通用流量：");
        choosedRow4.getLeftText().setText("国内视频定向流量：");
        choosedRow5.getLeftText().setText("省内闲时流量：");

        choosed_tips.setText("(以上流量仅限副卡"+infoBean.getSecMemberBean().getMobileNumber()+"使用)");

        // Nested scrolling is turned off on both grids so they move with the surrounding layout
        // instead of scrolling on their own.
        card_list.setNestedScrollingEnabled(false);
        package_list.setNestedScrollingEnabled(false);

        cardAdapter = new InfoAdapter(getActivity(),cardItems);
        planAdapter = new InfoAdapter(getActivity(),planItems);
        // The last argument gives two items per row in both grids.
        RecyclerViewHelper.setupGridList((AppActivity)getActivity(),card_list,cardAdapter,2);
        RecyclerViewHelper.setupGridList((AppActivity)getActivity(),package_list,planAdapter,2);
        cardAdapter.notifyDataSetChanged();
        planAdapter.notifyDataSetChanged();
        planAdapter.setPlanId(infoBean.getSecMemberBean().getProdid());

        // The button starts in its active style; updateChooseButton switches it once the first
        // plan list is loaded.
        choosed_button.setBackgroundResource(R.drawable.a06);
        choosed_button.setText("变 更");
        choosed_button.setTextColor(getResources().getColor(R.color.gu));

        ((AffiliateCardPresenter) presenter).loadAffiliateCards(UserSession.getInstance().getRegion());

        // this_mon shows the current type, while next_mon is filled from whichever plan is
        // selected.
        this_mon.setText(infoBean.getSecMemberBean().getType());

        cardAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Choosing a card type resets the plan list and its selection to index 0, so the
                // button state is checked against plan 0 as well.
                cardAdapter.setSelectedPosition(position);
                loadPlans(position);
                updateChooseButton(0);
            }
        });

        planAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The summary rows combine the plan just selected with the card type still
                // selected in cardAdapter. For example, with type 1 and plan 2 selected, row 1
                // reads "<type name>(<plan name>)" and row 2 reads "<plan name>权益".
                planAdapter.setSelectedPosition(position);
                updateChooseButton(position);
                next_mon.setText(planItems.get(position).getPlanname());
                choosedRow1.getRightText().setText(cardItems.get(cardAdapter.getSelectedPosition()).getCardName()+ "(" + planItems.get(planAdapter.getSelectedPosition()).getPlanname()+")");
                choosedRow2.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getPlanname()+"权益");
                choosedRow3.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getProvinceflow());
                choosedRow4.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getNationflow());
                choosedRow5.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getProvidle());
            }
        });

        choosed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Until showAffiliateCards has filled the map, no entry exists for the selected
                // index, so the tap returns without calling the presenter.
                if (!cardPlansByType.containsKey(cardAdapter.getSelectedPosition())) {
                    return;
                }
                // Reads the plan id from the raw plan list of the selected type at the plan
                // adapter's index, which lines up because loadPlans copies plans into planItems in
                // the same order.
                String planId = cardPlansByType.get(cardAdapter.getSelectedPosition()).get(planAdapter.getSelectedPosition()).getPlanid();
                ((AffiliateCardPresenter) presenter).addAffiliateCard(infoBean.getMobile_no(),infoBean.getSecMemberBean().getMobileNumber(),planId);
            }
        });

        // Places the change-card web page in the R.id.a9k container, in the mode that blocks
        // touches on it.
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.changeCardHtml, R.id.a9k, WebH5Fragment.MODE_BLOCK_TOUCH);

    }

    // The current plan of the secondary card cannot be chosen again.
    private void updateChooseButton(int position) {
        // A match with the secondary member's current prodid greys the button and sets it
        // unclickable, so the click listener does not run. Any other plan restores the active
        // colours and clickability.
        if (infoBean.getSecMemberBean().getProdid().equals(planItems.get(position).getPlanid())){
            choosed_button.setTextColor(getResources().getColor(R.color.bg));
            choosed_button.setBackgroundResource(R.color.da);
            choosed_button.setClickable(false);
        }else {
            choosed_button.setTextColor(getResources().getColor(R.color.gu));
            choosed_button.setBackgroundResource(R.drawable.a06);
            choosed_button.setClickable(true);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        // initViews casts presenter back to AffiliateCardPresenter, so this must keep returning
        // that type.
        return newAffiliateCardPresenter();
    }

    public AffiliateCardPresenter newAffiliateCardPresenter() {
        return new AffiliateCardPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showAffiliateCards(FuKa2GetAffiliateCardBean beans) {
        // Each type index i is used as both the key in cardPlansByType and the position in
        // cardItems, which keeps the two in step for the click handlers.
        cardItems.clear();
        for (int i = 0; i < beans.getAffiliateTypes().size(); i++) {
            cardPlansByType.put(i,beans.getAffiliateTypes().get(i).getAffiliateCards());
            cardItems.add(new InfoBean(1,beans.getAffiliateTypes().get(i).getType()));
        }
        // Defaults to the first type and its first plan, then sets the button state for that plan.
        cardAdapter.setSelectedPosition(0);
        loadPlans(0);
        updateChooseButton(0);
    }

    /**
     * Rebuilds planItems from cardPlansByType for the given type index, resets plan selection to
     * 0, and fills next_mon and the five summary rows from the first plan. The index must already
     * be a key in the map.
     */
    private void loadPlans(int position) {
        planItems.clear();
        planAdapter.setSelectedPosition(0);
        // setHighlightIndex only stores the value; bindItem styles items by selectedPosition
        // alone.
        planAdapter.setHighlightIndex(-1);
        List<FuKa2GetAffiliateCardBean.AffiliateTypesBean.AffiliateCardsBean> cardPlans = cardPlansByType.get(position);
        for (int i = 0; i < cardPlans.size(); i++) {
            // Type 2 tells the adapter to show the plan name; the id and the three flow strings
            // are kept for the summary rows.
            planItems.add(new InfoBean(2,cardPlans.get(i).getPlanname(),cardPlans.get(i).getPlanid(),
                    cardPlans.get(i).getProvinceflow(),cardPlans.get(i).getNationflow(),cardPlans.get(i).getProvidle()));
        }
        next_mon.setText(planItems.get(planAdapter.getSelectedPosition()).getPlanname());
        choosedRow1.getRightText().setText(cardItems.get(cardAdapter.getSelectedPosition()).getCardName()+ "(" + planItems.get(planAdapter.getSelectedPosition()).getPlanname()+")");
        choosedRow2.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getPlanname()+"权益");
        choosedRow3.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getProvinceflow());
        choosedRow4.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getNationflow());
        choosedRow5.getRightText().setText(planItems.get(planAdapter.getSelectedPosition()).getProvidle());
        // setSelectedPosition above already redrew against the cleared list, so a second refresh
        // is needed once the new plans are in.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAffiliateAdded() {
        // Success message, then the whole host activity is closed.
        ToastHelper.getInstance().showLong("操作成功");
        getActivity().finish();
    }

    /**
     * Grid adapter shared by both lists. Every item uses layout q9, and the item at
     * selectedPosition gets the highlighted background and text colour while the rest get the
     * plain style.
     */
    public class InfoAdapter extends HeaderFooterAdapter<InfoBean> {

        private int selectedPosition = 0;
        private String planId = "";
        private int highlightIndex = -1;

        public InfoAdapter(Context context, List<InfoBean> list) {
            super(context, list);
        }

        @Override
        protected int getItemType(int i, InfoBean data) {
            return R.layout.q9;
        }

        @Override
        protected void bindItem(BaseViewHolder baseViewHolder, InfoBean data, int position) {
            // Type 1 items show the card name and other types show the plan name; the selected and
            // unselected styling is the same in both branches.
            if (data.getType() == 1){
                baseViewHolder.setText(R.id.b7f,data.getCardName());
                if (position == selectedPosition) {
                    baseViewHolder.setBackgroundRes(R.id.b7f, R.drawable.b0);
                    baseViewHolder.setTextColorRes(R.id.b7f, R.color.af);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.b7f, R.drawable.bf);
                    baseViewHolder.setTextColorRes(R.id.b7f, R.color.bh);
                }
            }else {
                baseViewHolder.setText(R.id.b7f,data.getPlanname());
                if (position == selectedPosition) {
                    baseViewHolder.setBackgroundRes(R.id.b7f, R.drawable.b0);
                    baseViewHolder.setTextColorRes(R.id.b7f, R.color.af);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.b7f, R.drawable.bf);
                    baseViewHolder.setTextColorRes(R.id.b7f, R.color.bh);
                }
            }
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        /**
         * Redraws every item so the old selection loses its highlight as the new one gains it.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setHighlightIndex(int index) {
            this.highlightIndex = index;
        }
    }

}
