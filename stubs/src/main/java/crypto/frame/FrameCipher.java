// Stand-in for the SYD reader's frame cipher (crypto.frame.FrameCipher, a native part). Its key
// and cipher are not here: frames pass unchanged.
package crypto.frame;

public class FrameCipher {
    public static byte[] encrypt(byte[] data, int[] length) {
        length[0] = data.length;
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
