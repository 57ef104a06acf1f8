/*
 * Downloads a file by GET into the Camera folder under DCIM on external storage, keeping the given
 * file name.
 */
package com.app.jaf.nohttp;

import android.os.Environment;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

public class CameraDownloadRequest extends DownloadRequest {
    /**
     * Built once when the class loads and ends with a separator so the file name can follow.
     */
    private static final String cameraDir= Environment.getExternalStorageDirectory()+File.separator+Environment.DIRECTORY_DCIM+File.separator+"Camera"+File.separator;

    /**
     * @param url        url.
     * @param fileName   file name within the camera folder.
    */
    public CameraDownloadRequest(String url, String fileName) {
        super(url,RequestMethod.GET,cameraDir,fileName,false,false);
    }

}
