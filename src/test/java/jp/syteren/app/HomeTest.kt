/*
 * Exercises MainActivity's home screen, its bottom tabs, its dialogs and its deep links under
 * Robolectric, against the server of StubServerRule. Each test signs in as either the guest (user
 * id 0, empty token) or the worker (user id 1) by setting AppApiClient.authentication before start
 * launches the activity. Every scenario launched is kept so that close can end it after the test.
 * Compose nodes are found by text and polled with waitUntil, while AlertDialogs are read through
 * ShadowDialog after idling the main looper. The link tests go through DeepLinkActivity, take the
 * MainActivity intent it starts and relaunch it, and one test checks DeepLinkValueType.resolver
 * directly against a table.
 */
package jp.syteren.app

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.AuthActivity
import jp.syteren.app.activity.DeepLinkActivity
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.DeepLinkValueType
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.type.MainActivityControlType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import io.karte.android.tracking.Tracker
import kotlinx.coroutines.runBlocking
import lantario.LocalAuthData
import deeplink.DeepLinkRecorder
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * User id 0 with an empty token is the account the tests expect to be offered sign-in on the
     * coupon and stamp tabs, the QR button and the favourite icon.
     */
    private val guest = AuthenticationData(0, "")
    private val worker = AuthenticationData(1, "worker-token")

    /**
     * Authentication and the tutorial key are written before the launch, so both are in place when
     * the activity starts. The default intent opens MainActivity with no extras.
     */
    private fun start(auth: AuthenticationData, intent: Intent = Intent(context, MainActivity::class.java)): ActivityScenario<MainActivity> {
        AppApiClient.authentication = auth
        // The first tutorial (another area's screen) counts as seen for the worker.
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
        // Each scenario goes into started, so close ends it even when the test launched through
        // openLink.
        return ActivityScenario.launch<MainActivity>(intent).also { started += it }
    }

    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes the activities, so that no call of theirs reaches the next test's server or screen. */
    @After fun close() = started.forEach { it.close() }

    /**
     * With substring = true, a node matches when its text contains the given text. The check
     * returns false instead of failing when nothing matches, which suits polling.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = compose.waitUntil(10_000) { shown(text) }
    /**
     * When several nodes share the exact text, the last one is clicked; with none, onLast fails
     * the test.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text).onLast().performClick()

    /** The title of the dialog on screen, or null. */
    private fun dialogTitle(): String? {
        // Idling the main looper first lets a dialog posted by the previous click actually show.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        // A latest dialog that is no longer showing yields null, so a dialog dismissed in an
        // earlier step is not read again.
        return dialog?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    }

    /**
     * The which argument is a DialogInterface button constant such as BUTTON_POSITIVE. Idling
     * afterwards runs the button's handling before the test continues.
     */
    private fun pressDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signedInHomeShowsCardStampsAndNewsAndTheStampTabAsksForANewerVersion() {
        // With the server's latest version set to 2.2.0, tapping the stamp tab is expected to show
        // the update prompt.
        server.server.latestVersion = "2.2.0"
        start(worker)
        waitForText("Citizen card 2020")
        // The stamp card (its count animates up to 3, so only the maximum is checked) and the news
        // rows may lie below the fold of the home list.
        for (text in listOf("/20", "夏まつり開催")) compose.waitUntil(10_000) {
            // performScrollToNode throws while no matching node exists in the first scrollable
            // list. runCatching turns each throw into another poll until the row has loaded and
            // been scrolled to.
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
        tap(context.getString(R.string.stamp))
        assertEquals(context.getString(R.string.update_prompt_title), dialogTitle())
        // Update opens the store listing.
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        // Peeking waits without consuming the recorded start; the next line then pops it and
        // checks its package.
        compose.waitUntil(10_000) { shadowOf(context as android.app.Application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("com.android.vending", shadowOf(context as android.app.Application).nextStartedActivity.`package`)
    }

    @Test
    fun guestGetsTheLoginButtonAndTabsThatNeedSignInOfferIt() {
        start(guest)
        waitForText(context.getString(R.string.nav_to_auth))
        // Maps each tab's label to whether tapping it as a guest should raise the sign-in dialog:
        // search opens freely, while coupon and stamp ask first.
        val needsSignIn = mapOf(R.string.search to false, R.string.coupon to true, R.string.stamp to true)
        for ((tab, dialog) in needsSignIn) {
            tap(context.getString(tab))
            // The tab name is the assertion message, so a failure names its tab; a tab without a
            // dialog must leave dialogTitle null.
            assertEquals(context.getString(tab), if (dialog) context.getString(R.string.guest_login_dialog_title) else null, dialogTitle())
            if (dialog) {
                // Back to Home: the home content is there again.
                pressDialog(DialogInterface.BUTTON_NEGATIVE)
                waitForText(context.getString(R.string.nav_to_auth))
            } else tap(context.getString(R.string.home))
            // Opening search as a guest must also have sent a view event named search_top.
            if (!dialog) assertTrue(Tracker.sent.any { it.kind == "view" && it.name == "search_top" })
        }
        tap(context.getString(R.string.coupon))
        // The positive button of the guest dialog leads to sign-in, which starts AuthActivity.
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(AuthActivity::class.java.name, shadowOf(context as android.app.Application).nextStartedActivity?.component?.className)
    }

    @Test
    fun aGuestsQrButtonOffersSignInAndTheirCouponChecksNoSession() {
        val scenario = start(guest)
        waitForText(context.getString(R.string.nav_to_auth))
        // The QR button: the one button without a text.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("", substring = true)).performClick()
        assertEquals(context.getString(R.string.guest_login_dialog_title), dialogTitle())
        pressDialog(DialogInterface.BUTTON_NEGATIVE)
        // A new coupon opens for a guest without the session check (its 401 would restart the app).
        compose.waitUntil(10_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("10%", substring = true)) }.isSuccess
        }
        compose.onAllNodesWithText("10%", substring = true).onFirst().performClick()
        // Polls topNavHost's NavController until the destination is no longer homeFragment, which
        // shows that the coupon opened.
        compose.waitUntil(10_000) {
            var id: Int? = null
            scenario.onActivity { id = it.findNavController(R.id.topNavHost).currentDestination?.id }
            id != R.id.homeFragment
        }
        // Twenty rounds of idling plus 20 ms sleeps give about 400 ms for any session-check
        // request to be sent before the request log is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // No request string recorded by the server may contain auth_check.
        assertTrue(server.server.requests.none { "auth_check" in it })
    }

    @Test
    fun controlExtraShowsWhatItNames() {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivityControlType.controlEntityKey, MainActivityControlType.ShowHomeWithCitizen)
        val scenario = start(worker, intent)
        val note = context.getString(R.string.usedCitizenCardNote)
        compose.waitUntil(10_000) {
            var found = false
            // The note is searched for in the window's view tree, not in the Compose semantics
            // tree.
            scenario.onActivity { found = it.window.decorView.findText(note) }
            found
        }
    }

    /**
     * Depth-first search that is true when this view is a TextView with exactly the text, or when
     * any descendant is.
     */
    private fun View.findText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) })

    private fun openLink(link: String, auth: AuthenticationData) {
        AppApiClient.authentication = auth
        // The link goes in as the data of an ACTION_VIEW intent aimed at DeepLinkActivity, with
        // authentication already set.
        ActivityScenario.launch<DeepLinkActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeepLinkActivity::class.java))
        // DeepLinkActivity records the link and restarts MainActivity, whose home takes it.
        val restart = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Relaunching through start marks the tutorial as seen and keeps the scenario for close.
        start(auth, restart)
    }

    @Test
    fun couponLinkForAGuestOffersSignIn() {
        openLink("my-sunshine-city://coupon/detail?id=1", guest)
        // Polled, since the dialog comes only after the restarted home has taken the link.
        compose.waitUntil(10_000) { dialogTitle() == context.getString(R.string.guest_login_dialog_title) }
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        compose.waitUntil(10_000) { shadowOf(context as android.app.Application).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(context as android.app.Application).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLinkThatStartsTheAppTakesTheStoredSignIn() {
        // The worker is saved to local storage and the in-memory authentication is cleared, so
        // only the stored data can set it again.
        runBlocking { LocalAuthData.saveAuthData(context, worker) }
        AppApiClient.authentication = null
        ActivityScenario.launch<DeepLinkActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("my-sunshine-city://coupon/detail?id=1")).setClass(context, DeepLinkActivity::class.java))
        // Launching DeepLinkActivity alone must have loaded the stored worker into AppApiClient.
        assertEquals(worker.userId, AppApiClient.authentication?.userId)
        // Takes the link DeepLinkActivity recorded and discards it.
        DeepLinkRecorder.take()
    }

    @Test
    fun myPageLinkOpensItsSubPageWithoutTheErrorAlert() {
        openLink("my-sunshine-city://my_page/help", worker)
        waitForText("クーポンは何回使えますか")
        // The help text appeared and no dialog is showing, so the link raised no error alert.
        assertNull(dialogTitle())
    }

    @Test
    fun linkToAnUnknownItemShowsTheErrorAlert() {
        // Id 999 is expected to be unknown to the server, so the home shows the deep-link error
        // alert.
        openLink("my-sunshine-city://coupon/detail?id=999", worker)
        compose.waitUntil(10_000) { dialogTitle() == context.getString(R.string.deep_link_error_title) }
    }

    @Test
    fun deepLinksResolveByHostAndPath() {
        // Each link maps to the DeepLinkValueType subclass that resolver should return, chosen by
        // host and path. So qr/store and store/detail both give StoreDetail. An unlisted path such
        // as coupon/list gives NotExist, and so does an https link with the same host and path.
        val table = mapOf(
            "my-sunshine-city://stamp/any?id=1&token=t" to DeepLinkValueType.Stamp::class,
            "my-sunshine-city://qr/store?store_id=2" to DeepLinkValueType.StoreDetail::class,
            "my-sunshine-city://store/detail?id=2" to DeepLinkValueType.StoreDetail::class,
            "my-sunshine-city://coupon/detail?id=1" to DeepLinkValueType.CouponDetail::class,
            "my-sunshine-city://home/notification/detail?id=1" to DeepLinkValueType.NewsDetail::class,
            "my-sunshine-city://my_page/help" to DeepLinkValueType.MyPageHelp::class,
            "my-sunshine-city://my_page/update_pass_code" to DeepLinkValueType.MyPageUpdatePassCode::class,
            "my-sunshine-city://my_page/change_user_info" to DeepLinkValueType.MyPageChangeUserInfo::class,
            "my-sunshine-city://my_page/service_terms" to DeepLinkValueType.MyPageServiceTerms::class,
            "my-sunshine-city://my_page/privacy_policy" to DeepLinkValueType.MyPagePrivacyPolicy::class,
            "my-sunshine-city://my_page/other" to DeepLinkValueType.MyPage::class,
            "my-sunshine-city://coupon/list" to DeepLinkValueType.NotExist::class,
            "https://coupon/detail?id=1" to DeepLinkValueType.NotExist::class,
        )
        // The link is the assertion message, so a failing row names itself; only the classes are
        // compared.
        for ((link, type) in table) assertEquals(link, type, DeepLinkValueType.resolver(Uri.parse(link))::class)
        // A qr/store link carrying both store_id=2 and id=3 takes store_id, so storeId is 2.
        assertEquals(2, (DeepLinkValueType.resolver(Uri.parse("my-sunshine-city://qr/store?store_id=2&id=3")) as DeepLinkValueType.StoreDetail).storeId)
        // A non-numeric id still resolves to CouponDetail, but with a null couponId.
        assertNull((DeepLinkValueType.resolver(Uri.parse("my-sunshine-city://coupon/detail?id=x")) as DeepLinkValueType.CouponDetail).couponId)
    }
}
