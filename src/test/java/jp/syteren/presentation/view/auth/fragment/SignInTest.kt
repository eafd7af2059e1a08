/*
 * Tests AuthActivity's sign-in and registration against the stub server. launch() stores the local
 * flags and any saved sign-in before the activity starts. The sign-in page is a
 * BaseWebViewFragment, and visit() hands URLs straight to its WebViewClient instead of loading
 * pages. waitFor polls a condition while idling the main looper, so posted work and network
 * replies can land. Results are read from the next started activity, the stored auth data,
 * Robolectric's latest dialog, and the stub's request log.
 */
package jp.syteren.presentation.view.auth.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import app.webview.BaseWebViewFragment
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.AuthActivity
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.GenderType
import jp.syteren.domain.entity.core.type.LocalDataKey
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import kotlinx.coroutines.runBlocking
import lantario.LocalAuthData
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StubServerRule
import viewmodel.AuthViewModel

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<AuthActivity>

    /** Not a first boot; [auth] is the stored sign-in; the main screen has been shown before. */
    private fun launch(auth: AuthenticationData?) {
        // Marking this as not the first boot skips first-boot handling, so the auth checks run.
        LocalDataUtil.putValue(LocalDataKey.Boolean.IsInitBoot, context, false)
        // saveAuthData is suspending, so it runs under runBlocking; a null auth stores nothing.
        auth?.let { runBlocking { LocalAuthData.saveAuthData(context, it) } }
        // A global flag on the API client, set before launch.
        AppApiClient.hasShownMainScreen = true
        scenario = ActivityScenario.launch(AuthActivity::class.java)
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // runCatching turns throws, such as a view or fragment not there yet, into a failed
            // try rather than a failed test.
            val r = runCatching(what)
            if (r.getOrNull() == true) return
            // On timeout the message gives the last exception and the stub's request log.
            check(System.currentTimeMillis() < end) { "timed out: ${r.exceptionOrNull()} ${stub.server.requests}" }
            // Idles the main looper, then sleeps, so background requests can finish between tries.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> onFragment(block: (BaseWebViewFragment) -> T): T {
        var result: T? = null
        scenario.onActivity { a ->
            result = block(a.supportFragmentManager.findFragmentById(R.id.topNavHost)!!.childFragmentManager.fragments[0] as BaseWebViewFragment)
        }
        return result!!
    }

    /** Hands [url] to the sign-in page's client, as the WebView does when the page goes there. */
    private fun visit(url: String) = waitFor { onFragment { it.view != null } }.let { onFragment { f ->
        f.getWebViewClient().shouldOverrideUrlLoading(null, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            // A main-frame GET redirect with no user gesture and no headers.
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    } }

    /** Launches with [auth] and waits for the sign-in page, which the failed registration check loads. */
    private fun openSignInPage(auth: AuthenticationData?) {
        launch(auth)
        // The page is ready once the WebView's last loaded URL is the stub's "auth/login".
        waitFor { onFragment { shadowOf(it.view!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl } == stub.server.baseUrl + "auth/login" }
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so repeated calls see the same one.
     */
    private fun started(): Intent? = shadowOf(context as android.app.Application).peekNextStartedActivity()

    private fun text(id: Int) = context.getString(id)

    private fun showForm() {
        // A stored sign-in for user 3 leads to the registration form.
        launch(AuthenticationData(3, "newbie-token"))
        waitFor { compose.onAllNodesWithText(text(R.string.register_user_info_title)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun fillAndSend(worker: Boolean = false) {
        scenario.onActivity { a ->
            ViewModelProvider(a)[AuthViewModel::class.java].store.userInfoInput.flow.value.update {
                RegisterUserInfoRequest(zip = "1700013", passcode = "1234", workplaceName = "商事", birthYearInput = "1990",
                    birthMonthInput = "4", genderType = GenderType.LADIES, isWorker = worker)
            }
        }
        // The submit button may be below the fold, so it is scrolled into view first.
        compose.onNodeWithText(text(R.string.register_user_info_submit)).performScrollTo().performClick()
    }

    @Test
    fun signInAfterTheSessionIsLostShowsThePageAndOpensTheMainScreen() {
        // User 2's stored token is stale, so the registration check fails and loads the sign-in
        // page.
        openSignInPage(AuthenticationData(2, "expired-token"))

        visit(stub.server.baseUrl + "auth/machipass_success?login=user")

        waitFor { started()?.component?.className == MainActivity::class.java.name }
        val stored = runBlocking { LocalAuthData.getAuthData(context) }
        assertEquals(2, stored.userId)
        // The stored token is the stub's new one for user 2, not the old token.
        assertTrue(stored.token.startsWith("tok-2-"))
    }

    @Test
    fun aNewUserGoesOnToRegistration() {
        launch(null)
        // Without any stored sign-in, the newcomer login goes on to the registration form.
        visit(stub.server.baseUrl + "auth/machipass_success?login=newcomer")
        waitFor { compose.onAllNodesWithText(text(R.string.register_user_info_title)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aGuestStaysOnTheSignInPage() {
        openSignInPage(null)
        // The check's 401 is what loads the page; it restarts nothing.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(started())
    }

    @Test
    fun aFailedRegistrationCheckShowsTheErrorDialog() {
        openSignInPage(null)
        // Three times: a failed response is tried again twice.
        repeat(3) { stub.server.failNext("api/v1/user/is_registered", 500) }
        visit(stub.server.baseUrl + "auth/machipass_success?login=newcomer")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun retryAfterALostConnectionRestartsToTheSignInPage() {
        openSignInPage(null)
        // Binding port 0 picks a free port, and use closes it at once, so nothing listens there
        // and the request fails.
        AppApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        visit(stub.server.baseUrl + "auth/machipass_success?login=user")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Restored before the retry, so the retried check reaches the stub.
        AppApiClient.baseUrl = stub.server.baseUrl
        // The stored sign-in is gone, so the retried check's 401 restarts the app.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { started()?.component?.className == AuthActivity::class.java.name }
        // nextStartedActivity takes the restart intent off the queue, and the relaunch follows it.
        scenario = ActivityScenario.launch(shadowOf(context as android.app.Application).nextStartedActivity)
        waitFor { onFragment { shadowOf(it.view!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl } == stub.server.baseUrl + "auth/login" }
    }

    @Test
    fun registrationOpensTheMainScreen() {
        showForm()
        fillAndSend()
        waitFor { started()?.component?.className == MainActivity::class.java.name }
        // The stub's request log must contain the register call.
        assertTrue("POST /api/v1/register" in stub.server.requests)
    }

    @Test
    fun theServersFieldErrorShowsOnTheForm() {
        showForm()
        // Three times: a failed response is tried again twice.
        repeat(3) { stub.server.failNext("api/v1/register", 422, "このパスコードは使えません", "passcode") }
        fillAndSend(worker = true)
        waitFor { compose.onAllNodesWithText("このパスコードは使えません").fetchSemanticsNodes().isNotEmpty() }
        // The passcode is typed masked.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).assertExists()
    }

    @Test
    fun a401RestartsTheApp() {
        showForm()
        // Three 401s, since a failed response is tried again twice.
        repeat(3) { stub.server.failNext("api/v1/register", 401) }
        fillAndSend()
        waitFor { started()?.component?.className == AuthActivity::class.java.name }
        // The restart must clear the task, not stack AuthActivity on top.
        assertTrue(started()!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
