/*
 * Holds one pending recovery-code state in an atomic reference. It is null until set.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import org.koin.core.component.KoinComponent
import java.util.concurrent.atomic.AtomicReference

class PendingStateHolder : KoinComponent {
    val pendingState = AtomicReference<RecoveryCodeState?>(null)
}
