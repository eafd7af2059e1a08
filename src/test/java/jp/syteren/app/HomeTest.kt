package jp.syteren.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import jp.syteren.domain.entity.core.type.LocalDataKey
import deeplink.DeepLinkRecorder
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.MainActivityControlType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun start(intent: Intent = Intent(context, MainActivity::class.java)): ActivityScenario<MainActivity> {
        // The first tutorial (another area's screen) counts as seen for the worker.
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
        return ActivityScenario.launch(intent)
    }

    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun dialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.let {
        org.robolectric.Shadows.shadowOf(it).title?.toString()
    }

    @Test
    fun mainActivityShowsHomeWithTheGuestLoginButtonAndTheTabs() {
        AppApiClient.authentication = AuthenticationData(0, "")
        start()
        waitForText(context.getString(R.string.nav_to_auth))
        compose.onNodeWithText(context.getString(R.string.coupon)).assertExists()
    }
}
