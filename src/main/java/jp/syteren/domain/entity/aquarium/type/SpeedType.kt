package jp.syteren.domain.entity.aquarium.type

import qj.i_2

/**
 * 魚の速度を定義する
 * @param durationRange 時間
 */
enum class SpeedType(val durationRange: i_2) {

    Quickly(i_2(10000, 15000)),
    Normal(i_2(20000, 25000)),
    Slowly(i_2(30000, 45000)),
    /**
     * Lock is the only entry whose two bounds are both zero.
     */
    Lock(i_2(0, 0))
}
