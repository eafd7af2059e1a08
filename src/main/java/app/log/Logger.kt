/*
 * Process-wide logging front that wraps each call in one LogRecord and passes it, in list order,
 * to a DebugLogger and then a FileLogger. flush reaches only the loggers that implement Flushable.
 */
package app.log

import java.io.Flushable

object Logger {
    private val loggers: List<AppLog> = listOf(DebugLogger(), FileLogger())

    var level: LogLevel = LogLevel.WARN
        private set

    fun debug(tag: String?, message: String, t: Throwable? = null) {
        dispatch(LogLevel.DEBUG, tag, message, t)
    }

    fun info(tag: String?, message: String, t: Throwable? = null) {
        dispatch(LogLevel.INFO, tag, message, t)
    }

    fun warn(tag: String?, message: String, t: Throwable? = null) {
        dispatch(LogLevel.WARN, tag, message, t)
    }

    fun error(tag: String?, message: String, t: Throwable? = null) {
        dispatch(LogLevel.ERROR, tag, message, t)
    }

    fun verbose(tag: String?, message: String, t: Throwable? = null) {
        dispatch(LogLevel.VERBOSE, tag, message, t)
    }

    fun flush() {
        // runCatching swallows a failure in one logger's flush, so the rest are still flushed.
        loggers.filterIsInstance<Flushable>().forEach { runCatching { it.flush() } }
    }

    private fun dispatch(level: LogLevel, tag: String?, message: String, t: Throwable?) {
        val record = LogRecord(level, tag, message, t)
        loggers.forEach { it.log(record) }
    }
}
