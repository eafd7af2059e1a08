// In-memory stand-in for Realm Java's API (io.realm.annotations): @PrimaryKey, @Ignore and @RealmModule.
// The field annotations are kept at run time because the in-memory Realm reads them by reflection.
package io.realm.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmModule(
    val library: Boolean = false,
    val allClasses: Boolean = false,
    val classes: Array<KClass<*>> = [],
)
