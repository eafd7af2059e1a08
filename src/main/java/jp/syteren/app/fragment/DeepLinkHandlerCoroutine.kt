package jp.syteren.app.fragment

import app.home.navigation.NavigationActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import navigationutil.navigateFromFragment

/**
 * Coroutine handler for navigating to store detail from a deep link
 *
 * Collects the store detail for the given id and navigates once the store has loaded.
 *
 * @property fragment The HomeFragment instance for access to ViewModels and navigation
 * @property id The store ID to navigate to
 */
internal class DeepLinkHandlerCoroutine(
    private val fragment: HomeFragment,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The flow is collected until the first emission whose store id
     * is non-null triggers navigation.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Get the store detail state for the given id
        fragment.storeDetailViewModel()
            .repository()
            .detailStore()
            .stateFlow()
            .stores()
            .byId(id)
            .stateFlow()
            .first { state ->
                val storeDetail = state.data
                // Navigate once the store has loaded (its id is present)
                if (storeDetail?.id != null) {
                    // Navigation uses the requested id, not storeDetail.id.
                    NavigationActions.toStoreDetail(storeId = id).navigateFromFragment(fragment)
                }
                storeDetail?.id != null
            }
    }
}
