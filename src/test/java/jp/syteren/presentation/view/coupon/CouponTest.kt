/*
 * Runs the coupon screens in MainActivity under Robolectric, with the worker signed in.
 * startOnCouponTab launches the activity, taps the Coupon tab and returns only once the list
 * header is composed, so every test starts from the same list. Each test then works through the
 * Compose semantics tree. Results are checked in two places: on the server, through
 * AppApiClient.service, and in the local Realm store of Coupon rows. The launched scenario is kept
 * in a field so that close shuts it after each test, even when an assertion fails partway.
 */
package jp.syteren.presentation.view.coupon

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.nav.NavigationViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import io.realm.Realm
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.app.fragment.HomeFragment
import jp.syteren.domain.entity.core.coupon.response.Coupon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class CouponTest {
    @get:Rule val server = StubServerRule()
    /**
     * No activity is started by this rule. The tests launch MainActivity through ActivityScenario,
     * and the rule reads whatever compositions that activity shows.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The field is null only when a test never launched the activity, so the safe call skips
     * closing.
     */
    @After fun close() { scenario?.close() }
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** MainActivity signed in as the worker, on the Coupon tab. */
    private fun startOnCouponTab(): ActivityScenario<MainActivity> {
        // Sign-in has to happen before launch, so MainActivity starts on the signed-in home rather
        // than on sign-in.
        signInWorker(context)
        val scenario = ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).also { scenario = it }
        // The tab label is waited for before it is clicked, because onNodeWithText fails at once
        // when the node isn't composed yet.
        waitForText(context.getString(R.string.coupon))
        compose.onNodeWithText(context.getString(R.string.coupon)).performClick()
        waitForText(context.getString(R.string.coupon_list_header))
        return scenario
    }

    /**
     * waitUntil throws once 10 s pass without the condition holding. Matching by substring also
     * counts the text inside a longer label.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun home(scenario: ActivityScenario<MainActivity>): HomeFragment {
        lateinit var home: HomeFragment
        scenario.onActivity { a ->
            val host = (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            home = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        }
        return home
    }

    /**
     * use closes the Realm instance after the read. The result is the set of ids of all Coupon
     * rows stored at that moment.
     */
    private fun storedCouponIds() = Realm.getDefaultInstance().use { r -> r.where(Coupon::class.java).findAll().map { it.id }.toSet() }

    @Test
    fun couponTabListsTheCouponsAndFavouritesListsTheFavourites() {
        startOnCouponTab()
        waitForText("入場料200円引き")
        compose.onNodeWithText("10%オフ").assertExists()
        // A count of zero with substring matching means no node anywhere on screen contains this
        // title.
        compose.onAllNodesWithText("ランチ500円引き", substring = true).assertCountEquals(0)
        // The tab's header leads to the favourites list.
        compose.onNodeWithText(context.getString(R.string.coupon_favorite_title)).performClick()
        // The full list's "10%オフ" disappearing is the sign that the favourites list has replaced
        // it. Only then is the favourite looked for, so it can't be matched on the list being
        // left.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10%オフ").fetchSemanticsNodes().isEmpty() }
        waitForText("ドリンクサービス")
    }

    @Test
    fun couponDetailShowsTheRulesAndTogglesTheFavourite() {
        val scenario = startOnCouponTab()
        waitForText("ドリンクサービス")
        compose.onNodeWithText("ドリンクサービス").performClick()
        waitForText("ソフトドリンク1杯無料")
        // The detail shows the start and end dates joined by "〜", in the way availableDateRange
        // forms them.
        compose.onNodeWithText("2025-04-01〜2026-12-31").assertExists()
        compose.onNodeWithText(context.getString(R.string.usage_infinite)).assertExists()
        // The detail's favourite icon: coupon 2 is the worker's favourite, so this removes it.
        scenario.onActivity {
            // The use case is reached through the activity's NavigationViewModel. onActivity runs
            // this block on the main thread before returning.
            val coupons = ViewModelProvider(it)[NavigationViewModel::class.java].navigator.get()
            // data!! relies on the list having loaded, which the earlier wait for "ドリンクサービス" made
            // sure of. first throws if the loaded list has no coupon with id 2.
            coupons.command.select(coupons.query.couponsFlow.store.value.data!!.first { c -> c.id == 2 })
        }
        // Each poll makes a blocking server call on the test thread, until the favourite list
        // comes back empty.
        compose.waitUntil(10_000) { runBlocking { AppApiClient.service.getListCouponFavorite().body()!!.coupons!!.isEmpty() } }
        // A missing row gives null, and null == false is false, so the row for id 2 must still
        // exist and carry isFavorite false.
        compose.waitUntil(10_000) { Realm.getDefaultInstance().use { r -> r.where(Coupon::class.java).equalTo("id", 2).findFirst()?.isFavorite == false } }
    }

    @Test
    fun usingACouponPostsItRemovesItAndReturnsHome() {
        val scenario = startOnCouponTab()
        waitForText("10%オフ")
        compose.onNodeWithText("10%オフ").performClick()
        waitForText(context.getString(R.string.coupon_detail_use))
        // The detail of coupon 1 shows a usage count of 1. The last check shows this coupon leaves
        // the server's list once used.
        compose.onNodeWithText(context.getString(R.string.usage_count_n, 1)).assertExists()
        compose.onNodeWithText(context.getString(R.string.coupon_detail_use)).performClick()
        waitForText(context.getString(R.string.confirm_positive))
        // Using a coupon goes through a confirmation. Only its positive button leads on to the
        // ticket screen.
        compose.onNodeWithText(context.getString(R.string.confirm_positive)).performClick()
        waitForText(context.getString(R.string.coupon_ticket_use))
        compose.onNodeWithText("全品10%オフ").assertExists()
        compose.onNodeWithText(context.getString(R.string.coupon_use_done)).performClick()
        // The local row of coupon 1 is deleted first. Then the app returns to home, which is
        // recognised by its citizen card text.
        compose.waitUntil(10_000) { 1 !in storedCouponIds() }
        waitForText("Citizen card")
        // A coupon with usage_count 1 is gone from the server's list once used.
        val ids = runBlocking { AppApiClient.service.getListCoupon().body()!!.coupons!!.map { it.id } }
        // Coupons 2 and 3 remain, in that order.
        assertEquals(listOf(2, 3), ids)
    }
}
