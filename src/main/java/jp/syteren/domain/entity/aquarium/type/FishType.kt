package jp.syteren.domain.entity.aquarium.type

import android.util.Pair

import kotlin.random.Random

private const val KANTO_SEA_USER_POSSESSION_FISH_ID = 2

private const val CORAL_SEA_USER_POSSESSION_FISH_ID = 1

private const val JAPANESE_RIVER_USER_POSSESSION_FISH_ID = 3

private const val JAPANESE_RIVER_MIDDLE_LOW_USER_POSSESSION_FISH_ID = 4

internal fun YBasePositionType.default(): Pair<YBasePositionType, Float> = Pair(this, 0.0f)

/**
 * Finds the aquarium whose idRange holds responseId. This is false for the last AquariumType, when
 * no range matches, or when the list is empty. Otherwise it is true only if this fish is first in
 * belongingFishList.
 */
fun FishType.isNeedAquariumAcquired(): Boolean {
    val aquariumType = AquariumType.values().find {
        it.idRange.first <= responseId && responseId <= it.idRange.last
    }
    return when (aquariumType) {
        AquariumType.values().last() -> false
        else -> {
            val userPossessionType = aquariumType?.let { belongingFishList(it) }?.firstOrNull()
            responseId == userPossessionType?.responseId
        }
    }
}

/**
 * 中心位置を計算する
 * @param displayWidth ウィンドウの幅
 * @return 中心位置（割合が未設定の場合は幅内のランダムな位置）
 */
fun FishType.calculateCenterPosition(displayWidth: Float): Int {
    // A rate of 0.5 with a width of 1080 gives 540. With no rate, the position is random in [0,
    // width), and a width below 1 makes nextInt throw.
    val xRange = absoluteXPositionRate?.let { (displayWidth * it).toInt() }
    return xRange ?: Random.nextInt(0, displayWidth.toInt())
}
