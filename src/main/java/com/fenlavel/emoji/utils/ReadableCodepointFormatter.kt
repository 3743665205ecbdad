/*
 * Formats a codepoint as uppercase hex after U+; 128512 becomes U+1F600.
 */
package com.fenlavel.emoji.utils

private object ReadableCodepointFormatter : (Int) -> CharSequence {
    override fun invoke(codepoint: Int): CharSequence = "U+" + codepoint.toString(16).uppercase()
}
