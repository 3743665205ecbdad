/*
 * A predicate that matches any contact whose id equals the captured contact's id, ignoring all
 * other fields.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.Contact

private class StartNewChatViewModelItemToggled1(private val contact: Contact) :
    (Contact) -> Boolean {
    override fun invoke(it: Contact): Boolean = it.id == contact.id
}
