package app.reflect

/**
 * Describes a use of a type: its classifier, its arguments and whether it is nullable.
 */
interface ReflectiveTypeInfo : Annotatable {
    val arguments: List<ReflectiveTypeArgument>
    val classifier: ReflectiveClassifier
    /** returns `true` if type is marked as nullable **/
    val isMarkedNullable: Boolean
}
