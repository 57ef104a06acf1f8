/*
 * Lists cities or areas for picking, grouped by pinyin initial, with section decorations and a
 * letter side bar. initViews first fills the shared cities list from the launching intent. Type 1
 * takes every GuangdongCity value; type 2 takes a stored area list keyed by the passed city's
 * pinyin. It then builds the recycler and adapter over that same list and indexes and sorts it in
 * showCities. Item clicks only mark a position in the adapter. confirmSelection, called from the
 * host activity's title action, returns the city at that position.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.pinyin.CityComparator;
import com.app.jaf.pinyin.PinyinHelper;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.SectionDecoration;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexZSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.TouchableRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CityIndexAdapter;
import com.jalnovia.app.mvp.model.bean.Ng3City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
    SelectAddressActivity中包含选择城市，选择区域
 */
public class SelectAddressFragment extends SimpleBaseFragment implements RecyclerViewCallbacks.OnItemClickListener<Ng3City> {

    @BindView(R.id.a2q)
    TouchableRecyclerView rec_content;
    @BindView(R.id.a2s)
    IndexSideBar mSideBar;
    @BindView(R.id.a2t)
    IndexZSideBar mZSideBar;

    /**
     * Created in initRecycler, so showCities, onItemClick and confirmSelection all rely on
     * initViews having run first.
     */
    private CityIndexAdapter adapter;
    /**
     * Shared with the adapter; showCities refills this same list after sorting, so positions
     * reported by the adapter index into it.
     */
    private List<Ng3City> cities = new ArrayList<>();

    /**
     * 显示可选中的城市
     */
    private void showCities(List<Ng3City> cities) {
        // Copying first matters because initRecycler passes this.cities itself; clearing it before
        // copying would lose the data.
        List<Ng3City> listData = new ArrayList<>();
        if (cities != null && cities.size() > 0) {
            listData.addAll(cities);
        }
        if (listData != null && listData.size() > 0) {
            PinyinHelper pinyinHelper = PinyinHelper.getInstance();
            CityComparator comparator = new CityComparator();
            for (int i = 0; i < listData.size(); i++) {
                Ng3City city = listData.get(i);
                // The index is the uppercased first pinyin letter, so a name whose pinyin starts
                // with "g" gets "G", while any non-letter first character gets "#".
                String pinyinString = pinyinHelper.toPinyin(city.getCityName()).substring(0, 1).toUpperCase();
                if (pinyinString.matches("[A-Z]")) {
                    city.setIndex(pinyinString.toUpperCase());//只有字母是才显示index
                } else {
                    city.setIndex("#");
                }
            }
            // The copy is sorted in place before being put back into this.cities, so the adapter
            // only ever sees the sorted order.
            Collections.sort(listData, comparator);//排序
            this.cities.clear();
            this.cities.addAll(listData);
            adapter.setCities(this.cities);
            mZSideBar.setupWithRecycler(rec_content);//index侧边栏

        } else {
            // Null or empty input still resets the adapter and the side bar, leaving an empty
            // list.
            this.cities.clear();
            adapter.setCities(this.cities);
            mZSideBar.setupWithRecycler(rec_content);//index侧边栏
        }
    }

    /**
     * 加载城市
     */
    private void loadCities() {
        // A missing extra gives 0, which loads nothing and shows an empty list.
        int selectType = getActivity().getIntent().getIntExtra("selectType", 0);
        cities.clear();
        // 获得城市
        if (selectType == 1) {//选择城市
            for (GuangdongCity c : GuangdongCity.values()) {
                Ng3City city = new Ng3City();
                city.setPinyin(c.getCode());
                city.setCityCode(c.getAreaCode());
                city.setCityName(c.getName());
                cities.add(city);
            }
        } else if (selectType == 2) {//选择区域
            // Type 2 needs the Ng3City extra; without it city is null and getPinyin throws a
            // NullPointerException.
            Ng3City city = getActivity().getIntent().getParcelableExtra("Ng3City");
            // Areas come from the "sp_city_area" preference group under the city's pinyin; a null
            // or empty result leaves the list empty.
            List<Ng3City> areas = PreferenceStore.getInstance().getList("sp_city_area", city.getPinyin(), Ng3City.class);
            if (areas != null && areas.size() > 0) {
                cities.addAll(areas);
            }
        }
    }

    /**
     * rec 设置
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rec_content.setLayoutManager(layoutManager);
        adapter = new CityIndexAdapter(getActivity(), cities);
        rec_content.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        /************
         * 悬浮条目
         *********************/
        final SectionDecoration decoration = new SectionDecoration(adapter);
        rec_content.addItemDecoration(decoration);
        // onChanged fires on a full data-set change, and each such change calls invalidateCache on
        // the section decoration.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateCache();
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForLetter(s.charAt(0));
                // A letter with no matching city gives -1, and the scroll is skipped.
                if (position != -1) {
                    rec_content.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        // Runs only after the adapter exists, because showCities calls adapter.setCities.
        showCities(cities);
    }

    @Override
    public void initViews() {
        // loadCities must come first so that showCities, reached through initRecycler, indexes and
        // sorts the loaded data.
        loadCities();
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ev;
    }

    @Override
    public void onItemClick(android.view.View view, Ng3City city, int position) {
        // The selection is only recorded here; nothing is returned until confirmSelection.
        // setCities with the same list redraws the rows so the new selection shows.
        adapter.setSelectedPosition(position);
        adapter.setCities(cities);
    }

    /**
     * 弹出选择的结果信息，同时关闭本界面
     */
    public void confirmSelection() {
        // With no selection (-1), the activity finishes without setting a result, so the caller
        // gets a cancel with no data.
        if (adapter.getSelectedPosition() == -1) {
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            // The key "Ng3City" matches what SelectAddressActivity.getSelectedCity reads back.
            intent.putExtra("Ng3City", cities.get(adapter.getSelectedPosition()));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
