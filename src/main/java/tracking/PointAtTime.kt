/*
 * Holds one sample: a two-dimensional offset paired with a Long time.
 */
package tracking

import androidx.compose.ui.geometry.Offset

data class PointAtTime(val point: Offset, val time: Long)
