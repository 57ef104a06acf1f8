/*
 * Adapts an Android Bitmap for ZXing decoding by converting every pixel to an 8-bit luminance
 * once, in the constructor, and keeping the results in a row-major array. getMatrix hands out that
 * whole array, and getRow copies one row of it.
 */
package com.app.jaf.codescan.luminance;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Converts the pixels of a bitmap to a luminance byte array
 */

public final class GrayscaleLuminanceSource extends LuminanceSource {

    /**
     * Holds one byte per pixel at index y * width + x, with values 0 to 255 in signed bytes.
     */
    private final byte[] luminances;

    public GrayscaleLuminanceSource(final Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int y = 0; y < height; y++) {
            final int offset = y * width;
            for (int x = 0; x < width; x++) {
                final int pixel = pixels[offset + x];
                final int r = (pixel >> 16) & 0xff;
                final int g = (pixel >> 8) & 0xff;
                final int b = pixel & 0xff;
                // Calculate luminance cheaply, favoring green.
                if (r == g && g == b) {
                    // Image is already greyscale, so pick any channel.
                    luminances[offset + x] = (byte) r;
                } else {
                    // Adds green twice and divides by four, ignoring alpha: r=100, g=200, b=40
                    // gives (40+100+200+200)>>2 = 135.
                    luminances[offset + x] = (byte) ((b + (r + g + g)) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself rather than a copy.
        return luminances;
    }

    @Override
    public byte[] getRow(final int y, final byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        final int width = getWidth();
        byte[] returnedRow = row;
        // Reuses the caller's row when it is long enough; otherwise it allocates exactly width
        // bytes.
        if (returnedRow == null || returnedRow.length < width) {
            returnedRow = new byte[width];
        }
        System.arraycopy(luminances, y * width, returnedRow, 0, width);
        return returnedRow;
    }
}
