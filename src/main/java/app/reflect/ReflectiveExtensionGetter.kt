package app.reflect

/**
 * Also a Function1 over the receiver type, so it can serve as a receiver-to-value function.
 */
interface ReflectiveExtensionGetter<in T, out V> : ReflectiveGetter<V>, Function1<T, V> {

    interface ExtensionGetterAccessor<in T, out V> : ReflectiveGetter.GetterAccessorBase<V>, Function1<T, V>

    /**
     * Returns an auxiliary object that may be used to call the getter of this property.
     */
    override val accessor: ExtensionGetterAccessor<T, V>

    /**
     * Gets the value of this property with the specified extension receiver.
     *
     * See [call].
     */
    operator fun get(receiver: T): V
}
