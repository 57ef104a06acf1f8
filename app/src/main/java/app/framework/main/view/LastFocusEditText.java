/*
 * EditText that moves the caret to the end of its text whenever the selection collapses to a
 * single point, so a tap inside the text cannot place the cursor mid-text; a selection spanning
 * characters is left as is.
 */
package app.framework.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可以控制光标的edittext
 */
@SuppressLint("AppCompatCustomView")
public class LastFocusEditText extends EditText {

    public LastFocusEditText(Context context) {
        super(context);
    }

    public LastFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //当选中的区域为0的时候，就设置光标总是在文本最后面
        if (selStart == selEnd)
            setSelection(getText().length());
    }
}
