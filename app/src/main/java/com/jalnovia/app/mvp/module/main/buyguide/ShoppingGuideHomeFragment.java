/*
 * Hosts a title bar whose left button toggles MainActivity's drawer, and a ViewPager of two child
 * fragments tied to a TabLayout. initViews builds the pager, links it to the tabs and registers
 * this fragment as the tab listener. The selection callbacks keep the pager in step with the tabs
 * and recolor the tab text. After layout, each tab is resized to its text width with fixed side
 * margins.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.FragmentTitlePagerAdapter;
import com.jalnovia.app.mvp.module.main.MainActivity;

import java.lang.reflect.Field;

public class ShoppingGuideHomeFragment extends SimpleBaseFragment
    implements TabLayout.OnTabSelectedListener {

  @BindView(R.id.a3p) TabLayout tl;
  @BindView(R.id.a3q) ViewPager vp;

  @BindView(R.id.pc)
  TextView tv_title_left;

  @BindView(R.id.n5)
  TextView tv_title_middle;

  @BindView(R.id.a3r)
  TextView left_tv;
  @BindView(R.id.a3s)
  TextView right_tv;

  /**
   * setupWithViewPager runs after the pager has its adapter, so the tabs take the titles passed to
   * addFragment; adjustTabPadding comes last so it sees those tabs.
   */
  @Override public void initViews() {
    // init title
    initTitleBar();
    FragmentTitlePagerAdapter titlePagerAdapter =
        new FragmentTitlePagerAdapter(getChildFragmentManager());
    titlePagerAdapter.addFragment(ShoppingGuideNumberFragment.getInstance(), "查号码");
    titlePagerAdapter.addFragment(ShoppingGuideCertFragment.getInstance(), "查证件");
    vp.setAdapter(titlePagerAdapter);
    tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.eo));
    tl.setSelectedTabIndicatorHeight(((int) getResources().getDimension(R.dimen.f2)));
    TabLayout.Tab first_tab = tl.newTab();
    left_tv.setText("查号码");
    first_tab.setCustomView(left_tv);
    TabLayout.Tab second_tab = tl.newTab();
    right_tv.setText("查证件");
    right_tv.setTextColor(getResources().getColor(R.color.bd));
    second_tab.setCustomView(right_tv);
    tl.setupWithViewPager(vp);
    tl.addOnTabSelectedListener(this);
    adjustTabPadding(tl);
  }

  // 通过反射取得每个 tab 的文字控件，把 tab 宽度设为文字宽度并加左右边距
  private void adjustTabPadding(final TabLayout tabLayout) {
    // Posted so it runs after the tab strip is laid out; child 0 of the TabLayout is taken as the
    // strip holding one view per tab.
    tabLayout.post(new Runnable() {
      @Override public void run() {
        try {
          LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
          int tabPadding = ScreenUtils.dpToPx(tabLayout.getContext(), 60.0F);
          for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Reads each tab view's private mTextView field by reflection; if the field is absent,
            // NoSuchFieldException ends the loop and the remaining tabs keep their default size.
            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);
            TextView mTextView = (TextView) mTextViewField.get(tabView);
            tabView.setPadding(0, 0, 0, 0);
            int width = 0;
            width = mTextView.getWidth();
            // A width of 0 means the text is not laid out yet, so measure(0, 0), which is
            // UNSPECIFIED in both directions, gives its natural width.
            if (width == 0) {
              mTextView.measure(0, 0);
              width = mTextView.getMeasuredWidth();
            }

            // With padding zeroed, each tab is exactly as wide as its text, with tabPadding as
            // margin on both sides.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = width;
            params.leftMargin = tabPadding;
            params.rightMargin = tabPadding;
            tabView.setLayoutParams(params);
            tabView.invalidate();
          }
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void initTitleBar() {
    Drawable drawable = getResources().getDrawable(R.drawable.s_);
    // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's minimum
    // size first.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tv_title_left.setCompoundDrawables(drawable, null, null, null);
    tv_title_left.setOnClickListener(v -> onBackClick(v));
    tv_title_middle.setText(R.string.cq);
  }


  /**
   * Casts the host to MainActivity, so this fragment works only inside that activity.
   */
  final void onBackClick(View view) {
    ((MainActivity) getActivity()).toggleDrawer();
  }

  @Override protected int getLayoutId() {
    return R.layout.f1;
  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Child 1 of the tab view is taken as its text; selected tabs use color fk, unselected ones bd,
   * both at 15sp.
   */
  @Override public void onTabSelected(TabLayout.Tab tab) {

    vp.setCurrentItem(tab.getPosition());
    LinearLayout linearLayout = (LinearLayout) tl.getChildAt(0);
    linearLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
    TextView tv = (TextView) linearLayout.getChildAt(1);
    tv.setTextSize(15.0F);
    tv.setTextColor(getResources().getColor(R.color.fk));
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {

    LinearLayout linearLayout = (LinearLayout) tl.getChildAt(0);
    linearLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
    TextView tv = (TextView) linearLayout.getChildAt(1);
    tv.setTextSize(15.0F);
    tv.setTextColor(getResources().getColor(R.color.bd));
  }
}
