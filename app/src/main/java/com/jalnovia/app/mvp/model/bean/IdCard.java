/*
 * Carries the text fields of an identity card, a check value and an optional photo byte array
 * between Android components as a Parcelable. writeToParcel and the CREATOR handle the fields in
 * one fixed order. The order ends with the photo, written as a length followed by its bytes only
 * when a photo is present, so the reader can decide whether to read an array.
 */
package com.jalnovia.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证信息
 */
public class IdCard implements Parcelable
{
    public String idName;//身份证名字
    public String idSex;//性别
    public String idNation;//名族
    public String idBorn;//出生日期
    public String idAddress;//地址
    public String idCardNo;//证件号码
    public String idPolice;//签发机构
    public String idTime;
    public String idTimeBegin;
    public String idTimeEnd;
    /**
     * Starts at -1 and is parceled as a plain int, so -1 survives a round trip unchanged.
     */
    public int checked = -1;//鉴权
    public byte[] photo;//照片


    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Leaves out the photo bytes, so printing an instance shows only the text fields and checked.
     */
    @Override
    public String toString()
    {
        return "IdCard{" +
                "idname='" + idName + '\'' +
                ", idsex='" + idSex + '\'' +
                ", idnation='" + idNation + '\'' +
                ", idborn='" + idBorn + '\'' +
                ", idaddress='" + idAddress + '\'' +
                ", idcardno='" + idCardNo + '\'' +
                ", idpolice='" + idPolice + '\'' +
                ", idtime='" + idTime + '\'' +
                ", idtimeBegin='" + idTimeBegin + '\'' +
                ", idtimeEnd='" + idTimeEnd + '\'' +
                ", idChecked=" + checked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(idName);
        dest.writeString(idSex);
        dest.writeString(idNation);
        dest.writeString(idBorn);
        dest.writeString(idAddress);
        dest.writeString(idCardNo);
        dest.writeString(idPolice);
        dest.writeString(idTime);
        dest.writeString(idTimeBegin);
        dest.writeString(idTimeEnd);
        dest.writeInt(checked);
        // A stored length of 0 means no array follows. For a 3-byte photo the parcel gets the int
        // 3 and then the array.
        dest.writeInt(photo == null ? 0 : photo.length);
        if (photo != null)
        {
            dest.writeByteArray(photo);
        }
    }

    public static final Creator<IdCard> CREATOR = new Creator<IdCard>()
    {
        @Override
        public IdCard createFromParcel(Parcel in)
        {
            // Fields are filled in exactly the order writeToParcel wrote them; moving any read
            // shifts every later field.
            IdCard idinfo = new IdCard();
            idinfo.idName = in.readString();
            idinfo.idSex = in.readString();
            idinfo.idNation = in.readString();
            idinfo.idBorn = in.readString();
            idinfo.idAddress = in.readString();
            idinfo.idCardNo = in.readString();
            idinfo.idPolice = in.readString();
            idinfo.idTime = in.readString();
            idinfo.idTimeBegin = in.readString();
            idinfo.idTimeEnd = in.readString();
            idinfo.checked = in.readInt();
            int byteLength = in.readInt();
            // Only a non-zero length allocates and reads the array, so a null photo and an empty
            // one both come back as null.
            if (byteLength != 0)
            {
                idinfo.photo = new byte[byteLength];
                // The array is pre-sized from the stored length and filled in place, matching the
                // array written by writeByteArray.
                in.readByteArray(idinfo.photo);
            }
            return idinfo;
        }

        @Override
        public IdCard[] newArray(int size)
        {
            return new IdCard[size];
        }
    };


}
