/*
 * Builds the navigation action from the citizen service shop screen to the main activity, carrying
 * a MainActivityControlType under the argument key "control". create is the only way to get one;
 * it returns the private data class as plain NavDirections, so two actions with equal control
 * values compare equal.
 */
package app.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import navigation.NavActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

public class UseCitizenServiceShopDirections private constructor() {
  private data class ToMainActivityAction(
    public val control: MainActivityControlType
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.action_useCitizenServiceShopFragment_to_navMainActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends only on the class of MainActivityControlType, so it never varies
        // between calls; the else branch throws only when the type is neither Parcelable nor
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putParcelable("control", this.control as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java))
            {
          result.putSerializable("control", this.control as Serializable)
        } else {
          throw UnsupportedOperationException(MainActivityControlType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionUseCitizenServiceShopFragmentToNavMainActivity(control=" + control + ")"
  }

  public companion object {
    public fun create(control: MainActivityControlType): NavDirections = ToMainActivityAction(control)
  }
}
