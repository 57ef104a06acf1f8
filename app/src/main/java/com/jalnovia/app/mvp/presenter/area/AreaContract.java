/*
 * Defines the single callback that delivers a loaded city list to the screen.
 */
package com.jalnovia.app.mvp.presenter.area;

import com.jalnovia.app.mvp.model.bean.Ng3City;

import java.util.List;

public interface AreaContract {

    interface CityListView {

        void showCities(List<Ng3City> cities);

    }

}
