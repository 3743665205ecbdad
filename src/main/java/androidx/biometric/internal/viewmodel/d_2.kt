/*
 * Factory that builds AuthenticationViewModel from two stored values and refuses every other
 * requested class.
 */
package androidx.biometric.internal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f1_2

class d_2 : f1_2.b_2 {
    override fun <T : ViewModel> c(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of AuthenticationViewModel, such as ViewModel
        // itself. Any other class throws.
        if (!modelClass.isAssignableFrom(AuthenticationViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // Both values are read on each call to c and passed to the constructor in this order.
        val biometricPromptDataStore = androidx.biometric.internal.data.d_2.a_2.b.value
        val clearCredentialsStore = androidx.biometric.internal.data.b_2.a_2.b.value

        @Suppress("UNCHECKED_CAST")
        return AuthenticationViewModel(biometricPromptDataStore, clearCredentialsStore) as T
    }
}
