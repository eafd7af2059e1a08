/*
 * Persists primitive values in a private SharedPreferences file, choosing the typed setter or
 * getter from each value's runtime type; Doubles are narrowed to Float in both directions.
 */
package app.prefs

import android.content.Context

class PrefsKeyValueStore(
    context: Context,
    appKey: String,
    namespace: String
) : KeyValueStore {
    /**
     * Each namespace and app key pair selects its own preferences file.
     */
    private val prefs = context.getSharedPreferences("io.karte.android.tracker.Data_$namespace$appKey", Context.MODE_PRIVATE)

    override fun <T> put(key: String, value: T) {
        val editor = prefs.edit()
        when (value) {
            // A null value goes through putString with null, which removes the key; values of
            // unlisted types are skipped, though apply still runs.
            null,
            is String -> editor.putString(key, value as String?)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is Boolean -> editor.putBoolean(key, value)
        }
        editor.apply()
    }

    /**
     * The default's runtime type picks the getter, so a null default matches String? and reads a
     * string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, defValue: T): T = when (defValue) {
        is String? -> prefs.getString(key, defValue)
        is Int -> prefs.getInt(key, defValue)
        is Long -> prefs.getLong(key, defValue)
        is Float -> prefs.getFloat(key, defValue)
        is Double -> prefs.getFloat(key, defValue.toFloat())
        is Boolean -> prefs.getBoolean(key, defValue)
        else -> defValue
    } as T

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
