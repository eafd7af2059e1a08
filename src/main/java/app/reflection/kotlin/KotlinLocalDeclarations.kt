/*
 * A declaration container for local declarations that refuses introspection: asking for
 * constructors, functions, properties or its Java class throws UnsupportedOperationError.
 */
package app.reflection.kotlin

import ak.l_2
import ak.s0_2
import ak.x_2
import zk.f_2

object KotlinLocalDeclarations : KotlinDeclarationContainerImpl() {
    private fun throwUnsupported(): Nothing {
        throw UnsupportedOperationError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    override val constructors: Collection<l_2> get() = throwUnsupported()

    override fun getFunctions(name: f_2): Collection<x_2> = throwUnsupported()

    /**
     * Unlike the other members, a local property lookup returns null instead of throwing.
     */
    override fun getLocalProperty(index: Int): s0_2? = null

    override fun getProperties(name: f_2): Collection<s0_2> = throwUnsupported()

    override val javaClass: Class<*> get() = throwUnsupported()
}
