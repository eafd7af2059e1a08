/*
 * Serializable holder of optional web view settings, each defaulting to null.
 */
package jp.syteren.domain.entity.core.dto

import java.io.Serializable

data class WebViewArgs(
    val title: String? = null,
    val webViewUrl: String? = null,
    val canBack: Boolean? = null,
    val canClose: Boolean? = null,
) : Serializable
