package com.renletro.reader;

import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.renletro.codec.IdentityParser;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.util.HexUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One card read through an external reader (Bluetooth or serial) and a SAM server: the reader
 * opens the card (0x90), then the server's frames go to the reader and the reader's answers back
 * until the server sends the card (0xF2/0xF4), text (0xF3) or an error (0xFF), as the OTG driver
 * does. Codes: 0 read, -3 no server answer, -5 server error, -6 reader error, -8 card not opened,
 * -9 no server link, -10 no server, -11 refused.
 */
public abstract class SamRelay {
    protected final IdCardCallback callback;
    protected final StateListener stateListener;
    protected final RetryPolicy retryPolicy;
    protected final ManagerInfo managerInfo;

    protected SamRelay(IdCardCallback callback, StateListener stateListener, RetryPolicy retryPolicy, ManagerInfo managerInfo) {
        this.callback = callback;
        this.stateListener = stateListener;
        this.retryPolicy = retryPolicy;
        this.managerInfo = managerInfo;
    }

    /** Sends a frame to the reader; null when it does not answer. */
    protected abstract ApduResponse transmitFrame(ApduResponse frame);

    /** Opens the link to the reader. */
    protected abstract boolean openLink();

    /** Closes the link to the reader, as a read that runs past its timeout does. */
    protected abstract void closeLink();

    private void state(int s) {
        if (stateListener != null) stateListener.stateChanged(s);
    }

    /** Reads one card, trying the servers in turn while the retry policy allows. */
    protected int readCard() {
        if (!openLink()) return -1;
        ReaderController.getInstance().startRead();
        List<ReaderServerInfo> servers = ReaderManagerService.getManager().servers();
        if (servers == null || servers.isEmpty()) servers = managerInfo.preferServers();
        if (servers.isEmpty()) return -10;
        int result = -7;
        for (int attempt = 0; ; attempt++) {
            SamConnector sam = new SamConnector(stateListener);
            sam.setServer(servers.get(attempt / 2 % servers.size()));
            try {
                result = relay(sam);
            } finally {
                sam.disconnect();
            }
            if (result == 0 || result == -8 || result == -11 || retryPolicy == null || !retryPolicy.tryAgain(attempt + 2)) {
                return result;
            }
        }
    }

    /**
     * Reads one card as readCard does, on its own thread; a read that takes longer than
     * timeoutMillis closes the link and ends with -6.
     */
    protected int readCard(long timeoutMillis) throws IOException {
        FutureTask<Integer> read = new FutureTask<>(this::readCard);
        new Thread(read).start();
        try {
            return read.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            closeLink();
            return -6;
        } catch (InterruptedException | ExecutionException e) {
            throw new IOException(e);
        }
    }

    private int relay(SamConnector sam) {
        int login = sam.connect(managerInfo);
        if (login < 0) return -9;
        if (login > 0) return -11;
        state(10);
        ApduResponse apdu = transmitFrame(new ApduResponse().setCmd((byte) 0x90).setP1((byte) 0).build());
        if (apdu == null || apdu.status() != 0 || apdu.data().length == 0) return -8;
        for (int i = 0; i <= 20; i++) {
            state(11);
            apdu = sam.transceive(apdu);
            if (apdu == null) return -3;
            if (apdu.status() != 0 || apdu.cmd() == (byte) 0xFF) return -5;
            if (apdu.cmd() == (byte) 0xA4) state(12);
            if (apdu.cmd() == (byte) 0xA5) state(14);
            if (apdu.cmd() == (byte) 0xF2 || apdu.cmd() == (byte) 0xF4 || apdu.cmd() == (byte) 0xF3) {
                state(16);
                if (apdu.cmd() != (byte) 0xF3) deliver(parse(apdu, managerInfo));
                return 0;
            }
            apdu = transmitFrame(apdu);
            if (apdu == null || apdu.status() != 0) return -6;
            state(apdu.cmd() == (byte) 0xA4 ? 13 : 15);
        }
        return -5;
    }

    private void deliver(IdentityCardZ card) {
        if (callback == null) return;
        callback.idInfoText(card.originalBytes);
        callback.idImage(card.avatar);
        callback.idInfo(card);
    }

    /**
     * The card of a 0xF2/0xF4 frame: decrypted with the access key (always for 0xF4, for 0xF2 when
     * authorised); text at offset 3 (256 bytes), photo length (little-endian) at 260, photo, then
     * 3 bytes and the 16-byte DN.
     */
    public static IdentityCardZ parse(ApduResponse frame, ManagerInfo info) {
        byte[] data = frame.data();
        if (frame.cmd() == (byte) 0xF4 || info.authorise()) {
            data = new SessionCipher().decrypt(data, CryptoUtil.toBytes(info.key()));
        }
        return parse(data);
    }

    public static IdentityCardZ parse(byte[] data) {
        if (data.length < 262) throw new IllegalArgumentException("card data too short: " + data.length);
        byte[] text = new byte[256];
        System.arraycopy(data, 3, text, 0, 256);
        Map<String, String> m = IdentityParser.parse(text, null);
        IdentityCardZ card = new IdentityCardZ();
        card.originalBytes = text;
        card.name = m.get("ID_NAME");
        card.sex = m.get("ID_GENDER_NAME");
        card.ethnicity = m.get("ID_NATION_NAME");
        card.birth = m.get("ID_BIRTHDAY");
        card.birthPrim = card.formatBirth(card.birth);
        card.address = m.get("ID_ADDRESS");
        card.cardNo = m.get("ID_NUMBER");
        card.authority = m.get("ID_ASSIGN_ORG");
        card.periodStart = m.get("ID_VALID_FROM");
        card.periodEnd = m.get("ID_VALID_TO");
        card.period = card.periodStart + "-" + card.periodEnd;
        card.periodPrim = card.formatPeriod(card.periodStart, card.periodEnd);
        int len = (data[260] & 0xff) + (data[261] & 0xff) * 256;
        if (len > data.length - 262) throw new IllegalArgumentException("photo length " + len);
        card.avatar = new byte[len];
        System.arraycopy(data, 262, card.avatar, 0, len);
        if (data.length >= 262 + len + 3 + 16) card.dn = HexUtils.toHexString(data, 0, 262 + len + 3, 16);
        return card;
    }
}
