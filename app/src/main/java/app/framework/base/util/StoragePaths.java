package app.framework.base.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 统一管理文件路径地址
 */
public class StoragePaths {

    public static final String storageRoot =new StringBuffer(Environment.getExternalStorageDirectory().getAbsolutePath()).toString();

    /**
     * 本apk根目录
     */
    public static final String appDir = new StringBuffer(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Hsh/").toString();

    /**
     * apk在手机sdcard上的存储路径
     */
    public static final String patchApkPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "patch_temp.apk";

    /**
     * appDir ends with a slash and picDir adds "pic/", so each file name below is appended
     * directly without a separator.
     */
    public static final String picDir = new StringBuffer(appDir).append("pic/").toString();

    /**
     * 商品图片的存放文件地址
     */
    public static final Uri commodityCorpImageUri = Uri.parse(new StringBuffer("file://").append(picDir).append("commodity_corp.jpg").toString());

    /**
     * 顾客头像图片的存放文件地址
     */
    public static final Uri consumerHeadImageUri = Uri.parse(new StringBuffer("file://").append(picDir).append("consumer_head.jpg").toString());


    /**
     * 门店图片的存放文件地址(不带编号)
     */
    public static Uri storeImageUri = buildStoreImageUri(null);

    /**
     * 营业执照图片的存放文件地址
     */
    public static final Uri corpImageUri = Uri.parse(new StringBuffer("file://").append(picDir).append("corp.jpg").toString());

    /**
     * The number is prefixed to the file name. A null storeNum gives .../Hsh/pic/store.jpg, which
     * is the same as storeImageUri, and 3 gives .../Hsh/pic/3store.jpg.
     */
    public static Uri buildStoreImageUri(Integer storeNum) {

        return Uri.parse(new StringBuffer("file://").append(picDir)
                .append(storeNum == null ? "" : storeNum).append("store.jpg").toString());
    }

}
