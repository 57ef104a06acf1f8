// Stand-in for the Huaxu reader's native photo decoder face (com.guoguang.jni.JniCall). The
// native library is not here: no WLT photo is decoded. Like a device, it answers with a plain
// 102x126 24-bit BMP whose grey pixels are the photo bytes as given, in the 38862 bytes the
// callers size for the decoded image; a photo buffer too small or absent reports failure (-1).
package com.guoguang.jni;

public class JniCall {
    static final int WIDTH = 102, HEIGHT = 126, STRIDE = 308, SIZE = 54 + STRIDE * HEIGHT;

    public static int hxgc_Wlt2Bmp(byte[] wlt, byte[] bmp, int mode) {
        if (wlt == null || wlt.length == 0 || bmp == null || bmp.length < SIZE) return -1;
        bmp[0] = 'B';
        bmp[1] = 'M';
        putLittleEndian(bmp, 2, SIZE);
        putLittleEndian(bmp, 10, 54);
        putLittleEndian(bmp, 14, 40);
        putLittleEndian(bmp, 18, WIDTH);
        putLittleEndian(bmp, 22, HEIGHT);
        putLittleEndian(bmp, 26, 1 | 24 << 16); // one plane, 24 bits a pixel
        putLittleEndian(bmp, 34, STRIDE * HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                byte grey = wlt[(y * WIDTH + x) % wlt.length];
                int at = 54 + y * STRIDE + x * 3;
                bmp[at] = bmp[at + 1] = bmp[at + 2] = grey;
            }
        }
        return 1;
    }

    private static void putLittleEndian(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
