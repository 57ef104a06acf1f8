/*
 * Hosts the app's main screen: a bottom tab bar that swaps four retained fragments in one
 * container, a left navigation drawer whose rows open other screens or log out, and announcement
 * popups. initViews builds the tabs first, then the fragments (which selects the first tab), then
 * the drawer, and asks the NoticePresenter for employee data. onStart asks the presenter for
 * notices, which come back through showNotices. Notices already acknowledged are filtered out
 * using a comma-separated id list in PreferenceStore, and the ids of the shown notices are
 * appended when the user closes the dialog. The fragment map, current fragment and tab index are
 * shared by the tab, fragment and key handling code.
 */
package com.jalnovia.app.mvp.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean2.ItemModel;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.util.AppSetup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.CircleImageTwoTextHolder;
import app.framework.base.viewholder.ImageProgressTextHolder;
import app.framework.base.viewholder.ImageTextHolder;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.init.InitHelper;
import app.framework.main.view.PopupHelper;
import app.framework.main.view.flowview.FloatViewManager;

import butterknife.BindView;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.nohttp.ResultCallback;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.util.WindowUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.account.member.MemberAddActivity;
import com.jalnovia.app.mvp.module.main.buyguide.ShoppingGuideHomeFragment;
import com.jalnovia.app.mvp.module.main.customer.MainCustomerContentFragment;
import com.jalnovia.app.mvp.module.main.nav.PasswordManagerActivity;
import com.jalnovia.app.mvp.module.main.nav.PersonInfoActivity;
import com.jalnovia.app.mvp.module.main.pregood.MainPreGoodContentFragment;
import com.jalnovia.app.mvp.module.main.sale.MainSaleContentFragment;
import com.jalnovia.app.mvp.module.main.store.MainStoreContentFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.module.version.VersionActivity;
import com.jalnovia.app.mvp.module.yiban.CustomerCheckActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.prefs.VersionUpdater;
import com.jalnovia.app.mvp.presenter.notice.NoticeContract;
import com.jalnovia.app.mvp.presenter.notice.NoticePresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.activity.sellerregister.SellerRegisterActivityV2;
import com.crm.wdsoft.activity.stopopenmobile.ShutdownActivity;
import com.crm.wdsoft.activity.upload.UpLoadFileActivity;
import com.crm.wdsoft.activity.volte.VolteRegisterActivity;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpBaseActivity implements NoticeContract.NoticeView {

    @BindView(R.id.drawer_layout) DrawerLayout drawer_layout;
    @BindView(R.id.iv_bottom_qiangdan) ImageView iv_bottom_qiangdan;
    /**
     * The drawer panel view, passed to isDrawerOpen and openDrawer in toggleDrawer.
     */
    @BindView(R.id.nav) View nav;
    @BindView(R.id.view_bottom_def) View view_bottom_def;
    /**
     * Fragment currently visible in the container. switchFragment hides it before showing the
     * next, so initFragments sets it before any tab switch can happen.
     */
    private Fragment currentFragment;
    /**
     * Tab fragments keyed by their bottom tab view id. The same id plus "content" is the
     * FragmentManager tag, which lets restoredOr reuse fragments that survive recreation.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    private ImageProgressTextHolder saleTab;
    private ImageProgressTextHolder guideTab;
    private ImageProgressTextHolder qiangdanTab;
    private ImageProgressTextHolder storeTab;
    private ImageProgressTextHolder customerTab;
    private CircleImageTwoTextHolder profileItem;

    /**
     * Time of the last back press that showed the exit toast, compared against the 2000 ms window
     * in onKeyDown.
     */
    private long lastBackPressTime;
    /**
     * Id of the last selected fragment tab. It stays 0 until selectTab runs, and the tab that
     * opens a web page does not change it.
     */
    private int tabIndex;
    /**
     * Lazily built single-image popup, created once by buildPopup and reused by later showPopupAt
     * calls.
     */
    private PopupWindow noticePopup;
    /**
     * The announcement pager popup handed back by PopupHelper. onStart checks it so notices are
     * not reloaded while it is on screen.
     */
    private PopupWindow noticeDialog;
    private GridNoticeAdapter noticeGridAdapter;
    /**
     * One ImageView per notice, created in setupNoticePager and reused by NoticePagerAdapter,
     * whose page count is this list's size.
     */
    private List<ImageView> noticeImageViews;
    private int selectedIndex;
    /**
     * One entry per notice page. Type 1 marks the indicator of the selected page and type 0 marks
     * the rest.
     */
    private List<QueryParam> noticeGridItems;
    private View.OnClickListener bottomClickListener =  new MainTabClickListener(this);
    View.OnClickListener drawerClickListener = new MainDrawerItemClickListener(this);

    /**
     * Starts this activity from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds one bottom tab: wires the shared tab click listener to the view and sets its icon and
     * label. The holder is returned so selectTab can restyle it later.
     */
    private ImageProgressTextHolder buildTab(int resId, int imgId, int strId)
    {
        View view = findViewById(resId);
        view.setOnClickListener(bottomClickListener);
        ImageProgressTextHolder holder = new ImageProgressTextHolder(view);
        holder.getImage().setImageResource(imgId);
        holder.getText().setText(strId);
        return holder;
    }

    private void initBottom()
    {
        saleTab = buildTab(R.id.bav, R.drawable.wg, R.string.a7k);
        guideTab = buildTab(R.id.baw, R.drawable.wd, R.string.w7);
        qiangdanTab = buildTab(R.id.bax, R.drawable.rh, R.string.a7j);
        storeTab = buildTab(R.id.bay, R.drawable.wj, R.string.a7l);
        customerTab = buildTab(R.id.baz, R.drawable.wb, R.string.a7i);
        // Only the store tab gets the compact badge styling, and it is also the tab whose tip
        // layout setTabBadgeVisible toggles.
        styleTab(storeTab);
        // Replaces the label that buildTab just set for this tab.
        guideTab.getText().setText(R.string.a7h);
        findViewById(R.id.bax).setVisibility(View.VISIBLE);
        iv_bottom_qiangdan.setVisibility(View.VISIBLE);
        // Starts the qiangdan tab unhighlighted; a push event with message type 3 turns it on
        // later.
        setQiangdanState(false);
        view_bottom_def.setVisibility(View.GONE);
    }

    private void initFragments()
    {
        // Each tab fragment is taken from the FragmentManager if one with its tag survived a
        // recreation, otherwise a new instance is used, so duplicate fragments do not stack in the
        // container.
        fragments.put(R.id.bav, restoredOr("2131757794content", new MainSaleContentFragment()));
        fragments.put(R.id.baw, restoredOr(R.id.baw + "content", new ShoppingGuideHomeFragment()));
        fragments.put(R.id.bay, restoredOr(R.id.bay + "content", new MainStoreContentFragment()));
        fragments.put(R.id.baz, restoredOr(R.id.baz + "content", new MainCustomerContentFragment()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = fragments.get(R.id.bav);
        // Hides every attached fragment except the first tab's, so only one is visible after a
        // recreation.
        for(Fragment fragment : fragments.values())
            if(fragment != currentFragment && fragment.isAdded())
                transaction.hide(fragment);
        // A new fragment is added with its tag; a restored one is already attached and only needs
        // showing.
        if(!(currentFragment.isAdded()))
            transaction.add(R.id.bar, currentFragment, "2131757794content");
        else
            transaction.show(currentFragment);
        transaction.commit();
        // Styles the first tab as selected. Its switchFragment call does nothing because
        // currentFragment already equals that tab's fragment.
        selectTab(R.id.bav);
    }

    /**
     * Returns the fragment registered under tag, or fresh when none exists. The caller constructs
     * fresh either way, and it is discarded if a restored one is found.
     */
    private Fragment restoredOr(String tag, Fragment fresh)
    {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
        return restored != null ? restored : fresh;
    }

    /**
     * Fills the drawer header from the login bean when there is one, then binds the rows. Rows
     * gated by a TokenManager flag are bound only when hasToken is true and are hidden otherwise.
     */
    private void initDrawer()
    {
        profileItem = new CircleImageTwoTextHolder(findViewById(R.id.bb1));
        profileItem.getCircleImage().setImageResource(R.drawable.pm);
        // With no login bean, the header keeps only its avatar and whatever text the layout sets.
        TokenLoginBean loginBean = UserSession.getInstance().getLoginBean();
        if(null != loginBean)
        {
            profileItem.getUpText().setText(loginBean.getName());
            profileItem.getDownText().setText(getString(R.string.yi) + loginBean.getBossId());
        }
        createDrawerItem(R.id.bb4, R.drawable.si, R.string.yu);
        createDrawerItem(R.id.bb5, R.drawable.sh,  R.string.yl);
        if(TokenManager.getInstance().hasToken("CONF_CHECK_SERVICE_ENABLE"))
            createDrawerItem(R.id.bb6, R.drawable.sb, R.string.yz);
        else
            findViewById(R.id.bb6).setVisibility(View.GONE);
        if(TokenManager.getInstance().hasToken("CONF_CHECK_FLOW_ENABLE"))
            createDrawerItem(R.id.bb7, R.drawable.sf, R.string.yh);
        else
            findViewById(R.id.bb7).setVisibility(View.GONE);
        createDrawerItem(R.id.bb8, R.drawable.sk, R.string.yv);
        if(TokenManager.getInstance().hasToken("CONF_VOLET_ENABLE"))
            createDrawerItem(R.id.bb9, R.drawable.sn, R.string.yy);
        else
            findViewById(R.id.bb9).setVisibility(View.GONE);
        if(TokenManager.getInstance().hasToken("CONF_AVAILABLE_ENABLE"))
            createDrawerItem(R.id.bb_, R.drawable.sl, R.string.yw);
        else
            findViewById(R.id.bb_).setVisibility(View.GONE);
        // This row is hidden unconditionally and is never bound by createDrawerItem.
        findViewById(R.id.bba).setVisibility(View.GONE);
        createDrawerItem(R.id.bbb, R.drawable.sg, R.string.yj);
        createDrawerItem(R.id.bbc, R.drawable.sd, R.string.yk);
        createDrawerItem(R.id.bbd, R.drawable.sa, R.string.yd);
        createDrawerItem(R.id.bbe, R.drawable.sj, R.string.ye);
        createDrawerItem(R.id.bbf, R.drawable.sc, R.string.yf);
        // The logout row starts with the same highlight color that onDrawerItemClick gives to a
        // clicked row.
        createDrawerItem(R.id.bb3, R.drawable.se, R.string.yg).rootView.setBackgroundColor(getResources().getColor(R.color.c1));
        WebtrendsTracker2.trackPage(PageType.LEFT_FLOAT_MENU);
    }

    /**
     * Shows or hides the badge layout on the store tab only.
     */
    public void setTabBadgeVisible(boolean visible) {
        storeTab.getTipLayout().setVisibility(visible? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the drawer if the nav panel is open, otherwise opens it.
     */
    public void toggleDrawer() {
        boolean open = drawer_layout.isDrawerOpen(nav);

        if (open) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else {
            drawer_layout.openDrawer(nav);
        }
    }

    /**
     * Creates the presenter that createPresenter returns. Later code casts the base presenter
     * field back to NoticePresenter, so the two must stay the same type.
     */
    public NoticePresenter setupBeforeViews()
    {
        return new NoticePresenter(this, this);
    }

    /**
     * Creates one scaled ImageView per notice and attaches the adapter and the indicator listener.
     * Images are not loaded here; they load on the first instantiateItem for each page.
     */
    private void setupNoticePager(ViewPager content, List<NoticeBean.AnnouncementsBean> notices)
    {
        noticeImageViews = new ArrayList<>();
        for(int i = 0; i != notices.size(); ++i)
        {
            ImageView image = new ImageView(getActivity2());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            noticeImageViews.add(image);
        }
        content.setAdapter(new NoticePagerAdapter(notices));
        content.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Builds the single-image popup. The image height is scaled to keep the bitmap's aspect ratio
     * at the layout width; for example, width 600 with a 400x300 bitmap gives 600*300/400 = 450.
     * The confirm button carries index for onNoticeConfirm.
     */
    private void buildPopup(Bitmap bitmap, int index)
    {
        View view = LayoutInflater.from(getActivity2()).inflate(R.layout.dr, null);
        ImageView bg = (ImageView) view.findViewById(R.id.v6);
        ViewGroup.LayoutParams params = bg.getLayoutParams();
        params.height = (int)((double)(params.width * bitmap.getHeight()) / bitmap.getWidth());
        bg.setLayoutParams(params);
        bg.setImageBitmap(bitmap);
        ImageView close = (ImageView) view.findViewById(R.id.v7);
        close.setOnClickListener(new MainPopupCloseClickListener(this));
        TextView confirm = (TextView) view.findViewById(R.id.v8);
        confirm.setOnClickListener(new MainIndexedClickListener(this, index));
        noticePopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        noticePopup.setOutsideTouchable(true);
        noticePopup.setAnimationStyle(android.R.style.Animation_Dialog);
        noticePopup.update();
        noticePopup.setTouchable(true);
        noticePopup.setFocusable(true);
        noticePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap)null));
        // Dismissal by any route restores full window alpha, undoing the 0.5 dimming applied in
        // showPopupAt.
        this.noticePopup.setOnDismissListener(() -> WindowUtils.setBackgroundAlpha(getActivity2(), 1.0f));
    }

    @Override
    public int getLayoutId() {
        return R.layout.rk;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    /**
     * Narrows the tab label to 3 ems and pads the badge layout by 20 px horizontally and 10 px
     * vertically. It also sizes the progress text to 20 by 20; layout param sizes are in pixels.
     */
    private void styleTab(ImageProgressTextHolder holder)
    {
        holder.getText().setEms(3);
        holder.getTipLayout().setPadding(20, 10, 20, 10);
        // The cast requires the progress text's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getProgressText().getLayoutParams();
        layoutParams.width = 20;
        layoutParams.height = 20;
        holder.getProgressText().setLayoutParams(layoutParams);
    }

    /**
     * Builds the page indicator: one item per notice, with the first marked selected, laid out in
     * a single row. Item 0 is read, so size must be at least 1; showNotices only opens the dialog
     * with a non-empty list.
     */
    private void setupGridItems(XRecyclerView noticeGrid, int size)
    {
        noticeGridItems = new ArrayList<>();
        for(int i = 0; i != size; ++i)
        {
            noticeGridItems.add(new QueryParam(0));
        }
        noticeGridItems.get(0).setType(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noticeGrid.getLayoutParams();
        params.height = 30;
        // Width grows with the count; for example, 4 notices give 4*55 = 220 px at a fixed 30 px
        // height.
        params.width = size * 55;
        noticeGrid.setLayoutParams(params);
        noticeGridAdapter = new GridNoticeAdapter(getActivity2(), noticeGridItems);
        // Span count equals size, so every dot sits on one row.
        noticeGrid.setLayoutManager(new GridLayoutManager(getActivity2(), size));
        noticeGrid.setPullRefreshEnabled(false);
        noticeGrid.setLoadingMoreEnabled(false);
        noticeGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1 px inset on every side of each dot.
                outRect.set(1, 1, 1, 1);
            }
        });
        noticeGrid.setAdapter(noticeGridAdapter);
    }

    /**
     * Pager over the views in noticeImageViews, with the notice list supplying image URLs and
     * click targets. Both lists share the same indices.
     */
    class NoticePagerAdapter extends PagerAdapter
    {
        /**
         * Number of upcoming getItemPosition calls that must report POSITION_NONE after a data
         * change.
         */
        private int refreshCount = 0;
        private List<NoticeBean.AnnouncementsBean> notices;

        public NoticePagerAdapter(List<NoticeBean.AnnouncementsBean> notices)
        {
            this.notices = notices;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Opens the notice in a web view. With no announce URL it builds a detail URL from the
         * notice id and passes a null title; otherwise it opens the given URL with a fixed title.
         */
        final void onNoticeItemClick(int position, View view)
        {
            if(TextUtils.isEmpty(notices.get(position).getAnnounceUrl()))
                WebViewLauncher.openUrlDirectBack(getActivity2(), ApiUrls.announcementDetailUrl(notices.get(position).getId()), null, true);
            else
                WebViewLauncher.openUrlDirectBack(getActivity2(), notices.get(position).getAnnounceUrl(), "公告详情", true);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return noticeImageViews.size();
        }

        /**
         * After notifyDataSetChanged sets refreshCount to the page count, that many following
         * calls return POSITION_NONE so ViewPager discards and recreates each page. For example,
         * with 3 pages the first 3 calls after a change return POSITION_NONE, and later calls fall
         * back to the default.
         */
        @Override
        public int getItemPosition(Object object) {
            int position = 0;
            // force pages to be recreated once after notifyDataSetChanged
            if(refreshCount > 0)
            {
                --refreshCount;
                position = POSITION_NONE;
            } else
            {
                position = super.getItemPosition(object);
            }
            return position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The image is loaded and the click listener attached only while the view has no
            // drawable. A page that is destroyed and added again therefore reuses its loaded
            // picture.
            if(null == noticeImageViews.get(position).getDrawable()) {
                AppImageLoader.getInstance().displayImage(notices.get(position).getAnnouncePic(),
                        noticeImageViews.get(position), R.drawable.nm);
                noticeImageViews.get(position).setOnClickListener(new MainPositionClickListener(this, position));
            }
            container.addView(noticeImageViews.get(position));
            // The same view instance is returned as the page key, matching the identity check in
            // isViewFromObject.
            return noticeImageViews.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the dialog at 91% of the display width, with a height derived from that width. For
     * example, a 1080 px display gives width 982 and height 982*860/690 + 982/5 = 1223 + 196 =
     * 1419.
     */
    private void showNoticeDialog(List<NoticeBean.AnnouncementsBean> notices)
    {
        int width = (int) (ScreenUtils.getDisplayWidth(getActivity2()) * 0.91);
        int height = width * 860 / 690 + width / 5;
        PopupHelper popupHelper = new PopupHelper(getActivity2());
        popupHelper.setAnchorView(drawer_layout).setGravity(Gravity.CENTER).setHeight(height)
                .setWidth(width).setLayoutRes(R.layout.ds).setDismissCallback(() -> {

        }).setInitializer((v, noticePopup) -> {
            // Keeps the popup so onStart can tell whether it is still showing.
            noticeDialog = noticePopup;
            ViewPager notice = (ViewPager) v.findViewById(R.id.v9);
            setupNoticePager(notice, notices);
            setupGridItems((XRecyclerView)v.findViewById(R.id.va), notices.size());
            ImageView close = (ImageView) v.findViewById(R.id.v_);
            // The close button acknowledges all currently listed notices through onNoticeOkClick.
            close.setOnClickListener(new MainPopupClickListener(this, noticePopup, notices));
        });
        popupHelper.showAtBottom();
    }

    /**
     * Stores the popup's index under NOTICE_ID and closes the single-image popup. noticePopup is
     * used without a null check, so buildPopup must have run first.
     */
    final void onNoticeConfirm(int selected, View view)
    {
        PreferenceStore.getInstance().putInt("hsh_config", "NOTICE_ID", selected);
        noticePopup.dismiss();
    }

    /**
     * Closes the single-image popup only if it is showing.
     */
    final void onPopupCloseClick(View view)
    {
        if(noticePopup.isShowing())
            noticePopup.dismiss();
    }

    @Override
    public Activity getActivity2()
    {
        return this;
    }

    /**
     * Builds the popup on the first call only, so the bg and index of later calls are not used
     * while that instance exists. Each show dims the window to half alpha and centers the popup on
     * the view resId.
     */
    public void showPopupAt(int resId, Bitmap bg, int index)
    {
        if(noticePopup == null)
            buildPopup(bg, index);
        if(!noticePopup.isShowing())
        {
            WindowUtils.setBackgroundAlpha(getActivity2(), 0.5f);
            noticePopup.showAtLocation((View) findViewById(resId), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives image load results. Code 0 shows the popup with the loaded bitmap, anchored on
     * R.id.baq; code -2 closes it if it is showing; any other code is ignored.
     */
    public ResultCallback<Bitmap> imageLoadCallback = new ResultCallback<Bitmap>()
    {
        @Override
        public void onResult(int what, Bitmap result)
        {
            switch(what)
            {
                case 0:
                    showPopupAt(R.id.baq, result, getSelectedIndex());
                    break;
                case -2:
                    if(noticePopup != null && noticePopup.isShowing())
                        noticePopup.dismiss();
                    break;
            }
        }
    };

    public int getSelectedIndex()
    { return selectedIndex; }

    public int getTabIndex()
    { return tabIndex; }

    /**
     * Records the selected tab id, which onKeyDown uses to look up the current fragment.
     */
    public void setCurrentTab(int resId)
    {
        this.tabIndex = resId;
    }

    /**
     * Requires resId to be a key in fragments. It hides the current fragment, then either adds the
     * target under its resId + "content" tag or shows it if already added, and commits. Selecting
     * the current tab again does nothing.
     */
    public void switchFragment(int resId)
    {
        Fragment to = fragments.get(resId);
        if(currentFragment != to)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(!to.isAdded())
            {
                transaction.hide(currentFragment).add(R.id.bar, to, (resId + "content")).commit();
            } else
            {
                transaction.hide(currentFragment);
                transaction.show(to).commit();
            }
            currentFragment = to;
        }
    }

    /**
     * Indicator adapter in which every item uses the same layout. bindItem picks the selected or
     * unselected drawable from the item's type.
     */
    private class GridNoticeAdapter extends HeaderFooterAdapter<QueryParam>
    {
        public GridNoticeAdapter(Context context, List<QueryParam> items)
        {
            super(context, items);
        }

        @Override
        protected int getItemType(int index, QueryParam item) {
            return R.layout.ox;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, QueryParam item, int index) {
            if(item.getType() == 1)
                holder.setImageResource(R.id.b48, R.drawable.m3);
            else
                holder.setImageResource(R.id.b48, R.drawable.n7);
        }
    }

    /**
     * Only index 0 with a non-empty list is acted on. Ids already stored under NOTICE_IDS are
     * removed from the list, and the dialog opens only if any notices remain. For example, stored
     * "5,9" with incoming ids 5 and 7 leaves only 7 to show.
     */
    @Override
    public void showNotices(int index, List<NoticeBean.AnnouncementsBean> notices)
    {
        if(index == 0 && notices.size() > 0) {
            String meta = PreferenceStore.getInstance().getString("hsh_config", "NOTICE_IDS");
            Log.d("TAG_NR_S", meta);
            // drop notices whose ids were already acknowledged
            if(!TextUtils.isEmpty(meta))
            {
                // Each stored token is parsed with Integer.parseInt, so the value must hold
                // integers separated by commas, as saveNoticeIds writes it.
                List<String> ids = Arrays.asList(meta.split(","));
                int noticeId;
                // Removal goes through the iterator so the list can change while it is walked; the
                // list passed in must support removal.
                Iterator<NoticeBean.AnnouncementsBean> iterator = notices.iterator();
                while(iterator.hasNext())
                {
                    noticeId = iterator.next().getId();
                    for(String id : ids) {
                        if (Integer.parseInt(id) == noticeId) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            Log.d("TAG_NR_E", StringUtils.join(notices, ","));
            if(notices.size() != 0)
                showNoticeDialog(notices);
        }
    }

    /**
     * Closes the dialog and records every notice it held as seen, so showNotices skips them next
     * time.
     */
    final void onNoticeOkClick(PopupWindow popup, List<NoticeBean.AnnouncementsBean> notices, View view)
    {
        popup.dismiss();
        saveNoticeIds(notices);
    }

    /**
     * Appends the ids to the stored list. For example, stored "5,9" with notices 7 and 8 becomes
     * "5,9,7,8", while an empty store is written as just "7,8".
     */
    private void saveNoticeIds(List<NoticeBean.AnnouncementsBean> notices)
    {
        List<Integer> ids = new ArrayList<>();
        for(NoticeBean.AnnouncementsBean notice : notices)
            ids.add(notice.getId());
        String current = StringUtils.join(ids, ",");
        String meta = PreferenceStore.getInstance().getString("hsh_config", "NOTICE_IDS");
        if(TextUtils.isEmpty(meta))
        {
            PreferenceStore.getInstance().putString("hsh_config", "NOTICE_IDS", current);
        }
        else
        {
            meta = new StringBuilder(meta).append(",").append(current).toString();
            PreferenceStore.getInstance().putString("hsh_config", "NOTICE_IDS", meta);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int position) {
            for(QueryParam param : noticeGridItems)
                 param.setType(0);
            noticeGridItems.get(position).setType(1);
            noticeGridAdapter.notifyDataSetChanged();
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Binds a drawer row with its left icon, label, a common right arrow and the shared drawer
     * click listener. The holder is returned so callers can adjust the row.
     */
    private ImageTextHolder createDrawerItem(int resId, int leftImgId, int textId)
    {
        ImageTextHolder holder = new ImageTextHolder(findViewById(resId));
        holder.getLeftImage().setImageResource(leftImgId);
        holder.getText().setText(textId);
        holder.getRightImage().setImageResource(R.drawable.r9);
        holder.rootView.setOnClickListener(drawerClickListener);
        return holder;
    }

    /**
     * Resets every drawer row's background, highlights the clicked row, then dispatches on its id.
     * Each handled row except the agreement row sends a tracking click first. A bound row with no
     * case, such as bbf, only changes the highlight.
     */
    final void onDrawerItemClick(View view)
    {
        setBottomBackground(getResources().getColor(R.color.gu));
        view.setBackgroundColor(getResources().getColor(R.color.c1));
        int id = view.getId();
        switch(id)
        {
            case R.id.bb3:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yg));
                ((NoticePresenter) presenter).logout();
                break;
            case R.id.bb4:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yu));
                PersonInfoActivity.start(getActivity2());
                break;
            case R.id.bb5:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yl));
                PasswordManagerActivity.start(getActivity2());
                break;
            case R.id.bb6:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yz));
                // The two check rows open the same activity, told apart by the second argument 0
                // or 1.
                CustomerCheckActivity.start(getActivity2(), 0);
                break;
            case R.id.bb7:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yh));
                CustomerCheckActivity.start(getActivity2(), 1);
                break;
            case R.id.bb8:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yv));
                SellerRegisterActivityV2.start(MainActivity.this);
                break;
            case R.id.bb9:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yy));
                VolteRegisterActivity.start(MainActivity.this);
                break;
            case R.id.bb_:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yw));
                ShutdownActivity.start(MainActivity.this);
                break;

            case R.id.bba:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yx));
                UpLoadFileActivity.start(MainActivity.this);
                break;
            case R.id.bbb:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yj));
                WebViewLauncher.openUrlWithTitle(getActivity2(), ApiUrls.faqUrl(), getString(R.string.yj));
                break;
            case R.id.bbc:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yk));
                WebViewLauncher.openUrlDirectBack(getActivity2(), ApiUrls.customerServiceUrl(), getString(R.string.yk), true);
                break;
            case R.id.bbd:
                WebtrendsTracker2.trackPageClick(PageType.LEFT_FLOAT_MENU, getString(R.string.yd));
                VersionActivity.start(MainActivity.this);
                break;
            case R.id.bbe:
                WebViewLauncher.openUrlWithTitle(MainActivity.this, "http://wap.operator.example/html/agreement.html", getString(R.string.ye));
                break;
        }
    }

    /**
     * Sets the same background on every drawer row, clearing the previous highlight before
     * onDrawerItemClick applies a new one.
     */
    private void setBottomBackground(int bg)
    {
        findViewById(R.id.bb3).setBackgroundColor(bg);
        findViewById(R.id.bb4).setBackgroundColor(bg);
        findViewById(R.id.bb5).setBackgroundColor(bg);
        findViewById(R.id.bb6).setBackgroundColor(bg);
        findViewById(R.id.bb7).setBackgroundColor(bg);
        findViewById(R.id.bb8).setBackgroundColor(bg);
        findViewById(R.id.bb9).setBackgroundColor(bg);
        findViewById(R.id.bb_).setBackgroundColor(bg);
        findViewById(R.id.bba).setBackgroundColor(bg);
        findViewById(R.id.bbb).setBackgroundColor(bg);
        findViewById(R.id.bbc).setBackgroundColor(bg);
        findViewById(R.id.bbd).setBackgroundColor(bg);
        findViewById(R.id.bbe).setBackgroundColor(bg);
        findViewById(R.id.bbf).setBackgroundColor(bg);
    }

    /**
     * Switches the qiangdan icon and label color between the highlighted and normal styles.
     */
    private void setQiangdanState(boolean highlighted)
    {
        iv_bottom_qiangdan.setImageResource(highlighted ? R.drawable.ll : R.drawable.lk);
        qiangdanTab.getText().setTextColor(
                highlighted ? getResources().getColor(R.color.c4) : getResources().getColor(R.color.bm));
    }

    /**
     * The qiangdan tab never becomes the current tab: it opens a web page and clears its
     * highlight, leaving tabIndex and the shown fragment unchanged. For any other id, this resets
     * all four fragment tabs to their default icons and colors, highlights the chosen one and
     * swaps the fragment.
     */
    private void selectTab(int resId)
    {
        if (R.id.bax == resId) {
            WebViewLauncher.openUrlWithTitle(this, ApiUrls.o2oOrderInquiry, null);
            setQiangdanState(false);
        } else {
            setCurrentTab(resId);
            saleTab.getImage().setImageResource(R.drawable.wh);
            guideTab.getImage().setImageResource(R.drawable.wd);
            storeTab.getImage().setImageResource(R.drawable.wj);
            customerTab.getImage().setImageResource(R.drawable.wb);
            saleTab.getText().setTextColor(getResources().getColor(R.color.bm));
            guideTab.getText().setTextColor(getResources().getColor(R.color.bm));
            storeTab.getText().setTextColor(getResources().getColor(R.color.bm));
            customerTab.getText().setTextColor(getResources().getColor(R.color.bm));
            switch (resId) {
                case R.id.bav:
                    saleTab.getImage().setImageResource(R.drawable.wg);
                    saleTab.getText().setTextColor(getResources().getColor(R.color.bu));
                    break;
                case R.id.baw:
                    guideTab.getImage().setImageResource(R.drawable.wc);
                    guideTab.getText().setTextColor(getResources().getColor(R.color.bu));
                    break;
                case R.id.bay:
                    storeTab.getImage().setImageResource(R.drawable.wi);
                    storeTab.getText().setTextColor(getResources().getColor(R.color.bu));
                    break;
                case R.id.baz:
                    customerTab.getImage().setImageResource(R.drawable.wa);
                    customerTab.getText().setTextColor(getResources().getColor(R.color.bu));
                    break;
                // An id without a case leaves every tab unhighlighted, but switchFragment still
                // expects that id to be in fragments.
                default:
            }
            switchFragment(resId);
        }
    }

    /**
     * Shared handler for every bottom tab; the clicked view's id selects the tab.
     */
    final void onTabClick(View view)
    {
        selectTab(view.getId());
    }

    @Override
    public void initViews() {
        initBottom();
        initFragments();
        initDrawer();
        ((NoticePresenter) presenter).loadEmployee();
        WebtrendsTracker2.trackPage(PageType.INDEX);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // App-level setup runs before super.onCreate, so it is in place before the base activity's
        // own creation steps.
        InitHelper.initMainApp(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        FloatViewManager.getInstance().unbind();
        VersionUpdater.getInstance().markFinished();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean res;
        if(fragments.get(this.getTabIndex()) instanceof MainPreGoodContentFragment)
        {
            ((MainPreGoodContentFragment) getSupportFragmentManager()
                    .findFragmentByTag((this.getTabIndex()) + "content")).handleKeyEvent(keyCode, event);
            res = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastHelper.getInstance().showLong("再按一次，退出程序。");
                lastBackPressTime = (System.currentTimeMillis());
            } else {
                // When an update needs a reload, the other processes and this one are killed
                // instead of only closing activities, so the next launch starts a new process.
                if (VersionUpdater.getInstance().isNeedReload()) {
                    VersionUpdater.getInstance().setNeedReload(false);
                    ShareTinkerInternals.killAllOtherProcess(getApplicationContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                ActivityStack.getInstance().destroy();
            }
            res = true;
        } else
        {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switch (RealNameTipActivity.getTipType(intent)) {
            case 0:
                MemberAddActivity.start(this);
                break;
        }
    }

    /**
     * Runs on the main thread through EventBus. Only a non-null model whose content has message
     * type 3 highlights the qiangdan tab, which stays lit until that tab is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOrderEvent(ItemModel itemModel) {
        if (itemModel != null && itemModel.getContent() != null && itemModel.getContent().getMsgType() == 3) {
            setQiangdanState(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VersionUpdater.getInstance().showUpdateIfNeeded(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(noticeDialog == null || !noticeDialog.isShowing())
            ((NoticePresenter)presenter).loadNotices("0", "6");
        PermissionRequester.request(getActivity2(), AppSetup::loadLocationCache, PermissionGroups.LOCATION);
    }

}
