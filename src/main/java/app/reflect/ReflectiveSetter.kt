package app.reflect

/**
 * Extends the getter, so every setter property can also be read.
 */
interface ReflectiveSetter<V> : ReflectiveGetter<V> {

    interface SetterAccessor<V> : ReflectiveGetter.GetterAccessor<V>, ReflectiveFunction<Unit>

    /**
     * Returns an auxiliary object that may be used to call the setter of this property.
     */
    val setterAccessor: SetterAccessor<V>
}
