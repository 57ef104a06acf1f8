/*
 * Holds two parcelable carriers for a filter exchange. RequestBean carries a keyword, paging
 * numbers, tag strings and integer ids, and ResultBean carries only a list of integer ids. Each
 * class writes its fields to a Parcel in a fixed order and reads them back in that same order
 * through its CREATOR, so the writer and reader of each class must always change together.
 */
package com.jalnovia.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterBean
{
    public static class RequestBean implements Parcelable
    {
        private String keyword;
        /**
         * Both paging fields start at -1, not 0. The class has no setters, so any other value can
         * only arrive through the parcel constructor.
         */
        private int pageNum = -1;
        private int pageSize = -1;
        private List<String> tags;
        private List<Integer> ids;

        public RequestBean()
        {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: keyword, pageNum, pageSize,
         * tags, ids. Swapping any two would misread every field after them.
         */
        protected RequestBean(Parcel in)
        {
            keyword = in.readString();
            pageNum = in.readInt();
            pageSize = in.readInt();
            tags = in.createStringArrayList();
            // The list is created before readList, which adds into it, so a bean rebuilt from a
            // parcel always holds a non-null ids list.
            ids = new ArrayList<>();
            in.readList(ids, Integer.class.getClassLoader());
        }

        public String getKeyword()
        {
            return keyword;
        }

        public int getPageNum()
        {
            return pageNum;
        }

        public List<String> getTags()
        {
            return tags;
        }

        public int getPageSize()
        {
            return pageSize;
        }

        public List<Integer> getIds()
        {
            return ids;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(keyword);
            dest.writeInt(pageNum);
            dest.writeInt(pageSize);
            dest.writeStringList(tags);
            dest.writeList(ids);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>()
        {
            @Override
            public RequestBean createFromParcel(Parcel in)
            {
                return new RequestBean(in);
            }

            @Override
            public RequestBean[] newArray(int size)
            {
                return new RequestBean[size];
            }
        };
    }

    public static class ResultBean implements Parcelable
    {
        private List<Integer> ids;

        public void setIds(List<Integer> ids)
        {
            this.ids = ids;
        }

        public ResultBean()
        {
        }

        protected ResultBean(Parcel in)
        {
            // As in RequestBean, ids is a fresh list filled from the parcel, and this read must
            // mirror the single writeList in writeToParcel.
            ids = new ArrayList<>();
            in.readList(ids, Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeList(ids);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>()
        {
            @Override
            public ResultBean createFromParcel(Parcel in)
            {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size)
            {
                return new ResultBean[size];
            }
        };
    }
}
