/*
 * Holds the data collected across a broadband (宽带) business flow and carries it between Android
 * components as a Parcel. The outer class owns one optional instance of each of seven static
 * nested beans. Five of them hold the string fields for one stage of the flow, KdBizSbmitOrder
 * holds nothing, and BusinessBean collects the values the pages fill in. Writing the outer bean
 * writes each nested bean in turn through writeParcelable, and the Parcel constructor reads them
 * back in the same order, so the two methods must stay aligned part for part. Callers build every
 * bean with its no-argument constructor and setters; nothing here validates values or enforces
 * which stage runs first.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess;

import android.os.Parcel;
import android.os.Parcelable;

/*
    宽带业务全流程的类：
    1.覆盖资源查询
    2.宽带线路占有查询
    3.宽带解决方案查询
    4.宽带预校验
    5.宽带业务办理
 */
public class KdBusinessBean implements Parcelable {
    /**
     * Each of the seven part fields starts as null and stays null until its setter runs or a
     * Parcel fills it. writeParcelable records a null part as a null marker, and readParcelable
     * then returns null, so an unset part comes back unset and every getter below can return null.
     */
    private QueryCoverResource queryCoverResource;
    private  CheckStandardAddress checkStandardAddress;
    private  CheckKdBizCertification checkKdBizCertification;
    private QueryKdBizSolutions queryKdBizSolutions;
    private KdBizCheckOrder kdBizCheckOrder;
    private KdBizSbmitOrder kdBizSbmitOrder;
    /**
     * businessBean holds the page-level state rather than one stage's inputs; it is the last value
     * written and the last read, and that position must match in both methods.
     */
    private BusinessBean businessBean;
    //构造函数
    public KdBusinessBean()
    {
        super();
    }
    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel. Each readParcelable is given the
     * nested class's own loader so the framework can find that class and its CREATOR. A Parcel
     * carries no field names, only a sequence of values, so the reads must run in exactly the
     * write order; moving one line here without moving its partner in writeToParcel would hand one
     * part's bytes to another part's reader.
     */
    protected KdBusinessBean(Parcel in) {
        queryCoverResource = in.readParcelable(QueryCoverResource.class.getClassLoader());
        checkStandardAddress = in.readParcelable(CheckStandardAddress.class.getClassLoader());
        checkKdBizCertification = in.readParcelable(CheckKdBizCertification.class.getClassLoader());
        queryKdBizSolutions = in.readParcelable(QueryKdBizSolutions.class.getClassLoader());
        kdBizCheckOrder = in.readParcelable(KdBizCheckOrder.class.getClassLoader());
        kdBizSbmitOrder = in.readParcelable(KdBizSbmitOrder.class.getClassLoader());
        businessBean = in.readParcelable(BusinessBean.class.getClassLoader());
    }
    /**
     * The framework finds this public static field by the name CREATOR when unparcelling;
     * createFromParcel delegates to the protected constructor above, and newArray only allocates
     * an array whose slots are all null.
     */
    public static final Creator<KdBusinessBean> CREATOR = new Creator<KdBusinessBean>() {
        @Override
        public KdBusinessBean createFromParcel(Parcel in) {
            return new KdBusinessBean(in);
        }

        @Override
        public KdBusinessBean[] newArray(int size) {
            return new KdBusinessBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven parts in a fixed order and passes the flags through unchanged, so each
        // nested bean sees the same write context. The order must match the Parcel constructor:
        // queryCoverResource first, businessBean last. Inserting a new part means adding its write
        // and its read at the same position in both methods.
        dest.writeParcelable(queryCoverResource,flags);
        dest.writeParcelable(checkStandardAddress,flags);
        dest.writeParcelable(checkKdBizCertification,flags);
        dest.writeParcelable(queryKdBizSolutions,flags);
        dest.writeParcelable(kdBizCheckOrder,flags);
        dest.writeParcelable(kdBizSbmitOrder,flags);
        dest.writeParcelable(businessBean,flags);
    }

    /**
     * Returns 0 because no part writes a file descriptor, which is the only content flag
     * describeContents reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    //覆盖资源查询
    public static class  QueryCoverResource implements Parcelable {
        /**
         * Holds the inputs for the coverage-resource lookup: city, district, free-text address,
         * address type and paging. Paging is kept as text, so a caller asking for page 2 with 20
         * rows sets currpage "2" and perpage "20", and nothing in this class parses or
         * range-checks either value.
         */
        private String cityname; //地市名称
        private String areaname; //区县名称
        private String address; //具体地址
        private String addrType; //地址类型
        private String currpage; //当前页数
        private String perpage; //每页条数
        /**
         * Leaves all six fields null until the setters or the Parcel constructor fill them.
         */
        public QueryCoverResource() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them. readString returns null
         * for a value that was written as null, so an unset field stays unset after a round trip.
         */
        protected QueryCoverResource(Parcel in) {
            cityname = in.readString();
            areaname = in.readString();
            address = in.readString();
            addrType = in.readString();
            currpage = in.readString();
            perpage = in.readString();
        }

        /**
         * Required by the Parcelable contract; the outer bean reaches it through readParcelable
         * with this class's loader.
         */
        public static final Creator<QueryCoverResource> CREATOR = new Creator<QueryCoverResource>() {
            @Override
            public QueryCoverResource createFromParcel(Parcel in) {
                return new QueryCoverResource(in);
            }

            @Override
            public QueryCoverResource[] newArray(int size) {
                return new QueryCoverResource[size];
            }
        };

        /**
         * Getters return the stored value directly, with no default for null and no trimming.
         */
        public String getAddress() {
            return address;
        }

        public String getAddrType() {
            return addrType;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCurrpage() {
            return currpage;
        }

        public String getPerpage() {
            return perpage;
        }

        /**
         * Setters store the value as given, including null or an empty string; nothing here checks
         * an address or address type.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddrType(String addrType) {
            this.addrType = addrType;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCurrpage(String currpage) {
            this.currpage = currpage;
        }

        public void setPerpage(String perpage) {
            this.perpage = perpage;
        }

        /**
         * No file descriptors are written, so 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order cityname, areaname, address, addrType, currpage, perpage must match the
            // Parcel constructor line for line; a new field must be appended at the same position
            // in both.
            dest.writeString(cityname);
            dest.writeString(areaname);
            dest.writeString(address);
            dest.writeString(addrType);
            dest.writeString(currpage);
            dest.writeString(perpage);
        }
    }

    //标准地址校验
    public static class  CheckStandardAddress implements Parcelable {
        /**
         * Holds the standard-address check data: a flag, a message, a type, a code and a name.
         * Every value is a string, and this class gives no meaning to any flag value; callers
         * interpret it.
         */
        private String addrFlag; //地址标志
        private String addrMsg; //地址信息
        private String addrType; //地址类型
        private String addrcode; //地址编码
        private String addrname; //地址名称


        /**
         * All five fields start as null.
         */
        public CheckStandardAddress() {
        }

        /**
         * Reads addrFlag, addrMsg, addrType, addrcode and addrname in that order, the same order
         * writeToParcel uses.
         */
        protected CheckStandardAddress(Parcel in) {
            addrFlag = in.readString();
            addrMsg = in.readString();
            addrType = in.readString();
            addrcode = in.readString();
            addrname = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable to rebuild this part.
         */
        public static final Creator<CheckStandardAddress> CREATOR = new Creator<CheckStandardAddress>() {
            @Override
            public CheckStandardAddress createFromParcel(Parcel in) {
                return new CheckStandardAddress(in);
            }

            @Override
            public CheckStandardAddress[] newArray(int size) {
                return new CheckStandardAddress[size];
            }
        };

        /**
         * Accessors return the stored strings unchanged; any of them is null until set.
         */
        public String getAddrFlag() {
            return addrFlag;
        }

        public String getAddrMsg() {
            return addrMsg;
        }

        public String getAddrType() {
            return addrType;
        }

        public String getAddrcode() {
            return addrcode;
        }

        public String getAddrname() {
            return addrname;
        }

        /**
         * Setters accept any string, including null, and do no checks.
         */
        public void setAddrFlag(String addrFlag) {
            this.addrFlag = addrFlag;
        }

        public void setAddrMsg(String addrMsg) {
            this.addrMsg = addrMsg;
        }

        public void setAddrType(String addrType) {
            this.addrType = addrType;
        }

        public void setAddrcode(String addrcode) {
            this.addrcode = addrcode;
        }

        public void setAddrname(String addrname) {
            this.addrname = addrname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order here mirrors the Parcel constructor; swapping two writes without the
            // matching reads would swap those two values after a round trip.
            dest.writeString(addrFlag);
            dest.writeString(addrMsg);
            dest.writeString(addrType);
            dest.writeString(addrcode);
            dest.writeString(addrname);
        }
    }
    //装机入户人证比对 CheckKdBizCertification
    public static class  CheckKdBizCertification implements Parcelable {
        /**
         * Carries two strings for the certification step; both default to null and travel through
         * the Parcel as mobile first, then fiveaddrid.
         */
        private String mobile; //客户标识
        private String fiveaddrid; //标准地址


        public CheckKdBizCertification() {
        }

        /**
         * Reads mobile first and fiveaddrid second, matching writeToParcel. Because both are
         * strings, swapping one side alone would fail silently: the phone value would land in
         * fiveaddrid and the address id in mobile.
         */
        protected CheckKdBizCertification(Parcel in) {
            mobile = in.readString();
            fiveaddrid = in.readString();
        }

        public static final Creator<CheckKdBizCertification> CREATOR = new Creator<CheckKdBizCertification>() {
            @Override
            public CheckKdBizCertification createFromParcel(Parcel in) {
                return new CheckKdBizCertification(in);
            }

            @Override
            public CheckKdBizCertification[] newArray(int size) {
                return new CheckKdBizCertification[size];
            }
        };

        /**
         * Getters and setters here do no formatting or validation of the phone number or the
         * address id.
         */
        public String getFiveaddrid() {
            return fiveaddrid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setFiveaddrid(String fiveaddrid) {
            this.fiveaddrid = fiveaddrid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same two-value order as the Parcel constructor.
            dest.writeString(mobile);
            dest.writeString(fiveaddrid);
        }
    }
    //宽带业务方案查询 QueryKdBizSolutions
    public static class  QueryKdBizSolutions implements Parcelable {
        /**
         * Holds the solution-query inputs: product id, standard address id, phone number and the
         * standard address code and name. Several of these fields share names with fields in
         * CheckKdBizCertification and CheckStandardAddress, but no method in this file copies
         * values between the beans, so each one must be filled through its own setters.
         */
        private String prodid; //产品标识
        private String fiveaddrid; //标准地址id
        private String mobile; //校验手机号
        private String addrcode; //标准地址编码
        private String addrname; //标准地址名称


        public QueryKdBizSolutions() {
        }

        /**
         * Reads prodid, fiveaddrid, mobile, addrcode and addrname in that order, the order
         * writeToParcel uses.
         */
        protected QueryKdBizSolutions(Parcel in) {
            prodid = in.readString();
            fiveaddrid = in.readString();
            mobile = in.readString();
            addrcode = in.readString();
            addrname = in.readString();
        }

        public static final Creator<QueryKdBizSolutions> CREATOR = new Creator<QueryKdBizSolutions>() {
            @Override
            public QueryKdBizSolutions createFromParcel(Parcel in) {
                return new QueryKdBizSolutions(in);
            }

            @Override
            public QueryKdBizSolutions[] newArray(int size) {
                return new QueryKdBizSolutions[size];
            }
        };

        /**
         * Accessors return the stored strings as they are, null until set.
         */
        public String getAddrcode() {
            return addrcode;
        }

        public String getAddrname() {
            return addrname;
        }

        public String getFiveaddrid() {
            return fiveaddrid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProdid() {
            return prodid;
        }

        /**
         * Setters overwrite the previous value with no checks.
         */
        public void setAddrcode(String addrcode) {
            this.addrcode = addrcode;
        }

        public void setAddrname(String addrname) {
            this.addrname = addrname;
        }

        public void setFiveaddrid(String fiveaddrid) {
            this.fiveaddrid = fiveaddrid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must stay aligned with the Parcel constructor above.
            dest.writeString(prodid);
            dest.writeString(fiveaddrid);
            dest.writeString(mobile);
            dest.writeString(addrcode);
            dest.writeString(addrname);
        }
    }
    //宽带预校验
    public static class  KdBizCheckOrder implements Parcelable {
        /**
         * orderInfo is the only field of this bean; it is carried through the Parcel as a single
         * string and is null when never set.
         */
        private  String orderInfo;

        public KdBizCheckOrder() {
        }

        /**
         * Reads back the one string written by writeToParcel.
         */
        protected KdBizCheckOrder(Parcel in) {
            orderInfo = in.readString();
        }

        public static final Creator<KdBizCheckOrder> CREATOR = new Creator<KdBizCheckOrder>() {
            @Override
            public KdBizCheckOrder createFromParcel(Parcel in) {
                return new KdBizCheckOrder(in);
            }

            @Override
            public KdBizCheckOrder[] newArray(int size) {
                return new KdBizCheckOrder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the single field; any field added later must be written after it and read in
            // the same place.
            dest.writeString(orderInfo);
        }
    }
    //宽带业务办理（宽带新装）
    public static class  KdBizSbmitOrder implements Parcelable {

        /**
         * Has no fields; its Parcel constructor reads nothing and writeToParcel writes nothing, so
         * an instance round-trips as a fresh empty object. The outer bean's writeParcelable still
         * records which class was written, so a part that was set comes back non-null while an
         * unset part comes back null.
         */
        public KdBizSbmitOrder() {
        }

        /**
         * Consumes no bytes, matching the empty writeToParcel. Reading anything here without
         * writing it would shift the outer Parcel, so the next part, businessBean, would be read
         * from the wrong position.
         */
        protected KdBizSbmitOrder(Parcel in) {
        }

        public static final Creator<KdBizSbmitOrder> CREATOR = new Creator<KdBizSbmitOrder>() {
            @Override
            public KdBizSbmitOrder createFromParcel(Parcel in) {
                return new KdBizSbmitOrder(in);
            }

            @Override
            public KdBizSbmitOrder[] newArray(int size) {
                return new KdBizSbmitOrder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing; a field added to this class must be written here and read in the Parcel
         * constructor in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    //宽带业务页面数据bean，用于存储所以的数据
    public static class  BusinessBean implements Parcelable {
        /**
         * Defaults to 1, so a fresh bean uses the first of the two codes noted beside it until
         * setBroadbandType is called. It is the first value in this bean's Parcel and is written
         * as an int, ahead of every string.
         */
        private  int broadbandType = 1; //1代表个人装机   2代表集客装机
        /**
         * Starts true, so a bean on which no failure has been recorded reports success; it travels
         * through the Parcel as one byte, 1 for true and 0 for false.
         */
        private boolean kd_isSucceed = true; //标志位，判断接口是否请求成功
        private String cityname; //地市名称
        private String cityCode; //地市Code
        private String cityNo; //地市编号
        private String areaname; //区县名字
        private String areaCode; //区县Code
        private String address; //具体地址
        private String addrType; //地址类型
        private String mobile; //装机人号码
        private String rentFeeDescribe; //描述
        private String fiveaddrid; //五级地址id
        private String fiveaddrName; //五级地址名称
        private String sevenaddrid; //七级地址id
        private String sevenaddrName; //七级地址名称
        private String addrcode; //标准地址code
        private String addrFlag; //1 该地址资源全占用
        private String addrMsg; //地址资源占用信息
        private String resultSet; //地址线路查询结果
        private String hcovermode; //1开户窄带，2光纤入户
        private String accountData; //开户成功标志参数
        private String isIncludeTVBox; //是否包含机顶盒 0-包含  1-不包含
        private String solutionId; //解决方案  标识
        /**
         * price, otherFree and total_money are all stored as strings; this class does no
         * arithmetic on them, so total_money is never derived from the other two here.
         */
        private String price; //价格
        private String broadSpeed; //速率，  兆
        private String contract; //合约期  月
        private String subName; //领卡人姓名
        private String solutionName; //解决方案名字
        private String linkMobile; //用户宽带开户联系电话
        private String linkName; //联系人姓名
        private String custChannelId; //客户渠道部门ID
        private String custManage; //经办人充值账号
        private String instTime; //安装时间
        private String otherFree; //其他费用
        private String pay_type; //支付方式. 0：现金，1:线上转账,默认为0
        private String total_money; //总价
        private String orderId; //生成的订单Id
        private String imsTelNum; //用户 IMS 电话号码
        private String imsSolutionId; //自装 IMS 电话的方案 ID
        private String cetName; //证件名称
        private String cetType; //证件类型（01-本地身份证 02-外地身份证 03-军官证 04-临时身份证 05-临时军官证 06-警官 07-暂住证 08-护照 09-港澳通行证 10-其他证件 11-士官证）
        private String certId; //证件号码
        /**
         * For example, a branch id B1 and a grid id G7 would be stored as "B1@G7"; this bean
         * neither joins nor splits the two parts.
         */
        private String joinId; //加入ID，填写宽带所属分公司id及网格id，以@符号分隔
        private String codeId; //营销案编码，如果无营销方案为空，有营销方案办理时传递营销方案编码
        private String codeName; //营销案名称，如果无营销方案为空，有营销方案办理时传递营销方案名称
        private String industryAttr1; //中小校园用户属性，0-K0 1-学校 2-班级 3-个人
        private String industryAttr2; //中小校园业务类型，0-体验 1-正式
        /**
         * Keeps its "0" default only on beans built with the no-argument constructor; the Parcel
         * constructor overwrites it with whatever string was written, which can be null if it was
         * set to null before writing.
         */
        private String searchtype = "0"; //是否进行了手动查询，0表示未输入过任何东西，1表示输入后查询，2表示用定位的数据进行查询
        private String standby = ""; //保留字段
        /**
         * Field initializers give a fresh bean broadbandType 1, kd_isSucceed true, searchtype "0"
         * and an empty standby; every other field is null.
         */
        public BusinessBean() {
        }

        /**
         * Reads an int, then a byte turned into a boolean by comparing it with 0, then the strings
         * in the exact order writeToParcel writes them. The field initializers have already run,
         * so each default is replaced by the parcelled value. Example: a bean written with
         * kd_isSucceed false writes byte 0; 0 != 0 is false, so the flag comes back false.
         */
        protected BusinessBean(Parcel in) {
            broadbandType = in.readInt();
            kd_isSucceed = in.readByte() != 0;
            cityname = in.readString();
            cityCode = in.readString();
            cityNo = in.readString();
            areaname = in.readString();
            areaCode = in.readString();
            address = in.readString();
            addrType = in.readString();
            mobile = in.readString();
            rentFeeDescribe = in.readString();
            fiveaddrid = in.readString();
            fiveaddrName = in.readString();
            sevenaddrid = in.readString();
            sevenaddrName = in.readString();
            addrcode = in.readString();
            addrFlag = in.readString();
            addrMsg = in.readString();
            resultSet = in.readString();
            hcovermode = in.readString();
            accountData = in.readString();
            isIncludeTVBox = in.readString();
            solutionId = in.readString();
            price = in.readString();
            broadSpeed = in.readString();
            contract = in.readString();
            subName = in.readString();
            solutionName = in.readString();
            linkMobile = in.readString();
            linkName = in.readString();
            custChannelId = in.readString();
            custManage = in.readString();
            instTime = in.readString();
            otherFree = in.readString();
            pay_type = in.readString();
            total_money = in.readString();
            orderId = in.readString();
            imsTelNum = in.readString();
            imsSolutionId = in.readString();
            cetName = in.readString();
            cetType = in.readString();
            certId = in.readString();
            joinId = in.readString();
            codeId = in.readString();
            codeName = in.readString();
            industryAttr1 = in.readString();
            industryAttr2 = in.readString();
            // searchtype and standby are read last, after industryAttr2, matching their place at
            // the end of writeToParcel.
            searchtype = in.readString();
            standby = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable, and by any caller that parcels a BusinessBean
         * on its own.
         */
        public static final Creator<BusinessBean> CREATOR = new Creator<BusinessBean>() {
            @Override
            public BusinessBean createFromParcel(Parcel in) {
                return new BusinessBean(in);
            }

            @Override
            public BusinessBean[] newArray(int size) {
                return new BusinessBean[size];
            }
        };

        /**
         * Getters return the stored value directly and supply no default for null; only the four
         * fields with initializers have a value on a fresh bean.
         */
        public String getAccountData() {
            return accountData;
        }

        public String getAddrFlag() {
            return addrFlag;
        }

        public String getAddrMsg() {
            return addrMsg;
        }

        public String getAddrType() {
            return addrType;
        }

        public String getAddrcode() {
            return addrcode;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getBroadSpeed() {
            return broadSpeed;
        }

        /**
         * Returns the int code, 1 unless setBroadbandType has changed it.
         */
        public int getBroadbandType() {
            return broadbandType;
        }

        public String getCertId() {
            return certId;
        }

        public String getCetName() {
            return cetName;
        }

        public String getCetType() {
            return cetType;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityNo() {
            return cityNo;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCodeId() {
            return codeId;
        }

        public String getCodeName() {
            return codeName;
        }

        public String getContract() {
            return contract;
        }

        public String getCustChannelId() {
            return custChannelId;
        }

        public String getCustManage() {
            return custManage;
        }

        public String getFiveaddrName() {
            return fiveaddrName;
        }

        public String getFiveaddrid() {
            return fiveaddrid;
        }

        public String getHcovermode() {
            return hcovermode;
        }

        public String getImsSolutionId() {
            return imsSolutionId;
        }

        public String getImsTelNum() {
            return imsTelNum;
        }

        public String getIndustryAttr1() {
            return industryAttr1;
        }

        public String getIndustryAttr2() {
            return industryAttr2;
        }

        public String getInstTime() {
            return instTime;
        }

        public String getIsIncludeTVBox() {
            return isIncludeTVBox;
        }

        public String getJoinId() {
            return joinId;
        }

        public String getLinkMobile() {
            return linkMobile;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOtherFree() {
            return otherFree;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPrice() {
            return price;
        }

        public String getRentFeeDescribe() {
            return rentFeeDescribe;
        }

        public String getResultSet() {
            return resultSet;
        }

        public String getSearchtype() {
            return searchtype;
        }

        public String getSevenaddrName() {
            return sevenaddrName;
        }

        public String getSevenaddrid() {
            return sevenaddrid;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public String getSolutionName() {
            return solutionName;
        }

        public String getStandby() {
            return standby;
        }

        public String getSubName() {
            return subName;
        }

        public String getTotal_money() {
            return total_money;
        }

        /**
         * Returns true on a fresh bean because of the field initializer, until setKd_isSucceed
         * stores false.
         */
        public boolean isKd_isSucceed() {
            return kd_isSucceed;
        }

        /**
         * Setters from here on store the value as given, with no checks on format or range.
         */
        public void setAccountData(String accountData) {
            this.accountData = accountData;
        }

        public void setAddrFlag(String addrFlag) {
            this.addrFlag = addrFlag;
        }

        public void setAddrMsg(String addrMsg) {
            this.addrMsg = addrMsg;
        }

        public void setAddrType(String addrType) {
            this.addrType = addrType;
        }

        public void setAddrcode(String addrcode) {
            this.addrcode = addrcode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public void setBroadSpeed(String broadSpeed) {
            this.broadSpeed = broadSpeed;
        }

        /**
         * Accepts any int; nothing limits it to the two codes noted beside the field.
         */
        public void setBroadbandType(int broadbandType) {
            this.broadbandType = broadbandType;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setCetName(String cetName) {
            this.cetName = cetName;
        }

        public void setCetType(String cetType) {
            this.cetType = cetType;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        /**
         * Returns this so it can be chained, as in
         * bean.setCodeId(id).setCodeName(name).setJoinId(join). Only setCodeId, setCodeName and
         * setJoinId return the bean; every other setter returns void, so a chain must end with one
         * of those void calls or avoid them.
         */
        public BusinessBean setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Also returns this, so it can sit in the middle of a chain.
         */
        public BusinessBean setCodeName(String codeName) {
            this.codeName = codeName;
            return this;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public void setCustChannelId(String custChannelId) {
            this.custChannelId = custChannelId;
        }

        public void setCustManage(String custManage) {
            this.custManage = custManage;
        }

        public void setFiveaddrName(String fiveaddrName) {
            this.fiveaddrName = fiveaddrName;
        }

        public void setFiveaddrid(String fiveaddrid) {
            this.fiveaddrid = fiveaddrid;
        }

        public void setHcovermode(String hcovermode) {
            this.hcovermode = hcovermode;
        }

        public void setImsSolutionId(String imsSolutionId) {
            this.imsSolutionId = imsSolutionId;
        }

        public void setImsTelNum(String imsTelNum) {
            this.imsTelNum = imsTelNum;
        }

        public void setIndustryAttr1(String industryAttr1) {
            this.industryAttr1 = industryAttr1;
        }

        public void setIndustryAttr2(String industryAttr2) {
            this.industryAttr2 = industryAttr2;
        }

        public void setInstTime(String instTime) {
            this.instTime = instTime;
        }

        public void setIsIncludeTVBox(String isIncludeTVBox) {
            this.isIncludeTVBox = isIncludeTVBox;
        }

        /**
         * Returns this as well, so it can follow setCodeId or setCodeName in a chain.
         */
        public BusinessBean setJoinId(String joinId) {
            this.joinId = joinId;
            return this;
        }

        /**
         * Keeps the last value set; nothing in this class resets it to true after it has been set
         * to false.
         */
        public void setKd_isSucceed(boolean kd_isSucceed) {
            this.kd_isSucceed = kd_isSucceed;
        }

        public void setLinkMobile(String linkMobile) {
            this.linkMobile = linkMobile;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOtherFree(String otherFree) {
            this.otherFree = otherFree;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRentFeeDescribe(String rentFeeDescribe) {
            this.rentFeeDescribe = rentFeeDescribe;
        }

        public void setResultSet(String resultSet) {
            this.resultSet = resultSet;
        }

        /**
         * Accepts any string, including null, even though the field starts at "0".
         */
        public void setSearchtype(String searchtype) {
            this.searchtype = searchtype;
        }

        public void setSevenaddrName(String sevenaddrName) {
            this.sevenaddrName = sevenaddrName;
        }

        public void setSevenaddrid(String sevenaddrid) {
            this.sevenaddrid = sevenaddrid;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public void setSolutionName(String solutionName) {
            this.solutionName = solutionName;
        }

        public void setStandby(String standby) {
            this.standby = standby;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        @Override
        public String toString() {
            // Prints every field as name=value, with strings in single quotes. An unset string
            // prints as 'null', and a fresh bean prints standby=''. rentFeeDescribe is printed
            // just before standby rather than at its parcel position, so the printed order is not
            // the parcel order.
            return "BusinessBean{" +
                    "broadbandType=" + broadbandType +
                    ", kd_isSucceed=" + kd_isSucceed +
                    ", cityname='" + cityname + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", cityNo='" + cityNo + '\'' +
                    ", areaname='" + areaname + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", address='" + address + '\'' +
                    ", addrType='" + addrType + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", fiveaddrid='" + fiveaddrid + '\'' +
                    ", fiveaddrName='" + fiveaddrName + '\'' +
                    ", sevenaddrid='" + sevenaddrid + '\'' +
                    ", sevenaddrName='" + sevenaddrName + '\'' +
                    ", addrcode='" + addrcode + '\'' +
                    ", addrFlag='" + addrFlag + '\'' +
                    ", addrMsg='" + addrMsg + '\'' +
                    ", resultSet='" + resultSet + '\'' +
                    ", hcovermode='" + hcovermode + '\'' +
                    ", accountData='" + accountData + '\'' +
                    ", isIncludeTVBox='" + isIncludeTVBox + '\'' +
                    ", solutionId='" + solutionId + '\'' +
                    ", price='" + price + '\'' +
                    ", broadSpeed='" + broadSpeed + '\'' +
                    ", contract='" + contract + '\'' +
                    ", subName='" + subName + '\'' +
                    ", solutionName='" + solutionName + '\'' +
                    ", linkMobile='" + linkMobile + '\'' +
                    ", linkName='" + linkName + '\'' +
                    ", custChannelId='" + custChannelId + '\'' +
                    ", custManage='" + custManage + '\'' +
                    ", instTime='" + instTime + '\'' +
                    ", otherFree='" + otherFree + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", total_money='" + total_money + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", imsTelNum='" + imsTelNum + '\'' +
                    ", imsSolutionId='" + imsSolutionId + '\'' +
                    ", cetName='" + cetName + '\'' +
                    ", cetType='" + cetType + '\'' +
                    ", certId='" + certId + '\'' +
                    ", joinId='" + joinId + '\'' +
                    ", codeId='" + codeId + '\'' +
                    ", codeName='" + codeName + '\'' +
                    ", industryAttr1='" + industryAttr1 + '\'' +
                    ", industryAttr2='" + industryAttr2 + '\'' +
                    ", searchtype='" + searchtype + '\'' +
                    ", rentFeeDescribe='" + rentFeeDescribe + '\'' +
                    ", standby='" + standby + '\'' +
                    '}';
        }

        /**
         * No file descriptors are written, so 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes broadbandType as an int and kd_isSucceed as one byte, then the strings in
            // declaration order; the Parcel constructor reads the same sequence. A new field needs
            // its write and its read at the same position, otherwise every later string shifts
            // into a neighbouring field.
            dest.writeInt(broadbandType);
            // The boolean goes out as a byte because the constructor reads it back with readByte;
            // the write and the read must change together.
            dest.writeByte((byte) (kd_isSucceed ? 1 : 0));
            dest.writeString(cityname);
            dest.writeString(cityCode);
            dest.writeString(cityNo);
            dest.writeString(areaname);
            dest.writeString(areaCode);
            dest.writeString(address);
            dest.writeString(addrType);
            dest.writeString(mobile);
            dest.writeString(rentFeeDescribe);
            dest.writeString(fiveaddrid);
            dest.writeString(fiveaddrName);
            dest.writeString(sevenaddrid);
            dest.writeString(sevenaddrName);
            dest.writeString(addrcode);
            dest.writeString(addrFlag);
            dest.writeString(addrMsg);
            dest.writeString(resultSet);
            dest.writeString(hcovermode);
            dest.writeString(accountData);
            dest.writeString(isIncludeTVBox);
            dest.writeString(solutionId);
            dest.writeString(price);
            dest.writeString(broadSpeed);
            dest.writeString(contract);
            dest.writeString(subName);
            dest.writeString(solutionName);
            dest.writeString(linkMobile);
            dest.writeString(linkName);
            dest.writeString(custChannelId);
            dest.writeString(custManage);
            dest.writeString(instTime);
            dest.writeString(otherFree);
            dest.writeString(pay_type);
            dest.writeString(total_money);
            dest.writeString(orderId);
            dest.writeString(imsTelNum);
            dest.writeString(imsSolutionId);
            dest.writeString(cetName);
            dest.writeString(cetType);
            dest.writeString(certId);
            dest.writeString(joinId);
            dest.writeString(codeId);
            dest.writeString(codeName);
            dest.writeString(industryAttr1);
            dest.writeString(industryAttr2);
            dest.writeString(searchtype);
            dest.writeString(standby);
        }
    }



    /**
     * Returns null until setBusinessBean is called or the outer bean is unparcelled from a Parcel
     * that holds one. It returns the stored instance itself, so changes made through its setters
     * are seen by this outer bean.
     */
    public BusinessBean getBusinessBean() {
        return businessBean;
    }



    /**
     * Stores the reference as given without copying it, so later edits to the passed object also
     * show up here; passing null clears the part.
     */
    public void setBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
    }

    /**
     * Like getBusinessBean, the part getters below return the stored instance or null.
     */
    public KdBizCheckOrder getKdBizCheckOrder() {
        return kdBizCheckOrder;
    }

    public KdBizSbmitOrder getKdBizSbmitOrder() {
        return kdBizSbmitOrder;
    }

    public QueryCoverResource getQueryCoverResource() {
        return queryCoverResource;
    }

    /**
     * Replaces the stored part; a null argument clears it, and writeToParcel then writes it as
     * null.
     */
    public void setKdBizCheckOrder(KdBizCheckOrder kdBizCheckOrder) {
        this.kdBizCheckOrder = kdBizCheckOrder;
    }

    public void setKdBizSbmitOrder(KdBizSbmitOrder kdBizSbmitOrder) {
        this.kdBizSbmitOrder = kdBizSbmitOrder;
    }

    /**
     * Replaces the coverage-query part, which is the first value written to the Parcel.
     */
    public void setQueryCoverResource(QueryCoverResource queryCoverResource) {
        this.queryCoverResource = queryCoverResource;
    }

    /**
     * Returns the solution-query part or null.
     */
    public QueryKdBizSolutions getQueryKdBizSolutions() {
        return queryKdBizSolutions;
    }

    public void setQueryKdBizSolutions(QueryKdBizSolutions queryKdBizSolutions) {
        this.queryKdBizSolutions = queryKdBizSolutions;
    }

    /**
     * Returns the certification part or null.
     */
    public CheckKdBizCertification getCheckKdBizCertification() {
        return checkKdBizCertification;
    }

    /**
     * Returns the address-check part or null.
     */
    public CheckStandardAddress getCheckStandardAddress() {
        return checkStandardAddress;
    }

    /**
     * Replaces the certification part; the Parcel still writes it third whether it is null or not.
     */
    public void setCheckKdBizCertification(CheckKdBizCertification checkKdBizCertification) {
        this.checkKdBizCertification = checkKdBizCertification;
    }

    /**
     * Replaces the address-check part, written second in writeToParcel.
     */
    public void setCheckStandardAddress(CheckStandardAddress checkStandardAddress) {
        this.checkStandardAddress = checkStandardAddress;
    }


}
