package app.reflect

/**
 * Also a Function0, so the property can be read by invoking it with no arguments.
 */
interface ReflectiveMutableGetter<V> : ReflectiveGetter<V>, Function0<V> {

    interface MutableGetterAccessor<V> : ReflectiveGetter.GetterAccessorBase<V>, Function0<V>

    /**
     * Gets the value of this property.
     *
     * See [call].
     */
    fun get(): V

    /**
     * Returns an auxiliary object that may be used to call the getter of this property.
     */
    override val accessor: MutableGetterAccessor<V>
}
