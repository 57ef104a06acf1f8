/*
 * Reads an identity card in which a remote server issues most of the card commands. A 50 ms timer
 * walks a string state machine held in cardState, ReceiveThread parses server messages that each
 * begin with a 100-byte text header, and messageHandler takes every NFC reply, routed by the
 * static MESSAGE_TYPE in force when the reply is posted. Callers run Start once to queue 20 card
 * commands, open NFCService and start the timer, then call Readmessage for each card.
 * CardReadThread reads the card id and a 32-byte block locally, which moves the timer on to
 * connect and send "ReadMsg1". From then on, "ComD" commands from the server are relayed to the
 * card and the replies sent back, the queued reads are batched as "ReadMsg4", and "Show" or "Disp"
 * results fill IDCardInfo and are broadcast.
 */
package com.fenravo.dycardidauth.nfc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;
import com.fenravo.dycardidauth.utils.SecureHelper;
import com.fenravo.dycardidauth.utils.SysUtil;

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

public class ReadCard
{
    /**
     * The same action string as in ClientRead, so one receiver can handle notices from both
     * readers.
     */
    public static final String NoticationTAG = "com.fenravo.dycardidauth.notication.nfc";

    static
    {
        // Loads the native library that provides createRandom, which both constructors call.
        System.loadLibrary("DyCardIDAuthJni");
    }
    /**
     * NFCService stamps each reply with this value when it posts it, so every dispatch must be
     * preceded by setting it: 12 for the id reads, 15 for the file-id step, 13 for relayed and
     * queued commands. Being static, it is shared by every instance.
     */
    public static int MESSAGE_TYPE = 11;

    public String Device_ID = "";
    public ArrayList<String> ERROR_Message = new ArrayList<String>();
    public IDCfengduan IDCardInfo = null;
    /**
     * Hex text of the first 8 bytes of the id reply, with spaces; GET_Card_ID_ALL holds the full
     * reply, and its spaces are removed when it is stored in IDCardInfo.
     */
    public String GET_Card_ID = "";
    public String GET_Card_ID_ALL = "";
    /**
     * While set, Start returns 2 without doing anything.
     */
    private boolean started = false;
    private int statusCode = 0;
    private String statusMessage = "";
    private Timer idleTimer = new Timer();
    //流程是否进行的标志
    private volatile boolean stepReady = false;
    private volatile Boolean running = true;
    /**
     * Static, so shared by all instances. State 03 skips the socket connect while it is true.
     */
    private static boolean connected = false;
    private Date lastReadTime;
    private InetSocketAddress serverAddress;
    //通信
    private Socket socket;
    private InputStream socketIn;
    private OutputStream socketOut;//发送
    //主循环定时器
    private Timer loopTimer;
    private TimerTask loopTask;
    //接收标志头字节数组
    private byte[] buffer = new byte[5000];
    //读卡指令入栈
    private ArrayList<byte[]> commandQueue = new ArrayList<byte[]>();
    /**
     * Replies to the queued commands, each ending in CR LF, which packSamples combines into the
     * "ReadMsg4" body.
     */
    private ArrayList<byte[]> sampleBuffer = new ArrayList<byte[]>();
    NFCService nfcService = null;
    boolean cardConnected = false;
    /**
     * "同步" means card replies are relayed to the server as "ComD"; "开始采集数据" means the queued
     * commands are being sent and their replies collected.
     */
    private String syncState = "同步";//当前状态指示
    //返回信息
    private String resultText = "";
    private String readState = "读取中";  ///"读取"+"状态"
    /**
     * Index of the next command in commandQueue; a value of 20 means every queued command has been
     * answered.
     */
    private int commandIndex = 0;//发送指令计数

    private int readCount = 0;
    //第一次同步数据标志
    private boolean firstSyncDone = false;
    private boolean reading = false;
    byte[] fidData_unused = null;
    /**
     * 0 while waiting for the select status, 1 while waiting for the 32-byte read, 2 when fidData
     * is set. Volatile because CardReadThread polls it while the handler writes it.
     */
    volatile int fidStep = 0;
    /**
     * The read reply with 0D 0A appended.
     */
    byte[] fidData = null;  //从证件读取到的FID数据，用于第四步结尾发送给服务器

    /**
     * Set to 3 when the server sends a command starting 00 82; the card's reply to it is then
     * counted instead of being forwarded.
     */
    int skipCount = 0;

    private static String SELECT_ID_DIR = "00 A4 00 00 02 60 11";
    /**
     * 0xAC = 172 bytes from offset 0, then 0x2A = 42 from offset 0xAC, so the file is read as 214
     * bytes.
     */
    private static String READ_ID_BINARY_1 = "80 B0 00 00 AC";
    private static String READ_ID_BINARY_2 = "80 B0 00 AC 2A";
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static String SELECT_PHOTO_DIR = "00 A4 00 00 02 60 12";
    /**
     * 172 bytes from offset 0 plus 0x54 = 84 from offset 172 gives 256 bytes.
     */
    private static String READ_PHOTO_BINARY_1 = "80 B0 00 00 AC";
    private static String READ_PHOTO_BINARY_2 = "80 B0 00 AC 54";
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static String SELECT_ADDR_DIR = "00 A4 00 00 02 60 13";
    private static String READ_ADDR_BINARY_1 = "80 B0 00 00 AC";
    /**
     * Offsets go up by 0xAC: 0, 0xAC, 0x158, 0x204, 0x2B0, 0x35C (860). Five reads of 172 and a
     * last read of 0xA4 = 164 cover 1024 bytes; the extra file below uses the same scheme.
     */
    private static String READ_ADDR_BINARY_2 = "80 B0 00 AC AC";
    private static String READ_ADDR_BINARY_3 = "80 B0 01 58 AC";
    private static String READ_ADDR_BINARY_4 = "80 B0 02 04 AC";
    private static String READ_ADDR_BINARY_5 = "80 B0 02 B0 AC";
    private static String READ_ADDR_BINARY_6 = "80 B0 03 5C A4";
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static String SELECT_EXTRA_DIR = "00 A4 00 00 02 60 21";
    private static String READ_EXTRA_BINARY_1 = "80 B0 00 00 AC";
    private static String READ_EXTRA_BINARY_2 = "80 B0 00 AC AC";
    private static String READ_EXTRA_BINARY_3 = "80 B0 01 58 AC";
    private static String READ_EXTRA_BINARY_4 = "80 B0 02 04 AC";
    private static String READ_EXTRA_BINARY_5 = "80 B0 02 B0 AC";
    private static String READ_EXTRA_BINARY_6 = "80 B0 03 5C A4";
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private native String createRandom();

    //解析解码前缀字符串中的数字：无乱码解析（去除非字母数字）
    private int parseDigits(byte[] prefix)
    {
        // Decodes the header as GB2312, strips every non-digit and parses what is left. For
        // example, zero bytes followed by "ComD9" give 9. Digits anywhere in the header join the
        // number, and a header with no digits or a number too large for int gives 0, which makes
        // ReceiveThread skip the body.
        int DataLength = 0;
        try
        {
            String lataStr = new String(prefix, "gb2312");
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(lataStr.trim());
            DataLength = Integer.parseInt(m.replaceAll("")); //获取数字
        }
        catch (Exception e)
        {
            DataLength = 0;
        }
        return DataLength;
    }

    private Context context;
    private Activity activity;

    public ReadCard(Context context, Activity act)
    {
        // createRandom is native; its result is stored in the shared RequestUtil.pass.
        RequestUtil.pass = createRandom();
        this.context = context;
        this.activity = act;
    }

    public ReadCard(Context context, Activity act, String socketIP, String socketPORT)
    {
        // Writes the server address into RequestUtil's static fields, which every reader reads, so
        // Readmessage goes straight to the card instead of fetching an address.
        RequestUtil.SeverIP = socketIP;
        RequestUtil.SeverIP_Port = socketPORT;
        RequestUtil.pass = createRandom();
        this.context = context;
        this.activity = act;
    }

    //消息通知
    private void broadcastStatus(int type, String info)
    {
        // Sends the same extras layout as ClientRead: type, info, title and bytes.
        broadcastResult(type, info, "", null);
    }

    private void broadcastResult(int type, String info, String title, byte[] bytes)
    {
        Intent myIntent = new Intent(NoticationTAG);
        myIntent.putExtra("type", type);
        myIntent.putExtra("info", info);
        myIntent.putExtra("title", title);
        myIntent.putExtra("bytes", bytes);
        myIntent.setPackage(context.getPackageName());
        context.sendBroadcast(myIntent);
    }

    //判断消息内容，发送到指定处理流程
    private void handleReceived(byte[] bArr_Msg, byte[] bArr_Data)
    {
        try
        {
            // The header text is tested for "False", "ComD", "Disp" and "Show" in that order, and
            // the first match wins.
            String lataStr = decodeGb2312(bArr_Msg);
            if (lataStr.contains("False"))
            {
                LogUtils.print("读取证件失败");
                readState = "读取失败";
                resultText = "";
                broadcastStatus(16, PromptMessage.readCardFail);
                Stop();
            }
            else if (lataStr.contains("ComD"))
            {

                String str_buffer = toHexString(bArr_Data);

                LogUtils.d("收到服务器数据ComD:" + str_buffer);
                // Any server command counts as activity, so waitCount restarts the 40-tick wait in
                // state 05.
                waitCount = 0;
                firstSyncDone = false;
                str_buffer = str_buffer.replace(" ", "");
                // The hex string keeps the 0D 0A the server appends, so a 7-byte command arrives
                // as 9 bytes. Only the exact select shown marks the first exchange as done; both
                // branches send the bytes to the card the same way.
                if (bArr_Data.length == 9)
                {
                    if (str_buffer.equals("00A400000260110D0A"))
                    {
                        firstSyncDone = true;//第一次确定通信正常
                        MESSAGE_TYPE = 13;
                        nfcService.dispatch(bArr_Data);
                    }
                    else
                    {
                        MESSAGE_TYPE = 13;
                        nfcService.dispatch(bArr_Data);
                    }
                }
                else
                {
                    // Data shorter than 2 bytes makes substring throw, which ends up in the catch
                    // below.
                    String test = str_buffer.substring(0, 4);
                    if (test.equals("0082"))
                    {
                        waitCount = 0;
                        skipCount = 3;
                    }
                    MESSAGE_TYPE = 13;
                    nfcService.dispatch(bArr_Data);
                }
            }
            else if (lataStr.contains("Disp"))
            {
                // Disp only fills IDCardInfo and broadcasts the text. The 200 ms sleep runs on
                // ReceiveThread and delays further reception.
                Thread.sleep(200);
                parseIdCardInfo(bArr_Data);
            }
            else if (lataStr.contains("Show"))
            {
                // The first 356 bytes are Base64 card text and the rest is the photo block sent
                // with type 26; data shorter than 356 bytes throws and is logged.
                byte[] bArr_base64 = new byte[356];
                System.arraycopy(bArr_Data, 0, bArr_base64, 0, bArr_base64.length);
                // An empty result means the text failed to decode or parse, which ends the read as
                // a failure.
                if (parseIdCardInfo(bArr_base64).length() == 0)
                {
                    readState = "读取失败";
                    broadcastStatus(16, PromptMessage.readCardFail);
                    Stop();
                    return;
                }
                byte[] bArr_photoData = new byte[bArr_Data.length - bArr_base64.length];
                System.arraycopy(bArr_Data, bArr_base64.length, bArr_photoData, 0, bArr_photoData.length);
                broadcastResult(26, GET_Card_ID, "", bArr_photoData);
                SuccessReadCard();
            }
        }
        catch (Exception e1)
        {
            Log.e("Error", e1.getMessage());
        }
    }

    private byte[] hexToBytes(String hex)
    {
        // Expects two-digit hex values separated by single spaces. A trailing space is harmless
        // because split drops trailing empty tokens, but a double space in the middle throws
        // NumberFormatException.
        String[] arrBt = hex.split(" ");
        byte[] bt = new byte[arrBt.length];
        for (int i = 0; i < arrBt.length; i++)
        {
            bt[i] = (byte) Integer.parseInt(arrBt[i], 16);
        }
        return bt;
    }

    private byte[] packSamples(ArrayList<byte[]> smpBuf)
    {
        // Each sample is preceded by its own length byte. For example, samples of 3 and 4 bytes
        // give 9 bytes, and the result is 9, 0, 3, …, 4, … (11 bytes).
        ArrayList<Byte> tmpBuf = new ArrayList<Byte>();
        for (int i = 0; i < smpBuf.size(); i++)
        {
            tmpBuf.add((byte) smpBuf.get(i).length);
            for (int j = 0; j < smpBuf.get(i).length; j++)
            {
                tmpBuf.add(smpBuf.get(i)[j]);
            }
        }
        byte[] bArr_FIDAPDUBUffer3 = new byte[tmpBuf.size() + 2];
        // Only the low 8 bits of the total are stored, so a total of 1000 is written as 0xE8.
        bArr_FIDAPDUBUffer3[0] = (byte) tmpBuf.size();
        bArr_FIDAPDUBUffer3[1] = 0;
        for (int i = 0; i < tmpBuf.size(); i++)
        {
            bArr_FIDAPDUBUffer3[i + 2] = tmpBuf.get(i);
        }
        return bArr_FIDAPDUBUffer3;
    }

    private String decodeGb2312(byte[] data)
    {
        // Copies exactly 100 bytes outside the try, so data shorter than 100 bytes throws to the
        // caller.
        byte[] head = new byte[100];
        System.arraycopy(data, 0, head, 0, head.length);
        String lataStr = null;
        try
        {
            lataStr = new String(head, "gb2312");
        }
        catch (Exception e)
        {
            lataStr = null;
        }
        return lataStr;
    }

    //恢复到初始界面 启动调用
    final void restartReading()
    {
        // Clears the file-id step so the new CardReadThread's handler replies start again from the
        // select.
        fidStep = 0;
        fidData = null;
        new CardReadThread().start();
    }

    //发送前缀
    private static byte[] prependHeader(String prefix, byte[] dat)
    {
        // Null data gives null, and a caller that writes the result then throws.
        if (dat == null)
        {
            return null;
        }
        // The header is 100 bytes: prefix plus decimal data length as default-charset text,
        // right-aligned, with zero bytes on the left. For example, "FINISH" with 1 byte puts
        // "FINISH1" in bytes 93–99 and the data byte at 100. Text longer than 100 bytes throws.
        int headerLength = 100;
        byte[] bArr_header = (prefix + dat.length).getBytes();
        byte[] bArr_cover = new byte[headerLength];
        for (int i = 0; i < bArr_header.length; i++)
        {
            bArr_cover[headerLength - bArr_header.length + i] = bArr_header[i];
        }
        byte[] newData = new byte[bArr_cover.length + dat.length];
        for (int i = 0; i < newData.length; i++)
        {
            if (i < bArr_cover.length)
            {
                newData[i] = bArr_cover[i];
            }
            else
            {
                newData[i] = dat[i - bArr_cover.length];
            }
        }
        return newData;
    }

    //功能描述 数组转化成包含16进制的字符串
    private String toHexString(byte[] by)
    {
        // Produces uppercase two-digit values each followed by a space, such as "0A FF ", and null
        // for null or empty input.
        StringBuilder sb = new StringBuilder("");
        if (by == null || by.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < by.length; i++)
        {
            int v = by[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2)
            {
                sb.append(0);
            }
            sb.append(hv + " ");
        }
        return sb.toString();
    }

    //重置读卡器
    private void resetReader()
    {
        // Ends the server session, stops the receiver and closes the socket, then reads the card
        // again from the start without reconnecting the tag. Because connected is cleared, state
        // 03 opens a new socket.
        try
        {
            fidStep = 0;
            fidData = null;
            cardState = "空闲";
            connected = false;
            //重新读取服务器不调用SuccessReadCard的情况下发送结束消息:2 而不是：1
            byte[] bArr_send = prependHeader("FINISH", new byte[]{2});
            try
            {
                socketOut.write(bArr_send, 0, bArr_send.length);
            }
            catch (Exception e2)
            {
                LogUtils.print("重新读卡出错：" + e2.getMessage());
            }
            try
            {
                if (receiveThread != null)
                {
                    // Clearing running lets ReceiveThread's loop end, but a blocked socket read
                    // does not respond to interrupt; the socket close below makes that read throw.
                    running = false;
                    if (receiveThread != null)
                    {
                        receiveThread.interrupt();
                    }
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                socket.close();
                socket = null;
            }
            catch (Exception e1)
            {
            }
            LogUtils.print("重新开始读卡");
        }
        catch (Exception e)
        {
            LogUtils.print("重新读卡出错：" + e.getMessage());
        }
        // Runs even when the cleanup above threw.
        restartReading();
    }

    private String parseIdCardInfo(byte[] bArr_Data)
    {
        String lataStr;
        try
        {
            // Base64, then UTF-8, then split on "@". Fields are 0 name, 1 sex, 2 nation, 3 birth
            // date, 4 number, 5 address, 6 issuer, 7 start date and 8 end date, with dates as
            // yyyy-MM-dd. Fewer fields, an unparsable date or a null IDCardInfo returns "".
            lataStr = new String(Base64.decode(bArr_Data, Base64.DEFAULT), "UTF-8");
            String arr[] = lataStr.split("@");
            String str_name = arr[0];
            String str_Nation_CName = arr[2];
            String str_ADDRESS = arr[5];
            String str_IDC = arr[4];
            String str_BIRTH = arr[3];
            String str_REGORG = arr[6];
            String str_Sex_CName = arr[1];
            String str_date_start = arr[7];
            String str_date_end = arr[8];
            LogUtils.print(lataStr);

            IDCardInfo.set_Name(str_name);
            IDCardInfo.set_Sex_CName(str_Sex_CName);
            IDCardInfo.set_NATION_CName(str_Nation_CName);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            IDCardInfo.set_BIRTH(sdf.parse(str_BIRTH));
            IDCardInfo.set_ADDRESS(str_ADDRESS);
            IDCardInfo.set_IDC(str_IDC);
            IDCardInfo.set_REGORG(str_REGORG);
            IDCardInfo.set_STARTDATE(sdf.parse(str_date_start));
            IDCardInfo.set_ENDDATE(sdf.parse(str_date_end));
            String postCardID = GET_Card_ID_ALL.replace(" ", "");
            IDCardInfo.set_CardID(postCardID);
            resultText = IDCardInfo.toString();
            broadcastStatus(25, resultText);
        }
        catch (Exception e)
        {
            lataStr = "";
        }
        return lataStr;
    }

    //主动读取 按钮启动
    public void Readmessage()
    {
        // Works only from the idle state; a call during a read just logs.
        if (cardState.equals("空闲"))
        {
            // Without a configured server address, the address is fetched first.
            if (RequestUtil.SeverIP == null
                    || RequestUtil.SeverIP.length() < 1
                    || RequestUtil.SeverIP_Port == null
                    || RequestUtil.SeverIP_Port.length() < 1)
            {
                broadcastStatus(13, PromptMessage.getSoecketServer);
                String data = "nfc,server," + SysUtil.getImei(context) + ",V2.0";
                LogUtils.print("data:" + data);
                // The request body is the IMEI text encrypted by SecureHelper.
                String content = SecureHelper.Encrypt(data);
                new AsyncTask<String, Integer, Void>()
                {
                    protected void onPreExecute()
                    {
                    }

                    ;

                    protected Void doInBackground(String... params)
                    {
                        String content = params[0];
                        // 生成请求
                        RequestUtil requestUtil = new RequestUtil(context,
                                activity, content);
                        // A successful request only broadcasts startReadCard; reading is not
                        // started here, so a further Readmessage call is needed.
                        if (requestUtil.Request())
                        {
                            broadcastStatus(13, PromptMessage.startReadCard);
                        }
                        else
                        {
                            broadcastStatus(13, PromptMessage.getSoecketServerFail);
                        }
                        return null;
                    }

                    ;

                    protected void onProgressUpdate(Integer... progress)
                    {
                    }

                    ;

                    protected void onPostExecute(Void result)
                    {
                    }

                    ;

                }.execute(content);
            }
            else
            {
                broadcastStatus(13, PromptMessage.readingCardId);
                if (nfcService.connectCard())
                {
                    cardConnected = true;
                    // Restarts the tick count so the 350-tick timeout measures from this read.
                    timeoutCounter = 0;
                    restartReading();
                }
                else
                {
                    cardConnected = false;
                    timeoutCounter = 0;
                    broadcastStatus(16, PromptMessage.noCard);
                }
            }
        }
        else
        {
            LogUtils.print("正在读卡中...");
        }
    }

    //启动时初始化
    public int Start()
    {
        // Returns 0 on success, 1 on failure and 2 when already started.
        if (started)
        {
            return 2;
        }
        ERROR_Message.clear();
        //添加状态读取指令至集合
        try
        {
            // Twenty commands in order: for each of the four files, a select followed by its reads
            // (3, 3, 7 and 7 entries). The handler's check for commandIndex == 20 relies on this
            // count.
            commandQueue.add(hexToBytes(SELECT_ID_DIR));
            commandQueue.add(hexToBytes(READ_ID_BINARY_1));
            commandQueue.add(hexToBytes(READ_ID_BINARY_2));
            commandQueue.add(hexToBytes(SELECT_PHOTO_DIR));
            commandQueue.add(hexToBytes(READ_PHOTO_BINARY_1));
            commandQueue.add(hexToBytes(READ_PHOTO_BINARY_2));
            commandQueue.add(hexToBytes(SELECT_ADDR_DIR));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_1));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_2));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_3));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_4));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_5));
            commandQueue.add(hexToBytes(READ_ADDR_BINARY_6));
            commandQueue.add(hexToBytes(SELECT_EXTRA_DIR));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_1));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_2));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_3));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_4));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_5));
            commandQueue.add(hexToBytes(READ_EXTRA_BINARY_6));
            NfcAdapter nfcAdapter = ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
            if (nfcAdapter == null)
            {
                broadcastStatus(16, PromptMessage.noSupportDriver);
                return 1;
            }

            if ((nfcAdapter != null) && (!nfcAdapter.isEnabled()))
            {
                broadcastStatus(16, PromptMessage.openNFC);
                return 1;
            }
            // Replies from the card go to messageHandler, which routes them by MESSAGE_TYPE.
            nfcService = new NFCService(activity, messageHandler);
        }
        catch (Exception localexception)
        {
            ERROR_Message.add("Open COM" + "   " + "-1" + " ");
            started = false;
            statusCode = 1;
            statusMessage = "未能成功初始化设备,请重试";
            LogUtils.print("未能成功初始化设备,请重试");
            broadcastStatus(16, PromptMessage.initDriverError);
            return 1;
        }
        stepReady = true;
        // The timer is created only once per instance; Stop does not cancel it, so it keeps
        // ticking while idle and a later Start reuses it.
        if (loopTimer == null)
        {
            loopTimer = new Timer();
            loopTask = new TimerTask()
            {
                public void run()
                {
                    try
                    {
                        // One tick every 50 ms. Outside idle, more than 350 ticks (about 17.5 s)
                        // ends the read with a timeout notice; in idle the count is reset.
                        timeoutCounter++; //超时计数

                        if (!cardState.equals("空闲"))
                        {
                            if (timeoutCounter > 350)
                            { //超时
                                timeoutCounter = 0;
                                cardState = "空闲";
                                LogUtils.print("超时读卡超时！");
                                broadcastStatus(16, PromptMessage.readCardOverTime);
                                Stop();
                            }
                        }

                        if (!stepReady)
                        {
                            return;
                        }
                        if (cardState.equals("空闲"))
                        {
                            timeoutCounter = 0;
                        }
                        else if (cardState.equals("操作中"))
                        {
                            return;
                        }
                        else if (cardState.equals("01复位本地的变量"))
                        {
                            LogUtils.d(cardState);
                            // State 01 is entered from the handler once fidData is read; it resets
                            // per-read state and moves to 03 on the same tick.
                            lastReadTime = new Date(); //记录当前读卡时间

                            IDCardInfo = new IDCfengduan();
                            statusMessage = "读取失败";
                            firstSyncDone = false;
                            stepReady = false;
                            waitCount = 0;
                            readCount++;
                            sampleBuffer.clear(); //清空缓存
                            syncState = "同步";
                            commandIndex = 0;
                            finishCount = 0;

                            stepReady = true;
                            cardState = "03连接服务器";
                        }
                        else if (cardState.equals("03连接服务器"))
                        {
                            LogUtils.d(cardState);
                            stepReady = false;

                            // socket.connect is called without a timeout here, so a slow server
                            // blocks the timer thread.
                            if (!connected)
                            {
                                try
                                {
                                    LogUtils.print("开始连接服务器" + 0);
                                    socket = new Socket();
                                    LogUtils.e("IP:" + RequestUtil.SeverIP + " PORT:" + RequestUtil.SeverIP_Port);
                                    serverAddress = new InetSocketAddress(RequestUtil.SeverIP, Integer.parseInt(RequestUtil.SeverIP_Port));
                                    socket.connect(serverAddress);
                                    socketIn = socket.getInputStream();//接收
                                    socketOut = socket.getOutputStream();
                                    receiveThread = new ReceiveThread();
                                    // running must be true before start, or the new
                                    // ReceiveThread's loop would end at once.
                                    running = true;
                                    receiveThread.start();

                                    connected = true;
                                    stepReady = true;
                                    cardState = "04申请读卡";
                                }
                                catch (Exception e)
                                {
                                    // On failure the timer thread sleeps 1 s, which delays the
                                    // next ticks, then returns to idle with a notice.
                                    Thread.sleep(1000);
                                    connected = false;
                                    LogUtils.print("网络错误 请检查网络 ");
                                    ERROR_Message.add("网络错误 请检查网络 ");
                                    statusCode = 1;
                                    statusMessage = "网络错误，请检查网络！";
                                    stepReady = true;
                                    cardState = "空闲";
                                    broadcastStatus(16, PromptMessage.noConnectionSocketServer);
                                    return;
                                }
                            }
                            else
                            {
                                stepReady = true;
                                LogUtils.print("重新开始连接服务器" + 0);
                                cardState = "04申请读卡";
                            }
                        }
                        else if (cardState.equals("04申请读卡"))
                        {
                            LogUtils.print(cardState);
                            stepReady = false;
                            byte[] bArr_skip = new byte[1];
                            bArr_skip[0] = (byte) 1;
                            // The request text is "1|", a fixed number, "|", the card id without
                            // spaces, "|ReadMsg1" and then the fidData length added by
                            // prependHeader.
                            String BDCID = "1|72545618541487|";
                            BDCID += GET_Card_ID.replace(" ", "") + "|";
                            LogUtils.i("fid" + toHexString(fidData));
                            byte[] bArr_send = prependHeader(BDCID + "ReadMsg1", fidData);
                            socketOut.write(bArr_send, 0, bArr_send.length);
                            cardState = "05申请读卡等待";
                            firstSyncDone = false;
                            stepReady = true;
                        }
                        else if (cardState.equals("05申请读卡等待"))
                        {
                            stepReady = false;
                            // Counts ticks in state 05. Every server command and every relayed
                            // reply resets it, so 40 ticks (about 2 s) with neither triggers
                            // resetReader.
                            waitCount++;
                            if (waitCount == 40)
                            {
                                LogUtils.print("服务器响应超时超时");
                                resetReader();
                            }
                            else
                            {
                                stepReady = true;
                            }
                        }
                        else if (cardState.equals("06完成"))
                        {
                            // Nothing more happens on the tick; SuccessReadCard, Stop or the
                            // 350-tick timeout returns the state to idle.
                            stepReady = false;
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception in a tick stops the read.
                        e.printStackTrace();
                        LogUtils.print("主循环出现异常：" + e.getMessage());
                        Stop();
                    }
                }

                ;
            };
            loopTimer.schedule(loopTask, 0, 50);
        }
        started = true;
        return 0;
    }

    //停止
    public int Stop()
    {
        try
        {
            // Sends "FINISH" with 2, stops the receiver, closes the socket and the tag, and clears
            // started. It returns 1 only when this outer cleanup throws, and in that case started
            // stays true.
            this.timeoutCounter = 0;//超时计数
            cardState = "空闲";
            LogUtils.print("Stop！");
            statusCode = 1;
            running = false;
            byte[] bArr_outdata = prependHeader("FINISH", new byte[]{2});
            try
            {
                socketOut.write(bArr_outdata, 0, bArr_outdata.length);
            }
            catch (Exception e)
            {
            }

            try
            {
                if (receiveThread != null)
                {
                    if (receiveThread != null)
                    {
                        receiveThread.interrupt();
                    }
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                socket.close();
                socket = null;
            }
            catch (Exception e)
            {
            }
            connected = false;
            // Closes the tag, so the next Readmessage has to connect the card again.
            nfcService.close();
            stepReady = false;
            started = false;
            return 0;
        }
        catch (Exception e)
        {
            started = true;
            ERROR_Message.add(" Stop" + "  " + "-1" + " ");
            return 1;
        }
    }

    //读取成功 解析证件信息
    public void SuccessReadCard()
    {
        LogUtils.e("结束读证");
        try
        {
            // Sends "FINISH" with 1 and closes the socket, but leaves the tag open, unlike Stop.
            stepReady = false;
            cardState = "空闲";
            readState = "读取成功";
            statusCode = 0;
            statusMessage = "读卡成功";
            connected = false;
            running = false;
            byte[] bArr_outdata = prependHeader("FINISH", new byte[]{1});
            socketOut.write(bArr_outdata, 0, bArr_outdata.length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.print("结束出现异常出现异常：" + e.getMessage());
        }
        try
        {
            if (receiveThread != null)
            {
                if (receiveThread != null)
                {
                    receiveThread.interrupt();
                }
            }
        }
        catch (Exception e)
        {
        }
        try
        {
            socket.close();
            socket = null;
        }
        catch (Exception e)
        {
        }
    }

    //返回身份证信息
    public IDCfengduan getCardInfo()
    {
        return IDCardInfo;
    }

    //不断接收消息
    private Thread receiveThread;

    /**
     * Reads a 100-byte header, takes the body length from its digits and reads that many bytes
     * before handing both to handleReceived on this thread. A header cut short by end of stream
     * ends the thread, and so does any read error such as the one raised when the socket is
     * closed.
     */
    public class ReceiveThread extends Thread
    {
        public void run()
        {
            try
            {
                while (running)
                {
                    //读取消息头，
                    byte[] bArr_msg = new byte[100];
                    int headRead = 0;
                    while (headRead < bArr_msg.length)
                    {
                        int n = socketIn.read(bArr_msg, headRead, bArr_msg.length - headRead);//read BLOCK
                        if (n == -1)
                        {
                            break;
                        }
                        headRead += n;
                    }
                    if (headRead < bArr_msg.length)
                    {
                        LogUtils.print("ReceiveThreadIsRun：break");
                        break;
                    }
                    int DataLength = parseDigits(bArr_msg);
                    int numOfByte = 0;
                    if (DataLength > 0)
                    {
                        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                        // Reads in pieces of at most 8192 bytes, so a large claimed length does
                        // not allocate its full size before the data arrives.
                        byte[] chunk = new byte[Math.min(DataLength, 8192)];
                        //读取消息
                        while (numOfByte < DataLength)
                        {
                            int temp = socketIn.read(chunk, 0, Math.min(chunk.length, DataLength - numOfByte));
                            if (temp == -1)
                            {
                                LogUtils.print("ReceiveThreadIsRun：break");
                                // An early end of stream stops the body loop, and the partial body
                                // is still passed on.
                                break;
                            }
                            dataStream.write(chunk, 0, temp);
                            numOfByte += temp;
                        }
                        byte[] bArr_Data = dataStream.toByteArray();
                        //判断处理消息
                        handleReceived(bArr_msg, bArr_Data);
                    }
                }
            }
            catch (Exception e)
            {
                LogUtils.e("ReceiveThreadError" + e.getMessage());
            }
        }
    }

    ///////////////////////////////////**读卡实做**////////////////////////////////////////////////////////////////////
    private class CardReadThread extends Thread
    {
        /**
         * Sends three commands with MESSAGE_TYPE 12, each waiting up to 60 × 10 ms = 600 ms for
         * receivedData; only the third reply is checked. With at least 11 bytes, it keeps the
         * 8-byte id and switches to MESSAGE_TYPE 15 for a select and a 32-byte read. The handler
         * then advances fidStep and starts the timer's states, and this thread ends after its
         * waits either way.
         */
        @Override
        public void run()
        {
            try
            {
                reading = true;
                // Cleared so a reply left from an earlier read cannot satisfy the wait.
                receivedData = null;
                GET_Card_ID = null;
                MESSAGE_TYPE = 12;
                byte[] commandBuffer1 = hexToBytes("05 00 00");
                nfcService.dispatch(commandBuffer1);
                for (int i = 0; i < 60; i++)
                {
                    Thread.sleep(10);
                    if (receivedData != null)
                    {
                        break;
                    }
                }
                receivedData = null;
                byte[] commandBuffer2 = hexToBytes("1D 00 00 00 00 00 08 01 08");
                nfcService.dispatch(commandBuffer2);
                for (int i = 0; i < 60; i++)
                {
                    Thread.sleep(10);
                    if (receivedData != null)
                    {
                        break;
                    }
                }
                receivedData = null;
                byte[] commandBuffer3 = hexToBytes("00 36 00 00 08");
                nfcService.dispatch(commandBuffer3);
                for (int i = 0; i < 60; i++)
                {
                    Thread.sleep(10);
                    if (receivedData != null)
                    {
                        break;
                    }
                }
                if (receivedData != null)
                {
                    if (receivedData.length >= 11)
                    {
                        GET_Card_ID_ALL = toHexString(receivedData);
                        byte[] bArr_ID = new byte[8];
                        System.arraycopy(receivedData, 0, bArr_ID, 0, bArr_ID.length);
                        receivedData = bArr_ID;
                        GET_Card_ID = toHexString(receivedData);
                        reading = false;
                        MESSAGE_TYPE = 15;
                        byte[] commandBuffer5 = hexToBytes("00 A4 00 00 02 60 02");
                        nfcService.dispatch(commandBuffer5);
                        for (int i = 0; i < 60; i++)
                        {
                            Thread.sleep(10);
                            if (fidStep == 1)
                            {
                                break;
                            }
                        }
                        byte[] commandBuffer6 = hexToBytes("80 B0 00 00 20");
                        nfcService.dispatch(commandBuffer6);
                        for (int i = 0; i < 60; i++)
                        {
                            Thread.sleep(10);
                            if (fidStep == 2)
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        broadcastStatus(16, PromptMessage.noCard);
                        LogUtils.e(PromptMessage.noCard);
                        //发送到UI
                    }
                }
                else
                {
                    broadcastStatus(16, PromptMessage.noCard);
                    LogUtils.e(PromptMessage.noCard);
                    //发送到UI
                }
            }
            catch (Exception e)
            {
                // Any exception here is reported as "no card".
                broadcastStatus(16, PromptMessage.noCard);
                LogUtils.print(PromptMessage.noCard + e.getMessage());
            }
        }
    }

    private volatile byte[] receivedData;
    /**
     * Runs on the looper of the thread that constructed this ReadCard and dispatches on the what
     * value NFCService copied from MESSAGE_TYPE.
     */
    private final Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            byte[] rData = (byte[]) msg.obj;
            String lataStr = toHexString(rData);
            LogUtils.d("收到设备数据:" + lataStr);

            switch (msg.what)
            {
                case 12:
                    receivedData = (byte[]) msg.obj;
                    break;
                case 13:
                    // The hex text must end in "90 00 00": for example, "AB 90 00 00" has length
                    // 11 and the match starts at 3 = 11 − 8. Any other ending restarts the read
                    // through resetReader.
                    int length = lataStr.trim().length();
                    if (lataStr.trim().lastIndexOf("90 00 00") != length - "90 00 00".length())
                    {
                        LogUtils.e("收到NFC数据不以90 00 00结尾");
                        resetReader();
                        break;
                    }
                    if (rData != null)
                    {
                        if (connected)
                        {
                            if (syncState.equals("同步"))
                            {
                                // Set by the server's select of the first file. That reply is not
                                // forwarded; instead the first queued command is sent and
                                // collection begins.
                                if (firstSyncDone)
                                {
                                    LogUtils.print("第一次同步完成");
                                    cardState = "05申请读卡等待";
                                    waitCount = 0;
                                    syncState = "开始采集数据";
                                    commandIndex = 0;
                                    MESSAGE_TYPE = 13;
                                    nfcService.dispatch(commandQueue.get(commandIndex));
                                    commandIndex++;
                                    return;
                                }
                                cardState = "05申请读卡等待";
                                waitCount = 0;
                                // The reply to a command starting 00 82 is not forwarded. The
                                // second such reply moves the timer to state 06.
                                if (skipCount == 3)
                                {
                                    finishCount++;
                                    if (finishCount == 2)
                                    {
                                        cardState = "06完成";
                                    }
                                    skipCount = 0;
                                    return;
                                }
                                byte[] part;
                                // CR LF is appended unless the reply's last byte is LF or its
                                // second-to-last byte is CR. For example, 01 90 00 00 becomes 01
                                // 90 00 00 0D 0A.
                                if (rData[rData.length - 1] == 10
                                        || rData[rData.length - 2] == 13)
                                {
                                    part = null;
                                }
                                else
                                {
                                    byte[] temp = new byte[rData.length + 2];
                                    System.arraycopy(rData, 0,
                                            temp, 0, temp.length - 2);
                                    temp[temp.length - 2] = 0x0D;
                                    temp[temp.length - 1] = 0x0A;
                                    part = temp;
                                }
                                byte[] frame;
                                if (part != null)
                                {
                                    // The reply goes to the server as "ComD" plus its length in
                                    // the 100-byte header.
                                    frame = prependHeader("ComD", part);
                                }
                                else
                                {
                                    frame = prependHeader("ComD", rData);
                                }
                                try
                                {
                                    if (part != null)
                                    {
                                        LogUtils.d("发送数据到服务器"
                                                + toHexString(part));
                                    }
                                    else
                                    {
                                        LogUtils.d("发送数据到服务器" + toHexString(rData));
                                    }
                                    socketOut.write(frame, 0, frame.length);
                                }
                                catch (Exception ignored)
                                {
                                }
                            }

                            else if (syncState.equals("开始采集数据"))
                            {
                                byte[] part;
                                if (rData[rData.length - 1] == 10
                                        || rData[rData.length - 2] == 13)
                                {
                                    part = null;
                                }
                                else
                                {
                                    byte[] temp = new byte[rData.length + 2];
                                    System.arraycopy(rData, 0,
                                            temp, 0, temp.length - 2);
                                    temp[temp.length - 2] = 0x0D;
                                    temp[temp.length - 1] = 0x0A;
                                    part = temp;
                                }
                                if (part != null)
                                {
                                    sampleBuffer.add(part);
                                }
                                else
                                {
                                    sampleBuffer.add(rData);
                                }
                                // commandIndex is incremented after each send, so 20 means the
                                // last queued command's reply has just been stored; all samples
                                // then go out as "ReadMsg4" and relay mode resumes.
                                if (commandIndex == 20)
                                {
                                    LogUtils.print("第二次同步开始");
                                    syncState = "同步";
                                    commandIndex = 0;
                                    byte[] packed = packSamples(sampleBuffer);
                                    try
                                    {
                                        //发送打包数据，并等待接收状态
                                        byte[] bArr_send = prependHeader("ReadMsg4", packed);
                                        LogUtils.d("发送数据到服务器："
                                                + toHexString(packed));
                                        socketOut.write(bArr_send, 0, bArr_send.length);
                                        cardState = "05申请读卡等待";
                                        waitCount = 0;
                                    }
                                    catch (Exception ignored)
                                    {
                                    }
                                }
                                else
                                {
                                    // Sends the next queued command and waits for its reply to
                                    // come back through this case.
                                    MESSAGE_TYPE = 13;
                                    nfcService.dispatch(commandQueue.get(commandIndex));
                                    commandIndex++;
                                    return;
                                }
                            }
                        }
                    }
                    break;
                case 15:

                    // The select must answer with exactly 900000 before the read reply is
                    // accepted.
                    if (fidStep == 0)
                    {
                        lataStr = lataStr.replace(" ", "");
                        String lataStr1 = lataStr.equals("900000") ? null
                                : lataStr;
                        if (lataStr1 == null)
                        {
                            fidStep = 1;
                        }

                    }

                    else if (fidStep == 1)
                    {
                        // Replies of 32 bytes or fewer are ignored. A longer one becomes fidData
                        // with 0D 0A added and moves the timer to state 01.
                        if (rData.length > 32)
                        {
                            lataStr = lataStr + "0D 0A";
                            LogUtils.i("ReadFIDDATAStr:" + lataStr);
                            fidData = hexToBytes(lataStr);
                            fidStep = 2;
                            stepReady = true;
                            readState = "读取中";
                            resultText = "";
                            cardState = "01复位本地的变量";
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The timer, the handler and ReceiveThread all write this state string, hence volatile. "空闲"
     * means idle; the numbered states run in order 01, 03, 04, 05, 06.
     */
    private volatile String cardState = "空闲";
    private volatile int waitCount = 0;

    /**
     * Counts 50 ms timer ticks since the last reset.
     */
    int timeoutCounter = 0;
    int unusedCounter = 0;
    /**
     * Counts replies skipped through skipCount; reaching 2 sets state 06.
     */
    int finishCount = 0;

}
