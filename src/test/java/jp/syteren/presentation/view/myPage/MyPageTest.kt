package jp.syteren.presentation.view.myPage

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.ui.activityactions.ActivityActions
import jp.syteren.app.activity.MainActivity
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import viewmodel.MyPageViewModel

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val stub = StubServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(compose)

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun passcodeRules() {
        val useCase = MyPageViewModel(compose.activity.application, ActivityActions).useCase
        assertEquals(jp.syteren.domain.entity.core.R.string.require_only_number, useCase.validatePasscode("12a4"))
        assertEquals(jp.syteren.domain.entity.core.R.string.require_passcode_digit_count, useCase.validatePasscode("12345"))
        assertEquals(jp.syteren.domain.entity.core.R.string.empty_message, useCase.validatePasscode("5678"))
    }

    @Test
    fun javascriptOnlyForAllowedHosts() {
        assertTrue(SunshineWebViewFragment.isAllowedUrl(context, "https://plaza.example/page"))
        assertFalse(SunshineWebViewFragment.isAllowedUrl(context, "https://elsewhere.example/page"))
    }
}
