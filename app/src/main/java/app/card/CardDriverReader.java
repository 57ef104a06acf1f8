/*
 * Reads one ID card at a time through one of two drivers and reports results, errors and progress
 * to a Handler. The constructor sets up the account info and picks the driver: a serial-port
 * driver when Build.MODEL is "TPS580M", an OTG reader otherwise. readCard blocks on that driver,
 * which calls back into this object to exchange card commands (transmitCard), deliver the card
 * (idInfo, idImage, idInfoText), report state and ask about retries. After the read, readCard
 * closes the driver and checks the card, so a new read starts from a fresh card and a progress
 * state of zero.
 */
package app.card;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.nfc.CardChannel;
import com.renletro.nfc.Utf16Decoder;
import com.renletro.reader.IdCardCallback;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.OtgReaderDriver;
import com.renletro.reader.ReadIDCardDriver;
import com.renletro.reader.ReaderManagerService;
import com.renletro.reader.RetryPolicy;
import com.renletro.reader.StateListener;
import com.renletro.reader.serialport.SerialPortReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads ID cards through a serial-port driver on TPS580M devices and through an OTG reader elsewhere.
 */
public final class CardDriverReader implements CardChannel, IdCardCallback, StateListener, RetryPolicy {
    /**
     * Maps negative driver codes to "code:text" strings; reportError sends only the part after the
     * colon.
     */
    private Map errorMessages;
    private String cardName;
    public String deviceId;
    private byte[] buffer;
    /**
     * Highest driver state seen in the current read, reset by readCard so that stateChanged sends
     * each progress step at most once per read.
     */
    private int lastState;
    private Handler handler;
    public ManagerInfo managerInfo;
    private String cardNo;
    private String pendingText;
    public boolean reading;
    public OtgReaderDriver driver;
    public ReadIDCardDriver serialDriver;
    /**
     * True only on TPS580M; then serialDriver is set and driver stays null, otherwise the reverse,
     * so every method that uses a driver checks this flag first.
     */
    public boolean useSerial;
    /**
     * Object that readCard returns; idInfo replaces it with the driver's card, and idImage and
     * idInfoText write into whichever card is current.
     */
    private IdentityCardZ card;
    private Context context;
    /**
     * Last error code; readCard copies it into the returned card when the card is incomplete.
     */
    private int errorCode;
    public int retryCount;
    
    /**
     * @param handler receives result, error and progress messages
     * @param context used for the package id and the OTG reader
     */
    public CardDriverReader(Handler handler, Context context) {
        this.errorMessages = null;
        this.buffer = new byte[16];
        this.pendingText = "";
        this.cardNo = "";
        this.cardName = "";
        this.useSerial = false;
        this.handler = handler;
        this.context = context;
        
        // Reuses the service's ManagerInfo when it has one; credentials and the app id are applied
        // in either case.
        ManagerInfo manger = ReaderManagerService.getManager().getManagerInfo();
        if (manger == null) {
        	manger = new ManagerInfo();
        }
        this.managerInfo = manger.accessAccount("YOUR_ACCESS_ACCOUNT")
        		.accessPassword("YOUR_ACCESS_PASSWORD")
        		.authorise(true)
        		.key("YOUR_ACCESS_KEY");
        this.managerInfo.appid(this.getPackageId());
        if (Build.MODEL.equals("TPS580M")) {
            this.useSerial = true;
            this.serialDriver = new ReadIDCardDriver(this, this, this, this.managerInfo, new SerialPortReader());
        }
        else {
            this.driver = new OtgReaderDriver(this.context, this, this, this, this.managerInfo);
        }
        (this.errorMessages = new HashMap()).put(-1, "40001:没有找到阅读器");
        this.errorMessages.put(-2, "40002:阅读器忙");
        this.errorMessages.put(-3, "40003:网络错误");
        this.errorMessages.put(-4, "40004:没有身份证");
        this.errorMessages.put(-5, "40005:服务器处理错误");
        this.errorMessages.put(-6, "40006:其它阅读器错误");
        this.errorMessages.put(-7, "40007:出现错误需要重试");
        this.errorMessages.put(-8, "40008:打开身份证错误");
        this.errorMessages.put(-9, "40009:无法连接服务器");
        this.errorMessages.put(-10, "40010:没有可用的服务器");
        this.errorMessages.put(-11, "40011:服务器连接失败");
        this.errorMessages.put(-12, "40012:服务器繁处理繁忙");
    }
    
    /**
     * Stores the code and sends what=code, arg1=-11, arg2=code; an unknown code borrows the -2
     * text, so reportError(-3) sends the text after "40003:".
     */
    private void reportError(final int errorCode) {
        try {
            this.errorCode = errorCode;
            final String s = (String) this.errorMessages.get(errorCode);
            final String[] split = ((s == null) ? ((String)this.errorMessages.get(-2)) : s).split(":");
            this.handler.obtainMessage(errorCode, -11, errorCode, split[1]).sendToTarget();
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }
    
    /**
     * Progress messages use 20000002 for what, arg1 and arg2, with the percentage as obj.
     */
    private void sendMessage(final Object o) {
        this.handler.obtainMessage(20000002, 20000002, 20000002, o).sendToTarget();
    }
    
    /**
     * Returns null when the lookup throws NameNotFoundException; the constructor passes the result
     * to appid as is.
     */
    private String getPackageId() {
        String packageName = this.context.getPackageName();
        String packageId = null;
        try {
            packageId = this.context
                    .getPackageManager().getApplicationInfo(packageName, 0).packageName;
        }
        catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        
        
        return packageId;
    }
    
    /**
     * Reads one card; on failure the returned card's resCode holds the error code.
     */
    public final IdentityCardZ readCard() {
    	System.out.println("readCard:30000000");
        // Starts from failure code -5, so a read that never sets a code still reports -5.
        this.card = new IdentityCardZ();
        this.card.resCode = -5;
        this.errorCode = -5;
        try {
        	
        	this.managerInfo.setConnectMethod(2);
            this.lastState = 0;
            int errorCode = 0;
            if (this.useSerial) {
                // Blocks for up to 30000 ms; any non-zero result becomes both the reported error
                // and the card's resCode.
                errorCode = this.serialDriver.readId(30000L);
            }
            else {
                errorCode = this.driver.waitForResult(30000L);
            }
            if (errorCode != 0) {
                this.reportError(errorCode);
                this.card.resCode = errorCode;
            }
        }
        
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            // Any exception from the read is reported as -4.
            this.reportError(-4);
            this.card.resCode = -4;
        }
        // The driver is closed or released after every attempt, successful or not; errors while
        // closing are only logged.
        try {
            if (this.useSerial) {
                this.serialDriver.closeReader();
            }
            else {
                this.driver.release();
            }
        }
        catch (Exception ex2) {
            ThrowableExtension.printStackTrace(ex2);
        }
        this.reading = false;
        
        

		// Counts as a success only when resCode is 0 and every listed field is non-null.
		if (card != null && card.avatar != null && card.resCode == 0 
				&& card.cardNo != null && card.sex != null && card.birth != null
				&& card.period != null && card.UUID != null && card.address != null
				&& card.name != null && card.ethnicity != null && card.authority != null
				&& card.timeTag != null && card.nfcSignature != null){
			try{
				Log.d("SRotgCardReader", "card read complete");
			} catch (NullPointerException ex){
				Log.e("SRotgCardReader", "有数据为空");
			}
			return this.card;
		}
        
		// Example: the driver returns 0 but the address is missing, so resCode 0 becomes -5; after
		// reportError(-1), resCode ends as -1.
		if (this.card.resCode == 0) {
			this.errorCode = -5;
		}
		this.card.resCode = errorCode;
		return this.card;
    }
    
    @Override
    public final void cardPowerOff() {
        // Powers off the card on the serial driver and cancels the read on OTG; an IOException is
        // ignored.
        try {
            if (this.useSerial) {
                this.serialDriver.cardPowerOff();
            }
            else {
                this.driver.cancelRead();
            }
        }
        catch (IOException ex) {}
    }
    
    @Override
    public final void idImage(final byte[] avatar) {
        // Sets the avatar on the current card, which is the driver's card if idInfo ran first.
        this.card.avatar = avatar;
    }
    
    @Override
    public final void idInfo(final IdentityCardZ card) {
        // Keeps the card number and name, then sends the card with what=0.
        this.card = card;
        this.cardNo = this.card.cardNo;
        this.cardName = this.card.name;
        this.handler.obtainMessage(0, 0, 0, this.card).sendToTarget();
    }
    
    @Override
    public final void idInfoText(final byte[] originalBytes) {
        // Keeps the raw bytes next to their UTF-16 decoding on the current card.
        this.card.originalBytes = originalBytes;
        this.card.originalString = Utf16Decoder.decode(originalBytes);
    }
    
    @Override
    public final void onNetDelayChange(final long n) {

    }
    
    // Sends a progress value each time the driver reaches a higher state.
    @Override
    public final void stateChanged(final int n) {
        // Lower or repeated states send nothing. Example: states 10, 13, 13, 16 send 10, 50 and
        // then 95, and states below 10 only raise lastState.
        if (n > this.lastState) {
            this.lastState = n;
            if (n == 16) {
                this.sendMessage(95);
            }
            else if (n >= 15) {
                this.sendMessage(80);
            }
            else if (n >= 14) {
                this.sendMessage(60);
            }
            else if (n >= 13) {
                this.sendMessage(50);
            }
            else if (n >= 12) {
                this.sendMessage(40);
            }
            else if (n >= 11) {
                this.sendMessage(30);
            }
            else if (n >= 10) {
                this.sendMessage(10);
            }
        }
    }
    
    @Override
    public final byte[] transmitCard(final byte[] array) {
        byte[] transmitCard;
        // Returns null when the driver throws IOException.
        try {
            if (this.useSerial) {
                transmitCard = this.serialDriver.transmitCard(array);
            }
            else {
                transmitCard = this.driver.transmitCard(array);
            }
        }
        catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            transmitCard = null;
        }
        return transmitCard;
    }
    
    @Override
    public final boolean tryAgain(final int n) {
        // Returns true for any value up to 4, so 5 and above get false.
        return n <= 4;
    }
}
