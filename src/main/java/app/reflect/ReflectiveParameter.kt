package app.reflect

/**
 * Represents a parameter of a callable.
 */
interface ReflectiveParameter : Annotatable {
    /**
     * Returns the type information of this parameter.
     */
    val type: ReflectiveTypeInfo

    /**
     * Returns `true` if this parameter is optional.
     */
    val isOptional: Boolean

    /**
     * Returns `true` if this parameter is a `vararg` parameter.
     */
    val isVararg: Boolean

    /**
     * Returns the index of this parameter in the list of parameters of the callable it belongs to.
     */
    val index: Int

    /**
     * Returns the name of this parameter.
     */
    val name: String

    /**
     * Returns the kind of this parameter.
     */
    val kind: ParameterKind

    /**
     * Describes the kind of a parameter.
     */
    enum class ParameterKind {
        /**
         * Dispatch receiver of a member callable.
         */
        INSTANCE,

        /**
         * Receiver passed to an extension callable.
         */
        EXTENSION_RECEIVER,

        /**
         * Ordinary argument from the declared parameter list.
         */
        VALUE
    }
}
