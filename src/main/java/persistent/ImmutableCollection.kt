package persistent

/** A read-only collection whose contents never change (the base of ImmutableList, ImmutableSet, PersistentList). */
interface ImmutableCollection<out E> : Collection<E>
