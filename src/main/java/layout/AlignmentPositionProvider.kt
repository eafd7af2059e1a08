/*
 * Contract that returns an integer position for a given alignment line.
 */
package layout

internal interface AlignmentPositionProvider {
    fun alignmentPosition(alignmentLine: AlignmentLine): Int
}
