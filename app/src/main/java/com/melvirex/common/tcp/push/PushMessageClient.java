/*
 * Subclass of MessageClient that turns the base client's callbacks into app actions. Incoming
 * messages get their send status set and go to the registered listener. The end of offline
 * messages is forwarded as true. A socket verification starts the heartbeat alarm through
 * MessageService, a lost verification sends a failure broadcast, and a peer going offline is
 * broadcast with its talk id. JSON parsing is delegated to MessageModel. Only one listener is
 * kept; setting another replaces it.
 */
package com.melvirex.common.tcp.push;

import android.content.Intent;
import android.util.Log;

import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.base.CommonStatic;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.tcp.push.MessageClient;

/**
 * 推送消息客户端<br>
 */
public class PushMessageClient extends MessageClient {

    /**
     * 设置当前正在交谈的对方的id
     */
    public static String currTalkWithId;
    private OnReceiveOneMessageListener listener;

    @Override
    public BaseMessageModel createMsgModel(final String talker, final String chatIns,
                                            final String contentTitle, final int type, final int sendStatus,
                                            final String askId) {

        return null;
    }

    @Override
    protected void doOnce() throws Exception {
        super.doOnce();
    }

    @Override
    public BaseMessageModel generateUnregistMsg(BaseMessageModel body) {

        return null;
    }

    @Override
    protected void initHandlerMap() {

        super.initHandlerMap();
    }

    @Override
    public void loseVerify() {
        // Sends the same failure action that RegisterService broadcasts after five failed
        // registration attempts.
        Intent i = new Intent("lanvevan_video_call.fail");
        DataUtil.instance.sendBroadcast(i);
        Log.i("aa","msg.loseVerify");
    }

    /**
     * 好友下线
     */
    @Override
    public void offLine(BaseMessageModel bean) {
        Intent intent = new Intent(CommonStatic.ACTION_CHAT_TARGET_OFF_LINE);
        intent.setPackage(AppGlobal.packageName);
        // bean must be non-null here; its talk-with id travels as the talk_id extra.
        intent.putExtra("talk_id", bean.getTalkWithId());
        DataUtil.instance.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public BaseMessageModel parseJsonToMessage(String jsonStr) throws Exception {
        return MessageModel.parseJsonToMessage(jsonStr);
    }

    @Override
    public void receiveOffLineMsgEnd() {
        // The base class handles the end first; only then is the listener told, always with true.
        super.receiveOffLineMsgEnd();
        if (listener != null) {
            listener.receiveOffLineMessageEnd(true);
        }
    }

    /**
     * 接收到一条消息
     */
    @Override
    public void receiveOneMessage(BaseMessageModel message, int serNum, boolean isNotify) {

        Log.d("TCP", "onReceiveNty: " + isNotify + "; result: " + serNum);

        // Null messages are dropped before their status is set or the listener is called.
        if (message == null) {
            return;
        }

        // serNum is stored as the message's send status before the listener sees it.
        message.setSendStatus(serNum);

        if (listener != null) {
            listener.receiveOneMessage(message);
        }
    }

    @Override
    public void receiveSocketVerify() {
        Intent registerSs = new Intent();
        // Socket verification is what starts the repeating heartbeat alarm, through
        // MessageService's START_HEARTBEAT_SERVICE action.
        registerSs.setAction("com.link.jmt.action.START_HEARTBEAT_SERVICE");
        registerSs.setPackage(AppGlobal.packageName);
        DataUtil.instance.startService(registerSs);
    }

    /**
     * 监听器：接收消息<br>
     *
     * @param listener 监听器对象
     */
    public void setOnReceiveOneMessageListener(OnReceiveOneMessageListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器接口：<br>
     * 接收消息<br>
     */
    public interface OnReceiveOneMessageListener {

        /**
         * Called once per non-null incoming message, after its send status has been set.
         */
        public void receiveOneMessage(BaseMessageModel message);

        /**
         * 接收离线消息结束, true 为结束
         *
         * @param isReceiveEnd
         */
        void receiveOffLineMessageEnd(boolean isReceiveEnd);

    }

}
