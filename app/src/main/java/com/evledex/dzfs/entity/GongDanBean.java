/*
 * Holds the data of one work order and turns it into a request string. The Intent constructor
 * reads caller-supplied extras, drops a request address that does not begin with http, replaces
 * missing or malformed signature and stamp coordinates with fixed defaults, and derives the upload
 * folder, PDF name, zip name and insert date from the current date, area code, mobile number and a
 * random UUID. toString then joins a fixed set of fields as key=value pairs separated by "&",
 * passing each string field through StringUtils.trimToEmpty. Many public fields keep their initial
 * values unless other code assigns them.
 */
package com.evledex.dzfs.entity;

import android.content.Intent;
import android.text.TextUtils;

import com.evledex.dzfs.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class GongDanBean {
    /**
     * Not read by toString, which writes the method name as a literal.
     */
    public String methodName = "saveGongDan";

    public String gongdanId;
    /**
     * toString does not send this field; its isRepeatOrder pair comes from isNeedPost().
     */
    public String isRepeatOrder = "false";
    /**
     * 业务记录内容
     */
    public String businessMemo;
    /**
     * 业务记录
     */
    public String recordMemo;
    /**
     * 业务时间
     */
    public String bussinessDate;

    // 业务参数start

    /**
     * 系统编码
     */
    public String systemCode;
    /**
     * 新增产品编码
     */
    public String addProductId;
    /**
     * 新增产品名称
     */
    public String addProductName;
    /**
     * 退订产品编码
     */
    public String delProductId;
    /**
     * 退订产品名称
     */
    public String delProductName;
    /**
     * 新增sp业务编码
     */
    public String addItemsId;
    /**
     * 新增sp业务名称
     */
    public String addItemsName;
    /**
     * 退订sp业务编码
     */
    public String deltemsId;
    /**
     * 退订sp业务名称
     */
    public String delItemsName;

    /**
     * 工号
     */
    public String optCode;
    /**
     * 工号名称
     */
    public String optName;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 客户姓名
     */
    public String customerName;
    /**
     * 证件号码
     */
    public String idCard;

    /**
     * 工单区域
     */
    public String areaCode;

    /**
     * 打印标识
     */
    public String unionPrint;

    public String ext1;
    public String ext2;
    public String ext3;

    /**
     * Filled from the extras businessContext, authType, businessId, businessType and imageSystemId
     * respectively; the extra keys differ from the field names.
     */
    public String bussinessContextArr;
    public String authTypeArr;
    public String bussinessIdArr;
    public String bussinessTypeArr;
    public String imageSystemIdArr;


    /**
     * 操作日期
     */
    public String insertdate = "1970-01-01";

    /**
     * Sent by toString under its own name, like zdbh, isReadCard, issign and insertdate.
     */
    public String isscan = "0";

    // 固定值
    public String zdbh = "11";

    /**
     * 是否采用了身份证阅读
     */
    public String isReadCard = "0";

    // 是否存在签名
    public String issign = "1";

    // zip上传的路径。
    public String workorderurl = "";

    // 为生成pdf 的pdf名称
    public String gongdanname = "";


    /**
     * 需要上传文件的路径
     */
    public String postfilepath = "";
    /**
     * 需要上传文件的名称。
     */
    public String postfilename = "";

    /**
     * 上传内容的长度
     */
    public String orderfilesize = "";

    /**
     * 是否需要上传，Y和N
     */
    public String isneedpost = "N";

    /**
     * 邮件发送的客户
     */
    public String postto = "";

    /**
     * 邮箱
     */
    public String email = "";

    /**
     * Of these flags only isPic reaches toString, as hasPhoto.
     */
    public boolean isSign = false;
    public boolean isStamp = false;
    public boolean isDigitalSign = false;

    public boolean isPic = false; //是否是拍照的单子

    /**
     * 输出的zip包名称
     */
    public String outZipName = "";

    /**
     * 是否只读属性
     */
    public boolean isReadonly = false;

    /**
     * pdf生成的文件
     */
    public String pdfPath;

    /**
     * 工单请求地址
     */
    public String gongdanHttp;

    /**
     * 安全码
     */
    public String broadBandCode;

    //签名的位置
    public int[] customerSign;
    //单位盖章的位置
    public int[] dgStamp;
    //集团盖章的位置
    public int[] groupStamp;

    /**
     * 数字签名是否需要强制签名,默认是false
     */
    public boolean isNeedDigital;

    /**
     * 是否需要签名
     */
    public boolean needSign = true;
    /**
     * 是否需要拍照
     */
    public boolean needPhoto = true;
    /**
     * 能否签名
     */
    public boolean needSignFun = true;
    /**
     * 能否拍照
     */
    public boolean needPhotoFun = true;
    
    /**
     * Set only by the Intent constructor; isHasContent can also be raised by setHasContent.
     */
    private boolean isBackTracking;//回访
    
    private boolean isBackTrackingMore;//是否多单回访
    
    private boolean isHasContent;//是否有商品
    
    public String orderID;

    /**
     * 工单id
     */
    public String faceId;

    /**
     * Leaves customerSign and dgStamp null, and toString indexes both arrays, so a bean made this
     * way needs two-element arrays in both before toString is called.
     */
    public GongDanBean() {
    }

    /**
     * 从Intent获取参数
     *
     * @param intent
     */
    public GongDanBean(Intent intent) {
        // Any missing string extra leaves its field null.
        bussinessDate = intent.getStringExtra("bussinessDate");
        bussinessContextArr = intent.getStringExtra("businessContext");
        authTypeArr = intent.getStringExtra("authType");
        bussinessIdArr = intent.getStringExtra("businessId");
        bussinessTypeArr = intent.getStringExtra("businessType");

        businessMemo = intent.getStringExtra("businessMemo");
        recordMemo = intent.getStringExtra("recordMemo");

        optCode = intent.getStringExtra("optCode");
        optName = intent.getStringExtra("optName");
        mobile = intent.getStringExtra("mobile");
        customerName = intent.getStringExtra("customerName");
        idCard = intent.getStringExtra("idCard");
        areaCode = intent.getStringExtra("areaCode");
        unionPrint = intent.getStringExtra("unionPrint");

        ext1 = intent.getStringExtra("ext1");
        ext2 = intent.getStringExtra("ext2");
        ext3 = intent.getStringExtra("ext3");

        imageSystemIdArr = intent.getStringExtra("imageSystemId");
        systemCode = intent.getStringExtra("systemCode");


        addProductId = intent.getStringExtra("addProductId");
        addProductName = intent.getStringExtra("addProductName");
        delProductId = intent.getStringExtra("delProductId");
        delProductName = intent.getStringExtra("delProductName");
        addItemsId = intent.getStringExtra("addItemsId");
        addItemsName = intent.getStringExtra("addItemsName");
        deltemsId = intent.getStringExtra("deltemsId");
        delItemsName = intent.getStringExtra("delItemsName");

        pdfPath = intent.getStringExtra("pdfPath");

        gongdanHttp = intent.getStringExtra("gongdanHttp");
        broadBandCode = intent.getStringExtra("broadBandCode");
        if (!(gongdanHttp != null && gongdanHttp.toLowerCase().startsWith("http")))
            gongdanHttp = null;
        customerSign = intent.getIntArrayExtra("customerSign");
        dgStamp = intent.getIntArrayExtra("dgStamp");
        groupStamp = intent.getIntArrayExtra("groupStamp");
        // Each position must hold exactly two ints; a missing array or one of any other length,
        // say three values, is replaced by the fixed default pair.
        if (customerSign == null || customerSign.length != 2) {
            customerSign = new int[]{120, 160};
        }
        if (dgStamp == null || dgStamp.length != 2) {
            dgStamp = new int[]{380, 100};
        }
        if (groupStamp == null || groupStamp.length != 2) {
            groupStamp = new int[]{400, 50};
        }

        // Read from the extra isDigital, false when absent.
        isNeedDigital = intent.getBooleanExtra("isDigital", false);

        // workorderurl becomes slash, today's date as yyyy-MM-dd, slash, area code, slash; area
        // code 757 gives /<date>/757/, and a null area code is written as null.
        String id = StringUtils.dateToString(new Date(), "yyyy-MM-dd");
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        workorderurl = "/" + id + "/" + areaCode + "/";
        gongdanname = "dzdg.pdf";

        outZipName = mobile + "@" + uuid + "_dzdg.zip";
        
        isBackTracking = intent.getBooleanExtra("isBackTracking", false);
        isBackTrackingMore = intent.getBooleanExtra("isBackTrackingMore", false);
        isHasContent = intent.getBooleanExtra("isHasContent", false);
        orderID = intent.getStringExtra("orderID");

        // 业务操作日期为今天的日期。
        try {
            // Replaces the field's initial value with today's date; if formatting throws, the
            // stack trace is printed and the initial value stays.
            insertdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // faceId comes from the extra gongdanid, while orderID, sent by toString as gongDanId,
        // comes from the extra orderID.
        faceId = intent.getStringExtra("gongdanid");
    }

    /**
     * Fills the business and customer fields with fixed sample values; it sets none of the derived
     * fields such as workorderurl, outZipName or the stamp positions.
     */
    private void initTest() {
        bussinessDate = "2016-09-05 16:16:00";
        bussinessContextArr = "经办人：宋**§证件号码：******************§业务类型：产品变更§优惠费用：0.00                     实收费用：200.00§支付方式信息：  现金(200.00)§鉴权方式：用户凭证件§订购产品：  4G主资费套餐  158元4G上网套餐§4G上网套餐升级优惠，送12个月国内4G流量1598M  全品牌158元4G上网套餐§1402106 2014年自带机入网4G客户获赠优惠积分营销活动-送200元优惠积分（分2个月赠送）§(1402285448671)世界杯升级4G充存送清凉积分-预存100元送加多宝饮料积分1份§(1402285448671)世界杯升级4G充存送清凉积分-预存100元送加多宝饮料积分1份§158元4G上网套餐12个月合约优惠（2014版）  4G服务功能  4G省内流量0元15G优惠§退订产品：  128元4G商旅套餐  全球通128元4G商旅套餐§4G商旅套餐升级优惠，送12个月400M省内4G单模、100M省内通用流量";
        authTypeArr = "AuthCheckB";
        bussinessIdArr = "750140210149698340";
        bussinessTypeArr = "ChangeProduct";
        // 业务记录。
        businessMemo = "111";
        // 业务操作记录。
        recordMemo = "2222";
        // 工号
        optCode = "ZF";
        // 工号名称
        optName = "张飞";
        // 请求系统标识
        systemCode = "008";
        // 客户号码
        mobile = "338680141091";
        customerName = "测试人员";
        idCard = "442112112052314";
        imageSystemIdArr = "112312412";
        areaCode = "757";
        unionPrint = "0";
        ext1 = "BrandTD";
        ext2 = "广州大道营业厅";
    }

    /**
     * 有收件人时返回Y，否则返回N
     */
    private String isNeedPost() {
        // An empty or null postto gives N, anything else Y.
        return TextUtils.isEmpty(postto) ? "N" : "Y";
    }

    public String getEmail() {
        // Returns an empty string when postto is empty or null; otherwise the trimmed postto with
        // a fixed mail domain appended.
        return TextUtils.isEmpty(postto) ? "" : StringUtils.trimToEmpty(postto) + "@139.com";
    }

    /* Getter & Setter */
    public boolean isBackTracking() {
        return isBackTracking;
    }

    public boolean isBackTrackingMore() {
        return isBackTrackingMore;
    }

    public boolean isHasContent() {
        return isHasContent;
    }
    
    /**
     * Can only set the flag to true; nothing in the class clears it.
     */
    public void setHasContent() {
         isHasContent = true;
    }

    @Override
    public String toString() {
        // Pairs follow this fixed order; coordinates print as x:y, so the default customerSign
        // gives customerSign=120:160. groupStamp, stampFileMd5, isSign, isStamp and isDigitalSign
        // are not included, while the boolean pairs print as true or false.
        return "methodName=saveGongDan"
                + "&isRepeatOrder=" + isNeedPost()
                + "&businessMemo=" + StringUtils.trimToEmpty(businessMemo)
                + "&bussinessDate=" + StringUtils.trimToEmpty(bussinessDate)

                + "&systemCode=" + StringUtils.trimToEmpty(systemCode)

                + "&addProductId=" + StringUtils.trimToEmpty(addProductId)
                + "&addProductName=" + StringUtils.trimToEmpty(addProductName)
                + "&delProductId=" + StringUtils.trimToEmpty(delProductId)
                + "&delProductName=" + StringUtils.trimToEmpty(delProductName)
                + "&addItemsId=" + StringUtils.trimToEmpty(addItemsId)
                + "&addItemsName=" + StringUtils.trimToEmpty(addItemsName)
                + "&deltemsId=" + StringUtils.trimToEmpty(deltemsId)
                + "&delItemsName=" + StringUtils.trimToEmpty(delItemsName)

                + "&recordMemo=" + StringUtils.trimToEmpty(recordMemo)
                + "&optCode=" + StringUtils.trimToEmpty(optCode)
                + "&optName=" + StringUtils.trimToEmpty(optName)
                + "&mobile=" + StringUtils.trimToEmpty(mobile)
                + "&customerName=" + StringUtils.trimToEmpty(customerName)
                + "&idCard=" + StringUtils.trimToEmpty(idCard)
                + "&areaCode=" + StringUtils.trimToEmpty(areaCode)
                + "&unionPrint=" + StringUtils.trimToEmpty(unionPrint)

                + "&ext1=" + StringUtils.trimToEmpty(ext1)

                + "&ext2=" + StringUtils.trimToEmpty(ext2)
                + "&ext3=" + StringUtils.trimToEmpty(ext3)
                + "&issign=" + StringUtils.trimToEmpty(issign)
                + "&workorderurl=" + StringUtils.trimToEmpty(workorderurl)

                + "&gongdanname=" + StringUtils.trimToEmpty(gongdanname)
                + "&postfilepath=" + StringUtils.trimToEmpty(postfilepath)

                + "&postfilename=" + StringUtils.trimToEmpty(postfilename)
                + "&orderfilesize=" + StringUtils.trimToEmpty(orderfilesize)

                + "&isneedpost=" + StringUtils.trimToEmpty(isneedpost)
                + "&postto=" + StringUtils.trimToEmpty(postto)

                + "&insertdate=" + StringUtils.trimToEmpty(insertdate)
                + "&zdbh=" + StringUtils.trimToEmpty(zdbh)
                + "&isscan=" + StringUtils.trimToEmpty(isscan)

                + "&bussinessContextArr=" + StringUtils.trimToEmpty(bussinessContextArr)
                + "&authTypeArr=" + StringUtils.trimToEmpty(authTypeArr)
                + "&bussinessIdArr=" + StringUtils.trimToEmpty(bussinessIdArr)
                + "&bussinessTypeArr=" + StringUtils.trimToEmpty(bussinessTypeArr)
                + "&imageSystemIdArr=" + StringUtils.trimToEmpty(imageSystemIdArr)
                + "&isReadCard=" + StringUtils.trimToEmpty(isReadCard)
                + "&SECURITY_CODE=" + StringUtils.trimToEmpty(broadBandCode)

                + "&customerSign=" + customerSign[0] + ":" + customerSign[1]
                + "&dgStamp=" + dgStamp[0] + ":" + dgStamp[1]

                + "&email=" + getEmail()
                + "&isBackTracking=" + isBackTracking()
                + "&gongDanId=" + StringUtils.trimToEmpty(orderID)
                + "&hasContent=" + isHasContent
                + "&hasPhoto=" + isPic
                + "&remarkContent=" + StringUtils.trimToEmpty(remarkContent);
    }
    /**
     * 备注内容
     */
    public String remarkContent;
    /**
     * 盖章文件的MD5
     */
    public String stampFileMd5;
}
