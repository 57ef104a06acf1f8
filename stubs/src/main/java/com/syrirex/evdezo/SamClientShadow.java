// Stand-in for the HT30x reader vendor's native "samclient" library (libsamclient.so, not served)
// behind the project's own evdezo.cc.samclient.Connecter: a Robolectric shadow of its native photo
// decode Wlt2BmpByServer, registered for every Robolectric run of the app in app's
// robolectric.properties (Connecter's System.loadLibrary is a no-op there). The encoded photo is sent
// to the decoding server named (app.ht30x.port on the app.server host, as the reader screen sets it),
// the image it answers is returned; no server answering gives null.
package com.syrirex.evdezo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "evdezo.cc.samclient.Connecter")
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
