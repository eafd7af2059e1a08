/*
 * Declares a Unit-response context type that is both a NormalApiContext and an
 * ApiContextProperties. Its equality, hashing and text are defined over its five properties
 * instead of being inherited.
 */
package app.api

import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

class EmptyApiContext<Req> protected constructor() : NormalApiContext<Unit, Req>(
    callback = null!!,
    coroutineScope = null!!,
    request = null,
), ApiContextProperties<Unit, Req> {
    override val callback: suspend (Unit?) -> Unit
        get() = null!!
    override val coroutineScope: CoroutineScope
        get() = null!!
    override val request: Req?
        get() = null
    override val fallback: suspend (Response<Unit>, String) -> Unit
        get() = null!!
    override val serverFallback: suspend (Throwable) -> Unit
        get() = null!!

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyApiContext<*>) return false
        // Compares the same five properties that hashCode folds together, so instances that are
        // equal also hash alike.
        if (callback != other.callback) return false
        if (fallback != other.fallback) return false
        if (serverFallback != other.serverFallback) return false
        if (coroutineScope != other.coroutineScope) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with the usual 31 multiplier. A null request contributes 0
        // instead of calling hashCode on null.
        var result = callback.hashCode()
        result = 31 * result + fallback.hashCode()
        result = 31 * result + serverFallback.hashCode()
        result = 31 * result + coroutineScope.hashCode()
        result = 31 * result + (request?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyApiContext(callback=$callback, fallback=$fallback, serverFallback=$serverFallback, " +
                "coroutineScope=$coroutineScope, request=$request)"
    }
}
