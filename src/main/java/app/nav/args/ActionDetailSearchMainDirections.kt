/*
 * Builds the NavDirections objects for the five routes that leave the detail search screen.
 * Callers use only the companion factories. Each private action class pairs a fixed action id from
 * NavActionIds with the arguments it packs into a new Bundle every time arguments is read. The
 * keys "couponId", "couponName" and "storeId" are the same keys that CouponDetailsArgs.fromBundle
 * and UseCitizenServiceSearchArgs.fromBundle require, so renaming a key on one side makes the
 * other side throw for a missing argument. The default action carries no arguments.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable
import app.nav.ids.NavActionIds

/**
 * The private constructor keeps the class from being instantiated, so it only groups the companion
 * factories and the private action types.
 */
class ActionDetailSearchMainDirections private constructor() {
    /**
     * couponName is nullable and is stored with putString even when null, so the key is always
     * present. CouponDetailsArgs.fromBundle accepts a present key whose value is null.
     */
    @Suppress("unused")
    private data class ToDialogSearchMainDetailsAction(
        public val couponId: Int,
        public val couponName: String?,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.toDialogSearchMainDetails

        /**
         * The getter builds a fresh Bundle on each read, so changing a returned Bundle never
         * changes the action or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("couponId", this.couponId)
                result.putString("couponName", this.couponName)
                return result
            }

        /**
         * Combines the fields with the 31 multiplier and hashes a null couponName as 0. For
         * example, couponId 5 with a null name gives 31 * 5 + 0 = 155. Equality still comes from
         * the data class and compares both fields, so equal actions get equal hashes.
         */
        override fun hashCode(): Int {
            var result = couponId
            result = 31 * result + (couponName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "ActionDetailSearchMainFragmentToDialogSearchMainDetailsFragment(couponId=$couponId, couponName=$couponName)"
    }

    /**
     * Carries a non-null url under the key "url"; there is no null or empty check here.
     */
    @Suppress("unused")
    private data class ToNavFloorWebViewAction(
        public val url: String,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.floorWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }

        override fun hashCode(): Int {
            var result = url.hashCode()
            return result
        }

        override fun toString(): String = "ActionDetailSearchMainFragmentToNavFloorWebView(url=$url)"
    }

    /**
     * The hash is the Int itself, so storeId 42 hashes to 42.
     */
    @Suppress("unused")
    private data class ToUseCitizenServiceSearchAction(
        public val storeId: Int,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.useCitizenServiceSearch

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("storeId", this.storeId)
                return result
            }

        override fun hashCode(): Int {
            var result = storeId
            return result
        }

        override fun toString(): String =
                "ActionDetailSearchMainFragmentToUseCitizenServiceSearchFragment(storeId=$storeId)"
    }

    /**
     * Stores the stamp screen type under the capitalised key "ElectronicStampScreenType", unlike
     * the camel-case keys of the other actions. A receiver must use exactly that spelling.
     */
    @Suppress("unused")
    private data class ToNavElectronicStampAction(
        public val electronicStampScreenType: ElectronicStampScreenType,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.electronicStampScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test uses the runtime class of the value, so a value that implements
                // Parcelable is stored as Parcelable even if it is also Serializable. Java enums
                // are Serializable, so an enum value that is not Parcelable takes the second
                // branch.
                if (Parcelable::class.java.isAssignableFrom(electronicStampScreenType::class.java)) {
                    result.putParcelable("ElectronicStampScreenType",
                            this.electronicStampScreenType as Parcelable)
                } else if(Serializable::class.java.isAssignableFrom(electronicStampScreenType::class.java)) {
                    result.putSerializable("ElectronicStampScreenType",
                            this.electronicStampScreenType as Serializable)
                } else {
                    // The exception is thrown from the arguments getter, so it surfaces only when
                    // navigation reads the arguments, not when toNavElectronicStamp creates the
                    // action.
                    throw UnsupportedOperationException("${electronicStampScreenType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            var result = electronicStampScreenType.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionDetailSearchMainFragmentToNavElectoricStamp(ElectronicStampScreenType=$electronicStampScreenType)"
    }

    companion object {
        /**
         * Gets NavDirections for the action without arguments
         * @return NavDirections
         */
        @JvmStatic
        fun toDefaultAction(): NavDirections = ActionOnlyNavDirections(NavActionIds.defaultAction)

        /**
         * Gets NavDirections for route 'toDialogSearchMainDetails'
         * @return NavDirections
         * @param couponId an Int
         * @param couponName an String
         */
        @JvmStatic
        fun toDialogSearchMainDetails(couponId: Int, couponName: String?): NavDirections =
                ToDialogSearchMainDetailsAction(couponId, couponName)

        /**
         * Gets NavDirections for route 'toNavFloorWebView'
         * @return NavDirections
         * @param url an String
         */
        @JvmStatic
        fun toNavFloorWebView(url: String): NavDirections = ToNavFloorWebViewAction(url)

        /**
         * Gets NavDirections for route 'toUseCitizenServiceSearch'
         * @return NavDirections
         * @param storeId an Int
         */
        @JvmStatic
        fun toUseCitizenServiceSearch(storeId: Int): NavDirections = ToUseCitizenServiceSearchAction(storeId)

        /**
         * Gets NavDirections for route 'toNavElectoricStamp'
         * @return NavDirections
         * @param electronicStampScreenType an ElectronicStampScreenType
         */
        @JvmStatic
        fun toNavElectronicStamp(electronicStampScreenType: ElectronicStampScreenType): NavDirections =
                ToNavElectronicStampAction(electronicStampScreenType)
    }
}
