/*
 * Starts a network call as soon as the command is constructed, since init calls fetch. The call is
 * launched in the context's coroutine scope and apiCall runs on Dispatchers.IO. An unsuccessful
 * response is retried by calling fetch again until retryLimit is reached. Then a success goes to
 * dispatchResponse, an HTTP error to dispatchBody, and a thrown exception to handleFailure. Each
 * fetch registers the command with the optional registry, and it is unregistered when an attempt
 * finishes without retrying.
 */
package app.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import okhttp3.Headers
import retrofit2.Response

abstract class AbstractLantaRioCommand<Res, Req : Any>(
    private val apiCall: (Req) -> (suspend () -> Response<Res>)?,
    val apiContext: ApiContextProperties<Res, Req>,
    private val connectingApiStatus: LantaRioRegistry?
) {
    private var startTime: Long? = null

    init {
        fetch()
    }

    /**
     * The default of 0 disables retries. A limit of 2 allows up to three attempts in total.
     */
    protected open val retryLimit = 0

    protected var retryCount = 0

    fun fetch() {
        startTime = System.currentTimeMillis()
        connectingApiStatus?.register(this)
        apiContext.coroutineScope.launch {
            try {

                val res = withContext(Dispatchers.IO) {
                    // A request-less context carries null, which Req (non-null) rejects; its apiCall
                    // ignores the argument, so Unit stands in for it.
                    (apiCall((apiContext.request ?: Unit) as Req))?.let { it() }
                        ?: throw InvalidRequestException()
                }
                // Each retry launches a fresh coroutine through fetch, which registers again and
                // resets startTime.
                if (!res.isSuccessful && retryCount < retryLimit) {
                    retryCount++
                    fetch()
                } else {
                    if (res.isSuccessful) {
                        dispatchResponse(res)
                    } else {
                        dispatchBody(res)
                    }
                    connectingApiStatus?.unregister(this@AbstractLantaRioCommand)
                }
            } catch (throwable: Throwable) {
                try {
                    // Cancellation is rethrown so the scope can cancel normally, and the finally
                    // block still unregisters.
                    if (throwable is CancellationException) throw throwable
                    handleFailure(throwable)
                } finally {
                    connectingApiStatus?.unregister(this@AbstractLantaRioCommand)
                }
            }
        }
    }

    open suspend fun onHeaders(headers: Headers) {}

    open suspend fun dispatchResponse(response: Response<Res>) {
        val headers = response.headers()


        onHeaders(headers)

        // An ApiContext callback fires only when the body is non-null, while an EmptyApiContext
        // callback always gets null.
        when (apiContext) {
            is ApiContext -> response.body()?.also {
                apiContext.callback(it)
            }

            is EmptyApiContext -> apiContext.callback(null)
        }
    }

    open suspend fun dispatchBody(response: Response<Res>) {
        val headers = response.headers()
        onHeaders(headers)
        // The fallback is called only when an error body exists. string() consumes that body.
        response.errorBody()?.string()?.also {
            apiContext.fallback(response, it)
            AppLog.error("abstractLantaRio:okhttp:onSuccessError!:${apiCall::class.java.name}:$it")
        }
    }

    open suspend fun handleFailure(response: Throwable) {
        apiContext.serverFallback(response)
        AppLog.error(
            "abstractLantaRio:okhttp:onFailureError!:${apiCall::class.java.name}:${response.message} ${response.cause}"
        )
    }

}
