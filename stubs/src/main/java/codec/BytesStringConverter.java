// Stand-in for codec.BytesStringConverter (not served): bytes to Base64 text, on one line.
package codec;

import android.util.Base64;

public class BytesStringConverter {
    public String convert(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
