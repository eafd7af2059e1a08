/*
 * Maps a declaration to the Caller that invokes it reflectively. h wraps its descriptor in a
 * FunctionCaller, while e picks one of six property callers by whether s0() holds and by a
 * receiver count.
 */
package app.reflection.kotlin

import ak.s0_2
import ak.x_2
import dk.l_2

open class PropertyAccessorVisitor(
    private val container: KotlinDeclarationContainerImpl
) : l_2<Caller<*>, Unit>() {
    override fun h(
        descriptor: x_2,
        data: Unit
    ): Caller<*> {
        return FunctionCaller(container, descriptor)
    }

    override fun e(descriptor: s0_2, data: Unit): Caller<*> {
        // Choose a caller by how many receivers the property has
        val isGetter = descriptor.o0() == null
        // arity adds one when o0() is non-null and one when u0() is non-null, so it ranges from 0
        // to 2. For example, o0() null and u0() set gives 1, which selects
        // StaticPropertyOneReceiverCaller when s0() is true.
        val arity = (if (!isGetter) 1 else 0) + if (descriptor.u0() == null) 0 else 1
        if (descriptor.s0()) {
            if (arity == 0) {
                return StaticPropertyNoReceiverCaller(container, descriptor)
            } else if (arity == 1) {
                return StaticPropertyOneReceiverCaller(container, descriptor)
            } else if (arity == 2) {
                return StaticPropertyTwoReceiversCaller(container, descriptor)
            }
        } else {
            if (arity == 0) {
                return PropertyNoReceiverCaller(container, descriptor)
            } else if (arity == 1) {
                return PropertyOneReceiverCaller(container, descriptor)
            } else if (arity == 2) {
                return PropertyTwoReceiversCaller(container, descriptor)
            }
        }
        throw UnsupportedOperationError("Unsupported property: $descriptor")
    }
}
