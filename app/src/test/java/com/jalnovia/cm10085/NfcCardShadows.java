package com.jalnovia.cm10085;

import android.nfc.tech.NfcB;

import java.util.function.Function;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * An ID card on the phone's NFC, for the tests: Robolectric has no NfcB link, so the card's
 * answers come from the test's function (its commands in, its answers out).
 */
public final class NfcCardShadows {
    public static Function<byte[], byte[]> card;

    private NfcCardShadows() {
    }

    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class Link {
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected boolean isConnected() {
            return true;
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(NfcB.class)
    public static class Card extends Link {
        @Implementation
        protected byte[] transceive(byte[] data) {
            return card.apply(data);
        }
    }
}
