/*
 * Lets a callback learn its own type argument at run time by reading the generic superclass of the
 * concrete subclass.
 */
package com.evledex.dzfs.common.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbsDataCallback<T> implements DataCallback<T> {

    /**
     * 获取泛型类型
     *
     * @return 返回泛型类型
     */
    public final Class<T> getActualType() {
        Class resultClass = Object.class;

        Type genType = getClass().getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            resultClass = Object.class;
        } else {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

            // Only a plain class counts. new AbsDataCallback<User>(){} gives User.class, but a
            // type variable or a type like List<String> gives Object.
            if (params[0] instanceof Class) {
                resultClass = (Class) params[0];
            } else {
                resultClass = Object.class;
            }
        }

        return resultClass;
    }
}
