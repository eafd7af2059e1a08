/*
 * Checks that launching MainActivity as the signed-in worker, with the first tutorial marked seen,
 * makes the server of StubServerRule record POST /api/v1/user/on/app/launch within ten seconds.
 */
package jp.syteren.app

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import jp.syteren.app.activity.MainActivity
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class LaunchPingTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun theMainScreenTellsTheServerItWasLaunched() {
        AppApiClient.authentication = AuthenticationData(1, "worker-token")
        // The worker has seen the first tutorial.
        LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, ApplicationProvider.getApplicationContext(), 1)
        ActivityScenario.launch(MainActivity::class.java)
        // Polls by hand: each round idles the main looper so posted work runs, then sleeps 20 ms.
        // Past the deadline, check fails with the requests seen so far.
        val end = System.currentTimeMillis() + 10_000
        while ("POST /api/v1/user/on/app/launch" !in stub.server.requests) {
            check(System.currentTimeMillis() < end) { "no launch ping: ${stub.server.requests}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
