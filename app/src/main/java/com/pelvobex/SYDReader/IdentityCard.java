/*
 * Turns a raw card record into text fields and a PNG photo. Each text field is read from a
 * fixed-width UTF-16LE slot and trimmed, and gender and nation are numeric codes translated
 * through CodeTable. The 1024-byte WLT block goes through JniCall.Huaxu_Wlt2Bmp into a 38556-byte
 * buffer, which is wrapped by MyBitmap.createMyBitmap at 102 by 126 and compressed by toPngBytes
 * into photo. parseCard finds its start offset from a length in the record header, while
 * parseCardLegacy uses fixed offsets. Both return null when parsing throws; a failed image decode
 * only leaves a one-byte photo.
 */
package com.pelvobex.SYDReader;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.jni.JniCall;

import java.io.ByteArrayOutputStream;

import slam.ajni.MyBitmap;

public final class IdentityCard {
   public String address;
   public String birthDate;
   /**
    * Null with the public constructor; the parsers set it to true only when a second WLT block was
    * copied.
    */
   public Boolean hasExtraImage;
   public String idNumber;
   public String issuingAuthority;
   public String name;
   public String nation;
   public String gender;
   public byte[] wltData;
   /**
    * Allocated only by the eleven-argument constructor and null otherwise.
    */
   public byte[] extraWltData;
   /**
    * 38556 bytes, which equals 102 * 126 * 3; set to null when decoding returns anything but 1 or
    * throws.
    */
   public byte[] bitmap;
   /**
    * PNG bytes of the decoded image, or a single zero byte when decoding failed, so a successful
    * parse never leaves it null.
    */
   public byte[] photo;
   /**
    * Start and end dates joined with "-".
    */
   public String validPeriod;
   public static String tag = "IdentityCardZ";

   public IdentityCard() {
      this.wltData = new byte[1024];
      this.bitmap = new byte[38556];
   }

   /**
    * Both WLT arrays must hold at least 1024 bytes; only the first 1024 of each are copied.
    */
   private IdentityCard(String name, String gender, String nation, String birthDate, String address, String idNumber, String issuingAuthority, String validFrom, String validTo, byte[] wlt, byte[] extraWlt) {
      this.name = name;
      this.gender = gender;
      this.nation = nation;
      this.birthDate = birthDate;
      this.address = address;
      this.idNumber = idNumber;
      this.issuingAuthority = issuingAuthority;
      this.validPeriod = validFrom + "-" + validTo;
      this.wltData = new byte[1024];
      this.bitmap = new byte[38556];
      this.extraWltData = new byte[1024];
      System.arraycopy(wlt, 0, this.wltData, 0, 1024);
      System.arraycopy(extraWlt, 0, this.extraWltData, 0, 1024);
      this.hasExtraImage = true;
   }

   private IdentityCard(String name, String gender, String nation, String birthDate, String address, String idNumber, String issuingAuthority, String validFrom, String validTo, byte[] wlt) {
      this.name = name;
      this.gender = gender;
      this.nation = nation;
      this.birthDate = birthDate;
      this.address = address;
      this.idNumber = idNumber;
      this.issuingAuthority = issuingAuthority;
      this.validPeriod = validFrom + "-" + validTo;
      this.wltData = new byte[1024];
      this.bitmap = new byte[38556];
      this.wltData = new byte[1024];
      System.arraycopy(wlt, 0, this.wltData, 0, 1024);
      this.hasExtraImage = false;
   }

   public static IdentityCard parseCard(byte[] data) {
      IdentityCard card = null;
      try {
         int startIndex = 10;
         // data[3] is the low byte and data[4] the high byte: 0x06, 0x05 gives 1286, which is
         // above 1285 and moves every field two bytes later.
         int dataLength = ByteUtil2.toIntLittleEndian(new byte[] { data[3], data[4] });
         if (dataLength > 1285) {
            startIndex = 12;
         }

         // From a start of 10 the slots are name 10, gender 40, nation 42, birth date 46, address
         // 62, number 132, authority 168, valid-from 198 and valid-to 214, then a 36-byte slot at
         // 230, with WLT from 266 to 1289.
         byte[] buffer = new byte[30];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String name = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[2];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         // Integer.valueOf throws on a non-numeric code, and the outer catch turns that into a
         // null result.
         String gender = CodeTable.genderName(Integer.valueOf(new String(buffer, "utf-16le").trim()));
         startIndex += buffer.length;
         buffer = new byte[4];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String nation = CodeTable.nationName(Integer.valueOf(new String(buffer,
                 "utf-16le").trim()));
         startIndex += buffer.length;
         buffer = new byte[16];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String birthDate = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[70];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String address = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[36];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String idNumber = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[30];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String issuingAuthority = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[16];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String validFrom = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[16];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         String validTo = new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         buffer = new byte[36];
         System.arraycopy(data, startIndex, buffer, 0, buffer.length);
         new String(buffer, "utf-16le").trim();
         startIndex += buffer.length;
         byte[] wlt = new byte[1024];
         System.arraycopy(data, startIndex, wlt, 0, wlt.length);
         startIndex += wlt.length;
         byte[] extraWlt = new byte[1024];
         // Below 2309 only one WLT block is taken; otherwise the next 1024 bytes, from 1290 with a
         // start of 10, are copied as the second block.
         if (dataLength < 2309) {
            card = new IdentityCard(name, gender, nation, birthDate, address, idNumber, issuingAuthority, validFrom, validTo, wlt);
         } else {
            System.arraycopy(data, startIndex, extraWlt, 0, extraWlt.length);
            card = new IdentityCard(name, gender, nation, birthDate, address, idNumber, issuingAuthority, validFrom, validTo, wlt, extraWlt);
         }

         try {
            byte[] bmp = new byte[38556];
            // A return of 1 means decoding succeeded. Any other value leaves bitmap null. If the
            // call throws, bitmap is set to null as well.
            if (JniCall.Huaxu_Wlt2Bmp(wlt, bmp, 708) == 1) {
               for (int i = 0; i < card.bitmap.length; ++i) {
                  card.bitmap[i] = bmp[i];
               }
            } else {
               card.bitmap = null;
            }
         } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            card.bitmap = null;
         }

         if (card.bitmap != null) {
            card.photo = toPngBytes(MyBitmap.createMyBitmap(card.bitmap, 102, 126));
         } else {
            card.photo = new byte[1];
         }
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
         card = null;
      }

      return card;
   }

   /**
    * Compresses as PNG at quality 100 into a fresh stream and returns its bytes.
    */
   private static byte[] toPngBytes(Bitmap bitmap) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      return stream.toByteArray();
   }

   /**
    * Every field sits 4 bytes later than in parseCard with a start of 10, so name begins at 14 and
    * the WLT block spans 270 to 1293. Field values are printed to standard output. No second WLT
    * block is read, so a returned card has hasExtraImage false.
    */
   public static IdentityCard parseCardLegacy(byte[] data) {
      IdentityCard card;

      try {
         byte[] buffer = new byte[30];
         System.arraycopy(data, 14, buffer, 0, buffer.length);
         String name = new String(buffer, "utf-16le").trim();
         System.out.println("名字为" + name);
         buffer = new byte[2];
         System.arraycopy(data, 44, buffer, 0, buffer.length);
         String gender = CodeTable.genderName(Integer.valueOf((new String(buffer, "utf-16le")).trim()));
         System.out.println("性别为" + gender);
         buffer = new byte[4];
         System.arraycopy(data, 46, buffer, 0, buffer.length);
         String nation = CodeTable.nationName(Integer.valueOf((new String(buffer, "utf-16le")).trim()));
         System.out.println("名族为" + nation);
         buffer = new byte[16];
         System.arraycopy(data, 50, buffer, 0, buffer.length);
         String birthDate = (new String(buffer, "utf-16le")).trim();
         System.out.println("出生:" + birthDate);
         buffer = new byte[70];
         System.arraycopy(data, 66, buffer, 0, buffer.length);
         String address = (new String(buffer, "utf-16le")).trim();
         System.out.println("地址:" + address);
         buffer = new byte[36];
         System.arraycopy(data, 136, buffer, 0, buffer.length);
         String idNumber = (new String(buffer, "utf-16le")).trim();
         System.out.println("身份证:" + idNumber);
         buffer = new byte[30];
         System.arraycopy(data, 172, buffer, 0, buffer.length);
         String issuingAuthority = (new String(buffer, "utf-16le")).trim();
         buffer = new byte[16];
         System.arraycopy(data, 202, buffer, 0, buffer.length);
         String validFrom = (new String(buffer, "utf-16le")).trim();
         System.out.println("生效日期:" + validFrom);
         buffer = new byte[16];
         System.arraycopy(data, 218, buffer, 0, buffer.length);
         String validTo = (new String(buffer, "utf-16le")).trim();
         System.out.println("截止日期:" + validTo);
         buffer = new byte[36];
         System.arraycopy(data, 234, buffer, 0, buffer.length);
         String remark = (new String(buffer, "utf-16le")).trim();
         System.out.println("备注:" + remark);
         buffer = new byte[1024];
         System.arraycopy(data, 270, buffer, 0, buffer.length);
         card = new IdentityCard(name, gender, nation, birthDate, address, idNumber, issuingAuthority, validFrom, validTo, buffer);

         try {
            byte[] bmp = new byte[38556];
            boolean decoded;
            if(JniCall.Huaxu_Wlt2Bmp(buffer, bmp, 708) == 1) {
               decoded = true;
            } else {
               decoded = false;
            }

            if(decoded) {
               for(int i = 0; i < card.bitmap.length; ++i) {
                  card.bitmap[i] = bmp[i];
               }
            } else {
               card.bitmap = null;
            }
         } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            card.bitmap = null;
         }

         byte[] photo;
         if(card.bitmap != null) {
            photo = toPngBytes(MyBitmap.createMyBitmap(card.bitmap, 102, 126));
         } else {
            photo = new byte[1];
         }

         card.photo = photo;
      } catch (Exception e) {
         ThrowableExtension.printStackTrace(e);
         card = null;
      }

      return card;
   }
}
