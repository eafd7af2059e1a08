/*
 * Holds a coupon list that Realm keys by the query type that fetched it, so each query type keeps
 * one stored list.
 */
package jp.syteren.domain.entity.coupon.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey

import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.type.CouponQueryType

/**
 * クーポン一覧リスト
 */
@RealmData
@JsonClass(generateAdapter = true)
data class ResponseListCoupon(
    // 取得種別
    @PrimaryKey var queryType: String = "",

    // クーポン情報リスト
    @Json(name = "coupons")
    var coupons: RealmList<Coupon>? = null
) : RealmModel {

    var couponQueryType: CouponQueryType? = null
        set(value) {
            field = value
            // Keeps the primary key in step with the enum, and setting null stores an empty key.
            queryType = value?.name ?: ""
        }

}
