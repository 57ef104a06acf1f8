package com.jalnovia.app.mvp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A picture code drawn on the device: four random characters on a noisy bitmap. The code of the
 * last bitmap drawn is what the typed text is compared with.
 */
public class CaptchaManager {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int CODE_LENGTH = 4;

    private static final CaptchaManager INSTANCE = new CaptchaManager();

    private final Random random = new Random();
    private String code;
    private Bitmap bitmap;

    public static CaptchaManager getInstance() {
        return INSTANCE;
    }

    /**
     * Draws a new code and returns its bitmap.
     */
    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            paint.setFakeBoldText(random.nextBoolean());
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * (WIDTH - 20) / CODE_LENGTH,
                    HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The bitmap of the current code, drawing one when there is none yet.
     */
    public Bitmap getBitmap() {
        return bitmap == null ? createBitmap() : bitmap;
    }

    /**
     * The current code; null before the first bitmap.
     */
    public String getCode() {
        return code;
    }
}
