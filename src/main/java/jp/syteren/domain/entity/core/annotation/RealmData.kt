/*
 * Marker annotation kept at runtime, so reflection can find the types it tags.
 */
package jp.syteren.domain.entity.core.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class RealmData
