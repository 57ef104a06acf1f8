/*
 * Retrofit callback that logs a successful response body as text in chunks, and ignores failures.
 */
package net.lanvevan.videocall.utils;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DrainingCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) {
        InputStream is = response.raw().body().byteStream(); // 使用流读取Response的输出内容
        try { // Response是来自HTTP的数据，而HTTP底层是由Socket提供的数据，所以可以利用流读取
            // Reads only what available() reports at that moment, so the loop ends whenever no
            // bytes are buffered rather than at end of stream. Each chunk is logged as
            // platform-default text.
            while (is.available() > 0) {
                byte[] buf = new byte[is.available()];
                is.read(buf);
                Log.i("RetrofitUtil", "#asyncCall buf = " + new String(buf));
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // ignore.
    }

}
