/*
 * True for any ScanQrFragment, subclasses included; ScreenAnalyticsMatcher maps qr to it.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.app.fragment.ScanQrFragment

internal object QrMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return fragment is ScanQrFragment
    }
}
