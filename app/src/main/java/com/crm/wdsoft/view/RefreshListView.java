/*
 * Turns a ListView into a pull-to-refresh list: the header given to setHeader sits above row 0
 * with a negative top padding, onTouchEvent grows that padding as the user drags down from the
 * top, and a Handler steps it to fully shown or fully hidden after release. Pull progress goes to
 * OnRefreshListener, a completed pull ends in onRefresh, and the caller then invokes
 * finishRefreshing to hide the header. setHeader must run before touches arrive, because the
 * header is read there.
 */
package com.crm.wdsoft.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private int startY;
	private int firstVisibleItem; // 获取第一个可见条目位置
	private int scrollState;
	private boolean isRefreshing; // 标记是否正在刷新
	private int headerHeight;
	private float density;
	private boolean pullable = true; // 下拉刷新控制标志
	private View header;

	private Handler handler;
	private boolean isPulling;
	/**
	 * 2 while the header is held open for a refresh, 0 otherwise; only a release in onTouchEvent
	 * sets 2 and only finishRefreshing sets 0.
	 */
	private int state;
	/**
	 * 0 before any pull callback, 1 while the drag is at most headerHeight, 2 once past it; each
	 * change made during ACTION_MOVE fires one listener callback.
	 */
	private int pullState;
	private OnRefreshListener listener;
	private String lastUpdateText = "上次更新时间";

	/**
	 * Added to the drag distance: 0 when a drag starts with the header hidden, headerHeight when
	 * it starts during a refresh, so the header moves on from its fully shown position.
	 */
	private int headerOffset;

	public RefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		// Each message moves the top padding 40 * density pixels toward 0 (state 2) or
		// -headerHeight and reposts after 3 ms. With density 2 and state 2, padding 60 becomes 0
		// (clamped from -20), and the next message sees 0, clears isRefreshing and calls
		// onRefresh.
		handler = new Handler() {

			// 逐步移动头部的 paddingTop，形成回弹动画
			@Override
			public void handleMessage(Message msg) {
				isRefreshing = true;
				int paddingTop = header.getPaddingTop();
				int top = (int) (paddingTop - 40 * density);

				if (state == 2) {
					if (paddingTop == 0) {
						isRefreshing = false;
						listener.onRefresh();
						pullState = 0;
					} else {
						if (top < 0) {
							top = 0;
						}
						header.setPadding(0, top, 0, 0);
						handler.sendMessageDelayed(
								handler.obtainMessage(0), 3);
					}
				} else {
					if (paddingTop == -headerHeight) {
						isRefreshing = false;
					} else {
						if (top < -headerHeight) {
							top = -headerHeight;
						}
						header.setPadding(0, top, 0, 0);
						handler.sendMessageDelayed(
								handler.obtainMessage(0), 3);
					}
				}
			}
		};
		invalidate();
	}
	
	/**
	 * Does nothing unless refreshing; hides the header at once, without the handler animation, and
	 * needs a listener for onRefreshFinished.
	 */
	public void finishRefreshing(int updateCount) {
		if (state == 2) {
			state = 0;
			headerOffset = 0;
			header.setPadding(0, 0 - headerHeight, 0, 0);
			listener.onRefreshFinished(updateCount);
		}
	}

	public void attachHeader(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);

		// The height comes from the header field, not from child, so both must be the same view,
		// as they are through setHeader.
		headerHeight = header.getMeasuredHeight();
		header.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(header, null, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While animating or disabled, events go straight to ListView scrolling.
		if ((isRefreshing == true) || pullable == false) {
			return super.onTouchEvent(event);
		}

		int space;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0) {
				if (state != 2) {
					startY = Math.round(event.getY());
					isPulling = true;
					headerOffset = 0;
				} else if (state == 2) {
					startY = Math.round(event.getY());
					isPulling = true;
					headerOffset = headerHeight;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();

			if (isPulling) {
				space = Math.round(y - startY);
				// pull down a distance
				space = space / 2;

				if (space >= 0) {
					setSelection(0);
				}

				if (space > 0) {
					header.setPadding(0, space - headerHeight + headerOffset,
							0, 0);
					if (state != 2) {
						if (pullState == 0 && space <= headerHeight) {
							listener.onPullStarted();
							pullState = 1;
						} else if (pullState == 1 && space > headerHeight) {
							listener.onReleaseToRefresh();
							pullState = 2;
						} else if (pullState == 2 && space <= headerHeight) {
							listener.onPullCancelled();
							pullState = 1;
						}
					} 
				} else {
					header.setPadding(0, -headerHeight + headerOffset, 0, 0);
					View child = getChildAt(0);
					int top = child.getTop();
				}
			} else if (firstVisibleItem == 0) {
				View child = getChildAt(0);
				int top = child.getTop();
				space = Math.round(y - startY);
				if (state != 2) {
					startY = Math.round(event.getY());
					headerOffset = 0;
				} else if (state == 2) {
					startY = Math.round(event.getY());
					headerOffset = headerHeight;
				}
				isPulling = true;
			}			
			break;
		case MotionEvent.ACTION_UP:
			float endY = event.getY();
			space = Math.round(endY - startY) / 2;

			// Past headerHeight with canRefresh true, state becomes 2 and the handler animates to
			// fully shown, then calls onRefresh; otherwise it animates back to hidden.
			if (space >= 0 && isPulling && state != 2) {
				setSelection(0);
				if (space > headerHeight) {
					if (listener != null) {
						if (listener.canRefresh()) {
							state = 2;
						} else {
							pullState = 0;
						}
					}
				} else {
					pullState = 0;
				}
				handler.sendEmptyMessage(0);
			} else if (isPulling && state == 2) {
				// A drag during a refresh animates back to fully shown, which again ends in an
				// onRefresh call.
				handler.sendEmptyMessage(0);
			} else if (state != 2) {
				header.setPadding(0, 0 - headerHeight, 0, 0);
			} else {
				header.setPadding(0, 0, 0, 0);
			}
			
			startY = 0;
			isPulling = false;
			break;
		default:
			break;
		}
		// Every event still reaches ListView, so the list scrolls while the header moves.
		return super.onTouchEvent(event);
	}

	public void setHeader(View header) {
		this.header = header;
		attachHeader(this.header);
	}

	public void setPullable(boolean pullable) {
		this.pullable = pullable;
	}

	public void setRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public interface OnRefreshListener {
		public boolean canRefresh();

		public void onPullStarted();

		public void onPullCancelled();

		public void onReleaseToRefresh();

		public void onRefresh();
		
		public void onRefreshFinished(int updateCount);
	}

}
