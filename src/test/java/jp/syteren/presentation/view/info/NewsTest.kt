/*
 * Tests the announcements list in two ways. Two UI tests launch MainActivity under a given
 * authentication and open the list from the header of the home news row. One checks the worker's
 * pickup list, its search and its web detail; the other checks the guest's native detail. A third
 * test runs InfoUseCase over a fixed list, through a stub query, and checks its search and
 * category filters without any screen.
 */
package jp.syteren.presentation.view.info

import android.content.Context
import android.view.View
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import app.info2.InfoUseCase
import dependency.InfoDependency
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.info.request.RequestListInfo
import jp.syteren.domain.entity.info.responce.Announcement
import jp.syteren.domain.entity.info.responce.AnnouncementCategory
import jp.syteren.domain.entity.info.responce.ResponseListInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule val server = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun close() { scenario?.close() }

    /** Starts MainActivity signed in as [auth] and opens the news list from the home news row's header. */
    private fun openList(auth: AuthenticationData, header: Int) {
        // Authentication is set directly on AppApiClient, so the launched activity calls the API
        // as this user.
        AppApiClient.authentication = auth
        // Storing user id 1 under TutorialUserId before launch stops home from opening the
        // first-run tutorial, so the news row is reachable.
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
        scenario = ActivityScenario.launch(Intent(context, MainActivity::class.java))
        waitForText(context.getString(header))
        compose.onNodeWithText(context.getString(header)).performClick()
    }

    /**
     * With present false, this waits for the text to disappear instead of appear. Matching is
     * exact, not by substring.
     */
    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    @Test
    fun pickupListFiltersBySearchTextAndOpensTheWebDetailWithTheStoreButton() {
        // User 1 with a token is the worker, whose home row header is the pickup news.
        openList(AuthenticationData(1, "worker-token"), R.string.pickUpNews)
        waitForText("営業時間変更のお知らせ")
        compose.onNodeWithText("夏まつり開催").assertExists()
        // Typing "夏" into the search field keeps only announcements that match it. The hours
        // notice goes while the summer fair stays.
        compose.onNodeWithText(context.getString(R.string.announcement_search)).performTextInput("夏")
        waitForText("営業時間変更のお知らせ", present = false)
        // Its web detail pins the button to the announcement's store.
        compose.onNodeWithText("夏まつり開催").performClick()
        waitForText(context.getString(R.string.to_store_page))
        // The list's web detail shows its bar (back and close).
        scenario!!.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.toolbar_container)?.visibility) }
    }

    @Test
    fun guestOpensTheNativeDetailWithTextFileAndStoreBlock() {
        // User id 0 with an empty token is the guest, whose home news row has its own header.
        openList(AuthenticationData(0, ""), R.string.guestHomeNews)
        waitForText("ランチ新メニュー")
        compose.onNodeWithText("ランチ新メニュー").performClick()
        waitForText("季節の定食が登場。")
        compose.onNodeWithText("メニュー").assertExists()
        compose.onNodeWithText(context.getString(R.string.to_store_page)).assertExists()
    }

    @Test
    fun filterRulesBlankSearchMatchesAllTextIsCaseSensitiveAndTheSameCategoryClears() = runBlocking {
        // Three announcements in two categories. Two of them differ only in the case of "Summer",
        // which lets the test check whether search is case-sensitive.
        val list = ResponseListInfo(
            listOf(Announcement(1, "Summer fair", 1), Announcement(2, "summer menu", 1), Announcement(3, "Hours", 2)),
            listOf(AnnouncementCategory(1, "Event"), AnnouncementCategory(2, "Notice")),
        )
        // The stub query's list request holds the fixed list in a state flow, and refresh does
        // nothing. The detail and store queries throw, so the test fails if filtering ever reaches
        // them.
        val query = object : InfoUseCase.Query {
            override fun createListRequest(requestListInfo: RequestListInfo) = object : RequestStore<StateFlow<UiState<ResponseListInfo>>, Any> {
                override val store = MutableStateFlow(UiState(list))
                override fun refresh() = Unit
            }
            override fun createDetailRequest(infoId: Int) = throw UnsupportedOperationException()
            override fun queryStoreDetail(storeId: Int) = throw UnsupportedOperationException()
        }
        // The real dependencies are built, and only their query is swapped for the stub through
        // copy.
        val useCase = InfoUseCase(InfoDependency(false).create(context, CoroutineScope(Dispatchers.Main)).copy(query = query)) {}
        // names reads the first value of filteredInfoList, waiting at most 5 s. The !! fails the
        // test if that value is null.
        suspend fun names() = withTimeout(5_000) { useCase.filteredInfoList.first() }!!.map { it.name }
        // With no search text and no category, all 3 pass.
        assertEquals(3, names().size)
        useCase.searchText.flow.value.update { "Summer" }
        // "Summer" keeps "Summer fair" but not "summer menu", so matching is case-sensitive.
        assertEquals(listOf("Summer fair"), names())
        // A search of only a space matches everything again, so only the Notice category filters
        // here.
        useCase.searchText.flow.value.update { " " }
        useCase.toggleCategory(AnnouncementCategory(2, "Notice"))
        assertEquals(listOf("Hours"), names())
        // Toggling the same category a second time clears it, and all 3 come back.
        useCase.toggleCategory(AnnouncementCategory(2, "Notice"))
        assertEquals(3, names().size)
    }
}
