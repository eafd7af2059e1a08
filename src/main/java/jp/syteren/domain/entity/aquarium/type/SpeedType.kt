/*
 * Maps each speed to an inclusive duration range, where Lock's 0..0 holds only zero.
 */
package jp.syteren.domain.entity.aquarium.type



/**
 * 魚の速度を定義する
 * @param durationRange 時間
 */
enum class SpeedType(val durationRange: IntRange) {

    Quickly(IntRange(10000, 15000)),
    Normal(IntRange(20000, 25000)),
    Slowly(IntRange(30000, 45000)),
    Lock(IntRange(0, 0))
}
