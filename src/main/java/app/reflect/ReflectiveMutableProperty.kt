package app.reflect

interface ReflectiveMutableProperty<V> : ReflectiveMutableGetter<V>, ReflectiveSetter<V> {

    /**
     * Also a Function1, so the accessor can be invoked directly with the new value.
     */
    interface MutableSetterAccessor<V> : ReflectiveSetter.SetterAccessor<V>, Function1<V, Unit>

    /**
     * Returns an auxiliary object that may be used to call the setter of this property.
     */
    override val setterAccessor: MutableSetterAccessor<V>
}
