/*
 * Sets up the shared server client. It gives the base client its base URL, the Moshi converter, a
 * 3-second connect timeout and a retry limit of 0, and prepareRequest adds the auth,
 * requested-with, OS and app-version headers. The service getter keeps one built ServerApi
 * together with the URL it was built for. Setting authentication to null deletes all Realm data in
 * one transaction.
 */
package app.api2

import app.api.AbstractApiClient
import io.realm.Realm
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Converter
import jp.syteren.domain.entity.core.response.AuthenticationData
import logging.AppLog

object AppApiClient : AbstractApiClient<ServerApi>() {
    private const val INITIAL_RETRIES = 0
    // The server the client talks to. Runs and tests may point it at another server (e.g. a local
    // stand-in) before a call; the service is rebuilt when it changes.
    @JvmField var baseUrl = "https://api.shop.example/"
    private val cache: Converter.Factory = RetrofitProvider.retrofit
    private var current: Pair<String, ServerApi>? = null
    /**
     * The cached service is reused only while its stored URL equals baseUrl. Otherwise a new one
     * is built from retrofitApiBuilder and cached with that URL, so changing baseUrl to a local
     * server makes the next read build a fresh service.
     */
    val service: ServerApi
        get() = current?.takeIf { it.first == baseUrl }?.second
            ?: retrofitApiBuilder.newBuilder().baseUrl(baseUrl).build().create(ServerApi::class.java)
                .also { current = baseUrl to it }
    override fun getBaseUrl() = baseUrl
    override fun getConverterFactory(): Converter.Factory = cache
    override fun isLoggingEnabled(): Boolean = BuildConfigWrapper.IS_DEBUG_LOGGING
    override fun getMaxRetries(): Int = INITIAL_RETRIES
    override fun configureClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient.Builder =
        okHttpClientBuilder
            .connectTimeout(3, TimeUnit.SECONDS)

    var hasShownMainScreen = false
    var canUseDigitalStamp: Int = 0
    var latestVersion: String? = null
    var authentication: AuthenticationData? = null
        set(value) {
            field = value
            // The field is stored before the wipe. A non-null value leaves stored data untouched.
            if (value == null) {
                clearSession()
            }
        }

    override fun prepareRequest(requestBuilder: Request.Builder): Request.Builder {
        // Prints **** when authentication is set and null when it is not, so the token text is not
        // written to the log.
        AppLog.d("Auth::ApiToken:${authentication?.let { "****" }}")
        requestBuilder.addAuthHeader()
        requestBuilder.addRequestedWithHeader()
        requestBuilder.addOsTypeHeader()
        requestBuilder.addAppVersionHeader()
        return requestBuilder
    }

    private fun Request.Builder.addAppVersionHeader() = addHeader("App-Version", "2.1.0")
    /**
     * The Bearer header is added only when authentication is set. With no authentication the
     * builder is returned unchanged.
     */
    private fun Request.Builder.addAuthHeader() =
        authentication?.run {
            this@addAuthHeader.addHeader("Authorization", "Bearer ${token}")
        } ?: this

    private fun Request.Builder.addRequestedWithHeader() =
        this.addHeader("X-Requested-With", "XMLHttpRequest")

    private fun Request.Builder.addOsTypeHeader() =
        this.addHeader("OS-Type", "android")

    // Dropping the authentication wipes all locally stored Realm data.
    private fun clearSession() {
        // The use block closes the Realm instance after the transaction that runs deleteAll has
        // committed.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                deleteAllObjects(it)
            }
        }
    }

    private fun deleteAllObjects(it: Realm) {
        it.deleteAll()
    }
}
