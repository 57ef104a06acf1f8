/*
 * Opens a fresh server connection on its own thread and sends one fixed frame, wrapped by
 * FrameCodec with the device id and session id. It replaces helper.socketClient, so later traffic
 * uses this connection; any failure records error -11.
 */
package com.pelvobex.nfc;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.SYDReader.SocketClient2;
import com.pelvobex.protocol.FrameCodec;

import java.io.IOException;

/**
 * 连接服务器并发送请求帧
 */

final class ServerLoginTask implements Runnable {

	final SYDnfcReaderHelper helper;

	ServerLoginTask(SYDnfcReaderHelper sr) {
		helper = sr;
	}

	@Override
	public final void run() {
		int msglen;

		// do/while(false) lets a failed connection break out before the send.
		do {
			try {
				byte[] rcmtmp = new byte[100];
				byte[] regstr = new byte[512];
				// The cast keeps only the low byte, so OK is 0x7F.
				byte OK = (byte) 0x0D7F;
				helper.handle_progress(90);
				helper.socketClient = new SocketClient2(helper);
				helper.socketClient.setHandler(helper.handler);
				if (!helper.connect_server()) {
					helper.err_tip(-11, true);
					break;
				}

				// Laid out like the frame readCardWithIntent builds: head, type 0x05, command
				// 0x02, zero data length, two check bytes and the tail.
				rcmtmp[0] = 0x7E;
				rcmtmp[1] = 0x05;
				rcmtmp[2] = 0x02;
				rcmtmp[3] = 0x00;
				rcmtmp[4] = 0x00;
				rcmtmp[5] = 0x25;
				rcmtmp[6] = (byte) 0xD2;
				rcmtmp[7] = OK;
				msglen = FrameCodec.buildFrame(rcmtmp, 8,
						SYDnfcReaderHelper.deviceId, regstr, helper.sessionId, false);

				helper.socketClient.send(regstr, 0, msglen);
			} catch (Exception e) {
				helper.err_tip(-11, false);
				try {
					if (helper.socketClient != null) {
						helper.socketClient.close();
					}
				} catch (IOException iOException) {
					ThrowableExtension.printStackTrace(iOException);
				}
				ThrowableExtension.printStackTrace(e);
			}
		} while (false);
	}
}
