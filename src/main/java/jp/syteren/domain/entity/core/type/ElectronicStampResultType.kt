package jp.syteren.domain.entity.core.type

import android.content.Context
import jp.syteren.domain.entity.core.R

/**
 * 400 and 422 show the server's own message; any unlisted code falls back to the server error
 * title.
 */
fun handleErrorResponse(context:Context,responseCode: Int, errorMessage: String): String {
    return when (responseCode) {
        401 -> context.getString(R.string.auth_error_body)
        426 -> context.getString(R.string.app_version_error_body)
        500,429 -> context.getString(R.string.server_error_body)
        400 -> errorMessage
        404 -> context.getString(R.string.period_error_body)
        422 -> errorMessage
        else -> context.getString(R.string.server_error_title)
    }
}
