/*
 * UI test of the fish reward flow. It seeds the stub account with an unshown fish before sign-in
 * and launches MainActivity. It then writes a fish into the home back stack entry's saved state
 * under "control", as the reward screen would. Once the reward shows, the test checks that the
 * stub's flag is cleared, adds the fish, and checks the tanks listed in the aquarium.
 */
package jp.syteren.presentation.view.aquarium

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.aquarium.type.FishType
import navigation.findNavControllerFromFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInWorker

@RunWith(RobolectricTestRunner::class)
class AquariumTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Waits until exactly count nodes show the string, not just at least one.
     */
    private fun waitForText(id: Int, count: Int = 1) = context.getString(id).let { text ->
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }
    }

    @Test
    fun aFishRewardIsPostedShownAndAddedToTheAquariumWithItsTanks() {
        // The worker (fish 101) has just won fish 201 (Kanto sea), not yet shown.
        val worker = stub.server.api.accounts.getValue(1)
        // Must be set before sign-in and launch, so that the app reads the fish as already won.
        worker.fishes[201] = true
        signInWorker(context)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(R.string.coupon)
        // The reward screen hands the fish back to home.
        scenario.onActivity {
            // Home reads this control value from its saved state; Madai is the fish the reward
            // screen shows.
            findNavControllerFromFragmentActivity(it)!!.currentBackStackEntry!!.savedStateHandle["control"] = FishType.Madai
        }
        waitForText(R.string.add_new_fish_to_aquarium)
        compose.onNodeWithText(context.getString(R.string.fish_madai)).assertExists()
        // By the time the reward shows, the stub's flag for fish 201 has been turned false.
        assertEquals(false, worker.fishes[201])

        compose.onNodeWithText(context.getString(R.string.add_to_aquarium)).performClick()
        // Two fish: the first tank is shown; both open tanks are listed with one fish each.
        waitForText(R.string.coral_reef_sea, 2)
        compose.onNodeWithText(context.getString(R.string.aquarium_selection)).performClick()
        compose.onNodeWithText(context.getString(R.string.kanto_sea)).assertExists()
        // fish_num formatted with 1 appears on both tanks, so each tank holds one fish.
        assertEquals(2, compose.onAllNodesWithText(context.getString(R.string.fish_num, 1)).fetchSemanticsNodes().size)
    }
}
