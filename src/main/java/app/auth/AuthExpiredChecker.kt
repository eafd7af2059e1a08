/*
 * On every activity start, attaches one shared fragment-lifecycle listener to that activity's
 * fragment manager, including nested fragments. The listener sends an auth-check request whenever
 * an active ScannerHost fragment resumes. The request runs in that fragment's lifecycleScope, so
 * it is tied to the fragment's lifecycle. Only onActivityStarted does anything; the other activity
 * callbacks are empty. Nothing happens until this object is registered with the Application.
 */
package app.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import lantario.LantaRioCommand
import app.api2.AppApiClient
import app.coupon.detail.ScannerHost
import jp.syteren.domain.entity.core.response.ResponseMessage

object AuthExpiredChecker : Application.ActivityLifecycleCallbacks {
    class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            // Both checks must pass, so other fragment types and inactive scanner hosts never
            // trigger a request.
            if (f is ScannerHost && f.isActive) {
                // The response itself is not used; only the request is sent
                LantaRioCommand(
                    { _: Any? -> suspend { AppApiClient.service.getAuthCheck() } },
                    LantaRioCommand.dispatchWithoutRequest({ _: ResponseMessage -> }, f.lifecycleScope)
                )
            }
        }
    }

    /**
     * Every activity's fragment manager gets this same instance, which is why the unregister call
     * on start can find and remove an earlier registration.
     */
    private val fragmentCallbacks = FragmentCallbacks()

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStarted(p0: Activity) {
        if (p0 is FragmentActivity) {
            // Registered again on every start, but never twice; true extends it to nested
            // child fragments.
            p0.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            p0.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityCreated(p0: Activity, bundle: Bundle?) {
    }

    override fun onActivityResumed(p0: Activity) {
    }
}
