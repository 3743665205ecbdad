/*
 * Passes a contact list through unchanged and logs a warning on every call as a side effect.
 */
package com.fenlavel.chat.booper.contacts

import logging.LogFactory

object InventedContactsLogger : (List<ContactData>) -> List<ContactData> {
    override fun invoke(contacts: List<ContactData>): List<ContactData> {
        LogFactory.logger.warn("Someone left invented contacts enabled in production")
        return contacts
    }
}
