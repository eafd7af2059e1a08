/*
 * Name and integer price read from JSON keys; both default to null.
 */
package jp.syteren.domain.entity.store.core.response

import com.squareup.moshi.Json

data class Price(
	@Json(name = "name") val name: String? = null,
	@Json(name = "price") val price: Int? = null
)
