/*
 * Opens BingoVideoCallActivity from the given activity, passing the token under "TOKEN" and
 * urlState under "URLSTATE"; nothing else happens here, and no result is awaited.
 */
package net.lanvevan.videocall;

import android.app.Activity;
import android.content.Intent;

import net.lanvevan.videocall.ui.BingoVideoCallActivity;

/**
 * 视频实名核验入口
 */
public class BingoVideoCall {
    /**
     * @param token    在线视频令牌
     * @param urlState 0 为主地址，其他为备用地址
     */
    public static void startVideoCall(Activity activity, String token, int urlState) {
        Intent intent = new Intent(activity, BingoVideoCallActivity.class);
        intent.putExtra("TOKEN", token);
        intent.putExtra("URLSTATE", urlState);
        activity.startActivity(intent);
    }
}
