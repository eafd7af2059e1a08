/*
 * Maps each top-right coupon icon state to an optional drawable resource.
 */
package jp.syteren.domain.entity.core.coupon.type

import androidx.annotation.DrawableRes
import jp.syteren.domain.entity.core.R

/**
 * None holds null instead of a drawable id, so any reader of drawable must handle null.
 */
enum class CouponTopRightIconType(@DrawableRes val drawable: Int?) {
    /**
     * 何も無し
     */
    None(null),

    /**
     * お気に入りアイコン
     */
    Favorite(R.drawable.ic_favorite),

    /**
     * 非お気に入りアイコン
     */
    UnFavorite(R.drawable.ic_un_favorite),

    /**
     * キャンセルアイコン
     */
    Cancel(R.drawable.ic_coupon_cancel)
}
