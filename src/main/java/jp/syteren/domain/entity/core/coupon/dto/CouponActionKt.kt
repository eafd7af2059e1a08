/*
 * JvmName sets the Java class name for these no-op factories.
 */
@file:JvmName("CouponActionKt")

package jp.syteren.domain.entity.core.coupon.dto

@Suppress("FunctionName")
fun mockCouponAction() = CouponAction(
    navCouponTopRight = {},
    couponDetails = {},
    dialogSelectCoupon = {},
    navFavoriteList = {},
)

/**
 * Passes two positional no-op lambdas to CouponDetailAction.
 */
@Suppress("FunctionName")
fun mockCouponDetailAction() = CouponDetailAction(
    {},
    {},
)
