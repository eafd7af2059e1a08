/*
 * Signs in against StubServerRule, opens the Stamp tab and checks what each card from the server
 * shows, switching cards by their tab labels, and that a card's gift list button opens its gifts.
 * waitForText here matches substrings, so any node containing the text ends the wait.
 */
package app.stamp

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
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
import testing.loadImagesWithoutCrossfade
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class StampCardsTest {
    /**
     * The server rule runs before the compose rule, so the stub is up before the activity asks for
     * cards.
     */
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
    }

    /**
     * Clears Coil's process-wide image loader after each test, so the next one starts from the
     * default.
     */
    @After fun close() = Coil.reset()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The card's catch copy, image (named by its alternative titles), condition, stores, limits and file. */
    private fun assertCardShows(catchCopy: Int, image: String, condition: String, stores: String, limits: Int, file: String) {
        waitForText(condition)
        // catchCopy and limits are resources, while the image description, condition, stores and
        // file name are matched as given.
        compose.onNodeWithText(context.getString(catchCopy)).assertExists()
        compose.onNodeWithContentDescription(image).assertExists()
        // The stores are one node: the store label resource, a colon and a space, then the stores
        // as one text.
        compose.onNodeWithText("${context.getString(R.string.coupon_store_names)}: $stores").assertExists()
        // Only the first line of the limits array is checked, shown behind a "・" bullet.
        compose.onNodeWithText("・" + context.resources.getStringArray(limits).first()).assertExists()
        compose.onNodeWithText(file).assertExists()
    }

    @Test
    fun stampTabShowsTheCardsFromTheServer() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.stamp)).fetchSemanticsNodes().isNotEmpty() }
        // The tab label can appear more than once, so the first matching node is clicked.
        compose.onAllNodesWithText(context.getString(R.string.stamp)).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ラリー").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("勤務者").assertExists()
        // At least one stamp carries the description "stamp 2 acquired".
        compose.onAllNodesWithContentDescription("stamp 2 acquired").onFirst().assertExists()
        assertCardShows(R.string.citizen_service_stamp_catch_copy, "勤務者スタンプ 特典", "区民サービス利用でスタンプ1個",
            "さくら食堂、くらしの窓口", R.array.citizen_service_stamp_limit, "規約")
        // Switching to the rally card by its tab must replace the citizen card's copy, image,
        // condition, stores, limits and file with its own.
        compose.onNodeWithText("ラリー").performClick()
        assertCardShows(R.string.stamp_rally_stamp_catch_copy, "スタンプラリー 特典", "各チェックポイントのQRで1個",
            "館内3か所", R.array.stamp_rally_stamp_limit, "ラリーのしおり")
    }

    @Test
    fun aCardLeadsToItsGifts() {
        waitForText(context.getString(R.string.stamp))
        compose.onAllNodesWithText(context.getString(R.string.stamp)).onFirst().performClick()
        waitForText(context.getString(R.string.stamp_reward_gift_list))
        // performScrollTo brings the button into view before the click, as it can lie below the
        // visible part of the card.
        compose.onAllNodesWithText(context.getString(R.string.stamp_reward_gift_list)).onFirst().performScrollTo().performClick()
        // The gift list must show a gift name that the stub server serves.
        waitForText("ランチ500円引きクーポン")
    }
}
