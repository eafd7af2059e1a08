package jp.syteren.domain.entity.coupon.response

import io.realm.RealmList

import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.response.mockListCoupon

/**
 * クーポン情報モック
 * @return ResponseListCoupon
 */
fun mockResponseListCoupon(): ResponseListCoupon = ResponseListCoupon(
    coupons = RealmList<Coupon>().apply { mockListCoupon().forEach { add(it) } }
)
