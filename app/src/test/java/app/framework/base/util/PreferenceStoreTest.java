/*
 * Checks a PreferenceStore singleton keyed by a file name and a key, reached through the
 * Robolectric application. Plain values are written and read back through several equivalent
 * getter names; beans, lists and maps are read back by giving the element or target class; and the
 * removal calls are checked one level at a time, from a single key to a whole file.
 */
package app.framework.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    /**
     * Its package-private fields are still expected back after a round trip.
     */
    public static class Bean {
        String code;
        int count;
    }

    private PreferenceStore store;

    @Before
    public void setUp() {
        store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Bean bean(String code, int count) {
        Bean b = new Bean();
        b.code = code;
        b.count = count;
        return b;
    }

    @Test
    public void textNumbersAndFlagsReadBackUnderEveryPair() {
        store.putString("f", "s", "abc");
        assertEquals("abc", store.getString("f", "s"));
        assertEquals("abc", store.get("f", "s"));
        assertEquals("abc", store.readString("f", "s"));
        // A missing key reads as an empty string, not null, with getString; getStringOrDefault
        // supplies its own fallback.
        assertEquals("", store.getString("f", "none"));
        assertEquals("d", store.getStringOrDefault("f", "none", "d"));

        store.putInt("f", "i", 7);
        assertEquals(7, store.getInt("f", "i"));
        // An int written with putInt also reads back as its decimal text, "7".
        assertEquals("7", store.getString("f", "i"));
        store.put("f", "employee_id", 42);
        assertEquals(42, store.getInt("f", "employee_id", -1));
        // Prefixing "" compares the stored value as text, whatever type getValue returns.
        assertEquals("42", "" + store.getValue("f", "employee_id"));
        assertEquals(-1, store.getInt("f", "none", -1));

        store.putBoolean("f", "b", true);
        assertTrue(store.getBoolean("f", "b"));
        store.put("f", "b2", true);
        assertTrue(store.get("f", "b2", false));
        assertEquals(Boolean.FALSE, store.get("f", "none", false));

        long now = System.currentTimeMillis();
        store.put("f", "t", now);
        // Unboxing to long makes the call resolve to assertEquals(long, long).
        assertEquals(now, (long) store.get("f", "t", 0L));
    }

    @Test
    public void objectsAndListsReadBackAsJson() {
        store.put("BEAN", "one", bean("A", 2));
        Bean one = store.get("BEAN", "one", Bean.class);
        assertEquals("A", one.code);
        assertEquals(2, ((Bean) store.getObject("BEAN", "one", Bean.class)).count);
        assertEquals("A", ((Bean) store.getBean("BEAN", "one", Bean.class)).code);

        store.putObject("BEAN", "list", Arrays.asList(bean("A", 1), bean("B", 3)));
        // The same get overload that returned a Bean above yields a list here, because a list was
        // stored under this key.
        List<Bean> list = store.get("BEAN", "list", Bean.class);
        assertEquals("B", list.get(1).code);
        assertEquals(3, store.getList("BEAN", "list", Bean.class).get(1).count);
        assertEquals(2, ((List<?>) store.getObject("BEAN", "list", List.class)).size());
        store.saveList("BEAN", "words", Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("x", "y"), store.getList("BEAN", "words", String.class));

        Map<String, String> map = new HashMap<>();
        map.put("k", "v");
        store.putObject("BEAN", "map", map);
        assertEquals("v", ((Map<?, ?>) store.get("BEAN", "map", HashMap.class)).get("k"));
    }

    @Test
    public void clearAndRemove() {
        store.put("g", "a", "1");
        store.put("g", "b", "2");
        store.remove("g", "a");
        assertEquals("", store.getString("g", "a"));
        assertEquals("2", store.getString("g", "b"));
        store.clear("g");
        assertEquals("", store.getString("g", "b"));
        store.put("g", "c", bean("C", 1));
        store.remove("g");
        // remove with only a file name empties the whole file: a missing bean then reads as null
        // and a missing list as an empty list.
        assertNull(store.get("g", "c", Bean.class));
        assertTrue(store.getList("g", "c", Bean.class).isEmpty());
    }
}
