/*
 * Static helpers for images: measuring an ImageView, converting between Base64 text and Bitmaps,
 * writing Base64 data into DCIM/Camera and announcing it to the media scanner, launching crop and
 * picker screens, and shrinking a JPEG by stepping down its quality. The methods share no state.
 * getMinSize builds on measureView, and two crop overloads rely on FileUtils2.getPathFromUri to
 * turn a Uri into a file path. Exceptions inside most methods are caught, so callers see a null or
 * empty result, or simply nothing happening, rather than an exception.
 */
package com.app.jaf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

import codec.BytesStringConverter;
import codec.StringBytesConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class ImageUtils {

    /**
     * 获取ImageView的最小边或者显示区域的尺寸
     */
    public static int getMinSize(ImageView container) {
        // 获取容器的尺寸
        int containerWidth;
        int containerHeight;
        // measureView measures with UNSPECIFIED specs, so these are the sizes the view asks for
        // minus padding, not its laid-out size. The smaller side is returned; for example, 300x200
        // gives 200.
        int[] measuredSize = measureView(container);
        containerWidth = measuredSize[0];     // 得到precontainer的真实宽度
        containerHeight = measuredSize[1];    // 得到precontainer的真实高度
        int containerSize = containerWidth < containerHeight ? containerWidth : containerHeight;
        return containerSize;
    }

    /**
     * 解码Base64Bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
        Bitmap bitmap = null;
        try {
            // Null or empty input and an empty decoded buffer skip decoding and leave null. Any
            // exception during decoding is caught, which also leaves null.
            if (!TextUtils.isEmpty(base64Bitmap)) {
                byte[] buffer = Base64.decode(base64Bitmap, Base64.DEFAULT);
                if (buffer != null && buffer.length != 0) {
                    bitmap = BitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将Base64转成Bitmap保存到相机目录下
     */
    public static String saveBase64ToCamera(Context context, String picName, String base64Bitmap) {
        FileOutputStream fos = null;
        String filePath = null;
        try {
            File filePic;
            // The folder is fixed to DCIM/Camera under external storage, and picName is used as
            // given. An existing file with that name is overwritten. If the folder cannot be
            // opened for writing, the catch below returns null.
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            filePic = new File(dirPath, picName);

            filePath = filePic.toString();
            fos = new FileOutputStream(filePath);
            if (fos != null) {
                StringBytesConverter stringBytesConverter = new StringBytesConverter();
                // The written bytes are whatever StringBytesConverter returns for the text; no
                // Bitmap is decoded or compressed here.
                fos.write(stringBytesConverter.convert(base64Bitmap));//把图片写入到本地
            }

        } catch (Exception e) {
            e.getStackTrace();
            // Clearing filePath on any failure both skips the media-scan broadcast and makes the
            // method return null.
            filePath = null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(filePath)) {
            Uri uri = Uri.fromFile(new File(filePath));
            // The scan request lets the gallery index the new file. It is sent only after the
            // stream was closed in the finally block.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }

        return filePath;
    }

    /**
     * Bitmap to base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String base64Bitmap = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // The image is compressed as JPEG at quality 100 and encoded with Base64.DEFAULT,
                // which wraps lines. A null bitmap or a failure returns the empty string, not
                // null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] buffer = baos.toByteArray();
                base64Bitmap = Base64.encodeToString(buffer, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return base64Bitmap;
    }

    /**
     * 裁剪图片
     *
     * @param contentUri  源图地址
     * @param saveUri     结果图地址
     * @param aspectSizes 裁剪比例和大小  {aspectX, aspectY, outputX,outputY}
     */
    public static void cropImage(Activity activity, Uri contentUri, Uri saveUri, int[] aspectSizes, int requestCode) {
        try {
            // The source is resolved to a file path through FileUtils2 and passed as a file Uri.
            // With return-data false, the cropped image is written to saveUri rather than returned
            // in the result intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            File originalFile = new File(FileUtils2.getPathFromUri(activity, contentUri));
            intent.setDataAndType(Uri.fromFile(originalFile), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);

            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            // A null array, or one with fewer than four entries, adds no aspect or output size
            // extras at all.
            if (aspectSizes != null && aspectSizes.length >= 4) {
                // Example traces: {1, 1, 300, 300} sends aspect 99999:99998 with output 300x300,
                // while {4, 3, 800, 600} sends 4:3 with output 800x600.
                if (aspectSizes[0] == aspectSizes[1]) {
                    // 1:1时使用近似比例
                    intent.putExtra("aspectX", 99999);
                    intent.putExtra("aspectY", 99998);
                } else {
                    intent.putExtra("aspectX", aspectSizes[0]);
                    intent.putExtra("aspectY", aspectSizes[1]);
                }
                intent.putExtra("outputX", aspectSizes[2]);
                intent.putExtra("outputY", aspectSizes[3]);
            }
            // If no activity handles the crop action, the exception is caught and nothing opens.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片
     *
     * @param contentUri  源图地址
     * @param saveUri     结果图地址
     * @param aspectSizes 裁剪比例和大小 {aspectX, aspectY, outputX,outputY}
     */
    public static void cropImage(Activity activity, Fragment context, Uri contentUri, Uri saveUri, int[] aspectSizes, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // The intent is the same as in the first overload, but the activity is used only to
            // resolve the path. The result goes to the fragment's onActivityResult, because the
            // fragment starts the request.
            File originalFile = new File(FileUtils2.getPathFromUri(activity, contentUri));
            intent.setDataAndType(Uri.fromFile(originalFile), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            if (aspectSizes != null && aspectSizes.length >= 4) {
                if (aspectSizes[0] == aspectSizes[1]) {
                    // 1:1时使用近似比例
                    intent.putExtra("aspectX", 99999);
                    intent.putExtra("aspectY", 99998);
                } else {
                    intent.putExtra("aspectX", aspectSizes[0]);
                    intent.putExtra("aspectY", aspectSizes[1]);
                }
                intent.putExtra("outputX", aspectSizes[2]);
                intent.putExtra("outputY", aspectSizes[3]);
            }
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片
     *
     * @param activity    参数传递的不同
     * @param sPath       源图地址
     * @param saveUri     结果图地址
     * @param aspectSizes 裁剪比例和大小 {aspectX, aspectY, outputX,outputY}
     */
    public static void cropImage(Activity activity, String sPath, Uri saveUri, int[] aspectSizes, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // No Uri resolution happens here. A null sPath makes the File constructor throw, and
            // the catch absorbs it, so nothing is launched.
            File originalFile = new File(sPath);
            intent.setDataAndType(Uri.fromFile(originalFile), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);

            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            if (aspectSizes != null && aspectSizes.length >= 4) {
                if (aspectSizes[0] == aspectSizes[1]) {
                    // 1:1时使用近似比例
                    intent.putExtra("aspectX", 99999);
                    intent.putExtra("aspectY", 99998);
                } else {
                    intent.putExtra("aspectX", aspectSizes[0]);
                    intent.putExtra("aspectY", aspectSizes[1]);
                }
                intent.putExtra("outputX", aspectSizes[2]);
                intent.putExtra("outputY", aspectSizes[3]);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片压缩到指定大小
     *
     * @param quality 最大大小（KB）
     */
    public static void compressImage(Context context, Uri sourceUri, Uri outputUri, int quality) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), sourceUri);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality starts at 90 and drops by 10 while the output is larger than quality
            // kilobytes, so there are at most ten compress passes. If even quality 0 is too big,
            // that last result is written anyway. Example: with a limit of 100 and outputs of 250,
            // 160 and 95 KB, the loop stops at quality 70.
            int options = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Integer division truncates, so 103,423 bytes counts as 100 KB and passes a limit of
            // 100.
            while (baos.toByteArray().length / 1024 > quality && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // outputUri must use the file scheme. Any other scheme makes new File(URI) throw
            // IllegalArgumentException, which is not one of the caught types and reaches the
            // caller.
            File imageFile = new File(new URI(outputUri.toString()));
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                // The decoded bitmap is recycled whether or not the write succeeds.
                bitmap.recycle();
                fos.close();
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从Android获取图片
     */
    public static void pickImage(Fragment fragment, int requestCode) {
        //选择照片的意图
        //action
        Intent intent_1 = new Intent(Intent.ACTION_GET_CONTENT);
        //type
        intent_1.addCategory(Intent.CATEGORY_OPENABLE);
        // A GET_CONTENT request for openable images is wrapped in a chooser titled 选择文件. The
        // picked Uri arrives in the fragment's onActivityResult under requestCode.
        intent_1.setType("image/*");

        //选择照片的分类
        final Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        //设置选择照片的意图
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent_1);
        //给个提示的文字
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
        //开始动作
        fragment.startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * 从文件读取String
     */
    public static String readFileToString(String filePath) {
        String base64Bitmap = null;
        File file = new File(filePath);
        if (file != null) {
            FileInputStream fis = null;
            byte[] buffer = null;
            try {
                fis = new FileInputStream(file);
                // The buffer is sized from file.length(), and its bytes are turned into text by
                // BytesStringConverter. A missing or unreadable file leaves the result null.
                buffer = new byte[(int) file.length()];
                fis.read(buffer);
                BytesStringConverter bytesStringConverter = new BytesStringConverter();
                base64Bitmap = bytesStringConverter.convert(buffer);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return base64Bitmap;
    }

    /**
     * 释放Bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so calling this twice is harmless.
        // System.gc only requests a collection.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    /**
     * 测量View的宽高
     */
    public static int[] measureView(ImageView view) {
        // Both specs are UNSPECIFIED with size 0, so the view reports the size it wants with no
        // parent limit. Padding is then subtracted to give the content width and height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int measuredHeight = view.getMeasuredHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return new int[]{measuredWidth, measuredHeight};
    }
}
