/*
 * A shared do-nothing () -> Unit for places that require a callback but should ignore the event,
 * such as a dialog's dismiss request.
 */
package app.stamp.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
