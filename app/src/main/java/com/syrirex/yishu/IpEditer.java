/*
 * An EditText for typing IPv4 addresses that limits input to digits and dots on one line.
 */
package com.syrirex.yishu;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/** A field for an IPv4 address (digits and dots). */
public class IpEditer extends EditText {
    public IpEditer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // Asks for a numeric keyboard with a decimal point; setRawInputType leaves the
        // digits-and-dot key listener in place.
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setSingleLine(true);
    }
}
