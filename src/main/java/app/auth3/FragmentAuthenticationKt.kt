package app.auth3

import androidx.fragment.app.Fragment
import jp.syteren.domain.entity.core.response.AuthenticationData

/**
 * Null whenever v1() is not an AuthenticationProvider.
 */
fun Fragment.authenticationData(): AuthenticationData? = (v1() as? AuthenticationProvider)?.authenticationData
