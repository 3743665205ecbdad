/*
 * Suspend predicate over a plus limit that always returns false, whatever the input.
 */
package com.fenlavel.chat.booper.settings

private class PlusPlusSubscriptionPreviewShouldStart : suspend (Int) -> Boolean {
    override suspend operator fun invoke(plusLimit: Int): Boolean = false
}
