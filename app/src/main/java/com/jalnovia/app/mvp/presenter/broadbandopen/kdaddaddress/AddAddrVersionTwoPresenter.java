/*
 * Runs two paged address lookups for an AddAddrView and passes any non-empty result back to it.
 * Each method copies the five fields of a CoveredAddrBean into a request map under the same keys.
 * It sends that map through KdApi with the hosting activity and registers a callback that casts
 * the reply to AddressMarkGsonBean. The two methods differ only in the KdApi endpoint they call.
 * CoveredAddrBean is the Parcelable holder for those five query fields.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import android.os.Parcel;
import android.os.Parcelable;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;

import java.util.HashMap;
import java.util.Map;

public class AddAddrVersionTwoPresenter extends ActivityPresenter<AddAddrContract.AddAddrView>
{
    public AddAddrVersionTwoPresenter(AppActivity activity, AddAddrContract.AddAddrView view)
    {
        super(activity, view);
    }

    /**
     * 未覆盖的地址的查询，分页查询
     * @param bean
     */
    public void searchCoveredAddr(CoveredAddrBean bean)
    {
        // Shows the list only when HttpHelper.checkResponse accepts the reply. An accepted reply
        // with an empty data list gives a toast instead, and a rejected reply gives nothing at
        // this level.
        HttpResponseListener addrListCallback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                AddressMarkGsonBean addrBean = (AddressMarkGsonBean) response;

                if (addrBean.getData().size() > 0)
                {
                    getView().showCoveredAddrs(addrBean.getData());
                }
                else
                {
                    ToastHelper.getInstance().showLong("无符合数据");
                }
            }
        };

        // Keys are the request field names, and offset and limit go in as strings. A caller pages
        // by setting, e.g., offset "20" and limit "10" to get the third page of ten.
        Map params = new HashMap();

        params.put("cityId",bean.getCityId());
        params.put("grade",bean.getGrade());
        params.put("addrName",bean.getAddrName());
        params.put("offset",bean.getOffset());
        params.put("limit",bean.getLimit());

        // Uses the uncovered five-level address endpoint; the result still goes to
        // showCoveredAddrs.
        KdApi.queryUncoveredFiveAddress(this.getActivity(), addrListCallback,params);
    }

    /**
     * 已覆盖的地址的五维，七维的查询
     * @param bean
     */
    public void searchCoveredAddrByGrade(CoveredAddrBean bean)
    {
        // Same handling as in searchCoveredAddr: a checked reply with data goes to the view, and
        // an empty list gives a toast.
        HttpResponseListener addrListCallback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                AddressMarkGsonBean addrBean = (AddressMarkGsonBean) response;

                if (addrBean.getData().size() > 0)
                {
                    getView().showCoveredAddrs(addrBean.getData());
                }
                else
                {
                    ToastHelper.getInstance().showLong("无符合数据");
                }
            }
        };

        Map params = new HashMap();

        params.put("cityId",bean.getCityId());
        params.put("grade",bean.getGrade());
        params.put("addrName",bean.getAddrName());
        params.put("offset",bean.getOffset());
        params.put("limit",bean.getLimit());

        // Parameters are identical to searchCoveredAddr; only this endpoint differs.
        KdApi.queryCoveredFourAddress(this.getActivity(), addrListCallback,params);
    }

    /**
     * Carries the query fields between screens as a Parcelable. Every field is a String and stays
     * null until set.
     */
    public static final class CoveredAddrBean implements Parcelable
    {
        private String cityId ; // 城市ID
        private String grade; // 等级
        private String addrName; // 地址（五维，五维名称）
        private String offset; // 跳过
        private String limit; // 查询的条数

        public CoveredAddrBean()
        {
        }

        /**
         * Reads fields in the same order writeToParcel writes them. Changing one order without the
         * other shifts values into the wrong fields.
         */
        protected CoveredAddrBean(Parcel in)
        {
            cityId = in.readString();
            grade = in.readString();
            addrName = in.readString();
            offset = in.readString();
            limit = in.readString();
        }

        public String getCityId()
        {
            return cityId;
        }

        public void setCityId(String cityId)
        {
            this.cityId = cityId;
        }

        public String getGrade()
        {
            return grade;
        }

        public void setGrade(String grade)
        {
            this.grade = grade;
        }

        public String getAddrName()
        {
            return addrName;
        }

        public void setAddrName(String addrName)
        {
            this.addrName = addrName;
        }

        public String getOffset()
        {
            return offset;
        }

        public void setOffset(String offset)
        {
            this.offset = offset;
        }

        @Override
        public int describeContents()
        {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        public String getLimit()
        {
            return limit;
        }

        public void setLimit(String limit)
        {
            this.limit = limit;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Write order must match the Parcel constructor: cityId, grade, addrName, offset,
            // limit.
            dest.writeString(cityId);
            dest.writeString(grade);
            dest.writeString(addrName);
            dest.writeString(offset);
            dest.writeString(limit);
        }

        /**
         * Lets Android rebuild the bean from a Parcel, for example when it is passed in an Intent
         * extra.
         */
        public static final Creator<CoveredAddrBean> CREATOR = new Creator<CoveredAddrBean>()
        {
            @Override
            public CoveredAddrBean createFromParcel(Parcel in)
            {
                return new CoveredAddrBean(in);
            }

            @Override
            public CoveredAddrBean[] newArray(int size)
            {
                return new CoveredAddrBean[size];
            }
        };
    }
}
