/*
 * Pairs a tagged suspend block with a start policy that decides, for a start sequence, whether the
 * action retries and whether it runs immediately.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.CoroutineScope

data class SdkLifecycleAction(
    val tag: String,
    val kind: StartPolicy,
    val block: suspend CoroutineScope.() -> Unit,
) {
    sealed interface StartPolicy {
        fun shouldRetry(startSeq: Boolean): Boolean
        fun isImmediate(startSeq: Int): Boolean
    }

    data object PartialStart : StartPolicy {
        /**
         * Retry just echoes the caller's flag; immediate when startSeq is zero or negative, same
         * as FullStart.
         */
        override fun shouldRetry(startSeq: Boolean): Boolean = startSeq
        override fun isImmediate(startSeq: Int): Boolean = startSeq <= 0
    }

    data class FullStart(val retryAfterCatchup: Boolean = true) : StartPolicy {
        override fun shouldRetry(startSeq: Boolean): Boolean = startSeq
        override fun isImmediate(startSeq: Int): Boolean = startSeq <= 0
    }

    /**
     * Stop inverts immediacy: startSeq 1 is immediate, 0 is not, and it never retries.
     */
    data class Stop(val delay: Long) : StartPolicy {
        override fun shouldRetry(startSeq: Boolean): Boolean = false
        override fun isImmediate(startSeq: Int): Boolean = startSeq > 0
    }
}
