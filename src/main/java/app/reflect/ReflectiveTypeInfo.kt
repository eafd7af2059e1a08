package app.reflect

import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection

/**
 * Describes a use of a type: its classifier, its arguments and whether it is nullable.
 */
interface ReflectiveTypeInfo : Annotatable {
    val arguments: List<KTypeProjection>
    val classifier: KClassifier
    /** returns `true` if type is marked as nullable **/
    val isMarkedNullable: Boolean
}
