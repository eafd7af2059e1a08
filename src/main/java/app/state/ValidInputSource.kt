/*
 * Adds to an input source a flag telling whether its button is enabled.
 */
package app.state

interface ValidInputSource<T> : InputSource<T> {
    val isButtonEnabled: Boolean
}
