/*
 * Starts a JDK HttpServer on a free loopback port for each call, points AppApiClient at it and
 * signs in, then checks both the parsed response and the Authorization header the client sent.
 * serve sets the base URL and authentication before running the call, so each request goes to this
 * server with that token.
 */
package app.api2

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import jp.syteren.domain.entity.core.response.AuthenticationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Real calls through AppApiClient (Retrofit, Moshi, the auth header) against a loopback server.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppApiClientTest {
    /**
     * Written on the server's handler thread with the header of the latest request, and read after
     * serve returns.
     */
    private var authorization: String? = null

    /** Serves [body] at [path] while [call] runs. */
    private fun <T> serve(path: String, body: String, call: suspend () -> T): T {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext(path) { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // use closes the response body, which ends the exchange; the length sent in the
            // headers must equal the bytes written.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            AppApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
            AppApiClient.authentication = AuthenticationData(userId = 1, token = "t0ken")
            return runBlocking { call() }
        } finally {
            // Stopping in finally frees the port even when the call throws; AppApiClient keeps the
            // changed baseUrl and authentication afterwards.
            server.stop(0)
        }
    }

    @Test
    fun getIsRegistered() {
        val response = serve("/api/v1/user/is_registered", """{"is_registered":true}""") { AppApiClient.service.getIsRegistered() }
        assertEquals(true, response.body()?.isRegistered)
        // The token set in serve must come back with the Bearer prefix.
        assertEquals("Bearer t0ken", authorization)
    }

    @Test
    fun aNullListInTheResponseIsReadAsNull() {
        val response = serve("/api/v1/home", """{"coupons":null,"menus":[],"news":null}""") { AppApiClient.service.getHome() }
        assertNull(response.body()!!.coupons)
        // An empty JSON array is read as an empty list, not as null.
        assertEquals(0, response.body()!!.menus?.size)
    }
}
