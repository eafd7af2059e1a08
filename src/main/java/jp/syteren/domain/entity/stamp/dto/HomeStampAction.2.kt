package jp.syteren.domain.entity.stamp.dto

/**
 * Every callback is a no-op; the two-parameter lambdas must stay in the constructor's order.
 */
fun mockHomeStampAction() = HomeStampAction(
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    {},
    {},
    {},
)

fun mockStampGiftAction() = StampGiftAction(
    {},
    {},
    {},
)

fun mockStampGiftListAction() = StampGiftListAction {}
