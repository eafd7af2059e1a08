/*
 * True only when the fragment's direct superclass is AbstractUseCitizenServiceFragment; deeper
 * subclasses are not counted as worker_service_use.
 */
package app.analytics

import androidx.fragment.app.Fragment
import app.storedetail.AbstractUseCitizenServiceFragment

internal object WorkerServiceUseMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return ScreenAnalyticsMatcher.isSameFragmentClass(AbstractUseCitizenServiceFragment::class, fragment)
    }
}
