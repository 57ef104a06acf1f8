/*
 * Runs a blocking read loop on the BluetoothClient's input stream, cuts frames out of the byte
 * stream and hands each completed frame to the client one byte at a time. A frame starts after
 * eight consecutive 0x55 bytes with a 0x04 byte, followed by a two-byte little-endian payload
 * length, the payload and a closing 0x06. Parsing state is shared with the client through its
 * frameLen, stopped and cmdBuffer fields, so a header split across two reads resumes on the next
 * read. After a frame is fed through BluetoothClient.handleFrameByte, the client's dataListener is
 * notified; any exception closes the connection and ends the thread.
 */
package com.pelvobex.SYDReader;

import android.os.SystemClock;
import android.util.Log;

final class BluetoothReceiveThread extends Thread {
   BluetoothReceiveThread(BluetoothClient client) {
      this.client = client;
   }

   @Override
   public final void run() {
      // Assembled frame, starting with the 0x04 byte; its 4096-byte size caps the frame length,
      // enforced by the overflow check inside the scan.
      byte[] frame = new byte[4096];
      BluetoothClient.resetState(this.client);
      Log.i("BluetoothClient", "\u84dd\u7259\u63a5\u6536\u7ebf\u7a0b\u542f\u52a8\u6210\u529f!");
      byte[] readBuffer = new byte[1024];
      // frameLen counts header bytes held in cmdBuffer when a read ends inside the first three
      // header bytes; zero means no partial header is pending.
      this.client.frameLen = 0;
      // number of consecutive 0x55 preamble bytes seen so far
      int preambleCount = 0;
      // Decoded payload length; the frame closes only when a 0x06 arrives at index payloadLen + 3.
      int payloadLen = 0;
      // Next write index into frame, which equals the number of frame bytes collected so far.
      int frameIndex = 0;

      while(true) {
         try {
            int readLen;
            // A non-positive read result is treated as no data: sleep 1 ms and poll again rather
            // than leave the loop.
            if((readLen = this.client.inputStream.read(readBuffer, 0, 1024)) <= 0) {
               SystemClock.sleep(1L);
               continue;
            }

            Log.i("蓝牙接收", "蓝牙接收");
            ByteUtil2.logHex(readBuffer, readLen, "蓝牙接收", 'i');
            // a frame header was split across reads: complete its length field first
            if(this.client.frameLen > 0 && this.client.frameLen < 3) {
               if(this.client.frameLen + readLen < 3) {
                  System.arraycopy(readBuffer, 0, this.client.cmdBuffer, this.client.frameLen, readLen);
                  frame[frameIndex] = this.client.cmdBuffer[this.client.frameLen];
                  this.client.frameLen = this.client.frameLen + readLen;
                  ++frameIndex;
                  continue;
               }

               // With two header bytes held, cmdBuffer[1] is the low length byte and readBuffer[0]
               // the high one; with one held, readBuffer[0] is low and readBuffer[1] high.
               if(this.client.frameLen == 2) {
                  payloadLen = (readBuffer[0] << 8) + (this.client.cmdBuffer[1] & 255);
               } else {
                  payloadLen = ((readBuffer[2 - this.client.frameLen] & 255) << 8) + (readBuffer[1 - this.client.frameLen] & 255);
               }

               // The header is now complete, but stopped stays true, so the scan below still
               // appends this read's bytes, including the length bytes, after the saved
               // frameIndex.
               this.client.frameLen = 0;
            }

            int pos = 0;

            while(pos < readLen) {
               if(readBuffer[pos] == 85) {
                  ++preambleCount;
               } else if(preambleCount == 8 && readBuffer[pos] == 4) {
                  this.client.stopped = false;
               } else {
                  preambleCount = 0;
               }

               if(readBuffer[pos] == 4 && preambleCount == 8) {
                  if(!this.client.stopped) {
                     // If the 0x04 is among the last two bytes of this read, the length is
                     // incomplete: save the tail in cmdBuffer and frame, mark the frame open and
                     // finish the header on the next read.
                     if(readLen - pos < 3) {
                        System.arraycopy(readBuffer, pos, this.client.cmdBuffer, this.client.frameLen, readLen - pos);
                        this.client.frameLen = readLen - pos;
                        System.arraycopy(readBuffer, pos, frame, 0, this.client.frameLen);
                        frameIndex = this.client.frameLen;
                        this.client.stopped = true;
                        break;
                     }

                     // Low length byte follows the 0x04 and the high byte comes after it, so 0x05
                     // 0x00 gives payloadLen 5; frameIndex restarts at 0 so the 0x04 lands in
                     // frame[0].
                     payloadLen = ((readBuffer[pos + 2] & 255) << 8) + (readBuffer[pos + 1] & 255);
                     this.client.stopped = true;
                     frameIndex = 0;
                  }
               } else if(readBuffer[pos] == 6 && this.client.stopped && payloadLen + 3 == frameIndex && frameIndex < frame.length) {
                  this.client.stopped = false;
                  int frameSize = frameIndex + 1;
                  frame[frameIndex] = readBuffer[pos];
                  // Frames of at least nine bytes with 0x06 at index 7 and 0x03 at index 8 are
                  // dropped without reaching the client or the listener.
                  if(frameSize < 9 || frame[7] != 6 || frame[8] != 3) {
                     for(int i = 0; i < frameSize; ++i) {
                        BluetoothClient.handleFrameByte(this.client, frame[i]);
                     }

                     this.client.frameLen = 0;
                     if(this.client.dataListener != null) {
                        this.client.dataListener.OnRecUsbData();
                     }

                     frameIndex = 0;
                  } else {
                     this.client.frameLen = 0;
                     System.out.println("过滤 0603");
                     frameIndex = 0;
                  }
               }

               // While a frame is open every byte is appended; stopped is cleared when a frame
               // closes, so the closing 0x06 is not stored a second time.
               if(this.client.stopped) {
                  if(frameIndex >= frame.length) {
                     // declared length does not fit the frame buffer: drop this frame
                     this.client.stopped = false;
                     this.client.frameLen = 0;
                     frameIndex = 0;
                  } else {
                     frame[frameIndex] = readBuffer[pos];
                     ++frameIndex;
                  }
               }

               ++pos;
            }

            SystemClock.sleep(1L);
         } catch (Exception e) {
            // If disconnected is already set the exit is an orderly stop with a state reset;
            // otherwise an error is logged. Either way the connection is closed and the thread
            // ends.
            this.client.connected = false;
            if (this.client.disconnected) {
               BluetoothClient.resetState(this.client);
               BluetoothClient.closeConnection(this.client);
               Log.i("BluetoothClient", "\u84dd\u7259\u63a5\u6536\u7ebf\u7a0b\u9000\u51fa!");
               break;
            }

            Log.e("BluetoothClient", "\u84dd\u7259\u63a5\u6536\u7ebf\u7a0b\u53d1\u751f\u5f02\u5e38!");
            BluetoothClient.closeConnection(this.client);
            break;
         }
      }

   }

   /**
    * Client whose stream is read and whose fields carry the parsing state that persists from one
    * read to the next.
    */
   final BluetoothClient client;
}
