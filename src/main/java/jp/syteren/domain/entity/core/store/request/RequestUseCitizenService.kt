/*
 * Request body carrying the store ID, sent by Moshi as store_id.
 */
package jp.syteren.domain.entity.core.store.request

import com.squareup.moshi.Json

data class RequestUseCitizenService(
    @Json(name = "store_id")
    val storeId: Int? = null
)
