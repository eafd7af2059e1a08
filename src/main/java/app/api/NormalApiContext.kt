/*
 * Holds the callback, coroutine scope and request of an API call, and can be turned into a full
 * ApiContext.
 */
package app.api

import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

open class NormalApiContext<Res,Req>(
    open val callback: suspend (Res?) -> Unit = {},
    open val coroutineScope: CoroutineScope,
    open val request: Req? = null,
) {
    // Each factory receives this context, so the handler it returns can read this context's
    // callback, scope or request.
    fun withFallbacks(
        fallback: (NormalApiContext<Res, Req>) -> (suspend(Response<Res>,String)->Unit),
        serverFallback: (NormalApiContext<Res, Req>) -> (suspend(Throwable)->Unit)
    ) = ApiContext(
        callback = callback,
        fallback = fallback(this),
        serverFallback = serverFallback(this),
        coroutineScope = coroutineScope,
        request = request,
    )
}
