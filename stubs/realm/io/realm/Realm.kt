// In-memory stand-in for Realm Java's API (io.realm.Realm): no native library. Each
// RealmConfiguration name has one process-wide store of rows per model class, lost when the process
// ends. Stored (managed) rows are the objects queries return, so changing them in a transaction
// persists; copyToRealm and copyFromRealm copy deeply. Models linked from a stored model are stored in
// their own class's rows, as in Realm. @Ignore and transient fields are not copied. Cancelling a
// transaction restores which rows exist, not field changes made to managed rows.
package io.realm

import android.content.Context
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    private class Store {
        val tables = LinkedHashMap<Class<*>, MutableList<RealmModel>>()
        val writeLock = ReentrantLock()
    }

    private val store = synchronized(stores) { stores.getOrPut(configuration.realmFileName) { Store() } }
    private var snapshot: Map<Class<*>, List<RealmModel>>? = null

    var isClosed = false
        private set
    val isInTransaction get() = snapshot != null

    fun beginTransaction() {
        checkOpen()
        check(!isInTransaction) { "The Realm is already in a write transaction." }
        store.writeLock.lock()
        snapshot = synchronized(store) { store.tables.mapValues { it.value.toList() } }
    }

    fun commitTransaction() {
        checkWrite()
        snapshot = null
        store.writeLock.unlock()
    }

    fun cancelTransaction() {
        checkWrite()
        synchronized(store) {
            store.tables.clear()
            snapshot!!.forEach { (cls, rows) -> store.tables[cls] = rows.toMutableList() }
        }
        snapshot = null
        store.writeLock.unlock()
    }

    /** Commits when the block returns; cancels and rethrows when it throws. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (isInTransaction) cancelTransaction()
            throw e
        }
        if (isInTransaction) commitTransaction()
    }

    fun <E : RealmModel> copyToRealm(obj: E): E = write { persist(obj, false, IdentityHashMap()) }

    /** Needs a @PrimaryKey field; a stored row with the same key is updated in place. */
    fun <E : RealmModel> copyToRealmOrUpdate(obj: E): E {
        requireNotNull(primaryKey(obj.javaClass)) { "A RealmObject with no @PrimaryKey cannot be updated: ${obj.javaClass}" }
        return write { persist(obj, true, IdentityHashMap()) }
    }

    fun <E : RealmModel> copyToRealmOrUpdate(objects: Iterable<E>): List<E> = objects.map { copyToRealmOrUpdate(it) }

    /** Without a @PrimaryKey field the object is added as a new row. */
    fun insertOrUpdate(obj: RealmModel) {
        write { persist(obj, true, IdentityHashMap()) }
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) = objects.forEach { insertOrUpdate(it) }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    fun <E : RealmModel> delete(clazz: Class<E>) {
        write { store.tables.remove(clazz) }
    }

    fun deleteAll() = write { store.tables.clear() }

    /** Returns a detached deep copy of a row stored in this Realm. */
    fun <E : RealmModel> copyFromRealm(obj: E): E {
        checkOpen()
        return synchronized(store) {
            require(isManaged(obj)) { "Only valid managed objects can be copied from Realm." }
            detach(obj, IdentityHashMap())
        }
    }

    fun <E : RealmModel> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { copyFromRealm(it) }

    /** Cancels an open transaction, as Realm does. */
    override fun close() {
        if (isInTransaction) cancelTransaction()
        isClosed = true
    }

    internal fun rows(clazz: Class<*>): List<RealmModel> {
        checkOpen()
        return synchronized(store) { store.tables[clazz].orEmpty().toList() }
    }

    /** As in Realm, deleted rows also leave the RealmLists of the rows still stored. */
    internal fun deleteRows(rows: List<RealmModel>) = write {
        rows.forEach { row -> store.tables[row.javaClass]?.removeIf { it === row } }
        store.tables.values.flatten().forEach { owner ->
            persistedFields(owner.javaClass).forEach { f -> (f.get(owner) as? RealmList<*>)?.removeIf { v -> rows.any { it === v } } }
        }
    }

    private fun checkOpen() = check(!isClosed) { "This Realm instance has already been closed, making it unusable." }

    private fun checkWrite() {
        checkOpen()
        check(isInTransaction) { "Cannot modify managed objects outside of a write transaction." }
    }

    private inline fun <T> write(block: () -> T): T {
        checkWrite()
        return synchronized(store, block)
    }

    private fun isManaged(obj: RealmModel) = store.tables[obj.javaClass]?.any { it === obj } == true

    @Suppress("UNCHECKED_CAST")
    private fun <E : RealmModel> persist(obj: E, update: Boolean, seen: IdentityHashMap<Any, Any>): E {
        seen[obj]?.let { return it as E }
        if (isManaged(obj)) return obj
        val rows = store.tables.getOrPut(obj.javaClass) { mutableListOf() }
        val key = primaryKey(obj.javaClass)
        val existing = key?.let { k -> rows.firstOrNull { k.get(it) == k.get(obj) } } as E?
        require(existing == null || update) { "Primary key value already exists: ${key?.get(obj)}" }
        val target = existing ?: newInstance(obj).also { rows.add(it) }
        seen[obj] = target
        persistedFields(obj.javaClass).forEach { f -> f.set(target, convert(f.get(obj)) { persist(it, update, seen) }) }
        return target
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : RealmModel> detach(obj: E, seen: IdentityHashMap<Any, Any>): E {
        seen[obj]?.let { return it as E }
        val copy = newInstance(obj)
        seen[obj] = copy
        persistedFields(obj.javaClass).forEach { f -> f.set(copy, convert(f.get(obj)) { detach(it, seen) }) }
        return copy
    }

    companion object {
        private val stores = HashMap<String, Store>()
        private var defaultConfig: RealmConfiguration? = null
        private var initialized = false
        private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

        /** The first call sets the default configuration ("default.realm"). */
        @JvmStatic
        fun init(context: Context) = synchronized(stores) {
            if (!initialized) defaultConfig = RealmConfiguration.Builder().build()
            initialized = true
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) = synchronized(stores) { defaultConfig = configuration }

        @JvmStatic
        fun getDefaultConfiguration(): RealmConfiguration? = synchronized(stores) { defaultConfig }

        @JvmStatic
        fun getDefaultInstance(): Realm =
            getInstance(getDefaultConfiguration() ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method."))

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration) = Realm(configuration)

        internal fun persistedFields(cls: Class<*>): List<Field> = fieldCache.getOrPut(cls) {
            generateSequence(cls) { it.superclass }.takeWhile { it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isAnnotationPresent(Ignore::class.java) }
                .onEach { it.isAccessible = true }
                .toList()
        }

        private fun primaryKey(cls: Class<*>) = persistedFields(cls).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        private fun <E : Any> newInstance(obj: E): E = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

        /** Models go through [model]; a RealmList becomes a new RealmList; other values are shared. */
        private fun convert(value: Any?, model: (RealmModel) -> RealmModel): Any? = when (value) {
            is RealmModel -> model(value)
            is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(if (it is RealmModel) model(it) else it) } }
            else -> value
        }
    }
}
