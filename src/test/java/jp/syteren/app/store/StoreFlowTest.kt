package jp.syteren.app.store

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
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

/** The store jobs from MainActivity, signed in as the worker. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun signIn() {
        AppApiClient.authentication = AuthenticationData(1, "worker-token")
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
        ActivityScenario.launch(MainActivity::class.java)
        waitFor(context.getString(R.string.search))
        compose.onAllNodesWithText(context.getString(R.string.search))[0].performClick()
    }

    private fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun search(text: String) = compose.onAllNodes(hasSetTextAction())[0].run {
        performTextClearance(); performTextInput(text); performImeAction()
    }

    @Test
    fun keywordSearchFromTheSearchTabListsMatchesAndTheListSearchesAgain() {
        search("食堂")
        waitFor("さくら食堂")
        search("展望")
        waitFor("スカイ展望台")
        waitFor("さくら食堂", present = false)
    }
}
