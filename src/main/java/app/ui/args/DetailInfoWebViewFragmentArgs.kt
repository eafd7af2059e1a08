/*
 * Reads isPickup, webArgs and storeId from a Bundle in that order. It throws
 * IllegalArgumentException at the first key that is absent, so a returned object holds all three
 * values.
 */
package app.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.syteren.domain.entity.core.dto.WebViewArgs

/**
 * 詳細情報WebView画面の引数
 *
 * @property isPickup 受取モードの利用表示
 * @property webArgs WebViewの引数
 * @property storeId 店舗ID
 */
data class DetailInfoWebViewFragmentArgs(
    val isPickup: Boolean,
    val webArgs: WebViewArgs,
    val storeId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailInfoWebViewFragmentArgs {
            bundle.classLoader = DetailInfoWebViewFragmentArgs::class.java.classLoader
            val __isPickup: Boolean
            // The presence check matters because getBoolean would silently return false for a
            // missing key.
            if (bundle.containsKey("isPickup")) {
                __isPickup = bundle.getBoolean("isPickup")
            } else {
                throw IllegalArgumentException("Required argument \"isPickup\" is missing and does not have an android:defaultValue")
            }
            val __webArgs: WebViewArgs?
            if (bundle.containsKey("webArgs")) {
                // Before any read, this throws if WebViewArgs is neither Parcelable nor
                // Serializable, because such a value has no form it could take inside a Bundle.
                if (!Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)
                    && !Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)
                ) {
                    throw UnsupportedOperationException(
                        WebViewArgs::class.java.name + " must"
                                + " implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type makes this cast throw ClassCastException. A
                // stored null passes the cast and is rejected just below, because webArgs is
                // non-null in the data class.
                __webArgs = bundle.get("webArgs") as WebViewArgs?
                if (__webArgs == null) {
                    throw IllegalArgumentException("Argument \"webArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"webArgs\" is missing and does not have an android:defaultValue")
            }
            val __storeId: Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return DetailInfoWebViewFragmentArgs(__isPickup, __webArgs, __storeId)
        }
    }
}
