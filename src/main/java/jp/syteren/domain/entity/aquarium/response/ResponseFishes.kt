package jp.syteren.domain.entity.aquarium.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.stamp.type.FishItem

/**
 * すいそうの魚リストAPIレスポンス
 */
@JsonClass(generateAdapter = true)
data class ResponseFishes(
        @Json(name = "fishes") val fishes: List<FishItem>?
)
