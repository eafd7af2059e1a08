/*
 * Runs LantaRioCommand's shared error handling inside an AuthActivity built by Robolectric. A
 * request to the FAQ endpoint either fails with a chosen status or can't connect. Each error
 * status must show a dialog with its own title, the server's message and a button, and 426 must
 * send the user to the Play Store. A lost connection gives each waiting call its own Retry, which
 * runs the call again once the server is back. The answers list shows whether any call got
 * through.
 */
package lantario

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.api2.AppApiClient
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.AuthActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.myPage.response.ResponseFaq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StubServerRule
import java.net.ServerSocket

/** The shared error handling of a call run while the launcher screen is up (GET api/v1/faq). */
@RunWith(RobolectricTestRunner::class)
class ApiErrorDialogTest {

    @get:Rule
    val stub = StubServerRule()

    private val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    /**
     * Only successful answers are added here, so it stays empty when every call fails.
     */
    private val answers = mutableListOf<ResponseFaq>()

    /**
     * The tests run a call by building the command, and call nothing else on it. Each successful
     * answer is added to answers on the activity's lifecycleScope.
     */
    private fun callFaq() = LantaRioCommand<ResponseFaq, Any>(
        { suspend { AppApiClient.service.getFaq() } },
        LantaRioCommand.dispatchWithoutRequest({ answers += it }, activity.lifecycleScope)
    )

    /**
     * Each round runs the main looper's pending tasks, then sleeps 10 ms. After 5 s, check throws.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The n-th dialog shown in this test (from 0). */
    private fun dialog(n: Int): AlertDialog {
        // Shown dialogs accumulate in the order they appeared, so index n is the n-th one in this
        // test.
        waitFor { ShadowDialog.getShownDialogs().size > n }
        return ShadowDialog.getShownDialogs()[n] as AlertDialog
    }

    /**
     * The title, the message and the positive button's text, in the order of the table's rows.
     */
    private fun AlertDialog.texts() = listOf(
        findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString(),
        findViewById<TextView>(android.R.id.message)!!.text.toString(),
        getButton(DialogInterface.BUTTON_POSITIVE).text.toString()
    )

    @Test
    fun errorAnswersShowTheirDialogs() {
        val ok = activity.getString(R.string.common_ok)
        val error = activity.getString(R.string.server_error_title)
        // 404, 429 and 500 share the generic server error title. 422 has its own title. For 426,
        // the app's own title, body and update button replace the server's message.
        val table = listOf(
            404 to listOf(error, "no such faq", ok),
            422 to listOf(activity.getString(R.string.api_unprocessable_title), "bad input", ok),
            429 to listOf(error, "slow down", ok),
            500 to listOf(error, "broken", ok),
            426 to listOf(
                activity.getString(R.string.api_upgrade_required_title),
                activity.getString(R.string.app_version_error_body),
                activity.getString(R.string.update_dialog_positive)
            ),
        )
        for ((i, row) in table.withIndex()) {
            val (status, expected) = row
            // LantaRioCommand tries an error answer three times before it gives up.
            repeat(3) { stub.server.failNext("api/v1/faq", status, expected[1]) }
            callFaq()
            assertEquals("status $status", expected, dialog(i).texts())
            // The 426 dialog is left open, because it is the table's last row and its button is
            // pressed below.
            if (status != 426) dialog(i).dismiss()
        }
        dialog(table.lastIndex).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The update button opens the Play Store's package.
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)
        // No FAQ answer got through in any of the five calls.
        assertTrue(answers.isEmpty())
    }

    @Test
    fun lostConnectionOffersRetryThatRunsTheCallAgain() {
        AppApiClient.authentication = AuthenticationData(2, "user-token")
        val server = AppApiClient.baseUrl
        // Port 0 gives a free port. The socket is closed at once, so nothing listens there and
        // each call fails to connect.
        AppApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        // Two calls at once: each keeps its own Retry.
        callFaq(); callFaq()
        val dialogs = listOf(dialog(0), dialog(1))
        dialogs.forEach { assertEquals(activity.getString(R.string.api_connection_error_title), it.texts()[0]) }

        // The real server is restored before Retry is pressed, so the reruns can reach it.
        AppApiClient.baseUrl = server
        dialogs.forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Each of the two Retry presses delivers its own answer.
        waitFor { answers.size == 2 }
    }
}
