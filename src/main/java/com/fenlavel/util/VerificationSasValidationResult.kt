/*
 * Holds the verdict, chunk count and unmatched chunks from validateSasEmojis.
 */
package com.fenlavel.util

data class VerificationSasValidationResult(
    val isValid: Boolean,
    val emojiCount: Int,
    val unknownEmojis: ArrayList<String>,
)
