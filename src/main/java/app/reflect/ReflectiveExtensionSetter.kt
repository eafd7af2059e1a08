package app.reflect

interface ReflectiveExtensionSetter<in T, V> : ReflectiveExtensionGetter<T, V>, ReflectiveSetter<V> {

    /**
     * As a Function2, it takes the extension receiver first and then the value, the same order as
     * setExtensionValue.
     */
    interface ExtensionSetterAccessor<in T, V> : ReflectiveSetter.SetterAccessor<V>, Function2<T, V, Unit>

    /**
     * Returns an auxiliary object that may be used to call the setter of this property.
     */
    override val setterAccessor: ExtensionSetterAccessor<T, V>

    /**
     * Invokes the setter of this property with the specified extension receiver and the specified value.
     */
    fun setExtensionValue(receiver: T, value: V): Unit
}
