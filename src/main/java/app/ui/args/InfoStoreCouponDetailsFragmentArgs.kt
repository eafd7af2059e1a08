/*
 * Restores coupon detail arguments from a Bundle. couponId and isPickup are read with primitive
 * getters after a presence check, and the result carries them together with couponName.
 */
package app.ui.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * クーポン詳細画面へ遷移するときの引数
 *
 * @property couponId クーポンID
 * @property isPickup 受取モードの利用表示
 * @property couponName クーポン名
 */
data class InfoStoreCouponDetailsFragmentArgs(
    val couponId: Int,
    val isPickup: Boolean,
    val couponName: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoStoreCouponDetailsFragmentArgs {
            bundle.classLoader = InfoStoreCouponDetailsFragmentArgs::class.java.classLoader

            val couponId: Int
            // Without this check, getInt would return 0 for a missing key and the coupon would get
            // a made-up ID.
            if (bundle.containsKey("couponId")) {
                couponId = bundle.getInt("couponId")
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }

            val pickup: Boolean
            if (bundle.containsKey("isPickup")) {
                pickup = bundle.getBoolean("isPickup")
            } else {
                throw IllegalArgumentException("Required argument \"isPickup\" is missing and does not have an android:defaultValue")
            }

            // couponName is nullable, yet its key is still required. A Bundle that maps couponName
            // to null gives a null name, while a Bundle without the key throws.
            val couponName: String?
            if (bundle.containsKey("couponName")) {
                couponName = bundle.getString("couponName")
            } else {
                throw IllegalArgumentException("Required argument \"couponName\" is missing and does not have an android:defaultValue")
            }

            return InfoStoreCouponDetailsFragmentArgs(
                couponId,
                pickup,
                couponName
            )
        }
    }
}
