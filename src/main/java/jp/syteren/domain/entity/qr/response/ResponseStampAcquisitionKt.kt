/*
 * Provides a fixed sample acquisition: a reward at position 10 on stamp card 1.
 */
@file:JvmName("ResponseStampAcquisitionKt")

package jp.syteren.domain.entity.qr.response

fun mockResponseStampAcquisition() = ResponseStampAcquisition(
    stampAcquisition = StampAcquisition(
        isReward = true,
        position = 10,
        stampCardId = 1
    )
)
