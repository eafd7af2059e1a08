/*
 * Scans a store QR link through ScanQrFragment and follows the store screens it opens, as the
 * signed-in worker. Before each test, images are set to load without crossfade and the worker is
 * signed in. After each test, the scenario is closed and Coil is reset. scanStore launches
 * MainActivity, navigates to the scanner and hands it a BarcodeResult directly. Each test then
 * checks the store's texts and the NavController's destination id: the deep-link store detail, the
 * coupon details and then the coupon-use screen, or the citizen-service use screen.
 */
package jp.syteren.app.store

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.home.navigation.NavigationActions
import coil.Coil
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.app.fragment.ScanQrFragment
import navigation.navigateFromActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The QR store screens: a scanned store link opens the store in its own graph; signed in as the worker. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkStoreTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Assigned only in scanStore, so every test must call it before close runs, or reading the
     * lateinit property throws.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
    }

    @After fun close() { scenario.close(); Coil.reset() }

    /**
     * Matches by substring, unlike the exact matching in tapLast.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Clicks the last node with exactly this text; with none, the index is -1 and the lookup
     * fails.
     */
    private fun tapLast(text: String) = compose.onAllNodesWithText(text).run {
        get(fetchSemanticsNodes().size - 1).performClick()
    }

    /**
     * Reads the current destination on the main thread through onActivity and returns its id, or
     * null while the graph has no current destination.
     */
    private fun destination(): Int? {
        var id: Int? = null
        scenario.onActivity { id = it.findNavController(R.id.topNavHost).currentDestination?.id }
        return id
    }

    /** Opens the scanner from home and hands it the store's QR link (the camera is a device). */
    private fun scanStore(storeId: Int) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(context.getString(R.string.coupon))
        // The scanner is opened by a navigation action from the activity rather than by tapping a
        // home button.
        scenario.onActivity { NavigationActions.scanQr().navigateFromActivity(it) }
        waitFor(context.getString(R.string.scan_menu_stamp_card))
        scenario.onActivity {
            // The first NavHostFragment in the activity; its primary navigation fragment must be
            // the scanner just opened, or the cast fails.
            val host = it.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            (host.childFragmentManager.primaryNavigationFragment as ScanQrFragment)
                .onBarcodeScanned(BarcodeResult(Result("my-sunshine-city://qr/store?store_id=$storeId", null, null, BarcodeFormat.QR_CODE), null))
        }
    }

    @Test
    fun aScannedStoreLinkOpensTheQrStoreScreen() {
        scanStore(2)
        waitFor("さくら食堂")
        waitFor("ドリンクサービス")
        // Store 2's name and its coupon text must both show, and the destination must settle on
        // deep_link_store_detail.
        compose.waitUntil(10_000) { destination() == R.id.deep_link_store_detail }
    }

    @Test
    fun usingACouponOfTheQrStoreEndsOnTheCouponUsedScreen() {
        scanStore(2)
        waitFor("ドリンクサービス")
        // The coupon row is scrolled into view before the click, since it may lie outside the
        // visible list.
        compose.onAllNodesWithText("ドリンクサービス").onLast().performScrollTo().performClick()
        waitFor(context.getString(R.string.coupon_detail_use))
        // Opening the coupon from this screen must land on deep_link_coupon_details.
        compose.waitUntil(10_000) { destination() == R.id.deep_link_coupon_details }
        // Here the coupon's store title links nowhere.
        compose.onAllNodesWithText("さくら食堂").onLast().assertIsNotEnabled()
        // Using the coupon asks for confirmation; the positive answer must lead to qr_coupon_use
        // with its ticket text.
        tapLast(context.getString(R.string.coupon_detail_use))
        waitFor(context.getString(R.string.confirm_positive))
        tapLast(context.getString(R.string.confirm_positive))
        compose.waitUntil(10_000) { destination() == R.id.qr_coupon_use }
        waitFor(context.getString(R.string.coupon_ticket_use))
    }

    @Test
    fun usingTheCitizenServiceOfTheQrStoreOpensItsUseScreen() {
        scanStore(2)
        waitFor(context.getString(R.string.card_use))
        // The card_use button may lie below the visible part of the store screen, so it is
        // scrolled to first; after confirming, the destination must be
        // use_citizen_service_deep_link.
        compose.onAllNodesWithText(context.getString(R.string.card_use)).onLast().performScrollTo().performClick()
        waitFor(context.getString(R.string.confirm_positive))
        tapLast(context.getString(R.string.confirm_positive))
        compose.waitUntil(10_000) { destination() == R.id.use_citizen_service_deep_link }
    }
}
