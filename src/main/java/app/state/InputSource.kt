/*
 * Read access to a value and a step that transforms it.
 */
package app.state

interface InputSource<T> {
    val valueProvider: () -> T
    fun update(updater: (T) -> T)
}
