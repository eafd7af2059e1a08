/*
 * Immutable list where each modifying operation returns a PersistentList. Its builder accepts
 * ordinary MutableList edits and turns them into a PersistentList again with build.
 */
package persistent

interface PersistentList<E> : ImmutableList<E>, ImmutableCollection<E> {

    fun builder(): PersistentListBuilder<E>

    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }

    fun add(index: Int, element: E): PersistentList<E>
    fun add(element: E): PersistentList<E>
    fun addAll(elements: Collection<E>): PersistentList<E>
    fun remove(element: E): PersistentList<E>
    fun removeAll(elements: Collection<E>): PersistentList<E>
    fun set(index: Int, element: E): PersistentList<E>
    fun removeAll(predicate: (E) -> Boolean): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
}
