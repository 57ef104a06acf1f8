/*
 * Writes the work order's text to dzgd.txt in the tmp directory, deletes every other tmp file
 * except the kept names, then compresses the tmp directory into a zip in the upload directory. The
 * cleanup runs before compressing, so only the kept files can reach the archive.
 */
package com.evledex.dzfs.common;

import android.util.Log;

import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.common.utils.ZipCompressor;
import com.evledex.dzfs.entity.GongDanBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Description: 数据压缩帮助类
 */
public class ZipHelper {

    private static final String TAG = "ZipHelper";

    /**
     * Returns false on any exception, including failing to write dzgd.txt.
     */
    public static boolean saveZip(GongDanBean gongDanBean, List<String> excludeList, List<String> includeList) {
        try {
            boolean succ = false;
            // 导出工单文件
            File gongdan = new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.txt");
            FileOutputStream out = new FileOutputStream(gongdan);
            try {
                // Bytes use the platform default charset.
                out.write(gongDanBean.toString().getBytes());
                out.flush();
            } finally {
                // Closing in finally releases the file even when the write fails; that exception
                // still reaches the outer catch.
                out.close();
            }
            // 删除tmp目录下除保留列表、dzgd.txt和dzgd.pdf外的其余文件
            File[] cacheFile = WorkDirHelper.getInstance().getTmpDir().listFiles();
            // listFiles returns null when the tmp path is not a readable directory, and cleanup is
            // then skipped.
            if (cacheFile != null) {
                for (int i = 0; i < cacheFile.length; i++) {
                    // Keeps files named in excludeList plus dzgd.txt and dzgd.pdf. A null
                    // excludeList keeps only those two.
                    if (excludeList == null || !excludeList.contains(cacheFile[i].getName())) {
                        if (!"dzgd.txt".equals(cacheFile[i].getName()) && !"dzgd.pdf".equals(cacheFile[i].getName())) {
                            // The delete result is ignored, so a failed deletion does not stop the
                            // zip step.
                            cacheFile[i].delete();
                        }
                    }
                }
            }

            // 将tmp目录打包成待上传的zip压缩文件
            File zip = new File(WorkDirHelper.getInstance().getUploadDir(), Sdk.getInstance().gongDanBean.outZipName);
            // The zip name comes from the Sdk instance's bean, not from the gongDanBean argument.
            ZipCompressor zc = new ZipCompressor(zip.getAbsolutePath());
            succ = zc.compress(WorkDirHelper.getInstance().getTmpDir().getAbsolutePath(), includeList);

            return succ;
        } catch (Exception e) {
            Log.e(TAG, "压缩文件失败", e);
        }
        return false;
    }
}
