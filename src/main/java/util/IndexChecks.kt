/*
 * Bounds checks that throw with the offending values in the message.
 */
package util

/** Throws IndexOutOfBoundsException unless 0 <= [index] < [size]. */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

/** Throws unless 0 <= [fromIndex] <= [toIndex] <= [size]. */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    // This is reached only when both bounds are inside the size, so (3, 2, 5) throws
    // IllegalArgumentException rather than IndexOutOfBoundsException.
    require(fromIndex <= toIndex) { "fromIndex: $fromIndex > toIndex: $toIndex" }
}
