/*
 * Offers a random number from a fetched pool. The first tap on getNum asks NumberPresenter for a
 * list, and showNumbers stores it and picks one; later taps pick again from the stored list with
 * no new query. selectedIndex holds the pick, with -1 meaning none, and goNext then runs the same
 * check, verify, send and advance flow as GoToneChooseNum1_1.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.presenter.gotone.NumberContract;
import com.jalnovia.app.mvp.presenter.gotone.NumberPresenter;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GoToneChooseNum1_2 extends MvpBaseFragment implements NumberContract.NumberView, SmsCodeContract.SmsCodeView {

    @BindView(R.id.aa0)
    TextView getNum;
    @BindView(R.id.aa1)
    TextView result_num;
    @BindView(R.id.aa2)
    TextView money;
    @BindView(R.id.aa3)
    Button goNext;

    private GoToneBean goToneBean;
    /**
     * Null until the first showNumbers call with a non-null list; the getNum handler and
     * pickRandomNumber both treat null like an empty list.
     */
    private List<QueryParam> numbers;
    private SmsCodePresenter smsCodePresenter;
    private int selectedIndex = -1;//未选中

    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.aa0:
                    // A stored non-empty list is reused; only a null or empty one triggers a new
                    // query, whose result arrives in showNumbers.
                    if (numbers != null && numbers.size() > 0) {
                        pickRandomNumber();
                    } else {
                        ((NumberPresenter) presenter).queryNumberList("", "");
                    }
                    break;
                case R.id.aa3:
                    // result_num is trimmed before the emptiness check, and selectedIndex must not
                    // be -1; the empty branch of pickRandomNumber resets both together.
                    if (!TextUtils.isEmpty(result_num.getText().toString().trim()) && selectedIndex != -1) {
                        String num = numbers.get(selectedIndex).getName();//获取手机号码
                        String idCardNumber = ((GoToneOpenActivity) getActivity()).idCardNumber;
                        // Advances at once when checkSmsCode returns true; otherwise going on
                        // waits on showVerifyResult and showSendResult succeeding.
                        if (smsCodePresenter.checkSmsCode(idCardNumber, num)){
                            jumpToOpenActivity();
                        }
                    }else {
                        ToastHelper.getInstance().showByKey("Pe0016","请先点击“获取号码”");
                    }
                    break;
            }
        }
    };

    /**
     * Needs selectedIndex to be a valid index into numbers; it writes the number to the activity's
     * idCardNumber and the bean, with getCode as the deposit, then requests step 1.
     */
    private void jumpToOpenActivity(){
        ((GoToneOpenActivity) getActivity()).idCardNumber = numbers.get(selectedIndex).getName();//获取手机号码
        goToneBean.setPhone_num(numbers.get(selectedIndex).getName());
        goToneBean.setPhone_money(numbers.get(selectedIndex).getCode());
        ((GoToneOpenActivity) getActivity()).goToStep(1, goToneBean);
    }

    private void pickRandomNumber() {
        //随机选取一个号码
        if (numbers != null && numbers.size() > 0) {
            Random random = new Random();
            // nextInt(size) yields 0 to size-1, so with 5 numbers any index from 0 to 4 can come
            // back, including the previous one.
            selectedIndex = random.nextInt(numbers.size());
            QueryParam queryParam = numbers.get(selectedIndex);
            result_num.setText(queryParam.getName());
            money.setText("预存：" + queryParam.getCode() + "元");
            if (!money.isShown()) {
                money.setVisibility(View.VISIBLE);
            }
        }else {
            // Empty pool: clears the shown number and deposit and resets selectedIndex to -1, so
            // goNext refuses to continue.
            if (money.isShown()) {
                money.setVisibility(View.GONE);
            }
            result_num.setText(null);
            selectedIndex = -1;
            ToastHelper.getInstance().showByKey("Pe0017","暂无可选号码");
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newQueryPresenter();
    }

    public NumberPresenter newQueryPresenter() {
        return new NumberPresenter((AppActivity) getActivity(), this);
    }


    @Override
    public void initViews() {
        smsCodePresenter = new SmsCodePresenter((AppActivity) getActivity(), this);
        getNum.setOnClickListener(buttonClickListener);
        goNext.setOnClickListener(buttonClickListener);
        goToneBean = new GoToneBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ge;
    }

    /**
     * 号码列表查询完成回调
     *
     * @param list 可选号码列表
     */
    @Override
    public void showNumbers(List<QueryParam> list) {
        if (list != null) {
            // Created here on the first result, then cleared and refilled on later ones; a null
            // list leaves the pool and the current pick unchanged.
            if (numbers == null) {
                numbers = new ArrayList<>();
            }
            numbers.clear();
            numbers.addAll(list);
            // Each fresh result picks a number at once, and an empty result goes through the
            // no-number branch with its toast.
            pickRandomNumber();
        }
    }

    @Override
    public void showVerifyResult(boolean success) {
        // On success the activity's idCardNumber and the bean's number are cleared before the code
        // is sent; jumpToOpenActivity sets both again.
        if (success) {
            ((GoToneOpenActivity) getActivity()).idCardNumber = null;
            goToneBean.setPhone_num(null);
            String num = numbers.get(selectedIndex).getName();//获取手机号码
            smsCodePresenter.sendSmsCode(num);
        }
    }

    @Override
    public void showSendResult(boolean success) {
        if (success) {
            //保存号码数据，进入下一步
            jumpToOpenActivity();
        }
    }
}
