/*
 * Abstract push-message client on top of SocketClient: subclasses supply message-model building,
 * JSON parsing and the callbacks for verification, offline state and received messages. Each
 * incoming package is looked up by command code in handlerClassMap, and a new handler is built by
 * reflection with this client and the package. On every connect a socket-verify package is put at
 * the head of the send queue and the heartbeat is re-armed. The client stays offline until
 * receiveOffLineMsgEnd runs. Every access to the shared pkgList queue here is guarded by locking
 * it.
 */
package com.melvirex.sled.tcp.push;

import android.content.Intent;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.util.DataUtil;
import com.melvirex.common.util.ShowToastUtil;
import com.melvirex.sled.SocketClient;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.model.JPushInfoModel;
import com.melvirex.sled.tcp.push.receive.AccountDeviceBindLoseHandler;
import com.melvirex.sled.tcp.push.receive.AccountDeviceBindWinHandler;
import com.melvirex.sled.tcp.push.receive.AccountDeviceUnbindLoseHandler;
import com.melvirex.sled.tcp.push.receive.AccountDeviceUnbindWinHandler;
import com.melvirex.sled.tcp.push.receive.BaseHandler;
import com.melvirex.sled.tcp.push.receive.HeartbeatReceiptHandler;
import com.melvirex.sled.tcp.push.receive.MessageReceiptHandler;
import com.melvirex.sled.tcp.push.receive.OtherEquipmentHandler;
import com.melvirex.sled.tcp.push.receive.ReceiveErrorMsgHandler;
import com.melvirex.sled.tcp.push.receive.ReceiveMsgHandler;
import com.melvirex.sled.tcp.push.receive.ReceiveMsgReadHandler;
import com.melvirex.sled.tcp.push.receive.ReceiveOffLineMsgEndHandler;
import com.melvirex.sled.tcp.push.receive.ReceiveOffLineMsgSectionHandler;
import com.melvirex.sled.tcp.push.receive.SocketVerifyHandler;
import com.melvirex.sled.tcp.push.receive.SocketVerifyLoseHandler;
import com.melvirex.sled.tcp.push.send.AccountDeviceBindPackage;
import com.melvirex.sled.tcp.push.send.AccountDeviceUnbindPackage;
import com.melvirex.sled.tcp.push.send.HeartbeatSendPackage;
import com.melvirex.sled.tcp.push.send.MessageSendPackage;
import com.melvirex.sled.tcp.push.send.OfflineMessageSendPackage;
import com.melvirex.sled.tcp.push.send.SocketVerifySendPackage;
import com.melvirex.sled.tcp.receive.ReceivePackage;
import com.melvirex.sled.tcp.send.SendPackage;
import com.melvirex.util.Method;
import com.melvirex.util.ParcelableUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public abstract class MessageClient extends SocketClient<SendPackage>
{

	public static final byte CMD_RP_SERVER = (byte) 0x03;
	public static final byte CMD_RP_SERVER_BACK = (byte) 0x0D;
	public static final byte CMD_RQ_HEART = (byte) 0x06;// 客户端发起的心跳包
	public static final byte CMD_RP_HEART_REP = (byte) 0x16;// 服务端心跳包回复
	public static final byte CMD_RP_NTY_READ_BACK = (byte) 0x13;// 服务端发送的消息被对方阅读反馈通知
	public static final byte CMD_RQ_NTY_READ = (byte) 0x0E;// 客户发起的消息已读通知
	public static final byte CMD_RQ_NTY_CLEAR = (byte) 0x18;// 客户发起的消息清空通知
	public static final byte CMD_RQ_CLIENT = (byte) 0x03;
	public static final byte CMD_RP_JOIN_LOSE = (byte) 0x63;// 登录加入反馈-失败
	public static final byte CMD_RP_JOIN_WIN = (byte) 0xC8;// 登录加入反馈-成功
	public static final byte CMD_RQ_CLIENT_BACK = (byte) 0x0D;

	public static final byte CMD_RP_OFFLINE_MESSAGE_NOT_END = (byte) 0x65;// 服务器推送的没有结束的离线消息
	public static final byte CMD_RQ_OFFLINE_MESSAGE_GET = (byte) 0x66;// 客户端请求推送未推送的离线消息
	public static final byte CMD_RP_OFFLINE_MESSAGE_THE_END = (byte) 0x61;// 服务器推送的消息为最后一条离线消息

	public static final byte CMD_RP_NTY_ERROR = (byte) 0x62;// 服务端的通知命令--错误

	public static final byte OPT_EMPTY = (byte) 0x00;// 默认状态，未定义

	public static final int CMD_RP_NTY_TYPE_UNREGIST = 0x00;// 注册消息反馈
	public static final int CMD_RP_NTY_TYPE_SUCCESS = 0x01;// 普通消息正常反馈
	public static final int CMD_RP_NTY_TYPE_MSGRPT_SUCCESS = 0x02;// 服务端消息阅读反馈(对方已成功阅读)
	public static final int CMD_RP_NTY_TYPE_MSGRPT_CANCEL = 0x03;// 服务端消息撤销反馈

	public static final byte CMD_REQUEST_UNBIND = (byte) 0x0A;//请求解绑定
	public static final byte CMD_REQUEST_BIND = (byte) 0x09;//请求绑定
	public static final byte CMD_REQUEST_BIND_WIN = (byte) 0xA9;//绑定成功
	public static final byte CMD_REQUEST_BIND_LOSE = (byte) 0x64;
	//绑定失败

	public static final byte CMD_RESPONSE_UNBIND_WIN = (byte) 0xAA;//解绑成功
	/**
	 * Has the same value, 0x66, as CMD_RQ_OFFLINE_MESSAGE_GET; in handlerClassMap an incoming 0x66
	 * resolves to AccountDeviceUnbindLoseHandler.
	 */
	public static final byte CMD_RESPONSE_UNBIND_LOSE = (byte) 0x66;//解绑失败

	public static final byte CMD_RQ_JOIN = 11;// 客户保持及检测在线下发包，，登录加入

	public static final byte CMD_RQ_OTHER_EQUIPMENT = (byte) 0xC9;// 设备挤下线

	/**
	 * Maps a received command byte to a handler class; each class must be a BaseHandler with a
	 * public (MessageClient, ReceivePackage) constructor, or receivePackage only logs the failure.
	 */
	protected Map<Byte, Class<?>> handlerClassMap = new HashMap<Byte, Class<?>>();

	protected SendPackage heartbeatPackage;
	/**
	 * Read only when getHeartbeatPackage first builds the package, so changing it later does not
	 * affect the existing heartbeat.
	 */
	protected long sendHeartbeatInterval = 30000;

	protected JPushInfoModel info = null;

	public MessageClient()
	{
		// Runs before any subclass field initializers, so a subclass override of initHandlerMap
		// must not rely on its own fields.
		this.initHandlerMap();
	}

	public abstract void offLine(BaseMessageModel msgModel);

	public abstract void receiveOneMessage(BaseMessageModel msgModel, int snyType, boolean isCallBack);

	public abstract BaseMessageModel createMsgModel(String uuid, String content, String imageUrl, int messageType, int readed, String reson);

	public abstract BaseMessageModel generateUnregistMsg(BaseMessageModel msgModel);

	public abstract BaseMessageModel parseJsonToMessage(String messageStr) throws Exception;

	public abstract void loseVerify();

	public abstract void receiveSocketVerify();

	@Override
	protected void doConnectCore() throws Exception
	{
		super.doConnectCore();
		// Stays true until receiveOffLineMsgEnd, so the client counts as offline through
		// verification and offline-message sync.
		isOffLine = true;
		this.socketVerify();
		SendPackage sp = this.getHeartbeatPackage();
		sp.reset();
		// Records the heartbeat's last try as 5000 ms before now, so that timing is set before
		// sendHeartbeat queues it again.
		sp.setLastTryTime(System.currentTimeMillis() - 5000);
		this.sendHeartbeat();
	}

	@Override
	protected void outStreamWrite(SendPackage sp, long waittingReceiptTimeoutLimit) throws Exception
	{
		// Matched by identity, so only the shared heartbeat instance gets the 15000 ms retry
		// interval; other packages keep their own.
		if (sp == this.getHeartbeatPackage())
		{
			sp.setTryInterval(15000);
		}
		super.outStreamWrite(sp, waittingReceiptTimeoutLimit);
	}

	/**
	 * Builds the heartbeat package on the first call and returns the same one held in heartbeatPackage afterwards.
	 */
	public SendPackage getHeartbeatPackage()
	{
		if (this.heartbeatPackage == null)
		{
			this.heartbeatPackage = new HeartbeatSendPackage(sendHeartbeatInterval);
		}
		return this.heartbeatPackage;
	}

	@Override
	protected void receivePackage(ReceivePackage pkg)
	{
		super.receivePackage(pkg);
		try
		{
			// An unmapped code throws, and the catch below logs it, so such a package is dropped
			// after super.receivePackage has seen it.
			Class<?> handlerClass = handlerClassMap.get(pkg.getCommandCode());
			if (handlerClass == null)
			{
				throw new Exception("receive handler can not find! cmd code is " + pkg.getCommandCode());
			}
			Constructor<?> ct = handlerClass.getConstructor(MessageClient.class, ReceivePackage.class);
			// A fresh handler instance is made for every package; none is reused.
			BaseHandler handle = (BaseHandler) ct.newInstance(this, pkg);
			handle.handle();
		}
		catch (Exception e)
		{
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 用户进入软件bind设备与用户
	 */
	public void bindUserDevice()
	{
		// Counts calls, not confirmed binds: calls 1 to 5 each send a bind package, call 6 resets
		// the count and broadcasts the failure intent without sending, and call 7 sends again.
		// socketVerify and unbindUserDevice also reset the count.
		if (mDeviceBindUserTime >= 5)
		{
			mDeviceBindUserTime = 0;
			Intent intent = new Intent("lanvevan_video_call.fail");
			DataUtil.instance.sendBroadcast(intent);
			return;
		}
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				AccountDeviceBindPackage adbp = null;
				try
				{
					// Needs info set through setInfo before this thread runs; the package is built
					// and sent off the caller's thread.
					adbp = new AccountDeviceBindPackage(info.getCid(), AppGlobal.userId);
				}
				catch (JSONException e)
				{
					ThrowableExtension.printStackTrace(e);
				}
				sendPackage(adbp);
			}
		}.start();

		// Incremented on the calling thread right after the sender thread starts, whether or not
		// that send later succeeds.
		mDeviceBindUserTime += 1;
	}

	private volatile int mDeviceBindUserTime = 0;

	/**
	 * 用户退出登录取消绑定
	 */
	public void unbindUserDevice()
	{
		mDeviceBindUserTime = 0;
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				AccountDeviceUnbindPackage adup = null;
				try
				{
					adup = new AccountDeviceUnbindPackage(info.getCid());
				}
				catch (JSONException e)
				{
					ThrowableExtension.printStackTrace(e);
				}
				sendPackage(adup);
			}
		}.start();
	}

	/**
	 * 根据消息id找出SendPackage
	 */
	public MessageSendPackage findPackageByMsgId(String msgId)
	{
		// Linear scan under the queue lock; returns the first queued message whose model id equals
		// msgId, skipping packages with no model, and null when none match.
		synchronized (pkgList)
		{
			for (SendPackage sp : pkgList)
			{
				if (sp instanceof MessageSendPackage)
				{
					MessageSendPackage msp = (MessageSendPackage) sp;
					if (msp.getMsgModel() != null && msp.getMsgModel().getMsgId().equals(msgId))
					{
						return msp;
					}
				}
			}
			return null;
		}
	}

	/**
	 * 初始化收到的消息处理
	 */
	protected void initHandlerMap()
	{
		handlerClassMap.put(CMD_RP_JOIN_WIN, SocketVerifyHandler.class);
		handlerClassMap.put(CMD_RP_JOIN_LOSE, SocketVerifyLoseHandler.class);
		handlerClassMap.put(CMD_RP_HEART_REP, HeartbeatReceiptHandler.class);
		handlerClassMap.put(CMD_RP_SERVER, ReceiveMsgHandler.class);
		handlerClassMap.put(CMD_RP_SERVER_BACK, MessageReceiptHandler.class);
		handlerClassMap.put(CMD_RP_OFFLINE_MESSAGE_NOT_END, ReceiveOffLineMsgSectionHandler.class);
		handlerClassMap.put(CMD_RP_OFFLINE_MESSAGE_THE_END, ReceiveOffLineMsgEndHandler.class);
		handlerClassMap.put(CMD_RP_NTY_ERROR, ReceiveErrorMsgHandler.class);
		handlerClassMap.put(CMD_RP_NTY_READ_BACK, ReceiveMsgReadHandler.class);

		handlerClassMap.put(CMD_REQUEST_BIND_WIN, AccountDeviceBindWinHandler.class);
		handlerClassMap.put(CMD_REQUEST_BIND_LOSE, AccountDeviceBindLoseHandler.class);
		handlerClassMap.put(CMD_RESPONSE_UNBIND_WIN, AccountDeviceUnbindWinHandler.class);
		handlerClassMap.put(CMD_RESPONSE_UNBIND_LOSE, AccountDeviceUnbindLoseHandler.class);
		handlerClassMap.put(CMD_RQ_OTHER_EQUIPMENT, OtherEquipmentHandler.class);

	}

	public JPushInfoModel getInfo()
	{
		return info;
	}

	public void setInfo(JPushInfoModel info)
	{
		// A null info clears the endpoint to a null ip and port 0 as well as the stored info.
		if (info == null)
		{
			this.setIp(null);
			this.setPort(0);
			this.info = null;
		}
		else
		{
			this.setIp(info.getIp());
			this.setPort(info.getPort());
			this.info = info;
		}
	}

	public void socketVerify() throws JSONException
	{
		mDeviceBindUserTime = 0;
		// Built from info's cid and token, so info must be set first; a JSONException from the
		// package propagates to doConnectCore.
		SocketVerifySendPackage svsp = new SocketVerifySendPackage(info.getCid(), info.getToken());
		synchronized (pkgList)
		{
			// Drops any verify package still queued from an earlier connect, so only one is ever
			// pending.
			Iterator<SendPackage> itr = pkgList.iterator();
			while (itr.hasNext())
			{
				SendPackage psp = itr.next();
				if (psp instanceof SocketVerifySendPackage)
				{
					itr.remove();
				}
			}
			// Index 0 puts verification ahead of any messages already waiting in the queue.
			pkgList.add(0, svsp);
		}
	}

	public void sendHeartbeat()
	{
		// Reset, so a heartbeat already sent or failed goes out again once its interval has passed.
		// Its one try is restored as well: a reconnect's retry count-down may have cut it to 0.
		SendPackage sp = getHeartbeatPackage();
		sp.reset();
		sp.setMaxTryCount(1);
		sendPackage(sp);
	}

	/**
	 * 返回是否处于离线中
	 */
	public boolean isOffLine()
	{
		return isOffLine;
	}

	protected boolean isOffLine = false;

	/**
	 * 收到一段离线消息
	 */
	public void receiveOffLineMsgSection() throws Exception
	{
		// Each received section triggers one request for the next, so offline sync proceeds
		// request by request until receiveOffLineMsgEnd clears isOffLine.
		sendPackage(new OfflineMessageSendPackage());
	}

	/**
	 * 收到了最后一段离线消息
	 */
	public void receiveOffLineMsgEnd()
	{
		isOffLine = false;
	}

	/**
	 * 发送消息
	 */
	public void sendMessage(BaseMessageModel msgModel)
	{
		sendMessage(msgModel, null, null);
	}

	public void sendMessage(BaseMessageModel msgModel, final Method.Action cbSuccess,
			final Method.Action cbFail)
	{

		try
		{
			// An anonymous subclass hooks success and fail, so the callbacks run wherever
			// SendPackage invokes them.
			sendPackage(new MessageSendPackage(msgModel) {

				@Override
				protected void success() {
					super.success();
					if (cbSuccess != null)
					{
						// cbSuccess fires on any success() call, even when the receipt reports
						// failure: a receipt with success false and content "X" invokes cbSuccess
						// and then toasts "X".
						cbSuccess.invoke();
					}
					if (receiptModel != null)
					{
						if (!receiptModel.success && !TextUtils.isEmpty(receiptModel.content))
						{
							ShowToastUtil.postToast(receiptModel.content, 0);
						}
					}
				}

				@Override
				protected void fail() {
					super.fail();
					if (cbFail != null)
					{
						cbFail.invoke();
					}
				};
			});
		}
		catch (Exception e)
		{
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void cancelMessage(BaseMessageModel msgModel,final Method.Action cbSuccess,final Method.Action1<String> cbFail)
	{
		try
		{
			synchronized (pkgList)
			{
				// Queued, unsent packages of the message being cancelled are removed first, so it
				// cannot go out after its cancel request.
				Iterator<SendPackage> itr = pkgList.iterator();
				while (itr.hasNext())
				{
					SendPackage sp = itr.next();
					if (sp instanceof MessageSendPackage) {
						if(((MessageSendPackage) sp).getMsgModel().getMsgId().equals(msgModel.getMsgId())) {
							itr.remove();
						}
					}
				}
			}
			// The model is copied through a Parcel round trip, so the cancel request can change
			// id, type and content without touching the caller's model.
			BaseMessageModel msgModel2 = ParcelableUtil.unmarshall(ParcelableUtil.marshall(msgModel), BaseMessageModel.CREATOR);
			msgModel2.setMsgId(UUID.randomUUID().toString());
			// 撤销消息类型
			msgModel2.setMsgType(66);
			// The cancel request carries the id of the message to cancel as its content, under a
			// new random id of its own.
			msgModel2.setContent(msgModel.getMsgId());
			sendPackage(new MessageSendPackage(msgModel2) {
				// Only success() is overridden: if the cancel package fails outright, neither
				// callback is invoked.
				@Override
				protected void success() {
					super.success();
					if (cbSuccess != null || cbFail != null)
					{
						new Thread(){
							@Override
							public void run() {
								// The outcome comes from the server receipt: success only when a
								// receipt exists and says success; otherwise cbFail gets the
								// receipt content or a fixed text when the receipt is null.
								if (receiptModel != null && receiptModel.success)
								{
									if (cbSuccess != null)
									{
										cbSuccess.invoke();
									}
								}
								else
								{
									String resson = receiptModel == null ? "消息回执为空,未知错误!" : receiptModel.content;
									if (cbFail != null)
									{
										cbFail.invoke(resson);
									}
								}
							}
						}.start();
					}
				}
			});
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	};

	@Override
	public void stopRun()
	{
		// Returns at once; the superclass stop runs on a background thread 3000 ms later, so
		// callers cannot assume the socket is already stopped.
		new Thread()
		{
			@Override
			public void run()
			{
				// 线程休眠
				try
				{
					Thread.sleep(3000);
					MessageClient.super.stopRun();
				}
				catch (Exception e)
				{
					ThrowableExtension.printStackTrace(e);
				}
			}
		}.start();
	}

	@Override
	public void sendFail(SendPackage sp)
	{
		super.sendFail(sp);
		if (sp instanceof MessageSendPackage)
		{
			BaseMessageModel msgModel = ((MessageSendPackage) sp).getMsgModel();
			// A failed message package is passed back to the subclass as one message with sync
			// type 2 and isCallBack true.
			receiveOneMessage(msgModel, 2, true);
		}
	}
}
