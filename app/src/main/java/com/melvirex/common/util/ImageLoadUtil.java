/*
 * Downloads an image from a URL on a background AsyncTask, decodes it to a Bitmap and hands it to
 * a callback through a Handler. The singleton has no fields; each loadImage call builds its own
 * Handler and task. loadImage must be called on a thread that has a Looper, usually the main
 * thread.
 */
package com.melvirex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.taltavik.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoadUtil {
    private static ImageLoadUtil imageLoadUtil;

    private ImageLoadUtil() {
    }

    /**
     * Creation is lazy and unsynchronized; the instance carries no fields, so every instance
     * behaves the same.
     */
    public static ImageLoadUtil getInstance() {
        if (imageLoadUtil == null) {
            imageLoadUtil = new ImageLoadUtil();
        }
        return imageLoadUtil;

    }

    public interface ImageCallBack {
        public void getBitmap(Bitmap bitmap);
    }

    public void loadImage(final String url, final ImageCallBack callBack) {
        // The no-argument Handler binds to the calling thread's Looper, so the callback runs on
        // that thread; a thread without a Looper makes this constructor throw.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // The bitmap is null when the download or decode failed, so the callback
                        // must handle null.
                        callBack.getBitmap(bitmap);
                        break;

                    default:
                        break;
                }
            }
        };

        AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                String url = params[0];
                try {
                    URL imageUrl = new URL(url);
                    URLConnection connection = imageUrl.openConnection();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode; an IOException is
                    // printed and also leaves the result null.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // onPostExecute runs on the main thread; the result reaches the callback only
                // later, when the Handler's looper processes this message.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
                if (result != null) {
                    result = null;
                }
                super.onPostExecute(result);
            }
        };
        String[] params = {url};
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

}
