/*
 * Describes one city as a parcelable list item that an indexed list can group through
 * IndexableItem. Name, code, pinyin and a hot flag go through the parcel. The index letter does
 * not, so it must be set again with setIndex after unparceling.
 */
package com.jalnovia.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;

public class Ng3City implements Parcelable, IndexableItem
{
    private String cityName;
    private String cityCode;
    private String pinyin;  // 拼音
    private String index;   // 索引
    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false. The class has no
     * accessor for it.
     */
    private boolean hot;    // 热点

    public Ng3City() {}

    /**
     * Reads the four parceled fields in writeToParcel's order; index is left null here.
     */
    protected Ng3City(Parcel in)
    {
        cityName = in.readString();
        cityCode = in.readString();
        pinyin = in.readString();
        hot = in.readByte() != 0;
    }

    public String getCityName()
    {
        return cityName;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getCityCode()
    {
        return cityCode;
    }

    public void setCityCode(String cityCode )
    {
        this.cityCode = cityCode;
    }

    /**
     * The code: a city's letter code (kept in pinyin, such as "GZ"); an area without one gives its
     * cityCode.
     */
    public String getCode()
    {
        // Falls back on cityCode when pinyin is null or empty. Pinyin "" with cityCode "A1" gives
        // "A1", while pinyin "B" gives "B".
        return pinyin != null && !pinyin.isEmpty() ? pinyin : cityCode;
    }

    /** The number of a city (its area number, kept in cityCode). */
    public String getNo()
    {
        return cityCode;
    }

    /** The city name, as getCityName(). */
    public String getName()
    {
        return cityName;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(pinyin);
        dest.writeByte((byte) (hot ? 1 : 0));
    }

    public void setIndex(String index)
    {
        this.index = index;
    }

    @Override
    public String getIndex()
    {
        return index;
    }

    /**
     * Returns the same field as getIndex, so sorting and index lookup use one value, and both
     * return null until setIndex runs.
     */
    @Override
    public String getSortLetters()
    {
        return index;
    }

    public static final Creator<Ng3City> CREATOR = new Creator<Ng3City>()
    {
        @Override
        public Ng3City createFromParcel(Parcel in)
        {
            return new Ng3City(in);
        }

        @Override
        public Ng3City[] newArray(int size)
        {
            return new Ng3City[size];
        }
    };
}
