/*
 * Read-only map that provides a mutable builder, and the builder's build returns an ImmutableMap.
 */
package persistent

interface ImmutableMap<K, out V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, @UnsafeVariance V>

    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap<K, V>
    }
}
