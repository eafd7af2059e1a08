/*
 * Models a Java generic array type around an element type; its name is the element's type name
 * plus brackets.
 */
package app.reflect

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType(): Type = elementType

    /**
     * Equals any GenericArrayType implementation with an equal component type.
     */
    override fun equals(other: Any?): Boolean = other is GenericArrayType && genericComponentType == other.genericComponentType

    override fun hashCode(): Int = genericComponentType.hashCode()

    override fun toString(): String = typeName

    override fun getTypeName() = "${elementType.typeName}[]"
}
