/*
 * Rebuilds the detail screen's arguments from a navigation Bundle and requires both the id and
 * isPickup keys.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * 詳細情報画面の引数
 *
 * @property id ID
 * @property isPickup 受取モードの利用表示
 */
data class DetailInfoFragmentArgs(val id: Int, val isPickup: Boolean) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailInfoFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal its contents
            // with this module's classes.
            bundle.classLoader = DetailInfoFragmentArgs::class.java.classLoader
            val __id: Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // look the same as a real id of 0.
            if (bundle.containsKey("id")) {
                __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __isPickup: Boolean
            if (bundle.containsKey("isPickup")) {
                __isPickup = bundle.getBoolean("isPickup")
            } else {
                throw IllegalArgumentException("Required argument \"isPickup\" is missing and does not have an android:defaultValue")
            }
            return DetailInfoFragmentArgs(__id, __isPickup)
        }
    }
}
