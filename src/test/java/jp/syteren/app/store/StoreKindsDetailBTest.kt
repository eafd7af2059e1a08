/*
 * Drives MainActivity under Robolectric, signed in as the worker against a stub server, to open
 * store details of the keyword-search, citizen service and favourite kinds and follow their coupon
 * and citizen-service buttons. Setup prepares image loading and sign-in before the activity
 * launches, then waits for the home Search label; teardown closes the scenario and resets Coil.
 * Screens are reached by tapping Compose text found through string resources. Each test ends by
 * checking which fragment is the NavHostFragment's primary navigation fragment, read through
 * screen(). The citizen-service path also checks the extras of the activity it starts, as recorded
 * by Robolectric's shadow application.
 */
package jp.syteren.app.store

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.presentation.view.store.citizen.fragment.StoreCitizenCouponElectronicFragment
import jp.syteren.presentation.view.store.citizen.fragment.UseCitizenServiceCitizenFragment
import jp.syteren.presentation.view.store.favorite.fragment.StoreFavoriteCouponElectronicFragment
import jp.syteren.presentation.view.store.favorite.fragment.UseCitizenServiceFavoriteFragment
import jp.syteren.presentation.view.store.search.fragment.StoreMainCouponElectronicFragment
import app.navigation.directions.HomeDirections
import navigation.navigateFromActivity
import jp.syteren.domain.entity.core.type.MainActivityControlType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker
import testing.loadImagesWithoutCrossfade

/** The citizen service and favourite store kinds, and the keyword-search detail's coupons, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StoreKindsDetailBTest {
    @get:Rule val server = StubServerRule()
    /**
     * An empty compose rule launches no activity of its own; it finds nodes in whatever activity
     * the scenario has up.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Image loading and sign-in must be prepared before launch, so that MainActivity starts
     * already signed in; waiting for the Search label means every test begins on a loaded home
     * screen.
     */
    @Before fun signIn() {
        loadImagesWithoutCrossfade(context)
        signInWorker(context)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(context.getString(R.string.search))
    }

    /**
     * Coil.reset() drops the shared image loader set up by loadImagesWithoutCrossfade, so the next
     * test sets up its own.
     */
    @After fun close() { scenario.close(); Coil.reset() }

    /**
     * Polls for up to 10 seconds and throws on timeout; the check only needs one matching node,
     * however many there are.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * When a text appears more than once, for example as a tab and as a title, the first match is
     * the one clicked.
     */
    private fun click(text: String) { waitFor(text); compose.onAllNodesWithText(text)[0].performClick() }

    /**
     * Runs on the main thread through onActivity and returns the fragment now shown by the first
     * NavHostFragment; the !! throws if its child manager has no primary navigation fragment.
     */
    private fun screen(): Fragment {
        lateinit var f: Fragment
        scenario.onActivity { a ->
            f = a.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment!!
        }
        return f
    }

    @Test
    fun aSearchedStoresCouponOpensItsDetailAndThenItsElectronicStampPage() {
        click(context.getString(R.string.search))
        // The search field is the first node that accepts text input; the IME action submits the
        // keyword.
        compose.onAllNodes(hasSetTextAction())[0].run { performTextInput("食堂"); performImeAction() }
        click("さくら食堂")
        useACoupon<StoreMainCouponElectronicFragment>()
    }

    /** From a store detail: its coupon's detail, whose use opens the coupon's electronic stamp page. */
    private inline fun <reified Page : Fragment> useACoupon() {
        // Set before any coupon screen opens, so every later request to the stub sees the value 1.
        server.server.digitalStamp = 1
        click(context.getString(R.string.coupon))
        click("ドリンクサービス")
        click(context.getString(R.string.coupon_detail_use))
        // The page type is reified, which is why the helper is inline; the wait ends once screen()
        // returns an instance of it.
        compose.waitUntil(10_000) { screen() is Page }
    }

    /** Opens a kind's store detail as its list would (the lists are another helper's). */
    private fun openDetail(destination: Int) = scenario.onActivity {
        // Every detail opened this way is for store 2, whatever the destination.
        HomeDirections.directions(destination, "storeId" to 2).navigateFromActivity(it)
    }

    /**
     * From a store detail: the citizen service's use, which opens the kind's use screen; its launch
     * hands the use's stamp card to a new MainActivity (so the detail and the use share the use).
     */
    private inline fun <reified Use : Fragment> useTheCitizenService() {
        click(context.getString(R.string.citizen_service))
        click(context.getString(R.string.use_citizen_service))
        click(context.getString(R.string.confirm_positive))
        click(context.getString(R.string.citizen_service_launch))
        assertTrue(screen() is Use)
        // Idling the main looper runs any posted start of the activity, so that it is recorded
        // before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns from the shadow's queue, so a second
        // read would not see it.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // A missing extra reads as null and fails the comparison just as a wrong control value
        // would.
        assertEquals(MainActivityControlType.ShowStampCardList, started.extras?.get("control"))
    }

    @Test
    fun theCitizenServiceDetailsUseOpensTheCitizenUseScreen() {
        // The citizen detail's use must lead to the citizen kind's own use fragment, not another
        // kind's.
        openDetail(R.id.detailSearchCitizenFragment)
        useTheCitizenService<UseCitizenServiceCitizenFragment>()
    }

    @Test
    fun theCitizenServiceDetailsCouponOpensItsElectronicStampPage() {
        openDetail(R.id.detailSearchCitizenFragment)
        // Passing the citizen service tab (the default tab) on the way moves the pager to it.
        click(context.getString(R.string.citizen_service))
        useACoupon<StoreCitizenCouponElectronicFragment>()
    }

    @Test
    fun theFavouriteDetailsUseOpensTheFavouriteUseScreen() {
        // Same walk as the citizen test, but from the favourite detail, which must open the
        // favourite kind's use fragment.
        openDetail(R.id.detailSearchFavoriteFragment)
        useTheCitizenService<UseCitizenServiceFavoriteFragment>()
    }

    @Test
    fun theFavouriteDetailsCouponOpensItsElectronicStampPage() {
        openDetail(R.id.detailSearchFavoriteFragment)
        useACoupon<StoreFavoriteCouponElectronicFragment>()
    }
}
