/*
 * Static byte helpers: hex formatting for logs and strings, little-endian integer conversion in
 * both directions, and packing of ASCII digits into BCD. None of them keep state; only logHex
 * depends on DebugLog.enabled.
 */
package com.pelvobex.SYDReader;

public final class ByteUtil2 {
   /**
    * Walks from the last byte down, shifting each into the low end, so {0x06, 0x05} gives 0x0506 =
    * 1286. An empty array gives 0, and with more than four bytes only data[0..3] survive the
    * shifts.
    */
   public static int toIntLittleEndian(byte[] data) {
      int length = data.length;
      int value = 0;

      for(int i = length - 1; i >= 0; --i) {
         value = value << 8 | data[i] & 255;
      }

      return value;
   }

   /**
    * Returns 0 when logging is disabled or after logging, and -1 only when data is null with
    * logging enabled. length must not exceed data.length. Level 'i' logs as info and any other
    * char as error; bytes print as lowercase two-digit hex, each followed by a space.
    */
   public static int logHex(byte[] data, int length, String tag, char level) {
      int result = -1;
      if(!DebugLog.enabled) {
         result = 0;
      } else {
         if(data != null) {
            StringBuffer buffer = new StringBuffer();

            String hex;
            for(int i = 0; i < length; ++i) {
               hex = Integer.toHexString(data[i] & 255);
               String padded = hex;
               if(hex.length() == 1) {
                  padded = "0" + hex;
               }

               buffer.append(padded);
               buffer.append(" ");
            }

            if(level == 105) {
               DebugLog.info(tag, buffer.toString());
            } else {
               DebugLog.error(tag, buffer.toString());
            }

            return 0;
         }

         result = -1;
      }

      return result;
   }

   /**
    * Uppercase hex of data[offset, offset + length) with no separators, e.g. {0x0A, 0xFF} gives
    * "0AFF"; null when data is null or the range runs past the end.
    */
   public static String toHexString(byte[] data, int offset, int length) {
      if(data != null && data.length - offset >= length) {
         StringBuffer buffer = new StringBuffer();

         for(int i = offset; i < offset + length; ++i) {
            String hex = Integer.toHexString(data[i] & 255);
            String padded = hex;
            if(hex.length() == 1) {
               padded = "0" + hex;
            }

            buffer.append(padded);
         }

         return buffer.toString().toUpperCase();
      } else {
         return null;
      }
   }

   /**
    * The separator follows every byte, including the last: {0x0A, 0xFF} with ":" gives "0a:ff:".
    * Null input returns null.
    */
   public static String toHexStringWithSeparator(byte[] data, String separator) {
      if(data != null) {
         int length = data.length;
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < length; ++i) {
            String hex = Integer.toHexString(data[i] & 255);
            String padded = hex;
            if(hex.length() == 1) {
               padded = "0" + hex;
            }

            buffer.append(padded);
            buffer.append(separator);
         }

         return buffer.toString();
      } else {
         return null;
      }
   }

   public static byte[] intToBytes(int value) {
      byte[] bytes = new byte[4];

      for(int i = 0; i < 4; ++i) {
         // The shift works out to 8 * i, so the output is little-endian: 0x12345678 becomes {0x78,
         // 0x56, 0x34, 0x12}.
         bytes[i] = (byte)(value >>> 24 - (3 - i) * 8);
      }

      return bytes;
   }

   /**
    * Subtracts 48 ('0') from each ASCII digit and packs two per byte, first digit in the high
    * nibble; an odd count puts the last digit alone in a low nibble, so "123" becomes {0x12,
    * 0x03}.
    */
   public static byte[] packBcd(byte[] digits) {
      int length = digits.length;
      int packedLength;
      if(length % 2 == 0) {
         packedLength = length / 2;
      } else {
         packedLength = length / 2 + 1;
      }

      byte[] packed = new byte[packedLength];

      for(int i = 0; i < packed.length; ++i) {
         byte high;
         byte low;
         if(i * 2 + 1 == length) {
            high = 0;
            low = (byte)(digits[i * 2] - 48);
         } else {
            high = (byte)(digits[i * 2] - 48 << 4);
            low = (byte)(digits[i * 2 + 1] - 48);
         }

         packed[i] = (byte)(low | high);
      }

      return packed;
   }
}
