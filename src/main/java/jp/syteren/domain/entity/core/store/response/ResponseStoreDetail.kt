package jp.syteren.domain.entity.core.store.response

import oa.Json
import oa.JsonClass

/**
 * 店舗詳細
 *
 */
@JsonClass(generateAdapter = true)
data class ResponseStoreDetail(
    @Json(name = "store")
    val store: StoreDetail?
)
