/*
 * Opens the shop, restaurant and amusement store details in MainActivity by navigating the
 * NavController captured during setup, with a storeId argument. Each opening waits for that
 * store's opening hours text, which confirms the right store has loaded. The tests then tap
 * through by text and check the result in one of three places: the NavController's current
 * destination, the stub server's account state, or the intent the app starts. Setup signs in as
 * the worker, waits for home, and only then captures the controller, so every helper depends on it
 * having run.
 */
package jp.syteren.app.store

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.i
import testing.StubServerRule
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The shop / restaurant / amusement detail screens, opened from home signed in as the worker. */
@RunWith(RobolectricTestRunner::class)
class StoreKindsDetailTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Captured once in signIn and reused by every navigation and destination check.
     */
    private lateinit var nav: NavController

    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(context.getString(R.string.search))
        // Read only after home is shown, so the first NavHostFragment already exists.
        scenario.onActivity { a ->
            nav = a.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        }
    }

    @After fun close() { scenario.close(); Coil.reset() }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) { waitFor(text); compose.onAllNodesWithText(text)[0].performClick() }

    /** Opens a kind's detail as its list does (the restaurant and amusement lists are another helper's). */
    private fun openDetail(destination: Int, storeId: Int, shows: String) {
        // navigate must run on the main thread, hence onActivity; the detail reads its store from
        // the "storeId" key.
        scenario.onActivity { nav.navigate(destination, bundleOf("storeId" to storeId)) }
        // Each store has its own hours text, so store 2's detail shows "11:00〜22:00" and store 4's
        // shows "9:00〜18:00".
        waitFor(shows)
    }

    /**
     * Polls the controller's destination id rather than screen text, for up to 10 seconds.
     */
    private fun waitForDestination(id: Int) = compose.waitUntil(10_000) { nav.currentDestination?.id == id }

    @Test
    fun restaurantDetailOpensItsCouponDetailWhichUsesTheCoupon() {
        openDetail(R.id.detailSearchRestaurantFragment, 2, "11:00〜22:00")
        tap(context.getString(R.string.coupon))
        tap("ドリンクサービス")
        waitForDestination(R.id.dialogRestaurantDetailsFragment)
        tap(context.getString(R.string.coupon_detail_use))
        tap(context.getString(R.string.confirm_positive))
        tap(context.getString(R.string.coupon_use_done))
        // The use is proved on the stub's side: coupon 2 must appear among account 1's used
        // coupons.
        compose.waitUntil(10_000) { 2 in server.server.api.accounts.getValue(1).usedCoupons }
    }

    @Test
    fun shopDetailsCitizenServiceUseOpensTheShopsUseScreen() {
        openDetail(R.id.detailSearchShopFragment, 4, "9:00〜18:00")
        tap(context.getString(R.string.citizen_service))
        tap(context.getString(R.string.use_citizen_service))
        tap(context.getString(R.string.confirm_positive))
        // The launch button is waited for first, so the destination is read only after the use
        // screen has drawn.
        waitFor(context.getString(R.string.citizen_service_launch))
        assertEquals(R.id.useCitizenServiceShopFragment, nav.currentDestination?.id)
    }

    @Test
    fun aShopFromTheShopListOpensTheShopDetailWhoseCouponLeadsBackToTheShop() {
        tap(context.getString(R.string.search))
        waitFor(context.getString(R.string.shopServiceList))
        // performScrollTo brings the list button on screen before it is clicked.
        compose.onAllNodesWithText(context.getString(R.string.shopServiceList))[0].performScrollTo().performClick()
        tap("モールブティック")
        waitForDestination(R.id.detailSearchShopFragment)
        tap(context.getString(R.string.coupon))
        tap("10%オフ")
        waitForDestination(R.id.dialogShopDetailsFragment)
        tap("モールブティック") // the coupon's only store
        waitForDestination(R.id.detailSearchShopFragment)
    }

    @Test
    fun amusementDetailOpensItsFloorMap() {
        openDetail(R.id.detailSearchAmusementFragment, 3, "10:00〜22:00")
        tap(context.getString(R.string.floor_map))
        waitForDestination(R.id.store_floor_map)
        assertEquals("https://mall.example/map/2f", nav.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun aPdfFloorMapOpensInTheBrowser() {
        val pdf = "https://mall.example/map/b1f.pdf"
        // first throws if the stub has no store with id 4; the PDF URL replaces that store's floor
        // map before its detail opens.
        server.server.api.stores.first { it["id"].i() == 4 }["floor_map_url"] = pdf
        // The same store 4 is opened here through the store_detail destination instead of the shop
        // destination.
        openDetail(R.id.store_detail, 4, "9:00〜18:00")
        tap(context.getString(R.string.floor_map))
        // peekNextStartedActivity leaves the intent queued; the wait ends when a started activity
        // carries the PDF URL as its data.
        compose.waitUntil(10_000) { shadowOf(context as Application).peekNextStartedActivity()?.dataString == pdf }
    }
}
