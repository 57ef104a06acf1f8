package com.pelvobex.SYDReader;

public final class SeededCrc16 {
   private static char[] table = new char[]{0, 4129, 8258, 12387, 16516, 20645, 24774, 28903, 33032, 37161, 41290, 45419, 49548, 53677, 57806, 61935};

   // CRC-16 (polynomial 0x1021, nibble table) over data[offset, offset + length), starting from seed
   public static char crc16Seeded(byte[] data, int offset, int seed, int length) {
      char crc = (char)seed;

      for(int i = offset; i < offset + length; ++i) {
         // Each byte is folded in high nibble first. For example, seed 0 with byte 0x01 gives
         // 0x1021.
         crc = (char)(crc << 4 ^ table[crc >> 12 ^ data[i] >> 4 & 15]);
         crc = (char)(crc << 4 ^ table[crc >> 12 ^ data[i] & 15]);
      }

      return crc;
   }
}
