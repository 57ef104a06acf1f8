// Stand-in for the Senter (Xintong) NFC reader SDK (cn.com.senter.mediator.NFCardReader, not
// served). The card is read and decoded by the vendor's server in the real SDK; here a read answers
// with the card text put on the reader with putCard (the SDK's result string), else null.
package cn.com.senter.mediator;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Handler;

public class NFCardReader {
    static String card;
    String serverAddress;
    int serverPort;

    public static void putCard(String result) {
        card = result;
    }

    public NFCardReader(Handler handler, Context context) {
    }

    public void setServerAddress(String address) {
        serverAddress = address;
    }

    public void setServerPort(int port) {
        serverPort = port;
    }

    public boolean isNFC(Intent intent) {
        return intent != null && intent.getParcelableExtra("android.nfc.extra.TAG") != null;
    }

    public String readCardWithIntent_Sync(Intent intent) {
        return card;
    }

    public String readCardWithIntent_Sync(Tag tag) {
        return card;
    }

    public void OnDestroy() {
    }
}
