package app.stamp

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class StampCardsTest {
    @get:Rule(order = 0) val server = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        signInWorker(context)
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
