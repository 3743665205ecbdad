/*
 * Checks whether the hardware is present first, and checks fingerprint enrollment only when it is.
 */
package androidx.biometric.internal.viewmodel

import androidx.biometric.internal.FingerprintManagerCompat

// Yields 0 when fingerprint authentication can start, 11 when no fingerprint is enrolled and 12 when no hardware is detected.
internal object PreAuthenticationErrorCheck : Function1<FingerprintManagerCompat, Int> {
    override fun invoke(managerCompat: FingerprintManagerCompat): Int {
        val context = managerCompat.a
        // Starting from 12 means both a null manager and undetected hardware give the same result.
        var hardwareUnavailable = 12
        val fingerprintManager = FingerprintManagerCompat.b(context)
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            // The manager is fetched a second time. If that second lookup returns null, the result
            // is 11, not 12.
            val enrolledCheckManager = FingerprintManagerCompat.b(context)
            if (enrolledCheckManager != null && enrolledCheckManager.hasEnrolledFingerprints()) {
                hardwareUnavailable = 0
            } else {
                hardwareUnavailable = 11
            }
        }
        return hardwareUnavailable
    }
}
