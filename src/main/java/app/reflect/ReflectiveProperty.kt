/*
 * Describes a reflected property: its types, bound value, and flags for mutability, delegation,
 * lateinit and backing fields.
 */
package app.reflect

interface ReflectiveProperty<out T> : ReflectiveMember, Annotatable, ReflectiveClassifier {

    val types: List<ReflectiveTypeInfo>

    fun getBoundValue(): T

    val isBackingField: Boolean

    val isVar: Boolean

    val isDelegated: Boolean

    val isLateInit: Boolean

    val backingFieldName: String?

    val signature: String
}
