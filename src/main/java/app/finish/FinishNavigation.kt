package app.finish

/**
 * Ends a flow: the navigator's callback runs on the activity when the flow is done.
 */
interface FinishNavigation {
    interface Navigator<T> {
        val callback: T
    }
}
