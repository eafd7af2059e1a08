/*
 * Opens card 1's gift list in MainActivity through HomeDirections.toStamp against StubServerRule,
 * and acquires gifts through the confirmation and OK dialogs, checking which dialog follows and
 * where its buttons lead. Stamps are added straight to account 1 on the stub server before
 * navigating, so the card already holds them when it loads. waitForText advances the main looper
 * by 100 ms on each poll, so work the screens post with a delay runs while the test waits.
 */
package app.stamp

import android.content.Context
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToIndexAction
import java.time.Duration
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.directions.HomeDirections
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import navigation.navigateFromActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class StampGiftTest {
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        signInWorker(context)
    }

    /** Also moves the clock on, for the stamp cards' own delay. */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        // Without moving the looper clock on, delayed posts would never run and the wait would end
        // in a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Home's gift list step (the stamp tab's reward dialog button) opens the card's benefit list. */
    @Test
    fun giftListShowsTheCardsBenefitsFromTheServer() {
        waitForText(context.getString(R.string.stamp))
        // Card id 1 is the card whose benefits path is checked below.
        compose.runOnUiThread { HomeDirections.toStamp(1, "").navigateFromActivity(compose.activity) }
        waitForText("ランチ500円引きクーポン")
        waitForText("抽選で入場割引")
        waitForText("Winners: 100 people")
        // The benefit list for card 1 must have been requested from this endpoint.
        assertTrue(server.server.requests.contains("GET /api/v1/stamp_cards/1/benefits"))
    }

    /** With the worker's [stamps] added, opens card 1's gifts and acquires [gift] through its confirmation. */
    private fun acquire(gift: String, stamps: Iterable<Int>) {
        // The ids are added before the screen loads, so the card counts them when it is shown.
        server.server.api.accounts[1]!!.stamps += stamps
        waitForText(context.getString(R.string.stamp))
        compose.runOnUiThread { HomeDirections.toStamp(1, "").navigateFromActivity(compose.activity) }
        waitForText("抽選で入場割引")
        // The list is lazy, so the gift's row may not exist until the first scrollable node
        // scrolls to it; a plain text lookup could miss it.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(gift))
        compose.onNodeWithText(gift).performClick()
        waitForText(context.getString(R.string.stamp_gift_acquire))
        compose.onNodeWithText(context.getString(R.string.stamp_gift_acquire)).performClick()
        // The OK dialog follows the acquire confirmation; clicking it leads to the dialog that
        // each caller waits for next.
        waitForText(context.getString(R.string.common_ok))
        compose.onNodeWithText(context.getString(R.string.common_ok)).performClick()
    }

    /** Acquires the lunch coupon gift up to its acquired dialog. */
    private fun acquireTheLunchCoupon() {
        // The lunch coupon is given three stamps, ids 103 to 105.
        acquire("ランチ500円引きクーポン", listOf(103, 104, 105))
        waitForText(context.getString(R.string.coupon_acquired_title))
    }

    @Test
    fun aFishGiftGoesOnToTheNewFishDialog() {
        // The fish gift is given the eighteen stamp ids from 103 to 120.
        acquire("すいそうのお魚", 103..120)
        waitForText(context.getString(R.string.add_to_aquarium))
        // The text appears more than once, and the last matching node is the one clicked.
        compose.onAllNodesWithText(context.getString(R.string.add_to_aquarium)).onLast().performClick()
        // Home, opened anew, offers the new fish.
        waitForText(context.getString(R.string.add_new_fish_to_aquarium))
    }

    @Test
    fun theAcquiredDialogsBackButtonReturnsToTheGiftList() {
        acquireTheLunchCoupon()
        compose.onNodeWithText(context.getString(R.string.back_to_stamp_card)).performClick()
        // Passes once the nav controller's current destination is no longer the gift coupon
        // detail.
        compose.waitUntil(10_000) { compose.activity.findNavController(R.id.topNavHost).currentDestination?.id != R.id.stamp_gift_coupon_detail }
    }

    @Test
    fun acquiringAGiftPostsTheAcquisitionShowsTheAcquiredDialogAndGoesOnToTheCouponList() {
        acquireTheLunchCoupon()
        // The acquisition must have been posted to the benefit endpoint.
        assertTrue(server.server.requests.contains("POST /api/v1/user/benefit/acquisition"))
        // The dialog's next button goes back to a home that shows the coupon list (its control).
        compose.onNodeWithText(context.getString(R.string.toCouponList)).performClick()
        // Reaching the coupon list header shows the home opened on the coupon list.
        waitForText(context.getString(R.string.coupon_list_header))
    }
}
