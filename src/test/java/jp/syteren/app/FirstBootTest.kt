/*
 * Drives the terms-agreement screen of AuthActivity under Robolectric, using a Compose rule that
 * launches the activity before each test. The first test checks that the next button stays
 * disabled until the agreement text is tapped. Confirming must then clear the stored first-boot
 * flag and start MainActivity. The second test checks that the terms link ends with the terms page
 * loaded into a WebView. Both tests first wait up to five seconds for their text, since the screen
 * is composed after launch.
 */
package jp.syteren.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import jp.co.my.sunshine.city.R
import jp.syteren.app.activity.AuthActivity
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.type.LocalDataKey
import app.callatec.LocalDataUtil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstBootTest {

    @get:Rule
    val compose = createAndroidComposeRule<AuthActivity>()

    /**
     * A getter rather than a stored value, so each use reads the application context of the
     * running test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun agreeingToTheTermsStoresTheFlagAndOpensTheMainScreen() {
        val next = context.getString(R.string.terms_agreement_next)
        // The button may not be composed yet, and onNodeWithText fails at once when nothing
        // matches, so the test polls for a node first.
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(next).assertIsNotEnabled()

        compose.onNodeWithText(context.getString(R.string.terms_agreement_check)).performClick()
        compose.onNodeWithText(next).assertIsEnabled().performClick()
        compose.waitForIdle()

        // After agreeing, IsInitBoot must read false, meaning the first boot counts as done.
        assertEquals(false, LocalDataUtil.getBoolean(LocalDataKey.Boolean.IsInitBoot, context))
        // nextStartedActivity removes the recorded intent as it returns it, so a second call would
        // not return the same start again.
        val started = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        val terms = context.getString(R.string.terms_of_service)
        compose.waitUntil(5_000) { compose.onAllNodesWithText(terms).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(terms).performClick()
        val page = "https://www.tower.example/" + context.getString(R.string.mypage_terms_path)
        compose.waitUntil(5_000) {
            // The terms page is expected as the last child fragment of the topNavHost fragment.
            // The condition holds only once that fragment's view has a WebView whose last loaded
            // URL equals the base address followed by the terms path string.
            val shown = compose.activity.supportFragmentManager.findFragmentById(R.id.topNavHost)!!.childFragmentManager.fragments.lastOrNull()
            shown?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == page
        }
    }
}
