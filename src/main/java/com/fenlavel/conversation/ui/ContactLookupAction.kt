/*
 * Adapts a two-argument resolver to a one-argument function and always passes null as the second
 * argument.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.contacts.ContactsStateHolder

private class ContactLookupAction(
    private val kind: Int,
    private val resolver: (String, Any?) -> Any?,
) : (String) -> Any? {
    override fun invoke(key: String): Any? =
        when (kind) {
            // Kind 0 returns the result cast to ContactsStateHolder. Any other kind discards the
            // result and returns Unit.
            0 -> resolver(key, null) as ContactsStateHolder
            else -> {
                resolver(key, null)
                Unit
            }
        }
}
