package com.lanvovel.idcard;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

class UdpDataService$receiveThread implements Runnable {
  private DatagramSocket client;
  
  final UdpDataService udpDataService;
  
  public UdpDataService$receiveThread(UdpDataService service, DatagramSocket client) {
    this.udpDataService = service;
    this.client = client;
  }
  
  @Override
  public void run() {
    try {
      this.client.setSoTimeout(100000);
      byte[] buffer = new byte[1000];
      DatagramPacket recvPacket = new DatagramPacket(buffer, buffer.length);
      this.client.receive(recvPacket);
      for (int i = 0; i < recvPacket.getLength(); i++)
        Log.e("Error", "recvPacket.getData " + i + " is:" + recvPacket.getData()[i]); 
      Log.e("Error", "Remote IP is:" + recvPacket.getSocketAddress().toString());
      Log.e("Error", "Remote MAC is:" + this.udpDataService.getMacFromArpCache(java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost()));
      byte[] recv = recvPacket.getData();
      Log.e("Error", "recvDetail 0" + recv[0]);
      Log.e("Error", "recvDetail 1" + recv[1]);
      if (recv[0] == -127) {
        if (recv[1] == 19)
          Log.e("Error", "pass 0x13"); 
        if (recv[1] == 17)
          this.udpDataService.mHandler.sendEmptyMessageDelayed(14, 0L); 
      } 
      if (recv[0] == -128) {
        if (recv[1] == 2 && recvPacket.getLength() > 2) {
          byte[] message = new byte[recvPacket.getLength() - 2];
          for (int i = 2; i < recvPacket.getLength(); i++)
            message[i - 2] = recvPacket.getData()[i]; 
          Log.e("Error", "data is:" + new String(message, 0, message.length, "UTF8"));
        } 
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
