/*
 * Builds the two routes that leave the search details dialog: back to detail search with a store
 * id, and on to the electronic coupon screen with a stamp screen type. Each factory returns a
 * private data class whose arguments getter packs a new Bundle. The stamp action chooses
 * Parcelable or Serializable storage at run time and throws only when its arguments are read.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import java.io.Serializable
import app.nav.ids.NavActionIds

public class DialogSearchMainDetailsDirections private constructor() {
    @Suppress("unused")
    private data class ActionDialogToDetailSearchMainAction(
        public val storeId: Int,
    ) : NavDirections {
        /**
         * This uses a different action id from ActionSearchMainDirections' detailSearchMain but
         * the same "storeId" key, so DetailSearchMainFragmentArgs.fromBundle reads either route
         * the same way.
         */
        override val actionId: Int = NavActionIds.detailSearchMainFromDialog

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
                "ActionDialogSearchMainDetailsFragmentToDetailSearchMainFragment(storeId=$storeId)"
    }

    /**
     * Uses the same capitalised "ElectronicStampScreenType" key and the same storage choice as the
     * stamp action in ActionDetailSearchMainDirections.
     */
    @Suppress("unused")
    private data class ToStoreMainCouponElectronicAction(
        public val electronicStampScreenType: ElectronicStampScreenType,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.storeMainCouponElectronic

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the value's runtime class. Parcelable takes precedence, and an
                // enum that is not Parcelable falls to the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(electronicStampScreenType::class.java)) {
                    result.putParcelable("ElectronicStampScreenType",
                            this.electronicStampScreenType as Parcelable)
                } else if(Serializable::class.java.isAssignableFrom(electronicStampScreenType::class.java)) {
                    result.putSerializable("ElectronicStampScreenType",
                            this.electronicStampScreenType as Serializable)
                } else {
                    // The throw happens on each read of arguments, not when
                    // toStoreMainCouponElectronic is called.
                    throw UnsupportedOperationException("${electronicStampScreenType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            var result = electronicStampScreenType.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionDialogSearchMainDetailsFragmentToStoreMainCouponElectronicFragment(ElectronicStampScreenType=$electronicStampScreenType)"
    }

    public companion object {
        /**
         * Gets NavDirections for route 'toDetailSearchMain'
         * @return NavDirections
         * @param storeId an Int
         */
        @JvmStatic
        public fun toDetailSearchMain(storeId: Int): NavDirections =
                ActionDialogToDetailSearchMainAction(storeId)

        /**
         * Gets NavDirections for route 'toStoreMainCouponElectronic'
         * @return NavDirections
         * @param electronicStampScreenType an ElectronicStampScreenType
         */
        @JvmStatic
        public fun toStoreMainCouponElectronic(electronicStampScreenType: ElectronicStampScreenType):
                NavDirections = ToStoreMainCouponElectronicAction(electronicStampScreenType)
    }
}
