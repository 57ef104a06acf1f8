/*
 * Checks the InputValidator helpers under Robolectric. One test covers the field checks, including
 * the toast shown for an empty field. Another covers number formatting with a decimal pattern, and
 * a third the three ways a map of parameters is turned into text.
 */
package com.jalnovia.app.mvp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.framework.base.util.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void emptyFieldIsRefusedWithItsHint() {
        // The application context is set before any check that can show a toast.
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setHint("请输入验证码");
        // Whitespace-only text counts as empty, and the field's hint becomes the toast text.
        field.setText("   ");
        assertFalse(InputValidator.isFilled(field));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        field.setText("123456");
        assertTrue(InputValidator.validate(field));
        assertTrue(InputValidator.checkNotEmpty(field));
        assertTrue(InputValidator.isNotEmpty(field));
    }

    @Test
    public void numbersAreFormattedHalfUpAndBadTextCountsZero() {
        // Rounding is half-up: 12.345 with pattern "0.00" gives 12.35, and " 2.5 " is trimmed then
        // rounded to 3. Unparseable or null text is formatted as zero.
        assertEquals("12.35", InputValidator.formatNumber("12.345", "0.00"));
        assertEquals("3", InputValidator.formatNumber(" 2.5 ", "0"));
        assertEquals("0.00", InputValidator.formatNumber("abc", "0.00"));
        assertEquals("0.00", InputValidator.formatNumber(null, "0.00"));
    }

    @Test
    public void parametersJoinInOrderAndEncode() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y&");
        // mapToString joins the entries raw in insertion order, so the value's own "&" is not
        // escaped. encodeParams form-encodes a space as "+" and "&" as "%26".
        assertEquals("a=1&b=x y&", InputValidator.mapToString(params));
        assertEquals("a=1&b=x+y%26", InputValidator.encodeParams(params));
        assertEquals("{\"a\":\"1\",\"b\":\"x y\\u0026\"}", InputValidator.toJson(params));
    }
}
