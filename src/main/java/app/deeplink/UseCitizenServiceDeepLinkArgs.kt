/*
 * Reads the store id that the use-citizen-service deep-link destination receives and wraps it in
 * an immutable value. fromBundle is the only path from a Bundle. It demands the "storeId" key,
 * which UseCitizenServiceAction in DeepLinkStoreDirections writes, and equality and hashing follow
 * that single id.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

class UseCitizenServiceDeepLinkArgs(
    private val storeId: Int,
) : NavArgs {
    companion object UseCitizenServiceArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UseCitizenServiceDeepLinkArgs {
            // Setting the class loader before any read lets the bundle unmarshal app-defined
            // classes it may hold.
            bundle.classLoader = UseCitizenServiceDeepLinkArgs::class.java.classLoader
            val storeId = if(bundle.containsKey("storeId")) {
                bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return UseCitizenServiceDeepLinkArgs(storeId)
        }
    }

    fun getStoreId(): Int {
        return this.storeId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UseCitizenServiceDeepLinkArgs) return false

        return this.storeId == other.storeId
    }

    override fun hashCode(): Int {
        return storeId.hashCode()
    }

    override fun toString(): String {
        return "UseCitizenServiceDeepLinkFragmentArgs(storeId=$storeId)"
    }
}
