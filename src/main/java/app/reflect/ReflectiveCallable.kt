package app.reflect

/**
 * call takes arguments by position; callBy keys them by ReflectiveParameter instead.
 */
interface ReflectiveCallable<out R> : Annotatable {
    /**
     * Returns the name of this callable.
     */
    val name: String

    /**
     * Returns the list of [ReflectiveParameter]s of this callable.
     */
    val parameters: List<ReflectiveParameter>

    /**
     * Returns the type information of the return type of this callable.
     */
    val returnType: ReflectiveTypeInfo

    /**
     * Invokes this callable with the given [args] and returns the result.
     */
    fun call(vararg args: Any?): R

    /**
     * Invokes this callable with the given [args] and returns the result.
     *
     * @param args the mapping from parameters to arguments.
     */
    fun callBy(args: Map<ReflectiveParameter, Any?>): R
}
