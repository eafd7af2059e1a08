/*
 * Contract for news items exposing nullable id, name and store details.
 */
package jp.syteren.domain.entity.core.response

interface NewsEntity {
    fun id(): Int?
    fun name(): String?
    fun storeId(): Int?
    fun storeName(): String?
}
