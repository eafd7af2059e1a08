/*
 * Contract for storing typed values by key, with defaulted reads and clearing.
 */
package app.prefs

interface KeyValueStore {
    fun <T> put(key: String, value: T)
    operator fun <T> get(key: String, defValue: T): T
    fun clear()
}
