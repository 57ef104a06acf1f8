/*
 * Lets the user pick a city from a fixed list, then a district of that city, in grid dialogs. The
 * chosen names are written into caller-supplied text views. showCityPicker fills the city list
 * from the GuangdongCity enum and opens a CityDialog. Its grid is set up by setupDistrictGrid, and
 * a pick or cancel there clears the cached districts. showDistrictPicker shows the cached
 * districts, or starts an AreaPresenter request whose showCities callback fills the cache and
 * opens the district dialog. cityIndex, districtIndex, selectedCity and selectedDistrict carry the
 * selection from one dialog to the next.
 */
package com.jalnovia.app.mvp.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.util.EnumLookup;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.presenter.area.AreaContract;
import com.jalnovia.app.mvp.presenter.area.AreaPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class CitySelector implements AreaContract.CityListView {

    /**
     * Activity and cityView are stored by showDistrictPicker before a district request, so that
     * showCities can build its dialog later.
     */
    private Activity activity;
    private Ng3City selectedCity;
    private Ng3City selectedDistrict;
    
    private List<Ng3City> cities = new ArrayList<Ng3City>();
    /**
     * Cache of districts for the current city. showDistrictPicker only sends a request while it is
     * empty, and a city pick or cancel clears it so the next district picker loads again.
     */
    private List<Ng3City> districts = new ArrayList<Ng3City>();
    /**
     * Grid positions of the picked city and district, with -1 meaning none. Each is handed to the
     * adapter as the row to highlight when a dialog opens.
     */
    private int cityIndex = -1;
    private int districtIndex = -1;
    
    TextView cityView;

    /** 城市弹窗 */
    private class CityDialog {

        private Activity context;
        private Dialog dialog = null;
        private GridView gridView = null;
        private View contentView = null;
        private TextView titleView = null;
        private CityAdapter adapter;
        /**
         * The same list object is handed to CityAdapter, so clearing and refilling it here changes
         * what the grid shows.
         */
        private List<Ng3City> items = new ArrayList<Ng3City>();

        public CityDialog(Activity context, String title) {
            this.context = context;
            this.contentView = this.context.getLayoutInflater().inflate(R.layout.qw, null);
            this.titleView = this.contentView.findViewById(R.id.b9_);
            this.titleView.setText(title);

            this.gridView = this.contentView.findViewById(R.id.b9b);
            this.adapter = new CityAdapter(this.context, items);
            this.gridView.setAdapter(adapter);
        }

        /**
         * The Dialog is created on the first show only and reuses the inflated contentView. Each
         * picker call builds a new CityDialog, so each picker gets a fresh Dialog.
         */
        public void show() {
            if (this.dialog == null) {
                this.dialog = new Dialog(this.context, R.style.m4);
                this.dialog.setContentView(contentView);

            }
            this.dialog.show();
        }

        /** 初始化下级区域列表，选中项记入 districtIndex */
        public void setupCityGrid(List<Ng3City> items, final TextView cityTextView,
                int selectedIndex) {
            // The items are replaced before setSelectedPosition, because its notifyDataSetChanged
            // makes the grid redraw from the new list.
            this.items.clear();
            this.items.addAll(items);
            this.adapter.setSelectedPosition(selectedIndex);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row is painted at once, and setSelectedPosition then redraws all
                    // rows with the new highlight.
                    view.setBackgroundResource(R.drawable.m4);
                    adapter.setSelectedPosition(position);
                    CitySelector.this.districtIndex = position;
                    setSelectedDistrict(CityDialog.this.items.get(position));
                    cityTextView.setText(CityDialog.this.items.get(position).getCityName());
                    dialog.dismiss();
                }
            });

            // The cancel button clears only the district: its text, districtIndex and
            // selectedDistrict. The city choice and the cached districts stay.
            ImageView cancelBtn = this.contentView.findViewById(R.id.b9a);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    cityTextView.setText(null);
                    dialog.dismiss();
                    CitySelector.this.districtIndex = -1;
                    setSelectedDistrict(null);
                }
            });
        }

        /** 初始化城市列表，选中后清空下级区域 */
        public void setupDistrictGrid(List<Ng3City> items, final TextView cityTextView,
                final TextView districtTextView, int selectedIndex) {
            this.items.clear();
            this.items.addAll(items);
            this.adapter.setSelectedPosition(selectedIndex);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    view.setBackgroundResource(R.drawable.m4);
                    adapter.setSelectedPosition(position);
                    // Picking a city resets everything below it: districtIndex goes back to -1,
                    // the district is cleared, the district cache and text are emptied, and then
                    // the new city is stored.
                    CitySelector.this.cityIndex = position;
                    CitySelector.this.districtIndex = -1;
                    setSelectedDistrict(null);
                    CitySelector.this.districts.clear();
                    cityTextView.setText(CityDialog.this.items.get(position).getCityName());
                    setSelectedCity(CityDialog.this.items.get(position));
                    districtTextView.setText(null);
                    dialog.dismiss();
                }
            });

            ImageView cancelBtn = this.contentView.findViewById(R.id.b9a);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // Cancelling the city dialog clears both texts, both indexes, the district and
                    // the district cache. selectedCity keeps its earlier value.
                    CitySelector.this.districts.clear();
                    cityTextView.setText(null);
                    districtTextView.setText(null);
                    dialog.dismiss();
                    CitySelector.this.cityIndex = -1;
                    CitySelector.this.districtIndex = -1;
                    setSelectedDistrict(null);
                }
            });
        }
    }

    /** 城市适配器 */
    private class CityAdapter extends BaseAdapter {

        private Activity context;
        private List<Ng3City> cities = new ArrayList<Ng3City>();
        private int selectedPosition = -1;

        public CityAdapter(Activity context, List<Ng3City> items) {
            this.context = context;
            // Keeps a reference to the caller's list rather than a copy, which CityDialog relies
            // on when it refills items.
            this.cities = items;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the boxed position, not the city. The click handlers read the city from the
            // items list instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = context.getLayoutInflater().inflate(R.layout.qx, null);
                holder = new ViewHolder();
                holder.nameText = view.findViewById(R.id.b9c);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // With -1 every row gets the normal style. Otherwise only the row at selectedPosition
            // gets the highlight drawable and red text, and every other row is reset, because
            // recycled views may still carry the highlight.
            if (this.selectedPosition == -1) {
                view.setBackgroundResource(R.drawable.yd);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.fm));
            } else {
                if (i == this.selectedPosition) {
                    view.setBackgroundResource(R.drawable.m4);
                    holder.nameText.setTextColor(Color.RED);
                } else {
                    view.setBackgroundResource(R.drawable.yd);
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.fm));
                }
            }

            Ng3City city = cities.get(i);
            holder.nameText.setText(city.getCityName());

            return view;
        }

        private class ViewHolder {
            public TextView nameText;
        }
    }

    /** 根据城市编码设置当前城市，并返回城市名称 */
    public String resolveCityName(String code) {
        // Stores the city that CityMapper builds from the code as the selection, then returns the
        // label EnumLookup gives for the same code.
        Ng3City city = CityMapper.parseCity(code);
        setSelectedCity(city);
        return EnumLookup.getLabelByCode(code);
    }

    /** 点击城市，弹出城市列表 */
    public void showCityPicker(Activity activity, TextView cityTextView, TextView districtTextView) {
        // The city list is built lazily on the first call, and the current cityIndex is passed so
        // that an earlier pick shows as highlighted.
        loadCities();
        CityDialog cityDialog = new CityDialog(activity, activity.getString(R.string.dn));
        cityDialog.setupDistrictGrid(cities, cityTextView, districtTextView, cityIndex);
        cityDialog.show();
    }

    /** 弹出下级区域列表，未加载时先请求 */
    /** Picks an area (district) of the city, as showDistrictPicker. */
    public void showAreaPicker(Activity activity, TextView districtTextView, String code) {
        // Delegates unchanged to showDistrictPicker.
        showDistrictPicker(activity, districtTextView, code);
    }

    public void showDistrictPicker(Activity activity, TextView districtTextView, String code) {
        // Only an empty cache triggers a request. Otherwise the cached districts open straight
        // away with districtIndex highlighted.
        if(districts.size() == 0){
            if(code != null){
                this.activity = activity;
                cityView = districtTextView;
                new AreaPresenter(this).loadCities((AppActivity)activity,code);
            }else{
                this.activity = activity;
                cityView = districtTextView;
                // With no code, the pinyin of the picked city is sent. This requires cityIndex to
                // point into cities, which holds after a city is picked in showCityPicker.
                new AreaPresenter(this).loadCities((AppActivity)activity,cities.get(cityIndex).getPinyin());
            }
        }else{
            CityDialog districtDialog = new CityDialog(activity, activity.getString(R.string.di));
            districtDialog.setupCityGrid(districts,districtTextView,districtIndex);
            districtDialog.show();
        }

    }

    /**
     * The list is filled from GuangdongCity once. The enum code is stored as the pinyin, which
     * later becomes the district request code, and the area code is stored as the city code.
     */
    private void loadCities() {
        if (cities.size() <= 0) {
            for (GuangdongCity city : GuangdongCity.values()) {
                Ng3City ng3City = new Ng3City();
                ng3City.setPinyin(city.getCode());
                ng3City.setCityCode(city.getAreaCode());
                ng3City.setCityName(city.getName());
                cities.add(ng3City);
            }
        }
    }

    public Ng3City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(Ng3City city) {
        this.selectedCity = city;
    }

    @Override
    public void showCities(List<Ng3City> result) {
        // A null result leaves the cache empty, so the dialog opens with no rows and the next
        // showDistrictPicker requests again.
        districts.clear();
        if(result!=null)
            districts.addAll(result);
        CityDialog districtDialog = new CityDialog(activity, activity.getString(R.string.di));
        districtDialog.setupCityGrid(districts,cityView,districtIndex);
        districtDialog.show();
    }

    public Ng3City getSelectedDistrict() {
        return selectedDistrict;
    }

    /** The picked area (district), as getSelectedDistrict(). */
    public Ng3City getSelectedArea() {
        // Reads the same field as getSelectedDistrict.
        return selectedDistrict;
    }

    public void setSelectedDistrict(Ng3City district) {
        this.selectedDistrict = district;
    }
}
