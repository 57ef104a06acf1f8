package com.syrirex.evdezo;

import evdezo.cc.samclient.Connecter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, for the tests, for the vendor's native samclient library behind the project's own
 * Connecter (its native Wlt2BmpByServer has no body here, and Connecter is the project's file, so
 * a shadow gives it one): the encoded photo is sent to the decoding server named (its stand-in
 * in Ht30xReaderTest.decoder), the image it answers is returned; no server answering gives null.
 */
@Implements(Connecter.class)
public class SamClientShadow {
    @Implementation
    protected byte[] Wlt2BmpByServer(String path, int wltType, String serverIp, String serverPort, String daleimaOrMacAddr,
            byte[] photoBuffer) {
        try (Socket s = new Socket(serverIp, Integer.parseInt(serverPort))) {
            s.getOutputStream().write(photoBuffer);
            s.shutdownOutput();
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            InputStream in = s.getInputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) image.write(b, 0, n);
            return image.size() == 0 ? null : image.toByteArray();
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}
