/*
 * Runs a single-image pick followed by a crop and reports the cropped file path to a PickCallback.
 * open stores the callback and crop size, then starts the album; the album's result or cancel is
 * funnelled into onActivityResult as request 999. A successful pick starts the cropper with
 * request 998, and the hosting activity must pass that result back into onActivityResult for it to
 * reach onPicked. The singleton keeps one callback, so each open replaces the previous one.
 */
package app.framework.base.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.framework.base.callback.PickCallback;

import com.jalnovia.app.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.util.ArrayList;

import junit.framework.Assert;

public class ImagePicker{

    public static ImagePicker getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private final static ImagePicker INSTANCE = new ImagePicker();
    }

    /**
     * Set by open and read on both the pick and the crop result; null before the first open.
     */
    private PickCallback pickCallback;

    /** The picked image paths in the result of request 999. */
    private static final String PICKED_PATHS = "picked_paths";


    /**
     * 结果回调
     */
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data, int RESULT_OK) {

        // 选择
        if(requestCode == 999){
            // The caller supplies its own OK code as RESULT_OK; the album handlers inside open
            // pass Activity.RESULT_OK for that argument.
            if (resultCode == RESULT_OK) {
                ArrayList<String> pathList = data == null ? null : data.getStringArrayListExtra(PICKED_PATHS);
                if(pathList != null && pathList.size() > 0){
                    // Crop size is read back from preferences, where open saved it; 500 when it
                    // was never saved.
                    int outputX = PreferenceStore.getInstance().getInt("hsh_config","WEB_VIEW_PIC_WIDTH",500);
                    int outputY = PreferenceStore.getInstance().getInt("hsh_config","WEB_VIEW_PIC_HEIGHT",500);
                    ImagePicker.getInstance().crop(activity,pathList,outputX,outputY);
                    // Returning skips the error report below, because the outcome now arrives
                    // later as request 998.
                    return;
                }
            }

            if(pickCallback != null){
                // Reached on cancel, a non-OK code, null data or an empty path list.
                pickCallback.onError("未选择图片");
            }
        }
        // 裁剪
        else if(requestCode == 998){
            // A non-OK or empty crop result reports nothing, so the callback gets neither onPicked
            // nor onError.
            if (resultCode == RESULT_OK) {
                ArrayList<String> pathList = Durban.parseResult(data);
                if(pathList != null && pathList.size() > 0){
                    // Only the first cropped path is reported, matching the single-choice album.
                    String newPath = pathList.get(0);
                    if(!TextUtils.isEmpty(newPath)){
                        if(pickCallback != null){
                            pickCallback.onPicked(newPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开图片选择界面
     * @param activity activity
     * @param width    裁剪宽度, 默认: 500
     * @param height   裁剪高度, 默认: 500
     * @param pickCallback 图片选择回调
     */
    public void open(Activity activity, int width, int height, PickCallback pickCallback) {

        // Sizes of 100 or less become 500: 80 gives 500, while 101 is kept.
        if(width <= 100){
            width = 500;
        }

        if(height <= 100){
            height = 500;
        }

        this.pickCallback = pickCallback;
        // A null callback makes this assertion throw, so the album is never started without one.
        Assert.assertNotNull(this.pickCallback);

        // Saved so onActivityResult can read the sizes back when the album result arrives.
        PreferenceStore.getInstance().putInt("hsh_config","WEB_VIEW_PIC_WIDTH",width);
        PreferenceStore.getInstance().putInt("hsh_config","WEB_VIEW_PIC_HEIGHT",height);

        // The album hands its result to the actions; both go on as the result of request 999.
        Album.image(activity).singleChoice() // 单图模式
                .widget(Widget.newDarkBuilder(activity)
                        .toolBarColor(ContextCompat.getColor(activity, R.color.bt)) // Toolbar 颜色。
                        .statusBarColor(ContextCompat.getColor(activity, R.color.ae)) // StatusBar 颜色。
                        .title("选择图片") // Toolbar 标题。
                        .build())
                .columnCount(2) // 照片列表显示的列数。
                .camera(true) // 拍照功能。
                .onResult(files -> {
                    // Collects the chosen paths into the same extra that the request 999 branch
                    // reads.
                    ArrayList<String> paths = new ArrayList<>();
                    for (AlbumFile file : files) {
                        paths.add(file.getPath());
                    }
                    onActivityResult(activity, 999, Activity.RESULT_OK,
                            new Intent().putStringArrayListExtra(PICKED_PATHS, paths), Activity.RESULT_OK);
                })
                .onCancel(cancel -> onActivityResult(activity, 999, Activity.RESULT_CANCELED, null, Activity.RESULT_OK))
                .start();
    }

    /**
     * 裁切图片
     * @param activity       activity
     * @param pathList       原图列表
     * @param outputWidth    输出宽度
     * @param outputHeight   输出高度
     */
    public void crop(Activity activity, ArrayList<String> pathList, int outputWidth, int outputHeight) {
        // Cropped files are written under StoragePaths.picDir.
        String outputDirectory = StoragePaths.picDir;
        // The ratio is width over height against 1; 600 by 400 gives 1.5 : 1. The value passes
        // through a string before becoming a float.
        float aspectRatioX = Float.valueOf("" + outputWidth * 1.0 / outputHeight);
        float aspectRatioY = Float.valueOf("1.0");

        // The cropper's result reaches the activity under request code 998, the branch
        // onActivityResult handles.
        Durban.with(activity)
                // 标题。
                .title("图片裁剪")
                // Toolbar的颜色。
                .toolBarColor(ContextCompat.getColor(activity, R.color.bt))
                // 状态栏的颜色。
                .statusBarColor(ContextCompat.getColor(activity, R.color.ae))
                // 原图路径。
                .inputImagePaths(pathList)
                // 图片的保存目录。
                .outputDirectory(outputDirectory)
                // 裁剪图片输出的宽高。
                .maxWidthHeight(outputWidth, outputHeight)
                // 裁剪时宽高比。
                .aspectRatio(aspectRatioX, aspectRatioY)
                // 输出图片的格式。
                .compressFormat(1)
                // 输出图片的质量。
                .compressQuality(90)
                // 手势方式。
                .gesture(3)
                // 事件控制器，配置裁剪控制：旋转、缩放。
                .controller(Controller.newBuilder()
                        // 控制器是否可用。
                        .enable(false)
                        // 旋转按钮。
                        .rotation(true)
                        // 旋转的提示语。
                        .rotationTitle(true)
                        // 放大缩小按钮。
                        .scale(true)
                        // 放大缩小的提示语。
                        .scaleTitle(true)
                        // 完成配置。
                        .build())
                // 请求码并启动裁剪。
                .requestCode(998)
                .start();
    }

}
