/*
 * Offers six navigation actions from the stamp-gift store details screen: back to a coupon detail,
 * to a default screen, to a floor web view with a URL, to a store detail, to a citizen-service
 * screen and to an electronic stamp screen. Most factories return a private data class whose
 * arguments getter builds a new Bundle on each read. toDefaultScreen uses ActionOnlyNavDirections,
 * and actionFor uses an anonymous object. The keys written here must match what each destination
 * reads.
 */
package qg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import pg.ActionIds
import androidx.core.os.bundleOf
import jp.co.my.sunshine.city.R
import java.io.Serializable

class StampGiftStoreDetailsDirections {
    companion object {
        fun toCouponDetail(
            stampCardId: Int,
            requiredStampsCount: Int,
            giftId: Int
        ): NavDirections {
            return ActionStoreDetailsToCouponDetail(
                stampCardId,
                requiredStampsCount,
                giftId
            )
        }

        fun toDefaultScreen(): NavDirections {
            // ActionOnlyNavDirections carries just the id and an empty argument Bundle, so nothing
            // is passed to the default screen.
            return ActionOnlyNavDirections(ActionIds.storeDetailsToDefaultScreen)
        }

        fun toFloorWebView(url: String): NavDirections {
            return ActionStoreDetailsToFloorWebView(
                url
            )
        }

        /** Opens the store detail of [storeId] (the stores' screen store_detail). */
        fun actionFor(storeId: Int): NavDirections = object : NavDirections {
            // Unlike the other factories, this uses a resource id from R rather than ActionIds,
            // and as an anonymous object it lacks data-class equals and toString.
            override val actionId = R.id.store_detail
            // The Bundle is built once when the object is created, so every read of arguments
            // returns the same instance, unlike the getters below that allocate a new one each
            // time.
            override val arguments = bundleOf("storeId" to storeId)
        }

        fun toUseCitizenService(storeId: Int): NavDirections {
            return ActionStoreDetailsToUseCitizenService(
                storeId
            )
        }

        fun toElectronicStamp(
            ElectronicStampScreenType: ElectronicStampScreenType
        ): NavDirections {
            return ActionStoreDetailsToElectronicStamp(
                ElectronicStampScreenType
            )
        }
    }

    private data class ActionStoreDetailsToCouponDetail(
        val stampCardId: Int,
        val requiredStampsCount: Int,
        val giftId: Int
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.storeDetailsToCouponDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These are the same three keys StampGiftCouponDetailFragmentArgs.fromBundle
                // requires, so this action and ListStampFragmentDirections.toCouponDetail fill the
                // destination the same way.
                result.putInt("stampCardId", this.stampCardId)
                result.putInt("requiredStampsCount", this.requiredStampsCount)
                result.putInt("giftId", this.giftId)
                return result
            }

        override fun toString(): String =
                "ActionStampGiftStoreDetailsFragmentToStampGiftCouponDetail(stampCardId=$stampCardId, requiredStampsCount=$requiredStampsCount, giftId=$giftId)"
    }

    private data class ActionStoreDetailsToFloorWebView(
        val url: String
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.storeDetailsToFloorWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // url is non-null by its type, so this key is always present with a non-null
                // String value.
                result.putString("url", this.url)
                return result
            }

        override fun toString(): String =
                "ActionStampGiftStoreDetailsFragmentToNavFloorWebView(url=$url)"
    }

    private data class ActionStoreDetailsToUseCitizenService(
        val storeId: Int
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.storeDetailsToUseCitizenService

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This is the only key StampGiftUseCitizenServiceFragmentArgs.fromBundle requires.
                result.putInt("storeId", this.storeId)
                return result
            }

        override fun toString(): String =
                "ActionStampGiftStoreDetailsFragmentToStampGiftUseCitizenServiceFragment(storeId=$storeId)"
    }

    private data class ActionStoreDetailsToElectronicStamp(
        val ElectronicStampScreenType: ElectronicStampScreenType
    ) : NavDirections {
        override val actionId: Int =
                ActionIds.storeDetailsToElectronicStamp

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The property shadows the type name, so these checks use the value's runtime class.
                if (Parcelable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    // The key is spelled exactly like the property, capital first letter included,
                    // so the receiving side must read "ElectronicStampScreenType".
                    result.putParcelable("ElectronicStampScreenType",
                            this.ElectronicStampScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ElectronicStampScreenType::class.java)) {
                    result.putSerializable("ElectronicStampScreenType",
                            this.ElectronicStampScreenType as Serializable)
                } else {
                    // This is thrown from the getter, so an unsupported type fails only when
                    // navigation reads the arguments.
                    throw UnsupportedOperationException(ElectronicStampScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
                "ActionStampGiftStoreDetailsFragmentToNavElectoricStamp(ElectronicStampScreenType=${this.ElectronicStampScreenType})"
    }
}
