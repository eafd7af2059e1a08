/*
 * Sealed base for alignment lines, where merger combines two positions of one line into one.
 */
package layout

sealed class AlignmentLine(val merger: (Int, Int) -> Int) {

    companion object
}
