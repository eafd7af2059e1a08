/*
 * Velocity estimate with its confidence, duration in milliseconds and an offset.
 */
package tracking

import androidx.compose.ui.geometry.Offset

data class VelocityEstimate(
    val pixelsPerSecond: Offset,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Offset
) {
    companion object {
        /**
         * Zero velocity and offset, confidence 1 and zero duration.
         */
        val defaultEstimate = VelocityEstimate(Offset.Zero, 1f, 0, Offset.Zero)
    }
}
