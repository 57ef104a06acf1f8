/*
 * Decodes packets from the card reader. Command bytes 7 to 9 classify a packet as an
 * acknowledgement or an identity-data packet. Fixed-width UTF-16LE text fields are extracted from
 * an identity packet into Intent extras, and its embedded photo block is turned into a Bitmap
 * through a native conversion. Gender and group codes inside the text are mapped to display labels
 * by getGender and getNation. All methods are static and keep no state, and every packet method
 * reads pack[9] directly, so an array shorter than 10 bytes throws ArrayIndexOutOfBoundsException.
 */
package com.syrirex.huaxujinka;

import android.content.Intent;
import android.graphics.Bitmap;

import com.guoguang.jni.JniCall;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;

public class IdCardParser
{
	/**
	 * 获取性别
	 * @param sGender String 由性别代码解码成的字符串,根据其首字符获取文字表示的性别
	 * @return 文字表示的性别
	 */
	public static String getGender(String sGender)
	{
		// Only the first character decides: '0', '1', '2' and '9' each map to a label, and any
		// other character maps to the fallback label. An empty string throws from charAt.
		String seX = null;
		if ('0' == sGender.charAt(0))
		{
			seX = "未知";
		}
		else if ('1' == sGender.charAt(0))
		{
			seX = "男";
		}
		else if ('2' == sGender.charAt(0))
		{
			seX = "女";
		}
		else if ('9' == sGender.charAt(0))
		{
			seX = "未说明";
		}

		else
		{
			seX = "未定义";
		}

		return seX;
	}

	/**
	 * True only when bytes 7, 8 and 9 are 0x00, 0x00 and 0x9F. The (byte) casts matter because
	 * byte is signed and the bare literal 0x9F is the int 159, which no byte equals.
	 */
	public static boolean isPacketAck(byte pack[])
	{
		byte byCmd0 = pack[7], byCmd1 = pack[8], byCmd2 = pack[9];
		return (byCmd0 == (byte)0x00 && byCmd1 == (byte)0x00 && (byte)0x9F == byCmd2);
	}
	
	/**
	 * 获取名族
	 * @param nationCode String 民族代码,两位数字字符串
	 * @return String 名族名称对应的文字
	 */
	public static String getNation(String nationCode)
	{
		// Exact two-character match: codes 01 to 56, 97 and 98 have labels, and anything else,
		// including a one-digit form such as "1", gets the fallback label. A null code throws on
		// equals.
		String nation = null;
		if (nationCode.equals("01"))
			nation = "汉";
		else if (nationCode.equals("02"))
			nation = "蒙古";
		else if (nationCode.equals("03"))
			nation = "回";
		else if (nationCode.equals("04"))
			nation = "藏";
		else if (nationCode.equals("05"))
			nation = "维吾尔";
		else if (nationCode.equals("06"))
			nation = "苗";
		else if (nationCode.equals("07"))
			nation = "彝";
		else if (nationCode.equals("08"))
			nation = "壮";
		else if (nationCode.equals("09"))
			nation = "布依";
		else if (nationCode.equals("10"))
			nation = "朝鲜";
		else if (nationCode.equals("11"))
			nation = "满";
		else if (nationCode.equals("12"))
			nation = "侗";
		else if (nationCode.equals("13"))
			nation = "瑶";
		else if (nationCode.equals("14"))
			nation = "白";
		else if (nationCode.equals("15"))
			nation = "土家";
		else if (nationCode.equals("16"))
			nation = "哈尼";
		else if (nationCode.equals("17"))
			nation = "哈萨克";
		else if (nationCode.equals("18"))
			nation = "傣";
		else if (nationCode.equals("19"))
			nation = "黎";
		else if (nationCode.equals("20"))
			nation = "傈僳";
		else if (nationCode.equals("21"))
			nation = "佤";
		else if (nationCode.equals("22"))
			nation = "畲";
		else if (nationCode.equals("23"))
			nation = "高山";
		else if (nationCode.equals("24"))
			nation = "拉祜";
		else if (nationCode.equals("25"))
			nation = "水";
		else if (nationCode.equals("26"))
			nation = "东乡";
		else if (nationCode.equals("27"))
			nation = "纳西";
		else if (nationCode.equals("28"))
			nation = "景颇";
		else if (nationCode.equals("29"))
			nation = "柯尔克孜";
		else if (nationCode.equals("30"))
			nation = "土";
		else if (nationCode.equals("31"))
			nation = "达斡尔";
		else if (nationCode.equals("32"))
			nation = "仫佬";
		else if (nationCode.equals("33"))
			nation = "羌";
		else if (nationCode.equals("34"))
			nation = "布朗";
		else if (nationCode.equals("35"))
			nation = "撒拉";
		else if (nationCode.equals("36"))
			nation = "毛南";
		else if (nationCode.equals("37"))
			nation = "仡佬";
		else if (nationCode.equals("38"))
			nation = "锡伯";
		else if (nationCode.equals("39"))
			nation = "阿昌";
		else if (nationCode.equals("40"))
			nation = "普米";
		else if (nationCode.equals("41"))
			nation = "塔吉克";
		else if (nationCode.equals("42"))
			nation = "怒";
		else if (nationCode.equals("43"))
			nation = "乌孜别克";
		else if (nationCode.equals("44"))
			nation = "俄罗斯";
		else if (nationCode.equals("45"))
			nation = "鄂温克";
		else if (nationCode.equals("46"))
			nation = "德昂";
		else if (nationCode.equals("47"))
			nation = "保安";
		else if (nationCode.equals("48"))
			nation = "裕固";
		else if (nationCode.equals("49"))
			nation = "京";
		else if (nationCode.equals("50"))
			nation = "塔塔尔";
		else if (nationCode.equals("51"))
			nation = "独龙";
		else if (nationCode.equals("52"))
			nation = "鄂伦春";
		else if (nationCode.equals("53"))
			nation = "赫哲";
		else if (nationCode.equals("54"))
			nation = "门巴";
		else if (nationCode.equals("55"))
			nation = "珞巴";
		else if (nationCode.equals("56"))
			nation = "基诺";
		else if (nationCode.equals("97"))
			nation = "其他";
		else if (nationCode.equals("98"))
			nation = "外国血统中国籍人士";
		else
			nation = "未知";
		return nation;
	}
	
	/**
	 * Same command-byte test as isPacketAck but with 0x90; parseIdInfo and decodePhoto repeat this
	 * test themselves.
	 */
	public static boolean isIdInfoPacket(byte pack[])
	{
		byte byCmd0 = pack[7], byCmd1 = pack[8], byCmd2 = pack[9];
		return (byCmd0 == (byte)0x00 && byCmd1 == (byte)0x00 && (byte)0x90 == byCmd2);
	}
	
	/**
	 * Returns null unless the command bytes are 00 00 90 and the packet holds at least 1024 bytes.
	 * The size check keeps every fixed field, the last of which ends at byte 236, inside the
	 * array.
	 */
	public static Intent parseIdInfo(byte pack[])
	{
		Intent intent = null;
		byte byCmd0 = pack[7], byCmd1 = pack[8], byCmd2 = pack[9];
		//读身份证
		if (byCmd0 == (byte)0x00 && byCmd1 == (byte)0x00 && (byte)0x90 == byCmd2) 
		{
			if(pack.length>=1024)
			{
				// Text fields run back to back from byte 16, two bytes per character: name 30
				// bytes at 16, gender 2 at 46, nation 4 at 48, birth 16 at 52, address 70 at 68,
				// number 36 at 138, cardSign 30 at 174, then two 16-byte fields at 204 and 220.
				int nOffset=16;
				
				byte[] bytCardName = new byte[30], bytCardGender = new byte[2], bytCardNation = new byte[4], bytCardBorn = new byte[16];
				// 提取名称，性别，民族，出生，地址
				for (int l = nOffset, k = 0; l < nOffset+30; l++,k++) 
				{
					bytCardName[k] = pack[l];
				}
				String cardName = null;
				try {
					cardName = new String(bytCardName, "UTF-16LE");
					cardName = cardName.replace(" ", ""); // 姓名不含空格
				} catch (UnsupportedEncodingException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
				nOffset += 30;
				//
				for (int l = nOffset, k = 0; l < nOffset+2; l++, k++) {
					bytCardGender[k] = pack[l];
				}
				nOffset += 2;
				String cardGender = null;
				try {
					cardGender = new String(bytCardGender, "UTF-16LE");
					// The 2-byte field decodes to a single character, which getGender maps to a
					// label.
					cardGender = getGender(cardGender);
				} catch (UnsupportedEncodingException e1) 
				{
					ThrowableExtension.printStackTrace(e1);
				}
				//
				for (int l = nOffset, k = 0; l < nOffset+4; l++, k++) {
					bytCardNation[k] = pack[l];
				}
				nOffset += 4;
				String cardNation = null;
				try {
					cardNation = new String(bytCardNation, "UTF-16LE");
					// The 4 bytes decode to two characters, the form getNation expects, for
					// example "01".
					cardNation = getNation(cardNation);
				} catch (UnsupportedEncodingException e1) {
					ThrowableExtension.printStackTrace(e1);
				}
				//
				for (int l = nOffset, k = 0; l < nOffset+16; l++, k++) {
					bytCardBorn[k] = pack[l];
				}
				nOffset += 16;
				String cardBorn = null;
				try {
					cardBorn = new String(bytCardBorn, "UTF-16LE");
				} catch (UnsupportedEncodingException e1) 
				{
					ThrowableExtension.printStackTrace(e1);
				}
				
				byte[] bytCardAddress = new byte[70];
				for (int l = nOffset, k = 0; l < nOffset+70; l++, k++) 
				{
				    bytCardAddress[k] = pack[l];
				}
				nOffset += 70;
				String cardAddress = null;
				try 
				{
				    cardAddress = new String(bytCardAddress, "UTF-16LE");
				} 
				catch (UnsupportedEncodingException e1) 
				{
					ThrowableExtension.printStackTrace(e1);
				}
				
				//
				byte[] bytCardNo = new byte[36];
				for (int l = nOffset, k = 0; l < nOffset+36; l++, k++) 
				{
				    bytCardNo[k] = pack[l];
				}
				nOffset += 36;
				String cardno = null;
				try 
				{
				    cardno = new String(bytCardNo, "UTF-16LE");
				} 
				catch (UnsupportedEncodingException e1) 
				{
					ThrowableExtension.printStackTrace(e1);
				}
				
				//
				byte[] bytCardSign = new byte[30];
                for (int l = nOffset, k = 0; l < nOffset + 30; l++, k++) 
                {
                    bytCardSign[k] = pack[l];
                }
                nOffset += 30;
                String cardSign = null;
                try 
                {
                    cardSign = new String(bytCardSign, "UTF-16LE");
                } 
                catch (UnsupportedEncodingException e1) 
                {
					ThrowableExtension.printStackTrace(e1);
                }
                
                //
                byte[] bytCardNumBegin = new byte[16];
                for (int l = nOffset, k = 0; l < nOffset+16; l++, k++) 
                {
                    bytCardNumBegin[k] = pack[l];
                }
                nOffset += 16;
                String cardNumBegin = null;
                try {
                    cardNumBegin = new String(bytCardNumBegin, "UTF-16LE");
                } catch (UnsupportedEncodingException e1) 
                {
					ThrowableExtension.printStackTrace(e1);
                }
                
                //
                String cardNumEnd = null;
                byte[] bytCardNumEnd = new byte[16];
                for (int l = nOffset, k = 0; l < nOffset+16; l++, k++) 
                {
                    bytCardNumEnd[k] = pack[l];
                }
                try 
                {
                    if (((int) bytCardNumEnd[0]) >= 0x30 && ((int) bytCardNumEnd[0]) <= 0x39) 
                    {
                        cardNumEnd = new String(bytCardNumEnd, "UTF-16LE");
                    } 
                    else 
                    {
                        cardNumEnd = new String(bytCardNumEnd, "UTF-16LE");
                    }
                } 
                catch (UnsupportedEncodingException e1) 
                {
					ThrowableExtension.printStackTrace(e1);
                }
                
                intent = new Intent();

                intent.putExtra("idname", cardName);
                intent.putExtra("idsex", cardGender);
                intent.putExtra("idnation", cardNation);
                // The 8-character birth field is split 4, 2 and 2 with a unit character after each
                // part, so "19900102" becomes 1990年01月02日.
                intent.putExtra("idborn", cardBorn.substring(0, 4) + "年" + cardBorn.substring(4, 6) + "月" + cardBorn.substring(6, 8) + "日");
				intent.putExtra("idaddress", cardAddress);
				intent.putExtra("idcardno", cardno);
				intent.putExtra("idpolice", cardSign);
				// The two 16-byte fields are joined without a separator into a single extra.
				intent.putExtra("idtime", cardNumBegin + cardNumEnd);
			}
		}
		
		return intent;
	}
	
	/**
	 * Returns null unless the packet is an identity packet of at least 1024 bytes with an in-range
	 * photo block and the native conversion succeeds.
	 */
	public static Bitmap decodePhoto(byte pack[])
	{
		Bitmap bmp = null;
		byte byCmd0 = pack[7], byCmd1 = pack[8], byCmd2 = pack[9];
		//读身份证
		if (byCmd0 == (byte)0x00 && byCmd1 == (byte)0x00 && (byte)0x90 == byCmd2) 
		{
			if(pack.length>=1024)
			{
				// Bytes 10-11 and 12-13 give the photo block's offset and length, high byte first.
				// The offset counts from byte 16, where the copy below starts.
				int nWltOffset=((pack[10] & 0xff) << 8) + (pack[11] & 0xff);
				int nWltLength=((pack[12] & 0xff) << 8) + (pack[13] & 0xff);
				//截取照片数据
				byte[] bytWlt=new byte[1024];
				byte[] bmpData = new byte[38862];
				// Rejects a length over 1024 and a block that would run past the end. For example,
				// offset 256 with length 1024 copies pack[272] to pack[1295], so pack must hold at
				// least 1296 bytes.
				if(nWltOffset<0 || nWltLength<0 || nWltLength>bytWlt.length || nWltOffset > pack.length-16-nWltLength)
				{
					return bmp;
				}
				for(int m=0;m<nWltLength;m++)
				{
					bytWlt[m]=pack[nWltOffset+16+m];
				}
				// The native call fills the fixed-size bmpData from the photo block; a return of
				// -1 leaves bmp null.
				int ret=JniCall.hxgc_Wlt2Bmp(bytWlt,bmpData,0);
				if(ret!=-1)
				{
					// Decodes the whole output buffer as image bytes through the instrumented
					// BitmapFactory wrapper. decodeByteArray yields null if the bytes are not a
					// decodable image.
					Bitmap bmpHead = BitmapFactoryInstrumentation.decodeByteArray(bmpData, 0, bmpData.length);
					//头像
					bmp = bmpHead;
				}
			}
		}
		
		return bmp;
	}
}
