/*
 * Builds the navigation directions that leave the store details screen. They lead to a coupon
 * details dialog, a global web view, an electronic stamp screen, a floor web view and the citizen
 * service screen. The companion factory returns each one as NavDirections, so callers never see
 * the private classes behind them. Each class pairs a fixed action id with an arguments bundle,
 * and every read of arguments builds a new bundle. The bundle keys match the property names.
 */
package app.ui.store

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import storeui.R

class StoreDetailsFragmentDirections {
    companion object ActionFactory {
        fun couponDetails(couponId: Int, couponName: String?): NavDirections =
            ActionStoreDetailsFragmentToDialogCouponDetailsFragment(couponId, couponName)

        /**
         * ActionOnlyNavDirections carries only the global action id, with an empty arguments
         * bundle.
         */
        fun webViewAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_webViewFragment)

        fun electronicStampAction(type: ElectronicStampScreenType): NavDirections =
            ActionStoreDetailsFragmentToNavElectoricStamp(type)

        fun webView(url: String): NavDirections = ActionStoreDetailsFragmentToNavFloorWebView(url)

        /**
         * UseCitizenServiceFragmentArgs.fromBundle reads the storeId put here back under the same
         * "storeId" key.
         */
        fun citizenService(storeId: Int): NavDirections =
            ActionStoreDetailsFragmentToUseCitizenServiceFragment(storeId)
    }

    /**
     * Being data classes, two directions with equal properties compare equal and share a hash
     * code.
     */
    private data class ActionStoreDetailsFragmentToUseCitizenServiceFragment(
        val storeId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_store_details_fragment_to_use_citizen_service_fragment

        fun e(): Int = actionId

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("storeId", this.storeId)
            return result
        }
    }

    private data class ActionStoreDetailsFragmentToNavFloorWebView(
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_store_details_fragment_to_nav_floor_web_view

        fun e(): Int = actionId

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }
    }

    private data class ActionStoreDetailsFragmentToNavElectoricStamp(
        val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        override val actionId: Int = R.id.action_store_details_fragment_to_nav_electoric_stamp

        fun e(): Int = actionId

        override val arguments: Bundle get() {
            val result = Bundle()
            // Unlike MainActivityDirections, this check looks at the value's runtime class, so a
            // subclass that implements Parcelable is stored as a parcelable even when its declared
            // type is not.
            @Suppress("UNCHECKED_CAST")
            if (Parcelable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                result.putParcelable("ElectronicStampScreenType", this.ElectronicStampScreenType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(this.ElectronicStampScreenType.javaClass)) {
                result.putSerializable("ElectronicStampScreenType", this.ElectronicStampScreenType as Serializable)
            } else {
                throw UnsupportedOperationException(this.ElectronicStampScreenType.javaClass.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionStoreDetailsFragmentToDialogCouponDetailsFragment(
        val couponId: Int,
        val couponName: String?) : NavDirections {

        override val actionId: Int = R.id.action_storeDetailsFragment_to_dialog_coupon_details_fragment

        fun e(): Int = actionId

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("couponId", this.couponId)
            // A null couponName is stored as a null string, so the key is present either way.
            result.putString("couponName", this.couponName)
            return result
        }
    }
}
