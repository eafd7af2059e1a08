/*
 * Extends NormalApiContext with a fallback taking a response and a string, plus a serverFallback
 * taking a Throwable. Data-class equality covers all five constructor properties, and every
 * handler defaults to a no-op.
 */
package app.api

import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

data class ApiContext<Res, Req>(
    override val callback: suspend (Res?) -> Unit = {},
    override val fallback: suspend (Response<Res>, String) -> Unit = {_,_->},
    override val serverFallback: suspend (Throwable) -> Unit = {},
    override val coroutineScope: CoroutineScope,
    override val request: Req? = null,
) : NormalApiContext<Res,Req>(callback = callback, coroutineScope = coroutineScope, request = request),
    ApiContextProperties<Res, Req>
