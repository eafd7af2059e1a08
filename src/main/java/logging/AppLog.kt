package logging

import android.util.Log

/**
 * The app's log. Callers write the same line with log, d or debug, and errors with e or error.
 */
object AppLog {
    private const val TAG = "CityGuide"

    val logger = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) = log(message)

    fun debug(message: String) = log(message)

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun error(message: String) = e(message)

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
