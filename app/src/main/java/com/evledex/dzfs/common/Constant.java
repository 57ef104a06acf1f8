/*
 * Holds shared string keys, request and result codes, ports, retry limits, folder and file names,
 * and a few mutable process-wide settings. The values are literal, so changing one changes what
 * every user of that constant reads, writes or compares.
 */
package com.evledex.dzfs.common;

import app.framework.base.net.ServerConfig;

public class Constant {
    /**
     * Each string value is the literal key text. Renaming a field is harmless, but editing its
     * value changes the key used wherever it is read or written.
     */
    public static final String OptName = "optName";//操作人姓名
    public static final String OptCode = "optCode";//操作人代码
    public static final String CustomerName = "customerName";//客户名称
    public static final String Mobile = "mobile";//手机号码
    public static final String FROM_SPLASH = "from_splash";
    public static final String IEMI = "iemi";//唯一设备号
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";//闪退记录ID

    public static final String BusinessType = "businessType";//查询类型
    public static final String PdfUrl = "PdfUrl";//pdf文件在线地址
    public static final String ImageUrl = "ImageUrl";//pdf封面图片在线地址
    public static final String BussinessDate = "bussinessDate";
    public static final String Ext1 = "ext1";//备用字段1
    public static final String Ext2 = "ext2";//备用字段2
    public static final String Ext3 = "ext3";//备用字段3
    public static final String gongdanId = "gongdanId";//工单ID
    public static final String AreaCode = "areaCode";//区域编码
    public static final String BusinessId = "businessId";//业务标识
    public static final String AuthType = "authType";//验证类型
    public static final String SystemCode = "systemCode";//系统编码
    public static final String BusinessContext = "businessContext";//业务范围
    public static final String isSucceed = "isSucceed";//是否成功



    //拍照命令
    public static final int CAMERA_RESULT = 0X06E;
    //选图命令
    public static final int PICK_IMAGE_RESULT = 0X078;
    //电子签章命令
    public static final int SIGN_RESULT = 0X0C8;
    /**
     * The numeric codes in this group are 200, 201, 300 and 500, all different from each other.
     */
    public static final int EXTRA_ADD_IMAGE_TO_PDF = 200;//添加图片到pdf
    public static final int EXTRA_SEND_IMAGE_TO_PC = 201;//发送图片到PC
    public static final int EXTRA_START_UPLOAD_UI  = 300;//添加图片到pdf成功
    public static final int EXTRA_ADD_IMAGE_TO_PDF_REQUEST  = 500;//添加图片到pdf请求的ReqCode
    public static final String EXTRA_PDF_OUTPUT_PATH = "extra_pdf_output_path";
    public static final String EXTRA_SEND_PHOTO_SUCCESS="extra_send_photo_success";
    /**
     * The port number is 22201.
     */
    public static final int SERVER_PROT = 22201;//监听端口
    /**
     * The reconnect limit is a fixed count of 5 attempts.
     */
    public static final int RECONNECT_MAX = 5;//当连接失败最多重新连接5次
    public static final String LOG_FILE_NAME = "log_dzfs_";//日志文件名
    public static final String UPLOAD_SUCCESS_MESSAGE = "上传成功";//提示信息
    public static final String UPLOAD_ZIP_TO_OFFLINE_MESSAGE = "已成功提交离线处理";//提示信息
    /**
     * The upload outcome codes are 0 for fail, 1 for success and 2 for switched to offline.
     * Callers compare against these exact ints.
     */
    public static final int UPLOAD_ZIP_FAIL = 0; //压缩文件上传失败
    public static final int UPLOAD_ZIP_SUCCESS = 1; //压缩文件上传成功
    public static final int UPLOAD_ZIP_CHANGE_TO_OFFLINE = 2; //压缩文件切换到离线处理成功

    /**
     * The connection mode is -1 when not configured, 1 for USB and 2 for Wi-Fi.
     */
    public static final int UNCONFIG_MODE = -1;
    public static final int USB_MODE   = 1;
    public static final int WIFI_MODE  = 2;
    /**
     * This field is not final, so any code can toggle it at runtime, and the change is seen
     * process-wide.
     */
    public static boolean IS_CHECK_MISS_PAGE=true;//是否需要检查丢页数据

    /**
     * This field is mutable and starts as the literal text shown until code assigns it.
     */
    public static String AUTHORITY="unkonw";

    public static final String DBNAME = "dzfs";

    /**
     * The value is built once when the class initializes, so a later change to ServerConfig's base
     * URL is not reflected. A base URL B yields B + "/sign/".
     */
    public static final String defaultUrl = ServerConfig.getBaseUrl() + "/sign/";
    /**
     * This field starts equal to defaultUrl and can be reassigned.
     */
    public static String gongDanWebSite = defaultUrl;//工单地址初始化
    
    public static final String servicePath="gongdanservice";//获取证书和图片路径

    /**
     * These are bare folder names, not full paths.
     */
    public static final String workDir = "dzqm";//工作目录
    public static final String pdfTemplatesDir = "templates";//在线下载PDF文件存放
    public static final String orderTempDir="orderTemp";//工单获取的pdf文件存放
    public static final String frontsDir = "fronts";//pdf字体文件夹
    public static final String tmpDir = "tmp";//用于存放临时文件
    public static final String pfxDir = "pfx";//证书文件夹
    public static final String recDir = "rec";//接收的图片
    public static final String uploadDir = "upload";//存放要上传的数据
    public static final String logDir = "log";//存放log
    /**
     * AppInitializer copies this asset into the templates folder unless a file with this name
     * already exists there.
     */
    public static final String WAIT_PDF = "wait.pdf";//在线没下载完成时显示
    public static final String testTxtName = "data.txt";//在线下载pdf文件临时存放
    public static final String outTxtName = "dzgd.txt";//打印机上传压缩包中，用于存放说明类信息
    public static final String outFileName = "dzgd.pdf";//输出文件名
    public static final String PDF_PWD = "YOUR_PDF_PASSWORD";
    /**
     * The result codes run from -1 to 12 without repeats, mostly as success and fail pairs, so a
     * handler can switch on them directly.
     */
    public static final int DOWNLOAD_PDF_FAIL = -1;
    public static final int DOWNLOAD_PDF_SUCCESS = 0;
    public static final int DOWNLOAD_STAMP_SUCCESS = 1;
    public static final int DOWNLOAD_STAMP_FAIL = 2;
    public static final int COPY_PDF_SUCCESS = 3;
    public static final int COPY_PDF_FAIL = 4;
    public static final int MERGE_PDF_SUCCESS = 5;
    public static final int MERGE_PDF_FAIL = 6;
    public static final int DOWN_BACKTRACKING_PDE_SUCCESS = 7;//下载回溯的PDF成功
    public static final int DOWN_BACKTRACKING_PDE_FAIL = 8;//下载回溯的PDF失败
    public static final int DOWN_FACE_SUCCESS = 9;//下载封面成功
    public static final int DOWN_FACE_FAIL = 10;//下载封面失败
    public static final int COVER_FACE_IMAGE_SUCCESS = 11;//添加封面成功
    public static final int COVER_FACE_IMAGE_FAIL = 12;//添加封面失败


}
