/*
 * Contract for a contact search result: a display name and whether it matched.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

sealed interface ContactSearchResult {
    val name: String

    fun hasMatch(): Boolean
}
