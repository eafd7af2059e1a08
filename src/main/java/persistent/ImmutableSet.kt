/*
 * Joins Set with ImmutableCollection and adds no members of its own.
 */
package persistent

interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
