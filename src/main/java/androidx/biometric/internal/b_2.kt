/*
 * Thin wrappers that set the confirmation-required and device-credential-allowed flags on a
 * platform BiometricPrompt.Builder.
 */
package androidx.biometric.internal

import android.hardware.biometrics.BiometricPrompt

internal object b_2 {
    fun a(builder: BiometricPrompt.Builder, required: Boolean) { builder.setConfirmationRequired(required) }
    fun b(builder: BiometricPrompt.Builder, allowed: Boolean) { builder.setDeviceCredentialAllowed(allowed) }
}
