/*
 * Offers a random number instead of a pattern search. The random button calls
 * NumberPresenter.randomNumber, showRandomNumber puts the reply in mChooseNum, and next sends that
 * label text to checkNumber. mCheckedNumber records what was sent. When showNumberValid reports
 * true, that number is stored in a fresh IotInfoBean and IotAcquireImsiActivity starts.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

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
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.presenter.iotopen.NumberContract;
import com.jalnovia.app.mvp.presenter.iotopen.NumberPresenter;

import java.util.List;

public class IotChooseNumTabTwo extends MvpBaseFragment implements NumberContract.NumberView {
    @BindView(R.id.aef)
    TextView mGetRandomNum;
    @BindView(R.id.ae0)
    TextView mChooseNum;
    @BindView(R.id.aeg)
    Button mGoNextBtn;

    private IotInfoBean infoBean;

    /**
     * Holds the text last sent to checkNumber; unlike tab one it is never cleared, only
     * overwritten by the next check.
     */
    private String mCheckedNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.h6;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The click handlers cast presenter to NumberPresenter, so this method has to keep
        // returning that type.
        return createNumberPresenter();
    }

    public NumberPresenter createNumberPresenter() {
        return new NumberPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        mGetRandomNum.setOnClickListener(buttonClickListener);
        mGoNextBtn.setOnClickListener(buttonClickListener);

        infoBean = new IotInfoBean();
    }

    // --------------------------------------------------------------view callback---------------------------------------------------------------

    @Override
    public void showRandomNumber(String number) {
        // TextUtils.isEmpty covers both null and the empty string, so either reply clears the
        // label and shows the no-numbers toast.
        if (!TextUtils.isEmpty(number)) {
            mChooseNum.setText(number);
        } else {
            mChooseNum.setText(null);
            ToastHelper.getInstance().showByKey("Pe0017", "暂无可选号码");
        }
    }

    @Override
    public void showNumberList(List<QueryParam> partNum) {

    }

    @Override
    public void showNumberValid(boolean valid) {
        // A false reply does nothing and leaves the user on this tab.
        if (valid) {
            // Uses the number that was sent to checkNumber, even if the label changed in between.
            infoBean.setSelectedNum(mCheckedNumber);
            IotAcquireImsiActivity.start(getActivity(), infoBean);
        }
    }

    @Override
    public void showNumberStatus(boolean isUsed) {

    }

    // --------------------------------------------------------------listeners----------------------------------------------

    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {

            switch (view.getId()) {

                case R.id.aef:

                    // 随机号码
                    ((NumberPresenter) presenter).randomNumber();

                    break;

                case R.id.aeg:     // 下一步

                    // Emptiness is checked on the trimmed text, so a label of only spaces is
                    // refused, while the number sent below is the untrimmed text.
                    if (TextUtils.isEmpty(mChooseNum.getText().toString().trim())) {
                        ToastHelper.getInstance().showByKey("Pe0016", "请先点击“获取号码”");
                        break;
                    }

                    String number = mChooseNum.getText().toString();
                    mCheckedNumber = number;
                    ((NumberPresenter) presenter).checkNumber(number);

                    break;
            }

        }
    };

}
