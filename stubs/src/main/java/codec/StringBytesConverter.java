// Stand-in for codec.StringBytesConverter (not served): Base64 text back to bytes.
package codec;

import android.util.Base64;

public class StringBytesConverter {
    public byte[] convert(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
