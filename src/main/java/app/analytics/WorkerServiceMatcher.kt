/*
 * True for any ListSearchCitizenFragment, subclasses included; ScreenAnalyticsMatcher maps
 * worker_service to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.store.citizen.fragment.ListSearchCitizenFragment

internal object WorkerServiceMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ListSearchCitizenFragment
    }
}
