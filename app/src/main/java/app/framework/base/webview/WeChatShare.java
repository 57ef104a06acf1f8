/*
 * Builds and sends a WeChat webpage share. Parameters come either as a JSON string or as separate
 * arguments, and both constructors end by creating the WeChat API handle. shareToWeChat first
 * checks that the WeChat client is installed. It then either sends at once with a default
 * thumbnail or loads picUrl asynchronously, and bitmapCallback passes that result to sendWebpage,
 * which builds the message and picks the chat or timeline scene from type.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import app.framework.base.util.BitmapUtil2;

import com.app.jaf.nohttp.BitmapLoader;
import com.app.jaf.nohttp.ResultCallback;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShare {
    private Activity activity;     // 显示Toast提示的上下文对象
    private IWXAPI api;              // 微信API
    private String title;            // 分享的小标题
    private String type;             // 分享到微信的类型（聊天界面或朋友圈 ）
    private String picUrl;           // 分享时显示的图片
    private String desc;             // 分享卡片时的描述
    private String directUrl;        // 分享的Url

    /**
     * Only type is required: if it is absent or JSON null, a toast is shown and the constructor
     * returns before registerWeChat runs. Every other field that is absent or null becomes an
     * empty string, so on this path those fields are empty rather than null.
     */
    public WeChatShare( Activity activity, String json){
        try {
            this.activity = activity;
            JSONObject object = JSONObjectInstrumentation.init(json);
            // A null result from the parser is handled the same way as malformed JSON.
            if (object ==  null){
                Toast.makeText(activity, "分享参数解析错误！", Toast.LENGTH_LONG).show();
                return;
            }
            if (object.has("type") && !object.isNull("type")){
                type = object.getString("type") + "";
            } else {
                Toast.makeText(activity, "分享参数[type]设置错误！", Toast.LENGTH_LONG).show();
                return;
            }
            picUrl = (object.has("picUrl") && !object.isNull("picUrl")) ? object.getString("picUrl") : "";
            title = (object.has("title") && !object.isNull("title")) ? object.getString("title") : "";

            directUrl = (object.has("directUrl") && !object.isNull("directUrl")) ? object.getString("directUrl") : "";
            desc = (object.has("desc") && !object.isNull("desc")) ? object.getString("desc") : "";
            registerWeChat();
        } catch (JSONException e) {
            Toast.makeText(activity, "分享参数解析错误！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the values as given; unlike the JSON constructor, it checks none of them.
     */
    public WeChatShare( Activity activity, String type, String picUrl, String title, String directUrl, String desc){
        this.activity = activity;
        this.title = title;
        this.type = type;
        this.picUrl = picUrl;
        this.desc = desc;
        this.directUrl = directUrl;
        registerWeChat();
    }

    /**
     * 构建唯一标识
     * @return
     */
    private String createTransaction(String type){
        // Appends the current time in milliseconds to type: type "webpage" at millis 12345 gives
        // "webpage12345", and a null type gives just "12345".
        return (type == null)? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Receives the async picUrl load: status -2 sends the share with the default thumbnail, status
     * 0 sends it with the loaded bitmap, and any other status sends nothing.
     */
    private ResultCallback<Bitmap> bitmapCallback = new ResultCallback<Bitmap>(){
        @Override
        public void onResult(int status, Bitmap bitmap) {
            switch (status){
                case -2:
                    sendWebpage(null);
                    break;
                case 0:
                    sendWebpage(bitmap);
                    break;
            }
        }
    };

    private void sendWebpage(Bitmap bitmap){
        try{
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = directUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // An empty or null title falls back to a fixed default title; desc is passed through
            // as is.
            msg.title = TextUtils.isEmpty(title) ? "和商汇分享" : title;
            msg.description = desc;
            // With no loaded image, the app resource R.mipmap.d is decoded and used as the
            // thumbnail.
            if (bitmap == null){
                bitmap = BitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.mipmap.d);
            }
            // The thumbnail is forced to 120x120 pixels, so a non-square image is stretched before
            // PNG compression.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            msg.thumbData = BitmapUtil2.compressToPng(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            // Type "2" selects the timeline scene; any other value selects the chat session scene.
            req.scene = type.equals("2") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }catch (Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            Toast.makeText(activity, "分享失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 注册微信
     */
    private void registerWeChat() {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    public void shareToWeChat() {
        // When the client is missing, only a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "系统未检测到微信客户端，请先安装微信！", Toast.LENGTH_LONG).show();
        }else {
            if (TextUtils.isEmpty(picUrl)){
                sendWebpage(null);
                return;
            }
            BitmapLoader.loadBitmap(bitmapCallback, picUrl);
        }
    }
}
