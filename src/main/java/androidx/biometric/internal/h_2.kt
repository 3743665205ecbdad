/*
 * Runs observeAuthenticationState for the given handler in the lifecycle owner's lifecycleScope,
 * so the returned Job is cancelled when that lifecycle is destroyed.
 */
package androidx.biometric.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class h_2(
    val b: LifecycleOwner,
    val c: AuthenticationHandlerBiometricPrompt
) : w_2() {
    override fun createObserverJob(): Job = b.lifecycleScope.launch { observeAuthenticationState(handler = c) }
}
