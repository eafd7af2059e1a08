/*
 * Holds one fish's drawing state: position, heading, vertical drift targets and the swim path
 * derived from its FishType and the display width. Path bounds, swim duration and start and goal
 * positions are computed once per instance. swim and turn return modified copies instead of
 * mutating. Because copy runs the constructor again, body properties such as swimDuration and
 * initialProgress get fresh random values in every copy.
 */
package jp.syteren.domain.entity.aquarium.type

import kotlin.random.Random

/**
 * すいそうの魚情報データクラス
 *
 * ※描画に利用される項目についてはここで登録する
 */
data class FishData(
        /** 表示幅 */
        private val displayWidth: Float,
        /** Y軸位置 */
        val yPosition: Float,
        /** Y軸位置の移動幅 */
        val yPositionUnit: Int,
        /** type */
        val fishType: FishType,
        /** 0: x軸位置（魚の絵の左端の位置、漂う場合は一番右下にあたる） */
        val xPosition: Float = 0f,
        /** 常に変化しないのでInitializeできる */
        val centerPosition: Int = fishType.calculateCenterPosition(displayWidth = displayWidth),
        /** 9: viewの左から右に進むときTrue, 右から左に進むときfalse */
        val isStartFromLeft: Boolean = fishType.initialStartFromLeft,
        /** 4: x軸方向移動ベクトルの角度、漂う魚の場合＝０ */
        val swimAngle: Float = 0f,
        /** 5: 微小移動に使う係数 */
        val amplitudeUpperLimit:Float = 0f,
        /** 6: 微小移動に使う係数 */
        val amplitudeLowerLimit:Float = 0f
) {
    /**
     * 1: 泳ぐアニメーション : 該当魚から再計算しないようにクラス内プロパティにしておく
     * 魚の種類から計算される
     */
    val swimDuration: Int = (
            fishType.speedType.durationRange.random(Random) *
            (fishType.movableXRange * 2)
            ).toInt()

    /** 7,8: 左右の移動限界位置 : create時に**一度だけ計算**する */
    private val leftPosition: Float =
            centerPosition - (fishType.movableXRange * displayWidth)
    /**
     * The bounds sit movableXRange display widths on either side of centerPosition. For example,
     * width 1000, center 500 and range 0.2 give 300 to 700.
     */
    private val rightPosition: Float =
            centerPosition + (fishType.movableXRange * displayWidth)
    private val movableRange: Float = rightPosition - leftPosition
    /** 2: 初期位置populate時に一度だけ計算 */
    private val initialProgress: Float = displayWidth * Random.nextFloat()

    /**
     * 2: 魚の初期位置
     * 魚が左から右へ泳ぐときはleftPosition, 右から左へ泳ぐときはrightPositionから開始
     */
    val startPosition = if (this.fishType.initialStartFromLeft) leftPosition else rightPosition
    /** 3: 泳ぐ魚の停止位置 */
    val goalPosition  = if (this.fishType.initialStartFromLeft) rightPosition else leftPosition

    /** 8: 移動次のY座標をYPosition + ランダム幅を使って再計算する */
    private fun nextTargetYPosition(): Float = yPosition + Random.nextInt(-yPositionUnit, yPositionUnit)

    /**
     * 進行方向とcurrentXPositionを反映してcopyする、向きが変わる場合はturnする
     */
    fun swim(isStartFromLeft: Boolean, currentXPosition: Float): FishData {
        // The new heading is compared with the receiver's, not the copy's, so turn runs only when
        // the direction actually flips.
        val fishData = copy(xPosition = currentXPosition, isStartFromLeft = isStartFromLeft)
        return if (isStartFromLeft != this.isStartFromLeft) fishData.turn() else fishData
    }

    /**
     * 方向転換の時コールされる
     * 微小移動の係数を再計算し、泳ぐ魚は角度も再設定した魚データを返す
     */
    fun turn(): FishData {
        // Each drift target is drawn separately from yPosition minus yPositionUnit, up to but not
        // including yPosition plus yPositionUnit.
        val fishData = this.copy(
                // 座標の反映
                amplitudeUpperLimit = nextTargetYPosition(),
                amplitudeLowerLimit = nextTargetYPosition()
        )
        // Fish with the Lock speed type, and fish whose ID falls in either river tank's range,
        // keep their previous swimAngle.
        return if (fishData.fishType.speedType != SpeedType.Lock &&
                fishData.fishType.responseId !in AquariumType.JapaneseRivers.idRange &&
                fishData.fishType.responseId !in AquariumType.JapaneseRiversMiddleLow.idRange
        ) {
            // The angle is a whole number from 0 to 10 inclusive.
            val swimAngleResult = (0..10).random(Random).toFloat()
            // The angle is negated unless the upper drift target lies above the lower one. For
            // example, upper 40, lower 55 and a draw of 7 give -7.
            fishData.copy(swimAngle = if (fishData.amplitudeUpperLimit > fishData.amplitudeLowerLimit) swimAngleResult else (swimAngleResult * -1.0f))
        } else fishData
    }
}
