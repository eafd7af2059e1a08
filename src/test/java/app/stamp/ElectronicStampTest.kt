/*
 * Drives the electronic stamp web page inside MainActivity against StubServerRule: it signs in,
 * opens a card's electronic stamp entry, then hands the fragment's WebViewClient press links and
 * checks the URL the WebView is told to load and the requests the stub server recorded. The
 * WebView loads nothing under Robolectric, so the last URL passed to it is what each test reads.
 */
package app.stamp

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import app.api2.AppApiClient
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.presentation.view.core.fragment.electronicStamp.ElectronicStampFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.loadImagesWithoutCrossfade
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class ElectronicStampTest {
    /**
     * The server rule runs before the compose rule (order 0, then 1), so the stub is up before the
     * activity starts.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
    }

    /**
     * Coil.reset clears the process-wide image loader after each test, so the next test starts
     * from Coil's default.
     */
    @After fun close() = Coil.reset()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Looks up the current primary navigation fragment on each call; the cast throws if the stamp
     * page is not the one on top.
     */
    private fun fragment() = compose.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .first().childFragmentManager.primaryNavigationFragment as ElectronicStampFragment

    /** The WebView under Robolectric loads nothing: its client is handed the press link as a tap would. */
    private fun press(url: String) = compose.runOnUiThread {
        val webView = fragment().requireView().findViewById<WebView>(R.id.webView)
        // Calls the fragment's own client with a main-frame GET request that has a user gesture
        // and no headers, so its link handling runs as for a tap.
        fragment().getWebViewClient().shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    private fun lastLoadedUrl() = shadowOf(fragment().requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /** The Stamp tab, on the card whose tab is [card], through that card's electronic stamp entry. */
    private fun openStampPage(card: String, path: String): String {
        waitForText(context.getString(R.string.stamp))
        compose.onAllNodesWithText(context.getString(R.string.stamp)).onFirst().performClick()
        waitForText(card)
        compose.onNodeWithText(card).performClick()
        val entry = context.getString(R.string.stamp_electronic_entry)
        waitForText(entry)
        compose.onAllNodesWithText(entry).onFirst().performScrollTo().performClick()
        waitForText("スタンプ押印画面")
        // The expected page address is AppApiClient's current base URL plus path, which the tests
        // compare with what the WebView was told to load.
        return AppApiClient.baseUrl + path
    }

    private fun openCitizenPage() = openStampPage("勤務者", "stamp/citizen")

    @Test
    fun pressedCitizenStampUsesTheServiceAndReloadsThePageAsCompleted() {
        val page = openCitizenPage()
        assertTrue(lastLoadedUrl() == page)

        press("$page/press?store_id=2")
        // After a successful use the page reloads with completed=1 and the store_id taken from the
        // press link.
        compose.waitUntil(10_000) { lastLoadedUrl() == "$page?completed=1&store_id=2" }
        assertTrue(server.server.requests.contains("POST /api/v1/user/citizen_service/use"))
    }

    @Test
    fun refusedUseReloadsThePageWithTheServerMessage() {
        val page = openCitizenPage()
        // The 422 with its message is queued three times for the use endpoint.
        repeat(3) { server.server.failNext("api/v1/user/citizen_service/use", 422, "already used") }
        press("$page/press?store_id=2")
        compose.waitUntil(10_000) { lastLoadedUrl() != page }
        // The refusal reloads the page with err=2 and the server's message, unencoded, in the
        // query, keeping store_id.
        assertTrue(lastLoadedUrl(), lastLoadedUrl() == "$page?err=2&message=already used&store_id=2")
    }

    @Test
    fun aUseRefusedForTheSessionIsSentOnceMoreWhenThePageReturns() {
        val page = openCitizenPage()
        // A 401 is queued three times for the use endpoint, so the press is refused for the
        // session.
        repeat(3) { server.server.failNext("api/v1/user/citizen_service/use", 401) }
        press("$page/press?store_id=2")
        compose.waitUntil(10_000) { lastLoadedUrl() != page }
        // Idles the main looper before counting, so work posted to it has run and the count is
        // current.
        val uses = {
            shadowOf(Looper.getMainLooper()).idle()
            server.server.requests.count { it == "POST /api/v1/user/citizen_service/use" }
        }
        // The page is left and comes back twice (as after signing in): the stored use is sent once.
        repeat(2) {
            compose.runOnUiThread {
                val stampPage = fragment()
                // Capping the fragment at STARTED and then RESUMED makes it pause and resume
                // without leaving the back stack.
                stampPage.parentFragmentManager.beginTransaction().setMaxLifecycle(stampPage, Lifecycle.State.STARTED).commitNow()
                stampPage.parentFragmentManager.beginTransaction().setMaxLifecycle(stampPage, Lifecycle.State.RESUMED).commitNow()
            }
            // The total expected is 4; the twenty short idle passes below give any further resend
            // time to arrive, and the second round must leave the count at 4.
            compose.waitUntil(10_000) { uses() >= 4 }
            repeat(20) { uses(); Thread.sleep(20) }
        }
        assertEquals(4, uses())
    }

    @Test
    fun rallyCardsEntryOpensItsPageWhereAPressAddsTheStamp() {
        val page = openStampPage("ラリー", "stamp/other_stamp_card/2")
        assertTrue(lastLoadedUrl() == page)

        press("$page/press?qrcode_id=12")
        compose.waitUntil(10_000) { lastLoadedUrl() == "$page?completed=1" }
        assertTrue(server.server.requests.contains("POST /api/v1/user/qrcode/stamp/acquisition"))
        // Stamp 201 must now be in account 1's stamps on the stub server, so the press changed the
        // server's state and did not only log a request.
        assertTrue(201 in server.server.api.accounts[1]!!.stamps)
    }
}
