/*
 * Builds one OkHttp client and a Retrofit instance for an API that a subclass describes through
 * abstract hooks. Every request passes through AuthHeaderInterceptor, which lets the subclass
 * rewrite it in prepareRequest. When OkHttp receives an authentication challenge,
 * TokenAuthenticator counts the earlier responses and then does one of two things: it gives up
 * through the onRefreshError hooks, or it blocks on refreshTokenRequest to build a retried
 * request. The okHttpClient property is built eagerly in the base constructor, while
 * retrofitApiBuilder is built lazily on first access.
 */
package app.api

import kotlinx.coroutines.runBlocking
import logging.AppLog
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

abstract class AbstractApiClient<IApiType> {

    /**
     * Lazy, but first read while okHttpClient is built during construction, so the client is
     * passed in before subclass properties are initialised.
     */
    private val interceptor by lazy {
        AuthHeaderInterceptor(this)
    }
    private val authenticator by lazy {
        TokenAuthenticator(this)
    }

    /**
     * Runs in the base constructor, so configureClient and isLoggingEnabled overrides execute
     * before the subclass's own properties are set. Interceptors run in the order added: auth,
     * then any subclass ones, then logging. The log therefore shows headers that prepareRequest
     * added.
     */
    public val okHttpClient: OkHttpClient = configureClient(
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .authenticator(authenticator)
            .cache(null)
    )
        .withLoggingInterceptor()
        .build()

    /**
     * configureRetrofit receives a builder that already has the base URL, and the converter and
     * client are added after it returns.
     */
    protected val retrofitApiBuilder: Retrofit by lazy {
        configureRetrofit(
            Retrofit.Builder()
                .baseUrl(
                    getBaseUrl()
                )
        )
            .addConverterFactory(getConverterFactory())
            .client(okHttpClient)
            .build()
    }

    /**
     * When logging is enabled, addInterceptor returns the same builder. Otherwise this is returned
     * unchanged.
     */
    private fun OkHttpClient.Builder.withLoggingInterceptor(): OkHttpClient.Builder =
        takeIf { isLoggingEnabled() }?.addInterceptor(LoggingInterceptor()) ?: this

    protected abstract fun configureClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient.Builder

    protected open fun configureRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit.Builder {
        return retrofitBuilder
    }

    protected abstract fun getBaseUrl(): String

    protected abstract fun getConverterFactory(): Converter.Factory

    protected abstract fun getMaxRetries(): Int
    protected abstract fun isLoggingEnabled(): Boolean

    /**
     * When retries run out, both overloads are called, the no-argument one first.
     */
    protected open fun onRefreshError() {}
    protected open fun onRefreshError(response: Response) {}

    // Suspends until an override of prepareRefreshRequest resumes the continuation.
    protected open suspend fun refreshTokenRequest(requestBuilder: Request.Builder): Request.Builder =
        suspendCoroutine { prepareRefreshRequest(it, requestBuilder) }

    protected abstract fun prepareRequest(requestBuilder: Request.Builder): Request.Builder
    /**
     * Receives the continuation that refreshTokenRequest is suspended on. suspendCoroutine ignores
     * this return value, so only resuming the continuation delivers a result.
     */
    protected open fun prepareRefreshRequest(
        continuation: Continuation<Request.Builder>,
        requestBuilder: Request.Builder
    ): Request.Builder {
        return requestBuilder
    }

    private class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The sink keeps the chain so each log line can name the request path.
            val logger = LogMessageSink(chain)
            val httpLoggingInterceptor = HttpLoggingInterceptor(logger)

            // Requests tagged with the shared instance log headers only, all others log the body too.
            httpLoggingInterceptor.level = if (chain.request()
                    .tag(SharedInstanceHolder::class.java) == SharedInstanceHolder
            )
                HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.BODY

            return httpLoggingInterceptor.intercept(chain)
        }

    }

    private class LogMessageSink(private val chain: Interceptor.Chain) :
        HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            val request = chain.request()
            val logMessage = try {
                // Set only when there is a body whose reported length is below 100, which includes
                // -1 for an unknown length. It holds the first 8 characters of that body object's
                // toString().
                val contentHead =
                    request.body?.contentLength()?.takeIf { it < 100L }?.let { request.body.toString() }
                        ?.take(8)

                "$message-----${request.url.encodedPath}::$contentHead"

            } catch (e: Throwable) {
                // contentLength may throw, and any failure here drops the message instead of
                // logging it.
                null
            }
            logMessage?.also {
                HttpLoggingInterceptor.Logger.DEFAULT.log(it)
            }
        }

    }

    private class AuthHeaderInterceptor(private val client: AbstractApiClient<*>) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Builds from a copy, so the chain's own request object is left untouched.
            val originalRequest = chain.request().newBuilder()
            return chain.proceed(client.prepareRequest(originalRequest).build())
        }
    }

    private class TokenAuthenticator(private val client: AbstractApiClient<*>) : Authenticator {

        override fun authenticate(route: Route?, response: Response): Request? {
            // Number of earlier responses in this authentication chain.
            val refreshTokenRetryCount = generateSequence(response.priorResponse) { it.priorResponse }.count()
            AppLog.debug("Auth::refreshTokenRetryCount$refreshTokenRetryCount")
            // With getMaxRetries() of 2, the first and second challenges count 0 and 1 and trigger
            // a refresh. The third counts 2 and returns null, so OkHttp hands back that challenge
            // response.
            return if (refreshTokenRetryCount >= client.getMaxRetries()) {
                AppLog.debug("Auth::refreshTokenError")
                client.onRefreshError()
                client.onRefreshError(response)
                null
            } else {
                response.request.newBuilder().let {
                    // runBlocking holds the OkHttp thread until the refresh request builder is
                    // produced.
                    runBlocking { client.refreshTokenRequest(it) }
                }.build()
            }
        }

    }

}
