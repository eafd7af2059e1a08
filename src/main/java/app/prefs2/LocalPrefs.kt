/*
 * Reads and writes SharedPreferences entries named by LocalDataKey, logging each key and value
 * through AppLog. Reads return null when the preferences object is null or lacks the key, so a
 * key's defaultValue is never returned for a missing entry.
 */
package app.prefs2

import android.content.SharedPreferences
import logging.AppLog
import jp.syteren.domain.entity.core.type.LocalDataKey

object LocalPrefs {
    fun getBoolean(prefs: SharedPreferences?, localDataKey: LocalDataKey<Boolean>): Boolean? {
        return readPref(prefs, localDataKey.key()) {
            prefs?.getBoolean(localDataKey.key(), localDataKey.defaultValue)
        }
    }

    fun getInt(prefs: SharedPreferences?, localDataKey: LocalDataKey<Int>): Int? {
        return readPref(prefs, localDataKey.key()) {
            prefs?.getInt(localDataKey.key(), localDataKey.defaultValue)
        }
    }

    fun getString(prefs: SharedPreferences?, localDataKey: LocalDataKey<String>): String? {
        return readPref(prefs, localDataKey.key()) {
            prefs?.getString(localDataKey.key(), localDataKey.defaultValue)
        }
    }

    fun <T> putPref(editor: SharedPreferences.Editor?, localDataKey: LocalDataKey<T>, value: T) {
        val key = localDataKey.key()
        // The runtime type of value picks the putter, and a null value matches the String? branch.
        // An unmatched type such as Double makes the when yield null, so apply is skipped while
        // the value is still logged.
        when (value) {
            is Int -> editor?.putInt(key, value)
            is Long -> editor?.putLong(key, value)
            is Float -> editor?.putFloat(key, value)
            is Boolean -> editor?.putBoolean(key, value)
            is String? -> editor?.putString(key, value)

            else -> null
        }?.apply()
        AppLog.log("putLocalPref:" + key + "：" + value)
    }

    /**
     * SharedPreferencesから値を取得
     */
    private fun <T> readPref(prefs: SharedPreferences?, key: String, query: () -> T?): T? {
        val result: T? = if (existingPrefs(prefs, key) == null) null else query()
        AppLog.log("getLocalPref:" + key + "：" + result)
        return result
    }

    /**
     * キーを含むSharedPreferencesであれば返す
     */
    private fun existingPrefs(prefs: SharedPreferences?, key: String): SharedPreferences? {
        // Returns prefs only when it is non-null and contains key; a null prefs yields null.
        return prefs.takeIf { it?.contains(key) == true }
    }
}
