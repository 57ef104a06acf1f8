/*
 * Singleton that takes incoming push messages, saves them and decides when to notify. process
 * starts a thread per message, which takes the tempMsgList lock and routes the message by
 * talk-with type to a lazily created processor. Every processor shares two listeners:
 * beforeProcessListener fills the talk-with fields and keyword and saves the message, and
 * finishProcessListener either holds the latest unread message while offline messages arrive or
 * passes it to addOneMsgToNotifyList. That method broadcasts the message id and batches unread
 * messages in tempMsgList, and handler drains the batch after a 500 ms quiet period, showing at
 * most one notification for it. tempMsgList is also the lock for the batch, pendingNtfModel and
 * the offline fields.
 */
package com.melvirex.common.apns;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.apns.processor.AccountProcessor;
import com.melvirex.common.apns.processor.BusinessProcessor;
import com.melvirex.common.apns.processor.GroupProcessor;
import com.melvirex.common.apns.processor.OrgProcessor;
import com.melvirex.common.apns.processor.PrivateProcessor;
import com.melvirex.common.apns.processor.ProcessInterface;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.base.CommonStatic;
import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.tcp.push.PushMessageClient;
import com.melvirex.common.util.DataUtil;

import net.lanvevan.videocall.VideoCallPushReceiver;

import java.util.ArrayList;
import java.util.List;

public class PushMessageProcessor {

    private final static String TAG = "PushMessageProcessor";

    private static PushMessageProcessor instance = null;

    private Context mContext = null;
    private PushNotificationManager pushManager;

    /**
     * Unread messages waiting for the next handler run; also the monitor that guards
     * pendingNtfModel, isRecievingOffLineMsg and lastOffLineMsg.
     */
    private List<MessageModel> tempMsgList;

    private boolean isRecievingOffLineMsg = false;
    /**
     * Holds only the most recent unread message seen while offline messages arrive; earlier ones
     * are overwritten, so turning offline mode off notifies once.
     */
    private MessageModel lastOffLineMsg = null;
    /**
     * Message the next handler run should notify for; set whenever a message requests a full
     * notification and cleared after each run.
     */
    private MessageModel pendingNtfModel = null;

    private static final int MSG_NTF_NULL = 0;//不通知
    private static final int MSG_NTF_SOUND_ONLY = 1;//声音通知
    private static final int MSG_NTF_ALL = 2;//所有通知，包括声音+横幅

    /**
     * Runs before a processor's own handling. It sets the talk-with party to the sender, switches
     * it to the recipient for talk-with types 2 and 4, then sets the keyword and saves the
     * message.
     */
    private ProcessInterface.BeforeProcessListener beforeProcessListener = new ProcessInterface.BeforeProcessListener() {
        @Override
        public boolean process(MessageModel bean) {
            bean.setIsReceived(0);
            bean.setSendStatus(3);
            bean.setCreatedTime(System.currentTimeMillis());
            String from = bean.getFromCompany();
            String fromId = bean.getFromId();
            String fromName = bean.getFromName();
            bean.setTalkWithCompany(from);
            bean.setTalkWithId(fromId);
            bean.setTalkWithName(fromName);
            switch (bean.getTalkWithType()) {
                case 2:
                    bean.setTalkWithCompany(bean.getToCompany());
                    bean.setTalkWithId(bean.getToId());
                    bean.setTalkWithName(bean.getToName());
                    break;
                case 4:
                    bean.setTalkWithCompany(bean.getToCompany());
                    bean.setTalkWithId(bean.getToId());
                    bean.setTalkWithName(bean.getToName());
                    break;
                default:
                    break;
            }
            String keyword = MessageModel.generateKeyword(bean);
            bean.setKeyword(keyword);

            MessageOperateApi.saveMessage(bean);

            processRptMsg(bean);
            return false;
        }
    };

    /**
     * Runs after processing. Type 66 messages never notify. While offline messages arrive only
     * unread ones are remembered; otherwise the message joins the notify batch.
     */
    private ProcessInterface.FinishProcessListener finishProcessListener = new ProcessInterface.FinishProcessListener() {
        @Override
        public void process(MessageModel bean) {
            if (bean.getMsgType() == 66) {
                return;
            }

            synchronized (tempMsgList) {
            if (isRecievingOffLineMsg) {
                if(bean.getIsRead()==0) {
                    lastOffLineMsg = bean;
                }
            } else
                addOneMsgToNotifyList(bean);
            }
        }
    };

    /**
     * Private, so instances come only from getInstance.
     */
    private PushMessageProcessor(Context context) {
        mContext = context;
        pushManager = new PushNotificationManager();
        tempMsgList = new ArrayList<>();
    }

    /**
     * Read messages are only announced by id. For unread ones, the pending what=0 message is
     * removed before a new one is queued, so a burst collapses into one handler run, and the arg1
     * of the last queued message sets the notification level.
     */
    private void addOneMsgToNotifyList(MessageModel bean) {
        //通知某一个talkWith 有一条新消息
        if (bean.getIsRead()==1) { //已读消息
            Intent intent = new Intent(CommonStatic.ACTION_RECEIVE_ONE_MSG);
            intent.putExtra("msg_list", new String[]{bean.getMsgId()});
            intent.setPackage(AppGlobal.packageName);
            mContext.sendBroadcast(intent);
        } else { //未读消息
            synchronized (tempMsgList) {
                Intent intent = new Intent(CommonStatic.ACTION_RECEIVE_ONE_MSG);
                intent.putExtra("msg_list", new String[]{bean.getMsgId()});
                intent.setPackage(AppGlobal.packageName);
                mContext.sendBroadcast(intent);
                handler.removeMessages(0);
                tempMsgList.add(bean);
                Message msg = handler.obtainMessage();
                msg.what = 0;
                String currTalkWithId = PushMessageClient.currTalkWithId;
                if (currTalkWithId != null && currTalkWithId.contains(bean.getTalkWithId())) {
                    // When the open chat id ends with onStop, a full notification is still
                    // requested even though the message belongs to that chat.
                    if (currTalkWithId.endsWith("onStop")) {
                        msg.arg1 = MSG_NTF_ALL;
                        pendingNtfModel = bean;
                    } else {
                        msg.arg1 = MSG_NTF_NULL;
                    }
                    // Once an earlier message in the batch asked for a full notification, later
                    // messages for the open chat keep the level at full instead of lowering it.
                    if (pendingNtfModel != null)
                        msg.arg1 = MSG_NTF_ALL;
                    // Batches larger than 20 flush at once instead of waiting 500 ms; for example,
                    // the 21st unread message in a burst triggers an immediate run.
                    if (tempMsgList.size() > 20)
                        handler.sendMessage(msg);
                    else
                        handler.sendMessageDelayed(msg, 500);
                } else {  //不在当前聊天的人或是群，要弹出通知
                    msg.arg1 = MSG_NTF_ALL;
                    pendingNtfModel = bean;
                    // Messages for other chats use a larger limit of 100 before flushing
                    // immediately.
                    if (tempMsgList.size() > 100)
                        handler.sendMessage(msg);
                    else
                        handler.sendMessageDelayed(msg, 500);
                }
            }
        }

    }

    /**
     * Lazy and unsynchronized. The first call fixes the context for the instance's lifetime and
     * also creates handler, so it must run on a thread with a Looper, or the Handler constructor
     * throws.
     */
    public static PushMessageProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageProcessor(context);
        }
        return instance;
    }

    //系统自动通知处理器
    private ProcessInterface businessProcessor = null;

    private boolean processAccount(MessageModel bean) {
        if (accountProcessor == null) {
            accountProcessor = new AccountProcessor(mContext);
            accountProcessor.setBeforeProcessListener(beforeProcessListener);
            accountProcessor.setFinishProcessListener(finishProcessListener);
        }
        return accountProcessor.process(bean);
    }

    private boolean processBusiness(MessageModel bean) {
        if (businessProcessor == null) {
            businessProcessor = new BusinessProcessor(mContext);
            businessProcessor.setBeforeProcessListener(beforeProcessListener);
            businessProcessor.setFinishProcessListener(finishProcessListener);
        }
        return businessProcessor.process(bean);
    }

    //私聊通知处理器
    private ProcessInterface privateProcessor = null;

    private boolean processPrivate(MessageModel bean) {
        if (privateProcessor == null) {
            privateProcessor = new PrivateProcessor(mContext);
            privateProcessor.setBeforeProcessListener(beforeProcessListener);
            privateProcessor.setFinishProcessListener(finishProcessListener);
        }
        return privateProcessor.process(bean);
    }

    //群聊天处理器
    private ProcessInterface groupProcessor = null;
    //账号消息处理器
    private ProcessInterface accountProcessor = null;

    /**
     * Shares groupProcessor with processGroup, so whichever of the two runs first decides which
     * processor class both use.
     */
    private boolean processOrg(MessageModel bean) {
        if (groupProcessor == null) {
            groupProcessor = new OrgProcessor(mContext);
            groupProcessor.setBeforeProcessListener(beforeProcessListener);
            groupProcessor.setFinishProcessListener(finishProcessListener);
        }
        return groupProcessor.process(bean);
    }

    private boolean processGroup(MessageModel bean) {
        if (groupProcessor == null) {
            groupProcessor = new GroupProcessor(mContext);
            groupProcessor.setBeforeProcessListener(beforeProcessListener);
            groupProcessor.setFinishProcessListener(finishProcessListener);
        }
        return groupProcessor.process(bean);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first called getInstance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            synchronized (tempMsgList) {
            int size = tempMsgList.size();
            if (size > 0) {
                String[] msgIds = new String[size];
                //0表示未读，1表示已读，如果有一个是未读，就是未读，只有两个都是已读，才是已读
                int isRead = 1;
                for (int i = 0; i < size; i++) {
                    MessageModel model = tempMsgList.get(i);
                    msgIds[i] = model.getMsgId();
                    if (model.getIsRead()==0)
                        isRead = model.getIsRead();
                }
                // Nothing is shown unless the last queued message asked for a full notification
                // and the batch holds an unread message. The notified model is pendingNtfModel, or
                // the newest batched message if none is pending.
                if (msg.arg1 == MSG_NTF_ALL && isRead == 0) {
                    MessageModel model = pendingNtfModel;
                    int i = size - 1;
                    if (model == null && i >= 0)
                        model = tempMsgList.get(i);
                    if (model != null) {
                        // Types 0 and 2 go to the notification manager, type 1 goes to
                        // VideoCallPushReceiver by explicit broadcast, and other types are skipped
                        // silently.
                        if (model.getMsgType() == 2
                                || model.getMsgType() == 0) {
                            pushManager.pushNotification(mContext, model);
                        } else if (model.getMsgType() == 1) {
                            Intent intent2 = new Intent(mContext, VideoCallPushReceiver.class);
                            intent2.setAction("com.melvirex.sled.android.pushservice.other.action.MESSAGE");
                            intent2.putExtra("message.model.key", model);
                            mContext.sendBroadcast(intent2);
                        }
                    }
                }
                // The batch is cleared even when no notification was shown, so its messages are
                // not notified later.
                tempMsgList.clear();
            }
            pendingNtfModel = null;
            }
        }
    };

    public void cancelNotification() {
        pushManager.cancelNotification(mContext);
    }

    public boolean isRecievingOffLineMsg() {
        return isRecievingOffLineMsg;
    }

    /**
     * Returns false at once. The work runs on a new thread per message, and the tempMsgList lock
     * makes those threads run one at a time, in no guaranteed order.
     */
    public boolean process(final MessageModel bean) {
        Log.d(TAG, "processor to string" + toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "lock before");
                synchronized (tempMsgList) {
                    Log.d(TAG, "locked");
                    // Type 0 goes to the business processor, 1 to the private processor and 2 to
                    // the group processor. Other types skip processing but still reach the service
                    // start below.
                    int talkWithType = bean.getTalkWithTypeByFromAndToType();
                    bean.setTalkWithType(talkWithType);
                    switch (bean.getTalkWithType()) {
                        case 0:
                            processBusiness(bean);
                            break;
                        case 1:
                            processPrivate(bean);
                            break;
                        case 2:
                            processGroup(bean);
                            break;
                        default:
                            break;
                    }

                    // Starts the APNS_SEND_RPNTF service with the message id after routing, for
                    // every message, including those with unrouted types.
                    Intent intent = new Intent();
                    intent.setAction("com.link.jmt.action.APNS_SEND_RPNTF_SERVICE");
                    intent.setPackage(AppGlobal.packageName);
                    intent.putExtra("msgId", bean.getMsgId());
                    DataUtil.instance.getApplicationContext().startService(intent);
                }
            }
        }).start();
        return false;
    }

    /**
     * The new send status is stored and the type-97 handling runs before the response broadcast
     * with msgId, result and sendTime goes out.
     */
    public void processSendResult(Context context, MessageModel model) {
        Intent intent = new Intent(CommonStatic.ACTION_SEND_MSG_RESPONSE);
        intent.putExtra("msgId", model.getMsgId());
        intent.putExtra("result", model.getSendStatus());
        intent.putExtra("sendTime", model.getSendTime());
        intent.putExtra("from", "send_success");

        MessageOperateApi.updateMsgSendStatus(model.getMsgId(), model.getSendStatus());
        processRptMsg(model);
        context.sendBroadcast(intent);
    }

    /**
     * Only type 97 messages go further. Their content is split on commas, and a null content fails
     * inside the try, where the error is printed rather than thrown.
     */
    private void processRptMsg(MessageModel model) {
        if (model.getMsgType() != 97) return;
        String id = model.getContent();
        String arr[] = null;
        try {
            arr = id.split(",");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Guarded by the tempMsgList lock so the finish listener sees a consistent flag. Turning the
     * flag off replays the one held offline message through addOneMsgToNotifyList, which takes the
     * same lock again; Java monitors are reentrant, so this does not block.
     */
    public void setRecievingOffLineMsg(boolean isRecievingOffLineMsg) {
        synchronized (tempMsgList) {
        this.isRecievingOffLineMsg = isRecievingOffLineMsg;
        if (!isRecievingOffLineMsg) {
            if (lastOffLineMsg != null) {
                addOneMsgToNotifyList(lastOffLineMsg);
                lastOffLineMsg = null;
            }
        }
        }
    }
}
