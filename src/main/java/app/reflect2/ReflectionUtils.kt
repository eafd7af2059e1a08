package app.reflect2

import app.reflect.ReflectiveExtensionGetter
import app.reflect.ReflectiveFunction
import app.reflect.ReflectiveProperty
import app.reflection.descriptors.ConstructorDescriptor
import app.reflection.kotlin.KCallableImpl
import app.reflection.kotlin.KClassImpl
import app.reflection.kotlin.KFunctionImpl

/** Returns the primary constructor of the class, or `null` if this class has no primary constructor. */
public fun <T : Any> ReflectiveProperty<T>.primaryConstructor(): ReflectiveFunction<T>? =
    (this as KClassImpl<T>).constructors.firstOrNull { ((it as KFunctionImpl).descriptor() as ConstructorDescriptor).isPrimary() }

/** Returns the non-extension properties among all members of the class. */
public fun <T : Any> ReflectiveProperty<T>.memberProperties(): Collection<ReflectiveExtensionGetter<T, *>> =
    (this as KClassImpl<T>).data().invoke().allMembers.filter(KCallableImpl<*>::isNotExtension).filterIsInstance<ReflectiveExtensionGetter<T, *>>()

/** Returns the classifiers of [supertypes] that are classes. */
public fun ReflectiveProperty<*>.superclasses(): List<ReflectiveProperty<*>> =
    supertypes.mapNotNull { it.classifier as? ReflectiveProperty<*> }

/**
 * A callable is an extension when its descriptor has an extension receiver parameter; a null
 * receiver means a plain member.
 */
private val KCallableImpl<*>.isExtension get() = descriptor().extensionReceiverParameter() != null

/**
 * memberProperties passes this as a filter reference, dropping extensions before the type filter.
 */
private val KCallableImpl<*>.isNotExtension get() = !isExtension
