package app.auth3

import androidx.fragment.app.Fragment
import jp.syteren.domain.entity.core.response.AuthenticationData

/**
 * Null whenever the activity is not an AuthenticationProvider.
 */
fun Fragment.authenticationData(): AuthenticationData? = (requireActivity() as? AuthenticationProvider)?.getAuthenticationData()
