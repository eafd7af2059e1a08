/*
 * Lists coupon label kinds, each paired with an optional drawable.
 */
package jp.syteren.domain.entity.core.coupon.type

import androidx.annotation.DrawableRes
import jp.syteren.domain.entity.core.R

/**
 * Order matters, since labels can be stored by ordinal. New is 3, and reordering entries would
 * change the mapping.
 */
enum class CouponLabelType(@DrawableRes val labelImageId: Int?) {
    /**
     * ラベル無し
     */
    Non(null),
    /**
     * Special
     */
    Spacial(R.drawable.ic_coupon_label_special),
    /**
     * Limited
     */
    Limited(R.drawable.ic_coupon_label_limited),
    /**
     * New
     */
    New(R.drawable.ic_coupon_label_new),

    /**
     * Recommend
     */
    Recommend(R.drawable.ic_coupon_label_recommend)
}
