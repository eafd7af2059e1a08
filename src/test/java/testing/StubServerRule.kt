package testing

import app.api2.AppApiClient
import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * Runs a fresh stand-in server for each test and points the app's API client at it, signed out.
 */
class StubServerRule : ExternalResource() {

    lateinit var server: StubServer
        private set

    override fun before() {
        server = StubServer().start()
        AppApiClient.baseUrl = server.baseUrl
        AppApiClient.authentication = null
        AppApiClient.latestVersion = null
    }

    override fun after() {
        server.stop()
    }
}
