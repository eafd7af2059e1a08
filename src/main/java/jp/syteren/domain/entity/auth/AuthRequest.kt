/*
 * Serializable contract for an authentication request that carries a password.
 */
package jp.syteren.domain.entity.auth

import java.io.Serializable

interface AuthRequest : Serializable {

    val password: String
}
