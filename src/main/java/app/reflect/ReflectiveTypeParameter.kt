package app.reflect

import kotlin.reflect.KClassifier
import kotlin.reflect.KVariance

/**
 * Also a classifier, so ReflectiveTypeInfo.classifier may refer to a type parameter.
 */
interface ReflectiveTypeParameter : KClassifier {

    /**
     * Name of the type parameter.
     */
    val name: String

    /**
     * Upper bounds of the type parameter.
     */
    val upperBounds: List<ReflectiveTypeInfo>

    /**
     * variance of the type parameter.
     */
    val variance: KVariance
}
