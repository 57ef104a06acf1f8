/*
 * Builds encrypted outgoing frames and parses decrypted incoming ones. buildFrame wraps the
 * command as one field, puts the packed device id, mode code, node id, reserve and version ahead
 * of it, adds a two-byte length and encrypts the result through FrameCipher. parseFrame reads
 * header values at fixed offsets, validates the body's length-prefixed units, then collects them
 * by type, merging qualifying "0146" units. The builder and cipher live in static fields that each
 * buildFrame call replaces.
 */
package com.pelvobex.protocol;

import android.text.TextUtils;

import crypto.frame.FrameCipher;
import com.pelvobex.SYDReader.AppLog;
import com.pelvobex.SYDReader.ByteUtil2;
import com.pelvobex.SYDReader.PduBuilder;
import com.pelvobex.SYDReader.PduFields;
import com.pelvobex.SYDReader.PduResponse;

/**
 * <p>
 * 通信PDU编解码
 * <p>
 * This class contains utility methods to build and parse the domain objects such as {@link PduBuilder}
 */
public final class FrameCodec {

	private static PduBuilder session = null;
	private static PduCipher cipher = null;

    private static byte[]key="KEY_PLACEHOLDER".getBytes();
    // 通讯加密方式
    public static byte mode = 0x00;

    static byte state = (byte) 0x00;// 状态

    /**
     * 写帧，生成指令包
     *
     * @param cmdData    原始指令数据内容
     * @param cmdDataLen 原始指令数据内容长度
     * @param keyid      16位设备id
     * @param data       指令包
     * @param reserve    保留字段
     * @param isEnc      明文还是密文
     * @return int          数据包长度
     */
    public static int buildFrame(byte[] cmdData, int cmdDataLen, String keyid, byte[] data, String reserve, boolean isEnc) {
        byte[] buff = new byte[cmdDataLen];
        System.arraycopy(cmdData, 0, buff, 0, cmdDataLen);
        session = new PduBuilder();

        session.setReserve(reserve);
        String sessionId;
		// The session id and the field type below both follow isEnc: "01" and "0101" when
		// encrypted, "02" and "0102" when plain.
		if(isEnc){
		    sessionId="01";
		}else {
		    sessionId="02";
		}
        session.setSessionId(sessionId);
        session.setVersion("01");

        PduFields pdu = new PduFields();
        cipher = new PduCipher();
        cipher.reset();

        cipher.append(buff);

        if(isEnc){
            pdu.add("0101", cipher.toByteArray());// 加密包
        }else {
            pdu.add("0102", cipher.toByteArray());
        }

        session.setFields(pdu);

        PduBuilder builder = session;
        byte[] devid = null;
        if (TextUtils.isEmpty(keyid)) {
            devid = null;
        } else {
            // The key id is fitted to exactly 16 characters before BCD packing. For example,
            // "1234" gets twelve '0' characters appended, and longer ids are cut to their first
            // 16.
            if (keyid.length() < 16) {
                String keyidf;
                StringBuffer buf = new StringBuffer();
                buf.append(keyid);
                for (int i = 0; i < (16 - keyid.length()); i++) {
                    buf.append("0");
                }
                keyidf = buf.toString();
                devid = ByteUtil2.packBcd(keyidf.getBytes());
            } else {
                devid = ByteUtil2.packBcd(keyid.substring(0, 16).getBytes());
            }
        }

        cipher = new PduCipher();
        cipher.append(devid);

        // The mode byte becomes a text code: 0x01 gives "03", 0x02 gives "01", and any other value
        // gives "02".
        if (mode == (byte) 0x01) {
            cipher.append("03");
        } else if(mode==(byte)0x02){
            cipher.append("01");
        }else {
            cipher.append("02");
        }

        cipher.append(builder.getNodeId());
        cipher.append(builder.getReserve());
        cipher.append(builder.getVersion());
        // PduFields
        cipher.append(builder.getFields().toString());

        byte[] repData = cipher.toByteArray();//待加密区域
        ByteUtil2.logHex(repData, repData.length, "socket_send_明文", 'e');

        // The length prefix counts itself, so a 30-byte region gives len 32. The first two bytes
        // of intToBytes(len) are written ahead of the region.
        int len = repData.length + 2;
        byte temp[] = new byte[len];
        byte length[] = ByteUtil2.intToBytes(len);
        System.arraycopy(length, 0, temp, 0, 2);
        System.arraycopy(repData, 0, temp, 2, repData.length);


        int[]output=new int[1];
        byte[] sData= FrameCipher.encrypt(temp,output);

        System.arraycopy(sData, 0, data, 0, output[0]);
        return output[0];
    }
    /**
     * 解析出数据包内容
     *
     * @param data 密文数据包
     * @return PduResponse 解析出的数据包内容
     */
    public static PduResponse parseFrame(byte[] data) {

        byte b[] = FrameCipher.decrypt(data);
        ByteUtil2.logHex(b,b.length,"socket_rec_明文",'e');
        // 去掉前16个字节的包头和最后1个字节，中间是PduFields
        PduResponse response = new PduResponse();
        // Header offsets: bytes 12–13 hold the message id, 14 the return code and 15 the flag. The
        // body runs from byte 16 up to but not including the last byte, so at least 17 decrypted
        // bytes are needed.
        String messageId = ByteUtil2.toHexString(b, 12, 2);// messageId
        String flg = ByteUtil2.toHexString(b, 15, 1);// flg
        String reCode = ByteUtil2.toHexString(b, 14, 1);// reCode

        response.setMessageId(messageId);
        response.setFlag(flg);
        response.setReturnCode(reCode);

        byte body[] = new byte[b.length - 16 - 1];
        System.arraycopy(b, 16, body, 0, b.length - 16 - 1);

        PduFields pdu = new PduFields();

        boolean isEnd = true;// 数据单元是否完整
        int len = body.length;
        int start = 0;
        int dataLen = 0;

        // This first pass only validates. Each unit starts with a little-endian length covering
        // the whole unit, including its two length bytes and two type bytes, so it must be at
        // least 4 and end inside the body. Two zero bytes at the start mean no data; later on they
        // mark filler, and len is cut there.
        while (start < len) {
            if (body[start] != 0 || (start + 1 < len && body[start + 1] != 0)) {
                // 判断是否够长度
                if (start + 4 > len) {//前两个字节表示长度  后面两个字节表示type
                    isEnd = false;
                    break;
                }
                // 长度，低字节在前
                dataLen = ((body[start] & 0XFF))|(((body[start + 1] & 0XFF)) << 8);

                if(dataLen < 4 || start + dataLen >len){
                    isEnd=false;
                    break;
                }
                start += dataLen;
            } else {
                if (start == 0) {
                    // 前面没数据，无数据
                    isEnd = false;
                    break;
                } else {
                    // 中间的错误数据，丢弃后面的
                    len = start;
                    break;
                }
            }
        }

        if (isEnd) {
            start = 0;
            // For example, the body 06 00 46 01 AA BB gives dataLen 6, a type read high byte first
            // as "0146", and the value AA BB. A later unit of the same type replaces the earlier
            // one, except for merged "0146" units.
            while (start < len) {
                // 长度，低字节在前
                dataLen = ((body[start] & 0XFF))|(((body[start + 1] & 0XFF)) << 8);

                String type=null;
                if (body.length - start - 2 >= 2) {
                    //获取type类型
                    StringBuffer buf = new StringBuffer();
                    byte[] bufs = { body[start + 2 + 1], body[start + 2] };
                    for (int i = 0; i < 2; i++) {
                        String s = Integer.toHexString(bufs[i] & 0xFF);
                        if (s.length() == 1) {
                            s = '0' + s;
                        }
                        buf.append(s);
                    }
                    type=buf.toString();
                }

                byte temp[] = new byte[dataLen - 4];
                System.arraycopy(body, start + 4, temp, 0, dataLen - 4);

                byte[] value;
                // Successive "0146" units whose third value byte is 0x09 build up one value. It
                // holds five header bytes from the newest unit, a count at index 5, then each
                // unit's bytes from index 5 onward, each run preceded by a one-byte length.
                if("0146".equals(type)&&(temp[2] == 0x09)){// 合并多包的0146数据
                    int count = 0;
                    byte[] oldTemp=null;
                    int oldCount = 0;
                    if (pdu.values.containsKey("0146")) {
                        oldTemp = pdu.values.get("0146");
                        count = oldTemp[5];//获取当前是第几条消息指令
                        oldCount = oldTemp.length;

                        // For example, a first 10-byte unit value yields 12 bytes: header, count
                        // 1, length 5, then five bytes. A second 8-byte one yields 8 + 12 - 4 = 16
                        // bytes: header, count 2, the old run, then length 3 and three bytes.
                        value = new byte[temp.length + oldCount - 4];
                    }else{//没有之前的包，多留两个字节
                        value = new byte[temp.length + 2];
                    }

                    count ++;
                    byte current = (byte) count;

                    System.arraycopy(temp, 0, value, 0, 5);
                    value[5] = current;

                    int pos;
                    if (current > 1) {
                        System.arraycopy(oldTemp, 6, value, 6, oldCount - 6);
                        pos = oldCount;
                    }else{
                        pos = 6;
                    }
                    value[pos] = (byte) (temp.length - 5);
                    System.arraycopy(temp, 5, value, pos + 1, temp.length - 5);
                } else {
                    value = temp;
                }

                pdu.values.put(type, value);

                start += dataLen;

            }

            // Fields are attached only when validation passed. Otherwise the response carries just
            // the header values.
            response.setFields(pdu);
        } else {
            // 校验错误
            AppLog.log("socket_rec_明文 错误",
                    "接收数据校验：pdu数据单元有误！");
        }

        return response;
    }



}
