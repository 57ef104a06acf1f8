/*
 * Holds the fields read from one identity card and keeps each paired code and name in step: the
 * sex setters fill both sex fields, the nation setters look each other up in nationMap, and
 * set_ENDDATE derives the validity code and name from the start and end dates. set_STARTDATE must
 * therefore run before set_ENDDATE. The photo is held both as raw bytes and as a Bitmap, and the
 * two are set independently. toString joins the main fields into one '@'-separated line.
 */
package com.fenravo.dycardidauth;

import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/** * 封装好的身份证信息 **/
public class IDCfengduan
{
	
	/**
	 * Keys are two-digit codes "01" to "57" plus "98". Values are the names.
	 */
	private Hashtable nationMap=new Hashtable();// 民族名称和民族代码映射
	
	private String name; // 姓名
	/**
	 * sexCode and sexCName are both written by set_Sex_Code, so either setter leaves the pair
	 * consistent.
	 */
	private String sexCode; // 性别代码 1男;2女;
	private String sexCName; // 文字描述
	/**
	 * nationCode and nationCName are linked through nationMap by their two setters.
	 */
	private String nationCode; // 民族代码
	private String nationCName; // 民族名称
	private Date   birth; // 出生日期
	private String address; // 家庭住址
	private String idc; // 公民身份证号码
	private String regOrg; // 签发机关
	private Date   startDate; // 受理日期
	private Date   endDate; // 失效日期
	private byte[] picBytes; //证件照片转下来的数据
	private Bitmap picImage; //Image类型

	private String cardId; //回执编号

	/**
	 * Written by set_ENDDATE or set_Period_Of_Validity_Code; validityCName follows the same paths.
	 */
	private String validityCode; // 有效期代码 1-10年;2-20年;3-长期；4-5年；
	private String validityCName; // 有效期文字描述
	
	/**
	 * Each instance fills its own nationMap with 58 entries, and both nation setters depend on it.
	 */
	public IDCfengduan()
	{
		// 民族名称和民族代码映射
		nationMap.put("01","汉");
		nationMap.put("02","蒙古");
		nationMap.put("03","回");
		nationMap.put("04","藏");
		nationMap.put("05","维吾尔");
		nationMap.put("06","苗");
		nationMap.put("07","彝");
        nationMap.put("08","壮");
        nationMap.put("09","布依");
        nationMap.put("10","朝鲜");
        nationMap.put("11","满");
        nationMap.put("12","侗");
        nationMap.put("13","瑶");
        nationMap.put("14","白");
        nationMap.put("15","土家");
        nationMap.put("16","哈尼");
        nationMap.put("17","哈萨克");
        nationMap.put("18","傣");
        nationMap.put("19","黎");
        nationMap.put("20","傈僳");
        nationMap.put("21","佤");
        nationMap.put("22","畲");
        nationMap.put("23","高山");
        nationMap.put("24","拉祜");
        nationMap.put("25","水");
        nationMap.put("26","东乡");
        nationMap.put("27","纳西");
        nationMap.put("28","景颇");
        nationMap.put("29","柯尔克孜");
        nationMap.put("30","土");
        nationMap.put("31","达斡尔");
        nationMap.put("32","仫佬");
        nationMap.put("33","羌");
        nationMap.put("34","布朗");
        nationMap.put("35","撒拉");
        nationMap.put("36","毛南");
        nationMap.put("37","仡佬");
        nationMap.put("38","锡伯");
        nationMap.put("39","阿昌");
        nationMap.put("40","普米");
        nationMap.put("41","塔吉克");
        nationMap.put("42","怒");
        nationMap.put("43","乌孜别克");
        nationMap.put("44","俄罗斯");
        nationMap.put("45","鄂温克");
        nationMap.put("46","德昂");
        nationMap.put("47","保安");
        nationMap.put("48","裕固");
        nationMap.put("49","京");
        nationMap.put("50","塔塔尔");
        nationMap.put("51","独龙");
        nationMap.put("52","鄂伦春");
        nationMap.put("53","赫哲");
        nationMap.put("54","门巴");
        nationMap.put("55","珞巴");
        nationMap.put("56","基诺");
        nationMap.put("57","其它");
        nationMap.put("98","外国人入籍");
	}

	public String get_ADDRESS()
	{
		return address;
	}

	public Date get_BIRTH()
	{
		return this.birth;
	}

	public String get_CardID()
	{
		return this.cardId;
	}

	public Date get_ENDDATE()
	{
		return this.endDate;
	}

	public String get_IDC()
	{
		return this.idc;
	}

	public String get_NATION_CName()
	{
		return this.nationCName;
	}

	public String get_NATION_Code()
	{
		return this.nationCode;
	}

	public String get_Name()
	{
		return this.name;
	}

	public byte[] get_PIC_Byte()
	{
		return this.picBytes;
	}

	public Bitmap get_PIC_Image()
	{
		return this.picImage;
	}

	public String get_Period_Of_Validity_CName()
	{
		return this.validityCName;
	}

	public String get_Period_Of_Validity_Code()
	{
		return this.validityCode;
	}

	public String get_REGORG()
	{
		return this.regOrg;
	}

	public Date get_STARTDATE()
	{
		return this.startDate;
	}

	public String get_Sex_CName()
	{
		return this.sexCName;
	}

	public String get_Sex_Code()
	{
		return this.sexCode;
	}

	public void set_ADDRESS(String address)
	{
		this.address = address;
	}

	public void set_BIRTH(Date birth)
	{
		this.birth = birth;
	}

	public void set_CardID(String cardId)
	{
		this.cardId = cardId;
	}

	public void set_ENDDATE(Date endDate)
	{
		// endDate is stored before any check, so it is kept even when no validity code can be
		// derived.
		this.endDate = endDate;
		// 根据起止日期计算出年限
		Date infinity = new Date(Long.MAX_VALUE);
		// 校验长期有效证件
		if (infinity.equals(endDate))
		{
			// Only an end date whose millisecond value is exactly Long.MAX_VALUE counts as
			// long-term, and the return skips the year calculation.
			this.validityCode = "3";
			this.validityCName = "长期";
			return;
		}
		// 校验其他年限有效证件
		Date minDate = new Date(Long.MIN_VALUE);
		// A start date of Date(Long.MIN_VALUE) leaves the validity fields unchanged. A null
		// startDate throws in setTime, so set the start date first.
		if (minDate.equals(this.startDate))
		{
			return;
		}
		Calendar endCal = new GregorianCalendar();
		// A null endDate fails the equals check above and throws here.
		endCal.setTime(endDate);
		// Only the year fields are compared, after adding one day. For example, 2015-03-10 to
		// 2025-03-09 becomes 2025 - 2015 = 10, which gives code "1". Any difference other than 5,
		// 10 or 20 keeps the previous code and name.
		endCal.add(GregorianCalendar.DATE, 1);
		Calendar beginCal = new GregorianCalendar();
		beginCal.setTime(startDate);
		// Adding the day turns a last valid day into the anniversary: start 2010-01-01 and end
		// 2019-12-31 give 2020 - 2010 = 10, while without the extra day the difference would be 9.
		int years = endCal.get(GregorianCalendar.YEAR) - beginCal.get(GregorianCalendar.YEAR);
		switch (years)
		{
			case 5:
				this.validityCode = "4";
				this.validityCName = "5年";
				break;
			case 10:
				this.validityCode = "1";
				this.validityCName = "10年";
				break;
			case 20:
				this.validityCode = "2";
				this.validityCName = "20年";
				break;
			default:
				break;
		}
	}

	public void set_IDC(String idc)
	{
		this.idc = idc;
	}

	public void set_NATION_CName(String nationCName)
	{
		// The name is stored as given, then replaced by the table's name when a match is found.
		// For example, "汉族" contains "汉", so the code becomes "01" and the name becomes "汉". A
		// name that contains several table values, such as "土家" (which also contains "土"), takes
		// whichever key the Hashtable iteration reaches first. With no match the code is left
		// unchanged, and a null name throws on contains.
		this.nationCName = nationCName;
		//遍历民族映射表找到对应的民族然后让代码属性根据名称属性设置
		for (Object k:nationMap.keySet())
		{
			//如果在字典表中找到该民族名称
			if (nationCName.contains(nationMap.get(k).toString()))
			{
				set_NATION_Code((String)k);
				break;
			}
		}
	}

	public void set_NATION_Code(String nationCode)
	{
		// The code must be a key of nationMap, such as "01"; any other code makes get return null
		// and toString throw, after nationCode has already been assigned.
		this.nationCode = nationCode;
		//在民族映射表根据设置的民族代码设置对应的民族名称
		this.nationCName=nationMap.get(nationCode).toString();
	}

	public void set_Name(String name)
	{
		this.name = name;
	}

	/**
	 * Only the byte array changes here; picImage is not rebuilt from it.
	 */
	public void set_PIC_Byte(byte[] picBytes)
	{
		this.picBytes = picBytes;
	}

	public void set_PIC_Image(Bitmap picImage)
	{
		this.picImage = picImage;
	}

	public void set_Period_Of_Validity_CName(String validityCName)
	{
		// Sets only the name, so it can disagree with validityCode.
		this.validityCName = validityCName;
	}

	public void set_Period_Of_Validity_Code(String validityCode)
	{
		// Sets only the code, so it can disagree with validityCName.
		this.validityCode = validityCode;
	}

	public void set_REGORG(String regOrg)
	{
		this.regOrg = regOrg;
	}

	public void set_STARTDATE(Date startDate)
	{
		// set_ENDDATE reads this value; changing it afterwards does not recompute the validity
		// fields.
		this.startDate = startDate;
	}

	public void set_Sex_CName(String sexCName)
	{
		// set_Sex_Code then writes sexCName again with the same text; a null name throws on
		// equals.
		this.sexCName = sexCName;
		// Names other than "男" and "女" leave the sex code unchanged.
		if (sexCName.equals("男"))
			set_Sex_Code("1");// 根据性别名称设置性别代码
		else if (sexCName.equals("女"))
			set_Sex_Code("2");// 根据性别名称设置性别代码
	}

	public void set_Sex_Code(String sexCode)
	{
		// A null code is stored, then throws on equals before the name is updated.
		this.sexCode = sexCode;
		// Any code other than "1" or "2" sets the name to "不详".
		if (sexCode.equals("1"))
			this.sexCName = "男";
		else if (sexCode.equals("2"))
			this.sexCName = "女";
		else
			this.sexCName = "不详";
	}

	public String toString()
	{
		// Nine fields are joined by '@' in a fixed order. birth, startDate and endDate must be
		// non-null, because format throws on null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String msgStr = "";
		msgStr += name + "@";
		msgStr += sexCName + "@";
		msgStr += nationCName + "@";
		msgStr += (dateFormat.format(birth)) + "@";
		msgStr += (idc) + "@";
		msgStr += (address) + "@";
		msgStr += (regOrg) + "@";
		msgStr += (dateFormat.format(startDate)) + "@";
		// The last field has no trailing '@', so splitting on '@' yields nine parts; null string
		// fields appear as the text "null".
		msgStr += (dateFormat.format(endDate));
		return msgStr;
	}
}
