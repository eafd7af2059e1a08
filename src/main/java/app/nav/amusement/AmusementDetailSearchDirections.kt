/*
 * Builds the navigation requests that leave the amusement detail search screen. Each companion
 * function pairs an action id from AmusementActionIds with its arguments and returns them as a
 * NavDirections. Four of the five routes wrap their parameters in a private data class whose
 * arguments getter fills a fresh Bundle on every read, and toTopScreen carries no arguments. The
 * private constructor leaves the companion as the only way to get a request, and each bundle key
 * string must match the key the destination reads, such as "storeId" or "couponId".
 */
package app.nav.amusement

import amusement.AmusementActionIds
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

public class AmusementDetailSearchDirections private constructor() {
  public companion object {
    /**
     * The keys "couponId" and "couponName" are the ones
     * StoreAmusementCouponDetailsFragmentArgs.fromBundle requires. A null couponName is still
     * stored under its key, so that key check passes.
     */
    public fun toDialogAmusementDetails(couponId: kotlin.Int, couponName: kotlin.String?): NavDirections
        = ActionDetailSearchAmusementFragmentToDialogAmusementDetailsFragment(couponId, couponName)
    
    public fun toTopScreen(): NavDirections = ActionOnlyNavDirections(AmusementActionIds.toTopScreen)
    
    public fun toElectronicStamp(type: ElectronicStampScreenType): NavDirections =
        ActionDetailSearchAmusementFragmentToNavElectoricStamp(type)
    
    public fun toFloorWebView(url: String): NavDirections =
        ActionDetailSearchAmusementFragmentToNavFloorWebView(url)
    
    /**
     * The "storeId" key is the one UseCitizenServiceAmusementFragmentArgs.fromBundle reads. Any
     * Int is stored unchecked, including zero and negative values.
     */
    public fun toCitizenService(storeId: Int): NavDirections =
        ActionDetailSearchAmusementFragmentToUseCitizenServiceAmusementFragment(storeId)
  }
  
  private data class ActionDetailSearchAmusementFragmentToDialogAmusementDetailsFragment(
    public val couponId: kotlin.Int,
    public val couponName: kotlin.String?,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toDialogAmusementDetails
    
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so edits a caller makes to one returned Bundle do
        // not show up in later reads.
        val result = Bundle()
        result.putInt("couponId", this.couponId)
        result.putString("couponName", this.couponName)
        return result
      }
  }
  
  private data class ActionDetailSearchAmusementFragmentToNavElectoricStamp(
    public val ElectronicStampScreenType: ElectronicStampScreenType,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toElectronicStamp
    
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the runtime class of the value, not on the declared type
        if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
          result.putParcelable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
          result.putSerializable("ElectronicStampScreenType",
              this.ElectronicStampScreenType as Serializable)
        } else {
          // This is reached only when the runtime class implements neither interface. The getter
          // then throws and returns no Bundle.
          throw UnsupportedOperationException(this.ElectronicStampScreenType.javaClass.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  
  private data class ActionDetailSearchAmusementFragmentToNavFloorWebView(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toFloorWebView
    
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }
  
  private data class ActionDetailSearchAmusementFragmentToUseCitizenServiceAmusementFragment(
    public val storeId: Int,
  ) : NavDirections {
    public override val actionId: Int = AmusementActionIds.toUseCitizenService
    
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        return result
      }
  }
}
