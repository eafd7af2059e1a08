package jp.syteren.domain.entity.core.common

import com.squareup.moshi.Json

/**
 * 絞り込み条件のエンティティ
 */
data class FilteringTerm(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "levels")
    val levels: List<Int> = listOf(),
)
