package ch

import android.app.Activity
import app.deeplink.DeepLinkStoreDirections
import app.store.navigation.CitizenServiceNavigation
import navigation.navigateFromActivity

/** After a citizen service use from the QR store screen, opens its use screen in the same graph. */
object DefaultStoreCallback : CitizenServiceNavigation.StoreNavigator<(Activity) -> Unit> {
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        DeepLinkStoreDirections.storeDetailAction(storeId).navigateFromActivity(activity)
    }
}
