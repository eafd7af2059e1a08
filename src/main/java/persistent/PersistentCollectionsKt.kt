/*
 * Factory functions that return empty map, list and set instances from the implementation
 * packages.
 */
package persistent

import listimpl.emptyPersistentList
import mapimpl.PersistentMapImpl
import setimpl.PersistentSetImpl

fun <K, V> persistentMapOf(): ImmutableMap<K, V> = PersistentMapImpl.empty()

fun <E> persistentListOf(): PersistentList<E> = emptyPersistentList()

fun <E> persistentSetOf(): PersistentSet<E> = PersistentSetImpl.empty()
