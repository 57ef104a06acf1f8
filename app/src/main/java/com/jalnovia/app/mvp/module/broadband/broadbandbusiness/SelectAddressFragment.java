/*
 * Presents a list of cities or areas, sorted and grouped by the first letter of their pinyin, lets
 * the user pick one, and returns it to the host activity. initViews first fills the cities list,
 * taking it from a fixed enum or from a stored list depending on the selectType extra. initList
 * then builds the adapter, section headers and side-bar jump, and passes that list through
 * setCities to index and sort it. A tap only records the selected position. finishWithSelection,
 * called from the host's title action, puts the chosen item into the result.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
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

public class SelectAddressFragment extends SimpleBaseFragment implements RecyclerViewCallbacks.OnItemClickListener<Ng3City>{
    @BindView(R.id.a2q)
    TouchableRecyclerView rec_content;
    @BindView(R.id.a2s)
    IndexSideBar mSideBar;
    @BindView(R.id.a2t)
    IndexZSideBar mZSideBar;
    private CityIndexAdapter adapter;
    /**
     * Shared backing list. loadCities fills it, setCities reorders it, and finishWithSelection
     * reads it by position, so adapter positions index into this list.
     */
    private List<Ng3City> cities = new ArrayList<>();
    private void setCities(List<Ng3City> datas) {
        // Copies the input first. initList passes this.cities itself, so without the copy the
        // clear below would empty the data before it is re-added.
        List<Ng3City> cities = new ArrayList<>();
        if (null != datas && datas.size() > 0) {
            cities.addAll(datas);
        }

        if (null != cities && cities.size() > 0) {
            PinyinHelper pinyinHelper = PinyinHelper.getInstance();
            CityComparator comparator = new CityComparator();
            for (int i = 0; i < cities.size(); i++) {
                Ng3City city = cities.get(i);
                String nPinyin = pinyinHelper.toPinyin(city.getCityName());
                // The upper-cased first pinyin letter becomes the group index. For example, pinyin
                // starting with "guang" gives "G", while anything outside A to Z, such as a digit,
                // goes under "#".
                String initial = nPinyin.substring(0, 1).toUpperCase();

                // 确定分组索引
                if (initial.matches("[A-Z]")) {
                    city.setIndex(initial.toUpperCase());
                } else {
                    city.setIndex("#");
                }
            }
            // Sorted in place with CityComparator after every item has an index. This sorted order
            // is what the adapter, the section decoration and the side bars see.
            Collections.sort(cities, comparator);

            this.cities.clear();
            this.cities.addAll(cities);
            adapter.setCities(this.cities);
            // The Z side bar is re-attached to the list after each data change, in both the
            // non-empty and the empty branch.
            mZSideBar.setupWithRecycler(rec_content);
        } else {
            this.cities.clear();
            adapter.setCities(this.cities);
            mZSideBar.setupWithRecycler(rec_content);
        }
    }

    private void loadCities() {
        // Extra selectType 1 builds the list from the GuangdongCity enum. Type 2 loads the areas
        // saved under the passed city's pinyin. Any other value leaves the list empty.
        int type = getActivity().getIntent().getIntExtra("selectType", 0);
        cities.clear();
        if (type == 1) {
            for (GuangdongCity region : GuangdongCity.values()) {
                Ng3City city = new Ng3City();
                // Stores the enum code in the pinyin field. The type 2 branch reads a passed
                // city's pinyin as its storage key.
                city.setPinyin(region.getCode());
                city.setCityCode(region.getAreaCode());
                city.setCityName(region.getName());
                cities.add(city);
            }
        } else if (type == 2) {
            Ng3City open_city = getActivity().getIntent().getParcelableExtra("Ng3City");
            List<Ng3City> cityList = PreferenceStore.getInstance().getList("sp_city_area", open_city.getPinyin(),Ng3City.class);
            if(cityList != null && cityList.size() > 0){
                cities.addAll(cityList);
            }
        }
    }


    private void initList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rec_content.setLayoutManager(mLayoutManager);

        // The adapter is created over the same list object, and setCities at the end of initList
        // pushes the sorted data to it.
        adapter = new CityIndexAdapter(getActivity(), cities);
        rec_content.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        final SectionDecoration decoration = new SectionDecoration(adapter);
        rec_content.addItemDecoration(decoration);

        // Forwards full data-change notifications to the decoration so its section headers follow
        // the current list. Only onChanged is forwarded, not item-range changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.onDataChanged();
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                // The adapter returns -1 when no item starts with the touched letter, and in that
                // case the list does not scroll.
                int index = adapter.getPositionForLetter(letter.charAt(0));
                if (index != -1) {
                    rec_content.getLayoutManager().scrollToPosition(index);
                }
            }
        });

        setCities(cities);
    }

    @Override
    public void initViews() {
        loadCities();
        initList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ev;
    }

    @Override
    public void onItemClick(View view, Ng3City item, int position) {
        // Records the tapped position and pushes the list again so the adapter can redraw the
        // selection. Nothing is returned to the host until finishWithSelection runs.
        adapter.setSelectedPosition(position);
        adapter.setCities(cities);
    }

    public void finishWithSelection() {
        // Position -1 means nothing was tapped, so the activity closes without setting a result.
        // Otherwise the item at that position in cities is sent back under the Ng3City extra with
        // RESULT_OK.
        if (adapter.getSelectedPosition() == -1) {
            getActivity().finish();
        } else {
            Intent data = new Intent();
            data.putExtra("Ng3City", cities.get(adapter.getSelectedPosition()));
            getActivity().setResult(AppCompatActivity.RESULT_OK, data);
            getActivity().finish();

        }
    }


}
