/*
 * Shows daily sign-in rewards in two row layouts chosen by item type: type 2 uses o7 and any other
 * type uses o6. Type 1 rows show the day, images and a reward line that depend on whether the
 * reward was claimed, and type 2 rows show only a claimed or unclaimed image. Rows of any other
 * type get the o6 layout but no data.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.jifen.PointRewardBean;

import java.util.List;

public class PointRewardAdapter extends HeaderFooterAdapter<PointRewardBean> {

	private Context context;
	public PointRewardAdapter(Context context, List<PointRewardBean> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected int getItemType(int position, PointRewardBean item) {
		return item.getType()==2? R.layout.o7 : R.layout.o6;
	}

	@Override
	protected void bindItem(BaseViewHolder holder,
			PointRewardBean item, final int position) {
		if(1 == item.getType()){
			holder.setText(R.id.b1m, String.valueOf(item.getDay()));
			if(item.getStatus() == 1){ //已领取
				holder.setImageResource(R.id.b1l, R.drawable.qu);
				holder.setImageResource(R.id.b1n, R.drawable.pz);
				holder.setTextColorRes(R.id.b1o, R.color.bc);
				// The first row shows a fixed start message instead of the claimed amount.
				if(position==0){
					holder.setText(R.id.b1o,"今日任务\n开始了");
				}else{
					String c = item.getPoints()+"";
					String string = "已领取\n"+item.getPoints()+"积分";
					SpannableStringBuilder  textSpan = new SpannableStringBuilder(string);
					ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 0, 0));
					// The red span covers only the point digits, counted back from the end past
					// the two-character suffix. With 15 points the text has length 8, so the span
					// runs from 8 - 2 - 2 = 4 to 6, which is "15".
					textSpan.setSpan(span, string.length() - 2-c.length(), string.length()-2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.setText(R.id.b1o, textSpan);
				}
			}else{ //未领取
				holder.setImageResource(R.id.b1l, R.drawable.qv);
				holder.setImageResource(R.id.b1n, R.drawable.py);
				holder.setText(R.id.b1o,"即将领取\n"+item.getPoints()+"积分");
				holder.setTextColorRes(R.id.b1o, R.color.bh);
			}
		}else if(2 == item.getType()){
			if(item.getStatus()== 1){ //已领取
				holder.setImageResource(R.id.b1p, R.drawable.qw);
			}else{
				holder.setImageResource(R.id.b1p, R.drawable.qx);
			}
		}
	}

}
