/*
 * Lets the user filter candidate phone numbers by eleven digit boxes and a deposit range, list the
 * results, pick one and go on to the next opening step. A query goes through NumberPresenter and
 * comes back in showNumbers, which refills the numbers list and clears the pick. A tap on a row
 * records the pick in the adapter and in the summary views. Going on calls
 * SmsCodePresenter.checkSmsCode and then advances at once or waits for showVerifyResult and
 * showSendResult, each of which acts only on success. openNextStep passes the number and its
 * deposit code to GoToneOpenActivity in a GoToneBean.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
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
import com.jalnovia.app.mvp.adapter.PrepaidListAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.presenter.gotone.NumberContract;
import com.jalnovia.app.mvp.presenter.gotone.NumberPresenter;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GoToneChooseNum1_1 extends MvpBaseFragment implements NumberContract.NumberView, SmsCodeContract.SmsCodeView {
    /**
     * Indexed by the checked deposit radio button: a_s gives 1, a_t 2, a_u 3 and a_v 4, and any
     * other id leaves index 0; for example, a_u sends "501-1000".
     */
    public static final String[] moneyRanges = {"", "0-100", "101-500", "501-1000", "1000"};

    @BindView(R.id.a_p)
    NestedScrollView nestedScrollView;
    @BindView(R.id.a_r)
    RadioGroup choose_money;
    @BindView(R.id.a_w)
    Button query_button;
    @BindView(R.id.a_x)
    TextView choosed_num;
    @BindView(R.id.a_y)
    TextView choosed_num_money;
    @BindView(R.id.a_z)
    XRecyclerView numList;
    @BindView(R.id.a_q)
    Button go_next;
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

    private PrepaidListAdapter numAdapter;
    /**
     * Rows for numAdapter; showNumbers clears and refills it and never reassigns it, so this stays
     * the same instance that initAdapter handed to PrepaidListAdapter.
     */
    private List<QueryParam> numbers = new ArrayList<>();
    private SmsCodePresenter smsCodePresenter;
    private GoToneBean goToneBean;
    private CodeInputHelper numberFilter;

    private void initEditTexts() {
        // This order is the order in which the eleven boxes are handed to CodeInputHelper, which
        // getCode and getFilledCount later work over.
        LastFocusEditText[] ets = {et_num_1, et_num_2, et_num_3, et_num_4, et_num_5, et_num_6, et_num_7, et_num_8, et_num_9, et_num_10, et_num_11};
        numberFilter = new CodeInputHelper(ets);
        numberFilter.bindListeners();
        // The preset comes after bindListeners, so the helper's listeners are already attached
        // when the first box gets "1".
        et_num_1.setText("1");
    }

    private void initScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                }
            }
        });
    }

    private void initAdapter() {
        numAdapter = new PrepaidListAdapter(getActivity(), numbers);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), numList, numAdapter);
        numAdapter.setOnItemClickListener(itemClickListener);
    }

    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, Object item, int position) {
            // The selection lives in the adapter; showNumbers resets it to -1, and go_next treats
            // -1 as no pick.
            numAdapter.setSelectedPosition(position);
            numAdapter.notifyDataSetChanged();
            choosed_num.setText(numbers.get(position).getName());
            // The row's getCode is shown as the deposit amount, and the same value later goes into
            // GoToneBean.setPhone_money.
            choosed_num_money.setText("预存：" + numbers.get(position).getCode() + "元");
            if (!choosed_num_money.isShown()) {
                choosed_num_money.setVisibility(View.VISIBLE);
            }
        }
    };

    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a_w:
                    String num = numberFilter.getCode();
                    // With fewer than three filled boxes the query stops with a toast, and the
                    // current list stays as it is.
                    if (numberFilter.getFilledCount() < 3) {
                        ToastHelper.getInstance().showByKey("Pe0013", "请输入至少3位筛选号码");
                        return;
                    }

                    int pos = 0;
                    switch (choose_money.getCheckedRadioButtonId()) {
                        case R.id.a_s:
                            pos = 1;
                            break;
                        case R.id.a_t:
                            pos = 2;
                            break;
                        case R.id.a_u:
                            pos = 3;
                            break;
                        case R.id.a_v:
                            pos = 4;
                            break;
                    }
                    ((NumberPresenter) presenter).queryNumberList(num, moneyRanges[pos]);
                    break;
                case R.id.a_q:
                    // Both checks must pass, a selected row and a non-empty summary text;
                    // showNumbers clears both together.
                    if (numAdapter.getSelectedPosition() != -1 && !TextUtils.isEmpty(choosed_num.getText().toString())) {
                        String numberAll = numbers.get(numAdapter.getSelectedPosition()).getName();//获取手机号码
                        String idCardNumber = ((GoToneOpenActivity) getActivity()).idCardNumber;
                        // When checkSmsCode returns true the step advances at once; otherwise
                        // going on depends on showVerifyResult and showSendResult being called
                        // with success.
                        if (smsCodePresenter.checkSmsCode(idCardNumber, numberAll)){
                            openNextStep();
                        }
                    }else {
                        ToastHelper.getInstance().showByKey("Pe0014","请先选择您的号码");
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityPresenter createPresenter() {
        return newQueryPresenter();
    }

    public NumberPresenter newQueryPresenter() {
        return new NumberPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        // Created before the click listeners are set, because go_next's handler calls it.
        smsCodePresenter = new SmsCodePresenter((AppActivity) getActivity(), this);
        initAdapter();
        initScrollListener();
        query_button.setOnClickListener(buttonClickListener);
        go_next.setOnClickListener(buttonClickListener);
        goToneBean = new GoToneBean();
        initEditTexts();
        // Checking a_s makes "0-100" the range sent unless the user picks another button.
        choose_money.check(R.id.a_s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gd;
    }

    @Override
    public void showNumbers(List<QueryParam> list) {
        // A null list is ignored and keeps the current rows and pick; an empty list still clears
        // them, after the toast.
        if (list != null) {
            if (list.size() == 0) {
                ToastHelper.getInstance().showByKey("Pe0015","未找到相关号码，请重置筛选条件");
            }
            numbers.clear();
            numbers.addAll(list);
            numAdapter.setSelectedPosition(-1);
            numAdapter.notifyDataSetChanged();
            choosed_num.setText(null);
            if (choosed_num_money.isShown()) {
                choosed_num_money.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showVerifyResult(boolean success) {
        // On success the activity's idCardNumber and the bean's phone number are cleared before
        // the code is sent to the picked number; openNextStep sets both again.
        if (success) {
            //发送短信验证码
            ((GoToneOpenActivity) getActivity()).idCardNumber = null;
            goToneBean.setPhone_num(null);
            String num = numbers.get(numAdapter.getSelectedPosition()).getName();//获取手机号码
            smsCodePresenter.sendSmsCode(num);
        }
    }

    @Override
    public void showSendResult(boolean success) {
        if (success) {
            //保存号码数据，进入下一步
            openNextStep();
        }
    }

    /**
     * Requires getSelectedPosition to index into numbers, since -1 would make numbers.get throw
     * IndexOutOfBoundsException. It writes the chosen number into the activity's idCardNumber and
     * into the bean, with getCode as the deposit, then asks the activity for step 1.
     */
    private void openNextStep() {
        ((GoToneOpenActivity) getActivity()).idCardNumber = numbers.get(numAdapter.getSelectedPosition()).getName();//获取手机号码
        goToneBean.setPhone_num(numbers.get(numAdapter.getSelectedPosition()).getName());
        goToneBean.setPhone_money(numbers.get(numAdapter.getSelectedPosition()).getCode());
        ((GoToneOpenActivity) getActivity()).goToStep(1, goToneBean);
    }
}
