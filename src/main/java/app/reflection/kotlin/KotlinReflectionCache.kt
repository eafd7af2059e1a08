/*
 * Caches module data per class loader behind weak references, so unused data can be collected. A
 * lookup returns live cached data, drops cleared entries, and otherwise builds new data.
 */
package app.reflection.kotlin

import fk.k_2
import gk.d_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val moduleCache: ConcurrentMap<ClassLoaderKey, WeakReference<k_2>> = ConcurrentHashMap()

val Class<*>.moduleData: k_2
    get() {
        val classLoader = d_2.e(this)
        val key = ClassLoaderKey(classLoader)
        val ref = moduleCache[key]
        if (ref != null) {
            ref.get()?.let { return it }
            // The two-argument remove drops only this cleared reference, not a newer one that
            // another thread stored.
            moduleCache.remove(key, ref)
        }

        val newModuleData = k_2.c.a(classLoader)
        try {
            // Another thread may have stored data for this class loader in the meantime
            while (true) {
                val oldRef = moduleCache.putIfAbsent(key, WeakReference(newModuleData))
                if (oldRef == null) {
                    return newModuleData
                }
                // A live entry stored by another thread is returned, and newModuleData is
                // discarded.
                oldRef.get()?.let { return it }
                moduleCache.remove(key, oldRef)
            }
        } finally {
            key.release(null)
        }
    }
