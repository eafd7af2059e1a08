/*
 * Builds the request that leaves the citizen service screen for the main activity, passing a
 * MainActivityControlType under the "control" key with its own action id. The choice between
 * putParcelable and putSerializable depends on the declared class alone, so every control value is
 * packed the same way.
 */
package app.nav.amusement

import amusement.AmusementActionIds
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.MainActivityControlType

class UseCitizenServiceAmusementDirections private constructor() {
  
  public companion object {
    public fun toMainActivity(control: MainActivityControlType): NavDirections =
        ActionUseCitizenServiceAmusementFragmentToNavMainActivity(control)
  }
  
  
  private data class ActionUseCitizenServiceAmusementFragmentToNavMainActivity(
    private val control: MainActivityControlType,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toMainActivityFromUseCitizen
    
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The branch is fixed by MainActivityControlType's declared interfaces, and the value is
        // cast to match. An enum type, for example, is always written with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putParcelable("control", this.control as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putSerializable("control", this.control as Serializable)
        } else {
          // The getter throws on every read only when the declared class implements neither
          // Parcelable nor Serializable.
          throw UnsupportedOperationException(MainActivityControlType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
