/*
 * Runs my page and the screens reached from it in MainActivity under Robolectric, against the stub
 * server. openMyPage signs the worker in and taps home's settings icon, and openEntry goes on to
 * one menu entry. The tests cover copying the id, the version, logout, the first-run tutorial, the
 * passcode change, the FAQ, withdrawal, the privacy policy and the user info form. Each test then
 * checks the server requests, tracked events, stored values and started intents. Polling goes
 * through waitFor, which drives the main looper and Compose by hand. The last two tests check the
 * passcode and host rules without a screen.
 */
package jp.syteren.presentation.view.myPage

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.webkit.CookieManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import app.ui.activityactions.ActivityActions
import io.karte.android.tracking.Tracker
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.AuthActivity
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import kotlinx.coroutines.runBlocking
import lantario.LocalAuthData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import viewmodel.MyPageViewModel

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * shown matches by substring anywhere on screen. tap needs the exact text and presses the last
     * match, so when a dialog repeats a button's text, the dialog's copy is the one pressed.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String) = compose.onAllNodesWithText(text).onLast().performClick()

    /** Lets the server's replies in until [done] holds (10 s at most). */
    private fun waitFor(done: () -> Boolean) {
        // On each round the loop sleeps 50 ms, runs the main looper's pending tasks and waits for
        // Compose to go idle. Server replies land only through these steps. After 10 s, check
        // throws with the server's requests and the semantics tree, to show where the test
        // stopped.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${stub.server.requests}\n" + compose.onRoot().printToString() }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
    }

    /**
     * The scroll is tried on the last scrollable container until a node with the text is found.
     * runCatching turns a "not there yet" failure into another round.
     */
    private fun scrollTo(text: String) = waitFor {
        runCatching { compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(text)) }.isSuccess
    }

    private var activity: ActivityScenario<MainActivity>? = null

    /** Closes the activity, so that its compositions leave nothing to wait for in later tests. */
    @After fun close() { activity?.close() }

    /** Signs the worker in, opens home and then my page through home's settings icon. */
    private fun openMyPage() {
        val worker = AuthenticationData(1, "worker-token")
        AppApiClient.authentication = worker
        // The worker is saved both in memory on AppApiClient and in stored auth data, so code that
        // reads either one sees the same sign-in.
        runBlocking { LocalAuthData.saveAuthData(context, worker) }
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
        activity = ActivityScenario.launch(Intent(context, MainActivity::class.java))
        // The citizen card text marks home as loaded.
        waitFor { shown("Citizen card 2020") }
        // The settings icon is the clickable in the top bar.
        val icon = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.bottom <= 48f }
        compose.onNode(SemanticsMatcher("settings icon") { it.id == icon.id }).performClick()
    }

    /** Opens my page and the worker's menu entry [entry]. */
    private fun openEntry(entry: Int) {
        openMyPage()
        // The worker's first menu entry shows that my page has loaded before any scrolling starts.
        waitFor { shown(context.getString(R.string.changeCitizenPassword)) }
        scrollTo(context.getString(entry))
        tap(context.getString(entry))
    }

    /** Presses [which] on the view dialog on screen once it shows. */
    private fun pressDialog(which: Int) {
        // The wait covers the latest dialog not existing yet, or not being an AlertDialog yet.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    private val app get() = shadowOf(context as android.app.Application)

    @Test
    fun reachingMyPagePostsItsScreenEvent() {
        // Recorded events are cleared, so only this test's events can meet the wait.
        Tracker.sent.clear()
        openMyPage()
        waitFor { Tracker.sent.any { it.kind == "view" && it.name == "my_page" } }
    }

    @Test
    fun workerMenuCopiesTheIdShowsTheVersionAndLogsOut() {
        // A cookie is set before the test, so that its absence after logout shows the cookies were
        // cleared.
        CookieManager.getInstance().setCookie(stub.server.baseUrl, "sid=1")
        openMyPage()
        // The worker's menu (its first entry is the passcode change), not the guest's.
        waitFor { shown(context.getString(R.string.changeCitizenPassword)) }
        assertFalse(shown(context.getString(R.string.login)))
        // The copy button is the first clickable whose top lies between 100 and 200 in root
        // coordinates.
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.top in 100f..200f }
            .let { n -> compose.onNode(SemanticsMatcher("copy") { it.id == n.id }).performClick() }
        // The clipboard holds "1", the id of the signed-in worker.
        assertEquals("1", context.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
        assertTrue(shown(context.getString(R.string.copied)))
        // The version label is followed directly by "2.1.0".
        scrollTo(context.getString(R.string.version) + "2.1.0")
        scrollTo(context.getString(R.string.logout))
        // The first tap hits the menu entry. The second hits the confirmation dialog's button,
        // which is the last node with the same text.
        tap(context.getString(R.string.logout))
        waitFor { shown(context.getString(R.string.logoutConfirmMessage)) }
        tap(context.getString(R.string.logout))
        // Back to sign-in (other activities, like the permission request, may start first).
        waitFor { shadowOf(context as android.app.Application).nextStartedActivity?.component?.className == AuthActivity::class.java.name }
        assertTrue(stub.server.requests.contains("POST /api/v1/logout"))
        assertEquals(null, LocalDataUtil.getString(LocalDataKey.String.Token, context, ""))
        assertFalse(CookieManager.getInstance().hasCookies())
    }

    @Test
    fun firstTutorialPagesOnSkipsAndCloses() {
        // The worker's first run: no tutorial has been seen yet, so home opens it.
        AppApiClient.authentication = AuthenticationData(1, "worker-token")
        val scenario = ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).also { activity = it }
        waitFor { shown(context.getString(R.string.skip_tutorial)) }
        // Once the tutorial shows, the worker's id 1 is stored under TutorialUserId.
        assertEquals(1, LocalDataUtil.getInt(LocalDataKey.Int.TutorialUserId, context, ""))
        val next = context.getString(R.string.next_page)
        // Eight taps of Next move from the first page to the ninth.
        repeat(8) { tap(next); compose.waitForIdle() }
        // The ninth page: "Close" in place of "Next" leaves the tutorial for home.
        waitFor { shown(context.getString(R.string.close)) }
        tap(context.getString(R.string.close))
        waitFor { shown("Citizen card 2020") }
        // Skip from the first page also goes back.
        scenario.onActivity { navigation.findNavControllerFromFragmentActivity(it)!!.navigate(R.id.tutorial) }
        waitFor { shown(context.getString(R.string.skip_tutorial)) }
        tap(context.getString(R.string.skip_tutorial))
        // Both conditions are needed: home is back, and no Next button of the tutorial remains.
        waitFor { shown("Citizen card 2020") && !shown(next) }
    }

    @Test
    fun passcodeChangeKeepsToTheRulesAndPostsTheNewOne() {
        openEntry(R.string.changeCitizenPassword)
        waitFor { shown(context.getString(R.string.passcode_manage)) }
        val field = compose.onAllNodes(hasSetTextAction()).onLast()
        // A letter in the passcode shows the "only numbers" error and leaves Done disabled.
        field.performTextReplacement("12a4")
        waitFor { shown(context.getString(R.string.require_only_number)) }
        compose.onAllNodesWithText(context.getString(R.string.arb_done)).onLast().assertIsNotEnabled()
        // Four digits pass the rules, so Done can be tapped.
        field.performTextReplacement("5678")
        tap(context.getString(R.string.arb_done))
        // Done: the dialog's button leads home.
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { app.nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(stub.server.requests.contains("POST /api/v1/user/passcode/update"))
        // The update is tracked, without the passcode itself.
        assertTrue(Tracker.sent.any { it.name == "update_passcode" })
        // No tracked event carries the entered passcode among its values.
        assertFalse(Tracker.sent.any { it.values?.containsValue("5678") == true })
        // Home opens on the running MainActivity (its onNewIntent), not on a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, context.packageManager.getActivityInfo(ComponentName(context, MainActivity::class.java), 0).launchMode)
    }

    @Test
    fun faqRetriesAfterAnErrorAndSearchesQuestionsAndAnswers() {
        // Three failures: the command's own two retries fail too.
        repeat(3) { stub.server.failNext("/api/v1/faq", 500) }
        openEntry(R.string.help)
        // The error dialog is dismissed. The list stays empty until the retry button loads it
        // again.
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        assertFalse(shown("クーポンは何回使えますか"))
        tap(context.getString(R.string.faq_retry))
        waitFor { shown("クーポンは何回使えますか") }
        // Words of one answer only: its question stays, the others go.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("退会から")
        waitFor { !shown("クーポンは何回使えますか") }
        assertTrue(shown("退会するには"))
    }

    @Test
    fun withdrawalConfirmsPostsAndShowsItsCompletion() {
        openEntry(R.string.withdrawal)
        // The first tap on the withdrawal screen leads to the confirmation dialog, and its confirm
        // button sends the request.
        tap(context.getString(R.string.tutorial_tap_button))
        waitFor { shown(context.getString(R.string.withdrawalDialogTitle)) }
        tap(context.getString(R.string.withdrawalConfirm))
        waitFor { shown(context.getString(R.string.withdraw_machipass_info)) }
        assertTrue(stub.server.requests.contains("POST /api/v1/withdraw"))
        // Withdrawing clears the stored token, as logout does.
        assertEquals(null, LocalDataUtil.getString(LocalDataKey.String.Token, context, ""))
        tap(context.getString(R.string.back_to_top))
        waitFor { app.nextStartedActivity?.component?.className == AuthActivity::class.java.name }
    }

    @Test
    fun privacyPolicyOfAnUntrustedHostGoesToTheBrowser() {
        openEntry(R.string.privacyPolicy)
        // A privacy policy on a host outside the allowed list is opened with an ACTION_VIEW intent
        // for its URL.
        waitFor { app.nextStartedActivity?.let { it.action == Intent.ACTION_VIEW && it.dataString == "https://www.tower.example/privacy" } == true }
        // ... and the web view screen is left for my page.
        waitFor { var v: WebView? = null; activity!!.onActivity { v = it.findViewById(R.id.webView) }; v == null }
    }

    @Test
    fun changeUserInfoIsFilledFromTheServerAndShowsItsFieldErrors() {
        // Three times: the command's own two retries get it too.
        repeat(3) { stub.server.failNext("/api/v1/user/update", 422, "このパスコードは使えません", "passcode") }
        openEntry(R.string.change_user_info_title)
        // The form holds the worker's data; unchanged, it can't be sent.
        waitFor { shown("はなこ") && shown("サンプル商事") }
        val update = context.getString(R.string.update_button)
        // The update button starts out disabled, because the form is unchanged from the server's
        // data.
        compose.onAllNodesWithText(update).onLast().performScrollTo().assertIsNotEnabled()
        compose.onAllNodes(hasText("はなこ") and hasSetTextAction()).onLast().performTextReplacement("はな")
        compose.onAllNodesWithText(update).onLast().performScrollTo().performClick()
        // The server's message in its dialog, then at its field; the form stays.
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { shown("このパスコードは使えません") }
        compose.onAllNodesWithText(update).onLast().performScrollTo().performClick()
        // Sent again, it goes through: back on my page.
        waitFor { stub.server.requests.count { it == "POST /api/v1/user/update" } == 4 && shown(context.getString(R.string.user_id)) }
    }

    @Test
    fun passcodeRules() {
        // The view model is built directly. validatePasscode returns a string resource id, and
        // empty_message stands for no error.
        val useCase = MyPageViewModel(context as android.app.Application, ActivityActions).useCase
        assertEquals(jp.syteren.domain.entity.core.R.string.require_only_number, useCase.validatePasscode("12a4"))
        // Five digits fail on their count, where the four digits below pass.
        assertEquals(jp.syteren.domain.entity.core.R.string.require_passcode_digit_count, useCase.validatePasscode("12345"))
        assertEquals(jp.syteren.domain.entity.core.R.string.empty_message, useCase.validatePasscode("5678"))
    }

    @Test
    fun javascriptOnlyForAllowedHosts() {
        // isAllowedUrl accepts a URL on the allowed host and refuses the same path on another
        // host.
        assertTrue(SunshineWebViewFragment.isAllowedUrl(context, "https://plaza.example/page"))
        assertFalse(SunshineWebViewFragment.isAllowedUrl(context, "https://elsewhere.example/page"))
    }
}
