/*
 * Supplies the single route out of the search main screen. toDetailSearchMain wraps a store id in
 * an action that puts it under "storeId", the key that DetailSearchMainFragmentArgs.fromBundle
 * requires.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import app.nav.ids.NavActionIds

public class ActionSearchMainDirections private constructor() {
    @Suppress("unused")
    private data class ToDetailSearchMainAction(
        public val storeId: Int,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.detailSearchMain

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("storeId", this.storeId)
                return result
            }

        /**
         * The hash is storeId itself, so two actions for the same store hash and compare as equal.
         */
        override fun hashCode(): Int {
            var result = storeId
            return result
        }

        override fun toString(): String =
                "ActionSearchMainFragmentToDetailSearchMainFragment(storeId=$storeId)"
    }

    public companion object {
        /**
         * Gets NavDirections for route 'toDetailSearchMain'
         * @return NavDirections
         * @param storeId an Int
         */
        @JvmStatic
        public fun toDetailSearchMain(storeId: Int): NavDirections = ToDetailSearchMainAction(storeId)
    }
}
