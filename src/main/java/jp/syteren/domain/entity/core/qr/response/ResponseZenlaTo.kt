/*
 * Plain data pair of a nullable stamp id and token.
 */
package jp.syteren.domain.entity.core.qr.response

data class ResponseZenlaTo(
    val stampId: Int?,
    val token: String?
)
