/*
 * Single-method contract for starting authentication with optional request and crypto information.
 */
package androidx.biometric.internal

import authentication.request.AuthenticationCryptoInfo
import authentication.request.AuthenticationInfo

internal interface e_2 {
    fun a(info: AuthenticationInfo?, cryptoInfo: AuthenticationCryptoInfo?)
}
