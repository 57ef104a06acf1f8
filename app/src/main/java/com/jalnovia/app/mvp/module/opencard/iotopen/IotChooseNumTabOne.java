/*
 * Lets the user pick a number by pattern. Thirteen single-digit fields are wrapped by
 * CodeInputHelper, the filter button sends the typed digits to NumberPresenter.loadNumberList, and
 * showNumberList fills the single-choice list. Picking a row shows its name in mChooseNum, and
 * next sends that number to checkNumber. pendingNumber ties the reply to the request: it is set
 * when checkNumber is called and cleared whenever the list or the selection changes, so
 * showNumberValid only moves on to IotAcquireImsiActivity for a number that is still selected.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.CodeInputHelper;
import app.framework.main.view.LastFocusEditText;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SingleChoiceListAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.presenter.iotopen.NumberContract;
import com.jalnovia.app.mvp.presenter.iotopen.NumberPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class IotChooseNumTabOne extends MvpBaseFragment implements NumberContract.NumberView {
    @BindView(R.id.aec)
    Button mQryButton;
    @BindView(R.id.aed)
    TextView mChooseNum;
    @BindView(R.id.aee)
    XRecyclerView mChooseNumList;
    @BindView(R.id.ae_)
    Button mGoNextBtn;

    @BindView(R.id.a7s)
    LastFocusEditText et_num_1;
    @BindView(R.id.a7t)
    LastFocusEditText et_num_2;
    @BindView(R.id.a7u)
    LastFocusEditText et_num_3;
    @BindView(R.id.a7v)
    LastFocusEditText et_num_4;
    @BindView(R.id.a7w)
    LastFocusEditText et_num_5;
    @BindView(R.id.a7x)
    LastFocusEditText et_num_6;
    @BindView(R.id.a7y)
    LastFocusEditText et_num_7;
    @BindView(R.id.a7z)
    LastFocusEditText et_num_8;
    @BindView(R.id.a80)
    LastFocusEditText et_num_9;
    @BindView(R.id.a81)
    LastFocusEditText et_num_10;
    @BindView(R.id.a82)
    LastFocusEditText et_num_11;
    @BindView(R.id.aea)
    LastFocusEditText et_num_12;
    @BindView(R.id.aeb)
    LastFocusEditText et_num_13;

    private SingleChoiceListAdapter chooseNumAdapter;
    private IotInfoBean infoBean;
    private CodeInputHelper numberInputHelper;
    /**
     * Holds the number sent to the last checkNumber call; null means no check is waiting, or the
     * choice changed after it was sent.
     */
    private String pendingNumber;

    /**
     * This list is handed to the adapter once in initViews and afterwards only changed in place
     * with clear and addAll, never replaced.
     */
    private List<QueryParam> numbers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.h5;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The click handlers cast presenter to NumberPresenter, so this method must keep returning
        // that type.
        return createNumberPresenter();
    }

    public NumberPresenter createNumberPresenter() {
        return new NumberPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        chooseNumAdapter = new SingleChoiceListAdapter(getActivity(), numbers);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mChooseNumList, chooseNumAdapter);

        chooseNumAdapter.setOnItemClickListener(itemClickListener);
        mQryButton.setOnClickListener(buttonClickListener);
        mGoNextBtn.setOnClickListener(buttonClickListener);

        // A fresh bean is made on each initViews, and here it only receives the chosen number
        // before being handed to IotAcquireImsiActivity.
        infoBean = new IotInfoBean();

        setupNumberInputs();
    }

    private void setupNumberInputs() {
        // The fields are passed in order from et_num_1 to et_num_13, so reordering this array
        // changes the order CodeInputHelper is given.
        LastFocusEditText[] editTexts = new LastFocusEditText[]{
                et_num_1, et_num_2, et_num_3, et_num_4, et_num_5, et_num_6, et_num_7,
                et_num_8, et_num_9, et_num_10, et_num_11, et_num_12, et_num_13
        };
        numberInputHelper = new CodeInputHelper(editTexts);
        numberInputHelper.bindListeners();

        et_num_1.setText("1");
    }

    // --------------------------------------------------------------view callback---------------------------------------------------------------

    @Override
    public void showRandomNumber(String number) {
    }

    @Override
    public void showNumberList(List<QueryParam> partNum) {
        // A null list is ignored and leaves the current list and selection as they are; an empty
        // list shows the not-found toast but still clears the list.
        if (partNum != null) {
            if (partNum.size() == 0)
                ToastHelper.getInstance().showByKey("Pe0015", "未找到相关号码，请重置筛选条件");

            numbers.clear();
            numbers.addAll(partNum);

            // The selection resets to -1, meaning none, and pendingNumber is cleared so that a
            // check reply still in flight for an old number does not advance.
            chooseNumAdapter.setSelectedPosition(-1);
            chooseNumAdapter.notifyDataSetChanged();
            pendingNumber = null;

            mChooseNum.setText(null);
        }
    }

    @Override
    public void showNumberValid(boolean valid) {
        // If valid is false, or pendingNumber has been cleared, the user stays on this screen and
        // gets no message from here.
        if (valid && pendingNumber != null) {
            // Uses the number that was sent to checkNumber, as long as the selection has not
            // changed since.
            infoBean.setSelectedNum(pendingNumber);
            IotAcquireImsiActivity.start(getActivity(), infoBean);
        }
    }

    @Override
    public void showNumberStatus(boolean isUsed) {

    }

    // --------------------------------------------------------------listeners---------------------------------------------------------------

    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object item, int position) {
            chooseNumAdapter.setSelectedPosition(position);
            chooseNumAdapter.notifyDataSetChanged();
            // Changing the choice voids any check already sent, which is why showNumberValid tests
            // pendingNumber for null.
            pendingNumber = null;

            mChooseNum.setText(numbers.get(position).getName());
        }
    };

    DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {

            switch (view.getId()) {

                case R.id.aec:     // 筛选

                    String partNum = numberInputHelper.getCode();

                    // With fewer than three filled fields this stops with a toast and sends no
                    // request; for example, two filled fields give 2 < 3.
                    if (numberInputHelper.getFilledCount() < 3) {
                        ToastHelper.getInstance().showByKey("Pe0013", "请输入至少3位筛选号码");
                        break;
                    }

                    ((NumberPresenter) presenter).loadNumberList(partNum);
                    break;

                case R.id.ae_:     // 下一步
                    // Both tests guard the next step: -1 means no row is picked, and an empty
                    // label also blocks it, as it is right after a new list clears the label.
                    if (chooseNumAdapter.getSelectedPosition() == -1 || TextUtils.isEmpty(mChooseNum.getText().toString())) {
                        ToastHelper.getInstance().showByKey("Pe0014", "请先选择您的号码");
                        break;
                    }

                    String number = numbers.get(chooseNumAdapter.getSelectedPosition()).getName();
                    // This is set before checkNumber so that the reply, which arrives in
                    // showNumberValid, knows which number was checked.
                    pendingNumber = number;
                    ((NumberPresenter) presenter).checkNumber(number);
                    break;
            }

        }
    };

}
