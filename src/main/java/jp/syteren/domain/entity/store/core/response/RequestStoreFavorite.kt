/*
 * Builds a JSON body carrying store_id from a StoreDetail's id converted with toInt; create
 * returns null when the detail or its id is null.
 */
package jp.syteren.domain.entity.store.core.response

import com.squareup.moshi.Json
import jp.syteren.domain.entity.core.store.response.StoreDetail

data class RequestStoreFavorite(
    @Json(name = "store_id") val storeId: Int? = null
) {
    companion object {
        fun create(storeDetail: StoreDetail?): RequestStoreFavorite? {
            return storeDetail?.id?.let {
                RequestStoreFavorite(it.toInt())
            }
        }
    }
}
