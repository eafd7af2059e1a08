// In-memory stand-in for Realm Java's API (io.realm.RealmQuery): conditions on field values, matched by
// field name through reflection. Numbers of different boxed types compare by value, as in Realm.
package io.realm

class RealmQuery<E> internal constructor(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<(Any?) -> Boolean>()

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = where(fieldName) { same(it, value) }

    /** An empty or null array matches nothing. */
    fun `in`(fieldName: String, values: Array<out Any?>?): RealmQuery<E> =
        where(fieldName) { v -> values.orEmpty().any { same(v, it) } }

    fun findAll(): RealmResults<E> =
        RealmResults(realm, realm.rows(clazz).filter { row -> conditions.all { it(row) } }.map { clazz.cast(it) })

    fun findFirst(): E? = findAll().firstOrNull()

    private fun where(fieldName: String, test: (Any?) -> Boolean) = apply {
        val field = Realm.persistedFields(clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '${clazz.simpleName}'.")
        conditions += { row -> test(field.get(row)) }
    }

    private fun same(a: Any?, b: Any?) =
        a == b || (a is Number && b is Number && a.toLong() == b.toLong() && a.toDouble() == b.toDouble())
}
