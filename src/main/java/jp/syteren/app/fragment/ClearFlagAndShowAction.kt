package jp.syteren.app.fragment

import android.app.Activity
import lantario.LantaRioCommand

/**
 * Clears the fragment's deep link handled flag and then opens the store for the given activity.
 *
 * @property fragment The HomeFragment instance for accessing deep link state
 */
internal class ClearFlagAndShowAction(private val fragment: HomeFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Clearing the flag first leaves it false even if openStore throws.
        fragment.deepLinkHandled().set(false)
        LantaRioCommand.openStore(activity)
    }
}
