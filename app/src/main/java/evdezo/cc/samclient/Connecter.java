/*
 * Wraps the samclient native library, loaded in the static initializer, whose native methods read
 * identity-card data and turn photo data into images. The constructor stores the given
 * ApduCallback in a static field, so the static Transmit and GetIDBuffer entry points forward to
 * whichever callback was supplied last and return null before any Connecter has been built.
 * decodeNation maps a numeric nationality code to its Chinese name.
 */
package evdezo.cc.samclient;

public class Connecter {
	


	private static String TAG="Connecter";
	public static int retCode = -5;
	
	/**
	 * Implemented by the owner of the card-module link; the static Transmit and GetIDBuffer
	 * methods delegate to it.
	 */
	public static abstract interface ApduCallback
	{
	  public abstract byte[] transmitApdu(byte[] apdu);
	  
	  public abstract byte[] readIdBuffer();
	}
	/**
	 * Static, so all instances share one callback and each construction replaces it.
	 */
	private static ApduCallback apduCallback = null;
	public Connecter(ApduCallback caller)
	{
	  apduCallback=caller;
	}
	
	public native void test();

	/**
	 * 获取二代证数据
	 */
	public native String getIDData(String photoPath, int useSAM,
			String serverIP, String serverPort, String daleimaOrMacAddr,
			String corpCode);
	
	public native byte[] Wlt2BmpByServer(String path,int WltType, String serverIp, String serverPort,String daleimaOrMacAddr,byte[] photoBuffer);

   /**
	 * 返回模块当前读取到的id card buffer
	 * 
	 * @return
	 */
	public static byte[] GetIDBuffer() {
		if (apduCallback != null) {
			return apduCallback.readIdBuffer();
		}
		return null;
	}
	 /**
	 * 发送apdu到身份证模块
	 * 
	 * @param input
	 *            apdu命令
	 * @return 返回数据
	 */
	public static byte[] Transmit(byte[] input) {
		if (apduCallback != null) {
			return apduCallback.transmitApdu(input);
		}
		return null;
	}

	/**
	 * 枚举值转换文字
	 * 
	 * @param nationCode
	 * @return
	 */
	public static String decodeNation(int nationCode) {
		// Codes 1 to 56 map to nationality names and 97 and 98 to two further categories; any
		// other code, including 0 or a negative one, yields an empty string, so decodeNation(57)
		// returns "".
		String nation = "";
		switch (nationCode) {
		case 1:
			nation = "汉";
			break;
		case 2:
			nation = "蒙古";
			break;
		case 3:
			nation = "回";
			break;
		case 4:
			nation = "藏";
			break;
		case 5:
			nation = "维吾尔";
			break;
		case 6:
			nation = "苗";
			break;
		case 7:
			nation = "彝";
			break;
		case 8:
			nation = "壮";
			break;
		case 9:
			nation = "布依";
			break;
		case 10:
			nation = "朝鲜";
			break;
		case 11:
			nation = "满";
			break;
		case 12:
			nation = "侗";
			break;
		case 13:
			nation = "瑶";
			break;
		case 14:
			nation = "白";
			break;
		case 15:
			nation = "土家";
			break;
		case 16:
			nation = "哈尼";
			break;
		case 17:
			nation = "哈萨克";
			break;
		case 18:
			nation = "傣";
			break;
		case 19:
			nation = "黎";
			break;
		case 20:
			nation = "傈僳";
			break;
		case 21:
			nation = "佤";
			break;
		case 22:
			nation = "畲";
			break;
		case 23:
			nation = "高山";
			break;
		case 24:
			nation = "拉祜";
			break;
		case 25:
			nation = "水";
			break;
		case 26:
			nation = "东乡";
			break;
		case 27:
			nation = "纳西";
			break;
		case 28:
			nation = "景颇";
			break;
		case 29:
			nation = "柯尔克孜";
			break;
		case 30:
			nation = "土";
			break;
		case 31:
			nation = "达斡尔";
			break;
		case 32:
			nation = "仫佬";
			break;
		case 33:
			nation = "羌";
			break;
		case 34:
			nation = "布朗";
			break;
		case 35:
			nation = "撒拉";
			break;
		case 36:
			nation = "毛南";
			break;
		case 37:
			nation = "仡佬";
			break;
		case 38:
			nation = "锡伯";
			break;
		case 39:
			nation = "阿昌";
			break;
		case 40:
			nation = "普米";
			break;
		case 41:
			nation = "塔吉克";
			break;
		case 42:
			nation = "怒";
			break;
		case 43:
			nation = "乌孜别克";
			break;
		case 44:
			nation = "俄罗斯";
			break;
		case 45:
			nation = "鄂温克";
			break;
		case 46:
			nation = "德昂";
			break;
		case 47:
			nation = "保安";
			break;
		case 48:
			nation = "裕固";
			break;
		case 49:
			nation = "京";
			break;
		case 50:
			nation = "塔塔尔";
			break;
		case 51:
			nation = "独龙";
			break;
		case 52:
			nation = "鄂伦春";
			break;
		case 53:
			nation = "赫哲";
			break;
		case 54:
			nation = "门巴";
			break;
		case 55:
			nation = "珞巴";
			break;
		case 56:
			nation = "基诺";
			break;
		case 97:
			nation = "其他";
			break;
		case 98:
			nation = "外国血统中国籍人士";
			break;
		default:
			nation = "";
		}
		return nation;
	}

	
	static {
		// Runs once when the class is first initialised, before any native method can be called;
		// if the library cannot be loaded, UnsatisfiedLinkError is thrown then.
		System.loadLibrary("samclient");
	}
}
