/*
 * Shows the ID card number read earlier, masked, above a two-tab pager. Each tab is a
 * ShoppingGuideCertTabFragment that receives the number, one for in-province ("省内") and one for
 * out-of-province ("省外"). initViews runs the steps in a fixed order: the number must be read
 * before the pages are built, and the tabs must exist from the adapter before custom tab views and
 * spacing are applied. Selecting a tab moves the pager and colours its label R.color.fk, and
 * unselecting one colours it R.color.bd.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.FragmentTitlePagerAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ShoppingGuideCertHomeFragment extends SimpleBaseFragment implements TabLayout.OnTabSelectedListener{

    /**
     * Filled from the hosting activity's "idCard" extra in showMaskedIdCard and then passed to
     * both tab pages.
     */
    private String idCard ;
    @BindView(R.id.a3p)
    TabLayout tl;
    @BindView(R.id.a3q)
    ViewPager vp;
    @BindView(R.id.a45)
    TextView tv;
    @BindView(R.id.a46)
    TextView left_tab_tv;
    @BindView(R.id.a47)
    TextView right_tab_tv;


    /**
     * With 2 tabs the check in setupTabs (2 <= 4) picks MODE_FIXED.
     */
    private int tabCount = 2;
    private List<Fragment> fragments = new ArrayList<>();


    private void adjustTabPadding(final TabLayout tabLayout) {
        // Posted so the code runs after the TabLayout has created and laid out its tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dPadding = ScreenUtils.dpToPx(tabLayout.getContext(), 40.0f);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // Reflection reads each tab view's private mTextView. If the field is
                        // missing, the exception is printed and the tabs not yet handled keep
                        // their default layout.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 14);
                        //tab宽度取文字宽度，这里测量了一下
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A TextView that has not been laid out yet reports width 0, so it is
                            // measured with unspecified specs to get its natural text width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is made exactly as wide as its text, with 40dp margins on both
                        // sides.
                        params.width = width;
                        params.leftMargin = dPadding;
                        params.rightMargin = dPadding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    private void showMaskedIdCard(){
        idCard = getActivity().getIntent().getStringExtra("idCard");
        // An 18-character value keeps its first two and last two characters with 14 asterisks
        // between, so the length stays 18. Any other length, including null, is shown unchanged.
        if(idCard!=null && idCard.length()==18){
            tv.setText(idCard.substring(0,2)+"**************"+idCard.substring(16,18));
        }else{
            tv.setText(idCard);
        }
    }


    private void setupViewPager() {

        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager());

        // The stored "chinaPhoneGsonBean" entry is removed before the tab pages are created.
        PreferenceStore.getInstance().remove("chinaPhoneGsonBean", "chinaPhoneGsonBean");
        pagerAdapter.addFragment(ShoppingGuideCertTabFragment.newInstance("tab1", idCard), "省内");
        pagerAdapter.addFragment(ShoppingGuideCertTabFragment.newInstance("tab2", idCard), "省外");

        vp.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        tl.setTabMode(tabCount <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.eo));
        tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.f2));

        // This call creates the tabs from the pager adapter. getTabAt in setLeftTabText and
        // setRightTabText returns null before it, so the order here matters.
        tl.setupWithViewPager(vp);
        tl.addOnTabSelectedListener(this);
        // Both tabs start with a count of 0.
        setLeftTabText(0, 0);
        setRightTabText(1, 0);

        adjustTabPadding(tl);
    }


    @Override
    public void initViews() {
        showMaskedIdCard();
        setupViewPager();
        setupTabs();
    }

    public void setLeftTabText(int index, int number) {
        TabLayout.Tab tab = tl.getTabAt(index);
        // Renders the count large, followed by the small unit "户" and "(省内)" on a second line. The
        // left tab also gets the selected style here.
        left_tab_tv.setText(Html.fromHtml("<big>" + number + "</big><small>户</small><br/><small>(省内)</small>"));
        left_tab_tv.setTextSize(15);
        left_tab_tv.setTextColor(getResources().getColor(R.color.fk));
        tab.setCustomView(left_tab_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f7;
    }

    public void setRightTabText(int index, int number) {
        TabLayout.Tab tab = tl.getTabAt(index);
        right_tab_tv.setText(Html.fromHtml("<big>" + number + "</big><small>户</small><br/><small>(省外)</small>"));
        // No size or colour is set here, so the right tab keeps its layout styling until
        // onTabUnselected or onTabSelected styles it.
        tab.setCustomView(right_tab_tv);
    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the chosen tab. The cast relies on each tab having been given a
        // TextView custom view in setupTabs.
        vp.setCurrentItem(tab.getPosition());
        TextView text = (TextView) tab.getCustomView();
        text.setTextSize(15);
        text.setTextColor(getResources().getColor(R.color.fk));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView text = (TextView) tab.getCustomView();
        text.setTextSize(15);
        // Unselected tabs keep size 15 but switch to R.color.bd.
        text.setTextColor(getResources().getColor(R.color.bd));
    }
}
