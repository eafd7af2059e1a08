/*
 * Request parameter holding only whether the list is limited to pickup items.
 */
package jp.syteren.domain.entity.info.request

data class RequestListInfo(val isPickup: Boolean)
