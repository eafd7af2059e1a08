package jp.syteren.domain.entity.core.common

import com.squareup.moshi.Json
import com.squareup.moshi.Json as e_2

/**
 * 絞り込み条件のエンティティ
 */
data class FilteringTerm(

    @e_2(name = "id")
    val id: Int? = null,

    @e_2(name = "name")
    val name: String? = null,

    @e_2(name = "levels")
    val levels: List<Int> = listOf(),
)
