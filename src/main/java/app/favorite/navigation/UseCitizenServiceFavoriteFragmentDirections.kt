/*
 * Builds the single direction from the citizen service screen to the main activity, passing a
 * MainActivityControlType under "control". The factory hides the private data class behind
 * NavDirections, and every read of arguments builds a new Bundle.
 */
package app.favorite.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.navigation.NavigationActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

class UseCitizenServiceFavoriteFragmentDirections {

    private data class ActionUseCitizenServiceFavoriteFragmentToNavMainActivity(
        val control: MainActivityControlType
    ) : NavDirections {
        override val actionId: Int =
            NavigationActionIds.actionUseCitizenServiceFavoriteFragmentToNavMainActivity

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The Parcelable check runs first, so a type implementing both interfaces is
                // stored with putParcelable, and the cast happens only after its check succeeds.
                // Enum types are Serializable in Java and take the second branch.
                if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    __result.putParcelable("control", this@ActionUseCitizenServiceFavoriteFragmentToNavMainActivity.control as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
                    __result.putSerializable("control", this@ActionUseCitizenServiceFavoriteFragmentToNavMainActivity.control as Serializable)
                } else {
                    // This is thrown when the arguments are read, not when the factory is called.
                    throw UnsupportedOperationException(MainActivityControlType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionToNavMainActivity(control: MainActivityControlType): NavDirections =
            ActionUseCitizenServiceFavoriteFragmentToNavMainActivity(control)
    }
}
