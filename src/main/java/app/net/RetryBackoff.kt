package app.net

import kotlin.math.pow
import kotlin.random.Random

/**
 * リトライ間隔取得
 *
 * @param count 試行回数
 * @param retryIntervalSec 初期リトライ間隔（秒）
 * @param multiplier リトライ間隔乗数
 * @param randomFactor リトライ間隔調整値
 * @return Long リトライ間隔（ミリ秒）
 */
fun computeDelayMillis(
    count: Int,
    retryIntervalSec: Double = 0.5,
    multiplier: Double = 4.0,
    randomFactor: Double = 0.5
): Long {
    val lowerBound = 1.0 - randomFactor
    val upperBound = 1.0 + randomFactor
    val jitter = Random.nextDouble(lowerBound, upperBound)
    // Count 1 gives exponent 0; count 3 with defaults gives 0.5×16×1000 = 8000 ms, scaled by
    // jitter to 4000–12000 ms.
    val exp = multiplier.pow((count - 1).toDouble())
    return (retryIntervalSec * exp * jitter * 1000).toLong()
}
