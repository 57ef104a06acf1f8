/*
 * Holds the signing SDK's global state in one instance created by init. The current order, its
 * templates, the page offsets and the temporary merged PDF path are plain fields that callers set.
 * Mode, the local and remote addresses and the landscape switch are read from and written to
 * preferences through SPHelper on every call. It also builds business log lines and writes them
 * out.
 */
package com.evledex.dzfs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.log.LogHelper;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.evledex.dzfs.common.utils.SPHelper;
import com.evledex.dzfs.entity.BusinessLog;
import com.evledex.dzfs.entity.GongDanBean;
import com.evledex.dzfs.entity.TemplateJsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子签名SDK的全局状态：当前工单、模板、页码偏移、连接方式(1 USB，2 WiFi，-1 未选)和服务地址。
 * 模式、本地服务地址、远程服务地址和横屏开关保存在偏好设置中。
 */
public class Sdk {
    /**
     * Null until init runs; getInstance returns it as it is.
     */
    private static Sdk instance;

    private Context context;

    /** 当前工单 */
    public GongDanBean gongDanBean;
    /** 当前工单的模板 */
    public final List<TemplateJsonEntity.Pdf> pdfs = new ArrayList<>();
    /** 合成后PDF的临时文件 */
    public String pdfTmpName;
    /** 每页的签名页号，-1 表示该页不签名 */
    public int[] signPageIndex;
    /** 备注框位置 {左, 上, 右, 下} */
    public float[] remarkPostion = new float[4];
    /** 业务内容多出的页数 */
    public int contentPageOffset;
    /** 多页模板多出的页数 */
    public int templatePageOffset;
    /** 本地(PC)模式 */
    public boolean isLocal;

    private Sdk(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized Sdk init(Context context) {
        // Later init calls return the first instance and ignore their own context.
        if (instance == null) {
            instance = new Sdk(context);
        }
        return instance;
    }

    public static Sdk getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public int getMode() {
        return SPHelper.getMode(context);
    }

    public void setMode(int mode) {
        SPHelper.saveMode(context, mode);
    }

    public String getLocalServerAddress() {
        return SPHelper.getAddress(context);
    }

    public void setLocalServerAddress(String address) {
        SPHelper.saveAddress(context, address);
    }

    /**
     * 远程服务地址(以 / 结尾)；未设置时为 Constant.gongDanWebSite，它未改过时取当前的主机设置
     */
    public String getRemoteServiceBaseUrl() {
        String url = SPHelper.getRemoteUrl(context);
        // A stored address always wins; only an empty one falls back to the constants.
        if (TextUtils.isEmpty(url)) {
            // When gongDanWebSite still equals defaultUrl, the base URL from ServerConfig plus
            // "/sign/" is used; otherwise gongDanWebSite itself is used.
            url = Constant.defaultUrl.equals(Constant.gongDanWebSite)
                    ? app.framework.base.net.ServerConfig.getBaseUrl() + "/sign/" : Constant.gongDanWebSite;
        }
        return url;
    }

    public void setRemoteServiceBaseUrl(String url) {
        SPHelper.setRemoteUrl(context, url);
    }

    public boolean isSupportLandscape() {
        return SPHelper.isSupportLandscape(context);
    }

    public void setIsCheckMissPage(boolean check) {
        // Sets a static flag on Constant, so the change affects every reader of that flag, not
        // only this instance.
        Constant.IS_CHECK_MISS_PAGE = check;
    }

    /**
     * 预期页数：每个模板一页，加上业务内容和多页模板多出的页
     */
    public int getExpectPageCount() {
        // Example: 3 templates, one extra content page and two extra template pages give 6.
        return pdfs.size() + contentPageOffset + templatePageOffset;
    }

    public int getVersion() {
        return CommonUtil.getSelfVersion(context);
    }

    /**
     * 记录一条业务日志(当前工单的工号、工单号、手机号)到日志文件
     */
    public void postSysLog(boolean isSuccess, String method, String result, String extra) {
        // The order is read once, so with no current order the code, order id and mobile are empty
        // strings instead of a null access.
        GongDanBean bean = gongDanBean;
        BusinessLog log = new BusinessLog(isSuccess, bean == null ? "" : bean.optCode,
                bean == null ? "" : bean.gongdanId, bean == null ? "" : bean.mobile, method, result, extra);
        BusinessLog.LogInfo info = log.getLogInfo();
        // The fields are joined with "|" in the order type, date, code, order id, mobile, method,
        // result, remark, and the same line goes to logcat and to the log file.
        String line = info.getLogType() + "|" + info.getOptDate() + "|" + info.getOptCode() + "|" + info.getOrderId()
                + "|" + info.getMobile() + "|" + info.getMethod() + "|" + info.getInvokeResult() + "|" + info.getRemark();
        Log.i("Sdk", line);
        LogHelper.file(context, line);
    }
}
