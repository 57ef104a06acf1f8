/*
 * Holds one process-wide set of working directories under a dzqm folder in the app's internal
 * files directory and makes sure each one exists. init must run before getInstance, which
 * otherwise throws IllegalStateException. Later init calls reuse the first instance and recreate
 * any missing directory. StampHelper and other callers resolve their file paths through the
 * getters.
 */
package com.evledex.dzfs.common;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class WorkDirHelper {
    private static final String TAG = "WorkDirHelper";

    /**
     * Set once by init and never reset.
     */
    private static WorkDirHelper workDirHelper = null;
    private File workDir;                 // 工作目录
    private File frontsDir;               // 正反面暂存目录
    private File pdfTemplatesDir;         // pdf模板目录
    private File uploadDir;               // 待上传文件目录
    private File tmpDir;                  // 工单临时目录
    private File logDir;                  // 日志文件目录
    private File recDir;                  // 录音文件目录
    private File pfxDir;                // pfx文件目录
    private File orderTempDir;                // 临时订单目录

    /**
     * Only builds paths; nothing is created on disk until createDir runs.
     */
    private WorkDirHelper(Context context) {
        this.workDir = new File(context.getFilesDir(), "dzqm");
        this.frontsDir = new File(workDir, "fronts");
        this.pdfTemplatesDir = new File(workDir, "templates");
        this.uploadDir = new File(workDir, "upload");
        this.tmpDir = new File(workDir, "tmp");
        this.logDir = new File(workDir, "log");
        this.recDir = new File(workDir, "rec");
        this.orderTempDir = new File(workDir, "orderTemp");
        this.pfxDir = new File(workDir, "pfx");
    }

    /**
     * 依次创建工作目录、正反面、PDF模板、待上传文件、日志文件等目录
     */
    private void createDir() {
        // 删除与目录同名的文件
        if (workDir.isFile()){
            // Without this delete, mkdirs below would fail for that path and the directory would
            // be missing.
            workDir.delete();
        }
        if (frontsDir.isFile()){
            frontsDir.delete();
        }
        if (pdfTemplatesDir.isFile()){
            pdfTemplatesDir.delete();
        }
        if (uploadDir.isFile()){
            uploadDir.delete();
        }
        if (tmpDir.isFile()){
            tmpDir.delete();
        }
        if (logDir.isFile()){
            logDir.delete();
        }
        if (recDir.isFile()){
            recDir.delete();
        }
        if (orderTempDir.isFile()){
            orderTempDir.delete();
        }
        if (pfxDir.isFile()){
            pfxDir.delete();
        }
        // Creation starts only after all deletions, root first. mkdirs also creates any missing
        // parents.
        if (!workDir.exists()) {
            workDir.mkdirs();
        }
        if (!frontsDir.exists()) {
            frontsDir.mkdirs();
        }
        if (!pdfTemplatesDir.exists()) {
            pdfTemplatesDir.mkdirs();
        }
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        if (!recDir.exists()) {
            recDir.mkdirs();
        }
        if (!orderTempDir.exists()) {
            orderTempDir.mkdirs();
        }
        if (!pfxDir.exists()) {
            pfxDir.mkdirs();
        }
    }

    /**
     * Synchronized with init so callers see the fully built instance once init has returned.
     */
    public static synchronized WorkDirHelper getInstance() {
        if (workDirHelper == null) {
            Log.e(TAG, "WorkDirHelper not init");
            throw new IllegalStateException("WorkDirHelper 未初始化");
        }
        return workDirHelper;
    }

    public static synchronized WorkDirHelper init(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must be not null");
        }
        if (workDirHelper == null) {
            // Paths come from the first context passed. Later calls ignore the new context but
            // still run createDir.
            workDirHelper = new WorkDirHelper(context.getApplicationContext());
        }
        workDirHelper.createDir();
        return workDirHelper;
    }

    public File getFrontsDir() {
        return frontsDir;
    }

    public File getLogDir() {
        return logDir;
    }

    public File getOrderTempDir(){ return orderTempDir; }

    public File getPfxDir(){ return pfxDir; }

    public File getRecDir() {
        return recDir;
    }

    public File getTemplatesDir() {
        return pdfTemplatesDir;
    }

    public File getTmpDir() {
        return tmpDir;
    }

    public File getUploadDir() {
        return uploadDir;
    }

    public File getWorkDir() {
        return workDir;
    }

    /**
     * Replacing a path here does not create it on disk; the new directory is made only on a later
     * init call.
     */
    public void setOrderTempDir(File orderTempDir){ this.orderTempDir = orderTempDir; }

    public void setPfxDir(File pfxDir){ this.pfxDir = pfxDir; }
}
