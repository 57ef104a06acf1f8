/*
 * Binds a UDP socket to local port 8018, sends caller-supplied datagrams to port 8018 on the host
 * named in ServerConfig's base URL, and reads one reply on a background thread. The constructor
 * must run first. After that, sent may be called from any thread because it is synchronized,
 * startreceive launches a receiveThread that uses the same socket, and stop closes it. The receive
 * thread logs the reply's bytes, the sender, and the ARP-cache MAC of the server host. It then
 * branches on the reply's first two bytes, and in one case posts message 14 to mHandler.
 */
package com.lanvovel.idcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class UdpDataService {
    /**
     * Handler supplied by the caller; receiveThread posts what=14 to it when a reply starts with
     * the bytes -127, 17.
     */
    final Handler mHandler;
    private ServerSocket myServer;

    private SharedPreferences systemPreference;

    private boolean udpServerSwitch = true;
    private boolean udpHeartOrPush = true; //UDP推送or心跳 开关
    private Boolean serverSwitch = true;

    private Socket socket;

    private DatagramSocket udpClient;

    public UdpDataService(Context context, Handler mHandler) {

        this.mHandler = mHandler;
        try {
            // The unbound socket is created first. If binding port 8018 then throws, udpClient
            // still holds this socket on an ephemeral port. If this line itself throws, udpClient
            // stays null and sent does nothing and returns 0.
            udpClient = new DatagramSocket();
            //监听8018
            DatagramSocket boundClient = new DatagramSocket(8018);
            // Only reached once the bind succeeded; the temporary socket is closed and replaced,
            // so one socket on port 8018 serves both sending and receiving.
            udpClient.close();
            udpClient = boundClient;
        } catch (SocketException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Looks up the hardware address the kernel ARP table holds for an IP string; returns null for
     * a null ip, an unknown ip, a malformed entry or any read error.
     */
    public String getMacFromArpCache(String ip) {
        if (ip == null)
            return null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = br.readLine()) != null) {
                // Columns are separated by runs of spaces: index 0 is the IP and index 3 the
                // hardware address. The header row's first column is not an address, so it never
                // matches a real ip.
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    String mac = splitted[3];
                    if (ip.equals(splitted[0])) {
                        // The first row whose IP matches decides the result; if its fourth column
                        // is not six colon-separated pairs, null is returned without scanning
                        // further.
                        if (mac.matches("..:..:..:..:..:..")) {
                            return mac;
                        } else {
                            return null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Closed in finally so the file is released on the early returns as well as on the
            // exception path.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return null;
    }

    /**
     * Sends one datagram and returns 0, or -1 if anything in the try throws. The destination host
     * is resolved from the base URL on every call, so a changed ServerConfig takes effect on the
     * next send.
     */
    public synchronized int sent(byte[] sent, int repeat_index) {
        try {
            if (udpClient != null) {
                //数据包
                InetAddress ipAddr = InetAddress.getByName(java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost());

                // The logging reads sent[0] and sent[1]; a buffer shorter than two bytes throws
                // here, is caught, and yields -1 before anything is sent.
                Log.e("Test", "sent udp: " +  sent.length);
                Log.e("Test", "sent content: " +  sent[0]);
                Log.e("Test", "sent content: " +  sent[1]);
                DatagramPacket dp = new DatagramPacket(sent, sent.length, ipAddr, 8018);
                udpClient.send(dp); //数据发送的发送
                Log.e("Test", "sent udp success: " +  sent.length);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return -1;
        }
        // Also returned when udpClient is null, in which case nothing was sent.
        return 0;
    }

    /**
     * Each call starts another thread reading from the same socket. Each thread handles a single
     * datagram and then ends, so further replies need another call.
     */
    public void startreceive(){
        new Thread(new receiveThread(this, udpClient)).start();
    }

    /**
     * Requires the constructor to have created a socket. Closing it makes a receive blocked in
     * receiveThread throw, which that thread catches and prints.
     */
    public void stop(){
        udpClient.close();
    }

    /**
     * Runnable that waits for one datagram on the service's socket and reacts to its first two
     * bytes, reaching mHandler and getMacFromArpCache through the service it is given.
     */
    static class receiveThread implements Runnable {
      private DatagramSocket client;

      final UdpDataService udpDataService;

      public receiveThread(UdpDataService service, DatagramSocket client) {
        this.udpDataService = service;
        this.client = client;
      }

      @Override
      public void run() {
        try {
          // Waits at most 100000 ms (100 s). If nothing arrives, receive throws
          // SocketTimeoutException, which the catch below prints, and the thread ends.
          this.client.setSoTimeout(100000);
          // Datagrams longer than 1000 bytes are cut to fit this buffer, and getLength reports
          // only the bytes kept.
          byte[] buffer = new byte[1000];
          DatagramPacket recvPacket = new DatagramPacket(buffer, buffer.length);
          this.client.receive(recvPacket);
          for (int i = 0; i < recvPacket.getLength(); i++)
            Log.e("Error", "recvPacket.getData " + i + " is:" + recvPacket.getData()[i]); 
          Log.e("Error", "Remote IP is:" + recvPacket.getSocketAddress().toString());
          Log.e("Error", "Remote MAC is:" + this.udpDataService.getMacFromArpCache(java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost()));
          // getData returns the whole 1000-byte buffer, so recv[1] can be read even for a one-byte
          // datagram; it then holds the zero the new array started with.
          byte[] recv = recvPacket.getData();
          Log.e("Error", "recvDetail 0" + recv[0]);
          Log.e("Error", "recvDetail 1" + recv[1]);
          // Java bytes are signed, so -127 matches 0x81 on the wire. With a second byte of 17,
          // message 14 is queued on mHandler with zero delay.
          if (recv[0] == -127) {
            if (recv[1] == 19)
              Log.e("Error", "pass 0x13"); 
            if (recv[1] == 17)
              this.udpDataService.mHandler.sendEmptyMessageDelayed(14, 0L); 
          } 
          // For a first byte of -128 (0x80) and a second byte of 2, the bytes after the two-byte
          // header are decoded as UTF-8. For example, a 7-byte datagram gives a 5-byte message
          // made from bytes 2 to 6.
          if (recv[0] == -128) {
            if (recv[1] == 2 && recvPacket.getLength() > 2) {
              byte[] message = new byte[recvPacket.getLength() - 2];
              for (int i = 2; i < recvPacket.getLength(); i++)
                message[i - 2] = recvPacket.getData()[i]; 
              Log.e("Error", "data is:" + new String(message, 0, message.length, "UTF8"));
            } 
            // A second byte of 3 only logs and returns, which ends the thread just as falling
            // through would.
            if (recv[1] == 3) {
              Log.e("Error", "Time Out.");
              return;
            } 
          } 
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
        } 
      }
    }
}
