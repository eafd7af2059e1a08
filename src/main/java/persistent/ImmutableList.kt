/*
 * Read-only list type whose subList returns a view and not a copy. ImmutableSubList keeps the
 * source list and an index range, and maps each index onto the source. A sublist of a view becomes
 * one view over the original source.
 */
package persistent

import util.checkElementIndex
import util.checkRangeIndexes

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    private class ImmutableSubList<out E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {

        init {
            checkRangeIndexes(fromIndex, toIndex, source.size)
        }

        private val subSize = toIndex - fromIndex

        override val size: Int get() = subSize

        override fun get(index: Int): E {
            checkElementIndex(index, subSize)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            checkRangeIndexes(fromIndex, toIndex, subSize)
            // Offsets are added to this view's start. For example, subList(1, 3) of a view that
            // starts at 2 becomes a view over source indexes 3 up to 5.
            return ImmutableSubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        ImmutableSubList(this, fromIndex, toIndex)
}
