package app.api2

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import jp.syteren.domain.entity.core.response.AuthenticationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// One real call through AppApiClient (Retrofit, Moshi, the auth header) against a loopback server.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppApiClientTest {
    @Test
    fun getIsRegistered() {
        var authorization: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/user/is_registered") { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"is_registered":true}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            AppApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
            AppApiClient.authentication = AuthenticationData(userId = 1, token = "t0ken")
            val response = runBlocking { AppApiClient.service.getIsRegistered() }
            assertEquals(true, response.body()?.isRegistered)
            assertEquals("Bearer t0ken", authorization)
        } finally {
            server.stop(0)
        }
    }
}
