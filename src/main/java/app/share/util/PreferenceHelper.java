/*
 * Wraps one SharedPreferences file with a single editor made in the constructor. Chained put calls
 * therefore pile up until commit writes them synchronously and reports success.
 */
package app.share.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public boolean commit() {
        return editor.commit();
    }

    /**
     * Reads the stored file, so values put but not yet committed are not seen.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Byte is widened to int. Any other type, such as Double or Short, is stored as its toString
     * text, so 1.5 becomes "1.5", and null is stored as an empty string.
     */
    public PreferenceHelper put(String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            if (value == null)
                value = "";
            editor.putString(key, value.toString());
        }
        return this;
    }
}
