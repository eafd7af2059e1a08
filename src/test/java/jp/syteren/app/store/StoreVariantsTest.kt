/*
 * Reaches store and coupon screens by routes other than the store lists: from a coupon, from the
 * news, from stamp gifts and from the info list. Setup only signs in; each test calls start() to
 * launch MainActivity, which waits for home's coupon label. Taps use the last node with a text,
 * and each route is checked against the destination id of the topNavHost NavController, read
 * through destination(). One test also checks that the favourite heart changes the stub's account
 * state.
 */
package jp.syteren.app.store

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.directions.HomeDirections
import navigation.navigateFromActivity
import coil.Coil
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The store and coupon screens reached from a coupon, the news, stamp gifts and deep links; signed in as the worker. */
@RunWith(RobolectricTestRunner::class)
class StoreVariantsTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The activity is not launched here; start() sets the scenario that close() later needs.
     */
    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
    }

    @After fun close() { scenario.close(); Coil.reset() }

    private fun start(intent: android.content.Intent? = null) {
        // With no intent, MainActivity is launched by class; with one, the intent decides how it
        // starts.
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
        waitFor(context.getString(R.string.coupon))
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        // substring = true, so a node whose text only contains the wanted text also ends the wait.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Clicks the last node with the exact text; with none, the index is -1 and the click fails.
     */
    private fun tapLast(text: String) = compose.onAllNodesWithText(text).run {
        get(fetchSemanticsNodes().size - 1).performClick()
    }

    private fun destination(): Int? {
        var id: Int? = null
        // Runs on the main thread; null if the controller has no current destination.
        scenario.onActivity { id = it.findNavController(R.id.topNavHost).currentDestination?.id }
        return id
    }

    @Test
    fun aCouponDetailsTitleOpensItsStoreInTheCouponArea() {
        start()
        tapLast(context.getString(R.string.coupon))
        waitFor("ドリンクサービス")
        tapLast("ドリンクサービス")
        waitFor("ソフトドリンク1杯無料")
        // The coupon detail's store name opens that store, which the wait for its hours confirms.
        tapLast("さくら食堂")
        waitFor("11:00〜22:00")
        // A store opened from a coupon lands on the coupon area's store_details_fragment.
        compose.waitUntil(10_000) { destination() == R.id.store_details_fragment }
    }

    @Test
    fun theNewsStoreButtonOpensTheNewsStoreDetailAndItsCoupon() {
        start()
        tapLast(context.getString(R.string.pickUpNews))
        waitFor("夏まつり開催")
        tapLast("夏まつり開催")
        waitFor(context.getString(R.string.to_store_page))
        tapLast(context.getString(R.string.to_store_page))
        waitFor("10:00〜22:00")
        // The news route has its own store detail destination, info_store_detail.
        compose.waitUntil(10_000) { destination() == R.id.info_store_detail }
        tapLast(context.getString(R.string.coupon))
        waitFor("入場料200円引き")
        tapLast("入場料200円引き")
        waitFor("入場料から200円引き")
        // The coupon opened from that store also stays on the news route, at
        // info_store_coupon_details.
        compose.waitUntil(10_000) { destination() == R.id.info_store_coupon_details }
    }

    @Test
    fun aStampGiftsStoreOpensTheGiftStoreDetail() {
        start()
        // Opens the stamp screen directly rather than by tapping through home.
        scenario.onActivity { HomeDirections.toStamp(1, "").navigateFromActivity(it) }
        waitFor("ランチ500円引きクーポン")
        tapLast("ランチ500円引きクーポン")
        waitFor("さくら食堂")
        tapLast("さくら食堂")
        waitFor("11:00〜22:00")
        compose.waitUntil(10_000) { destination() == R.id.stamp_gift_store_details }
        // Its heart takes the worker's favourite back, and its floor map opens the store floor map.
        compose.onNodeWithTag("store_favorite").performClick()
        // The heart is checked on the stub's side: store 2 must leave account 1's favStores.
        compose.waitUntil(10_000) { 2 !in server.server.api.accounts.getValue(1).favStores }
        tapLast(context.getString(R.string.floor_map))
        compose.waitUntil(10_000) { destination() == R.id.store_floor_map }
    }

    @Test
    fun usingTheCitizenServiceFromANewsStoreOpensTheNewsUseScreen() {
        start()
        // Opens the info list directly, then a news item and its store.
        scenario.onActivity { HomeDirections.toInfo(false).navigateFromActivity(it) }
        waitFor("ランチ新メニュー")
        tapLast("ランチ新メニュー")
        waitFor(context.getString(R.string.to_store_page))
        tapLast(context.getString(R.string.to_store_page))
        waitFor(context.getString(R.string.citizen_service))
        tapLast(context.getString(R.string.citizen_service))
        waitFor(context.getString(R.string.use_citizen_service))
        tapLast(context.getString(R.string.use_citizen_service))
        waitFor(context.getString(R.string.confirm_positive))
        tapLast(context.getString(R.string.confirm_positive))
        waitFor(context.getString(R.string.citizen_service_launch))
        // Using the citizen service from a news store lands on use_citizen_service_info, not on
        // another kind's use screen.
        compose.waitUntil(10_000) { destination() == R.id.use_citizen_service_info }
    }
}
