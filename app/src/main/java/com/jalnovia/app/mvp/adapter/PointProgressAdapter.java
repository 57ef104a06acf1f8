/*
 * Shows daily point tasks as rows with a name, a score, a progress/total hint and a progress bar.
 * The bar width depends on the icon view's measured width, which is only known after layout. For
 * that reason bindItem registers a one-shot global-layout listener that sizes the arrow and badge
 * views in proportion to progress over total.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.jifen.DailyIntegralItem;
import com.jalnovia.app.mvp.module.jifen.ScoreViewHolder;

import java.util.List;

public class PointProgressAdapter extends HeaderFooterAdapter<DailyIntegralItem> {

	private Context context;

	public PointProgressAdapter(Context context, List<DailyIntegralItem> items) {
		super(context, items);
		this.context = context;
	}
	@Override
	protected int getItemType(int position, DailyIntegralItem item) {
		return R.layout.o9;
	}

	@Override
	protected void bindItem(BaseViewHolder holder,
			final DailyIntegralItem item, final int position) {
			// ScoreViewHolder wraps the row's b1x view and gives access to the name, score, hint,
			// icon, badge and arrow views.
			final ScoreViewHolder scoreHolder = new ScoreViewHolder(holder.getView(R.id.b1x));
			scoreHolder.getName().setText(item.getName());
			scoreHolder.getScore().setText(item.getScore());
			scoreHolder.getHint().setText(item.getProgress() + "/" + item.getTotal());
			ViewTreeObserver vto2 = scoreHolder.getIcon().getViewTreeObserver();
			// The icon's width is zero until it has been laid out, so the sizing waits for the
			// next layout pass.
			vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself on the first call so it runs only once per bind.
					// The removal method was renamed at Jelly Bean, so the call depends on the
					// running API level.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						scoreHolder.getIcon().getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						scoreHolder.getIcon().getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					int width = scoreHolder.getIcon().getWidth();
					// A total of zero shows the lf badge, hides the arrow and does no division.
					if (item.getTotal() == 0) {
						scoreHolder.getBadge().setImageResource(R.drawable.lf);
						scoreHolder.getArrow().setVisibility(View.INVISIBLE);
					} else {
						// 按进度比例设置进度条与标记的宽度
						RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) scoreHolder.getArrow().getLayoutParams();
						RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams) scoreHolder.getBadge().getLayoutParams();
						// Integer division happens before the multiplication, so the result is
						// rounded down in steps of width/total. For example, width 300, total 7
						// and progress 3 give 42 × 3 = 126, and the badge gets 126 plus its own
						// current width.
						arrowParams.width = width / item.getTotal() * item.getProgress();
						badgeParams.width = width / item.getTotal() * item.getProgress() + scoreHolder.getBadge().getWidth();
						scoreHolder.getArrow().setVisibility(View.VISIBLE);
						scoreHolder.getBadge().setImageResource(R.drawable.le);
						scoreHolder.getHint().setTextColor(context.getResources().getColor(R.color.gu));
						scoreHolder.getArrow().setLayoutParams(arrowParams);
						scoreHolder.getBadge().setLayoutParams(badgeParams);
					}
				}
			});
	}

}
