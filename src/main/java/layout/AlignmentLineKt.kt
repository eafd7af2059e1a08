package layout

import kotlin.math.max
import kotlin.math.min

/**
 * Created with [min] as its merge function.
 */
internal val minMerger = MergingAlignmentLine(::min)

/**
 * Created with [max] as its merge function.
 */
internal val maxMerger = MergingAlignmentLine(::max)

/**
 * For a line built with max, positions 10 and 14 merge to 14.
 */
internal fun AlignmentLine.mergePositions(position1: Int, position2: Int): Int =
    merger(position1, position2)
