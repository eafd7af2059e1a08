/*
 * Builds the NavDirections that leave the deep-link store detail screen, with one factory function
 * per target. The private constructor leaves the companion object as the only way in. Each
 * function wraps its parameters in a private action class whose actionId comes from ActionIds and
 * whose arguments getter packs the parameters into a fresh Bundle, under the keys the receiving
 * side reads. The action classes compare by their fields, so directions built from equal
 * parameters are equal and hash alike.
 */
package app.deeplink

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import deeplinkresources.ActionIds

class DeepLinkStoreDirections private constructor() {
    companion object DeepLinkStoreFactory {
        /**
         * Carries no arguments; ActionOnlyNavDirections supplies only the action id, and its
         * bundle is empty.
         */
        fun defaultAction(): NavDirections {
            return ActionOnlyNavDirections(
                actionId = ActionIds.actionDeepLinkStoreDetailFragmentDefault
            )
        }
        fun webViewAction(url: String): NavDirections {
            return WebViewAction(
                targetUrl = url
            )
        }
        fun couponDetailsAction(couponId: Int, couponName: String?): NavDirections {
            return CouponDetailsDialogAction(
                couponId = couponId, couponName = couponName
            )
        }
        fun electronicStampAction(type: ElectronicStampScreenType): NavDirections {
            return ElectronicNordeTecAction(
                screenType = type
            )
        }
        /**
         * The store id travels in UseCitizenServiceAction, whose bundle uses the "storeId" key
         * that both UseCitizenServiceDeepLinkArgs.fromBundle and
         * StoreDetailFragmentArgs.fromBundle require.
         */
        fun storeDetailAction(storeId: Int): NavDirections {
            return UseCitizenServiceAction(
                storeId = storeId
            )
        }
    }


    private class WebViewAction(
        private val targetUrl: String,
    ) : NavDirections {
        override val actionId = ActionIds.actionDeepLinkStoreDetailFragmentToNavFloorWebView

        /**
         * A new Bundle is built on every read, so changes a caller makes to one returned bundle
         * never reach later reads; the url goes under the "url" key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.targetUrl)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewAction) return false

            if (this.targetUrl != other.targetUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = targetUrl.hashCode()

            return result
        }

        override fun toString(): String {
            return "ActionDeepLinkStoreDetailFragmentToNavFloorWebView(url=$targetUrl)"
        }
    }

    private class UseCitizenServiceAction(
        private val storeId: Int,
    ) : NavDirections {
        override val actionId = ActionIds.actionDeepLinkStoreDetailFragmentToUseCitizenServiceDeepLinkFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a primitive int, so the reading side must use getInt with the same
                // "storeId" key.
                result.putInt("storeId", this.storeId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UseCitizenServiceAction) return false

            return this.storeId == other.storeId
        }

        override fun hashCode(): Int {
            return storeId.hashCode()
        }

        override fun toString(): String {
            return "ActionDeepLinkStoreDetailFragmentToUseCitizenServiceDeepLinkFragment(storeId=$storeId)"
        }
    }

    private class CouponDetailsDialogAction(
        private val couponId: Int,
        private val couponName: String?,
    ) : NavDirections {
        override val actionId = ActionIds.actionDeepLinkStoreDetailFragmentToDialogDeepLinkCouponDetailsFragment

        /**
         * Writes couponId and couponName under the keys that CouponDetailsFragmentArgs.fromBundle
         * requires. couponName is put even when it is null, so that key is always present and the
         * required-key check on the reading side does not throw.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("couponId", this.couponId)
                result.putString("couponName", this.couponName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CouponDetailsDialogAction) return false

            if (this.couponId != other.couponId) return false
            if (this.couponName != other.couponName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = couponId.hashCode()
            // Same hash formula as CouponDetailsFragmentArgs, so an action and the args it
            // produces hash the same pair consistently, for example couponId 5 and a null name
            // give 155.
            result = 31 * result + (couponName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionDeepLinkStoreDetailFragmentToDialogDeepLinkCouponDetailsFragment(couponId=$couponId, couponName=$couponName)"
        }
    }

    private class ElectronicNordeTecAction(
        private val screenType: ElectronicStampScreenType,
    ) : NavDirections {
        override val actionId = ActionIds.actionDeepLinkStoreDetailFragmentToNavElectronicStamp

        // The value's runtime class decides how it is stored.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a type implementing both interfaces goes through
                // putParcelable. An enum value fails this check but passes the next one, because
                // every Java enum is Serializable, and it is written with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(this.screenType.javaClass)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("ElectronicStampScreenType", this.screenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.screenType.javaClass)) {
                    result.putSerializable("ElectronicStampScreenType", this.screenType)
                } else {
                    // Reached only when the runtime class implements neither interface. The
                    // exception surfaces when arguments is read during navigation, not when
                    // electronicStampAction creates the action.
                    throw UnsupportedOperationException(
                        this.screenType.javaClass.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ElectronicNordeTecAction) return false

            // Equality rests on ElectronicStampScreenType's own equals, and hashCode uses that
            // type's hashCode so the two stay consistent.
            if (this.screenType != other.screenType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = screenType.hashCode()

            return result
        }

        override fun toString(): String {
            return "ActionDeepLinkStoreDetailFragmentToNavElectoricStamp(ElectronicStampScreenType=$screenType)"
        }
    }

}
