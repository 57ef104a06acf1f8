/*
 * Launches the search screen and hosts its fragments. The startSearch overloads put searchKey,
 * spName and an optional autoCompleteList into the intent, starting from either a Fragment or an
 * AppActivity, and getSearchKey reads the key back from a returned intent. initViews restyles the
 * app bar and pairs a BaseSearchTitleFragment with a BaseSearchFragment, linking them through a
 * TextSetter.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.ArrayList;

public class BaseSearchActivity extends SimpleBaseActivity {
    @BindView(R.id.hj)
    AppBarLayout ly_bar;

    /**
     * @param intent
     * @return 搜索记录名searchKey
     */
    public static String getSearchKey(Intent intent) {
        // Null-safe on the intent; it also returns null when the extra is absent.
        return intent == null ? null : intent.getStringExtra("searchKey");
    }

    public static void startSearch(Fragment fragment, String searchKey, String spName,
                                   int requestCode) {
        // Passes null for the auto-complete list, which is then stored as a null extra.
        startSearch(fragment, searchKey, spName, null, requestCode);
    }

    public static void startSearch(Fragment fragment, String searchKey, String spName,
                                   ArrayList<String> autoCompleteList,
                                   int requestCode) {

        Intent intent = new Intent(fragment.getActivity(), BaseSearchActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("spName", spName);
        intent.putExtra("autoCompleteList", autoCompleteList);

        // Starting from the fragment routes the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startSearch(Fragment fragment, String searchKey, ArrayList<String>
            autoCompleteList,
                                   int requestCode) {
        // Same as the spName overload with spName null.
        startSearch(fragment, searchKey, null, autoCompleteList, requestCode);
    }

    public static void startSearch(AppActivity from, String searchKey, String spName,
                                   int requestCode) {
        // The AppActivity variant without an auto-complete list; the result comes back to that
        // activity.
        startSearch(from, searchKey, spName, null, requestCode);
    }

    /**
     * 启动BaseSearchActivity
     *
     * @param from      当前的页面
     * @param searchKey 存储搜索记录的名称searchKey
     * @param spName    存储搜索记录的SharedPrefrence文件名
     * @param gotoClass 搜索后跳转的页面
     */
    public static void startSearch(AppActivity from, String searchKey, String spName,
                                   Class<?> gotoClass) {
        // Starts without a result, so no requestCode applies; gotoClass travels as its class name
        // string and no auto-complete list is added.
        Intent intent = new Intent(from, BaseSearchActivity.class);
        intent.putExtra("spName", spName);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("gotoClass", gotoClass.getName());
        from.startActivity(intent);
    }

    /**
     * 启动BaseSearchActivity
     *
     * @param from              当前的页面
     * @param searchKey         存储搜索记录的名称searchKey
     * @param spName            存储搜索记录的SharedPrefrence文件名
     * @param autoCompleteList 自动补全功能的list
     * @param requestCode       调用者设定的requestCode，供接收搜索结果
     */
    public static void startSearch(AppActivity from, String searchKey, String spName,
                                   ArrayList<String> autoCompleteList, int requestCode) {
        Intent intent = new Intent(from, BaseSearchActivity.class);
        intent.putExtra("spName", spName);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("autoCompleteList", autoCompleteList);

        // Started from the activity, so its onActivityResult receives the search result under
        // requestCode.
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void initViews() {
        //修改appbar
        ly_bar.setBackgroundColor(getResources().getColor(R.color.bw));
        ly_bar.setTargetElevation(0);

        // The title fragment is built around the content fragment (the one the system restored,
        // which setContentFragment keeps, else a new one). Its TextSetter goes to that fragment.
        Fragment restored = FragmentNavigator.findContentFragment(this);
        // A restored fragment is cast directly, so whatever sits in the content slot after a
        // restore must be a BaseSearchFragment.
        BaseSearchFragment contentFragment = restored != null ? (BaseSearchFragment) restored : new BaseSearchFragment();
        BaseSearchTitleFragment titleFragment = new BaseSearchTitleFragment(contentFragment);
        BaseSearchTitleFragment.TextSetter textSetter = titleFragment.getTextSetter();

        FragmentNavigator.setTitleFragment(this, titleFragment);
        // The setter is handed over before setContentFragment, so the content fragment already
        // holds it when it is placed.
        contentFragment.setSearchTextSetter(textSetter);

        FragmentNavigator.setContentFragment(this, contentFragment);
    }
}
