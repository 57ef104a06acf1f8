package com.jalnovia.app.mvp.util;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.util.EnumLookup;

import com.jalnovia.app.mvp.model.bean.Ng3City;

/**
 * Maps a region code (such as "GZ") to its city.
 */
public class CityMapper {

    /**
     * The city of the code, or null when the code names none.
     */
    public static Ng3City parseCity(String code) {
        GuangdongCity city = EnumLookup.findByCode(code);
        if (city == null) {
            return null;
        }
        Ng3City result = new Ng3City();
        result.setPinyin(city.getCode());
        result.setCityCode(city.getAreaCode());
        result.setCityName(city.getName());
        return result;
    }
}
