/*
 * Applies an authenticator bit mask, built from BiometricManager.Authenticators flags, to a
 * platform BiometricPrompt.Builder.
 */
package androidx.biometric.internal

import android.hardware.biometrics.BiometricPrompt

internal object c_2 {
    fun a(builder: BiometricPrompt.Builder, authenticators: Int) { builder.setAllowedAuthenticators(authenticators) }
}
