/*
 * Rejects every fragment, so screen types mapped to it never match.
 */
package app.analytics

import androidx.fragment.app.Fragment

internal object NeverMatcher : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment): Boolean {
        return false
    }
}
