/*
 * Builds the direction from the favourite coupon list to the coupon detail graph. It carries a
 * coupon id and an optional name in a Bundle whose keys match
 * CouponDetailsFragmentArgs.fromBundle. Equality and hashing cover both fields.
 */
package app.ui.store

import android.os.Bundle
import androidx.navigation.NavDirections
import coupon.R

class CouponListDirections {

    private class ToCouponDetailHomeAction(
        private val couponId: Int,
        private val couponName: String?,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_list_coupon_favorite_fragment_to_nav_coupon_detail_home

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("couponId", couponId)
                // putString with a null value still creates the key, so the receiving fromBundle
                // does not throw for a missing couponName.
                result.putString("couponName", couponName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCouponDetailHomeAction)
                return false
            if (couponId != other.couponId)
                return false
            if (couponName != other.couponName)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = couponId.hashCode()
            // The hash combines both fields with the multiplier 31, and a null name adds 0. For
            // example, couponId 2 with a null name gives 31 * 2 + 0 = 62.
            result = 31 * result + (couponName?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionListCouponFavoriteFragmentToNavCouponDetailHome(couponId=$couponId, couponName=$couponName)"
    }

    companion object {
        fun toCouponDetailHome(
            couponId: Int,
            couponName: String?
        ): NavDirections = ToCouponDetailHomeAction(couponId, couponName)
    }

}
