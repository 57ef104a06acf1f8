/*
 * Handles the covered-address registration screen: looks up address details by a seven-level code
 * or by a five-level parent, loads the business types on offer, and submits a business request.
 * Each request is built as a map from a SubAddrVersonTwoBean or from arguments and sent through
 * KdApi with the hosting activity. Its callback reports to the SubAddrView only when
 * HttpHelper.checkResponse accepts the reply. Both address queries feed the same showAddedAddress
 * callback, so the view cannot tell which query produced a result. SubAddrVersonTwoBean is the
 * Parcelable holder for the eight request fields.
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
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetBusiTypeGson;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdAddedgxaddressGsonBean;

import java.util.HashMap;
import java.util.Map;

public class AddVersionTwoSubPersenter extends ActivityPresenter<SubAddrContract.SubAddrView>
{
    public AddVersionTwoSubPersenter(AppActivity activity, SubAddrContract.SubAddrView view)
    {
        super(activity, view);
    }

    /**
     * 提交业务办理请求
     * @param bean
     */
    public void submitSubAddr(SubAddrVersonTwoBean bean)
    {
        // A checked reply only signals completion; its body is not read, so the view learns
        // nothing beyond acceptance.
        HttpResponseListener submitCallback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                getView().onAddressSubmitted();
            }
        };

        // Keys are the lower-case server field names. Values come straight from the bean without
        // validation, so unset fields are put into the map as null.
        Map params = new HashMap();

        params.put("servnumber",bean.getServNumber());
        params.put("wishinstallbusi",bean.getWishInstallBusi());
        params.put("fiveaddrid",bean.getFiveAddrId());
        params.put("fiveaddrname",bean.getFiveAddrName());
        params.put("sixaddrname",bean.getSixAddrName());
        params.put("sevenaddrname",bean.getSevenAddrName());
        // parentid carries the seven-level address id, per the bean's field comment.
        params.put("parentid",bean.getParentId());
        params.put("name",bean.getName());

        // Submits the collected fields as a business request; the reply goes to submitCallback
        // above.
        KdApi.submitBusiChance(this.getActivity(), submitCallback,params);
    }

    /**
     * 通过七维的地址码查询七维的五维地址
     * @param bean
     * @param cityNo
     */
    public void queryAddrByCode(SubAddrVersonTwoBean bean,String cityNo)
    {
        // Passes the whole reply object to the view without checking its contents, unlike the list
        // queries that toast on empty data.
        HttpResponseListener listener = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                KdAddedgxaddressGsonBean addedAddrBean = (KdAddedgxaddressGsonBean) response;

                getView().showAddedAddress(addedAddrBean);
            }
        };

        Map<String, String> params = new HashMap<>();

        // The address code is taken from the bean's parentId, i.e. the seven-level address id.
        params.put("addrcode", bean.getParentId());
        // Search type is always "4" for this lookup, and address type is always an empty string.
        params.put("searchtype", "4"); // 查询类型
        params.put("addrType",""); // 地址类型
        params.put("fiveaddrname",bean.getFiveAddrName()); // 五维名称
        params.put("addr6name",bean.getSixAddrName());
        params.put("addr7name",bean.getSevenAddrName()); // 七维名称
        // region comes from the cityNo argument rather than the bean, so the caller must supply it
        // separately.
        params.put("region", cityNo);

        // Goes to the addGxAddress endpoint. queryAddrByRegion uses queryAddrLevelInfo instead but
        // reports through the same view method.
        KdApi.addGxAddress(this.getActivity(), listener, params);
    }

    /**
     * 通过父级是五维的地址查询查询七维的下级地址
     * @param bean
     * @param cityNo
     * @param fiveAddrId
     */
    public void queryAddrByRegion(SubAddrVersonTwoBean bean,String cityNo,String fiveAddrId)
    {
        // Same handling as queryAddrByCode: the checked reply goes to showAddedAddress unchanged.
        HttpResponseListener listener = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                KdAddedgxaddressGsonBean addedAddrBean = (KdAddedgxaddressGsonBean) response;

                getView().showAddedAddress(addedAddrBean);

            }
        };

        Map<String, String> params = new HashMap<>();

        // The five-level id comes from the fiveAddrId argument, not from the bean's own fiveaddrid
        // field.
        params.put("fiveaddrid", fiveAddrId);
        params.put("region", cityNo);
        // This endpoint takes the five-level name under the key address, whereas queryAddrByCode
        // sends it as fiveaddrname.
        params.put("address",bean.getFiveAddrName());
        params.put("addr6name",bean.getSixAddrName());
        params.put("addr7name",bean.getSevenAddrName());

        KdApi.queryAddrLevelInfo(this.getActivity(), listener, params);
    }

    /**
     * 查询业务办理类型
     */
    public void queryBusiTypes()
    {
        // Only a non-empty type list reaches the view. An empty list shows a toast, and a rejected
        // reply shows nothing here.
        HttpResponseListener busiTypeCallback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                GetBusiTypeGson busiTypeBean = (GetBusiTypeGson) response;

                if (busiTypeBean.getBusiTypeList().size() > 0)
                {
                    getView().showBusiTypes(busiTypeBean.getBusiTypeList());
                }
                else
                {
                    ToastHelper.getInstance().showLong("无符合数据");
                }
            }
        };

        // The request carries no parameters; the empty map is still passed because getBusiType
        // takes one.
        Map params = new HashMap();

        KdApi.getBusiType(this.getActivity(), busiTypeCallback, params);
    }

    /**
     * Holds the eight fields of a business request. The same instance supplies parameters to
     * submitSubAddr and to both address queries.
     */
    public static class SubAddrVersonTwoBean implements Parcelable
    {
        private String servnumber ; // 服务号码
        private String wishinstallbusi; // 愿安装业务
        private String fiveaddrid; // 五维地址id
        private String fiveaddrname; // 五维地址名称
        private String sixaddrname;  // 六维地址名称
        private String sevenaddrname; // 七维地址名称
        private String parentid; // 七维地址id
        private String name; // 姓名

        public SubAddrVersonTwoBean()
        {
        }

        /**
         * Reads in the order writeToParcel writes: servnumber, wishinstallbusi, fiveaddrid,
         * fiveaddrname, sixaddrname, sevenaddrname, parentid, name.
         */
        protected SubAddrVersonTwoBean(Parcel in)
        {
            servnumber = in.readString();
            wishinstallbusi = in.readString();
            fiveaddrid = in.readString();
            fiveaddrname = in.readString();
            sixaddrname = in.readString();
            sevenaddrname = in.readString();
            parentid = in.readString();
            name = in.readString();
        }

        public String getServNumber()
        {
            return servnumber;
        }

        public void setServNumber(String servnumber)
        {
            this.servnumber = servnumber;
        }

        public String getWishInstallBusi()
        {
            return wishinstallbusi;
        }

        public void setWishInstallBusi(String wishinstallbusi)
        {
            this.wishinstallbusi = wishinstallbusi;
        }

        public String getFiveAddrId()
        {
            return fiveaddrid;
        }

        public void setFiveAddrId(String fiveaddrid)
        {
            this.fiveaddrid = fiveaddrid;
        }

        public String getFiveAddrName()
        {
            return fiveaddrname;
        }

        public void setFiveAddrName(String fiveaddrname)
        {
            this.fiveaddrname = fiveaddrname;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public String getSixAddrName()
        {
            return sixaddrname;
        }

        public void setSixAddrName(String sixaddrname)
        {
            this.sixaddrname = sixaddrname;
        }

        public String getSevenAddrName()
        {
            return sevenaddrname;
        }

        public void setSevenAddrName(String sevenaddrname)
        {
            this.sevenaddrname = sevenaddrname;
        }

        public String getParentId()
        {
            return parentid;
        }

        public void setParentId(String parentid)
        {
            this.parentid = parentid;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * Prints all eight fields, including the name and service number, in a fixed order.
         */
        @Override
        public String toString()
        {
            return  "SubAddrVersonTwoBean{servnumber='" + servnumber + '\'' +
                    ", wishinstallbusi='" + wishinstallbusi + '\'' +
                    ", fiveaddrid='" + fiveaddrid + '\'' +
                    ", fiveaddrname='" + fiveaddrname + '\'' +
                    ", sixaddrname='" + sixaddrname + '\'' +
                    ", sevenaddrname='" + sevenaddrname + '\'' +
                    ", parentid='" + parentid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Order must stay in step with the Parcel constructor, or values land in the wrong
            // fields after unparcelling.
            dest.writeString(servnumber);
            dest.writeString(wishinstallbusi);
            dest.writeString(fiveaddrid);
            dest.writeString(fiveaddrname);
            dest.writeString(sixaddrname);
            dest.writeString(sevenaddrname);
            dest.writeString(parentid);
            dest.writeString(name);
        }

        /**
         * Rebuilds the bean from a Parcel via the protected constructor.
         */
        public static final Creator<SubAddrVersonTwoBean> CREATOR = new Creator<SubAddrVersonTwoBean>()
        {
            @Override
            public SubAddrVersonTwoBean createFromParcel(Parcel in)
            {
                return new SubAddrVersonTwoBean(in);
            }

            @Override
            public SubAddrVersonTwoBean[] newArray(int size)
            {
                return new SubAddrVersonTwoBean[size];
            }
        };
    }
}
