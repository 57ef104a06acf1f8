/*
 * Parses a device information packet into an immutable DeviceInfo and turns a device id string
 * into packed BCD. getDeviceInfo reads fixed offsets: id in bytes 0–15, factory code at 16,
 * interface flag at 17. Type is in 18–37, software version in 38–77 and hardware version in
 * 78–117. Text is decoded as GB2312 and trimmed. Any exception, such as a packet under 118 bytes,
 * is printed and gives null.
 */
package com.pelvobex.com;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.SYDReader.AppLog;
import com.pelvobex.SYDReader.ByteUtil2;

/**
 * 设备信息
 *
 */
public class DeviceInfo {
	
	// 设备id 右对齐
    private final byte[] deviceId;
   
    // 厂家编码
    private final byte factoryNo;
    // 接口标识
    private final byte useFlg;
    // 设备型号
    private final String deviceType;
    // 软件版本
    private final String softVersion;
   // 硬件版本字符串
    private final String hardwareVersion;
    
    public DeviceInfo(byte[] deviceId, byte factoryNo, byte useFlg,
			String deviceType, String softVersion, String hardwareVersion) {
		super();
		this.deviceId = new byte[16];
		// Copies exactly the first 16 bytes, so a shorter array throws and later changes to the
		// caller's array do not reach this object.
		System.arraycopy(deviceId, 0, this.deviceId, 0, 16);
		this.factoryNo = factoryNo;
		this.useFlg = useFlg;
		this.deviceType = deviceType;
		this.softVersion = softVersion;
		this.hardwareVersion = hardwareVersion;
	}

    /**
     * Pads ids shorter than 16 characters with '0' on the right and cuts longer ones to 16, then
     * packs the ASCII digits with ByteUtil2.packBcd. For example, "1234" becomes
     * "1234000000000000" before packing. A null or empty id gives null.
     */
    public static byte[] develop_to_16byte(String deviceid){//deviceId
    	byte[] cmdKeyids=null;
        if (TextUtils.isEmpty(deviceid)) {
        	cmdKeyids = null;
        } else {
        	if (deviceid.length() < 16) {
                StringBuffer buf = new StringBuffer();
                buf.append(deviceid);
                for (int i = 0; i < (16-deviceid.length()); i++) {
                    buf.append("0");
                }
                cmdKeyids = ByteUtil2.packBcd(buf.toString().getBytes());
            } else {
            	cmdKeyids = ByteUtil2.packBcd(deviceid.substring(0,16).getBytes());
            }
        }
    	return cmdKeyids;
    }
    /**
     * 获取设备信息
     * @param b    设备信息包
     */
    public static DeviceInfo getDeviceInfo(byte[] b) {
    	try {

    		byte[] deviceid = new byte[16];
			byte[] devId = new byte[16];

			for (int i = 15; i > 0; i--) {
				deviceid[i] = 0;
				devId[i] = 0;
			}

			System.arraycopy(b, 0, deviceid, 0, 16);
			int pos = 0;

			// Counts trailing zero bytes from index 15 down to 1, and the copy below shifts the id
			// right by that count. With 12 significant bytes followed by 4 zeros, pos is 4, so
			// devId holds 4 zeros and then the 12 bytes.
			for (int i = 15; i > 0; i--) {
				if (deviceid[i] == 0x00) {
					pos++;
				} else {
					break;
				}
			}

			System.arraycopy(deviceid, 0, devId, pos, 16-pos);
			AppLog.log("DeviceInfo", "设备id :");
			ByteUtil2.logHex(devId, 16, "DeviceInfo", 'e');
			// trim drops the leading zero bytes, since it removes every character up to U+0020.
			System.out.println("设备id为"+new String(devId,"GB2312").trim());

			// Read as signed bytes, so 0x80 prints as -128.
			byte factoryNo = b[16];
			System.out.println("厂家编码为 "+factoryNo);

			byte useFlg = b[17];
			System.out.println("接口标识为"+useFlg);

			byte[] bs = new byte[20];//设备类型
			System.arraycopy(b,18 , bs, 0,20);
			// Trimming drops zero or space padding at both ends of the fixed-width field.
			String deviceType = new String(bs,"GB2312").trim();
			System.out.println("设备型号:"+deviceType);

			bs = new byte[40];//软件版本
			System.arraycopy(b,38 , bs, 0, 40);
			String softVersion = new String(bs,"GB2312").trim();
			System.out.println("软件版本:"+softVersion);

			bs = new byte[40];
			System.arraycopy(b,78 , bs, 0, 40);
			String Version = new String(bs,"GB2312").trim();
			System.out.println("硬件版本:"+Version);

			DeviceInfo devInfo = new DeviceInfo(devId, factoryNo, useFlg,
					 deviceType, softVersion, Version);

			return devInfo;

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		// Reached only after an exception, so callers must check for null.
		return null;
    	
    }

	public byte[] getDeviceId() {
		return deviceId;
	}


	public String getDeviceType() {
		return deviceType;
	}


	public byte getFactoryNo() {
		return factoryNo;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public byte getUseFlg() {
		return useFlg;
	}
    
    
}
