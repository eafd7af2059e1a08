/*
 * Walks the store jobs from MainActivity's search tab as the signed-in worker, against the server
 * of StubServerRule. The jobs are keyword search, the store detail and its tabs, the favourite
 * toggle, the citizen service and its launch, and the shop list. Before each test, images load
 * without crossfade, the worker is signed in, MainActivity is launched and the search tab is
 * tapped, so every test starts on search. Coil is reset after each test. Results are checked
 * through Compose texts, the Realm copy of StoreDetail, the server's account state, Tracker
 * events, AlertDialogs and the control extra of the started intent.
 */
package jp.syteren.app.store

import android.app.Application
import android.content.Context
import coil.Coil
import org.junit.After
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.onNodeWithTag
import io.karte.android.tracking.Tracker
import io.realm.Realm
import jp.syteren.domain.entity.core.store.response.StoreDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.MainActivityControlType
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The store jobs from MainActivity, signed in as the worker. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set on the main thread through onActivity in signIn and used later for back presses.
     */
    private lateinit var activity: MainActivity

    @After fun resetImages() = Coil.reset()

    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        waitFor(context.getString(R.string.search))
        // The first node with the search label is tapped; indexing fails if none exists yet, which
        // is why waitFor precedes it.
        compose.onAllNodesWithText(context.getString(R.string.search))[0].performClick()
    }

    /**
     * Matching is exact, not by substring. With present = false it waits until no node shows the
     * text, which is how a result that vanished is checked.
     */
    private fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * Works on the first editable text node: clears it, types the text, then sends the IME action
     * that submits the search.
     */
    private fun search(text: String) = compose.onAllNodes(hasSetTextAction())[0].run {
        performTextClearance(); performTextInput(text); performImeAction()
    }

    @Test
    fun keywordSearchFromTheSearchTabListsMatchesAndTheListSearchesAgain() {
        search("食堂")
        waitFor("さくら食堂")
        search("展望")
        waitFor("スカイ展望台")
        // The second search must replace the list, so the first hit disappears.
        waitFor("さくら食堂", present = false)
    }

    private fun openDetail() {
        search("食堂")
        waitFor("さくら食堂")
        compose.onAllNodesWithText("さくら食堂")[0].performClick()
        // The store's opening hours mark the detail as loaded.
        waitFor("11:00〜22:00")
    }

    /**
     * Reads store 2 from the default Realm; the result is null when that store is not stored.
     */
    private fun storedFavorite() =
        Realm.getDefaultInstance().where(StoreDetail::class.java).equalTo("id", 2).findFirst()?.isFavorite

    @Test
    fun aHitOpensTheStoreDetailWithItsTabs() {
        Tracker.sent.clear()
        openDetail()
        // The detail posts its own present_shop event once the store is loaded.
        compose.waitUntil(10_000) { Tracker.sent.any { it.name == "present_shop" } }
        waitFor(context.getString(R.string.citizen_service))
        compose.onAllNodesWithText(context.getString(R.string.citizen_service))[0].performClick()
        waitFor("ドリンク1杯無料")
    }

    @Test
    fun theFavouriteIconTogglesTheStoresFavouriteAndAGuestIsAskedToSignIn() {
        openDetail()
        // Store 2 starts as one of the worker's favourites.
        assertEquals(true, storedFavorite())
        compose.onNodeWithTag("store_favorite").performClick()
        // waitForIdle inside the condition lets the click's work settle before Realm is read on
        // each poll.
        compose.waitUntil(10_000) { compose.waitForIdle(); storedFavorite() == false }
        // Account 1 on the server must no longer list store 2 among its favStores.
        assertFalse(2 in server.server.api.accounts.getValue(1).favStores)

        // Authentication switches to the guest mid-test: the same tap must show the sign-in dialog
        // and leave the stored flag false.
        AppApiClient.authentication = AuthenticationData(0, "")
        compose.onNodeWithTag("store_favorite").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.guest_login_dialog_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        assertEquals(false, storedFavorite())
    }

    @Test
    fun usingTheCitizenServiceOpensItsScreenWhichBlocksBackAndLaunches() {
        openDetail()
        compose.onAllNodesWithText(context.getString(R.string.citizen_service))[0].performClick()
        waitFor(context.getString(R.string.use_citizen_service))
        compose.onAllNodesWithText(context.getString(R.string.use_citizen_service))[0].performClick()
        waitFor(context.getString(R.string.confirm_positive))
        compose.onAllNodesWithText(context.getString(R.string.confirm_positive))[0].performClick()
        val launch = context.getString(R.string.citizen_service_launch)
        waitFor(launch)
        // The use screen ignores back, so the launch button is still there afterwards.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(launch)
        compose.onAllNodesWithText(launch)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // Launching starts an activity whose control extra is ShowStampCardList.
        assertEquals(MainActivityControlType.ShowStampCardList, started.extras?.get("control"))
    }

    @Test
    fun inTheServersDigitalStampModeTheUseOpensTheElectronicStampPage() {
        // Setting digitalStamp to 1 on the server makes the use open the electronic stamp page,
        // recognised by that page's text.
        server.server.digitalStamp = 1
        openDetail()
        compose.onAllNodesWithText(context.getString(R.string.citizen_service))[0].performClick()
        waitFor(context.getString(R.string.use_citizen_service))
        compose.onAllNodesWithText(context.getString(R.string.use_citizen_service))[0].performClick()
        waitFor("スタンプ押印画面")
    }

    @Test
    fun withTheCitizenCardFullTheLaunchGoesHomeWithTheCitizenNote() {
        // Adds the 20 stamps 101 through 120 to account 1, filling the citizen card, so the launch
        // must carry ShowHomeWithCitizen.
        server.server.api.accounts.getValue(1).stamps += (101..120)
        openDetail()
        assertEquals(MainActivityControlType.ShowHomeWithCitizen, useAndLaunch())
    }

    @Test
    fun usingTheCitizenServiceFromTheShopListEndsOnTheStampCards() {
        // The shop-list entry is scrolled into view before the click, since it may lie below the
        // visible search screen.
        compose.onAllNodesWithText(context.getString(R.string.shopServiceList))[0].performScrollTo().performClick()
        waitFor("くらしの窓口")
        compose.onAllNodesWithText("くらしの窓口")[0].performClick()
        assertEquals(MainActivityControlType.ShowStampCardList, useAndLaunch())
    }

    /** Uses the open store's citizen service and launches it: the control MainActivity is started with. */
    private fun useAndLaunch(): Any? {
        listOf(R.string.citizen_service, R.string.use_citizen_service, R.string.confirm_positive, R.string.citizen_service_launch).forEach {
            waitFor(context.getString(it))
            compose.onAllNodesWithText(context.getString(it))[0].performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.extras?.get("control")
    }

    @Test
    fun theShopCardListsTheShops() {
        compose.onAllNodesWithText(context.getString(R.string.shopServiceList))[0].performScrollTo().performClick()
        waitFor("モールブティック")
        waitFor("くらしの窓口")
        // The shop list shows the two shops but not the restaurant found by the search in the
        // other tests.
        waitFor("さくら食堂", present = false)
    }
}
