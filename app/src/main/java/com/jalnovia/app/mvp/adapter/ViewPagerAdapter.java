/*
 * Pages over a fixed list of prebuilt views. Creating a page adds the view at its index to the
 * container and returns that same view as the page key, and destroying the page removes it again.
 */
package com.jalnovia.app.mvp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	private List<View> views;
	public ViewPagerAdapter(List<View> list) {
		this.views = list;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so a page matches only by identity.
		return view == object;
	}
}
