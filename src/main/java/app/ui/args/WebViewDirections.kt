/*
 * Provides the single action from the detail WebView screen to the store detail. It packs storeId
 * and isPickup into a new Bundle on every read of arguments.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * 詳細情報WebView画面からの遷移
 */
class WebViewDirections private constructor() {
    companion object {
        fun toInfoStoreDetail(storeId: Int, isPickup: Boolean): NavDirections {
            return ActionDetailInfoWebViewFragmentToNavInfoStoreDetail(storeId, isPickup)
        }
    }

    private data class ActionDetailInfoWebViewFragmentToNavInfoStoreDetail(
        private val storeId: Int,
        private val isPickup: Boolean
    ) : NavDirections {
        override val actionId: Int = ActionIds.actionDetailInfoWebViewFragmentToNavInfoStoreDetail

        /**
         * Uses the same keys and types as DetailActions.toInfoStoreDetail, so both routes hand the
         * store detail identical arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("storeId", storeId)
                result.putBoolean("isPickup", isPickup)
                return result
            }
    }
}
