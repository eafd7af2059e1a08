/*
 * Reads and writes typed local values: each LocalDataKey names its save file, param fills in that
 * file's name, and LocalPrefs does the typed get or put on the SharedPreferences found.
 */
package app.callatec

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.LocalPrefs
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.type.LocalSaveDataFileNameInterface

// SharedPreferences under the LocalDataKey keys, each in its key's save file; param is the file
// name parameter.
object LocalDataUtil {
    /**
     * Opens the private preferences file named by file.fileName(param), so two different params
     * reach two different files.
     */
    fun getPreferences(file: LocalSaveDataFileNameInterface, context: Context, param: String): SharedPreferences? =
        context.getSharedPreferences(file.fileName(param), Context.MODE_PRIVATE)

    fun getString(key: LocalDataKey<String>, context: Context, param: String) =
        LocalPrefs.getString(getPreferences(key.saveFile(), context, param), key)

    /**
     * Only this reader gives param a default, which matches the file that putValue writes to.
     */
    fun getBoolean(key: LocalDataKey<Boolean>, context: Context, param: String = "") =
        LocalPrefs.getBoolean(getPreferences(key.saveFile(), context, param), key)

    fun getInt(key: LocalDataKey<Int>, context: Context, param: String) =
        LocalPrefs.getInt(getPreferences(key.saveFile(), context, param), key)

    /**
     * Writes always name the file with an empty param, so getString and getInt find the value only
     * when given that same param.
     */
    fun <T> putValue(key: LocalDataKey<T>, context: Context, value: T) =
        LocalPrefs.putPref(getPreferences(key.saveFile(), context, "")?.edit(), key, value)
}
