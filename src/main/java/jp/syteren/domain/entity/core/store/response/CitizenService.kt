package jp.syteren.domain.entity.core.store.response

import io.realm.RealmModel

import jp.syteren.domain.entity.core.annotation.RealmData

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 区民からのサービスのエンティティ
 *
 */
@RealmData
@JsonClass(generateAdapter = true)
data class CitizenService(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "note")
    var note: String? = null
) : RealmModel
