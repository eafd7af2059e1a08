/*
 * Supplies a fixed store id, returning the same value on every call.
 */
package app.store

class StoreIdSupplier(private val storeId: Int) : () -> Int {
    override fun invoke(): Int = storeId
}
