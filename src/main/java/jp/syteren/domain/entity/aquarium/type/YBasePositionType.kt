/*
 * Vertical base ratios, from 0.1 to 0.75, to which FishType adds its offset.
 */
package jp.syteren.domain.entity.aquarium.type

/**
 * 縦方向の基準位置（割合）
 */
enum class YBasePositionType(val yPosition: Float) {

    Upper(0.1f),

    Middle(0.3f),

    Downer(0.5f),

    MiddleBottom(0.7f),

    Bottom(0.75f);

}
