/*
 * Exposes a store with a refresh call and a readiness check that defaults to true. The handler
 * base passes each dispatched request to handleRequest.
 */
package app.state

import androidx.compose.runtime.Stable

@Stable
interface RequestStore<Store, Req> {
    val store: Store
    fun refresh()

    fun isReady(): Boolean = true

    abstract class RequestHandler<Res, Store, Req>(
        private val requestQuery: () -> Req,
    ) : RequestStore<Store, Req> {
        protected abstract fun handleRequest(request: Req)
        open fun dispatch(request: Req) {
            handleRequest(request)
        }
    }
}
