/*
 * Builds the navigation action that leaves the electronic store-shop coupon screen for the main
 * activity and carries a MainActivityControlType. Callers get it only through create, which wraps
 * the value in a private data class. The navigation component then reads actionId and arguments
 * from the returned NavDirections.
 */
package app.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import navigation.NavActionIds
import jp.syteren.domain.entity.core.type.MainActivityControlType
import java.io.Serializable

public class StoreShopCouponDirections private constructor() {
  private data class ToMainActivityAction(
    public val control: MainActivityControlType
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.action_storeShopCouponElectronicFragment_to_navMainActivity

    /**
     * A new Bundle is built on each read, and the receiving screen must look the value up under
     * the key "control".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared type, not the runtime value, so the same branch is taken
        // every time; an enum type counts as Serializable and goes to the second branch.
        if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putParcelable("control", this.control as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putSerializable("control", this.control as Serializable)
        } else {
          throw UnsupportedOperationException(MainActivityControlType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionStoreShopCouponElectronicFragmentToNavMainActivity(control=" + control + ")"
  }

  public companion object {
    public fun create(control: MainActivityControlType): NavDirections = ToMainActivityAction(control)
  }
}
