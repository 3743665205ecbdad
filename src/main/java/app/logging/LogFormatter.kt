/*
 * Prefixes a message with its severity and a parenthesised tag, each only when present. For
 * example, Warn, "Net", "down" gives "Warn: (Net) down". An empty tag is skipped, and a null
 * severity with a null tag returns the message unchanged.
 */
package app.logging

import co.touchlab.kermit.Severity

object LogFormatter {

    fun format(severity: Severity?, tag: String?, message: String): String {
        if (severity == null && tag == null) {
            return message
        }
        return buildString {
            if (severity != null) {
                append("$severity:")
                append(" ")
            }
            if (tag != null && tag.isNotEmpty()) {
                append("($tag)")
                append(" ")
            }
            append(message)
        }
    }
}
