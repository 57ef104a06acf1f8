/*
 * Runs one card read on its own thread for an NfcCardReader. It resets the reader state, records
 * the connect method and device serial, and takes the first preferred server. It then tries up to
 * three reads, parsing the first usable result or else reporting the reader's error code. Whatever
 * happens, it ends by notifying the thread that waits on owner.host.
 */
package com.renletro.nfc;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renletro.reader.Logs;
import com.renletro.reader.ReaderController;
import com.renletro.reader.ReaderServerInfo;
import com.renletro.util.ObjectFormatter;

/**
 * @description: 读卡线程
 */
class ReadCardThread extends Thread {
    final NfcCardReader owner;

    ReadCardThread(NfcCardReader cardReader) {
        this.owner = cardReader;
    }

    public void run() {
        try {
            owner.state = 0;
            owner.managerInfo.setConnectMethod(6);
            owner.managerInfo.deviceSn(owner.getImei());
            ReaderServerInfo serverInfo = owner.managerInfo.preferServers().get(0);
            ReaderController.getInstance().prepare();
            boolean success = false;
            // A read fails when it returns null or fewer than 1024 bytes. Error code -8 stops
            // retrying at once, while any other code allows another attempt.
            for (int i = 0; i < 3; i += 1) {
                Log.d(owner.tag, "nfcSend");
                byte[] cardData = owner.readCardData(serverInfo);
                if(cardData == null || cardData.length < 1024) {
                    if (-8 != owner.errorCode) {
                        continue;
                    } else {
                        success = false;
                        break;
                    }
                }
                owner.parseIdentity(cardData);
                success = true;
                break;

            }
            if (!success) {
                // 读卡发生异常
                owner.reader.handlerError(owner.errorCode);
            }
        } catch (Exception e) {
            // Any exception, including an empty server list at get(0), is logged and reported as
            // error -8.
            Logs.log(ObjectFormatter.stackTraceToString(e));
            ThrowableExtension.printStackTrace(e);
            owner.reader.handlerError(-8);
        } finally {
            try {
                synchronized (owner.host) {
                    owner.host.notify();
                }
            } catch (Exception e2) {
                ThrowableExtension.printStackTrace(e2);
            }
        }
    }
}
