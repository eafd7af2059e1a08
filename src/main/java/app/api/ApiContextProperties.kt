/*
 * Lists what an API call context exposes: the request, its coroutine scope, the success callback
 * and two failure handlers.
 */
package app.api

import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

interface ApiContextProperties<Res, Req> {
    val request: Req?
    val coroutineScope: CoroutineScope
    val fallback: suspend (Response<Res>, String) -> Unit
    val serverFallback: suspend (Throwable) -> Unit
    val callback: suspend (Res?) -> Unit
}
