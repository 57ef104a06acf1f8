/*
 * Lays out a CommandFrame as cla, ins, p1, little-endian data length, data, little-endian le and
 * p2, then either sends that buffer over UsbChannel or passes it to FrameCodec.buildFrame,
 * depending on mode.
 */
package com.pelvobex.SYDReader;

import com.pelvobex.protocol.FrameCodec;

public final class CommandSender {
   public CommandSender() {
      this.transport = null;
      this.transport = new UsbChannel();
   }

   /**
    * mode 1 uses UsbChannel.send; mode 0 passes the device id from SYDReaderHelper and text to
    * FrameCodec.buildFrame; any other mode sends nothing and returns 0.
    */
   public static int send(CommandFrame frame, byte[] response, int mode, String text) {
      byte[] buffer = new byte[frame.getLength() + 8];
      buffer[0] = frame.getCla();
      buffer[1] = frame.getIns();
      buffer[2] = frame.getP1();
      buffer[3] = (byte)(frame.getLength() & 255);
      buffer[4] = (byte)(frame.getLength() >> 8);
      int pos = 5;
      if(frame.getLength() > 0) {
         System.arraycopy(frame.getData(), 0, buffer, 5, frame.getLength());
         pos = 5 + frame.getLength();
      }

      // The buffer holds length + 8 bytes and pos ends at exactly that count: with length 2, le
      // fills indexes 7 and 8, p2 index 9, and 10 bytes go out.
      int next = pos + 1;
      buffer[pos] = (byte)(frame.getLe() & 255);
      pos = next + 1;
      buffer[next] = (byte)(frame.getLe() >> 8);
      buffer[pos] = frame.getP2();
      pos = pos + 1;
      int result = 0;
      if(1 == mode) {
         result = UsbChannel.send(buffer, pos, response);
      } else if(mode == 0) {
         result = FrameCodec.buildFrame(buffer, pos, SYDReaderHelper.getstaticDeviceId(), response, text, true);
      }

      return result;
   }

   UsbChannel transport;
}
