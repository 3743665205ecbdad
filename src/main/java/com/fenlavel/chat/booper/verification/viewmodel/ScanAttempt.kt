/*
 * Shared shape for scanner methods: the latest failure text, if any, and an attempt count.
 */
package com.fenlavel.chat.booper.verification.viewmodel

sealed interface ScanAttempt {
    val failure: String?
    val attempt: Int
}
