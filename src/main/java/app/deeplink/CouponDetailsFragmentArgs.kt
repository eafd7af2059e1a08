/*
 * Reads the coupon arguments that a destination receives out of a Bundle and holds them as an
 * immutable value. fromBundle is the only place the keys are checked. Both keys must be present,
 * which matches what CouponDetailsDialogAction in DeepLinkStoreDirections writes. After that the
 * getters just return the stored fields, and equals and hashCode compare both fields, so instances
 * built from equal bundles count as equal.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

class CouponDetailsFragmentArgs(
    private val couponId: Int,
    private val couponName: String?,
) : NavArgs {
    companion object CouponDetailsArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailsFragmentArgs {
            bundle.classLoader = CouponDetailsFragmentArgs::class.java.classLoader
            // containsKey is needed because getInt returns 0 for a missing key, so a real id of 0
            // could not otherwise be told apart from an absent one.
            val couponId = if(bundle.containsKey("couponId")) {
                bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            // couponName must be present even though its value may be null: a key stored with a
            // null value passes containsKey, and getString then returns null instead of throwing.
            val couponName = if(bundle.containsKey("couponName")) {
                bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }
            return CouponDetailsFragmentArgs(couponId, couponName)
        }
    }

    fun getCouponId(): Int {
        return this.couponId
    }

    fun getCouponName(): String? {
        return this.couponName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponDetailsFragmentArgs) return false

        if (this.couponId != other.couponId) return false
        if (this.couponName != other.couponName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = couponId.hashCode()
        // Example: couponId 5 and couponName null give 31 * 5 + 0 = 155, since Int.hashCode is the
        // value itself and a null name adds 0.
        result = 31 * result + (couponName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeepLinkCouponDetailsFragmentArgs(couponId=$couponId, couponName=$couponName)"
    }
}
