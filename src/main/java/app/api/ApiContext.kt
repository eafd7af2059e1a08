package app.api

import cn.t_2
import kotlinx.coroutines.CoroutineScope

/**
 * Data-class equality compares the lambdas with equals, which for lambdas means the same instance.
 */
data class ApiContext<Res, Req>(
    override val callback: suspend (Res?) -> Unit = {},
    override val fallback: suspend (t_2<Res>, String) -> Unit = {_,_->},
    override val serverFallback: suspend (Throwable) -> Unit = {},
    override val coroutineScope: CoroutineScope,
    override val request: Req? = null,
) : NormalApiContext<Res,Req>(callback = callback, coroutineScope = coroutineScope, request = request),
    ApiContextProperties<Res, Req>
