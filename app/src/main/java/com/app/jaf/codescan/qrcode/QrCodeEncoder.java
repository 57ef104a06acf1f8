/*
 * Renders text as a QR code bitmap and can draw a logo over its centre. The logo is first scaled
 * to fit within a fifth of the code's width and height and is then centred. ZXing encodes the
 * content at the requested size, using UTF-8, the highest error correction and no quiet zone. Each
 * output pixel comes from the logo where the logo covers it. Elsewhere, and wherever a logo pixel
 * is fully transparent, it is a black or white module. The method returns null for empty content
 * or when encoding fails.
 */
package com.app.jaf.codescan.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码bitmap的类
 */
public class QrCodeEncoder {
    /**
     * 生成二维码
     *
     * @param content           二维码内容
     * @param widthAndHeight    二维码宽度
     * @param heightAndWidth    二维码高度
     * @param logoBm            二维码里的图片
     * @return bitmap           图片的bitmap
     */
    public static Bitmap encodeQrCode(String content, int widthAndHeight, int heightAndWidth, Bitmap logoBm) {

        // Null or empty content returns null before any encoding work is done.
        if (TextUtils.isEmpty(content)){
            return null;
        }

        // Without a logo these centre values stay unused, because logoWidth and logoHeight remain
        // 0 and the logo rectangle test never matches.
        int logoLeftMarginWidth = widthAndHeight / 2;
        int logoTopMarginWidth = heightAndWidth / 2;

        if (logoBm != null) {
            Matrix matrix = new Matrix();
            // Example: for a 500x500 code and a 200x100 logo, sx = 500/5/200 = 0.5 and sy =
            // 500/5/100 = 1.
            float sx = (float) 1 * widthAndHeight / 5 / logoBm.getWidth();
            float sy = (float) 1 * heightAndWidth / 5 / logoBm.getHeight();
            // The smaller factor is applied to both axes, which keeps the aspect ratio; the
            // example logo becomes 100x50.
            float s = Math.min(sx, sy);
            matrix.postScale(s, s);
            logoBm = Bitmap.createBitmap(logoBm, 0, 0, logoBm.getWidth(),
                    logoBm.getHeight(), matrix, true);
        }

        int logoHeight = 0, logoWidth = 0;

        if (logoBm != null) {
            logoWidth = logoBm.getWidth();
            logoHeight = logoBm.getHeight();
            // Centres the scaled logo; the example gives margins (500-100)/2 = 200 and (500-50)/2
            // = 225.
            logoLeftMarginWidth = (widthAndHeight - logoWidth) / 2;
            logoTopMarginWidth = (heightAndWidth - logoHeight) / 2;
        }

        Bitmap bitmap;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //定制二维码
        // Level H gives the most redundancy, so the code can still be read with its centre covered
        // by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //定制二维码 H最高
        // A zero margin lets the modules fill the whole bitmap, with no white border added by the
        // writer.
        hints.put(EncodeHintType.MARGIN, 0); //设置白边
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthAndHeight, heightAndWidth, hints);
            int[] pixels = new int[widthAndHeight * heightAndWidth];
            for (int y = 0; y < heightAndWidth; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // True only inside the logo rectangle, from the margin up to but not including
                    // margin plus logo size.
                    if (x >= logoLeftMarginWidth && x < logoLeftMarginWidth + logoWidth && y >= logoTopMarginWidth && y < logoTopMarginWidth + logoHeight) {
                        int pixel = logoBm.getPixel(x - logoLeftMarginWidth, y - logoTopMarginWidth);
                        // A value of 0 is fully transparent black in ARGB, and such pixels show
                        // the QR module beneath. Semi-transparent pixels are copied unchanged.
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * widthAndHeight + x] = pixel;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthAndHeight + x] = 0xff000000;
                        } else {
                            pixels[y * widthAndHeight + x] = 0xffffffff;
                        }
                    }
                }
            }
            // ARGB_8888 keeps the alpha of any logo pixels copied in.
            bitmap = Bitmap.createBitmap(widthAndHeight, heightAndWidth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight,
                    heightAndWidth);
        } catch (WriterException e) {
            // On an encoding failure the exception is printed and the caller gets null.
            bitmap = null;
            System.out.print(e);
        }
        return bitmap;
    }
}
