/*
 * Wraps a Kotlin lambda as a Runnable so it can be posted to a Handler.
 */
package app.net

internal class InvokeRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
