package amusement

import android.content.Context
import api.ApiClient
import cn.t_2
import jp.syteren.domain.entity.store.core.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope
import app.navigation.NavigationModule
import app.store.query.StoreListQuery

class AmusementQueryImpl(
        private val context: Context,
        private val coroutineScope: CoroutineScope
) : StoreListQuery(context, coroutineScope), NavigationModule.NavigationQuery {

    /**
     * The endpoint is chosen on each call, so a sign-in or sign-out applies to the next request.
     */
    override val apiCall: suspend () -> t_2<ResponseStoreList> = {
        val authentication = ApiClient.authentication
        val service = ApiClient.service
        if (authentication == null || authentication.isGuest) {
            service.getStoreAmusementListGuest()
        } else {
            service.getStoreAmusementList()
        }
    }

}
