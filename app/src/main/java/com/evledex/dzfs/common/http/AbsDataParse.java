/*
 * Holds the class that concrete parsers map data onto; the field stays null until setDataType is
 * called.
 */
package com.evledex.dzfs.common.http;

public abstract class AbsDataParse<T> implements DataParse<T> {

    Class<T> clazz;


    /**
     * 获取当前待解析类型
     *
     * @return 返回泛型类型
     */
    protected final Class<T> getDateType() {
        return clazz;
    }

    /**
     * 指定解析类型
     *
     * @param clazz 泛型类型
     */
    public final void setDataType(Class<T> clazz) {
        this.clazz = clazz;
    }
}
