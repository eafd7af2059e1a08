package app.api2

import ServerApiFactory
import app.api.AbstractApiClient
import cn.f_2
import io.realm.m0_2
import java.util.concurrent.TimeUnit
import jm.b0_2
import jm.z_2
import jp.syteren.domain.entity.core.response.AuthenticationData
import logging.AppLog

object AppApiClient : AbstractApiClient<ServerApi>() {
    private const val INITIAL_RETRIES = 0
    private const val BASE_URL = "https://api.shop.example/"
    private val cache: f_2.a_2 = RetrofitProvider.retrofit
    override val service: ServerApi = ServerApiFactory.create(retrofitApi)
    override val baseUrl get() = BASE_URL
    override val callAdapterFactory: f_2.a_2 get() = cache
    override val isLoggingEnabled: Boolean get() = BuildConfigWrapper.IS_DEBUG_LOGGING
    override val maxRetries: Int get() = INITIAL_RETRIES
    override fun configureClient(okHttpClientBuilder: z_2.a_2): z_2.a_2 =
        okHttpClientBuilder
            .e(3, TimeUnit.SECONDS)

    var isVerbose = false
    var timeout: Int = 0
    var sessionId: String? = null
    var authentication: AuthenticationData? = null
        set(value) {
            // The field is assigned before any wipe, so a null assignment takes effect even if
            // clearing the data fails.
            field = value
            if (value == null) {
                clearSession()
            }
        }

    override fun authorizeRequest(requestBuilder: b0_2.a_2): b0_2.a_2 {
        // Logs only a mask: "****" when authentication is set and "null" otherwise, so the token
        // never reaches the log.
        AppLog.d("Auth::ApiToken:${authentication?.let { "****" }}")
        requestBuilder.addAuthHeader()
        requestBuilder.addRequestedWithHeader()
        requestBuilder.addOsTypeHeader()
        requestBuilder.addAppVersionHeader()
        return requestBuilder
    }

    private fun b0_2.a_2.addAppVersionHeader() = a("App-Version", "2.1.0")
    /**
     * Without authentication the builder comes back unchanged, so no Authorization header is sent.
     */
    private fun b0_2.a_2.addAuthHeader() =
        authentication?.run {
            this@addAuthHeader.a("Authorization", "Bearer ${token}")
        } ?: this

    private fun b0_2.a_2.addRequestedWithHeader() =
        this.a("X-Requested-With", "XMLHttpRequest")

    private fun b0_2.a_2.addOsTypeHeader() =
        this.a("OS-Type", "android")

    // Dropping the authentication wipes all locally stored Realm data.
    private fun clearSession() {
        m0_2.K0().use { realm ->
            realm.H0 {
                deleteAllObjects(it)
            }
        }
    }

    private fun deleteAllObjects(it: m0_2) {
        it.u()
    }
}
