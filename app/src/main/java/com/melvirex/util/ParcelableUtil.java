/*
 * Turns a Parcelable into bytes and back through a pooled Parcel; unmarshall needs the Creator
 * matching the type that was written.
 */
package com.melvirex.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过Parcel复制对象
 */
public class ParcelableUtil {
    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        // The byte array is taken out before recycle hands the Parcel back to the pool.
        parcel.recycle();
        return bytes;
    }

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is rewound to 0 before createFromParcel
        // reads.
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }
}
