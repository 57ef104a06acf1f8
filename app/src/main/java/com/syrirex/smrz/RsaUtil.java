/*
 * Wraps a BouncyCastle RSA cipher keyed by a Base64 PKCS#8 private key, and returns the Base64
 * ciphertext of UTF-8 text. The constructor prepares the key and cipher once, and encrypt
 * reinitialises the cipher on each call.
 */
package com.syrirex.smrz;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public class RsaUtil {
    public static class RsaEncryptor {
        private PrivateKey privateKey;
        private Cipher cipher;

        public RsaEncryptor(String key) {
            // Registers BouncyCastle so the "BC" lookups below resolve. A provider that is already
            // installed is not added twice.
            Security.addProvider(new BouncyCastleProvider());
            PKCS8EncodedKeySpec pubKeySpec = new PKCS8EncodedKeySpec(Base64.decode(key.getBytes()));
            KeyFactory keyFactory;
            try {
                keyFactory = KeyFactory.getInstance("RSA", "BC");
                privateKey = keyFactory.generatePrivate(pubKeySpec);
                cipher = Cipher.getInstance("RSA", "BC");
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        public String encrypt(String dataStr) {
            try {
                // Reinitialising on each call resets the cipher, so one encryptor can encrypt
                // several strings in turn.
                cipher.init(Cipher.ENCRYPT_MODE, privateKey);
                byte[] bytes = cipher.doFinal(dataStr.getBytes("utf-8"));
                return new String(Base64.encode(bytes));
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            return null;
        }
    }

}
