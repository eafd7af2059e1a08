package jp.syteren.domain.entity.core.store.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 店舗詳細
 *
 */
@JsonClass(generateAdapter = true)
data class ResponseStoreDetail(
    @Json(name = "store")
    val store: StoreDetail?
)
