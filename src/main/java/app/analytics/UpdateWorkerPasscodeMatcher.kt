/*
 * True for any ChangeCitizenPasswordFragment, subclasses included; ScreenAnalyticsMatcher maps
 * update_worker_passcode to this predicate.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.presentation.view.myPage.fragment.ChangeCitizenPasswordFragment

internal object UpdateWorkerPasscodeMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ChangeCitizenPasswordFragment
    }
}
