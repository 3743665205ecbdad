/*
 * Marks verification states and methods that carry an ongoing transaction's id.
 */
package com.fenlavel.chat.booper.verification.viewmodel

sealed interface ActiveTransaction {
    val activeTransactionId: String
}
