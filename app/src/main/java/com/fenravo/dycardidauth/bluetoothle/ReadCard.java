/*
 * Runs one card read by relaying data between a card reader and a TCP server. The reader is
 * reached through the MessageInterface callback, and progress and results go out as Android
 * broadcasts on action NoticationTAG. Readmessage starts CardReadThread, which sends the reader
 * fixed commands, polls for the replies that handlerMessage stores, and records the card id and
 * file data; handlerMessage case 15 then moves cardState to the reset state. A 50 ms timer loop
 * built by Start takes cardState through its connect, request and wait steps, while ReceiveThread2
 * reads server frames that handleSocketData forwards to the reader or decodes into IDCardInfo.
 * Start must run before any read, because it builds commandList and the loop, and SuccessReadCard
 * or Stop ends each session with a FINISH frame.
 */
package com.fenravo.dycardidauth.bluetoothle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.MessageInterface;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;
import com.fenravo.dycardidauth.utils.SecureHelper;
import com.fenravo.dycardidauth.utils.SysUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 蓝牙读取封装类
 */
public class ReadCard {

	private InetSocketAddress serverAddress;
	private InputStream socketInput = null;
	private OutputStream socketOutput = null;
	private Socket socket;
	private Thread receiveThread;
	Context context;
	Activity activity;
	/**
	 * Hex text of the first 7 bytes of the reader's reply to IsConnectedDeiver, with a space after
	 * each byte. Readmessage starts no read while it is empty, and the spaces are removed before
	 * it goes into the ReadMsg1 header.
	 */
	public String Device_ID="";
	/**
	 * Static, so every instance shares it. It is set before each writeToDevice to the
	 * handlerMessage case number (11, 12, 13, 15 or 20) that processes the reply.
	 */
	public static   int  MESSAGE_TYPE=11;
	public IDCfengduan IDCardInfo=null;
	public ArrayList<String> ERROR_Message=new ArrayList<String>();
	/**
	 * Static as well. It is true from a successful connect until Stop, SuccessReadCard or
	 * resetConnection, and while it is set the connect state reuses the open socket.
	 */
	private static boolean connectedFlag=false;
	public int iStatus=0;
	public String LastErrMsg="";
	public String GET_Card_ID_ALL="";
	public static final String NoticationTAG="com.fenravo.dycardidauth.notication.bluetoothle";
	/**
	 * Gate for the timer loop: when it is false a tick only counts timeouts. Each state clears it
	 * while working and sets it again to continue, and "06完成" leaves it cleared to park the loop.
	 */
	private volatile boolean loopBusy=false;
	private boolean started=false;
	private boolean pendingFlag=false;
	private Date lastReadTime;
	/**
	 * Reply slot written by handlerMessage case 12 and polled by CardReadThread, which clears it
	 * before every command so a stale reply cannot end the next wait.
	 */
	private volatile byte[] responseBytes;
	private volatile Boolean running=true; //接收线程运行标志
	/**
	 * Reused chunk buffer; a payload longer than 5000 bytes is read in several chunks into a
	 * ByteArrayOutputStream.
	 */
	private byte[] recvBuffer = new byte[5000];
	private ArrayList<byte[]> commandList=new ArrayList<byte[]>();
	private  ArrayList<byte[]> collectedList=new ArrayList<byte[]>();
	private byte[] lastSentBytes;
	private 	MessageInterface messageCallback = null;
	/**
	 * Either "同步", when reader replies go to the server as ComD frames, or "开始采集数据", when they
	 * answer the local commandList.
	 */
	private   String phase="同步";
	private String lastResult="";
	private String readStatus="读取中";
	/**
	 * First 8 bytes of the card's id reply as spaced hex. It is sent without spaces in the
	 * ReadMsg1 header and broadcast with type 26 on success.
	 */
	private  String cardIdHex="";
	private int commandIndex=0;
	private int retryCount=0;
	private boolean firstSync=false;
	private boolean readingInProgress=false;
	/**
	 * Text state of the timer loop. The main path is "空闲", "01复位本地的变量", "03连接服务器", "04申请读卡",
	 * "05申请读卡等待", then "06完成", and failures return it to "空闲".
	 */
	private volatile String cardState="空闲";
	/**
	 * Ticks spent in "05申请读卡等待" without progress; each reader or server exchange sets it back to
	 * 0.
	 */
	private volatile int waitCounter =0;
	/**
	 * Tick limit for that wait. With 50 ms ticks the default 500 is 25 s, and CardReadThread
	 * lowers it by network type.
	 */
	private int waitLimit=500;
	/**
	 * Counts every tick while a read is active; above 350 ticks, about 17.5 s, the read is aborted
	 * as timed out.
	 */
	private int timeoutCounter=0;
    private Timer timer;
    private TimerTask loopTask;
    //发送指令常量
	static String selectAppPart1="00 A4 00 00 02 60 11 0D 0A ";
	/**
	 * Start parses these command strings, from selectAppPart1 on, with hexToBytes and appends them
	 * to commandList in declaration order. The trailing space is harmless because String.split
	 * drops trailing empty tokens.
	 */
	static String readBlockA="80 B0 00 00 AC 0D 0A ";
	static String readBlockB="80 B0 00 AC 2A 0D 0A ";
	static String selectAppPart2="00 A4 00 00 02 60 12 0D 0A ";
	static String readBlockC="80 B0 00 00 AC 0D 0A ";
    static String readBlockD="80 B0 00 AC 54 0D 0A ";
	static String selectAppPart3="00 A4 00 00 02 60 13 0D 0A ";
	static String readBlockE="80 B0 00 00 AC 0D 0A ";
	static String readBlockF="80 B0 00 AC AC 0D 0A ";
	static String readOffset158="80 B0 01 58 AC 0D 0A ";
	static String readOffset204="80 B0 02 04 AC 0D 0A ";
	static String readOffset2B0="80 B0 02 B0 AC 0D 0A ";
	static String readOffset35C="80 B0 03 5C A4 0D 0A ";
	static String selectAppPart4="00 A4 00 00 02 60 21 0D 0A ";
	static String readBlockG="80 B0 00 00 AC 0D 0A ";
	static String readBlockH="80 B0 00 AC AC 0D 0A ";
	static String readOffsetB158="80 B0 01 58 AC 0D 0A ";
	static String readOffsetB204="80 B0 02 04 AC 0D 0A ";
	static String readOffsetB2B0="80 B0 02 B0 AC 0D 0A ";
	static String readOffsetB35C="80 B0 03 5C A4 0D 0A ";
	/**
	 * Implemented in the DyCardIDAuthJni library loaded by the static block; each constructor
	 * stores its result in RequestUtil.pass.
	 */
	private native String createRandom();
	/**
	 * 蓝牙构造函数
	 * @param contex
	 * @param act
	 * @param callback
	 */
	public ReadCard( Context contex,Activity act,MessageInterface callback)
	{
    	context=contex;
		activity=act;
		messageCallback=callback;
		RequestUtil.pass= createRandom();

	}
    static{
    	// Runs when the class first loads, before any constructor, so createRandom is linked by
    	// the time it is called.
    	System.loadLibrary("DyCardIDAuthJni");
    }

	/***
	 * 服务器地址预赋值
	 * @param serverip
	 * @param port
	 */
	public ReadCard( Context contex,Activity act,String serverip,String port,MessageInterface callback)
	{
		// Presetting the server makes Readmessage skip GetServerResource, whose request runs only
		// while the address or port is empty.
		RequestUtil.SeverIP=serverip;
		RequestUtil.SeverIP_Port=port;
		RequestUtil.pass= createRandom();
		context=contex;
		activity=act;
		messageCallback=callback;
	}
	/**
	 * 发送状态消息
	 * @param msgtype
	 * @param info
	 */
	private void sendStatus(int msgtype,String info){
		 sendStatusWithTitle(msgtype, info, "");
	}

	/**
	 * 发送状态消息
	 * @param msgtype
	 * @param info
	 * @param title
	 */
	private void sendStatusWithTitle(int msgtype,String info,String title){
		broadcastEvent(msgtype, info, title, null);
	}
	
	
	/**
	 * Every status message is one broadcast with action NoticationTAG. setPackage limits delivery
	 * to receivers in this app, and the bytes extra is null except in the type 26 success message.
	 */
	private void broadcastEvent(int msgtype,String info,String title,byte[] info2){
		Intent intent = new Intent(NoticationTAG);
		intent.putExtra("type", msgtype);
		intent.putExtra("info", info);
		intent.putExtra("title", title);
		intent.putExtra("bytes", info2);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * Keeps lastSentBytes, then hands the bytes to the callback that writes them to the reader.
	 */
	private void writeToDevice(byte[] writeBytes){
		lastSentBytes=writeBytes;
		messageCallback.WirteMessage(writeBytes);
	}
	
	/**
	 * readBytes is the 100-byte frame header and infoBytes is the payload. The header text picks
	 * the action, checked in the order False, ComD, Disp, Show, and a frame matching none of them
	 * is ignored.
	 */
	private void handleSocketData(byte[] readBytes, byte[] infoBytes) {
		try {
			String s = decodeGb2312(readBytes);
			if (s.contains("False")) {
				LogUtils.print("读取证件失败");
				readStatus = "读取失败";
				lastResult = "";
				sendStatus(16, PromptMessage.readCardFail);
				Stop();
			} else if (s.contains("ComD")) {
				LogUtils.d("收到服务器数据ComD:" + bytesToHex(infoBytes));
				// A server command counts as progress. Clearing waitCounter restarts the wait in
				// "05申请读卡等待", and firstSync is cleared so that only a selectAppPart1 command sets
				// it again.
				sentFlag = false;
				waitCounter = 0;
				firstSync = false;
				String tempbyes = bytesToHex(infoBytes).replace(" ", "");
				// A 9-byte command equal to selectAppPart1 without spaces sets firstSync, so the
				// reader's reply to it switches handlerMessage to local collection; other commands
				// are only forwarded.
				if (infoBytes.length == 9) {
					if (tempbyes.equals("00A400000260110D0A")) {
						firstSync = true;
						MESSAGE_TYPE = 13;
						writeToDevice(infoBytes);
					} else {
						MESSAGE_TYPE = 13;
						writeToDevice(infoBytes);
					}
				} else {
					// A command whose first two bytes are 00 82 sets authStep to 3, so
					// handlerMessage counts the reader's reply to it instead of forwarding it.
					if (tempbyes.substring(0, 4).equals("0082")) {
						waitCounter = 0;
						authStep = 3;
					}
					MESSAGE_TYPE = 13;
					writeToDevice(infoBytes);
				}
			} else if (s.contains("Disp")) {
				// A Disp payload is parsed into IDCardInfo after a 200 ms pause, and the read does
				// not end.
				Thread.sleep(200);
				parseIdentityInfo(infoBytes);
			} else if (s.contains("Show")) {
				// A Show payload holds 356 bytes of Base64 identity text followed by extra bytes,
				// which are broadcast with type 26. A shorter payload makes arraycopy throw, and
				// the catch below only logs it.
				byte[] pn1 = new byte[356];
				System.arraycopy(infoBytes, 0, pn1, 0, pn1.length);
				if (parseIdentityInfo(pn1).length() == 0) {
					readStatus = "读取失败";
					sendStatus(16, PromptMessage.readCardFail);
					Stop();
					return;
				}
				int len = infoBytes.length - pn1.length;
				byte[] pn2 = new byte[len];
				System.arraycopy(infoBytes, pn1.length, pn2, 0, pn2.length);
				// 发消息通知用户
				broadcastEvent(26, cardIdHex, "", pn2);
				this.SuccessReadCard();
			}

		} catch (Exception ex) {
			LogUtils.e("Error", ex.getMessage());
		}
	}

	/**
	 * 十六进制字符串转Byte[]
	 * @param hex
	 * @return
     */
	private byte[] hexToBytes(String hex){
		 
			// Expects two-digit hex tokens separated by single spaces, as bytesToHex produces. For
			// example, "0D 0A " gives {0x0D, 0x0A}, and a non-hex token throws
			// NumberFormatException.
			String[] hexArr = hex.split(" ");
		    byte[] result= new byte[hexArr.length];
		    for(int i=0;i<hexArr.length;i++){         
		        result[i]=(byte)Integer.parseInt(hexArr[i],16);
		    }
		    return result;
	}
	
	
	/**
	 * Bundles replies as follows: byte 0 holds the body length, byte 1 stays 0, then each reply
	 * appears as a length byte followed by its bytes. Replies of 3 and 2 bytes give a 7-byte body
	 * and a 9-byte result {7, 0, 3, ..., 2, ...}. The (byte) casts keep only the low 8 bits of
	 * each length.
	 */
	private byte[] packCommands(ArrayList<byte[]> commands){
		 ArrayList<Byte> temp=new ArrayList<Byte>();
		 for(int i=0;i<commands.size();i++){
			 temp.add((byte) commands.get(i).length);
			 for( int j=0;j<commands.get(i).length;j++){
				 temp.add( commands.get(i)[j]);
			 }
		 }
		 byte[] result=new byte[temp.size()+2];
		 result[0]=(byte) temp.size();
		 for(int i=0;i<temp.size();i++){
			 result[i+2]=temp.get(i);
		 }
		 return result;
	}
	 
	/**
	 * Decodes only the first 100 bytes, which form the frame header. Shorter input makes arraycopy
	 * throw, and an unsupported charset leaves the result null.
	 */
	private String decodeGb2312(byte[] readBytes ){
		byte[] realBytes =new byte[100];
		System.arraycopy(readBytes, 0, realBytes, 0, realBytes.length);
		String result=null;
		try {
			result=new String(realBytes,"gb2312");
		}catch(Exception ex){}
		return result;
	}
	
	/**
	 * Clearing stepFlag and fidBytes makes handlerMessage case 15 wait for the new card's replies
	 * instead of reusing the previous data.
	 */
	private void startReadThread(){
		stepFlag=0;
		fidBytes=null;
		new CardReadThread().start();
	}
	
	/**
	 * Progress of the file read in CardReadThread: 0 before the status reply, 1 after it, and 2
	 * once fidBytes holds the data.
	 */
	volatile int stepFlag=0;
	/**
	 * Reads server frames, each a 100-byte text header followed by a payload whose length is the
	 * number in the header, and passes each frame to handleSocketData on this thread.
	 */
	class ReceiveThread2 extends Thread {
		public void run() {
			try {
				while (running) {
					byte[] length = new byte[100];
					int headRead = 0;
					while (headRead < length.length) {
						int n = socketInput.read(length, headRead, length.length - headRead);
						if (n == -1) {
							break;
						}
						headRead += n;
					}
					// End of stream before a full header ends the thread. running is checked only
					// between frames, so a blocked read ends only when the socket is closed.
					if (headRead < length.length) {
						break;
					}
					int len = parseLengthPrefix(length);
					// A header without digits yields 0, so that frame is skipped and no payload is
					// read.
					if (len > 0) {
						ByteArrayOutputStream received = new ByteArrayOutputStream();
						int readLen = 0;
						while (readLen < len) {
							int nowRead = socketInput.read(recvBuffer, 0, Math.min(recvBuffer.length, len - readLen));
							if (nowRead == -1) {
								LogUtils.print("ReceiveThreadIsRun：break" );
								break;
							} else {
								received.write(recvBuffer, 0, nowRead);
								readLen += nowRead;
							}
						}
						// If the stream ends mid-payload, the shorter payload is still handled
						// before the next header read ends the loop.
						handleSocketData(length, received.toByteArray());
					}
				}
			} catch (Exception e) {
				LogUtils.e("读取Socket消息时出现错误:" + e.getMessage());
			}
		}
	}

	/**
	 * Builds an outgoing frame: a 100-byte header holding the label plus the decimal payload
	 * length, right-aligned after zero bytes, then the payload. For example, "FINISH" with 1
	 * payload byte puts "FINISH1" in bytes 93 to 99 and gives a 101-byte frame. A null payload
	 * returns null.
	 */
	private static byte[] buildFrame(String label, byte[] payload) {
        if(payload==null){
        	return null;
        }
		String header = label + payload.length;
		byte[] rawHeader = header.getBytes();
		byte[] padded = new byte[100];
		for (int i = 0; i < rawHeader.length; i++) {
			padded[100 - rawHeader.length + i] = rawHeader[i];
		}
		byte[] frame = new byte[padded.length + payload.length];
		for (int i = 0; i < frame.length; i++) {
			if (i < padded.length) {
				frame[i] = padded[i];
			} else {
				frame[i] = payload[i - padded.length];
			}
		}
		return frame;
	}
	
	/**
	 * Card file data captured in handlerMessage case 15 and sent as the ReadMsg1 payload. It is
	 * set just before the state becomes "01复位本地的变量", so it is present when "04申请读卡" runs.
	 */
	byte[] fidBytes=null;
	/**
	 * Keeps every digit of the decoded header and parses them as one number, so "ComD345" gives
	 * 345; a digit inside a label would join that number. A header with no digits, or a value
	 * beyond int range, gives 0.
	 */
	private int parseLengthPrefix(byte[] data) {
		try {
			String temp = new String(data, "gb2312").trim();
			String regEx = "[^0-9]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(temp);
			return Integer.parseInt(m.replaceAll("").trim());
		} catch (Exception ex) {
			return 0;
		}
	}

    /**
     * Called when the server wait times out. It sends FINISH with payload 2, ends the receive
     * thread and the socket, then starts a new CardReadThread so the whole read repeats from the
     * card id.
     */
    private void resetConnection() {
        try {
            stepFlag = 0;
            fidBytes = null;
            cardState = "空闲";
            connectedFlag = false;
            byte[] finishFrame = buildFrame("FINISH", new byte[] { 2 });
            try {
                socketOutput.write(finishFrame, 0, finishFrame.length);
            } catch (Exception ignored) {
            }
            try {
                if (receiveThread != null) {
                    // Setting running false stops the receive loop between frames. interrupt does
                    // not unblock a socket read, but closing the socket below makes that read
                    // throw.
                    running = false;
                    if (receiveThread != null) {
                        receiveThread.interrupt();
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                socket.close();
                socket = null;
            } catch (Exception ignored) {
            }
            LogUtils.print("重新开始读卡");
        } catch (Exception ex) {
            LogUtils.print("重新读卡出错：" + ex.getMessage());
        }
        startReadThread();
    }

	/**
	 * 蓝牙读卡OVER
	 */
	public void Destroy(){
		// Cancelling the timer stops the state loop. Start builds a new timer only after Stop has
		// cleared started.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 查询设备电量
	 */
	public void GetBatteryLevel(){
		// The reply arrives in handlerMessage case 20, which reports the fourth byte as hex text.
		MESSAGE_TYPE=20;
		writeToDevice(hexToBytes("47 45 54 50 57 52 0D 0A"));
	}

	/**
	 * 获取读服务器参数
	 */
	public void GetServerResource(){
		// Runs only while the server address or port is empty. It posts the encrypted request on a
		// ServerResourceTask, which stores the returned ip and port in RequestUtil and then calls
		// IsConnectedDeiver.
		if(  RequestUtil.SeverIP==null||RequestUtil.SeverIP.length()<1||
				RequestUtil.SeverIP_Port==null||RequestUtil.SeverIP_Port.length()<1
				) {
			String B8 = SecureHelper.Encrypt(
										"ble4" + ","+
										"server"+ "," +
                                        SysUtil.getImei(context) + ","+
                                        "V2.0"
                                        );
			ServerResourceTask task = new ServerResourceTask(this);
			String[] params = {B8};
			AsyncTaskInstrumentation.execute(task, params);
		}
	}
	
	/**
	 * 判断设备是否已经连接或者更新连接
	 */
	public void IsConnectedDeiver(){
		// The reply arrives in handlerMessage case 11, which fills Device_ID from it.
		MESSAGE_TYPE=11;
		writeToDevice(hexToBytes("53 43 0D 0A"));
	}
	
	/**
	 * Returns true only when it started a read, which needs the idle state, a server address and
	 * port, and a Device_ID. When the server is known but Device_ID is empty, GetServerResource
	 * finds the server set and sends nothing, so IsConnectedDeiver must have been answered first.
	 */
	public boolean Readmessage(){
		boolean flag=false;
		if(cardState.equals("空闲")){
			if(RequestUtil.SeverIP!=null&&RequestUtil.SeverIP.length()>=1&&
					RequestUtil.SeverIP_Port!=null&&RequestUtil.SeverIP_Port.length()>=1	 ){
			if(Device_ID==null||Device_ID.length()<1){
				GetServerResource();
			}else{
				   sendStatus(13, PromptMessage.readingCardId);
				   // Resetting timeoutCounter gives the new read the full timeout.
				   timeoutCounter=0;
				   startReadThread();
				   flag=true;
			}
			}else{
				GetServerResource();
			}

		}else{
			LogUtils.print("证件信息正在读取中...");
		}
		return flag;
	}
	


	
	
	
	/**
	 * Set to 3 by a server command starting 00 82 and cleared by the next reader reply, which
	 * authCount counts toward the "06完成" state.
	 */
	int  authStep=0;
	byte[] pendingData=null;
	int authCount=0;
	int spareCounter=0;
	boolean sentFlag=false;
	/**
	 * Fills commandList and starts the 50 ms timer loop. Returns 0 on success, 2 if already
	 * started, and 1 if command parsing fails.
	 */
	public int Start() {
		if (started) {
			return 2;
		} else {
			ERROR_Message.clear();
			try {
				commandList.add( hexToBytes(selectAppPart1));
				commandList.add(hexToBytes(readBlockA));
				commandList.add(hexToBytes(readBlockB));
				commandList.add(hexToBytes(selectAppPart2));
				commandList.add(hexToBytes(readBlockC));
				commandList.add(hexToBytes(readBlockD));
				commandList.add(hexToBytes(selectAppPart3));
				commandList.add(hexToBytes(readBlockE));
				commandList.add(hexToBytes(readBlockF));
				commandList.add(hexToBytes(readOffset158));
				commandList.add(hexToBytes(readOffset204));
				commandList.add(hexToBytes(readOffset2B0));
				commandList.add(hexToBytes(readOffset35C));
				commandList.add(hexToBytes(selectAppPart4));
				commandList.add(hexToBytes(readBlockG));
				commandList.add(hexToBytes(readBlockH));
				commandList.add(hexToBytes(readOffsetB158));
				commandList.add(hexToBytes(readOffsetB204));
				commandList.add(hexToBytes(readOffsetB2B0));
				commandList.add(hexToBytes(readOffsetB35C));
			} catch (Exception ex) {
				ERROR_Message.add("Open COM   -1 ");
				started = false;
				iStatus = 1;
				LastErrMsg = "未能成功初始化设备,请重试";
				sendStatus(16, "未能成功初始化设备");
				return 1;
			}
			loopBusy = true;
			// The timer is built only once and survives Stop; Destroy cancels it and clears the
			// field so that a later Start builds a new one.
			if (timer == null) {
				timer = new Timer();
				loopTask = new TimerTask() {
					@Override
					public void run() {
						try {
							// Counted on every tick, so with the 50 ms period a read that is not
							// idle is aborted after 351 ticks, about 17.5 s.
							timeoutCounter++;
							// 读卡超时处理
							if (!cardState.equals("空闲") && (timeoutCounter > 350)) {
								timeoutCounter = 0;
								cardState = "空闲";
								LogUtils.print("超时读卡超时！");
								sendStatus(16, PromptMessage.readCardOverTime);
								Stop();
							}
							// A Timer runs its task on one thread, so each tick's state step
							// finishes before the next tick starts.
							if (loopBusy) {
								if (cardState.equals("空闲")) {
									timeoutCounter = 0;
								} else if (cardState.equals("操作中")) {
									// 证件正在识别中
								} else if (cardState.equals("01复位本地的变量")) {
									// A fresh IDCfengduan receives this read's fields in
									// parseIdentityInfo, and retryCount counts each entry into
									// this state.
									IDCardInfo = new IDCfengduan();
									LastErrMsg = "读取失败";
									firstSync = false;
									loopBusy = false;
									waitCounter = 0;
									retryCount++;
									collectedList.clear();
									phase = "同步";
									commandIndex = 0;
									authCount = 0;
									loopBusy = true;
									cardState = "03连接服务器";
								} else if (cardState.equals("03连接服务器")) {
									loopBusy = false;
									// An open connection is reused; otherwise connect, which has
									// no timeout here, blocks the timer thread until it succeeds
									// or throws.
									if (!connectedFlag) {
										try {
											LogUtils.print("开始连接服务器" + 0);
											socket = new Socket();
											LogUtils.e("IP:" + RequestUtil.SeverIP + " PORT:" + RequestUtil.SeverIP_Port);
											// A non-numeric port throws here and takes the
											// network-error branch below.
											serverAddress = new InetSocketAddress(RequestUtil.SeverIP, Integer.parseInt(RequestUtil.SeverIP_Port));
											socket.connect(serverAddress);
											socketInput = socket.getInputStream();
											socketOutput = socket.getOutputStream();
											receiveThread = new ReceiveThread2();
											// running must be true before start, because Stop may
											// have cleared it and the receive loop would then exit
											// at once.
											running = true;
											receiveThread.start();
											connectedFlag = true;
											loopBusy = true;
											cardState = "04申请读卡";
										} catch (Exception ex) {
											// After a 1 s pause the read returns to idle and sends
											// error broadcast 16.
											Thread.sleep(1000);
											connectedFlag = false;
											ERROR_Message.add("网络错误 请检查网络 ");
											iStatus = 1;
											LastErrMsg = "网络错误，请检查网络！";
											loopBusy = true;
											cardState = "空闲";
											sendStatus(16, PromptMessage.noConnectionSocketServer);
										}
									} else {
										loopBusy = true;
										LogUtils.print("重新开始连接服务器" + 0);
										cardState = "04申请读卡";
									}
								} else if (cardState.equals("04申请读卡")) {
									LogUtils.print(cardState);
									loopBusy = false;
									byte[] outputData = new byte[1];
									outputData[0] = 1;
									// The header text is "1|", the Device_ID, "|", cardIdHex and
									// "|ReadMsg1", with spaces removed and the payload length
									// appended by buildFrame. For example, a Device_ID of "01 02 "
									// becomes "0102".
									String IDSB = "1|" + Device_ID.replace(" ", "") + "|" + cardIdHex.replace(" ", "") + "|";
									sentFlag = true;
									LogUtils.i("fid" + bytesToHex(fidBytes));
									byte[] sdata = buildFrame(IDSB + "ReadMsg1", fidBytes);
									socketOutput.write(sdata, 0, sdata.length);
									cardState = "05申请读卡等待";
									firstSync = false;
									loopBusy = true;
								} else if (cardState.equals("05申请读卡等待")) {
									// Waits for exchanges to reset waitCounter. Reaching waitLimit
									// restarts the read through resetConnection; otherwise the
									// next tick checks again.
									loopBusy = false;
									waitCounter++;
									if (waitCounter >= waitLimit) {
										LogUtils.print("服务器响应超时超时");
										resetConnection();
									} else {
										loopBusy = true;
									}
								} else if (cardState.equals("06完成")) {
									// Parks the loop. The read then ends when a Show frame reaches
									// handleSocketData and calls SuccessReadCard.
									loopBusy = false;
								}
							}
						} catch (Exception e) {
							ThrowableExtension.printStackTrace(e);
							LogUtils.print("主循环出现异常：" + e.getMessage());
							Stop();
						}
					}
				};
				// The first tick runs at once and later ticks every 50 ms; every tick-based
				// timeout here assumes this period.
				timer.schedule(loopTask, 0, 50);
			}
			started = true;
			return 0;
		}
	}

	/**
	 * 停止读卡
	 * @return
	 */
	public  int Stop(  ){
		// Returns 0, or 1 if something outside the inner try blocks throws. Write and close
		// failures are swallowed because the socket may be absent.
		int faulttag=0;
		try {
			timeoutCounter=0;
			cardState="空闲";
			LogUtils.print("Stop！");
			iStatus=1;
			running=false; 
			// FINISH with payload 2 marks an aborted read, while SuccessReadCard sends 1.
			byte[] temp=new byte[]{2};  
			byte[] sdata=buildFrame("FINISH",temp);
			try {
				socketOutput.write(sdata, 0, sdata.length);
			} catch (Exception e) {}
			try {
		       if(receiveThread != null){
		    	   if (receiveThread != null) {  
		    		   receiveThread.interrupt();  
		    	   }  
		      }	
			} catch (Exception e) {}
			try {
				socket.close();
				socket=null;
			} catch (Exception e) {}
			connectedFlag=false;
			  loopBusy=false;
			  started=false;
					} catch (Exception ex) {
						started = true;
						ERROR_Message.add(" Stop  -1 ");
						faulttag = 1;
					}
		return faulttag;
	}
	 
	
	/**
	 * 收到串口消息 处理
	 * @param MessageID
	 * @param MessageContent
	 */
	public void handlerMessage(int MessageID,final Object MessageContent  ){
			// MessageContent must be a byte[]. MessageID selects the case and matches the
			// MESSAGE_TYPE set before the write.
			byte[] vals=(byte[]) MessageContent;
			String tempbyes=bytesToHex(vals);
			LogUtils.d("收到设备数据:"+tempbyes);
			switch (MessageID) {
			case 11:
				byte[] gi = (byte[]) MessageContent;
				// A reply shorter than 7 bytes leaves Device_ID unchanged and sends no status.
				if (gi.length >= 7) {
					byte[] gd = new byte[7];
					for (int i = 0; i < gd.length; i++) {
						gd[i] = gi[i];
					}
					Device_ID = bytesToHex(gd);
					sendStatus(MessageID, Device_ID);
				}
				break;
			case  20:
				// 获取电量
				 byte[] gtp= (byte[]) MessageContent;
				 try {
					 // Reports the fourth space-separated hex token, which is the fourth byte. A
					 // shorter or empty reply makes the lookup throw, and "-1" is sent instead.
					 sendStatus(MessageID,""+bytesToHex(gtp).split(" ")[3]);
				 } catch (Exception e) { sendStatus(MessageID,"-1"); }
				break;
			case  12:
				// Only publishes the reply; CardReadThread polls this field.
				responseBytes = (byte[]) MessageContent;
				break;
			case 13:
				// This byte pattern anywhere in the reply ends the read with no-card status 18.
				if(tempbyes.trim().contains("4E 43 0D 0A")){
					LogUtils.print("接收到4E 43 0D 0A错误");
					sendStatus(18, PromptMessage.noCard);
					LogUtils.print(PromptMessage.noCard);
					Stop();
				}else{
					byte[] data = (byte[]) MessageContent;
					if (data != null) {
						// Replies that arrive before the server connection exists are dropped.
						if (connectedFlag) {
							if (phase.equals("同步")) {
								// firstSync means the server has just sent selectAppPart1. The
								// reply is not forwarded, and collection starts by sending
								// commandList entry 0.
								if (firstSync) {
									LogUtils.print("第一次同步完成");
									cardState = "05申请读卡等待";
									waitCounter = 0;
									phase = "开始采集数据";
									commandIndex = 0;
									MESSAGE_TYPE = 13;
									writeToDevice(commandList.get(commandIndex));
									commandIndex += 1;
								} else {// 获取证件信息
									cardState = "05申请读卡等待";
									waitCounter =0;
									// A reply to a 00 82 command is counted instead of forwarded,
									// and the second such reply sets "06完成".
									if(authStep==3){
	                                 	LogUtils.i("innerAuth",""+authStep);
	                                 	authCount++;
	                                 	if(authCount ==2){
	                                 		cardState = "06完成";
	                                 	}
	                                 	authStep=0;
	                                 	return;
	                    			}
									// Otherwise the reply goes to the server as a ComD frame, and
									// the server's next command comes back through
									// handleSocketData.
									byte[] sdata = buildFrame("ComD", data);
									try {
										LogUtils.d("发送数据到服务器" + bytesToHex(data));
										socketOutput.write(sdata, 0, sdata.length);
									} catch (Exception ex) {}
								}
							} else if (phase.equals("开始采集数据")) {
								// Each reply is stored in collectedList; commandIndex already
								// points past the command just answered.
								cardState = "05申请读卡等待";
								collectedList.add(data);
								// When commandIndex is 20, the reply to the last command has
								// arrived. The collected replies go to the server in one ReadMsg4
								// frame, and phase returns to "同步" so later replies are forwarded
								// again.
								if (commandIndex == 20) {
									LogUtils.print("第二次同步开始");
									phase = "同步";
									commandIndex = 0;
									byte[] alldata = packCommands(collectedList);
									try {
										byte[] sendata = buildFrame("ReadMsg4",
												alldata);
										LogUtils.d("发送数据到服务器："
												+ bytesToHex(alldata));
										socketOutput.write(sendata, 0,
												sendata.length);
										cardState = "05申请读卡等待";
										waitCounter =0;
									} catch (Exception ex) {LogUtils.e(ex.getMessage()); }
								} else {
									MESSAGE_TYPE = 13;
									writeToDevice(commandList.get(commandIndex));
									commandIndex += 1;
								}
							}
						}
					}

				}
				break;
	
			case 15: {
				byte[] fiddata = (byte[]) MessageContent;
				// Takes two replies in order. The first moves stepFlag to 1 only if it exactly
				// matches this literal; the next reply longer than 32 bytes becomes fidBytes and
				// puts the loop into "01复位本地的变量", which starts the server session.
				if (stepFlag == 0) {
					if (tempbyes.replace(" ", "")
							.equals("9000000D0A")) {
						stepFlag = 1;
					}
				} else if (stepFlag == 1 && fiddata.length > 32) {
					LogUtils.i("ReadFIDDATAStr:" + tempbyes);
					// Running hexToBytes on bytesToHex output copies the bytes unchanged, because
					// the trailing space yields no token.
					fidBytes = hexToBytes(tempbyes);
					stepFlag = 2;
					loopBusy = true;
					readStatus = "读取中";
					lastResult = "";
					cardState = "01复位本地的变量";
				}
				break;
			}
			default:
				break;
			}
	 
	}
	
	/**
	 * byte转16进制
	 * @param bytes
	 * @return
	 */
	private String bytesToHex(byte[] bytes) {
		// Each byte becomes two uppercase hex digits followed by a space, the last byte included,
		// so {0x0A, 0xFF} gives "0A FF ". Null or empty input returns null.
		StringBuilder sbr = new StringBuilder("");
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; i++) {
				int intvalue = bytes[i] & 0xFF;
				String hexstr = Integer.toHexString(intvalue);
				hexstr = hexstr.toUpperCase();
				if (hexstr.length() < 2) {
					sbr.append(0);
				}
				sbr.append(hexstr + " ");
			}
			return sbr.toString();
		}
		return null;
	}

	/**
	 * 解析识别身份证信息
	 * 
	 * @param b
	 * @return
	 */
	private String parseIdentityInfo(byte[] b) {
		// Decodes the payload from Base64 to UTF-8 text and splits the fields on "@". The fields
		// are, in order: name, sex, nation, birth date, id number, address, issuing authority,
		// start date and end date, with dates in yyyy-MM-dd form. A missing field or a bad date
		// returns "", after any earlier fields were already set; success also broadcasts type 25.
		String temp = "";
		try {
			String decoded = new String(Base64.decode(b, Base64.DEFAULT), "UTF-8");
			String fields[] = decoded.split("@");
			LogUtils.print(decoded);
			IDCardInfo.set_Name(fields[0]);// 姓名
			IDCardInfo.set_Sex_CName(fields[1]);// 性别
			IDCardInfo.set_NATION_CName(fields[2]);// 族别
			String dataString = fields[3];
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			IDCardInfo.set_BIRTH(sdf.parse(dataString));
			IDCardInfo.set_ADDRESS(fields[5]); // 住址
			IDCardInfo.set_IDC(fields[4]); // 身份证号
			IDCardInfo.set_REGORG(fields[6]); // 发证机关
			IDCardInfo.set_STARTDATE(sdf.parse(fields[7]));
			IDCardInfo.set_ENDDATE(sdf.parse(fields[8]));
			// The card id comes from the full id reply that CardReadThread saved, not from
			// cardIdHex.
			IDCardInfo.set_CardID(GET_Card_ID_ALL.replace(" ", ""));
			lastResult=IDCardInfo.toString();
			sendStatus(25, lastResult);
			temp = decoded;
		} catch (Exception ex) {
			temp = "";
		}
		return temp;
	}

	private class CardReadThread extends Thread{
	    /**
	     * Sends three reader commands with MESSAGE_TYPE 12, waiting up to 60 times 10 ms, 600 ms
	     * in all, for each reply. If the third reply qualifies, two more commands with
	     * MESSAGE_TYPE 15 fetch the card data that handlerMessage case 15 collects.
	     */
	    public void run(){
		    try {
		    	readingInProgress=true;
		    	responseBytes=null;
		    	cardIdHex=null;
				MESSAGE_TYPE = 12;
		    	byte[] apducmd1=hexToBytes("05 00 00 0D 0A");
		    	writeToDevice(apducmd1);
			for (int i = 0; i < 60; i++) {// 延迟

				Thread.sleep(10);
				if (responseBytes != null) {

					break;
				}
			}
		    	responseBytes=null;
		    	byte[] apducmd2=hexToBytes("1D 00 00 00 00 00 08 01 08 0D 0A");
		    	writeToDevice(apducmd2);
			for (int i = 0; i < 60; i++) {// 延迟
				Thread.sleep(10);
				if (responseBytes != null) {
					break;
				}
			}
		   	responseBytes=null;	
		   	byte[] apducmd3=hexToBytes("00 36 00 00 08 0D 0A");
		   	writeToDevice(apducmd3);
			for (int i = 0; i < 60; i++) {// 延迟
				Thread.sleep(10);
				if (responseBytes != null) {
					break;
				}
			}
		     // A third reply that is missing or shorter than 13 bytes reports no card with status
		     // 18. A full reply is kept whole in GET_Card_ID_ALL, and its first 8 bytes become
		     // cardIdHex.
		     if(responseBytes!=null &&responseBytes.length>=13){
		    	 GET_Card_ID_ALL=bytesToHex(responseBytes);
		    	 LogUtils.i("身份证ID："+cardIdHex);
		    	 byte[] tmp=new byte[8];
		    	 System.arraycopy(responseBytes, 0, tmp, 0, 8);
		    	 responseBytes=tmp;
		    	 cardIdHex=bytesToHex(responseBytes);
		     	 lastReadTime=new Date();
		    	 // With 50 ms ticks, limits of 80, 60 and 40 mean 4 s, 3 s and 2 s of server wait;
		    	 // other network types keep the current waitLimit.
		    	 String nw=SysUtil.GetNetworkType(context);
		    	 if(nw.equals("3G")){
		    		 waitLimit=80;
		    	 }else if(nw.equals("4G")){
		    		 waitLimit=60;
		    	 }else if(nw.equals("WIFI")){
		    		 waitLimit=40;
		    	 }
		    	 LogUtils.i("Task_WaitFor_Dk_Bj_MAX:"+waitLimit);
		    	 sendStatusWithTitle(13, PromptMessage.readingCardId ,"提示" );
		    	 readingInProgress=false;
		 		byte[] apducmd8=hexToBytes("00 A4 00 00 02 60 02 0D 0A");
		    	MESSAGE_TYPE = 15;
				writeToDevice(apducmd8);
				// These waits end early once stepFlag advances, but the next command is sent after
				// 600 ms even if it has not.
				for (int i = 0; i < 60; i++) {// 延迟
					Thread.sleep(10);
					if (stepFlag == 1) {
						break;
					}
				}
		    	byte[] apducmd9=hexToBytes("80 B0 00 00 20 0D 0A");
			   	writeToDevice(apducmd9);
				for (int i = 0; i < 60; i++) {// 延迟
									Thread.sleep(10);
									if (stepFlag == 2) {
										break;
									}
				 }
		    
		     }else{
		    	 sendStatus(18, PromptMessage.noCard);
		    	 LogUtils.print(PromptMessage.noCard);
		     }
		} catch (Exception e) {
			LogUtils.print("证件读取错误："+e.getMessage());
			sendStatus(18, PromptMessage.noCard);
		}
	    }
	}
	
	/**
	 * 读卡成功
	 */
	public void SuccessReadCard(){
	       // Ends a successful read: it sends FINISH with payload 1, then sends the reader the
	       // same bytes that IsConnectedDeiver sends, leaving MESSAGE_TYPE unchanged. started
	       // stays true and the timer keeps running, so the next Readmessage needs no new Start.
	       LogUtils.e("结束读证");
			try {
				loopBusy=false;
				cardState="空闲";
				readStatus = "读取成功";
				iStatus = 0;
				LastErrMsg = "读卡成功";
				connectedFlag = false;
				running = false;
				byte[] temp = new byte[] { 1 };
				byte[] sdata = buildFrame("FINISH", temp);
				socketOutput.write(sdata, 0, sdata.length);
				writeToDevice(hexToBytes("53 43 0D 0A"));
			} catch (Exception ex) {
				ThrowableExtension.printStackTrace(ex);
				LogUtils.print("结束出现异常出现异常：" + ex.getMessage());
			}
		    try {
		       if(receiveThread != null){
		    	   if (receiveThread != null) {  
		    		   receiveThread.interrupt();  
		    	   } 
					} 
		      }catch (Exception e) {}
		   
		    try {
		    	 socket.close();
				 socket=null;
					} catch (Exception e) {}		   
	}


	/**
	 * 获取解析后的证件信息
	 * @return
     */
	public IDCfengduan getCardInfo(){
		    // Returns the object filled by the last parse; it stays null until a read reaches
		    // "01复位本地的变量".
		    return IDCardInfo;
	}
}
