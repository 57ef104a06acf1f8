/*
 * Query form for voice work orders: it collects an order id and a begin/end date range, lets the
 * user pick either date, and on query opens the result screen with both dates turned from
 * yyyy-MM-dd into yyyyMMdd. The three clickable views share one debounced listener that branches
 * on view id. The picker callback writes the chosen date back into the begin or end view.
 * initViews seeds the range with today as the end date and the date 30 days earlier as the begin
 * date.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import app.framework.base.ui.SimpleBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GovVoiceQueryFragment extends SimpleBaseFragment {

    /**
     * Filled by GovVoiceQueryFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.acn)
    EditText et_order_id;
    @BindView(R.id.aco)
    TextView tv_time_begin;
    @BindView(R.id.ac7)
    TextView tv_time_end;
    @BindView(R.id.acp)
    TextView tv_query;

    @Override
    protected int getLayoutId() {
        return R.layout.gt;
    }

    @Override
    public void initViews() {
        // 设置监听事件
        tv_time_begin.setOnClickListener(clickListener);
        tv_time_end.setOnClickListener(clickListener);
        tv_query.setOnClickListener(clickListener);
        //  默认为当天
        tv_time_end.setText(DateUtils.formatNow("yyyy-MM-dd"));
        //  默认向前相隔30天
        Date fromDate = DateUtils.addDays(new Date(), -30);
        // Both defaults use the yyyy-MM-dd pattern, so the query step can strip the dashes the
        // same way from either view.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tv_time_begin.setText(format.format(fromDate));
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.aco:  // 获取开始时间
                    showDatePicker(tv_time_begin);
                    break;
                case R.id.ac7:  // 获取结束时间
                    showDatePicker(tv_time_end);
                    break;
                case R.id.acp:  // 进行查询
                    // The order id is passed as typed, even when empty; no check is made here.
                    String workId = et_order_id.getText().toString();
                    // Removing the dashes gives an 8-digit date: yyyy-MM-dd becomes yyyyMMdd, the
                    // form GovVoiceQueryResultActivity.start is given.
                    String dateStart = tv_time_begin.getText().toString().replaceAll("-", "");
                    String dateEnd = tv_time_end.getText().toString().replaceAll("-", "");
                    GovVoiceQueryResultActivity.start(getActivity(), workId, dateStart, dateEnd);
                    // The click is tracked with the button's current label as its name, after the
                    // result screen has been started.
                    WebtrendsTracker2.trackPageClick(PageType.GOV_REAL_NAME_VOICE, tv_query.getText().toString());
                    break;
            }
        }
    };

    /**
     * The callback branches on the id of the view it is handed; views other than the two date
     * views are ignored, so the text is only ever written to the begin or end view.
     */
    private void showDatePicker(final TextView tv_time) {
        PickerHelper.getInstance().showPicker(getActivity(), new OnDateSelectedListener2() {
            @Override
            public void onDateSelected(Date date, View view) {
                if (view.getId() == R.id.aco) {
                    tv_time_begin.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));

                } else if (view.getId() == R.id.ac7) {
                    tv_time_end.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            }
        }, tv_time);
    }
}
