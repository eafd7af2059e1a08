/*
 * Contract exposing measure, a width and height, and positions keyed by alignment line.
 */
package layout

internal interface AlignmentLinesOwner {
    fun measure()

    val width: Int

    val height: Int

    val alignmentLines: Map<AlignmentLine, Int>
}
