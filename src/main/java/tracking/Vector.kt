/*
 * Fixed-length float vector that starts at all zeros, with indexed access, a dot product and a
 * Euclidean norm.
 */
package tracking

import kotlin.math.sqrt

internal class Vector(private val size: Int) {

    private val components = Array<Float>(size) { 0f }

    fun norm(): Float = sqrt(this dot this)

    fun setComponent(i: Int, component: Float) {
        components[i] = component
    }

    fun getComponent(i: Int): Float = components[i]

    /**
     * Sums over this vector's size, so a shorter other throws an index exception.
     */
    infix fun dot(other: Vector): Float {
        var result = 0f
        for (i in 0 until size) {
            result += getComponent(i) * other.getComponent(i)
        }
        return result
    }
}
