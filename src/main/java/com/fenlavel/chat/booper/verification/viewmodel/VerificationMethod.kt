/*
 * Lists the ways to confirm a verification transaction: show a QR code, compare emoji SAS, or scan
 * with one of two scanner variants. Every variant also implements ActiveTransaction, and both
 * scanner variants implement ScanAttempt.
 */
package com.fenlavel.chat.booper.verification.viewmodel

sealed interface VerificationMethod {
    /**
     * This is a plain class, not a data class, so equality is by identity rather than by its
     * bytes.
     */
    class WithQRCode(
        override val activeTransactionId: String,
        val data: ByteArray,
    ) : VerificationMethod, ActiveTransaction {
        /**
         * A ByteArray's own toString gives only an identity hash, so the size is printed instead.
         */
        override fun toString(): String =
            "WithQRCode(activeTransactionId=$activeTransactionId, data=${data.size} bytes)"
    }

    class WithEmojiSAS(
        override val activeTransactionId: String,
        val emojis: String,
    ) : VerificationMethod, ActiveTransaction {
        /**
         * This prints the string's length in UTF-16 code units instead of the emojis themselves.
         */
        override fun toString(): String =
            "WithEmojiSAS(activeTransactionId=$activeTransactionId, emojis count=${emojis.length})"
    }

    class WithGoogleScanner(
        override val activeTransactionId: String,
        override val failure: String?,
        override val attempt: Int,
    ) : VerificationMethod, ActiveTransaction, ScanAttempt {
        override fun toString(): String =
            "WithGoogleScanner(activeTransactionId=$activeTransactionId, failure=$failure, attempt=$attempt)"
    }

    /**
     * Unlike WithGoogleScanner, this starts with no failure and attempt 0 unless they are given.
     */
    class WithBeeperScanner(
        override val activeTransactionId: String,
        override val failure: String? = null,
        override val attempt: Int = 0,
    ) : VerificationMethod, ActiveTransaction, ScanAttempt {
        override fun toString(): String =
            "WithBeeperScanner(activeTransactionId=$activeTransactionId, failure=$failure, attempt=$attempt)"
    }
}
