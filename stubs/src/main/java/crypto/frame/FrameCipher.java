// Stand-in for the reader protocol's frame cipher crypto.frame.FrameCipher (a native library's
// Java face, not served): the device stand-ins speak plain frames, so frames pass unchanged.
package crypto.frame;

public final class FrameCipher {
    private FrameCipher() {
    }

    /** The frame to send; its length goes into length[0]. */
    public static byte[] encrypt(byte[] frame, int[] length) {
        length[0] = frame.length;
        return frame.clone();
    }

    public static byte[] decrypt(byte[] frame) {
        return frame.clone();
    }
}
