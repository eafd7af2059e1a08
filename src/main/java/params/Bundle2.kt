package params

import android.os.Bundle

/**
 * Fills an android.os.Bundle one value at a time; build() returns it.
 */
class Bundle2 {
    private val bundle = Bundle()

    fun putString(key: String, value: String) = bundle.putString(key, value)

    fun putLong(key: String, value: Long) = bundle.putLong(key, value)

    fun putDouble(key: String, value: Double) = bundle.putDouble(key, value)

    fun build(): Bundle = bundle
}
