package com.renletro.reader;

import com.renletro.apdu.ApduResponse;
import com.renletro.reader.serialport.SerialPortReader;

import java.io.DataInputStream;
import java.io.IOException;

/** The serial-port card reader (TPS580M); reads a card through the SAM server (see SamRelay). */
public class ReadIDCardDriver extends SamRelay {
    private final SerialPortReader port;

    public ReadIDCardDriver(IdCardCallback callback, StateListener stateListener, RetryPolicy retryPolicy, ManagerInfo managerInfo, SerialPortReader port) {
        super(callback, stateListener, retryPolicy, managerInfo);
        this.port = port;
    }

    @Override
    protected boolean openLink() {
        return port.open();
    }

    @Override
    protected ApduResponse transmitFrame(ApduResponse frame) {
        try {
            port.output().write(frame.raw());
            port.output().flush();
            return ApduResponse.read(new DataInputStream(port.input()));
        } catch (Exception e) {
            Logs.log("serial transmit: " + e.getMessage());
            return null;
        }
    }

    public int readId(long timeoutMillis) throws IOException {
        return readCard(timeoutMillis);
    }

    @Override
    protected void closeLink() {
        port.close();
    }

    public byte[] transmitCard(byte[] apdu) throws IOException {
        if (!openLink()) throw new IOException("reader not connected");
        ApduResponse r = transmitFrame(new ApduResponse().setCmd((byte) 0x12).setData(apdu));
        if (r == null || r.status() != 0) throw new IOException("transmit failed");
        return r.data();
    }

    public void cardPowerOff() throws IOException {
        if (openLink()) transmitFrame(new ApduResponse().setCmd((byte) 0x13).setData((byte) 0x13));
    }

    public void closeReader() {
        port.close();
    }
}
