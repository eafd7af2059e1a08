/*
 * Checks the store lists by kind that open from the home Search tab. Each test launches
 * MainActivity signed in as the worker and opens the tab. Tests tap list buttons, category chips
 * and the filter screen, then check which store names are shown or gone. Unlike the detail tests,
 * click here does not wait for its node, so each tap relies on an earlier waitFor; it also scrolls
 * to the node unless told not to.
 */
package jp.syteren.app.store

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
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
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The store lists by kind from the home Search tab, signed in as the worker (favourite: さくら食堂). */
@RunWith(RobolectricTestRunner::class)
class StoreListsTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun openSearchTab() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(context.getString(R.string.search))
        // The Search tab is in a fixed bar, so it is clicked without scrolling.
        click(context.getString(R.string.search), scroll = false)
    }

    @After fun close() { scenario.close(); Coil.reset() }

    /**
     * With present = false the wait ends only once no node shows the text, which is how a
     * filtered-out store is checked.
     */
    private fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * Takes the first node with the text, optionally scrolls it into view, then clicks; there is
     * no wait first.
     */
    private fun click(text: String, scroll: Boolean = true) =
        compose.onAllNodesWithText(text)[0].apply { if (scroll) performScrollTo() }.performClick()

    @Test
    fun theFavouritesButtonListsTheSignedInUsersFavourites() {
        // The favourites button is found by the simple_take_a_picture string.
        click(context.getString(R.string.simple_take_a_picture))
        waitFor("さくら食堂")
        // The shop must vanish, so the list holds only the worker's favourites and not every
        // store.
        waitFor("モールブティック", present = false)
    }

    @Test
    fun aRestaurantChipFiltersTheListAndTheFilterScreenCountsClearsAndApplies() {
        click(context.getString(R.string.restaurantFoodList))
        waitFor("さくら食堂")
        // The 洋食 chip narrows the restaurant list, so さくら食堂 goes and ビストロ青空 stays.
        click("洋食")
        waitFor("さくら食堂", present = false)
        waitFor("ビストロ青空")

        // The filter screen is opened by its test tag, not by text.
        compose.onNodeWithTag("store_filter").performClick()
        // Filter labels carry their count and a trailing space, and must match exactly, as in
        // "洋食(1件) ".
        waitFor("洋食(1件) ")
        // Clearing first drops the chip's selection, so only 和食 is applied.
        click(context.getString(R.string.filter_clear), scroll = false)
        click("和食(1件) ")
        compose.onNodeWithText("1").assertExists() // the hit count
        click(context.getString(R.string.filter_search), scroll = false)
        waitFor("さくら食堂")
        waitFor("ビストロ青空", present = false)
    }

    @Test
    fun aFloorOnTheShopFilterScreenIsCountedAndNarrowsTheList() {
        click(context.getString(R.string.shopServiceList))
        waitFor("モールブティック")
        compose.onNodeWithTag("store_filter").performClick()
        // One store sits on B1F, so its label reads "B1F(1件) ".
        waitFor("B1F(1件) ")
        click("B1F(1件) ")
        click(context.getString(R.string.filter_search), scroll = false)
        waitFor("くらしの窓口")
        waitFor("モールブティック", present = false)
    }
}
