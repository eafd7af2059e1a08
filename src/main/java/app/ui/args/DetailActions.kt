/*
 * Builds NavDirections for leaving the detail information screen. The companion's factory
 * functions are the only way to create the two private action classes. Each action takes its
 * actionId from ActionIds and packs its arguments into a new Bundle every time arguments is read.
 */
package app.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.dto.WebViewArgs

/**
 * 詳細情報画面からの遷移
 */
class DetailActions private constructor() {
    companion object {
        fun toInfoStoreDetail(storeId: Int, pickup: Boolean): NavDirections {
            return ActionDetailInfoFragmentToNavInfoStoreDetail(
                storeId,
                pickup
            )
        }

        fun toWebViewWithChrome(webArgs: WebViewArgs): NavDirections {
            return ActionDetailInfoFragmentToNavWebViewWithChrome(webArgs)
        }
    }

    private data class ActionDetailInfoFragmentToNavInfoStoreDetail(
        private val storeId: Int,
        private val isPickup: Boolean
    ) : NavDirections {
        override val actionId: Int = ActionIds.actionDetailInfoFragmentToNavInfoStoreDetail

        /**
         * The keys storeId and isPickup are what the destination looks up, so renaming one here
         * without changing the reader breaks argument lookup.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("storeId", storeId)
                result.putBoolean("isPickup", isPickup)
                return result
            }
    }

    private data class ActionDetailInfoFragmentToNavWebViewWithChrome(
        private val webArgs: WebViewArgs
    ) : NavDirections {
        override val actionId: Int = ActionIds.actionDetailInfoFragmentToNavWebViewWithChrome

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared WebViewArgs class, not on the instance, so every
                // call takes the same branch. Parcelable wins when the class implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
                    result.putParcelable("webArgs", webArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
                    result.putSerializable("webArgs", webArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        WebViewArgs::class.java.name + " must"
                                + " implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The Bundle holds only the single webArgs entry, stored under the key the
                // receiving args class reads.
                return result
            }
    }
}
