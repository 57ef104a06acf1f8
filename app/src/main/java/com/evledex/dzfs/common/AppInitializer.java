/*
 * Copies bundled asset files into the app's working folders and empties scratch folders. The
 * constructor gets a WorkDirHelper and keeps the AssetManager. initApp runs on a new thread: it
 * clears the tmp, orderTemp and rec folders, copies the PDF template and stamp image into
 * templates, the font into fronts and the certificate into pfx, then runs the optional callback.
 * resetAppResources empties templates and fronts first, so the next copy writes those files again.
 */
package com.evledex.dzfs.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.evledex.dzfs.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppInitializer {
    private AssetManager assetManager;//应用包资源
    /**
     * These static lists are shared by every instance and filled once in the static block; initApp
     * decides which folder each list is copied into.
     */
    private static final List<String> pdfFiles = new ArrayList<>();
    private static final List<String> pngFiles = new ArrayList<>();
    private static final List<String> fontFiles = new ArrayList<>();
    private static final List<String> pfxFiles = new ArrayList<>();

    private WorkDirHelper workDirHelper; //工作目录管理类

    static {
        pdfFiles.add(Constant.WAIT_PDF);
        pngFiles.add("fs_stamp.png");
        fontFiles.add("simsun.ttc");
        pfxFiles.add("200.pfx");
    }

    public AppInitializer(Context con,AssetManager am){
        this.workDirHelper = WorkDirHelper.init(con);
        this.assetManager = am;
    }

    /**
     * A file that already exists under that name is kept, even if it is stale. That is why
     * resetAppResources deletes templates and fronts before copying again.
     */
    private void copyAssetsFile(List<String> files, File parent) {
        for (String fileName : files) {
            File file = new File(parent,fileName);
            if (file.exists()) {
                continue;
            }
            FileUtils.copyAssetsFile(assetManager, fileName, parent);
        }
    }

    public void clearCache(){
        //将tmp文件夹中的文件清空
        deleteEntries(workDirHelper.getTmpDir());
        //将orderTemp文件夹中的文件清空
        deleteEntries(workDirHelper.getOrderTempDir());
        //将rec文件夹中的文件清空
        deleteEntries(workDirHelper.getRecDir());
    }

    /**
     * This method returns at once, before any cleanup or copying has run.
     */
    public void initApp(Runnable initCallback){
        Log.d("AppInitializer", "工作目录为:" + workDirHelper.getTemplatesDir() + "," + workDirHelper.getTmpDir());
        // Cleanup runs before copying on the same thread, so freshly copied files are never
        // cleared by this pass.
        new Thread(){
            @Override
            public void run() {
                //清理缓存
                clearCache();

                //初始化pdf模板资源
                File pdfTemplatesDirFile = workDirHelper.getTemplatesDir();
                copyAssetsFile(pdfFiles,pdfTemplatesDirFile);

                //初始化pdf图片资源
                copyAssetsFile(pngFiles,pdfTemplatesDirFile);

                //初始化pdf字体资源
                File frontsDir = workDirHelper.getFrontsDir();
                copyAssetsFile(fontFiles,frontsDir);

                //初始化证书
                File pfxDir = workDirHelper.getPfxDir();
                copyAssetsFile(pfxFiles,pfxDir);
                // A null callback is allowed, and resetAppResources passes one. A non-null
                // callback runs on this worker thread, not the caller's thread.
                if(initCallback != null){
                    initCallback.run();//初始化完成后的回调
                }
            }
        }.start();
    }

    public void resetAppResources(){
        deleteEntries(workDirHelper.getTemplatesDir());
        deleteEntries(workDirHelper.getFrontsDir());
        // File.delete removes a folder only when it is empty and returns false otherwise.
        // initApp's clearCache then empties tmp in either case.
        workDirHelper.getTmpDir().delete();

        // The pfx folder is not cleared, so an existing certificate survives a reset.
        initApp(null);
    }

    private void deleteEntries(File dir) {
        // listFiles returns null when the folder is missing or is not a directory, and then
        // nothing is deleted.
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                try {
                    // Only direct children are removed, and failures return false, which is
                    // ignored. A non-empty subfolder is left in place.
                    f.delete();
                } catch (Exception e) {
                    Log.e("AppInitializer", "" + e);
                }
            }
        }
    }
}
