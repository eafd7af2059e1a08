package app.stamp

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class StampCardsTest {
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        AppApiClient.authentication = AuthenticationData(1, "worker-token")
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
    }

    @Test
    fun stampTabShowsTheCardsFromTheServer() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.stamp)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(context.getString(R.string.stamp)).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ラリー").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("勤務者").assertExists()
        compose.onAllNodesWithContentDescription("stamp 2 acquired").onFirst().assertExists()
    }
}
