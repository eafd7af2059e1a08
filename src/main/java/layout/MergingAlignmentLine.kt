package layout

/** An alignment line whose positions from several children are combined by [merger] (min or max). */
class MergingAlignmentLine(merger: (Int, Int) -> Int) : AlignmentLine(merger)
