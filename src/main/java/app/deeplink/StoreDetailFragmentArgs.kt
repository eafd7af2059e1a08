/*
 * Rebuilds a store id argument from a Bundle for a destination and holds it as a value compared by
 * that id. fromBundle requires the "storeId" key, which UseCitizenServiceAction in
 * DeepLinkStoreDirections writes, and throws IllegalArgumentException when it is absent.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

class StoreDetailFragmentArgs(
    private val storeId: Int,
) : NavArgs {
    companion object StoreDetailArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailFragmentArgs {
            bundle.classLoader = StoreDetailFragmentArgs::class.java.classLoader
            // containsKey is required because getInt returns 0 for a missing key, which would look
            // the same as a real store id of 0.
            val storeId = if(bundle.containsKey("storeId")) {
                bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            return StoreDetailFragmentArgs(storeId)
        }
    }

    fun getStoreId(): Int {
        return this.storeId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreDetailFragmentArgs) return false

        return this.storeId == other.storeId
    }

    override fun hashCode(): Int {
        return storeId.hashCode()
    }

    override fun toString(): String {
        return "DeepLinkStoreDetailFragmentArgs(storeId=$storeId)"
    }
}
