package com.fenlavel.chat.booper.onboarding.newuser

import sr.a_2
import java.util.concurrent.atomic.AtomicReference

class PendingStateHolder : a_2 {
    /**
     * Atomic, so the pending state can be set or read across threads without locking. Null means
     * nothing is pending.
     */
    val pendingState = AtomicReference<RecoveryCodeState?>(null)
}
