/*
 * Reads an identity card through the phone's NFC with the help of a remote TCP server. A
 * background task sends fixed command bytes to the card through NFCService and waits for each
 * reply, which nfcHandler drops into nfcResponse. It relays the card's answers and data blocks to
 * the server in checksummed frames and passes the server's answers back to the card. When the
 * server's final packet arrives, the task decodes its text fields into an IDCfengduan and
 * broadcasts them together with a 1024-byte block. Callers construct the object, which checks the
 * adapter, then call readCardMessage; results come back only as broadcasts and through
 * getCardInfo.
 */
package com.fenravo.dycardidauth.nfc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Handler;
import android.os.Message;

import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.utils.IDCommon;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ClientRead {
 /**
  * Every notice is an intent with this action carrying the extras type, info, title and bytes.
  * ReadCard uses the same action string, so one receiver can listen to both readers.
  */
 public static final String NoticationTAG = "com.fenravo.dycardidauth.notication.nfc";
 private NFCService nfcService = null;	//NFC服务
 /**
  * Volatile because nfcHandler writes it on the handler's looper thread while CardReadTask polls
  * it on its own thread.
  */
 private volatile byte[] nfcResponse = null;	//NFC响应结果
 private byte[] socketResponse = null;	//套接字接收数据
 private Socket socket = null;	//套接字
 private InputStream inputStream;	//接收数据流
 private OutputStream outputStream;	//发送数据流
 /**
  * Command byte of the last frame that passed every check; readSocketMessage resets it to 0 first,
  * so a failed read never leaves an older command behind for the wait loops to match.
  */
 private int socketCommand;					//套接字命令
 private IDCfengduan cardInfo = null;	//身份证信息
 /**
  * Counted once per pass of attemptLoop. The fourth increment gives up, so at most three full
  * passes run, and passes ended by an exception count too because run never resets it inside its
  * loops.
  */
 private int readAttempts = 0;		//身份证读取尝试次数
 /**
  * The 16 bytes that open the 64-byte packet sent with command 0x03. It is filled only once per
  * instance and then reused by every later read.
  */
 byte[] terminalData = null;		//终端安全数据
 /**
  * Hex text of the 8 id bytes taken from the card. It is cleared when each read starts and sent as
  * the info of the type-26 notice.
  */
 public String Card_ID="";
 private byte[] noDataMarker = IDCommon.hext_to_Byte("4E 43");	//NC指令无数据标识
 private byte[] successStatus = IDCommon.hext_to_Byte("90 00 00");	//成功状态标识
 private Context context;
 private Activity activity;
 Date lastSendTime=null;
 /**
  * Stores whatever reply NFCService posts, whatever the message's what value, so ReadCard's
  * MESSAGE_TYPE has no effect here. It runs on the looper of the thread that built this object. A
  * failed transceive posts null, which leaves nfcResponse null so the waiting step times out.
  */
 private final Handler nfcHandler = new Handler() {
 @Override
 public void handleMessage(Message msg) {
	 nfcResponse = (byte[])msg.obj;
	 LogUtils.e("收到NFC数据：" + IDCommon.byte_To_Hex(nfcResponse));
 }
 };
 /**
  * nfcService is created only when an adapter exists and is enabled, and only here. If NFC is
  * switched on later, a new ClientRead is needed; until then readCardMessage reports
  * noSupportDriver.
  */
 public ClientRead(Context context, Activity activity) {
 this.context = context;
 this.activity = activity;
 // 获取NFC配置器
 NfcManager nfcManager = (NfcManager) this.context.getSystemService(Context.NFC_SERVICE);
 NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
 if (nfcAdapter==null) {
  this.sendNotice(16, PromptMessage.noSupportDriver);
 } else {
  if (nfcAdapter.isEnabled()) {
	  nfcService = new NFCService(this.activity, nfcHandler);
  } else {
   this.sendNotice(16, PromptMessage.openNFC);
  }
 }
 }

 /**
  * Builds one char from each byte pair, low byte first (UTF-16 little-endian). For example, bytes
  * 41 00 42 00 over 0..4 give "AB". The range must have an even length, because an odd range reads
  * one byte past endIndex.
  */
 public static String Byte2Unicode(byte[] b, int startIndex, int endIndex){
	 StringBuffer stringBuffer = new StringBuffer("");
	 for (int i = startIndex; i < endIndex;) {
		 byte b0 = b[i++];
		 int b1 = b0 < 0 ? 256 + b0 : b0;
		 byte b2 = b[i++];
		 int b3 = b2 < 0 ? 256 + b2 : b2;
		 stringBuffer.append((char) (b1 + (b3 << 8)));
	 }
	 return stringBuffer.toString();
 }



 /**
  * Uses the types as this class does: 13 for progress, 16 for failure, 25 for the decoded card
  * text and 26 for the card id with a byte block.
  */
 private void sendNotice(int noticationType, String message) {
	this.sendNoticeWithData(noticationType, message, "", null);
 }
 private void sendNoticeWithData(int noticationType, String message, String command, byte[] data) {
	 Intent responseIntent = new Intent(NoticationTAG);
	 // setPackage limits delivery of the broadcast to receivers in this app's own package.
	 responseIntent.setPackage(this.context.getPackageName());
	 responseIntent.putExtra("type", noticationType);
	 responseIntent.putExtra("info", message);
	 responseIntent.putExtra("title", command);
	 responseIntent.putExtra("bytes", data);
	 this.context.sendBroadcast(responseIntent);
 }

 /**
  * NFCService.transceive blocks the calling thread, and the reply is then posted to nfcHandler.
  * nfcResponse is therefore set shortly after this returns, which is why each step clears it
  * before sending.
  */
 public void SendMessageToNFC(byte[] message) {
	 LogUtils.e("发送数据到NFC：" + IDCommon.byte_To_Hex(message));
	 this.nfcService.dispatch(message);
 }

 public boolean Stop(){
	 return true;
 }
 /**
  * Must run before each send so the wait loop that follows sees only the reply to the new command
  * and not the previous one.
  */
 public void cleanNFCMessage() {
	this.nfcResponse = null;
 }
 public void cleanSocketMessage() {
	this.socketResponse = null;
 }
 public void closeSocket() {
 // Sends command 0x0B with one zero byte, then waits 100 ms so the frame is written before the
 // close. Errors from a missing stream or socket are swallowed, so every failure path can call
 // this even when no connection was made.
 this.sendSocketMessage(0x0B, new byte[1]);
 try { 
   Thread.sleep(100);
   this.socket.close();
   this.socket = null;
 } catch (Exception e) {}
 }
 /**
  * Returns true only when the tag connected and the task was started; the read's outcome arrives
  * later by broadcast.
  */
 public boolean readCardMessage() {
 boolean result = false;
 if (this.nfcService == null) {
	 this.sendNotice(16, PromptMessage.noSupportDriver);
 } else {
	 if (this.nfcService.connectCard()) {
		 new CardReadTask().start();
		 result = true;
	 } else {
		 this.sendNotice(16, PromptMessage.noCard);
	 }
 }
 return result;
 }

 public IDCfengduan getCardInfo() {
 return this.cardInfo;
 }
 public void readSocketMessage() {
 // Reads one frame laid out as 0x7F, command, 2-byte length, data, XOR. On success it sets
 // socketCommand and socketResponse; on any failure it sets socketResponse to null or leaves it
 // unchanged, and socketCommand stays 0.
 socketCommand = 0;
 try {
	 byte[] receivedData = new byte[2048];
	 // Reads the 4 header bytes first, and reads the data plus checksum only when the frame starts
	 // with 0x7F.
	 int readLength = this.readFully(receivedData, 0, 4);
	 if (readLength == 4 && receivedData[0] == 127) {
		 // The length is big-endian: for example, 00 40 gives 64, so the whole frame is 4 + 64 + 1
		 // = 69 bytes.
		 int frameLength = ((receivedData[2] & 0xFF) << 8) | (receivedData[3] & 0xFF);
		 // Grows the 2048-byte buffer when a frame carries more than 2043 data bytes.
		 if (frameLength + 5 > receivedData.length) {
			 receivedData = Arrays.copyOf(receivedData, frameLength + 5);
		 }
		 readLength += this.readFully(receivedData, 4, frameLength + 1);
	 }
	 // Fewer than 5 bytes means the stream ended before a full frame, or the first byte was not
	 // 0x7F.
	 if (readLength < 5) {
		 socketResponse = null;
	 } else {
		 if (receivedData[0] != 127) {
			 socketResponse = null;
		 } else {
			 int dataLength = ((receivedData[2] & 0xFF) << 8) | (receivedData[3] & 0xFF);
			 // readFully stops short at end of stream, so the bytes read must cover the header,
			 // the data and the checksum.
			 if (dataLength + 5 > readLength) {
				 socketResponse = null; 
			 } else {
				 byte checksum = 0;
				 // XORs the four header bytes and all data bytes and compares the result with the
				 // byte that follows the data, the same rule sendSocketMessage uses.
				 for(int i = 0; i < dataLength + 4; i++) {
					 checksum ^= receivedData[i];
				 }
				 if (receivedData[dataLength + 4] != checksum) {
					 socketResponse = null;
				 } else {
					 // The command is a signed byte, so a command above 0x7F would be stored as a
					 // negative number.
					 socketCommand = receivedData[1];
					 socketResponse = new byte[dataLength];
					 System.arraycopy(receivedData, 4, socketResponse, 0, socketResponse.length);
					 LogUtils.e("收到Socket数据：" + IDCommon.byte_To_Hex(socketResponse));
				 }
			 }
		 }
	 }
 } catch (Exception e) {
	 // Exceptions here include the 3-second read timeout set in CardReadTask, so a silent server
	 // just leaves socketCommand at 0 for that poll.
	 LogUtils.e("读取Socket消息时出现错误:" + e.getMessage());
 }
 }
 /**
  * Loops because a single read may return fewer bytes than asked for. It returns a short count
  * when the stream ends, and each read blocks no longer than the socket timeout before throwing.
  */
 private int readFully(byte[] buffer, int offset, int length) throws IOException {
	 int total = 0;
	 while (total < length) {
		 int count = this.inputStream.read(buffer, offset + total, length - total);
		 if (count < 0) {
			 break;
		 }
		 total += count;
	 }
	 return total;
 }
 // 帧格式：0x7F、命令、长度(2字节)、数据、异或校验
 public void sendSocketMessage(int command, byte[] data) {
	 LogUtils.e("发送数据到Socket：" + IDCommon.byte_To_Hex(data));
	 // The length goes into two big-endian bytes, so data is limited to 65535 bytes. For example,
	 // 64 bytes sent with command 0x03 start 7F 03 00 40, with the checksum at index 68.
	 int messageLength = data.length;
	 byte[] bytes = new byte[data.length + 5];
	 bytes[0] = 127;
	 bytes[1] = (byte)command;
	 bytes[2] = (byte)(messageLength >> 8);
	 bytes[3] = (byte)messageLength;
	 if (messageLength > 0) {
		 System.arraycopy(data, 0, bytes, 4, data.length);
	 }
	 byte checksum = 0;
	 for(int i = 0; i < messageLength + 4; i++) {
		 checksum ^= bytes[i];
	 }
	 bytes[messageLength + 4] = checksum;
	 // Write errors are ignored; the caller finds out only when the expected answer never comes.
	 try {
		 this.outputStream.write(bytes, 0, bytes.length);
	 } catch(Exception exception) { }
 }

 /**
  * Runs one full read on its own thread. It reads the card id and a 32-byte block from the card
  * and sends them to the server. It then relays two authentication exchanges between server and
  * card, reads four card files into packets 0x07, 0x08 and 0x09, and decodes the server's 0x0A
  * answer.
  */
 private class CardReadTask extends Thread {
 @Override
 public void run() {
   Card_ID="";
   readAttempts = 0;
   sendNotice(13, PromptMessage.readingCardId);
   // Exceptions caught at the bottom bring control back here, and the loop re-enters attemptLoop
   // with readAttempts unchanged, so an exception costs one attempt.
   while(true) {
     try {
       
       // Named so that the chunk loops further down can start a new attempt with continue
       // attemptLoop.
       attemptLoop:
       while(true) {
         readAttempts++;
         // Reaching 4 on entry means three passes have already failed.
         if (readAttempts == 4) {
           LogUtils.print("证件读取失败,重复次数:" + readAttempts);
           sendNotice(16, PromptMessage.readCardFail);
           return;
         }

         if (terminalData == null) {
           terminalData = IDCommon.hext_to_Byte("D6 51 55 46 18 13 87 6F 3B 0D 0A 00 00 00 00 00");
           try {
             // Copies only when a current reply of at most 16 bytes exists. A null or longer reply
             // throws before anything is copied, which keeps the default bytes.
             System.arraycopy(nfcResponse, 0, terminalData, 0, nfcResponse.length);
           } catch(Exception exception) {}
         }

         byte[] ID_Verify = null;
         cleanNFCMessage();
         byte[] message = IDCommon.hext_to_Byte("05 00 00");
         SendMessageToNFC(message);
         lastSendTime=new Date();
		  // Polls every 2 ms for up to 200 ms. The reply reaches nfcResponse through nfcHandler,
		  // not through the return value of SendMessageToNFC.
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
			  Thread.sleep(2);
		  }
         // Either no reply or the no-data marker counts as "no card" and starts the next attempt.
         if(nfcResponse == null || Arrays.equals(nfcResponse, noDataMarker)) {
           LogUtils.e("未检测到身份证-2");
           LogUtils.print("-重复");
           continue;
         }
         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("1D 00 00 00 00 00 08 01 08");
         SendMessageToNFC(message);
		 lastSendTime=new Date();
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
			  Thread.sleep(2);
		  }
         if(nfcResponse == null || Arrays.equals(nfcResponse, noDataMarker)) {
           LogUtils.e("未检测到身份证-3");
           LogUtils.print("-重复");
           continue;
         }
         cleanNFCMessage();
         //读取身份证ID
         message = IDCommon.hext_to_Byte("00 36 00 00 08");
         SendMessageToNFC(message);
         lastSendTime=new Date();
		  // Same 200 ms wait, but it logs how long the card took to answer.
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 ) {
			  if(nfcResponse != null) {
				  LogUtils.print("NFC速率："+(int) ((new Date()).getTime() - lastSendTime.getTime()));
				  break;
			  }
			  Thread.sleep(2);
		  }
         if(nfcResponse == null || Arrays.equals(nfcResponse, noDataMarker)) {
           LogUtils.e("未检测到身份证-4");
           LogUtils.print("-重复");
           continue;
         }
         // Keeps the first 8 bytes of the reply as the card id; a shorter reply throws and is
         // handled by the outer catch.
         ID_Verify = new byte[8];
         System.arraycopy(nfcResponse, 0, ID_Verify, 0, 8);
         LogUtils.print("检测到身份证");
         Card_ID=IDCommon.byte_To_Hex(ID_Verify);
         cleanNFCMessage();
         //选择区域
         message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 02");
         SendMessageToNFC(message);
         lastSendTime=new Date();
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
			  Thread.sleep(2);
		  }
         // The selection must answer with exactly the three status bytes and nothing else.
         if(nfcResponse == null || !Arrays.equals(nfcResponse, successStatus)) {
           LogUtils.e("未收到正确应答-5");
           LogUtils.print("-重复");
           continue;
         }

         cleanNFCMessage();
         // Asks for 0x20 = 32 bytes.
         message = IDCommon.hext_to_Byte("80 B0 00 00 20");
         SendMessageToNFC(message);
         lastSendTime=new Date();
        
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
			  Thread.sleep(2);
		  }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a1");
           LogUtils.print("-重复");
           continue;
         }
         byte[] check_data = new byte[3];
         // Takes the last three bytes as status; a reply under 3 bytes throws here and costs an
         // attempt.
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         // 35 bytes = 32 data bytes + 3 status bytes.
         if(nfcResponse.length < 35 || !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-6");
           LogUtils.print("-重复");
           continue;
         }

         byte[] Random_Data = new byte[0x20];
         System.arraycopy(nfcResponse, 0, Random_Data, 0, Random_Data.length);
         LogUtils.print("连接服务器..");
         // Packet layout: bytes 0–15 hold terminalData, 16–23 the card id, 24–31 stay zero, and
         // 32–63 hold the 32 bytes just read.
         byte[] messageData = new byte[64];
         System.arraycopy(terminalData, 0, messageData, 0, terminalData.length);
         System.arraycopy(ID_Verify, 0, messageData, 16, ID_Verify.length);
         System.arraycopy(Random_Data, 0, messageData, 32, Random_Data.length);
         // A new socket is opened on every attempt. The 3-second read timeout bounds each blocking
         // read inside readSocketMessage.
         socket = new Socket();
         socket.setTcpNoDelay(true);
         socket.setSoTimeout(3000);
         try {
           socket.connect(new InetSocketAddress(RequestUtil.SeverIP, Integer.parseInt(RequestUtil.SeverIP_Port)), 10000); // 10秒超时
           inputStream = socket.getInputStream();
           outputStream = socket.getOutputStream();
         } catch(Exception exception) {
           // Any failure here, including a port string that is not a number, is treated like a
           // timeout and starts the next attempt.
           LogUtils.print("连接服务器超时");
           closeSocket();
           continue;
         }
         
         cleanSocketMessage();
         sendSocketMessage(0x03, messageData);
         lastSendTime=new Date();
         // Each readSocketMessage call may block up to 3 s, so the 2-second window is checked only
         // between reads. Busy (0x0C) frames are logged and waiting continues within the same
         // window.
         do {
           readSocketMessage();
           if(socketCommand == 0x04) {
             break;
           }
           if(socketCommand == 0x0C) { // 服务器忙 等待
            LogUtils.print("服务器忙：" + ((new Date()).getTime() - lastSendTime.getTime()));
           }
           Thread.sleep(5);
         } while(((new Date()).getTime() - lastSendTime.getTime()) < 2000);
         if(socketCommand != 0x04) {
           LogUtils.e("未收到服务器认证数据包-13");
           closeSocket();
           LogUtils.print("-重复");
           continue;
         }

         LogUtils.print("已通过服务器验证");
         // Builds a 15-byte command: 5 fixed bytes followed by the first 10 data bytes of the
         // server's 0x04 frame. A frame with fewer than 10 data bytes throws.
         byte[] arr = new byte[15];
         message = IDCommon.hext_to_Byte("00 88 00 52 0A");
         System.arraycopy(message, 0, arr, 0, message.length);
         System.arraycopy(socketResponse, 0, arr, 5, 10);
         cleanNFCMessage();
         SendMessageToNFC(arr);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a2");
           closeSocket();
           LogUtils.print("-重复");
           continue;
         }
         byte[] Guomi_ID = new byte[8];
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         // Exactly 11 bytes: 8 data bytes + 3 status bytes.
         if(nfcResponse.length != 11 || !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-14");
           closeSocket();
           LogUtils.print("-重复");
           continue;
         }

         System.arraycopy(nfcResponse, 0, Guomi_ID, 0, 8);

         cleanSocketMessage();
         // Command 0x0E is sent without waiting; the next server answer the task waits for is
         // 0x06.
         sendSocketMessage(0x0E, Guomi_ID);
         // 读取身份证随机数
         message = IDCommon.hext_to_Byte("00 84 00 00 08");
         cleanNFCMessage();
         SendMessageToNFC(message);
         lastSendTime=new Date();
		  while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
			  Thread.sleep(2);
		  }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a3");
           closeSocket();
           LogUtils.print("-重复");
           continue;
         }
         byte[] Challenge_ID = new byte[8];
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         // Again 8 bytes of data plus status; those 8 bytes go to the server as command 0x05.
         if(nfcResponse.length != 11 || !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-15");
           closeSocket();
           LogUtils.print("-重复");
           continue;
         }
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 405");
         System.arraycopy(nfcResponse, 0, Challenge_ID, 0, 8);

         cleanSocketMessage();
         sendSocketMessage(0x05, Challenge_ID);
 
         lastSendTime=new Date();
         // Waits at most about 1 second (plus any blocking read) for the server's 0x06 frame.
         do {
           readSocketMessage();
           if(socketCommand == 0x06) {
             break;
           }
           Thread.sleep(5);
         } while(((new Date()).getTime() - lastSendTime.getTime()) < 1000);
         if(socketCommand != 0x06) {
           LogUtils.e("未收到服务器认证数据包-16");
           closeSocket();
           LogUtils.print("-重复424");
           continue;
         }

         // Same 15-byte layout as the earlier command, with a different 5-byte head and the first
         // 10 bytes of the 0x06 frame.
         byte[] externalAuth = new byte[15];
         message = IDCommon.hext_to_Byte("00 82 00 52 0A");
         System.arraycopy(message, 0, externalAuth, 0, message.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 446");
         System.arraycopy(socketResponse, 0, externalAuth, 5, 10);

         cleanNFCMessage();
         SendMessageToNFC(externalAuth);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a4");
           closeSocket();
           LogUtils.print("-重复451");
           continue;
         }

         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         // Success here means the reply is nothing but the status bytes.
         if(nfcResponse.length == 3 && Arrays.equals(check_data, successStatus)) {
           LogUtils.print("外部认证成功");
         }
         else {
           LogUtils.e("未收到正确应答-17");
           closeSocket();
           LogUtils.print("-重复464");
           continue;
         }

         // 读区域1
         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 11");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a5");
           closeSocket();
           LogUtils.print("-重复487");
           continue;
         } 
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 507");
         if(nfcResponse == null || !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-18");
           closeSocket();
           LogUtils.print("-重复497");
           continue;
         }
         cleanNFCMessage();
         // 0xD6 = 214 bytes are requested.
         message = IDCommon.hext_to_Byte("80 B0 00 00 D6");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a6");
           closeSocket();
           LogUtils.print("-重复518");
           continue;
         }
         // Layout: bytes 0–213 come from the first file, 214–255 stay zero, 256–469 come from the
         // second file's first read, and 470–511 from its 42-byte tail read.
         byte[] PhotoBytes = new byte[512];
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 545");
         // 217 = 214 data bytes + 3 status bytes.
         if(nfcResponse.length < 217) { 
           LogUtils.e("未收到正确应答-19");
           closeSocket();
           LogUtils.print("-重复538");
           continue;
         } 
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 548");
         System.arraycopy(nfcResponse, 0, PhotoBytes, 0, 214);

         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 12");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a7");
           closeSocket();
           LogUtils.print("-重复560");
           continue;
         } 
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 581");
         if(nfcResponse == null || !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-20");
           closeSocket();
           LogUtils.print("-重复570");
           continue;
         }
         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("80 B0 00 00 D6");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a8");
           closeSocket();
           LogUtils.print("-重复591");
           continue;
         }
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 613");
         if(nfcResponse.length < 217) {
           LogUtils.e("未收到正确应答-21");
           closeSocket();
           LogUtils.print("-重复605");
           continue;
         }
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 616");
         int i = 256;
         System.arraycopy(nfcResponse, 0, PhotoBytes, i, 214); 
         cleanNFCMessage();
         // Reads 0x2A = 42 bytes starting at offset 0xD6 = 214, so together with the previous read
         // it covers bytes 0–255 of the file.
         message = IDCommon.hext_to_Byte("80 B0 00 D6 2A");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a9");
           closeSocket();
           LogUtils.print("-重复625");
           continue;
         }
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         LogUtils.e(ClientRead.class.getSimpleName(), "run: 649");
         // 45 = 42 data bytes + 3 status bytes.
         if(nfcResponse.length < 45 || 
             !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-22");
           closeSocket();
           LogUtils.print("-重复638");
           continue;
         } 
         i = 470;
         System.arraycopy(nfcResponse, 0, PhotoBytes, i, 42); 
         cleanSocketMessage();
         // Command 0x07 is sent without waiting for a server answer.
         sendSocketMessage(0x07, PhotoBytes);
         LogUtils.print("读取第1包数据：");
         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 13");
         SendMessageToNFC(message);
         lastSendTime=new Date();
       
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a10");
           closeSocket();
           LogUtils.print("-重复663");
           continue;
         } 
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         if(nfcResponse == null || 
             !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-23");
           closeSocket();
           LogUtils.print("-重复673");
           continue;
         }
         // Reads 1024 bytes in pieces of at most 214: offsets 0, 214, 428, 642 and 856, with the
         // last piece 168 bytes long.
         byte[] DW_Data = new byte[1024];
         for(int len = 0; len < 1024;) {
           cleanNFCMessage();
           message = IDCommon.hext_to_Byte("80 B0 00 00 00");

           int remaining = 1024 - len;
           if(remaining > 214) remaining = 214;
           // Bytes 2–3 carry the offset and byte 4 the length. For example, offset 856 gives 03 58
           // and a length of 168 gives A8.
           message[2] = (byte)(len >> 8);
           message[3] = (byte)len;
           message[4] = (byte)remaining;

           SendMessageToNFC(message);

           lastSendTime=new Date();
           while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
             Thread.sleep(5);
           }
           if(nfcResponse == null) {
             LogUtils.e("未收到正确应答-a11");
             closeSocket();
             LogUtils.print("-重复711");
             // Plain continue would only move to the next piece, so the labelled form abandons the
             // whole attempt.
             continue attemptLoop;
           } 
           check_data = new byte[3];
           System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
           // Each piece must return at least the requested length plus 3 status bytes.
           if(nfcResponse.length < remaining + 3 || !Arrays.equals(check_data, successStatus)) {
             LogUtils.e("未收到正确应答-24");
             closeSocket();
             LogUtils.print("-重复724");
             continue attemptLoop;
           } 
           System.arraycopy(nfcResponse, 0, DW_Data, len, remaining); 
           len += remaining;
         } 

         LogUtils.print("读取第2包数据：");
         cleanSocketMessage();
         // Command 0x08 carries the first 1024-byte file and is sent without waiting.
         sendSocketMessage(0x08, DW_Data);
         cleanNFCMessage();
         message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 21");
         SendMessageToNFC(message);
         lastSendTime=new Date();
         
         while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
           Thread.sleep(5);
         }
         if(nfcResponse == null) {
           LogUtils.e("未收到正确应答-a12");
           closeSocket();
           LogUtils.print("-重复753");
           continue;
         } 
         check_data = new byte[3];
         System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
         if(nfcResponse == null || 
           !Arrays.equals(check_data, successStatus)) {
           LogUtils.e("未收到正确应答-25");
           // This failure also sends a failure notice, yet the loop still tries again.
           sendNotice(16, PromptMessage.readCardFail + "-25");
           closeSocket();
           continue;
         }
         DW_Data = new byte[1024];
         // Same 1024-byte chunked read as before, this time for the file just selected.
         for(int len = 0; len < 1024;) {
           cleanNFCMessage();
           message = IDCommon.hext_to_Byte("80 B0 00 00 00");
            
           int remaining = 1024 - len;
           if(remaining > 214) remaining = 214;
           message[2] = (byte)(len >> 8);
           message[3] = (byte)len;
           message[4] = (byte)remaining;
            
           SendMessageToNFC(message);
           lastSendTime=new Date();
           while(((new Date()).getTime() - lastSendTime.getTime()) < 200 && nfcResponse == null) {
             Thread.sleep(5);
           }
           if(nfcResponse == null) {
             LogUtils.e("未收到正确应答-a13");
             closeSocket();
             LogUtils.print("-重复799");
             continue attemptLoop;
           } 
           check_data = new byte[3];
           System.arraycopy(nfcResponse, nfcResponse.length - 3, check_data, 0, check_data.length);
           if(nfcResponse.length < remaining + 3 || !Arrays.equals(check_data, successStatus)) {
             LogUtils.e("未收到正确应答-26");
             closeSocket();
             LogUtils.print("-重复811");
             continue attemptLoop;
           } 
           System.arraycopy(nfcResponse, 0, DW_Data, len, remaining); 
           len += remaining;
         } 
         LogUtils.print("读取第3包数据：");
         cleanSocketMessage();
         // Command 0x09 is sent, then the task waits up to 2 s for the server's final 0x0A frame.
         sendSocketMessage(0x09, DW_Data);
         lastSendTime=new Date();
         do {
           readSocketMessage();
           if(socketCommand == 0x0A) {
             break;
           }
           Thread.sleep(5);
         } while(((new Date()).getTime() - lastSendTime.getTime()) < 2000);
    
         if(socketCommand != 0x0A) {
           LogUtils.e("未收到服务器结果");
           closeSocket();
           LogUtils.print("-重复840");
           continue;
         } 
            
         // The socket is closed before decoding; decoding uses the socketResponse already held in
         // memory.
         closeSocket();

         byte[] DW_Data2 = new byte[256];
         // Bytes 14–269 of the final frame hold 256 bytes of two-byte little-endian text. A
         // shorter frame throws and costs an attempt.
         System.arraycopy(socketResponse, 14, DW_Data2, 0, DW_Data2.length); 
         cardInfo = new IDCfengduan();
         // Field widths in characters: name 15, sex 1, nation 2, birth date 8, address 35, number
         // 18, issuer 15, validity 34.
         cardInfo.set_Name(Byte2Unicode(DW_Data2, 0, 30).trim());
         cardInfo.set_Sex_Code(Byte2Unicode(DW_Data2, 30, 32).trim());
         cardInfo.set_NATION_Code(Byte2Unicode(DW_Data2, 32, 36).trim());
         String s = Byte2Unicode(DW_Data2, 36, 52).trim();
         // The birth date text is yyyyMMdd and is rewritten as yyyy-MM-dd before parsing; a string
         // under 8 characters throws.
         s = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
         cardInfo.set_BIRTH(sdf.parse(s));
         cardInfo.set_ADDRESS(Byte2Unicode(DW_Data2, 52, 122).trim());
         cardInfo.set_IDC(Byte2Unicode(DW_Data2, 122, 158).trim());
         cardInfo.set_REGORG(Byte2Unicode(DW_Data2, 158, 188).trim());
         // The first 8 characters of the validity text are the start date; the rest is either an
         // end date in the same form or the literal "长期", which becomes Date(Long.MAX_VALUE).
         s = Byte2Unicode(DW_Data2, 188, DW_Data2.length).trim();
         String s2 = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
            
         cardInfo.set_STARTDATE(sdf.parse(s2));
         s2 = s.substring(8);
         if(!s2.trim().equals("长期")) {
           s2 = s2.substring(0, 4) + "-" + s2.substring(4, 6) + "-" + s2.substring(6, 8);
           cardInfo.set_ENDDATE(sdf.parse(s2));
         } else {
           cardInfo.set_ENDDATE(new Date(Long.MAX_VALUE));
         }

         s = cardInfo.toString();
         // Type 25 carries the toString text of the decoded card.
         sendNotice(25, s);
         LogUtils.print(s);
         byte[] bs = new byte[1024];
         // Bytes 270–1293 of the final frame form the 1024-byte block sent with the type-26
         // notice, so the frame needs at least 1294 data bytes.
         System.arraycopy(socketResponse, 270, bs, 0, 1024);
         sendNoticeWithData(26, ClientRead.this.Card_ID, "", bs);
         // A successful read ends the thread here; nothing else leaves the loops except the
         // three-attempt limit.
         return;
       }
     } catch(Exception e) {
       // Short replies, parse failures and interrupted sleeps all end up here. The socket is
       // closed and the outer loop retries with readAttempts kept.
       LogUtils.print("证件读取错误：" + e.getMessage());
       ThrowableExtension.printStackTrace(e);
       closeSocket();
       LogUtils.print("-重复890");
     }
   }
  }
 }

}
