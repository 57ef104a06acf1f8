package com.pelvobex.SYDReader;

public final class Crc16 {
   private static char[] table = new char[]{0, 4129, 8258, 12387, 16516, 20645, 24774, 28903, 33032, 37161, 41290, 45419, 49548, 53677, 57806, 61935};

   // CRC-16 (polynomial 0x1021, nibble table) over the first length bytes, starting from 0
   public static char crc16(byte[] data, int length) {
      // This gives the same result as SeededCrc16 with seed 0 and offset 0, as long as the two
      // tables stay identical.
      char crc = 0;

      for(int i = 0; i < length; ++i) {
         crc = (char)(crc << 4 ^ table[crc >> 12 ^ data[i] >> 4 & 15]);
         crc = (char)(crc << 4 ^ table[crc >> 12 ^ data[i] & 15]);
      }

      return crc;
   }
}
