/*
 * Builds the request that leaves the coupon electronic stamp screen for the main activity,
 * carrying a MainActivityControlType under the "control" key. The Parcelable and Serializable
 * tests here run on the declared class, not the runtime class of the value, so every value takes
 * the same branch. The cast in that branch must therefore hold for whatever value is passed.
 */
package app.nav.amusement

import amusement.AmusementActionIds
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.MainActivityControlType

class StoreAmusementCouponElectronicDirections private constructor() {
  
  public companion object {
    public fun toMainActivity(control: MainActivityControlType): NavDirections =
        ActionStoreAmusementCouponElectronicFragmentToNavMainActivity(control)
  }
  
  
  private data class ActionStoreAmusementCouponElectronicFragmentToNavMainActivity(
    private val control: MainActivityControlType,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toMainActivityFromCoupon
    
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a control type that implements both interfaces is stored
        // with putParcelable. An enum type takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putParcelable("control", this.control as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putSerializable("control", this.control as Serializable)
        } else {
          // The message names the declared class. If that class implements neither interface,
          // every read of arguments throws.
          throw UnsupportedOperationException(MainActivityControlType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
