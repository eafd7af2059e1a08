package app.reflect

interface ReflectiveGetter<out V> : ReflectiveCallable<V> {

    /**
     * Accessors hand back their owning getter through asGetter.
     */
    interface GetterAccessor<out V> {

        fun asGetter(): ReflectiveGetter<V>
    }

    /**
     * Adding ReflectiveFunction lets an accessor be invoked like a function.
     */
    interface GetterAccessorBase<out V> : GetterAccessor<V>, ReflectiveFunction<V>

    /**
     * Returns an auxiliary object that may be used to call the getter of this property.
     */
    val accessor: ReflectiveGetter.GetterAccessorBase<V>
}
