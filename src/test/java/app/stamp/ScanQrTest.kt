/*
 * Opens the QR scanner screen in MainActivity against StubServerRule and hands ScanQrFragment
 * decoded results directly, checking the dialogs shown and the requests the stub server recorded.
 * A second test sends the activity to the background and back twice before opening the scanner,
 * then counts the session checks it sends.
 */
package app.stamp

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.home.navigation.NavigationActions
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.app.fragment.ScanQrFragment
import navigation.navigateFromActivity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class ScanQrTest {
    /**
     * The server rule runs before the compose rule, so the stub answers from the activity's first
     * request.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        signInWorker(context)
    }

    /** The camera is a device: the scanner is handed what it read. */
    private fun scan(text: String) = compose.runOnUiThread {
        val host = compose.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val fragment = host.childFragmentManager.primaryNavigationFragment as ScanQrFragment
        // Only the text and the QR_CODE format are given; raw bytes, result points and source data
        // are null, so onBarcodeScanned has the text alone to work from.
        fragment.onBarcodeScanned(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun scannedStampLinkAcquiresTheStampAndOtherLinksShowTheFailure() {
        waitForText(context.getString(R.string.stamp))
        // Navigates on the UI thread, as fragment transactions need the main thread.
        compose.runOnUiThread { NavigationActions.scanQr().navigateFromActivity(compose.activity) }
        waitForText(context.getString(R.string.scan_menu_stamp_card))

        // A link with the app's scheme but an unknown host gives the not-exist dialog, which is
        // closed before the next scan.
        scan("my-sunshine-city://unknown")
        waitForText(context.getString(R.string.qr_not_exist))
        compose.onNodeWithText(context.getString(R.string.close)).performClick()

        // A stamp link with an id and a token must post the acquisition and offer the new stamp
        // card action.
        scan("my-sunshine-city://stamp?id=11&token=qr-a")
        waitForText(context.getString(R.string.scan_menu_stamp_card_new))
        assertTrue(server.server.requests.contains("POST /api/v1/user/qrcode/stamp/acquisition"))

        compose.onNodeWithText(context.getString(R.string.scan_menu_stamp_card_new)).performClick()
        // Choosing that action leads to the stamp cards, where the rally card's tab text appears.
        waitForText("ラリー")
    }

    @Test
    fun theScannerChecksTheSessionOnceAfterTheAppCameBack() {
        waitForText(context.getString(R.string.stamp))
        repeat(2) {
            // Moving to CREATED and back to RESUMED stops and restarts the activity, as when the
            // app goes to the background and returns.
            compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
            compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        }
        compose.runOnUiThread { NavigationActions.scanQr().navigateFromActivity(compose.activity) }
        waitForText(context.getString(R.string.scan_menu_stamp_card))
        compose.waitUntil(10_000) { server.server.requests.any { "auth_check" in it } }
        // Idles the main looper twenty times over about 400 ms, so a second check already posted
        // would be sent before counting.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Exactly one auth_check request, despite the two returns to the foreground.
        assertEquals(1, server.server.requests.count { "auth_check" in it })
    }
}
