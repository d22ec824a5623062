/*
 * Checks that PreferenceHelper's chained puts reach the file only on commit, and how each Java
 * type is stored.
 */
package app.share.util;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void putStoresEachTypeOnlyAfterCommit() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication(), "prefs", Context.MODE_PRIVATE);
        prefs.put("boolean", true).put("int", 3).put("byte", (byte) 4).put("long", 5L).put("float", 1.5f)
                .put("string", "s").put("double", 2.5).put("null", null);
        // Before commit, the read still returns the default.
        assertFalse(prefs.getBoolean("boolean", false));
        assertTrue(prefs.commit());

        assertTrue(prefs.getBoolean("boolean", false));
        // preferences is read directly to see the raw stored values.
        Map<String, ?> stored = prefs.preferences.getAll();
        assertEquals(3, stored.get("int"));
        // A byte is stored as an int, a double as the string "2.5" and null as an empty string.
        assertEquals(4, stored.get("byte"));
        assertEquals(5L, stored.get("long"));
        assertEquals(1.5f, stored.get("float"));
        assertEquals("s", stored.get("string"));
        assertEquals("2.5", stored.get("double"));
        assertEquals("", stored.get("null"));
    }
}
